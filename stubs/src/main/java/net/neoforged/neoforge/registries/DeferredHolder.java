// Stand-in for the game host (not NeoForge's code): a registered object, known by id before registration and filled by it.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> {
    private final ResourceLocation id;
    private T value;

    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() { return id; }

    /** Null until the registry has been filled. */
    public T get() { return value; }

    void bind(T value) { this.value = value; }
}

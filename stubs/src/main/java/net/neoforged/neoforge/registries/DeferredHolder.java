// Stand-in for the game host (not NeoForge's code): a registered object, known by id before registration and filled by it.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() { return id; }

    /** Throws until the registry has been filled, as the game does. */
    @Override public T get() {
        if (value == null) throw new IllegalStateException("Registry object not present: " + id);
        return value;
    }

    void bind(T value) { this.value = value; }
}

// Stand-in for the game host (not NeoForge's code): the mod bus event posted once for each registry, in the game's order.
package net.neoforged.neoforge.registries;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    /** The registry this event fills, if the key names it; a deferred register skips the others. */
    @SuppressWarnings("unchecked")
    @Nullable public <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return registry.key() == key ? (Registry<T>) registry : null;
    }
}

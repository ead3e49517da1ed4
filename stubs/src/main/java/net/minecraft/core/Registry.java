// Stand-in for the game host (not Mojang's code): a registry of game objects by id, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /** A second entry under one id is refused, as the game refuses it. */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration: " + id);
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    @Nullable public T get(ResourceLocation id) { return byId.get(id); }
    @Nullable public ResourceLocation getKey(T value) { return byValue.get(value); }
    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}

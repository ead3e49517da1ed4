// Stand-in for the game host (not Mojang's code): the key of a registry.
package net.minecraft.resources;

/** Each key is made once, in Registries, so keys are compared by identity. */
public final class ResourceKey<T> {}

// Stand-in for the game host (not Mojang's code): the registry access that saving and loading pass along.
package net.minecraft.core;

public interface HolderLookup {
    /** The stand-in's registries are global, so a provider carries nothing. */
    interface Provider {}
}

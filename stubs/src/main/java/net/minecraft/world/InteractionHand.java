// Stand-in for the game host (not Mojang's code): the hand an item is used with.
package net.minecraft.world;

/** The stand-in's player uses only the main hand. */
public enum InteractionHand { MAIN_HAND }

// Stand-in for the game host (not Mojang's code): the hand an item is used with.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }

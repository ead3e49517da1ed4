// Stand-in for the game host (not Mojang's code): the kinds of slot click the stand-in game makes.
package net.minecraft.world.inventory;

public enum ClickType { PICKUP, QUICK_MOVE }

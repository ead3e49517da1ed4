// Stand-in for the game host (not Mojang's code): the data fixer kinds a saved data factory may name (the mod names none).
package net.minecraft.util.datafix;

public enum DataFixTypes {}

// Stand-in for the game host (not Mojang's code): the type of a data component on an item stack.
package net.minecraft.core.component;

/** Each type is made once, in DataComponents, and serves as its component's key. */
public final class DataComponentType<T> {}

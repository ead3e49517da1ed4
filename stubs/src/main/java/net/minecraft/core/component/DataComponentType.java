// Stand-in for the game host (not Mojang's code): the type of a data component on an item stack.
package net.minecraft.core.component;

public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }
}

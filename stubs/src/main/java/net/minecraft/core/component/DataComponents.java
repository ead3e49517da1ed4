// Stand-in for the game host (not Mojang's code): the data components the mod reads and writes.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();

    private DataComponents() {}
}

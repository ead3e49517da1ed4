// Stand-in for the game host (not Mojang's code): the keys of the registries the mod registers into.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Registries {
    public static final ResourceKey<Registry<Block>> BLOCK = new ResourceKey<>();
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>();
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = new ResourceKey<>();
    public static final ResourceKey<Registry<MenuType<?>>> MENU = new ResourceKey<>();

    private Registries() {}
}

// Stand-in for the game host (not Mojang's code): the few vanilla items the mod, its recipes and a player use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item DIAMOND = register("diamond");
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item PAPER = register("paper");
    public static final Item REDSTONE = register("redstone");
    public static final Item GLASS_PANE = register("glass_pane");
    public static final Item COBBLESTONE = register("cobblestone");
    public static final Item DIRT = register("dirt");
    public static final Item STONE = register("stone");

    /**
     * Each entry is a plain Item, whereas the game makes air, cobblestone, dirt, stone and glass
     * pane block-backed items.
     */
    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), new Item(new Item.Properties()));
    }

    private Items() {}
}

// Stand-in for the game host (not Mojang's code): the empty block.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register(
            ResourceLocation.fromNamespaceAndPath("minecraft", "air"), new Block(BlockBehaviour.Properties.of()));

    private Blocks() {}
}

// Stand-in for the game host (not Mojang's code): a block type.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    /**
     * One fixed state per block, whereas the game builds states from the block's state definition.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) {
        super(properties);
    }

    public BlockState defaultBlockState() { return defaultState; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }
}

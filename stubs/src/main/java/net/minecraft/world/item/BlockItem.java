// Stand-in for the game host (not Mojang's code): the item form of a block, named after it.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override public String getDescriptionId() { return block.getDescriptionId(); }
}

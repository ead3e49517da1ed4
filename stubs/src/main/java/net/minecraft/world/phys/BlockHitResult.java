// Stand-in for the game host (not Mojang's code): where a click hit a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public final class BlockHitResult {
    private final BlockPos pos;

    public BlockHitResult(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos getBlockPos() { return pos; }
}

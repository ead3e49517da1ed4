package com.zenvevik.block;

import com.zenvevik.network.BankShouldOpenS2CPayload;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The ATM terminal block. Right-clicking it opens the Bank Terminal, as the ATM item does in hand,
 * and standing within reach of one lets the terminal's actions through.
 */
public class AtmBlock extends Block {

    public AtmBlock() {
        super(Properties.of());
    }

    /**
     * Only the server sends the open request, and only to a ServerPlayer. The client answers
     * SUCCESS so the hand swings.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide && player instanceof ServerPlayer sp) {
            PacketDistributor.sendToPlayer(sp, new BankShouldOpenS2CPayload());
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}

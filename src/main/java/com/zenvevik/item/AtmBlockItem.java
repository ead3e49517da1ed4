/*
 * Using this block item in hand triggers the bank screen: the server sends a payload to that
 * player's client, and both sides return a success result without altering the held stack.
 */
package com.zenvevik.item;

import com.zenvevik.network.BankShouldOpenS2CPayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Item form of the ATM. Right-clicking with this in hand also tells the client to open the bank menu.
 */
public class AtmBlockItem extends BlockItem {

    public AtmBlockItem(Block block, Properties props) {
        super(block, props);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Runs only on the logical server with a ServerPlayer, so one payload leaves per use.
        if (!level.isClientSide && player instanceof ServerPlayer sp) {
            PacketDistributor.sendToPlayer(sp, new BankShouldOpenS2CPayload());
        }
        // The held stack is returned unchanged, so nothing is consumed.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }
}

/*
 * Lets a player see a source vault's contents after proving its PIN. It runs the same ATM, lookup,
 * lock and PIN checks as the transfer handlers and counts failed attempts in the same way. On
 * success it sends the requesting player a copy of every slot.
 */
package com.zenvevik.network;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.util.PinHasher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class BankTransferPreviewHandler {

    private BankTransferPreviewHandler() {}

    public static void handle(BankTransferPreviewC2SPayload payload, IPayloadContext ctx) {
        ServerPlayer sp = (ServerPlayer) ctx.player();

        if (!BankOpenHandler.canAccessAtm(sp)) {
            sp.sendSystemMessage(Component.literal("§cYou need an ATM nearby."));
            return;
        }

        BankSavedData data    = BankSavedData.get(sp.getServer());
        CardAccount   source  = data.getByVaultId(payload.sourceVaultId());
        long          now     = System.currentTimeMillis();

        if (source == null) {
            sp.sendSystemMessage(Component.literal("§eSource vault not found."));
            return;
        }
        if (source.isLocked(now)) {
            sp.sendSystemMessage(Component.literal("§cVault locked. Retry in "
                    + source.lockSecondsRemaining(now) + "s."));
            return;
        }
        if (!PinHasher.matches(payload.sourcePin(), source.pinSalt(), source.pinHash())) {
            source.registerFailedAttempt(now);
            data.markDirty();
            sp.sendSystemMessage(Component.literal("§cWrong source vault PIN."));
            return;
        }
        // The reset failure count is saved right away, because this path changes no other state.
        source.resetFailedAttempts();
        data.markDirty();

        // One copy is made per slot, empty ones included, so index i in the list is vault slot i.
        // The copies keep the sent list from sharing stack objects with the live vault.
        List<ItemStack> snapshot =
                new ArrayList<>(source.contents().size());
        for (ItemStack s : source.contents()) {
            snapshot.add(s.copy());
        }

        PacketDistributor.sendToPlayer(sp,
                new BankTransferPreviewS2CPayload(snapshot));
    }
}

/*
 * Moves every non-empty stack from a source vault into the empty slots of a destination vault.
 * Access rules match the other bank handlers: ATM access, both vaults found, source not locked,
 * source PIN correct. The destination vault's PIN and lock state are not consulted. On success it
 * logs the move on both accounts, saves the data and plays a pickup sound.
 */
package com.zenvevik.network;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.util.PinHasher;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * BankTransferHandler – moves all items from source vault to dest vault.
 * Only the source vault PIN is verified.
 */
public final class BankTransferHandler {

    private BankTransferHandler() {}

    public static void handle(BankTransferC2SPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (!BankOpenHandler.canAccessAtm(player)) {
            player.sendSystemMessage(Component.literal("§cYou need an ATM in your inventory."));
            return;
        }

        BankSavedData data = BankSavedData.get(player.getServer());
        CardAccount source = data.getByVaultId(payload.sourceVaultId());
        CardAccount dest   = data.getByVaultId(payload.destVaultId());
        long        now    = System.currentTimeMillis();

        if (source == null || dest == null) {
            player.sendSystemMessage(Component.literal("§eOne or both vaults not found."));
            return;
        }
        if (source.isLocked(now)) {
            player.sendSystemMessage(Component.literal("§cSource vault locked. Retry in "
                    + source.lockSecondsRemaining(now) + "s."));
            return;
        }
        // A wrong PIN is recorded against the source account only, and saved at once so the count
        // carries over between requests.
        if (!PinHasher.matches(payload.sourcePin(), source.pinSalt(), source.pinHash())) {
            source.registerFailedAttempt(now);
            data.markDirty();
            player.sendSystemMessage(Component.literal("§cWrong source vault PIN."));
            return;
        }
        source.resetFailedAttempts();

        NonNullList<ItemStack> src =
                source.contents();
        NonNullList<ItemStack> dst =
                dest.contents();
        int moved = 0;
        // Stacks are moved whole, with no merging. Each non-empty source slot goes into the first
        // empty destination slot. For example, src [A, empty, B] and dst [X, empty, empty] end as
        // dst [X, A, B], with moved = 2. A source stack stays put when no empty slot is left.
        for (int s = 0; s < src.size(); s++) {
            if (src.get(s).isEmpty()) continue;
            for (int d = 0; d < dst.size(); d++) {
                if (dst.get(d).isEmpty()) {
                    // The stack object itself goes into the destination, and the source slot is
                    // then set to EMPTY, so it is never held by both vaults.
                    dst.set(d, src.get(s));
                    src.set(s, ItemStack.EMPTY);
                    moved++;
                    break;
                }
            }
        }
        if (moved > 0) {
            source.addTxLog("Transferred " + moved + " stack(s) to " + dest.label());
            dest.addTxLog("Received " + moved + " stack(s) from " + source.label());
        }
        // The data is saved even when nothing moved, because resetFailedAttempts above has already
        // changed the source account.
        data.markDirty();
        if (moved > 0) {
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ITEM_PICKUP,
                    SoundSource.PLAYERS, 0.5f, 1.0f);
            player.sendSystemMessage(Component.literal("§aTransferred " + moved + " item stack(s)."));
        } else {
            player.sendSystemMessage(Component.literal("§eNothing to transfer (source empty or destination full)."));
        }
    }
}

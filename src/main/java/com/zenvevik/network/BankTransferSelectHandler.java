/*
 * Moves only the chosen slots of a source vault into free slots of a destination vault. Its checks
 * and failed-PIN counting match BankTransferHandler. The difference is that it walks the requested
 * slot list and ignores every other slot. On success it logs the move on both accounts, saves the
 * data and plays a pickup sound.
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

public final class BankTransferSelectHandler {

    private BankTransferSelectHandler() {}

    public static void handle(BankTransferSelectC2SPayload payload, IPayloadContext ctx) {
        ServerPlayer sp = (ServerPlayer) ctx.player();

        if (!BankOpenHandler.canAccessAtm(sp)) {
            sp.sendSystemMessage(Component.literal("§cYou need an ATM nearby."));
            return;
        }

        BankSavedData data   = BankSavedData.get(sp.getServer());
        CardAccount source   = data.getByVaultId(payload.sourceVaultId());
        CardAccount dest     = data.getByVaultId(payload.destVaultId());
        long        now      = System.currentTimeMillis();

        if (source == null || dest == null) {
            sp.sendSystemMessage(Component.literal("§eOne or both vaults not found."));
            return;
        }
        if (source.isLocked(now)) {
            sp.sendSystemMessage(Component.literal("§cSource vault locked. Retry in "
                    + source.lockSecondsRemaining(now) + "s."));
            return;
        }
        if (!PinHasher.matches(payload.sourcePin(), source.pinSalt(), source.pinHash())) {
            source.registerFailedAttempt(now);
            data.markDirty();
            sp.sendSystemMessage(Component.literal("§cWrong source vault PIN."));
            return;
        }
        source.resetFailedAttempts();

        NonNullList<ItemStack> src = source.contents();
        NonNullList<ItemStack> dst = dest.contents();
        int moved = 0;

        // Slots are handled in the order they were sent. Negative, out-of-range and already-empty
        // slots are skipped. A repeated slot is therefore skipped the second time, because its
        // first pass left it empty. For example, with 5 source slots and a request of [2, 2, 7,
        // -1], only slot 2 moves and moved = 1.
        for (int slot : payload.selectedSlots()) {
            if (slot < 0 || slot >= src.size() || src.get(slot).isEmpty()) continue;
            ItemStack toMove = src.get(slot);
            // find a free destination slot
            boolean placed = false;
            for (int d = 0; d < dst.size(); d++) {
                if (dst.get(d).isEmpty()) {
                    // A copy goes into the destination and the source slot is cleared in the same
                    // step, so the stack is never in both vaults.
                    dst.set(d, toMove.copy());
                    src.set(slot, ItemStack.EMPTY);
                    moved++;
                    placed = true;
                    break;
                }
            }
            // A failed search means the destination has no empty slot left, so no later slot could
            // be placed either. The remaining selected slots stay in the source.
            if (!placed) break; // destination full
        }

        if (moved > 0) {
            source.addTxLog("Transferred " + moved + " stack(s) to " + dest.label());
            dest.addTxLog("Received " + moved + " stack(s) from " + source.label());
        }
        // The data is saved even when moved is 0, because the failure count was reset above.
        data.markDirty();

        if (moved > 0) {
            sp.level().playSound(null, sp.getX(), sp.getY(), sp.getZ(),
                    SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.5f, 1.0f);
            sp.sendSystemMessage(Component.literal("§aTransferred " + moved + " stack(s)."));
        } else {
            sp.sendSystemMessage(Component.literal("§eNothing transferred — destination may be full."));
        }
    }
}

/*
 * Server-side handler for PIN changes. It checks ATM access and the new PIN's format before
 * touching saved data, then looks up the vault, refuses while it is locked, and verifies the old
 * PIN against the stored salt and hash. A wrong old PIN counts as a failed attempt and is saved; a
 * correct one rehashes the new PIN, clears the attempt count, logs the change and marks data
 * dirty.
 */
package com.zenvevik.network;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.util.PinHasher;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class BankChangePinHandler {
    private BankChangePinHandler() {}

    public static void handle(BankChangePinC2SPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (!BankOpenHandler.canAccessAtm(player)) {
            player.sendSystemMessage(Component.literal("§cYou need an ATM in your inventory."));
            return;
        }
        // Rule: 4 to 8 characters, each passing Character.isDigit; "0420" passes, while "123" and
        // "12a4" fail. This runs before the lookup, so a malformed new PIN never costs an attempt.
        if (payload.newPin().length() < 4 || payload.newPin().length() > 8 || !payload.newPin().chars().allMatch(Character::isDigit)) {
            player.sendSystemMessage(Component.literal("§cNew PIN must be 4-8 digits."));
            return;
        }
        BankSavedData data = BankSavedData.get(player.getServer());
        CardAccount account = data.getByVaultId(payload.vaultId());
        long now = System.currentTimeMillis();
        if (account == null) { player.sendSystemMessage(Component.literal("§eVault not found.")); return; }
        // The lock check comes before the PIN check, so guesses made while locked are not counted.
        if (account.isLocked(now)) {
            player.sendSystemMessage(Component.literal("§cVault locked. Retry in " + account.lockSecondsRemaining(now) + "s."));
            return;
        }
        if (!PinHasher.matches(payload.oldPin(), account.pinSalt(), account.pinHash())) {
            account.registerFailedAttempt(now);
            data.markDirty();
            player.sendSystemMessage(Component.literal("§cCurrent PIN incorrect."));
            return;
        }
        // The existing salt is reused, so pinSalt stays valid for later matches.
        String newHash = PinHasher.hash(payload.newPin(), account.pinSalt());
        account.setPinHash(newHash);
        account.resetFailedAttempts();
        account.addTxLog("PIN changed by " + player.getName().getString());
        data.markDirty();
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.5f, 1.0f);
        player.sendSystemMessage(Component.literal("§aPIN changed successfully."));
    }
}

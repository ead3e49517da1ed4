/*
 * Handles a client request to rename a vault. The handler passes through a fixed chain of checks
 * in order: ATM access, then cleaning and measuring the name, then finding the vault, then its
 * lock state, then the PIN. Only a request that passes every check changes the display name and
 * writes a log entry. Each rejection sends the player a chat message and returns early.
 */
package com.zenvevik.network;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.util.PinHasher;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * BankRenameHandler – processes C2S BankRenameC2SPayload.
 */
public final class BankRenameHandler {

    private BankRenameHandler() {}

    public static void handle(BankRenameC2SPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();

        if (!BankOpenHandler.canAccessAtm(player)) {
            player.sendSystemMessage(Component.literal("§cYou need an ATM nearby."));
            return;
        }

        // Every "§" is removed before trimming, so the name cannot carry formatting codes. The
        // 24-character limit is measured on this cleaned text; for example, "  §aGold " becomes
        // "aGold", which is 5 characters.
        String newName = payload.newName().replace("§", "").trim();
        if (newName.length() > 24) {
            player.sendSystemMessage(Component.literal("§cName too long (max 24 chars)."));
            return;
        }

        BankSavedData data    = BankSavedData.get(player.getServer());
        CardAccount account   = data.getByVaultId(payload.vaultId());
        long        now       = System.currentTimeMillis();

        if (account == null) {
            player.sendSystemMessage(Component.literal("§eVault not found."));
            return;
        }
        // The lock is checked before the PIN, so a guess made while the vault is locked is neither
        // verified nor counted as a failed attempt.
        if (account.isLocked(now)) {
            player.sendSystemMessage(Component.literal("§cVault locked."));
            return;
        }
        if (!PinHasher.matches(payload.pin(), account.pinSalt(), account.pinHash())) {
            // The failed-attempt count lives in the saved data, so it is marked dirty here to keep
            // the count across a restart.
            account.registerFailedAttempt(now);
            data.markDirty();
            player.sendSystemMessage(Component.literal("§cWrong PIN."));
            return;
        }

        // A correct PIN clears the failure count, and the markDirty below saves that change
        // together with the new name.
        account.resetFailedAttempts();
        account.setDisplayName(newName);
        account.addTxLog("Renamed to " + newName);
        data.markDirty();
        player.sendSystemMessage(Component.literal("§aVault renamed to: " + newName));
    }
}

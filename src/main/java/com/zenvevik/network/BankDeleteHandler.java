/*
 * Server-side handler that removes a vault. After the ATM access check it looks up the account,
 * refuses while locked, verifies the PIN, and counts a wrong PIN as a saved failed attempt. It
 * deletes only when every stored stack is empty.
 */
package com.zenvevik.network;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.util.PinHasher;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class BankDeleteHandler {
    private BankDeleteHandler() {}

    public static void handle(BankDeleteC2SPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (!BankOpenHandler.canAccessAtm(player)) {
            player.sendSystemMessage(Component.literal("§cYou need an ATM nearby."));
            return;
        }
        BankSavedData data = BankSavedData.get(player.getServer());
        CardAccount account = data.getByVaultId(payload.vaultId());
        long now = System.currentTimeMillis();

        if (account == null) { player.sendSystemMessage(Component.literal("§eVault not found.")); return; }
        // Locked vaults are refused before the PIN is checked, so no attempt is recorded.
        if (account.isLocked(now)) { player.sendSystemMessage(Component.literal("§cVault locked.")); return; }
        if (!PinHasher.matches(payload.pin(), account.pinSalt(), account.pinHash())) {
            account.registerFailedAttempt(now);
            data.markDirty();
            player.sendSystemMessage(Component.literal("§cWrong PIN."));
            return;
        }
        // Vault must be empty before deletion.
        if (!account.contents().stream().allMatch(ItemStack::isEmpty)) {
            player.sendSystemMessage(Component.literal("§cVault must be empty before deleting."));
            return;
        }
        // Reached only when allMatch holds, which is also true for a contents list of size zero,
        // so the account is removed without any items being dropped.
        data.removeVault(payload.vaultId());
        player.sendSystemMessage(Component.literal("§aVault deleted."));
    }
}

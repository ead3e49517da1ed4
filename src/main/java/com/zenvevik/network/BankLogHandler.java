package com.zenvevik.network;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.util.PinHasher;

import java.util.ArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-side handler for {@link BankLogC2SPayload}.
 *
 * <p>Validates ATM proximity, verifies the PIN, and (on success) responds with all
 * stored transaction log entries via {@link BankLogS2CPayload}.
 */
public final class BankLogHandler {

    private BankLogHandler() {}

    /**
     * Verify PIN and respond with the vault's transaction history on success.
     *
     * @param payload the request containing vaultId and candidate PIN
     * @param context the network context with player and reply helper
     */
    public static void handle(BankLogC2SPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();

        // Checked before any lookup, so without an ATM nothing about the vault is revealed and no
        // attempt is counted.
        if (!BankOpenHandler.canAccessAtm(player)) {
            player.sendSystemMessage(Component.literal("§cYou need an ATM nearby."));
            return;
        }

        BankSavedData data = BankSavedData.get(player.getServer());
        CardAccount account = data.getByVaultId(payload.vaultId());
        // One timestamp serves both the lock check and the failure record, so they agree.
        long now = System.currentTimeMillis();

        if (account == null) {
            player.sendSystemMessage(Component.literal("§eVault not found."));
            return;
        }
        // While locked, the PIN is not evaluated at all: a correct PIN is refused and a wrong one
        // is not counted.
        if (account.isLocked(now)) {
            player.sendSystemMessage(Component.literal("§cVault locked."));
            return;
        }
        // A match here leaves the failure counter as it is; only a miss changes it.
        if (!PinHasher.matches(payload.pin(), account.pinSalt(), account.pinHash())) {
            // The failure is marked dirty at once so the attempt count survives a restart.
            account.registerFailedAttempt(now);
            data.markDirty();
            player.sendSystemMessage(Component.literal("§cWrong PIN."));
            return;
        }

        // PIN verified — send the transaction log to the client
        context.reply(new BankLogS2CPayload(new ArrayList<>(account.txLog())));
    }
}

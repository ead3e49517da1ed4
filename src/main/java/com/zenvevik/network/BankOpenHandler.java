package com.zenvevik.network;

import com.zenvevik.block.ModBlocks;
import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.item.ModItems;
import com.zenvevik.menu.BankMenu;
import com.zenvevik.menu.CardVaultContainer;
import com.zenvevik.util.PinHasher;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-side handler for {@link BankOpenC2SPayload}.
 *
 * <p>Executes the following checks before opening the Vault GUI:
 * <ol>
 *   <li><strong>ATM proximity</strong> — the player must hold a {@link ModItems#ATM} in
 *       their main inventory OR be standing within range of a {@link ModBlocks#ATM} block.</li>
 *   <li><strong>Account existence</strong> — the referenced {@code vaultId} must exist in
 *       {@link BankSavedData}.</li>
 *   <li><strong>Brute-force lock</strong> — the account must not be in a lock state.</li>
 *   <li><strong>PIN verification</strong> — the submitted PIN is compared against the
 *       stored salted hash.  Success resets the failure counter; failure increments it.</li>
 * </ol>
 *
 * <p>On successful verification a {@link CardVaultContainer} is wrapped into a
 * {@link BankMenu} and opened for the player via {@link ServerPlayer#openMenu}.
 * The {@code onChanged} callback is wired to {@link BankSavedData#markDirty()} so
 * every inventory modification inside the GUI marks the data for saving.
 */
public final class BankOpenHandler {

    private BankOpenHandler() {}

    /**
     * Validate the request, verify the PIN, and open the Vault GUI.
     *
     * @param payload the request containing vaultId and candidate PIN
     * @param context the network context with player and reply helper
     */
    public static void handle(BankOpenC2SPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Checked first, so without an ATM there is no lookup, no lock check and no counted
        // attempt.
        if (!canAccessAtm(player)) {
            player.sendSystemMessage(Component.literal("§cYou need an ATM block nearby or in your inventory."));
            return;
        }
        BankSavedData data = BankSavedData.get(player.getServer());
        CardAccount account = data.getByVaultId(payload.vaultId());
        // The same now feeds the lock check, the failure record and the seconds-remaining text.
        long now = System.currentTimeMillis();
        if (account == null) { player.sendSystemMessage(Component.literal("§eVault not found.")); return; }
        if (account.isLocked(now)) {
            player.sendSystemMessage(Component.literal("§cVault locked. Retry in " + account.lockSecondsRemaining(now) + "s."));
            return;
        }
        // A wrong PIN is only counted when the vault was not already locked.
        if (!PinHasher.matches(payload.pin(), account.pinSalt(), account.pinHash())) {
            account.registerFailedAttempt(now);
            data.markDirty();
            // Feedback: negative sound + remaining-attempts message
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.VILLAGER_NO, SoundSource.NEUTRAL, 0.7f, 1.0f);
            // Re-checked because the failure just recorded may have started the lock. Otherwise
            // the count runs down from 3: after one miss failedAttempts is 1, so "2 attempt(s)
            // remaining".
            if (account.isLocked(now))
                player.sendSystemMessage(Component.literal("§cToo many wrong attempts. Vault locked for " + account.lockSecondsRemaining(now) + "s."));
            else
                player.sendSystemMessage(Component.literal("§cWrong PIN. " + (CardAccount.MAX_FAILED_ATTEMPTS - account.failedAttempts()) + " attempt(s) remaining."));
            return;
        }
        // The counter is reset only after a matching PIN.
        account.resetFailedAttempts();
        // Record the access time
        account.touchAccess(System.currentTimeMillis());
        // Log open event
        account.addTxLog("Opened by " + player.getName().getString());
        // One markDirty covers the reset, the access time and the log entry.
        data.markDirty();
        // Feedback: chest-open sound
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.CHEST_OPEN, SoundSource.BLOCKS, 0.7f, 1.1f);
        // The container gets the account's contents and data::markDirty as its change callback, so
        // edits in the GUI mark the data for saving.
        CardVaultContainer container = new CardVaultContainer(account.contents(), data::markDirty);
        // The slot count is read before the lambda and written into the open buffer, so the client
        // builds a menu of the same size.
        int slots = account.tier().slots;
        player.openMenu(
                new SimpleMenuProvider((id, inv, p) -> new BankMenu(id, inv, container),
                Component.translatable("gui.bank.vault_title")),
                buf -> buf.writeVarInt(slots));
    }

    /**
     * Returns {@code true} if the player has an ATM in inventory or is near an ATM block.
     * Used by all handlers that require a physical ATM to be present.
     *
     * @param player the server-side player to check
     * @return {@code true} if ATM access is allowed, {@code false} otherwise
     */
    static boolean canAccessAtm(ServerPlayer player) {
        // Only the items list is scanned, so an ATM in an armor or offhand slot does not count.
        for (ItemStack stack : player.getInventory().items) {
            if (stack.is(ModItems.ATM.get())) return true;
        }
        BlockPos center = player.blockPosition();
        // An inclusive box of 9×5×9 = 405 positions around the player: ±4 horizontally and ±2
        // vertically.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-4, -2, -4), center.offset(4, 2, 4))) {
            if (player.level().getBlockState(pos).is(ModBlocks.ATM.get())) return true;
        }
        return false;
    }
}

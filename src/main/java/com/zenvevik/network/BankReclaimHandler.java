package com.zenvevik.network;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.data.Tier;
import com.zenvevik.item.ModItems;
import com.zenvevik.util.PinHasher;

import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-side handler for {@link BankReclaimC2SPayload}.
 *
 * <p>Lost-card recovery procedure:
 * <ol>
 *   <li>ATM proximity check.</li>
 *   <li>Account lookup and ownership validation (UUID must match).</li>
 *   <li>Brute-force lock check.</li>
 *   <li>PIN verification.</li>
 *   <li>Scan all online players for any item whose {@code CustomData} contains
 *       {@code VaultId == vaultId} and destroy it (the old card is now invalid).</li>
 *   <li>Create a fresh card matching the account's current tier and place it in
 *       the requesting player's inventory, or drop it if the inventory is full.</li>
 * </ol>
 *
 * <p>The account itself (PIN, contents, label) is intact — only the physical item
 * is replaced.
 */
public final class BankReclaimHandler {

    private BankReclaimHandler() {}

    /**
     * Verify PIN, destroy the old card item, and issue a replacement.
     *
     * @param payload the reclaim request containing vaultId and candidate PIN
     * @param context the network context with player
     */
    public static void handle(BankReclaimC2SPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();

        if (!BankOpenHandler.canAccessAtm(player)) {
            player.sendSystemMessage(Component.literal("§cYou need an ATM nearby."));
            return;
        }

        BankSavedData data = BankSavedData.get(player.getServer());
        CardAccount account = data.getByVaultId(payload.vaultId());
        long now = System.currentTimeMillis();

        if (account == null) { player.sendSystemMessage(Component.literal("§eVault not found.")); return; }
        // Ownership comes before the lock and PIN checks, so someone else's request never counts a
        // failed attempt.
        if (!account.ownerUuid().equals(player.getUUID())) {
            player.sendSystemMessage(Component.literal("§cThis vault does not belong to you."));
            return;
        }
        if (account.isLocked(now)) {
            player.sendSystemMessage(Component.literal("§cVault locked. Retry in " + account.lockSecondsRemaining(now) + "s."));
            return;
        }
        if (!PinHasher.matches(payload.pin(), account.pinSalt(), account.pinHash())) {
            account.registerFailedAttempt(now);
            data.markDirty();
            player.sendSystemMessage(Component.literal("§cWrong PIN."));
            return;
        }

        // PIN verified — destroy the old card in every online player's inventory
        account.resetFailedAttempts();
        // The reset and log entry are marked dirty before the item swap below.
        account.addTxLog("Replacement card issued to " + player.getName().getString());
        data.markDirty();

        UUID vaultId = account.vaultId();
        // Only online players are scanned; a card in an offline player's inventory, a container or
        // on the ground is left as it is.
        for (ServerPlayer p : player.getServer().getPlayerList().getPlayers()) {
            boolean removed = false;
            // Uses the full container size, so armor and offhand slots are cleared too.
            for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
                ItemStack stack = p.getInventory().getItem(i);
                if (stack.isEmpty()) continue;
                // copyTag returns a copy, so reading the tag does not alter the stack.
                CompoundTag ct = stack.getOrDefault(
                        DataComponents.CUSTOM_DATA,
                        CustomData.EMPTY).copyTag();
                // Any item carrying this VaultId matches, not just cards, and the whole stack in
                // that slot is cleared.
                if (ct.hasUUID("VaultId") && ct.getUUID("VaultId").equals(vaultId)) {
                    p.getInventory().setItem(i, ItemStack.EMPTY);
                    removed = true;
                }
            }
            // Sync is sent once per player and only if something was removed.
            if (removed) p.inventoryMenu.broadcastChanges();
        }

        // Create a fresh card of the correct tier
        Tier tier = account.tier();
        // default covers SMALL and any other tier, so every tier gets some card.
        Item cardItem = switch (tier) {
            case MEDIUM -> ModItems.BANK_CARD_MEDIUM.get();
            case LARGE  -> ModItems.BANK_CARD_LARGE.get();
            default     -> ModItems.BANK_CARD_SMALL.get();
        };
        ItemStack newCard = new ItemStack(cardItem);
        // A fresh stack has no custom data, so the tag starts from the empty default.
        CompoundTag ct = newCard.getOrDefault(
                DataComponents.CUSTOM_DATA,
                CustomData.EMPTY).copyTag();
        // The same VaultId key the scan above matches on, so a later reclaim will remove this
        // card.
        ct.putUUID("VaultId", account.vaultId());
        ct.putString("Tier",  tier.name());
        ct.putBoolean("Registered", true);
        newCard.set(DataComponents.CUSTOM_DATA, CustomData.of(ct));
        // If add reports failure, the card is dropped at the player instead, so it still reaches
        // the world.
        boolean added = player.getInventory().add(newCard);
        if (!added) player.drop(newCard, false);
        // Sent whether or not add succeeded, since the requester's inventory may have changed in
        // the scan above.
        player.inventoryMenu.broadcastChanges();

        // Feedback: issuance sound + chat
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.5f, 1.2f);
        // The label comes from the account's current tier, the same tier used to pick the item.
        player.sendSystemMessage(Component.literal("§aReplacement " + tier.label + " card issued!"));
    }
}

/*
 * Handles a client request to raise a vault by one tier. It checks ATM access, that the vault
 * exists, the lock and the PIN, in that order. It then picks the next tier and its cost item,
 * takes one of that item from the player's inventory, and rebuilds the account at the new tier.
 * The old stacks, transaction log, display name and last-access time carry over to the new
 * account. The rebuilt account is stored in the saved data, and the player's matching card is
 * swapped for the new tier's card item, pointing at the same vault.
 */
package com.zenvevik.network;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.data.Tier;
import com.zenvevik.item.BankCardItem;
import com.zenvevik.item.ModItems;
import com.zenvevik.util.PinHasher;

import java.util.UUID;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class BankUpgradeHandler {

    private BankUpgradeHandler() {}

    public static void handle(BankUpgradeC2SPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();

        if (!BankOpenHandler.canAccessAtm(player)) {
            player.sendSystemMessage(Component.literal("§cYou need an ATM nearby."));
            return;
        }

        BankSavedData data = BankSavedData.get(player.getServer());
        CardAccount account = data.getByVaultId(payload.vaultId());
        long now = System.currentTimeMillis();

        if (account == null) {
            player.sendSystemMessage(Component.literal("§eVault not found."));
            return;
        }
        // The lock check runs before the PIN check, so guesses against a locked vault are refused
        // without counting as more failed attempts.
        if (account.isLocked(now)) {
            player.sendSystemMessage(Component.literal("§cVault locked."));
            return;
        }
        if (!PinHasher.matches(payload.pin(), account.pinSalt(), account.pinHash())) {
            // A wrong PIN counts as a failed attempt, and the data is marked dirty so the raised
            // counter is saved.
            account.registerFailedAttempt(now);
            data.markDirty();
            player.sendSystemMessage(Component.literal("§cWrong PIN."));
            return;
        }
        account.resetFailedAttempts();

        Tier current = account.tier();
        Tier next;
        Item costItem;
        // SMALL goes to MEDIUM for one diamond and MEDIUM to LARGE for one netherite ingot; any
        // other tier stops here with nothing changed.
        if (current == Tier.SMALL) {
            next = Tier.MEDIUM;
            costItem = Items.DIAMOND;
        } else if (current == Tier.MEDIUM) {
            next = Tier.LARGE;
            costItem = Items.NETHERITE_INGOT;
        } else {
            player.sendSystemMessage(Component.literal("§cVault is already at maximum tier."));
            return;
        }

        // Consume cost item
        boolean found = false;
        // Takes one item from the first slot that holds the cost item, across the whole inventory
        // container; if none is found the handler returns before the account is touched.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack s = player.getInventory().getItem(i);
            if (!s.isEmpty() && s.is(costItem)) { s.shrink(1); found = true; break; }
        }
        if (!found) {
            player.sendSystemMessage(Component.literal(
                "§cYou need " + costItem.getDescription().getString() + " to upgrade."));
            return;
        }

        // Build new contents — copy old items into wider slot list
        NonNullList<ItemStack> newContents = NonNullList.withSize(next.slots, ItemStack.EMPTY);
        NonNullList<ItemStack> old = account.contents();
        // Copies only as many stacks as both lists hold: if the old list has 27 entries and
        // next.slots is 54, indices 0 to 26 are copied and 27 to 53 stay empty.
        for (int i = 0; i < Math.min(old.size(), newContents.size()); i++) {
            newContents.set(i, old.get(i).copy());
        }

        CardAccount upgraded = new CardAccount(
            account.vaultId(), account.ownerUuid(), account.ownerName(), next,
            account.pinSalt(), account.pinHash()
        );
        // The constructor builds its own contents list, so the stacks are copied in again, bounded
        // by that list's size.
        NonNullList<ItemStack> upgradedContents = upgraded.contents();
        for (int i = 0; i < Math.min(newContents.size(), upgradedContents.size()); i++) {
            upgradedContents.set(i, newContents.get(i));
        }
        upgraded.txLog().addAll(account.txLog());
        upgraded.setDisplayName(account.displayName());
        upgraded.touchAccess(account.lastAccessedEpochMillis());
        upgraded.addTxLog("Upgraded to " + next.label);

        data.put(upgraded);

        // Update card inventory
        UUID vid = account.vaultId();
        Item newCardItem = next == Tier.MEDIUM ? ModItems.BANK_CARD_MEDIUM.get() : ModItems.BANK_CARD_LARGE.get();
        // Replaces only the first card in the inventory whose vault id matches, then stops; any
        // other card for this vault keeps its old item.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack s = player.getInventory().getItem(i);
            if (!(s.getItem() instanceof BankCardItem)) continue;
            var cardVaultId = BankCardItem.getVaultId(s);
            if (cardVaultId.isEmpty() || !cardVaultId.get().equals(vid)) continue;
            ItemStack newCard = new ItemStack(newCardItem);
            // The custom data is written after ensureVaultId so the new card carries this vault's
            // id, the new tier name and the registered flag.
            BankCardItem.ensureVaultId(newCard, next);
            CompoundTag ct = newCard.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            ct.putUUID("VaultId", vid);
            ct.putString("Tier", next.name());
            ct.putBoolean("Registered", true);
            newCard.set(DataComponents.CUSTOM_DATA, CustomData.of(ct));
            player.getInventory().setItem(i, newCard);
            break;
        }

        // Sends the changed slots, the spent cost item and the swapped card, to the client.
        player.inventoryMenu.broadcastChanges();
        player.sendSystemMessage(Component.literal("§aVault upgraded to " + next.label + "!"));
    }
}

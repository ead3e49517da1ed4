/*
 * Server-side handler that activates a bank card. After checking ATM access and PIN format, it
 * reads the card from the given inventory slot, makes sure the stack holds a vault id, and refuses
 * if an account with that id already exists. Otherwise it builds a CardAccount owned by this
 * player with a fresh salt and hashed PIN, stores it, marks the card registered and syncs the
 * inventory.
 */
package com.zenvevik.network;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.data.Tier;
import com.zenvevik.item.BankCardItem;
import com.zenvevik.util.PinHasher;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class BankCreateHandler {
    private BankCreateHandler() {}

    public static void handle(BankCreateC2SPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (!BankOpenHandler.canAccessAtm(player)) {
            player.sendSystemMessage(Component.literal("§cYou need an ATM in your inventory."));
            return;
        }
        if (payload.pin().length() < 4 || payload.pin().length() > 8 || !payload.pin().chars().allMatch(Character::isDigit)) {
            player.sendSystemMessage(Component.literal("§cPIN must be 4-8 digits."));
            return;
        }

        int slot = payload.cardSlot();
        // The index comes from the client, so it is bounded before getItem; for example -1, or a
        // value equal to the container size, is rejected.
        if (slot < 0 || slot >= player.getInventory().getContainerSize()) {
            player.sendSystemMessage(Component.literal("§cInvalid card slot."));
            return;
        }
        ItemStack stack = player.getInventory().getItem(slot);
        if (!(stack.getItem() instanceof BankCardItem cardItem)) {
            player.sendSystemMessage(Component.literal("§cNo bank card in that slot."));
            return;
        }

        // Ensure the card has a vault ID.
        UUID vaultId = BankCardItem.ensureVaultId(stack, cardItem.getTier());

        BankSavedData data = BankSavedData.get(player.getServer());
        // Existence is checked by vault id, so activating an already registered card is refused
        // and the first account's PIN stays in place.
        if (data.existsByVaultId(vaultId)) {
            player.sendSystemMessage(Component.literal("§cThis card is already registered."));
            return;
        }
        String salt = PinHasher.newSalt();
        String playerName = player.getName().getString();
        Tier tier = cardItem.getTier();

        CardAccount account = new CardAccount(vaultId, player.getUUID(), playerName, tier, salt, PinHasher.hash(payload.pin(), salt));
        data.put(account);
        account.addTxLog("Vault created");

        // Setting the Registered flag replaces the stack's custom data; broadcastChanges then
        // sends the updated stack to the client, so the tooltip shows the new state.
        BankCardItem.markRegistered(stack);
        player.inventoryMenu.broadcastChanges();

        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.5f, 1.0f);
        player.sendSystemMessage(Component.literal("§aVault activated! " + tier.label + " vault (" + tier.slots + " slots) is ready."));
    }
}

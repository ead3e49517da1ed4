package com.zenvevik.network;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.item.BankCardItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-side handler for {@link BankListC2SPayload}.
 *
 * <p>Builds the vault list from the cards in the player's inventory.
 *
 * <p>For each {@link BankCardItem} found in any inventory slot:
 * <ol>
 *   <li>Read the embedded {@link BankCardItem#getVaultId} UUID, writing a new one
 *       into cards that have none.</li>
 *   <li>Fetch the matching {@link CardAccount} from {@link BankSavedData}.</li>
 *   <li>If found → display the account's label, owner, and tier as a registered vault.</li>
 *   <li>If no account found → the card has never been activated; show an
 *       "Unactivated …" placeholder.</li>
 * </ol>
 *
 * <p>Every stored vault owned by the player and not matched by a carried card is
 * appended afterwards with a card slot of {@code -1}.
 */
public final class BankListHandler {

    private BankListHandler() {}

    /**
     * Handle the request, build the vault list from the player's card inventory slots,
     * and reply with a {@link BankListS2CPayload}.
     *
     * @param payload the (empty) request payload sent from the ATM GUI
     * @param context the network context with player and reply helper
     */
    public static void handle(BankListC2SPayload payload, IPayloadContext context) {
        // The cast holds because this handler only runs for a client-to-server payload, whose
        // sender is a server player.
        ServerPlayer player = (ServerPlayer) context.player();
        BankSavedData data = BankSavedData.get(player.getServer());
        String selfName = player.getName().getString();

        // Flag that we modified card items (added UUID to cards without one) so we can
        // broadcast inventory changes once.
        boolean inventoryChanged = false;
        List<BankListS2CPayload.VaultInfo> infos = new ArrayList<>();
        // Records every vault id already shown for a carried card, so the stored-vault pass below
        // skips it instead of adding a second row.
        Set<UUID> listed = new HashSet<>();

        // Scan every slot in the player's inventory (hotbar + main + armor + offhand).
        // Cards the player carries — regardless of slot — are each shown in the GUI.
        int totalSlots = player.getInventory().getContainerSize();
        for (int slot = 0; slot < totalSlots; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            // Non-card stacks are skipped; the pattern variable supplies the card's tier for the
            // unactivated row.
            if (!(stack.getItem() instanceof BankCardItem card)) continue;

            Optional<UUID> maybeId = BankCardItem.getVaultId(stack);

            UUID vaultId;
            if (maybeId.isEmpty()) {
                // Card without a VaultId tag: write one back so this card
                // always has an identity from this point forward.
                vaultId = BankCardItem.ensureVaultId(stack, card.getTier());
                // Only set here, so broadcastChanges runs once after the scan rather than once per
                // written card.
                inventoryChanged = true;
            } else {
                vaultId = maybeId.get();
            }
            // Two cards carrying the same id each get their own row, but the id is recorded only
            // once.
            listed.add(vaultId);

            CardAccount account = data.getByVaultId(vaultId);
            // A registered row takes the tier from the stored account, not from the card item; an
            // unactivated row falls back to the card's own tier and the player's name.
            if (account != null) {
                // Account exists — show as-is
                infos.add(new BankListS2CPayload.VaultInfo(
                        vaultId, account.label(), account.ownerName(),
                        account.tier().ordinal(), true, slot));
            } else {
                // No account yet — card was never opened at an ATM
                infos.add(new BankListS2CPayload.VaultInfo(
                        vaultId,
                        "Unactivated " + card.getTier().label + " Card",
                        selfName,
                        card.getTier().ordinal(),
                        false, slot));
            }
        }

        // Any of the player's own stored accounts without a carried card still appears
        // so it can be managed or reclaimed.  cardSlot = -1 means no physical card carried.
        UUID selfId = player.getUUID();
        // Only this player's own vaults are added here; a vault owned by someone else appears only
        // while its card is carried.
        for (CardAccount account : data.getAllVaults()) {
            // Calling equals on selfId means an account with a null ownerUuid is simply skipped.
            if (!listed.contains(account.vaultId()) && selfId.equals(account.ownerUuid())) {
                infos.add(new BankListS2CPayload.VaultInfo(
                        account.vaultId(), account.label(), account.ownerName(),
                        account.tier().ordinal(), true, -1));
            }
        }

        // Push the inventory change back to the client
        if (inventoryChanged) {
            player.inventoryMenu.broadcastChanges();
        }

        // A reply is always sent, even with an empty list, so the screen gets an answer.
        context.reply(new BankListS2CPayload(infos));
    }
}

package com.zenvevik.item;

import com.zenvevik.data.Tier;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * Bank card item. Each card carries a UUID (stored in CUSTOM_DATA) that links it to a
 * vault in BankSavedData. A card must be activated at an ATM (set PIN + create vault)
 * before it can be used to access the vault.
 */
public class BankCardItem extends Item {

    /**
     * Fixed per item type. The Tier string written into a card's custom data comes from here.
     */
    private final Tier tier;

    public BankCardItem(Tier tier, Properties properties) {
        // Forced to 1 because every card holds its own VaultId, and stacked cards would share one
        // vault.
        super(properties.stacksTo(1));
        this.tier = tier;
    }

    public Tier getTier() {
        return tier;
    }

    /**
     * Runs on the server only, and is skipped when an id already exists, so a card that is already
     * linked keeps its vault.
     */
    @Override
    public void onCraftedBy(ItemStack stack, Level level, Player player) {
        if (!level.isClientSide && !hasVaultId(stack)) {
            assignVaultId(stack, UUID.randomUUID(), tier);
        }
    }
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltips, TooltipFlag flag) {
        // Registration status comes from the card's own Registered flag, not from saved vault
        // data.
        tooltips.add(Component.literal("§7Vault: §f" + tier.label + " (" + tier.slots + " slots)"));
        if (isRegistered(stack)) {
            tooltips.add(Component.literal("§aRegistered — visit an ATM to open"));
        } else {
            tooltips.add(Component.literal("§cNot registered — visit an ATM to activate"));
        }
    }

    // ── Static helpers ──────────────────────────────────────────────────────────

    /** Reads the vault UUID from a bank card stack's custom data, if present. */
    public static Optional<UUID> getVaultId(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return Optional.empty();
        // copyTag returns a copy, so reading never changes the stack. The result is empty when
        // there is no custom data or no VaultId.
        CompoundTag tag = data.copyTag();
        return tag.hasUUID("VaultId") ? Optional.of(tag.getUUID("VaultId")) : Optional.empty();
    }

    public static boolean hasVaultId(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data != null && data.copyTag().hasUUID("VaultId");
    }

    public static boolean isRegistered(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data != null && data.copyTag().getBoolean("Registered");
    }

    public static void markRegistered(ItemStack stack) {
        // CustomData is immutable. Copy the tag, edit the copy, then set it back, or the change is
        // lost. Other keys are kept.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putBoolean("Registered", true);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /**
     * Returns the card's VaultId, first writing a fresh one to the stack's custom data
     * if the card has none yet.
     */
    public static UUID ensureVaultId(ItemStack stack, Tier tier) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // An existing id is returned as is, and its Tier and Registered entries are left alone.
        if (!tag.hasUUID("VaultId")) {
            UUID id = UUID.randomUUID();
            assignVaultId(stack, id, tier);
            return id;
        }
        return tag.getUUID("VaultId");
    }

    /**
     * Always resets Registered to false, so a freshly assigned id never looks activated.
     */
    private static void assignVaultId(ItemStack stack, UUID id, Tier tier) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putUUID("VaultId", id);
        tag.putString("Tier", tier.name());
        tag.putBoolean("Registered", false);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
}

/*
 * Supplies JEI with information pages for the three bank cards and the ATM, under a plugin id in
 * the "bank" namespace. JEI finds the class through its annotation and calls registerRecipes
 * during its own setup. Each page is keyed by a plain ItemStack of the item, so it is shown for
 * every stack of that item, whatever custom data the stack holds.
 */
package com.zenvevik.jei;

import com.zenvevik.item.ModItems;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Minimal JEI plugin: registers ingredient information entries so JEI shows
 * usage info for bank items.
 */
@JeiPlugin
public class ItemBankJeiPlugin implements IModPlugin {

    /**
     * This id names the plugin to JEI and has to stay stable and unique among plugins.
     */
    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("bank", "jei_plugin");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The slot counts here are literal text rather than values read from Tier.slots, so
        // changing a tier's size does not update these pages; the section-sign prefixes are
        // Minecraft color codes.
        registration.addIngredientInfo(
                new ItemStack(ModItems.BANK_CARD_SMALL.get()),
                VanillaTypes.ITEM_STACK,
                Component.literal("§eSmall Vault Card — 27 slots"),
                Component.literal("§7Activate at an ATM to set a PIN and open your vault."));

        registration.addIngredientInfo(
                new ItemStack(ModItems.BANK_CARD_MEDIUM.get()),
                VanillaTypes.ITEM_STACK,
                Component.literal("§bMedium Vault Card — 54 slots"),
                Component.literal("§7Activate at an ATM, or upgrade from a Small card."));

        registration.addIngredientInfo(
                new ItemStack(ModItems.BANK_CARD_LARGE.get()),
                VanillaTypes.ITEM_STACK,
                Component.literal("§dLarge Vault Card — 81 slots"),
                Component.literal("§7Activate at an ATM, or upgrade from a Medium card."));

        // The ATM page passes four text components, one for each line of description.
        registration.addIngredientInfo(
                new ItemStack(ModItems.ATM.get()),
                VanillaTypes.ITEM_STACK,
                Component.literal("§6ATM Block"),
                Component.literal("§7Right-click to open the Bank Terminal."),
                Component.literal("§7Use it to register cards, change PINs,"),
                Component.literal("§7transfer items between vaults, or upgrade tiers."));
    }
}

/*
 * Declares the mod's items in a deferred register under the "bank" namespace: three bank cards
 * that differ only in Tier, and the ATM block item tied to the ATM block.
 */
package com.zenvevik.item;

import com.zenvevik.block.ModBlocks;
import com.zenvevik.data.Tier;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("bank");

    /**
     * Each card holder is typed as BankCardItem, so callers can reach getTier without a cast.
     */
    public static final DeferredHolder<Item, BankCardItem> BANK_CARD_SMALL =
            ITEMS.register("bank_card_small",
                    () -> new BankCardItem(Tier.SMALL, new Item.Properties()));

    public static final DeferredHolder<Item, BankCardItem> BANK_CARD_MEDIUM =
            ITEMS.register("bank_card_medium",
                    () -> new BankCardItem(Tier.MEDIUM, new Item.Properties()));

    public static final DeferredHolder<Item, BankCardItem> BANK_CARD_LARGE =
            ITEMS.register("bank_card_large",
                    () -> new BankCardItem(Tier.LARGE, new Item.Properties()));

    /**
     * ModBlocks.ATM.get() runs inside the supplier, so the block must be registered before items
     * are built.
     */
    public static final DeferredHolder<Item, AtmBlockItem> ATM =
            ITEMS.register("atm",
                    () -> new AtmBlockItem(ModBlocks.ATM.get(), new Item.Properties()));

    private ModItems() {}
}

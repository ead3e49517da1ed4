/*
 * Registers one creative-mode tab under the "bank" namespace that uses the ATM as its icon and
 * lists the ATM and the three bank card tiers.
 */
package com.zenvevik.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    /**
     * TABS has to be registered on the mod event bus for BANK_TAB to be created.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "bank");

    /**
     * The icon and display suppliers call ModItems getters lazily, so those items must already be
     * registered when the tab is built or shown; entries appear in the order accepted.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BANK_TAB =
            TABS.register("bank_tab", () -> CreativeModeTab.builder()
                    .title(Component.literal("Item Bank"))
                    .icon(() -> new ItemStack(ModItems.ATM.get()))
                    .displayItems((params, output) -> {
                        output.accept(ModItems.ATM.get());
                        output.accept(ModItems.BANK_CARD_SMALL.get());
                        output.accept(ModItems.BANK_CARD_MEDIUM.get());
                        output.accept(ModItems.BANK_CARD_LARGE.get());
                    })
                    .build());

    private ModCreativeTabs() {}
}

/*
 * Registers the bank menu type under the "bank" namespace.
 */
package com.zenvevik.menu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(BuiltInRegistries.MENU, "bank");

    /**
     * IMenuTypeExtension.create takes a factory that also receives the extra data buffer sent on
     * open, so BankMenu::new needs a matching constructor.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<BankMenu>> BANK_MENU =
            MENU_TYPES.register("bank_menu", () -> IMenuTypeExtension.create(BankMenu::new));
}

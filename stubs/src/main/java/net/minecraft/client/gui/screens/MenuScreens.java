// Stand-in for the game host (not Mojang's code): which screen shows each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {}

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Screen create(AbstractContainerMenu menu, Inventory inventory, Component title) {
        // An unregistered menu type throws NullPointerException here; the game instead logs a
        // warning and opens no screen.
        return ((ScreenConstructor) SCREENS.get(menu.getType())).create(menu, inventory, title);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}

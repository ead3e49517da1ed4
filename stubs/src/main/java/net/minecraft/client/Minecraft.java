// Stand-in for the game host (not Mojang's code): the client: its player, the open screen and the font.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class Minecraft {
    /** A fixed window in GUI pixels, tall enough for the 81-slot vault. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 300;

    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable public LocalPlayer player;
    @Nullable public Screen screen;
    public final Font font = new Font();

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(@Nullable Screen next) {
        screen = next;
        Main.print("[screen] " + (next == null ? "none" : next.getClass().getSimpleName()));
        if (next != null) next.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Handlers already run on the client's one thread, so the task runs now. */
    public void execute(Runnable task) { task.run(); }

    /** The client's answer to the server opening a menu: its own menu from the bytes, then the screen. */
    public void openMenu(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf data) {
        AbstractContainerMenu menu = type.create(containerId, player.getInventory(), data);
        player.containerMenu = menu;
        setScreen(MenuScreens.create(menu, player.getInventory(), title));
    }
}

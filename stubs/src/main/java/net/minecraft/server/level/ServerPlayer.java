// Stand-in for the game host (not Mojang's code): the server's side of the player: its connection, permission level and open menu.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public final Connection connection;
    /** The operator level the stand-in game sets with "op". */
    public int permissionLevel;
    /** Menu ids count up from 1; the player's own inventory menu keeps 0. */
    private int lastMenuId;

    public ServerPlayer(MinecraftServer server, UUID uuid, String name, Connection connection) {
        super(server.overworld(), uuid, name);
        this.server = server;
        this.connection = connection;
    }

    public MinecraftServer getServer() { return server; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }

    /**
     * Builds the server menu, then sends its id, type, title and the writer's bytes, from which the
     * client builds its own menu and screen.
     */
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != inventoryMenu) closeContainer();
        AbstractContainerMenu menu = provider.createMenu(++lastMenuId, getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        containerMenu = menu;
        connection.enqueue(() -> Minecraft.getInstance().openMenu(menu.getType(), menu.containerId, provider.getDisplayName(), buf));
    }
}

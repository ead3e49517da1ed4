// Stand-in for the game host (not Mojang's code): sends the client's slot clicks to the server's menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    /** The click acts on the server's menu, if that menu is still the one the client shows. */
    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
        ServerPlayer server = ((LocalPlayer) player).connection.serverPlayer;
        ((LocalPlayer) player).connection.enqueue(() -> {
            if (server.containerMenu.containerId == containerId) server.containerMenu.clicked(slotId, button, type, server);
        });
    }
}

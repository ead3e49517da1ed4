// Stand-in for the game host (not Mojang's code): the client's side of the player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final Connection connection;

    public LocalPlayer(Level level, UUID uuid, String name, Connection connection) {
        super(level, uuid, name);
        this.connection = connection;
    }

    /** Tells the server to close its menu, and drops back to the client's inventory menu. */
    @Override public void closeContainer() {
        connection.enqueue(connection.serverPlayer::closeContainer);
        containerMenu = inventoryMenu;
    }
}

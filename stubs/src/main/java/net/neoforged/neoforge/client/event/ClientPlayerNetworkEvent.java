// Stand-in for the game host (not NeoForge's code): client events about the local player's connection.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    private final LocalPlayer player;

    protected ClientPlayerNetworkEvent(LocalPlayer player) {
        this.player = player;
    }

    public LocalPlayer getPlayer() { return player; }

    /** Posted once the client has joined a world. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn(LocalPlayer player) {
            super(player);
        }
    }
}

// Stand-in for the game host (not NeoForge's code): client events about the local player's connection.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /** Posted once the client has joined a world. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {}
}

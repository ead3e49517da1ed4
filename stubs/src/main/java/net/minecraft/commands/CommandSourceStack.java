// Stand-in for the game host (not Mojang's code): who runs a command, at which permission level; replies go to the player's chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return player.getServer(); }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { player.sendSystemMessage(message.get()); }
    public void sendFailure(Component message) { player.sendSystemMessage(message); }
}

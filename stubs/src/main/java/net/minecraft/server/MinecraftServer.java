// Stand-in for the game host (not Mojang's code): the integrated server: one overworld, its players and its commands.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public MinecraftServer(Path worldFolder) {
        this.overworld = new ServerLevel(worldFolder.resolve("data"));
    }

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
}

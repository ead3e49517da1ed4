// Stand-in for the game host (not Mojang's code): the integrated server: one overworld, its players and its commands.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public MinecraftServer(Path worldFolder) {
        this.overworld = new ServerLevel(this, worldFolder.resolve("data"));
    }

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public HolderLookup.Provider registryAccess() { return registries; }
}

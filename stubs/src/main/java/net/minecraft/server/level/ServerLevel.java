// Stand-in for the game host (not Mojang's code): the server's overworld with its data storage.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Path dataFolder) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder, server.registryAccess());
    }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
}

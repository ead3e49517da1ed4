// Stand-in for the game host (not Mojang's code): the server's overworld with its data storage.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(Path dataFolder) {
        super(false);
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public DimensionDataStorage getDataStorage() { return dataStorage; }
}

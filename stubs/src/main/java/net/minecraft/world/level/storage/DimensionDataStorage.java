// Stand-in for the game host (not Mojang's code): a level's saved data, cached by name and kept as data/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path dataFolder;
    /** The stand-in's registries offer nothing to look up, so the mod's save and load get an empty one. */
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    /** Loads the named data through the factory the first time, or makes it new when there is no file. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = dataFolder.resolve(n + ".dat");
            if (!Files.exists(file)) return factory.constructor().get();
            try {
                return factory.deserializer().apply(NbtIo.readCompressed(file).getCompound("data"), registries);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes only what is dirty, then clears the flag. */
    public void save() throws IOException {
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            if (!e.getValue().isDirty()) continue;
            CompoundTag root = new CompoundTag();
            root.put("data", e.getValue().save(new CompoundTag(), registries));
            Files.createDirectories(dataFolder);
            NbtIo.writeCompressed(root, dataFolder.resolve(e.getKey() + ".dat"));
            e.getValue().setDirty(false);
        }
    }
}

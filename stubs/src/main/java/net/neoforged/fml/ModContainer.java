// Stand-in for the game host (not NeoForge's code): a loaded mod: its id, its mod bus and the configs it registered.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() { return modId; }
    public IEventBus getEventBus() { return eventBus; }
    public Map<ModConfig.Type, ModConfigSpec> getConfigs() { return configs; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }
}

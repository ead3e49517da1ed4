// Stand-in for the game host (not NeoForge's code): the kinds of mod config.
package net.neoforged.fml.config;

public class ModConfig {
    /** CLIENT configs live with each client, in config/<modid>-client.toml. */
    public enum Type { CLIENT }
}

// Stand-in for the game host (not NeoForge's code): the physical side.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT }

// Stand-in for the game host (not Mojang's code): the volume slider a sound belongs to.
package net.minecraft.sounds;

public enum SoundSource { NEUTRAL, BLOCKS, PLAYERS }

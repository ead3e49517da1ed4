// Stand-in for the game host (not Mojang's code): a sound, by its id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvent {
    private final ResourceLocation location;

    public SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() { return location; }
}

// Stand-in for the game host (not Mojang's code): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent VILLAGER_NO = sound("entity.villager.no");
    public static final SoundEvent CHEST_OPEN = sound("block.chest.open");
    public static final SoundEvent PLAYER_LEVELUP = sound("entity.player.levelup");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = sound("entity.experience_orb.pickup");
    public static final SoundEvent ITEM_PICKUP = sound("entity.item.pickup");

    /**
     * The sounds are built here and not registered, unlike the game, which registers each sound
     * event in its registry.
     */
    private static SoundEvent sound(String path) {
        return new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }

    private SoundEvents() {}
}

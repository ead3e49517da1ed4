// Stand-in for the game host (not Mojang's code): a stack lying in the world.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, UUID.randomUUID(), 0.25f, 0.25f);
        setPos(x, y, z);
        this.item = item;
    }

    /** The live stack: shrinking it changes what lies on the ground. */
    public ItemStack getItem() { return item; }
}

// Stand-in for the game host (not Mojang's code): something in a level with a position, a box and an id.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private final Level level;
    private final UUID uuid;
    private final float width, height;
    private double x, y, z;
    private boolean removed;
    public int tickCount;

    protected Entity(Level level, UUID uuid, float width, float height) {
        this.level = level;
        this.uuid = uuid;
        this.width = width;
        this.height = height;
    }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public boolean isRemoved() { return removed; }
    /**
     * Here this only sets the flag, unlike the game, whose discard also takes the entity out of
     * its level.
     */
    public void discard() { removed = true; }
}

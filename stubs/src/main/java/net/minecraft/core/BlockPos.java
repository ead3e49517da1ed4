// Stand-in for the game host (not Mojang's code): an integer block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public final class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    /** Every position in the box between the two corners, both included. */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> all = new ArrayList<>();
        for (int i = Math.min(a.x, b.x); i <= Math.max(a.x, b.x); i++)
            for (int j = Math.min(a.y, b.y); j <= Math.max(a.y, b.y); j++)
                for (int k = Math.min(a.z, b.z); k <= Math.max(a.z, b.z); k++)
                    all.add(new BlockPos(i, j, k));
        return all;
    }

    /** Positions are the keys of a level's blocks. */
    @Override public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
    @Override public int hashCode() { return (x * 31 + y) * 31 + z; }
}

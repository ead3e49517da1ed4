// Stand-in for the game host (not Mojang's code): the int-array NBT tag, written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.StringJoiner;

/** Int array value; UUIDs are stored as four of these ints. */
public final class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) { this.data = data; }

    public int[] getAsIntArray() { return data; }

    @Override public byte getId() { return TAG_INT_ARRAY; }
    @Override public Tag copy() { return new IntArrayTag(data.clone()); }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (int v : data) out.writeInt(v);
    }

    @Override
    public String toString() {
        StringJoiner j = new StringJoiner(",", "[I;", "]");
        for (int v : data) j.add(Integer.toString(v));
        return j.toString();
    }

    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }
}

// Stand-in for the game host (not Mojang's code): the byte NBT tag, written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** Immutable byte value; booleans are stored as 0/1 in it. */
public final class ByteTag implements Tag {
    private final byte value;

    private ByteTag(byte value) { this.value = value; }

    public static ByteTag valueOf(byte value) { return new ByteTag(value); }

    public byte getAsByte() { return value; }

    @Override public byte getId() { return TAG_BYTE; }
    @Override public Tag copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeByte(value); }
    @Override public String toString() { return value + "b"; }
    @Override public boolean equals(Object o) { return o instanceof ByteTag t && t.value == value; }
}

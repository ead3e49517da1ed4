// Stand-in for the game host (not Mojang's code): the int NBT tag, written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** Immutable int value; it is only saved, never printed or compared. */
public final class IntTag implements Tag {
    private final int value;

    private IntTag(int value) { this.value = value; }

    public static IntTag valueOf(int value) { return new IntTag(value); }

    public int getAsInt() { return value; }

    @Override public byte getId() { return TAG_INT; }
    @Override public Tag copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeInt(value); }
}

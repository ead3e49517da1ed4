// Stand-in for the game host (not Mojang's code): the long NBT tag, written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** Immutable long value, used for epoch-millis timestamps; it is only saved, never printed or compared. */
public final class LongTag implements Tag {
    private final long value;

    private LongTag(long value) { this.value = value; }

    public static LongTag valueOf(long value) { return new LongTag(value); }

    public long getAsLong() { return value; }

    @Override public byte getId() { return TAG_LONG; }
    @Override public Tag copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeLong(value); }
}

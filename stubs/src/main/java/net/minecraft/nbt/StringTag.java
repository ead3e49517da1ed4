// Stand-in for the game host (not Mojang's code): the string NBT tag, written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** Immutable string value. */
public final class StringTag implements Tag {
    private final String value;

    private StringTag(String value) { this.value = value; }

    public static StringTag valueOf(String value) { return new StringTag(value); }

    /** The plain text, for the compound and list readers. */
    String getAsString() { return value; }

    @Override public byte getId() { return TAG_STRING; }
    @Override public Tag copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    /** In double quotes, so a printed card shows its tier as text. */
    @Override public String toString() { return "\"" + value + "\""; }
    @Override public boolean equals(Object o) { return o instanceof StringTag t && t.value.equals(value); }
}

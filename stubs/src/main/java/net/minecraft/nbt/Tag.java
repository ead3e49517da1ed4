// Stand-in for the game host (not Mojang's code): the NBT tag interface, written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** Common face of every NBT value, so compounds and lists can hold any of them. */
public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;

    /** Type id written before the payload in binary NBT. */
    byte getId();

    /** Deep copy; immutable tags may return themselves. */
    Tag copy();

    /** Writes the payload only (no type byte, no name). */
    void write(DataOutput out) throws IOException;
}

// Stand-in for the game host (not Mojang's code): binary NBT reading and writing, written from the mod's calls.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Binary NBT: the root compound's payload only, as nothing reads a root name; files are gzip-compressed. */
public final class NbtIo {
    private NbtIo() {}

    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(
                new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(file))))) {
            write(tag, out);
        }
    }

    public static CompoundTag readCompressed(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(
                new BufferedInputStream(new GZIPInputStream(Files.newInputStream(file))))) {
            return read(in);
        }
    }

    public static void write(CompoundTag tag, DataOutput out) throws IOException { tag.write(out); }

    public static CompoundTag read(DataInput in) throws IOException { return (CompoundTag) readPayload(Tag.TAG_COMPOUND, in); }

    /** Reads one payload of the given type; the inverse of each tag's write. */
    private static Tag readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
            case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
            case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
            case Tag.TAG_INT_ARRAY: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            }
            case Tag.TAG_LIST: {
                ListTag list = new ListTag();
                byte elem = in.readByte();
                for (int i = in.readInt(); i > 0; i--) list.add(readPayload(elem, in));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    c.put(key, readPayload(t, in));
                }
                return c;
            }
            // Only the seven types in Tag can be read here, while the game also reads short,
            // float, double, byte-array and long-array tags; any of those ends in this
            // IOException.
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}

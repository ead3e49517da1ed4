// Stand-in for the game host (not Mojang's code): the game's helpers over a netty byte buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readableBytes() { return source.readableBytes(); }

    /** A plain four-byte int: both ends are the stand-in's, so only the number has to come back. */
    public FriendlyByteBuf writeVarInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readVarInt() { return source.readInt(); }

    /** The string's UTF-8 bytes, after their count. */
    public FriendlyByteBuf writeUtf(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /**
     * No length limit is checked here, unlike the game's readUtf, which refuses strings longer
     * than 32767 characters.
     */
    public String readUtf() { return source.readCharSequence(readVarInt(), StandardCharsets.UTF_8).toString(); }

    public FriendlyByteBuf writeUUID(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID readUUID() { return new UUID(source.readLong(), source.readLong()); }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() { return source.readBoolean(); }

    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        try {
            NbtIo.write(tag, new ByteBufOutputStream(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * No size limit is applied here, unlike the game's readNbt, which caps an incoming tag at 2
     * MiB.
     */
    public CompoundTag readNbt() {
        try {
            return NbtIo.read(new ByteBufInputStream(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

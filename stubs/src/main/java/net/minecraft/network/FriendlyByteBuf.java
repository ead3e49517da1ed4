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
    private static final int MAX_STRING_LENGTH = 32767;

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readableBytes() { return source.readableBytes(); }

    /** Seven bits a byte, the high bit set while more follow; at most five bytes. */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalArgumentException("VarInt too big");
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf writeUtf(String s) {
        if (s.length() > MAX_STRING_LENGTH) throw new IllegalArgumentException("String too big (" + s.length() + " > " + MAX_STRING_LENGTH + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        int length = readVarInt();
        if (length > MAX_STRING_LENGTH * 3) throw new IllegalArgumentException("String too long: " + length + " bytes");
        String s = source.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (s.length() > MAX_STRING_LENGTH) throw new IllegalArgumentException("String too long: " + s.length());
        return s;
    }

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

    public CompoundTag readNbt() {
        try {
            return NbtIo.read(new ByteBufInputStream(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

package com.zenvevik.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-to-server payload requesting a Vault rename.
 *
 * <p>The PIN is included so the server can verify identity before performing
 * the rename.
 */
public record BankRenameC2SPayload(UUID vaultId, String pin, String newName) implements CustomPacketPayload {

    /**
     * Unique packet type identifier for Minecraft's payload system.
     */
    public static final Type<BankRenameC2SPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_rename"));

    /**
     * Wire codec for serialising/deserialising this payload over the network buffer.
     */
    public static final StreamCodec<FriendlyByteBuf, BankRenameC2SPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> { buf.writeUUID(p.vaultId()); buf.writeUtf(p.pin()); buf.writeUtf(p.newName()); },
                    buf -> new BankRenameC2SPayload(buf.readUUID(), buf.readUtf(), buf.readUtf())
            );

    /**
     * The codec writes vaultId, pin, then newName and reads them in that order. The two strings
     * sit next to each other, so swapping them on one side only would silently exchange PIN and
     * name.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}

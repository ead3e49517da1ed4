package com.zenvevik.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-to-server payload requesting that a Vault be opened.
 *
 * <p>Contains the vault's UUID (the lookup key in {@link com.zenvevik.data.BankSavedData})
 * and the PIN string entered by the player.
 *
 * <p>The PIN is sent as a raw string; it is checked against the stored salted hash
 * in {@link BankOpenHandler}.
 */
public record BankOpenC2SPayload(UUID vaultId, String pin) implements CustomPacketPayload {

    /**
     * Unique packet type identifier for Minecraft's payload system.
     */
    public static final Type<BankOpenC2SPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_open"));

    /**
     * Wire codec for serialising/deserialising this payload over the network buffer.
     */
    public static final StreamCodec<FriendlyByteBuf, BankOpenC2SPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> { buf.writeUUID(p.vaultId()); buf.writeUtf(p.pin()); },
                    buf -> new BankOpenC2SPayload(buf.readUUID(), buf.readUtf())
            );

    /**
     * The codec writes vaultId and then pin, and the decoder reads them in that order. The PIN is
     * sent as the raw string and is checked against the salted hash in BankOpenHandler.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}

package com.zenvevik.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-to-server payload requesting the full transaction audit log of a vault.
 *
 * <p>The server checks lock state, verifies the supplied PIN, and counts a wrong
 * attempt if it does not match.  On success the log entries are returned in
 * {@link BankLogS2CPayload}.
 */
public record BankLogC2SPayload(UUID vaultId, String pin) implements CustomPacketPayload {

    /**
     * Unique packet type identifier for Minecraft's payload system.
     */
    public static final Type<BankLogC2SPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_log"));

    /**
     * Wire codec for serialising/deserialising this payload over the network buffer.
     */
    public static final StreamCodec<FriendlyByteBuf, BankLogC2SPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> { buf.writeUUID(p.vaultId()); buf.writeUtf(p.pin()); },
                    buf -> new BankLogC2SPayload(buf.readUUID(), buf.readUtf())
            );

    /**
     * The codec writes vaultId then pin and reads them back in that order. The PIN travels as the
     * raw string and is compared against the salted hash only on the server.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}

/*
 * Requests deletion of the vault with the given id, backed by its PIN, encoded as UUID then PIN.
 */
package com.zenvevik.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client requests vault deletion (vault must be empty). */
public record BankDeleteC2SPayload(UUID vaultId, String pin) implements CustomPacketPayload {

    public static final Type<BankDeleteC2SPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("bank", "bank_delete"));

    /**
     * Decoding reads fields in the order they were written, so adding a field means changing both
     * lambdas together.
     */
    public static final StreamCodec<FriendlyByteBuf, BankDeleteC2SPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> { buf.writeUUID(p.vaultId()); buf.writeUtf(p.pin()); },
            buf -> new BankDeleteC2SPayload(buf.readUUID(), buf.readUtf())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

package com.zenvevik.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client → Server request for a preview of a source vault's contents.
 * The server validates credentials and returns the item snapshot.
 */
public record BankTransferPreviewC2SPayload(UUID sourceVaultId, String sourcePin)
        implements CustomPacketPayload {

    public static final Type<BankTransferPreviewC2SPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_transfer_preview"));

    public static final StreamCodec<FriendlyByteBuf, BankTransferPreviewC2SPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, v) -> { buf.writeUUID(v.sourceVaultId()); buf.writeUtf(v.sourcePin()); },
                    buf -> new BankTransferPreviewC2SPayload(buf.readUUID(), buf.readUtf()));

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}

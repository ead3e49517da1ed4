/*
 * Requests moving only chosen source slots into another vault. It holds both vault ids, the source
 * PIN and an array of slot indices. The codec writes the fixed fields, then a VarInt count, then
 * one VarInt per slot. The reader checks that count against the bytes left before it allocates the
 * array. The values of the slot numbers are not checked here; BankTransferSelectHandler skips any
 * outside the source vault.
 */
package com.zenvevik.network;

import io.netty.handler.codec.DecoderException;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * C2S: transfer only the selected slots from source to dest vault.
 * Re-verifies source PIN before executing.
 */
public record BankTransferSelectC2SPayload(
        UUID sourceVaultId,
        String sourcePin,
        UUID destVaultId,
        int[] selectedSlots)
        implements CustomPacketPayload {

    public static final Type<BankTransferSelectC2SPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_transfer_select"));

    public static final StreamCodec<FriendlyByteBuf, BankTransferSelectC2SPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, v) -> {
                        buf.writeUUID(v.sourceVaultId());
                        buf.writeUtf(v.sourcePin());
                        buf.writeUUID(v.destVaultId());
                        // The length prefix tells the reader how many VarInts follow. An empty
                        // array writes 0 and decodes to an empty array.
                        buf.writeVarInt(v.selectedSlots().length);
                        for (int s : v.selectedSlots()) buf.writeVarInt(s);
                    },
                    buf -> {
                        UUID src  = buf.readUUID();
                        String pin = buf.readUtf();
                        UUID dst  = buf.readUUID();
                        int n     = buf.readVarInt();
                        // Each slot takes at least one byte, so a count past what is left is
                        // refused before the array is made.
                        if (n > buf.readableBytes()) throw new DecoderException("Slot count " + n + " exceeds the packet");
                        int[] slots = new int[n];
                        // The slot values are kept exactly as sent, including negative or
                        // duplicate ones.
                        for (int i = 0; i < n; i++) slots[i] = buf.readVarInt();
                        return new BankTransferSelectC2SPayload(src, pin, dst, slots);
                    });

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}

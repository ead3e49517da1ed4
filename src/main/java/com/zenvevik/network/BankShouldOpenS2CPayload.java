/*
 * Defines an empty server-to-client signal telling the client to open the bank screen, under the
 * id bank:bank_should_open.
 */
package com.zenvevik.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server->client signal that the bank screen should open. The payload carries
 * no data.
 */
public record BankShouldOpenS2CPayload() implements CustomPacketPayload {

    public static final Type<BankShouldOpenS2CPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_should_open"));

    /**
     * Nothing is written to the buffer, so the packet is only its type id, and decoding just
     * creates a new empty record.
     */
    public static final StreamCodec<FriendlyByteBuf, BankShouldOpenS2CPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, value) -> { /* no data */ },
                    buf -> new BankShouldOpenS2CPayload()
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

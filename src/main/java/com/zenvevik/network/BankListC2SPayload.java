/*
 * Empty client request for the vault list; it has no fields, so nothing is written or read.
 */
package com.zenvevik.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client requests the vault list. */
public record BankListC2SPayload() implements CustomPacketPayload {

    public static final Type<BankListC2SPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("bank", "bank_list"));

    /**
     * StreamCodec.unit writes no bytes and always decodes to this one shared instance.
     */
    public static final StreamCodec<FriendlyByteBuf, BankListC2SPayload> STREAM_CODEC = StreamCodec.unit(new BankListC2SPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

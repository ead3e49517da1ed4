package com.zenvevik.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server-to-client payload carrying a Vault's transaction audit log.
 *
 * <p>Each entry is a plain string.
 *
 * <p>Sent in response to a valid {@link BankLogC2SPayload} request (correct PIN confirmed).
 */
public record BankLogS2CPayload(List<String> entries) implements CustomPacketPayload {

    /**
     * Unique packet type identifier for Minecraft's payload system.
     */
    public static final Type<BankLogS2CPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_log_result"));

    /**
     * Wire codec for serialising/deserialising this payload over the network buffer.
     *
     * <p>The list is length-prefixed with a {@code VarInt}.  Each string is encoded
     * using Minecraft's UTF-8 {@code FriendlyByteBuf.writeUtf} helper.
     */
    public static final StreamCodec<FriendlyByteBuf, BankLogS2CPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        // The size comes first; the decoder reads n and then exactly n strings.
                        buf.writeVarInt(p.entries().size());
                        for (String e : p.entries()) buf.writeUtf(e);
                    },
                    buf -> {
                        int n = buf.readVarInt();
                        // Presized to n; an empty log arrives as a zero count and an empty list.
                        List<String> list = new ArrayList<>(n);
                        for (int i = 0; i < n; i++) list.add(buf.readUtf());
                        return new BankLogS2CPayload(list);
                    }
            );

    /**
     * Returns the shared TYPE, whose id is bank:bank_log_result.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}

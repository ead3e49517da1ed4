/*
 * Carries a request to move items from one vault to another, holding the source vault id, that
 * vault's PIN and the destination vault id.
 */
package com.zenvevik.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * C2S: transfer items between two vaults. Pass the source vault PIN.
 */
public record BankTransferC2SPayload(UUID sourceVaultId, String sourcePin, UUID destVaultId) implements CustomPacketPayload {

    public static final Type<BankTransferC2SPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_transfer"));

    /**
     * The writer sends the source UUID, then the PIN string, then the destination UUID, and the
     * reader reads them back in the same order. Any new field must go in the same position on both
     * sides.
     */
    public static final StreamCodec<FriendlyByteBuf, BankTransferC2SPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, value) -> {
                        buf.writeUUID(value.sourceVaultId());
                        buf.writeUtf(value.sourcePin());
                        buf.writeUUID(value.destVaultId());
                    },
                    buf -> new BankTransferC2SPayload(buf.readUUID(), buf.readUtf(), buf.readUUID())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

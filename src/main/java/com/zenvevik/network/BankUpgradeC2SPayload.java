/*
 * Carries a vault upgrade request, holding the vault id and its PIN. The codec writes the UUID
 * first and then the PIN string, and reads them back in the same order.
 */
package com.zenvevik.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * BankUpgradeC2SPayload – client to server, upgrade request for a vault.
 */
public record BankUpgradeC2SPayload(UUID vaultId, String pin) implements CustomPacketPayload {

    public static final Type<BankUpgradeC2SPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_upgrade"));

    public static final StreamCodec<FriendlyByteBuf, BankUpgradeC2SPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, value) -> {
                        // The record components are read directly rather than through the accessor
                        // methods. For a record the result is the same.
                        buf.writeUUID(value.vaultId);
                        buf.writeUtf(value.pin);
                    },
                    buf -> new BankUpgradeC2SPayload(buf.readUUID(), buf.readUtf())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

/*
 * Carries a PIN change request from client to server: the target vault id plus the current and the
 * new PIN as plain strings.
 */
package com.zenvevik.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client requests PIN change. */
public record BankChangePinC2SPayload(UUID vaultId, String oldPin, String newPin)
        implements CustomPacketPayload {

    public static final Type<BankChangePinC2SPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("bank", "bank_change_pin"));

    /**
     * The reader must mirror the writer exactly, UUID first, then old PIN, then new PIN; swapping
     * two reads would silently swap the PINs.
     */
    public static final StreamCodec<FriendlyByteBuf, BankChangePinC2SPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> { buf.writeUUID(p.vaultId()); buf.writeUtf(p.oldPin()); buf.writeUtf(p.newPin()); },
            buf -> new BankChangePinC2SPayload(buf.readUUID(), buf.readUtf(), buf.readUtf())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

/*
 * Asks the server to activate the bank card in one of the player's inventory slots, sending the
 * slot index as a VarInt and the chosen PIN as a string.
 */
package com.zenvevik.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client requests vault creation for the card in the given inventory slot, with the given PIN. */
public record BankCreateC2SPayload(int cardSlot, String pin) implements CustomPacketPayload {

    public static final Type<BankCreateC2SPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("bank", "bank_create"));

    /**
     * The reader order must mirror the writer, slot then PIN; the slot is range-checked by the
     * handler, not here.
     */
    public static final StreamCodec<FriendlyByteBuf, BankCreateC2SPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> { buf.writeVarInt(p.cardSlot()); buf.writeUtf(p.pin()); },
            buf -> new BankCreateC2SPayload(buf.readVarInt(), buf.readUtf())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

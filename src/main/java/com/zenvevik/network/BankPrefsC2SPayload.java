/*
 * Packs two preference flags into a custom payload whose codec writes each flag as a single
 * boolean byte, so the message body is always two bytes.
 */
package com.zenvevik.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Saves auto-pull/auto-push preferences server-side.  No response sent. */
public record BankPrefsC2SPayload(boolean autoPull, boolean autoPush) implements CustomPacketPayload {
    public static final Type<BankPrefsC2SPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_prefs"));

    /**
     * Both flags are plain booleans, so the decoder must read them in the order they are written;
     * swapping either side would silently exchange autoPull and autoPush rather than fail.
     */
    public static final StreamCodec<FriendlyByteBuf, BankPrefsC2SPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> { buf.writeBoolean(p.autoPull()); buf.writeBoolean(p.autoPush()); },
                    buf -> new BankPrefsC2SPayload(buf.readBoolean(), buf.readBoolean())
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}

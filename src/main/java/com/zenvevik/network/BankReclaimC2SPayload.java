package com.zenvevik.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-to-server payload requesting re-issuance of a vault's physical card.
 *
 * <p>The player must provide their PIN to authorise reclamation.
 *
 * <p>On success the server:
 * <ol>
 *   <li>Scans every online player's inventory and removes the <em>old</em> card
 *       item that carries this {@code vaultId} in its custom-data tag.</li>
 *   <li>Creates a fresh {@link com.zenvevik.item.BankCardItem} of the correct tier
 *       and gives it to the requesting player.</li>
 * </ol>
 */
public record BankReclaimC2SPayload(UUID vaultId, String pin) implements CustomPacketPayload {

    /**
     * Unique packet type identifier for Minecraft's payload system.
     */
    public static final Type<BankReclaimC2SPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_reclaim"));

    /**
     * Wire codec for serialising/deserialising this payload over the network buffer.
     */
    public static final StreamCodec<FriendlyByteBuf, BankReclaimC2SPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> { buf.writeUUID(p.vaultId()); buf.writeUtf(p.pin()); },
                    buf -> new BankReclaimC2SPayload(buf.readUUID(), buf.readUtf())
            );

    /**
     * The codec writes vaultId then pin and reads them in that order. vaultId names the vault
     * whose card is replaced, and the PIN is checked against the stored hash.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}

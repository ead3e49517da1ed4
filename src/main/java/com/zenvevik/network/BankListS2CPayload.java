package com.zenvevik.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server-to-client payload carrying the list of vaults shown to the player,
 * sent in response to {@link BankListC2SPayload}.
 *
 * <p>Each entry is a {@link VaultInfo} record containing all data needed to
 * display the vault row in the ATM Home screen:
 * <ul>
 *   <li>{@code vaultId} — used as the key for subsequent open/rename/reclaim requests.</li>
 *   <li>{@code label} — display name shown in the list.</li>
 *   <li>{@code ownerName} — owner name for display context.</li>
 *   <li>{@code tierOrdinal} — {@link com.zenvevik.data.Tier#ordinal()} of the vault's tier.</li>
 *   <li>{@code registered} — {@code false} if no account exists yet for the card.</li>
 *   <li>{@code cardSlot} — inventory slot of the carried card, or {@code -1}.</li>
 * </ul>
 */
public record BankListS2CPayload(List<VaultInfo> vaults) implements CustomPacketPayload {

    /**
     * Unique packet type identifier for Minecraft's payload system.
     */
    public static final Type<BankListS2CPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_list_result"));

    /**
     * Wire codec for serialising/deserialising this payload over the network buffer.
     *
     * <p>The list is length-prefixed with a {@code VarInt} so an empty list is valid.
     * Each {@link VaultInfo} is encoded field by field.
     */
    public static final StreamCodec<FriendlyByteBuf, BankListS2CPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        // The count goes first; the decoder reads it back to know how many entries
                        // follow, so an empty list is just a zero.
                        buf.writeVarInt(p.vaults().size());
                        for (VaultInfo v : p.vaults()) {
                            encodeInfo(buf, v);
                        }
                    },
                    buf -> {
                        int count = buf.readVarInt();
                        // Presized to the declared count, then filled by exactly that many
                        // decodeInfo calls.
                        List<VaultInfo> list = new ArrayList<>(count);
                        for (int i = 0; i < count; i++) {
                            list.add(decodeInfo(buf));
                        }
                        return new BankListS2CPayload(list);
                    }
            );

    /**
     * Field order here must match decodeInfo exactly; there are no tags, so a swap misreads every
     * following field.
     */
    private static void encodeInfo(FriendlyByteBuf buf, VaultInfo v) {
        buf.writeUUID(v.vaultId());
        buf.writeUtf(v.label());
        buf.writeUtf(v.ownerName());
        // An enum ordinal, so reordering the Tier constants changes which tier each number stands
        // for.
        buf.writeVarInt(v.tierOrdinal());
        buf.writeBoolean(v.registered());
        // cardSlot: -1 = not held in inventory; ≥0 = inventory slot index
        // A -1 slot is valid; VarInt stores negative values in five bytes and reads them back
        // unchanged.
        buf.writeVarInt(v.cardSlot());
    }

    /**
     * Java evaluates constructor arguments left to right, so the reads follow encode order: UUID,
     * label, owner, tier, registered, slot.
     */
    private static VaultInfo decodeInfo(FriendlyByteBuf buf) {
        return new VaultInfo(
                buf.readUUID(),
                buf.readUtf(),
                buf.readUtf(),
                buf.readVarInt(),
                buf.readBoolean(),
                buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    /**
     * Lightweight descriptor of a single vault entry returned to the client for display.
     *
     * @param vaultId     the vault's unique UUID
     * @param label       display name
     * @param ownerName   account-owner display name
     * @param tierOrdinal {@link com.zenvevik.data.Tier#ordinal()} of the vault's tier
     * @param registered  {@code false} = no account backing this UUID yet
     * @param cardSlot    player inventory slot holding the card (<0 = not in player's inventory)
     */
    public record VaultInfo(UUID vaultId, String label, String ownerName,
                            int tierOrdinal, boolean registered, int cardSlot) {}
}

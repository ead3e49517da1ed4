/*
 * Carries a vault's item stacks from the server to the client as a list that keeps slot order. The
 * codec writes a count and then each stack. It uses the registry-aware buffer that ItemStack
 * encoding needs.
 */
package com.zenvevik.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Server → Client response: list of item stacks in the validated source vault.
 */
public record BankTransferPreviewS2CPayload(List<ItemStack> items)
        implements CustomPacketPayload {

    public static final Type<BankTransferPreviewS2CPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bank", "bank_transfer_preview_s2c"));

    public static final StreamCodec<RegistryFriendlyByteBuf, BankTransferPreviewS2CPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, v) -> {
                        // The count is written as a VarInt so the reader knows how many stacks
                        // follow.
                        buf.writeVarInt(v.items().size());
                        // The optional codec is used because the list holds empty stacks for free
                        // slots, and these must still be encoded.
                        for (ItemStack s : v.items())
                            ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, s);
                    },
                    buf -> {
                        // The reader decodes exactly n stacks in order, so slot positions match
                        // the sender's list.
                        int n = buf.readVarInt();
                        List<ItemStack> items = new ArrayList<>(n);
                        for (int i = 0; i < n; i++)
                            items.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buf));
                        return new BankTransferPreviewS2CPayload(items);
                    });

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}

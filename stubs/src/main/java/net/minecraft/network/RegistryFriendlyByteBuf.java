// Stand-in for the game host (not Mojang's code): the byte buffer payloads are written to (the stand-in's registries are global).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}

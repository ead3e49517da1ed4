// Stand-in for the game host (not NeoForge's code): records each payload's codec and handler for its direction.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Records each payload's codec and handler in a static table per direction, keyed by its id, and
 * rejects a repeated id; this stub ignores the version, whereas NeoForge checks it when
 * connecting.
 */
public class PayloadRegistrar {
    public static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();
    public static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();

    /** The stand-in's one client always speaks the server's version. */
    public PayloadRegistrar(String version) {}

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(TO_SERVER, type, codec, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(TO_CLIENT, type, codec, handler);
    }

    private <T extends CustomPacketPayload> PayloadRegistrar register(Map<ResourceLocation, Registration<?>> table,
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (table.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null)
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        return this;
    }

    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                              IPayloadHandler<T> handler) {}
}

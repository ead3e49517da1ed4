// Stand-in for the game host (not Mojang's code): the link between the integrated server and the client: payloads are encoded to bytes when sent,
// then decoded and handled in order once the sending code has returned.
package net.minecraft.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayDeque;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Connection {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public ServerPlayer serverPlayer;
    public LocalPlayer clientPlayer;

    /** A payload nobody registered for that direction fails at once, as the game refuses to send it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void send(CustomPacketPayload payload, boolean toServer) {
        PayloadRegistrar.Registration reg = (toServer ? PayloadRegistrar.TO_SERVER : PayloadRegistrar.TO_CLIENT).get(payload.type().id());
        if (reg == null)
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to go to the " + (toServer ? "server" : "client"));
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        ((StreamCodec) reg.codec()).encode(buf, payload);
        enqueue(() -> {
            CustomPacketPayload decoded = (CustomPacketPayload) ((StreamCodec) reg.codec()).decode(buf);
            if (buf.readableBytes() > 0)
                throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
            reg.handler().handle(decoded, new IPayloadContext() {
                @Override public Player player() { return toServer ? serverPlayer : clientPlayer; }
                @Override public void reply(CustomPacketPayload answer) { send(answer, !toServer); }
            });
        });
    }

    public void enqueue(Runnable task) { queue.add(task); }

    /** Delivers everything sent so far, and what that sends in turn. */
    public void flush() {
        for (Runnable task; (task = queue.poll()) != null; ) task.run();
    }
}

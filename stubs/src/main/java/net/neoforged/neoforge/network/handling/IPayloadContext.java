// Stand-in for the game host (not NeoForge's code): the receiving side's player and a way to answer.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    void reply(CustomPacketPayload payload);
}

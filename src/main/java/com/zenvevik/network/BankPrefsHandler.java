package com.zenvevik.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-side handler for {@link BankPrefsC2SPayload}.
 *
 * <p>Stores the player's auto-pull/auto-push preferences in a server-side
 * {@link ConcurrentHashMap} so other server code can consult them.
 * Defaults to {@code true/true} when the player has never toggled the
 * preferences (absent from the map).
 */
public final class BankPrefsHandler {

    private BankPrefsHandler() {}

    /** Server-side per-player prefs: UUID → {autoPull, autoPush}. */
    public static final Map<UUID, boolean[]> PLAYER_PREFS = new ConcurrentHashMap<>();

    public static boolean autoPull(UUID id) {
        boolean[] p = PLAYER_PREFS.get(id);
        // A player with no entry counts as true.
        return p == null || p[0]; // default true
    }

    public static boolean autoPush(UUID id) {
        boolean[] p = PLAYER_PREFS.get(id);
        return p == null || p[1]; // default true
    }

    public static void handle(BankPrefsC2SPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Each update overwrites the previous pair; the last one received wins.
        PLAYER_PREFS.put(player.getUUID(),
                new boolean[]{payload.autoPull(), payload.autoPush()});
    }
}

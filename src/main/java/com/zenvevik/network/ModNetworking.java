/*
 * Registers every bank payload with NeoForge: thirteen client-to-server payloads, each routed to
 * its handler's static handle method, and four server-to-client payloads that pass their data to
 * client-side code. Three of the client-bound payloads go through the public static hooks below,
 * which start as no-ops and can be reassigned. Because the registered lambdas read each hook when
 * a payload arrives, a reassignment made after registration still takes effect.
 */
package com.zenvevik.network;

import com.zenvevik.client.ClientVaultCache;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class ModNetworking {

    /**
     * Runs when the server sends BankShouldOpenS2CPayload; until replaced it does nothing.
     */
    public static Runnable OPEN_BANK_SCREEN = () -> {};
    /**
     * Receives the entries list carried by a BankLogS2CPayload.
     */
    public static Consumer<List<String>> ON_LOG_RECEIVED = e -> {};
    /**
     * Receives the item list carried by a BankTransferPreviewS2CPayload.
     */
    public static Consumer<List<ItemStack>> ON_TRANSFER_PREVIEW = l -> {};

    private ModNetworking() {}

    /**
     * Must be called from the RegisterPayloadHandlersEvent; every payload below shares this one
     * registrar and its version string.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        var registrar = event.registrar("7");

        // ── C2S ──────────────────────────────────────────────────────────────
        registrar.playToServer(BankListC2SPayload.TYPE,            BankListC2SPayload.STREAM_CODEC,            BankListHandler::handle);
        registrar.playToServer(BankOpenC2SPayload.TYPE,            BankOpenC2SPayload.STREAM_CODEC,            BankOpenHandler::handle);
        registrar.playToServer(BankCreateC2SPayload.TYPE,          BankCreateC2SPayload.STREAM_CODEC,          BankCreateHandler::handle);
        registrar.playToServer(BankChangePinC2SPayload.TYPE,       BankChangePinC2SPayload.STREAM_CODEC,       BankChangePinHandler::handle);
        registrar.playToServer(BankTransferC2SPayload.TYPE,        BankTransferC2SPayload.STREAM_CODEC,        BankTransferHandler::handle);
        registrar.playToServer(BankRenameC2SPayload.TYPE,          BankRenameC2SPayload.STREAM_CODEC,          BankRenameHandler::handle);
        registrar.playToServer(BankUpgradeC2SPayload.TYPE,         BankUpgradeC2SPayload.STREAM_CODEC,         BankUpgradeHandler::handle);
        registrar.playToServer(BankDeleteC2SPayload.TYPE,          BankDeleteC2SPayload.STREAM_CODEC,          BankDeleteHandler::handle);
        registrar.playToServer(BankLogC2SPayload.TYPE,             BankLogC2SPayload.STREAM_CODEC,             BankLogHandler::handle);
        registrar.playToServer(BankReclaimC2SPayload.TYPE,         BankReclaimC2SPayload.STREAM_CODEC,         BankReclaimHandler::handle);
        registrar.playToServer(BankTransferPreviewC2SPayload.TYPE, BankTransferPreviewC2SPayload.STREAM_CODEC, BankTransferPreviewHandler::handle);
        registrar.playToServer(BankTransferSelectC2SPayload.TYPE,  BankTransferSelectC2SPayload.STREAM_CODEC,  BankTransferSelectHandler::handle);
        registrar.playToServer(BankPrefsC2SPayload.TYPE,           BankPrefsC2SPayload.STREAM_CODEC,           BankPrefsHandler::handle);

        // ── S2C ──────────────────────────────────────────────────────────────
        registrar.playToClient(BankListS2CPayload.TYPE, BankListS2CPayload.STREAM_CODEC,
            (payload, ctx) -> ClientVaultCache.onList(payload));
        // The list payload goes straight to ClientVaultCache.onList, while this and the next two
        // call through the hooks, so client code decides what they do.
        registrar.playToClient(BankShouldOpenS2CPayload.TYPE, BankShouldOpenS2CPayload.STREAM_CODEC,
            (payload, ctx) -> OPEN_BANK_SCREEN.run());
        registrar.playToClient(BankLogS2CPayload.TYPE, BankLogS2CPayload.STREAM_CODEC,
            (payload, ctx) -> ON_LOG_RECEIVED.accept(payload.entries()));
        registrar.playToClient(BankTransferPreviewS2CPayload.TYPE, BankTransferPreviewS2CPayload.STREAM_CODEC,
            (payload, ctx) -> ON_TRANSFER_PREVIEW.accept(payload.items()));
    }
}

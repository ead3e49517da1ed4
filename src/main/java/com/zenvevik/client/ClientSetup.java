package com.zenvevik.client;

import com.zenvevik.config.BankClientConfig;
import com.zenvevik.menu.BankScreen;
import com.zenvevik.menu.ModMenuTypes;
import com.zenvevik.network.BankPrefsC2SPayload;
import com.zenvevik.network.ModNetworking;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client-only listener that wires up menu screens, the open-screen hook,
 * and sends the login prefs packet.
 *
 * CRITICAL: This class must NEVER be loaded on a dedicated server.
 * It is annotated with @EventBusSubscriber(value = Dist.CLIENT) so
 * the FML mod-event bus only scans it on the physical client side.
 */
@EventBusSubscriber(modid = "bank", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    private ClientSetup() {}

    // ── Setup: register the real ModNetworking hooks ──────────────────────

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs this on the main client thread after parallel mod setup, so the static
        // hooks and the game-bus listener are set once, before any world join can fire them.
        event.enqueueWork(() -> {

            // Wire up the open-screen hook so the payload handler can open the screen
            ModNetworking.OPEN_BANK_SCREEN = () -> {
                Minecraft mc = Minecraft.getInstance();
                // Opens only when a player exists and no other screen is showing, so a late packet
                // never replaces a menu the player already has open.
                if (mc.player != null && mc.screen == null) {
                    mc.setScreen(new BankMainScreen());
                }
            };

            // Wire up the log display hook
            ModNetworking.ON_LOG_RECEIVED = entries -> {
                Minecraft mc = Minecraft.getInstance();
                // setScreen must run on the client thread; execute queues it there whichever
                // thread invokes this hook.
                mc.execute(() -> mc.setScreen(new BankLogScreen(entries)));
            };

            // Send prefs to server when the player joins the world.
            // ClientPlayerNetworkEvent.LoggingIn fires on the GAME bus (not MOD).
            NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingIn e) -> sendPrefsOnLogin());
        });
    }

    // ── Menu screen registration ──────────────────────────────────────────

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The server opens the menu by type and the client builds the matching BankScreen from
        // this factory, so the type here must be the one the server opens.
        event.register(ModMenuTypes.BANK_MENU.get(),
                (menu, playerInventory, title) ->
                        new BankScreen(menu, playerInventory, title));
    }

    // ── Send prefs on login ───────────────────────────────────────────────

    static void sendPrefsOnLogin() {
        // Config values are read at send time, so the server gets what is set at login; later
        // toggles are not sent by this method.
        PacketDistributor.sendToServer(new BankPrefsC2SPayload(
                BankClientConfig.AUTO_PULL.get(),
                BankClientConfig.AUTO_PUSH.get()
        ));
    }
}

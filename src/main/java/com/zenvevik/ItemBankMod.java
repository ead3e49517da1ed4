/*
 * Wires the mod into the loader: the constructor hands its deferred registers for blocks, items,
 * creative tabs and menu types to the mod bus so their entries are created during registration,
 * and adds network payload registration there as well.
 */
package com.zenvevik;

import com.zenvevik.block.ModBlocks;
import com.zenvevik.command.BankCommand;
import com.zenvevik.config.BankClientConfig;
import com.zenvevik.item.ModCreativeTabs;
import com.zenvevik.item.ModItems;
import com.zenvevik.menu.ModMenuTypes;
import com.zenvevik.network.ModNetworking;
import com.zenvevik.server.BankAutoVaultHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ItemBankMod.MOD_ID)
public final class ItemBankMod {

    public static final String MOD_ID = "bank";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public ItemBankMod(IEventBus bus, ModContainer container) {
        ModBlocks.BLOCKS.register(bus);
        ModItems.ITEMS.register(bus);
        ModCreativeTabs.TABS.register(bus);
        ModMenuTypes.MENU_TYPES.register(bus);
        bus.addListener(ModNetworking::register);

        // Command registration and the per-player tick and logout handlers go on the game-wide
        // NeoForge bus, not the mod bus, because they react to in-game events.
        NeoForge.EVENT_BUS.addListener(BankCommand::register);
        NeoForge.EVENT_BUS.addListener(BankAutoVaultHandler::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(BankAutoVaultHandler::onPlayerLogout);
        container.registerConfig(ModConfig.Type.CLIENT, BankClientConfig.SPEC);
    }
}

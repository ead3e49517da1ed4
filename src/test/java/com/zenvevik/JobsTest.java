package com.zenvevik;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvevik.client.ClientVaultCache;
import com.zenvevik.network.BankCreateC2SPayload;
import com.zenvevik.network.BankPrefsHandler;
import com.zenvevik.network.BankReclaimC2SPayload;
import com.zenvevik.network.BankTransferC2SPayload;
import com.zenvevik.network.BankTransferSelectC2SPayload;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.FriendlyByteBuf;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The 24 jobs of JOBS.md, each run as a player would, each with one harmless mistake. */
class JobsTest {

    @TempDir Path dir;

    /**
     * Opens the nth vault of the terminal with PIN 1234, saves, shift-clicks the given menu slots
     * and closes it; after the save only the vault's own change can mark the moves for saving.
     */
    private static void shift(TestGame g, int nth, int... slots) throws Exception {
        g.run("key 256");
        g.openTerminal();
        g.press("Open", nth);
        g.pin("1234");
        g.run("save");
        for (int s : slots) g.clickSlot(s, "shift");
        g.run("key 256");
    }

    /** Crafts and registers two cards with PIN 1234, leaving the terminal open on both. */
    private static void twoVaults(TestGame g) throws Exception {
        g.craftCard();
        g.registeredCard("1234");
        g.press("Register");
        g.pin("1234");
        g.run("tick");
    }

    /** Two vaults, the first holding 5 dirt and 7 stone, with the terminal open again. */
    private static void twoVaultsWithStacks(TestGame g) throws Exception {
        twoVaults(g);
        g.run("give minecraft:dirt 5", "give minecraft:stone 7");
        shift(g, 0, 56, 57);
        g.openTerminal();
    }

    /** Edit on the nth vault, PIN 1234, the name field emptied and the new name typed without a click, then OK. */
    private static List<String> rename(TestGame g, int nth, String name) throws Exception {
        g.press("Edit", nth);
        g.pin("1234");
        g.run(Collections.nCopies(32, "key 259").toArray(String[]::new));
        g.run("type " + name);
        return g.press("OK");
    }

    /** Renders the open screen: its backdrop is filled once, before the panel, not again over it. */
    private static void backdropOnce() {
        Screen s = Minecraft.getInstance().screen;
        List<String> fills = new ArrayList<>();
        s.render(new GuiGraphics() {
            @Override public void fill(int x1, int y1, int x2, int y2, int color) { fills.add(x1 + "," + y1 + "," + x2 + "," + y2); }
        }, -1, -1, 0);
        String whole = "0,0," + s.width + "," + s.height;
        assertEquals(whole, fills.get(0));
        assertEquals(1, Collections.frequency(fills, whole), s.getTitle().getString());
    }

    /** Job 1: the ATM, the screens, the list payload, the commands and the client config are all in place. */
    @Test void modLoads() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            assertTrue(g.text("tab").contains("[tab] Item Bank: ATM"));
            String t = String.join("\n", g.openTerminal()) + g.text("screen");
            assertTrue(t.contains("[use] block bank:atm: CONSUME") && t.contains("No bank cards in inventory."), t);
            assertTrue(g.text("op 3", "/bank admin list").contains("=== Vault List (0) ==="));
        }
        assertTrue(Files.readString(dir.resolve("config/bank-client.toml")).contains("autoPull = true"));
    }

    /** Job 2: the tab lists the ATM and the three cards in order. */
    @Test void creativeTab() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            assertTrue(g.run("tab").contains("[tab] Item Bank: ATM, Small Bank Card, Medium Bank Card, Large Bank Card"));
        }
    }

    /** Job 3: a crafted card gets its own VaultId, Tier SMALL and Registered false. */
    @Test void craftCard() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            String a = String.join("\n", g.craftCard());
            String b = String.join("\n", g.craftCard());
            Pattern card = Pattern.compile("\\[craft\\] bank:bank_card_small x1 \\{VaultId:(\\[I;[-\\d,]+\\]),Tier:\"SMALL\",Registered:0b\\}");
            Matcher ma = card.matcher(a), mb = card.matcher(b);
            assertTrue(ma.find() && mb.find(), a + b);
            assertFalse(ma.group(1).equals(mb.group(1)));
        }
    }

    /** Job 4: the tooltip shows tier, slots and whether the card is registered. */
    @Test void cardTooltip() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.craftCard();
            assertEquals(List.of("[tooltip] Small Bank Card", "[tooltip] Vault: Small (27 slots)",
                    "[tooltip] Not registered — visit an ATM to activate"), g.run("tooltip 0"));
            g.openTerminal();
            g.press("Register");
            g.pin("1234");
            assertTrue(g.run("tooltip 0").contains("[tooltip] Registered — visit an ATM to open"));
            assertTrue(g.run("give bank:bank_card_medium", "tooltip 1").contains("[tooltip] Vault: Medium (54 slots)"));
        }
    }

    /** Job 5: right-clicking a placed ATM opens the terminal, but never over another open screen. */
    @Test void atmBlockOpensTerminal() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            assertTrue(g.openTerminal().contains("[screen] BankMainScreen"));
            assertTrue(g.text("screen").contains("[screen] BankMainScreen \"Bank Terminal\""));
            g.press("Settings");
            assertFalse(g.text("use 1 64 0", "tick").contains("[screen] BankMainScreen"));
            assertTrue(g.text("screen").contains("[screen] BankSettingsScreen"));
        }
    }

    /** Job 6: the ATM item used in the air opens the terminal and counts as an ATM while carried. */
    @Test void atmItemOpensTerminal() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.craftCard();
            assertTrue(g.run("give bank:atm", "hold 1", "pos 100 64 100", "use", "tick").contains("[screen] BankMainScreen"));
            g.run("clear 1");
            g.press("Register");
            assertTrue(g.pin("1234").contains("[chat] You need an ATM in your inventory."));
            g.run("give bank:atm", "tick");
            g.press("Register");
            assertTrue(g.text("type 1234", "key 257").contains("[chat] Vault activated!"));
        }
    }

    /** Job 7: the list shows each carried card, registered with its buttons, unregistered with Register. */
    @Test void vaultList() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.craftCard();
            g.registeredCard("1234");
            backdropOnce();
            String s = g.text("screen");
            assertTrue(s.contains("Steve's Sm") && s.contains("Unactivated Small Card"), s);
            for (String b : List.of("Open", "Pin", "Send", "Log", "Edit", "Up", "Del", "Register"))
                assertTrue(s.contains("button \"" + b + "\""), b);
            g.run("key 256", "clear 0", "clear 1");
            g.openTerminal();
            assertTrue(g.text("screen").contains("No bank cards in inventory."));
        }
    }

    /** Job 8: Register with a 4-8 digit PIN activates the card; a short PIN is refused. */
    @Test void registerCard() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.craftCard();
            g.openTerminal();
            g.press("Register");
            backdropOnce();
            String t = g.text("type 123", "key 257", "screen");
            assertTrue(t.contains("[screen] BankPinScreen") && !t.contains("[chat]"), t);
            PacketDistributor.sendToServer(new BankCreateC2SPayload(0, "12"));
            assertTrue(g.text("tick").contains("[chat] PIN must be 4-8 digits."));
            assertTrue(g.text("type 4", "key 257").contains("[chat] Vault activated! Small vault (27 slots) is ready."));
            assertTrue(g.text("inv").contains("Registered:1b"));
        }
    }

    /** Job 9: Open shows the vault's slots over the inventory, stacks move and stay; a wrong PIN is counted. */
    @Test void openVault() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            g.run("give minecraft:dirt 16", "key 256");
            g.openTerminal();
            g.press("Open");
            String s = String.join("\n", g.pin("1234")) + g.text("screen");
            assertTrue(s.contains("[screen] BankScreen") && s.contains("slot 62 at") && !s.contains("slot 63 at"), s);
            g.clickSlot(55, "shift");
            g.clickSlot(0);
            g.clickSlot(5);
            shift(g, 0, 5);
            assertTrue(g.text("inv").contains("[inv] 8: minecraft:dirt x16"));
            g.openTerminal();
            g.press("Open");
            assertTrue(g.pin("9999").contains("[chat] Wrong PIN. 2 attempt(s) remaining."));
        }
    }

    /** Job 10: Pin with the current and a new PIN changes it; a wrong current PIN is refused. */
    @Test void changePin() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            g.press("Pin");
            g.pin("1111");
            assertTrue(g.pin("5678").contains("[chat] Current PIN incorrect."));
            g.press("Pin");
            g.pin("1234");
            assertTrue(g.pin("5678").contains("[chat] PIN changed successfully."));
            g.run("key 256");
            g.openTerminal();
            g.press("Open");
            assertTrue(g.pin("5678").contains("[screen] BankScreen"));
        }
    }

    /** Job 11: Send, source PIN, Send Here, pick stacks, Transfer moves the picked ones; picking none, or a slot count past the packet, is refused. */
    @Test void sendChosenStacks() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            twoVaultsWithStacks(g);
            g.press("Send");
            g.pin("1234");
            g.press("Send Here");
            String pick = g.text("screen");
            backdropOnce();
            Matcher m = Pattern.compile("item minecraft:stone x7 at (\\d+),(\\d+)").matcher(pick);
            assertTrue(pick.contains("2 stacks selected") && m.find(), pick);
            g.press("None");
            assertTrue(g.press("Transfer ▶").contains("[chat] Select at least one item."));
            g.run("click " + (Integer.parseInt(m.group(1)) + 4) + " " + (Integer.parseInt(m.group(2)) + 4));
            assertTrue(g.press("Transfer ▶").contains("[chat] Transferred 1 stack(s)."));
            assertEquals(2, g.text("op 3", "/bank admin list").split("\\| 1 items", -1).length - 1);
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            buf.writeUUID(UUID.randomUUID()).writeUtf("1234").writeUUID(UUID.randomUUID()).writeVarInt(1 << 20);
            assertThrows(DecoderException.class, () -> BankTransferSelectC2SPayload.STREAM_CODEC.decode(buf));
        }
    }

    /** Job 12: the whole-vault payload moves every stack; an empty source moves nothing. */
    @Test void transferWholeVault() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            twoVaultsWithStacks(g);
            UUID a = ClientVaultCache.vaults.get(0).vaultId(), b = ClientVaultCache.vaults.get(1).vaultId();
            PacketDistributor.sendToServer(new BankTransferC2SPayload(b, "1234", a));
            assertTrue(g.text("tick").contains("[chat] Nothing to transfer (source empty or destination full)."));
            PacketDistributor.sendToServer(new BankTransferC2SPayload(a, "1234", b));
            assertTrue(g.text("tick").contains("[chat] Transferred 2 item stack(s)."));
            String list = g.text("op 3", "/bank admin list");
            assertTrue(list.contains("| 0 items") && list.contains("| 2 items"), list);
        }
    }

    /** Job 13: Log with the PIN shows the vault log, newest first; a wrong PIN is refused. */
    @Test void vaultLog() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            shift(g, 0);
            g.openTerminal();
            g.press("Log");
            assertTrue(g.pin("9999").contains("[chat] Wrong PIN."));
            g.press("Log");
            g.pin("1234");
            backdropOnce();
            String s = g.text("screen");
            assertTrue(s.matches("(?s).*BankLogScreen \"Vault Log\".*Opened by Steve.*Vault created.*"), s);
        }
    }

    /** Job 14: Edit, PIN, a new name typed at once, OK renames the vault and the list shows it; a wrong PIN is refused. */
    @Test void renameVault() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            g.press("Edit");
            g.pin("9999");
            backdropOnce();
            assertTrue(g.press("OK").contains("[chat] Wrong PIN."));
            g.run("tick");
            assertTrue(rename(g, 0, "My Stash").contains("[chat] Vault renamed to: My Stash"));
            assertTrue(g.text("tick", "screen").contains("My Stash"));
        }
    }

    /** Job 15: Up with the PIN uses a diamond and turns the card medium, contents kept; no diamond is refused. */
    @Test void upgradeVault() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            g.run("give minecraft:dirt 5");
            shift(g, 0, 55);
            g.openTerminal();
            g.press("Up");
            assertTrue(g.pin("1234").contains("[chat] You need Diamond to upgrade."));
            g.run("give minecraft:diamond", "tick");
            g.press("Up");
            assertTrue(g.pin("1234").contains("[chat] Vault upgraded to Medium!"));
            String inv = g.text("inv");
            assertTrue(inv.contains("0: bank:bank_card_medium") && inv.contains("Registered:1b") && !inv.contains("diamond"), inv);
            assertTrue(g.text("op 3", "/bank admin list").contains("| Medium | 1 items"));
        }
    }

    /** Job 16: Del with the PIN deletes an empty vault; a vault with items is refused. */
    @Test void deleteVault() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            g.run("give minecraft:dirt 5");
            shift(g, 0, 55);
            g.openTerminal();
            g.press("Del");
            assertTrue(g.pin("1234").contains("[chat] Vault must be empty before deleting."));
            shift(g, 0, 0);
            g.openTerminal();
            g.press("Del");
            assertTrue(g.pin("1234").contains("[chat] Vault deleted."));
            assertTrue(g.text("op 3", "/bank admin list").contains("=== Vault List (0) ==="));
        }
    }

    /** Job 17: with the card gone, Lost Card, Reclaim and the PIN issue a new card; a copy still held vanishes. */
    @Test void replaceLostCard() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            Matcher id = Pattern.compile("VaultId:\\[I;[-\\d,]+\\]").matcher(g.text("inv"));
            assertTrue(id.find());
            g.run("key 256", "clear 0");
            g.openTerminal();
            g.press("Lost Card");
            g.press("Reclaim");
            assertTrue(g.pin("9999").contains("[chat] Wrong PIN."));
            g.run("tick");
            g.press("Lost Card");
            g.press("Reclaim");
            assertTrue(g.pin("1234").contains("[chat] Replacement Small card issued!"));
            // The card just issued is now the old copy: reclaiming again, as Reclaim sends it, leaves one card.
            PacketDistributor.sendToServer(new BankReclaimC2SPayload(ClientVaultCache.vaults.get(0).vaultId(), "1234"));
            String inv = g.text("tick", "inv");
            assertEquals(2, inv.split(Pattern.quote(id.group()), -1).length, inv);
            assertTrue(inv.matches("(?s).*bank:bank_card_small x1 \\{VaultId:.*Registered:1b.*"), inv);
        }
    }

    /** Job 18: Settings toggles are kept in the client config and reach the server, again at the next login. */
    @Test void settings() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.openTerminal();
            g.press("Settings");
            backdropOnce();
            assertEquals(2, g.text("screen").split("button \"Enabled\"", -1).length - 1);
            g.press("Enabled");
            assertTrue(g.text("screen").contains("button \"Disabled\""));
            assertArrayEquals(new boolean[] {false, true}, BankPrefsHandler.PLAYER_PREFS.get(Main.PLAYER_ID));
            assertTrue(Files.readString(dir.resolve("config/bank-client.toml")).contains("autoPull = false"));
        }
        try (TestGame g = new TestGame(dir)) {
            assertArrayEquals(new boolean[] {false, true}, BankPrefsHandler.PLAYER_PREFS.get(Main.PLAYER_ID));
            g.openTerminal();
            g.press("Settings");
            assertTrue(g.text("screen").matches("(?s).*button \"Disabled\".*button \"Enabled\".*"));
        }
    }

    /** Job 19: an emptied hotbar slot is refilled from the vault; an item the vault lacks is not. */
    @Test void autoPull() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            g.run("give minecraft:dirt 64", "give minecraft:dirt 5", "give minecraft:stone 3");
            shift(g, 0, 55);
            g.run("tick 4", "clear 2", "clear 3", "tick 4");
            String inv = g.text("inv");
            assertTrue(inv.contains("[inv] 2: minecraft:dirt x64") && !inv.contains("stone"), inv);
        }
    }

    /** Job 20: with a full inventory, items at the feet go into the vault; with room they stay. */
    @Test void autoPush() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            assertFalse(g.text("drop minecraft:dirt 3", "tick 20").contains("[actionbar]"));
            g.run("give minecraft:stone 2240");
            assertTrue(g.text("tick 20").contains("[actionbar] [Bank] → vault: Dirt"));
            assertTrue(g.text("op 3", "/bank admin list").contains("| Small | 1 items"));
        }
    }

    /** Job 21: /bank admin list, resetpin and wipe work at level 3; level 2 and unknown names are refused. */
    @Test void operatorCommands() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            assertTrue(g.text("op 2", "/bank admin list").contains("Unknown or incomplete command"));
            assertTrue(g.text("op 3", "/bank admin list").matches("(?s).*Vault List \\(1\\).*\\| Steve \\| Small \\| 0 items.*"));
            assertTrue(g.text("/bank admin resetpin Alex 1111").contains("[chat] No vault found for: Alex"));
            assertTrue(g.text("/bank admin resetpin Steve 4321").contains("[chat] Reset PIN for Steve"));
            g.run("key 256");
            g.openTerminal();
            g.press("Open");
            assertTrue(g.pin("4321").contains("[screen] BankScreen"));
            assertTrue(g.text("/bank admin wipe steve").contains("[chat] Wiped 1 vault(s) for steve"));
            assertTrue(g.text("/bank admin list").contains("Vault List (0)"));
        }
    }

    /** Job 22: after a restart the vaults, their items, PINs, names, logs and locks are back. */
    @Test void vaultsSavedWithWorld() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            twoVaults(g);
            rename(g, 0, "My Stash");
            for (int i = 0; i < 3; i++) {
                g.openTerminal();
                g.press("Open", 1);
                g.pin("9999");
            }
            g.run("give minecraft:dirt 5", "give minecraft:stone 7");
            shift(g, 0, 56, 57);
        }
        try (TestGame g = new TestGame(dir)) {
            g.openTerminal();
            assertTrue(g.text("screen").contains("text \"My Stash\""));
            g.press("Open", 1);
            assertTrue(String.join("\n", g.pin("1234")).contains("[chat] Vault locked. Retry in"));
            g.openTerminal();
            g.press("Log");
            g.pin("1234");
            assertTrue(g.text("screen").matches("(?s).*Opened by Steve.*Renamed to My Stash.*Vault created.*"));
            g.run("key 256");
            g.openTerminal();
            g.press("Open");
            String vault = String.join("\n", g.pin("1234")) + g.text("screen");
            assertTrue(vault.matches("(?s).*slot 0 at \\d+,\\d+: minecraft:dirt x5\n.*slot 1 at \\d+,\\d+: minecraft:stone x7\n.*"), vault);
        }
    }

    /** Job 23: JEI shows the information pages of the ATM and the cards, and nothing for other items. */
    @Test void jeiInformation() throws Exception {
        try (TestGame g = new TestGame(dir)) {
            assertEquals(List.of("[jei] ATM Block", "[jei] Right-click to open the Bank Terminal.",
                    "[jei] Use it to register cards, change PINs,", "[jei] transfer items between vaults, or upgrade tiers."),
                    g.run("jei bank:atm"));
            assertTrue(g.run("jei bank:bank_card_small").contains("[jei] Small Vault Card — 27 slots"));
            assertTrue(g.run("jei bank:bank_card_large").contains("[jei] Large Vault Card — 81 slots"));
            assertTrue(g.run("jei minecraft:paper").isEmpty());
        }
    }

    /** Job 24: logging out drops the player's prefs and hotbar snapshot, and only theirs. */
    @Test void logoutClearsState() throws Exception {
        UUID other = UUID.randomUUID();
        try (TestGame g = new TestGame(dir)) {
            assertTrue(BankPrefsHandler.PLAYER_PREFS.containsKey(Main.PLAYER_ID));
            BankPrefsHandler.PLAYER_PREFS.put(other, new boolean[] {true, true});
            g.registeredCard("1234");
            g.run("give minecraft:dirt 64");
            shift(g, 0, 55);
            g.run("give minecraft:dirt 5", "tick 4");
            String inv = g.text("inv");
            assertTrue(inv.matches("(?s)\\[inv\\] 0: bank:bank_card_small[^\n]*\n\\[inv\\] 1: minecraft:dirt x5\n\\[inv\\] holding.*"), inv);
        }
        assertFalse(BankPrefsHandler.PLAYER_PREFS.containsKey(Main.PLAYER_ID));
        assertTrue(BankPrefsHandler.PLAYER_PREFS.remove(other) != null);
        try (TestGame g = new TestGame(dir)) {
            assertFalse(g.text("clear 1", "tick 4", "inv").contains("[inv] 1:"));
        }
    }
}

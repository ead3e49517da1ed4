/*
 * Tests the server's rules for vault jobs from end to end. Each test starts a game on a temp
 * folder and most register a card through the terminal. Some then drive the screens through
 * TestGame; others send a payload as the client would and read the chat and screen lines the game
 * printed. The rules cover PIN length, the wrong-PIN lock, ATM range, unknown vaults, ownership on
 * reclaim, transfers, upgrades, card ids and the log.
 */
package com.zenvevik.network;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvevik.TestGame;
import com.zenvevik.client.ClientVaultCache;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;

class HandlerRulesTest {

    /** Sends a payload as the client does and returns what the game showed while delivering it. */
    private static String send(TestGame g, CustomPacketPayload payload) throws Exception {
        PacketDistributor.sendToServer(payload);
        // An empty line to the game returns what it printed while handling the payload just sent.
        return g.text("");
    }

    private static UUID vault(int row) {
        // Rows follow the client's vault list in the order it was received, so row 0 is the first
        // card registered in these tests.
        return ClientVaultCache.vaults.get(row).vaultId();
    }

    /** A PIN must be 4-8 digits: the keypad drops a ninth digit, the server refuses a new PIN that is not digits. */
    @Test
    void pinMustBeFourToEightDigits(@TempDir Path dir) throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.craftCard();
            g.openTerminal();
            g.press("Register");
            // Nine digits are typed but the vault later opens with 12345678, so the keypad kept
            // only the first eight.
            assertTrue(g.text("type 123456789", "key 257").contains("[chat] Vault activated! Small vault (27 slots) is ready."));
            // Lets the vault list reach the client before vault(0) reads it.
            g.run("tick");
            // The old PIN is right, so only the non-digit new PIN is refused, and the next open
            // shows the PIN is unchanged.
            assertTrue(send(g, new BankChangePinC2SPayload(vault(0), "12345678", "12a4")).contains("[chat] New PIN must be 4-8 digits."));
            assertTrue(send(g, new BankOpenC2SPayload(vault(0), "12345678")).contains("[screen] BankScreen"));
        }
    }

    /** Wrong PINs count down (a right one resets) and the third locks every job. */
    @Test
    void threeWrongPinsLockTheVault(@TempDir Path dir) throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            UUID id = vault(0);
            // The first miss leaves 2 of 3.
            assertTrue(send(g, new BankOpenC2SPayload(id, "0000")).contains("[chat] Wrong PIN. 2 attempt(s) remaining."));
            // A right PIN resets the count, which the next miss proves by showing 2 again.
            assertTrue(send(g, new BankOpenC2SPayload(id, "1234")).contains("[screen] BankScreen"));
            // Escape closes the vault screen before the next try.
            g.run("key 256");
            assertTrue(send(g, new BankOpenC2SPayload(id, "0000")).contains("[chat] Wrong PIN. 2 attempt(s) remaining."));
            // A miss on the log payload counts toward the same limit; it is the second since the
            // reset, so the next open is the third.
            assertTrue(send(g, new BankLogC2SPayload(id, "0000")).contains("[chat] Wrong PIN."));
            assertTrue(send(g, new BankOpenC2SPayload(id, "0000")).contains("[chat] Too many wrong attempts. Vault locked for 60s."));
            // Even the right PIN is refused while the vault is locked.
            String locked = send(g, new BankOpenC2SPayload(id, "1234"));
            // 59 or 60 allows for a second passing between the lock and this check.
            assertTrue(locked.matches("(?s).*\\[chat\\] Vault locked\\. Retry in (59|60)s\\..*"), locked);
            assertFalse(locked.contains("BankScreen"));
            assertTrue(send(g, new BankLogC2SPayload(id, "1234")).contains("[chat] Vault locked."));
        }
    }

    /** An ATM block counts within 2 blocks up but not 3, and a try refused for want of an ATM is not counted. */
    @Test
    void atmMustBeInRangeOrCarried(@TempDir Path dir) throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            UUID id = vault(0);
            // Removes the terminal's ATM and puts one three blocks above height 64, which is out
            // of range.
            g.run("setblock 1 64 0 minecraft:air", "setblock 0 67 0 bank:atm");
            String noAtm = "[chat] You need an ATM block nearby or in your inventory.";
            assertTrue(send(g, new BankOpenC2SPayload(id, "1234")).contains(noAtm));
            // Three wrong PINs would lock the vault, but each is refused for want of an ATM first,
            // so none is counted.
            for (int i = 0; i < 3; i++) assertTrue(send(g, new BankOpenC2SPayload(id, "0000")).contains(noAtm));
            assertTrue(send(g, new BankLogC2SPayload(id, "1234")).contains("[chat] You need an ATM nearby."));
            g.run("setblock 0 67 0 minecraft:air", "setblock 0 66 0 bank:atm");
            // Two blocks up is in range, and "2 remaining" shows this miss is the first one
            // counted.
            assertTrue(send(g, new BankOpenC2SPayload(id, "0000")).contains("[chat] Wrong PIN. 2 attempt(s) remaining."));
        }
    }

    /** A vault id with no vault behind it is refused by each job, with nothing moved. */
    @Test
    void unknownVaultIsRefused(@TempDir Path dir) throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            UUID none = UUID.randomUUID();
            assertTrue(send(g, new BankOpenC2SPayload(none, "1234")).contains("[chat] Vault not found."));
            assertTrue(send(g, new BankReclaimC2SPayload(none, "1234")).contains("[chat] Vault not found."));
            assertTrue(send(g, new BankDeleteC2SPayload(none, "1234")).contains("[chat] Vault not found."));
            // Both ends are checked: a real source with an unknown destination still fails.
            assertTrue(send(g, new BankTransferSelectC2SPayload(vault(0), "1234", none, new int[] {0}))
                    .contains("[chat] One or both vaults not found."));
            assertTrue(send(g, new BankTransferPreviewC2SPayload(none, "1234")).contains("[chat] Source vault not found."));
        }
    }

    /** Only the owner may reclaim, even with the right PIN; another owner's vault is not listed without its card. */
    @Test
    void reclaimNeedsTheOwner(@TempDir Path dir) throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
        }
        // Between the games the saved vault gets a random OwnerUuid, so the player keeps the card
        // and the PIN but is no longer the owner.
        Path file = dir.resolve("world/data/bank_vaults.dat");
        CompoundTag root = NbtIo.readCompressed(file);
        root.getCompound("data").getList("Vaults", Tag.TAG_COMPOUND).getCompound(0).putUUID("OwnerUuid", UUID.randomUUID());
        NbtIo.writeCompressed(root, file);
        try (TestGame g = new TestGame(dir)) {
            g.openTerminal();
            assertTrue(send(g, new BankReclaimC2SPayload(vault(0), "1234")).contains("[chat] This vault does not belong to you."));
            // A refused reclaim leaves the card in slot 0.
            assertTrue(g.text("inv").contains("[inv] 0: bank:bank_card_small"));
            g.run("clear 0", "key 256", "use 1 64 0", "tick");
            // With the card gone and the vault owned by someone else, the Lost Card page has
            // nothing to list.
            g.press("Lost Card");
            assertTrue(g.text("screen").contains("No lost vaults found for your account."));
        }
    }

    /** Sending into a full vault moves nothing and loses nothing; a wrong source PIN is refused by every transfer. */
    @Test
    void transferRefusedIntoFullVaultOrWithWrongPin(@TempDir Path dir) throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1111");
            g.run("key 256");
            g.registeredCard("2222");
            g.run("give minecraft:dirt 5");
            g.press("Open");
            g.pin("1111");
            // Moves the 5 dirt into vault a, which the final list shows as 1 item.
            g.clickSlot(56, "shift");
            g.run("key 256", "give minecraft:stone 1728", "use 1 64 0", "tick");
            UUID a = vault(0), b = vault(1);
            g.press("Open", 1);
            g.pin("2222");
            // These 27 menu slots hold the 1728 stone, 27 stacks of 64, and shift-clicking them
            // fills every slot of Small vault b.
            for (int slot = 56; slot <= 62; slot++) g.clickSlot(slot, "shift");
            for (int slot = 27; slot <= 46; slot++) g.clickSlot(slot, "shift");
            g.run("key 256", "use 1 64 0", "tick");

            g.press("Send");
            g.pin("9999");
            // A wrong source PIN is caught at the first step of the Send flow.
            assertTrue(String.join("\n", g.press("Send Here")).contains("[chat] Wrong source vault PIN."));
            // Cancel backs out so the flow can start again with the right PIN.
            g.press("✗ Cancel");
            g.press("Send");
            g.pin("1111");
            g.press("Send Here");
            g.press("All");
            // All of vault a is chosen, but b has no free slot, so nothing moves.
            assertTrue(String.join("\n", g.press("Transfer ▶")).contains("[chat] Nothing transferred — destination may be full."));
            // Select and transfer payloads sent directly with a wrong source PIN are refused too.
            assertTrue(send(g, new BankTransferSelectC2SPayload(a, "9999", b, new int[] {0})).contains("[chat] Wrong source vault PIN."));
            assertTrue(send(g, new BankTransferC2SPayload(a, "9999", b)).contains("[chat] Wrong source vault PIN."));
            String list = g.text("op 3", "/bank admin list");
            // Vault a still holds its dirt and b its 27 stacks, so the failed transfer lost
            // nothing.
            assertTrue(list.contains("| Small | 1 items") && list.contains("| Small | 27 items"), list);
        }
    }

    /** Medium goes to Large for a Netherite Ingot, and Large goes no further, taking nothing. */
    @Test
    void upgradeStopsAtTopTier(@TempDir Path dir) throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            UUID id = vault(0);
            // The diamond pays for Small to Medium and one ingot for Medium to Large; the spare
            // ingot shows whether the refused upgrade took anything.
            g.run("give minecraft:diamond 1", "give minecraft:netherite_ingot 2");
            g.press("Up");
            g.pin("1234");
            g.run("tick");
            g.press("Up");
            g.pin("1234");
            g.run("tick");
            // At the top tier the screen no longer offers Up.
            assertFalse(g.text("screen").contains("button \"Up\""));
            // The same upgrade sent directly is refused anyway.
            assertTrue(send(g, new BankUpgradeC2SPayload(id, "1234")).contains("[chat] Vault is already at maximum tier."));
            String inv = g.text("inv");
            // The card is now Large, and one ingot is left because the refused upgrade took
            // nothing.
            assertTrue(inv.contains("bank:bank_card_large") && inv.contains("minecraft:netherite_ingot x1"), inv);
        }
    }

    /** A card without an id gets one when listed, and an unactivated row of its own tier. */
    @Test
    void cardWithoutIdGetsOneWhenListed(@TempDir Path dir) throws Exception {
        try (TestGame g = new TestGame(dir)) {
            // A card given with no VaultId.
            g.run("give bank:bank_card_medium");
            g.openTerminal();
            assertTrue(g.text("screen").contains("text \"Unactivated Medium Card\""));
            // Listing the card wrote a VaultId onto the stack in slot 0.
            assertTrue(g.text("inv").matches("(?s).*\\[inv\\] 0: bank:bank_card_medium x1 \\{VaultId:.*"));
        }
    }

    /** The log keeps the ten newest entries, newest first, and an upgrade keeps that order. */
    @Test
    void logKeepsTenNewestFirstThroughUpgrade(@TempDir Path dir) throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            // Creation plus nine opens fill the log to ten entries.
            for (int i = 0; i < 9; i++) {
                g.press("Open");
                g.pin("1234");
                g.run("key 256", "use 1 64 0", "tick");
            }
            // The PIN screen asks for the old PIN first and then the new one.
            g.press("Pin");
            g.pin("1234");
            g.pin("4321");
            g.run("tick", "give minecraft:diamond 1");
            // The PIN change and the upgrade make twelve entries, so the creation entry and the
            // first open must drop off.
            g.press("Up");
            g.pin("4321");
            g.run("tick");
            g.press("Log");
            g.pin("4321");
            // Keeps only the log's entry lines and strips their positions, so the order can be
            // compared.
            List<String> shown = g.run("screen").stream().filter(l -> l.matches("  text \"(Upgraded|PIN|Opened|Vault created).*"))
                    .map(l -> l.replaceAll("  text \"(.*)\" at .*", "$1")).toList();
            // Newest first: the upgrade, the PIN change, then eight opens, with "Vault created"
            // gone.
            assertEquals(List.of("Upgraded to Medium", "PIN changed by Steve", "Opened by Steve", "Opened by Steve",
                    "Opened by Steve", "Opened by Steve", "Opened by Steve", "Opened by Steve", "Opened by Steve",
                    "Opened by Steve"), shown);
        }
    }
}

/*
 * Checks that the admin resetpin command lifts a PIN lockout and that the new PIN outlasts the
 * game. One game on the temp folder registers a card, locks its vault with three wrong PINs, saves
 * and resets the PIN as an operator. A second game on the same folder then opens the vault with
 * the new PIN.
 */
package com.zenvevik.command;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvevik.TestGame;
import com.zenvevik.client.ClientVaultCache;
import com.zenvevik.network.BankOpenC2SPayload;

import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.neoforged.neoforge.network.PacketDistributor;

class BankCommandTest {

    /** resetpin lifts a lock and its new PIN is saved. */
    @Test
    void resetPinLiftsLockAndIsSaved(@TempDir Path dir) throws Exception {
        // Declared outside both games so the second one can open the same vault.
        UUID id;
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1234");
            id = ClientVaultCache.vaults.get(0).vaultId();
            // Three misses in a row reach the lock; the third one's chat is read on the next line.
            for (int i = 0; i < 3; i++) PacketDistributor.sendToServer(new BankOpenC2SPayload(id, "0000"));
            assertTrue(g.text("").contains("[chat] Too many wrong attempts."));
            assertTrue(g.text("save", "op 3", "/bank admin list").contains("[chat] === Vault List (1) ==="));
            assertTrue(g.text("/bank admin resetpin Steve 7777").contains("[chat] Reset PIN for Steve"));
        }
        // The new PIN only works here if it was written to the world folder.
        try (TestGame g = new TestGame(dir)) {
            g.openTerminal();
            PacketDistributor.sendToServer(new BankOpenC2SPayload(id, "7777"));
            assertTrue(g.text("").contains("[screen] BankScreen"));
        }
    }
}

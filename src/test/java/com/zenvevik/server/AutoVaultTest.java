package com.zenvevik.server;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvevik.TestGame;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AutoVaultTest {

    /** Opens the vault in the terminal row with its PIN and returns the vault screen. */
    private static String vaultScreen(TestGame g, int row, String pin) throws Exception {
        g.run("key 256", "use 1 64 0", "tick");
        g.press("Open", row);
        g.pin(pin);
        return g.text("screen");
    }

    /** With a full inventory, a pickup tops up the partial stack in the first card's vault, then spills to the next card's. */
    @Test
    void autoPushMergesThenSpillsToNextCard(@TempDir Path dir) throws Exception {
        try (TestGame g = new TestGame(dir)) {
            g.registeredCard("1111");
            g.run("key 256");
            g.registeredCard("2222");
            g.run("key 256", "give minecraft:stone 2176");
            for (int i = 0; i < 26; i++) g.run("drop minecraft:stone 64");
            g.run("drop minecraft:dirt 60", "tick 20");
            assertTrue(g.text("drop minecraft:dirt 10", "tick 20").contains("[actionbar] [Bank] → vault: Dirt"));
            String first = vaultScreen(g, 0, "1111");
            assertTrue(first.matches("(?s).*slot 26 at \\d+,\\d+: minecraft:dirt x64.*"), first);
            assertTrue(first.matches("(?s).*slot 25 at \\d+,\\d+: minecraft:stone x64.*"), first);
            String second = vaultScreen(g, 1, "2222");
            assertTrue(second.matches("(?s).*slot 0 at \\d+,\\d+: minecraft:dirt x6\n.*"), second);
            assertTrue(second.matches("(?s).*slot 1 at \\d+,\\d+: empty.*"), second);
        }
    }
}

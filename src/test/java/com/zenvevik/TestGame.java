package com.zenvevik;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;

/**
 * The stand-in game on a world folder, driven by the player's typed lines, with the few moves
 * every job starts from.
 */
public final class TestGame implements AutoCloseable {

    public final Path world;
    private final Main game;

    public TestGame(Path folder) throws Exception {
        this.world = folder.resolve("world");
        this.game = new Main(world);
    }

    /** Runs the lines in order and returns everything the game showed for them. */
    public List<String> run(String... lines) throws Exception {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(game.run(line));
        return out;
    }

    public String text(String... lines) throws Exception {
        return String.join("\n", run(lines));
    }

    /** Clicks the nth button (from 0, top to bottom as listed) with this label on the open screen. */
    public List<String> press(String label, int nth) throws Exception {
        Matcher m = Pattern.compile("button \"" + Pattern.quote(label) + "\" at (\\d+),(\\d+)").matcher(text("screen"));
        for (int i = 0; i <= nth; i++) if (!m.find()) throw new AssertionError("No button " + label + " #" + nth);
        return run("click " + (Integer.parseInt(m.group(1)) + 2) + " " + (Integer.parseInt(m.group(2)) + 2));
    }

    public List<String> press(String label) throws Exception {
        return press(label, 0);
    }

    /** Clicks the vault screen's slot by its menu index. */
    public List<String> clickSlot(int index, String... modifiers) throws Exception {
        Matcher m = Pattern.compile("slot " + index + " at (\\d+),(\\d+)").matcher(text("screen"));
        if (!m.find()) throw new AssertionError("No slot " + index);
        return run("click " + m.group(1) + " " + m.group(2) + " " + String.join(" ", modifiers));
    }

    /** Types the PIN on the PIN screen and presses Enter. */
    public List<String> pin(String pin) throws Exception {
        return run("type " + pin, "key 257");
    }

    /** Crafts a small card from its recipe's ingredients. */
    public List<String> craftCard() throws Exception {
        return run("give minecraft:paper 3", "give minecraft:gold_ingot 2", "give minecraft:redstone 1", "craft bank:bank_card_small");
    }

    /** Places an ATM beside the player, right-clicks it and waits a tick for the vault list. */
    public List<String> openTerminal() throws Exception {
        return run("setblock 1 64 0 bank:atm", "use 1 64 0", "tick");
    }

    /** Crafts a card, opens the terminal and registers the card with the PIN. */
    public List<String> registeredCard(String pin) throws Exception {
        craftCard();
        openTerminal();
        press("Register");
        List<String> out = pin(pin);
        run("tick");
        return out;
    }

    @Override
    public void close() throws Exception {
        game.quit();
    }
}

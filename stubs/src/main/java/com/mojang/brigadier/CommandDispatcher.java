// Stand-in for the game host (not Mojang's code): the command registry and runner, written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the registered command trees and runs typed input against them, word by word. */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Each space-separated word goes one level down, to the first node there that lets the source
     * in and takes the word; the command of the node the input ends on runs.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> values = new HashMap<>();
        List<ArgumentBuilder<S, ?>> level = roots;
        Command<S> command = null;
        for (String word : input.split(" ", -1)) {
            ArgumentBuilder<S, ?> node = word.isEmpty() ? null : find(level, word, source, values);
            if (node == null) throw unknown(input);
            level = node.children();
            command = node.command();
        }
        if (command == null) throw unknown(input);
        return command.run(new CommandContext<>(source, values));
    }

    private ArgumentBuilder<S, ?> find(List<ArgumentBuilder<S, ?>> nodes, String word, S source, Map<String, Object> values) {
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (node.allows(source) && node.take(word, values)) return node;
        }
        return null;
    }

    private static CommandSyntaxException unknown(String input) {
        return new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}

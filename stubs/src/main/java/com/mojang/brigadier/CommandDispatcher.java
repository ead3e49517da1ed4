// Stand-in for the game host (not Mojang's code): the command registry and runner, written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Holds the registered command trees and runs typed input against them, word by word. */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public CommandDispatcher() {}

    // ── Registration ──

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    // ── Execution ──

    /** Matches one word per level (literals before arguments) and runs the command the input ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        Collection<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node;
        while (true) {
            node = matchChild(children, reader, source, arguments);
            if (node == null) {
                throw unknown(input);
            }
            if (!reader.canRead()) {
                break;
            }
            reader.skip();  // matchChild only stops at a space or the end
            children = node.getArguments();
        }
        if (node.getCommand() == null) {
            throw unknown(input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Returns the child that takes the word at the cursor and moves past it, or null if none does. */
    private ArgumentBuilder<S, ?> matchChild(Collection<ArgumentBuilder<S, ?>> children, StringReader reader,
                                             S source, Map<String, Object> arguments) {
        String rest = reader.getString().substring(reader.getCursor());
        int space = rest.indexOf(' ');
        String word = space < 0 ? rest : rest.substring(0, space);
        if (word.isEmpty()) {
            return null;
        }
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)
                    && child.getRequirement().test(source)) {
                advance(reader, word.length());
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && child.getRequirement().test(source)) {
                // A fresh reader over the rest stands in for rewinding when the type rejects the word.
                StringReader attempt = new StringReader(rest);
                try {
                    Object value = argument.getType().parse(attempt);
                    if (attempt.getCursor() == word.length()) {
                        arguments.put(argument.getName(), value);
                        advance(reader, word.length());
                        return child;
                    }
                } catch (CommandSyntaxException ignored) {
                    // Not this argument's word; try the next one.
                }
            }
        }
        return null;
    }

    private static void advance(StringReader reader, int count) {
        for (int i = 0; i < count; i++) {
            reader.skip();
        }
    }

    private static CommandSyntaxException unknown(String input) {
        return new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}

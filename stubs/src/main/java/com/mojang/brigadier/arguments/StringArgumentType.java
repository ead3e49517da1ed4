// Stand-in for the game host (not Mojang's code): the string argument type, written from the mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A single unquoted word, such as a player name or a PIN. */
public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {}

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    /** An empty word is rejected so a trailing space cannot satisfy a required argument. */
    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readUnquotedString();
        if (word.isEmpty()) {
            throw new CommandSyntaxException("Expected a word at position " + reader.getCursor());
        }
        return word;
    }
}

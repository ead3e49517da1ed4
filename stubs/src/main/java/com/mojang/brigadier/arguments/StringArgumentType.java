// Stand-in for the game host (not Mojang's code): the string argument type, written from the mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** A single word, such as a player name or a PIN, taken as typed. */
public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {}

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return (String) context.value(name);
    }

    @Override
    public String parse(String word) {
        return word;
    }
}

// Stand-in for the game host (not Mojang's code): an argument parser, written from the mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Turns the text at the reader's cursor into a typed value, advancing past what it used. */
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}

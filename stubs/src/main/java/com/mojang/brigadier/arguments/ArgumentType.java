// Stand-in for the game host (not Mojang's code): an argument parser, written from the mod's calls.
package com.mojang.brigadier.arguments;

/** Turns the typed word into the argument's value. */
public interface ArgumentType<T> {
    T parse(String word);
}

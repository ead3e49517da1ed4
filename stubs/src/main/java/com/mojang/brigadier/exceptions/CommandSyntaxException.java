// Stand-in for the game host (not Mojang's code): a command input error, written from the mod's calls.
package com.mojang.brigadier.exceptions;

/** Raised when typed input does not fit the command tree; checked so callers must report it. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}

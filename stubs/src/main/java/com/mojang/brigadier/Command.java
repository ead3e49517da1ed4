// Stand-in for the game host (not Mojang's code): a runnable command, written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/** What a node runs when the input ends on it; the result is the command's numeric outcome. */
@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context);
}

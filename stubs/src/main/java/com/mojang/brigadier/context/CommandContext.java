// Stand-in for the game host (not Mojang's code): what a running command sees, written from the mod's calls.
package com.mojang.brigadier.context;

import java.util.Map;

/** Carries the source and the arguments parsed on the way to the executed node. */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = Map.copyOf(arguments);
    }

    public S getSource() { return source; }

    /** Fails loudly for a name or type the command tree never declared, as that is a coding error. */
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is " + value.getClass().getSimpleName()
                    + ", not " + clazz.getSimpleName());
        }
        return clazz.cast(value);
    }
}

// Stand-in for the game host (not Mojang's code): what a running command sees, written from the mod's calls.
package com.mojang.brigadier.context;

import java.util.Map;

/** Carries the source and the values the arguments took on the way to the executed node. */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> values;

    public CommandContext(S source, Map<String, Object> values) {
        this.source = source;
        this.values = values;
    }

    public S getSource() { return source; }

    /** The value the named argument took on the way here. */
    public Object value(String name) { return values.get(name); }
}

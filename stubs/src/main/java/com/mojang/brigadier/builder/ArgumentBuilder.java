// Stand-in for the game host (not Mojang's code): base of the command tree builders, written from the mod's calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** A tree node under construction; the builders themselves serve as the dispatcher's tree. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return self();
    }

    /** A node whose requirement fails is invisible to that source, children included. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return self();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return self();
    }

    // ── For the dispatcher ──

    public List<ArgumentBuilder<S, ?>> children() { return children; }

    public boolean allows(S source) { return requirement.test(source); }

    public Command<S> command() { return command; }

    /** Whether this node takes the typed word; an argument node keeps its value under its name. */
    public abstract boolean take(String word, Map<String, Object> values);

    /** The setters chain on the concrete builder type. */
    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }
}

// Stand-in for the game host (not Mojang's code): base of the command tree builders, written from the mod's calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/** A tree node under construction; the builders themselves serve as the dispatcher's tree. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    /** A node whose requirement fails is invisible to that source, children included. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    // ── Read access for the dispatcher ──

    public Collection<ArgumentBuilder<S, ?>> getArguments() { return Collections.unmodifiableList(arguments); }

    public Predicate<S> getRequirement() { return requirement; }

    public Command<S> getCommand() { return command; }

    /** Lets the shared setters return the concrete builder type for chaining. */
    protected abstract T getThis();
}

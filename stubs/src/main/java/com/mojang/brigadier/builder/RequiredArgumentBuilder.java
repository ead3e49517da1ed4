// Stand-in for the game host (not Mojang's code): a typed argument node, written from the mod's calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

/** Matches any word its type can parse and stores the value under its name. */
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public String getName() { return name; }

    public ArgumentType<T> getType() { return type; }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() { return this; }
}

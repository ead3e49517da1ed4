// Stand-in for the game host (not Mojang's code): a typed argument node, written from the mod's calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Map;

/** Takes any word and stores its type's value for it under the argument's name. */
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

    @Override
    public boolean take(String word, Map<String, Object> values) {
        values.put(name, type.parse(word));
        return true;
    }
}

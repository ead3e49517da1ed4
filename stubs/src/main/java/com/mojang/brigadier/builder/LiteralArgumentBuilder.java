// Stand-in for the game host (not Mojang's code): a fixed-word command node, written from the mod's calls.
package com.mojang.brigadier.builder;

import java.util.Map;

/** Takes only its exact word, e.g. "bank" or "admin". */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String word;

    private LiteralArgumentBuilder(String word) {
        this.word = word;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public boolean take(String typed, Map<String, Object> values) { return typed.equals(word); }
}

// Stand-in for the game host (not Mojang's code): a fixed-word command node, written from the mod's calls.
package com.mojang.brigadier.builder;

/** Matches only its exact word, e.g. "bank" or "admin". */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public String getLiteral() { return literal; }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }
}

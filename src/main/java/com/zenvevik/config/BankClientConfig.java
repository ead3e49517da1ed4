/*
 * Builds a client config spec with two boolean options, autoPull and autoPush, both defaulting to
 * true.
 */
package com.zenvevik.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Per-player client-side preferences.
 * Values are sent to the server via BankPrefsC2SPayload on login.
 */
public final class BankClientConfig {

    public static final ModConfigSpec.BooleanValue AUTO_PULL;
    public static final ModConfigSpec.BooleanValue AUTO_PUSH;

    public static final ModConfigSpec SPEC;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // push and pop group both entries under an inventory section, so the keys become
        // inventory.autoPull and inventory.autoPush.
        b.push("inventory");
        AUTO_PULL = b
                .comment("Pull items from your vault when a hotbar slot empties (card must be in inventory)")
                .define("autoPull", true);
        AUTO_PUSH = b
                .comment("Deposit nearby items into your vault when your inventory is full (card must be in inventory)")
                .define("autoPush", true);
        b.pop();

        // SPEC is built only after both values are defined, so it contains both of them.
        SPEC = b.build();
    }

    private BankClientConfig() {}
}

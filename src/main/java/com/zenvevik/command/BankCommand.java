/*
 * Builds a command tree under the bank literal with an admin branch that needs permission level 3,
 * whose three leaves each call a private handler. Every handler first fetches the world's
 * BankSavedData from the server and then reads or changes its vaults. resetpin changes one vault
 * found by owner name, wipe deletes every vault whose owner name matches, and list prints one line
 * per vault. Each handler's int return becomes the command's result count.
 */
package com.zenvevik.command;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.util.PinHasher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Registers the /bank admin command tree.
 * Registered via RegisterCommandsEvent — requires OP level 3.
 *
 * Commands:
 *   /bank admin resetpin <player> <newpin>  — rehash the new PIN with the existing salt
 *   /bank admin wipe <player>               — delete all vaults for that player
 *   /bank admin list                        — print all vaults (id, name, tier, items)
 */
public final class BankCommand {

    private BankCommand() {}

    /**
     * The requires check sits on the admin node, so it covers all three subcommands at once, and a
     * source below level 3 cannot run any of them. The arguments use word(), so each is read as a
     * single unquoted token.
     */
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("bank")
                        .then(Commands.literal("admin")
                                .requires(s -> s.hasPermission(3))

                                // /bank admin resetpin <player> <newpin>
                                .then(Commands.literal("resetpin")
                                        .then(Commands.argument("targetName", StringArgumentType.word())
                                                .then(Commands.argument("newpin", StringArgumentType.word())
                                                        .executes(ctx -> adminResetPin(
                                                                ctx.getSource(),
                                                                StringArgumentType.getString(ctx, "targetName"),
                                                                StringArgumentType.getString(ctx, "newpin")
                                                        ))
                                                )
                                        )
                                )

                                // /bank admin wipe <player>
                                .then(Commands.literal("wipe")
                                        .then(Commands.argument("targetName", StringArgumentType.word())
                                                .executes(ctx -> adminWipe(
                                                        ctx.getSource(),
                                                        StringArgumentType.getString(ctx, "targetName")
                                                ))
                                        )
                                )

                                // /bank admin list
                                .then(Commands.literal("list")
                                        .executes(ctx -> adminList(ctx.getSource()))
                                )
                        )
        );
    }

    // ── Sub-command implementations ───────────────────────────────────────

    private static int adminResetPin(CommandSourceStack source, String targetName,
                                     String newPin) {
        BankSavedData data = BankSavedData.get(source.getServer());
        // Only one vault is changed: getByName returns the first case-insensitive owner-name match
        // in the map's iteration order, even if the player owns several vaults.
        CardAccount account = data.getByName(targetName);
        if (account == null) {
            source.sendFailure(Component.literal("No vault found for: " + targetName));
            return 0;
        }
        // The new PIN is hashed with the account's existing salt, so the stored salt stays as it
        // is and only pinHash is replaced.
        String newHash = PinHasher.hash(newPin, account.pinSalt());
        account.setPinHash(newHash);
        // Clears both the failed-attempt counter and any active lock, so the new PIN can be tried
        // at once.
        account.resetFailedAttempts();
        // The setters above only change fields in CardAccount, and marking the data dirty is what
        // gets them written when the world saves.
        data.markDirty();
        // Passing true lets the success message also be relayed to other operators.
        source.sendSuccess(() -> Component.literal("§aReset PIN for " + targetName), true);
        return 1;
    }

    private static int adminWipe(CommandSourceStack source, String targetName) {
        BankSavedData data = BankSavedData.get(source.getServer());
        // Matches are collected into a separate list first because getAllVaults returns the live
        // values view of the map that removeVault changes.
        List<CardAccount> toRemove = data.getAllVaults().stream()
                .filter(a -> a.ownerName().equalsIgnoreCase(targetName))
                .collect(Collectors.toList());
        toRemove.forEach(a -> data.removeVault(a.vaultId()));
        int count = toRemove.size();
        source.sendSuccess(() -> Component.literal("§aWiped " + count + " vault(s) for " + targetName), true);
        // An unknown name removes nothing and still reports success with a count of 0.
        return count;
    }

    private static int adminList(CommandSourceStack source) {
        BankSavedData data = BankSavedData.get(source.getServer());
        Collection<CardAccount> vaults = data.getAllVaults();
        source.sendSuccess(() -> Component.literal("§6=== Vault List (" + vaults.size() + ") ==="), false);
        for (CardAccount a : vaults) {
            // Counts occupied slots, not items: a vault holding a single stack of 64 reports 1.
            long items = a.contents().stream().filter(s -> !s.isEmpty()).count();
            // substring(0, 8) keeps the first eight characters of the UUID text, for example
            // 123e4567 from 123e4567-e89b-..., and the § codes set the text colours.
            source.sendSuccess(() -> Component.literal(
                    "§f" + a.vaultId().toString().substring(0, 8) + "... §7| §e" + a.ownerName()
                            + " §7| §b" + a.tier().label
                            + " §7| §a" + items + " items"), false);
        }
        return vaults.size();
    }
}

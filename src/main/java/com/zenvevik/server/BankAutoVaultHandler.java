/*
 * Runs two per-player server-tick features, each switched on by that player's preferences in
 * BankPrefsHandler. Auto-pull compares the hotbar every four ticks with the copy saved at the
 * previous check. When a slot has gone from filled to empty, it moves a stack of the same item out
 * of a vault linked to one of the player's registered cards. Auto-push, every twenty ticks, sends
 * nearby dropped items into those vaults, but only when the inventory cannot take them. The hotbar
 * snapshot and the player's preference entry are both removed at logout.
 */
package com.zenvevik.server;

import com.zenvevik.data.BankSavedData;
import com.zenvevik.data.CardAccount;
import com.zenvevik.network.BankPrefsHandler;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class BankAutoVaultHandler {

    private BankAutoVaultHandler() {}

    /** 이전 tick의 핫바 스냅샷: playerUUID → ItemStack[] (9슬롯) */
    private static final Map<UUID, ItemStack[]> prevHotbar = new ConcurrentHashMap<>();

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // tickCount is counted per player, so the 4- and 20-tick checks of different players can
        // fall on different server ticks.
        int tick = player.tickCount;

        // ── 자동 인출 (4tick마다 검사) ────────────────────────────────
        if (BankPrefsHandler.autoPull(player.getUUID()) && tick % 4 == 0) {
            UUID uuid = player.getUUID();
            // prev is null on the first check after login or after enabling, so that check only
            // stores a snapshot.
            ItemStack[] prev = prevHotbar.get(uuid);
            ItemStack[] curr = hotbarSnapshot(player);

            if (prev != null) {
                for (int i = 0; i < 9; i++) {
                    // Example: slot 3 held 16 torches at the last check and is empty now, so
                    // torches become the target.
                    if (!prev[i].isEmpty() && curr[i].isEmpty()) {
                        Item target = prev[i].getItem();
                        if (refillFromVault(player, i, target)) {
                            // After a refill the snapshot takes the refilled stack, so the next
                            // check does not see the slot as newly emptied.
                            curr[i] = player.getInventory().getItem(i).copy();
                        }
                    }
                }
            }
            // Stored on every check, refill or not, so each comparison covers only the last four
            // ticks.
            prevHotbar.put(uuid, curr);
        }

        // ── 자동 저장 (20tick마다 주변 아이템 검사) ────────────────────
        if (BankPrefsHandler.autoPush(player.getUUID()) && tick % 20 == 0) {
            // Looks at item entities within 1.5 blocks sideways and 0.5 blocks vertically of the
            // player's bounding box.
            AABB pickup = player.getBoundingBox().inflate(1.5, 0.5, 1.5);
            List<ItemEntity> nearby = player.level().getEntitiesOfClass(ItemEntity.class, pickup);

            for (ItemEntity ie : nearby) {
                if (ie.isRemoved()) continue;
                ItemStack stack = ie.getItem();
                if (stack.isEmpty()) continue;

                // 인벤토리에 빈 공간이 없을 때만 금고로 저장
                boolean hasSpace = player.getInventory().getFreeSlot() != -1
                    || player.getInventory().getSlotWithRemainingSpace(stack) != -1;
                // Skips the item when any slot is free or a partial stack can take it, so the
                // vault only receives items the inventory could not hold.
                if (hasSpace) continue;

                // Deposits a copy and measures the difference: for an entity of 40 with 30
                // absorbed, work ends at 10, so 30 are removed and the entity stays with 10; it is
                // discarded only when all of it went in.
                ItemStack work = stack.copy();
                if (depositToVault(player, work)) {
                    String name = stack.getHoverName().getString();
                    int deposited = stack.getCount() - work.getCount();
                    stack.shrink(deposited);
                    if (stack.isEmpty()) ie.discard();
                    player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.3f, 1.5f);
                    // The true flag shows the message on the action bar rather than in chat.
                    player.displayClientMessage(
                        Component.literal("§8[Bank] §7→ vault: §e" + name),
                        true);
                }
            }
        }
    }

    /**
     * Clears the player's snapshot and cached preferences, so a rejoin starts with no previous
     * hotbar.
     */
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID id = event.getEntity().getUUID();
        prevHotbar.remove(id);
        BankPrefsHandler.PLAYER_PREFS.remove(id);
    }

    // ── 핫바 스냅샷 ────────────────────────────────────────────────────────

    private static ItemStack[] hotbarSnapshot(ServerPlayer player) {
        ItemStack[] snap = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            snap[i] = player.getInventory().getItem(i).copy();
        }
        return snap;
    }

    // ── 금고 → 인벤토리 인출 ─────────────────────────────────────────────

    private static boolean refillFromVault(ServerPlayer player, int slot, Item target) {
        // Walks the main inventory for registered cards and moves the first vault stack of the
        // target item, whole and whatever its count or components, into the emptied slot; returns
        // false when no linked vault holds the item.
        BankSavedData data = BankSavedData.get(player.getServer());
        for (ItemStack card : player.getInventory().items) {
            UUID vid = vaultId(card);
            if (vid == null) continue;
            CardAccount account = data.getByVaultId(vid);
            if (account == null) continue;

            var contents = account.contents();
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).is(target)) {
                    player.getInventory().setItem(slot, contents.get(i).copy());
                    // The vault slot is emptied and the data marked dirty so the removal is saved.
                    contents.set(i, ItemStack.EMPTY);
                    data.markDirty();
                    return true;
                }
            }
        }
        return false;
    }

    // ── 인벤토리 → 금고 저장 ─────────────────────────────────────────────

    static boolean depositToVault(ServerPlayer player, ItemStack toDeposit) {
        // Returns true if any part went in; the caller reads the leftover count from toDeposit,
        // which is shrunk in place.
        if (toDeposit.isEmpty()) return false;
        BankSavedData data = BankSavedData.get(player.getServer());
        boolean any = false;
        for (ItemStack card : player.getInventory().items) {
            UUID vid = vaultId(card);
            if (vid == null) continue;
            CardAccount account = data.getByVaultId(vid);
            if (account == null) continue;

            var contents = account.contents();
            // The first pass tops up stacks with the same item and components to their max size:
            // 20 items of a 64-stack item onto a vault stack of 50 add 14 and leave 6.
            for (ItemStack stack : contents) {
                if (toDeposit.isEmpty()) break;
                if (!stack.isEmpty() && ItemStack.isSameItemSameComponents(stack, toDeposit)) {
                    int space = stack.getMaxStackSize() - stack.getCount();
                    int add = Math.min(space, toDeposit.getCount());
                    if (add > 0) { stack.grow(add); toDeposit.shrink(add); any = true; }
                }
            }
            if (!toDeposit.isEmpty()) {
                // The second pass puts the whole remainder in the first empty slot; emptying
                // toDeposit ends the loop.
                for (int i = 0; i < contents.size() && !toDeposit.isEmpty(); i++) {
                    if (contents.get(i).isEmpty()) {
                        contents.set(i, toDeposit.copy());
                        toDeposit.setCount(0);
                        any = true;
                    }
                }
            }
            // Move on to the next card only while something is left to deposit
            if (toDeposit.isEmpty()) break;
        }
        // Marked dirty once, after all cards, and only when something moved.
        if (any) data.markDirty();
        return any;
    }

    /**
     * Returns a vault id for any stack whose custom data has VaultId and Registered set to true;
     * empty stacks and unregistered cards give null, which callers skip.
     */
    private static UUID vaultId(ItemStack stack) {
        if (stack.isEmpty()) return null;
        CompoundTag ct = stack.getOrDefault(
            DataComponents.CUSTOM_DATA,
            CustomData.EMPTY).copyTag();
        return (ct.hasUUID("VaultId") && ct.getBoolean("Registered")) ? ct.getUUID("VaultId") : null;
    }
}

package com.zenvevik.data;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server-side SavedData that holds every vault account for the world.
 * Stored in the overworld's DataStorage under "bank_vaults".
 */
public final class BankSavedData extends SavedData {

    /**
     * This is the save file name; changing it makes existing worlds load with no vaults.
     */
    private static final String DATA_ID = "bank_vaults";

    private final Map<UUID, CardAccount> vaults = new HashMap<>();

    // ── Static accessor ───────────────────────────────────────────────────

    public static BankSavedData get(MinecraftServer server) {
        // Use overworld data storage so it persists world-wide (not per-dimension)
        return server.overworld()
                .getDataStorage()
                .computeIfAbsent(new SavedData.Factory<>(
                        BankSavedData::new,
                        BankSavedData::load,
                        null   // DataFixTypes: null = no automatic fix-up
                ), DATA_ID);
    }

    // ── SavedData IO ──────────────────────────────────────────────────────

    private static BankSavedData load(CompoundTag tag, HolderLookup.Provider provider) {
        BankSavedData data = new BankSavedData();
        // A missing or wrongly typed "Vaults" entry yields an empty list, so the world loads with
        // no vaults rather than failing.
        ListTag list = tag.getList("Vaults", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CardAccount account = CardAccount.load(list.getCompound(i), provider);
            // If two entries share a vaultId, the later one replaces the earlier.
            data.vaults.put(account.vaultId(), account);
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        ListTag list = new ListTag();
        for (CardAccount account : vaults.values()) {
            list.add(account.save(provider));
        }
        tag.put("Vaults", list);
        return tag;
    }

    // ── API — keyed by vaultUuid ──────────────────────────────────────────

    /** Return the account for a vault, or null if not found. */
    @Nullable
    public CardAccount getByVaultId(UUID vaultId) {
        return vaults.get(vaultId);
    }

    /**
     * Compat shim: checks whether a vault is keyed by this uuid.
     * Only matches entries where vaultId == ownerUuid.
     */
    public boolean existsByOwnerUuid(UUID uuid) {
        // Vaults created with a separate vaultId are never found here; use getAllByOwner for
        // those.
        return vaults.containsKey(uuid);
    }

    /** Returns the vault whose id matches the given uuid (legacy entries use vaultId == ownerUuid). */
    @Nullable
    public CardAccount getByOwnerUuid(UUID uuid) {
        return vaults.get(uuid);
    }

    @Nullable
    public CardAccount getByName(String name) {
        // Linear scan, case-insensitive. With several vaults per owner the result depends on hash
        // order.
        for (CardAccount a : vaults.values()) {
            if (a.ownerName().equalsIgnoreCase(name)) return a;
        }
        return null;
    }

    /** Return all vaults owned by this player. */
    public List<CardAccount> getAllByOwner(UUID playerUuid) {
        // Returns a new list, empty when the player owns nothing.
        return vaults.values().stream()
                .filter(a -> a.ownerUuid().equals(playerUuid))
                .collect(Collectors.toList());
    }

    /** All vaults (for /bank admin list and wipe). */
    public Collection<CardAccount> getAllVaults() {
        // Live view of the map: removing vaults while iterating it throws, which is why wipe
        // copies its matches first.
        return vaults.values();
    }

    /** Check if a vault with the given id exists. */
    public boolean existsByVaultId(UUID vaultId) {
        return vaults.containsKey(vaultId);
    }

    /**
     * A vault with the same id is replaced, not duplicated.
     */
    public void put(CardAccount account) {
        vaults.put(account.vaultId(), account);
        setDirty();
    }

    public void removeVault(UUID vaultId) {
        vaults.remove(vaultId);
        setDirty();
    }

    /**
     * For callers that mutate a CardAccount in place, which the map cannot detect.
     */
    public void markDirty() {
        setDirty();
    }
}

package com.zenvevik.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

/**
 * Holds the full state for one player's bank vault.
 *
 * Mutable fields (items, failed-attempt counter, lock timestamp) are
 * mutated in-place by the server; callers must mark the owning
 * BankSavedData dirty after any mutation.
 */
public final class CardAccount {

    /**
     * Three failures in a row lock the vault for 60 000 ms.
     */
    public static final int  MAX_FAILED_ATTEMPTS  = 3;
    public static final long LOCK_DURATION_MILLIS = 60_000L; // 60 seconds

    // ── Immutable identity ────────────────────────────────────────────────

    private final UUID   vaultId;     // card/vault identity — may differ from ownerUuid
    private final UUID   ownerUuid;
    private       String ownerName;   // updated via setOwnerName
    private final Tier   tier;
    private final String pinSalt;
    private       String pinHash;      // updated via setPinHash

    // ── Storage ───────────────────────────────────────────────────────────

    private final NonNullList<ItemStack> contents;

    // ── Mutable auth state ────────────────────────────────────────────────

    private int  failedAttempts;
    /**
     * 0 means unlocked, since any real current time is later.
     */
    private long lockedUntilEpochMillis;

    // ── Optional metadata ─────────────────────────────────────────────────

    /** Custom display name for the vault. Empty = use default. */
    private String displayName = "";

    /** Epoch-millis of the most recent recorded access. 0 if never. */
    private long lastAccessedEpochMillis = 0L;

    /** Last 10 transaction log lines, newest first. Persisted in world save NBT. */
    private final List<String> txLog = new ArrayList<>();

    // ── Constructor for a brand-new vault ────────────────────────────────

    /** 4-arg constructor for backward compatibility — vaultId == ownerUuid. */
    public CardAccount(UUID ownerUuid, String ownerName, String pinSalt, String pinHash) {
        // Vaults from this constructor are keyed by the owner's uuid, so getByOwnerUuid and
        // existsByOwnerUuid find them; other vaults are not found that way.
        this(ownerUuid, ownerUuid, ownerName, Tier.SMALL, pinSalt, pinHash);
    }

    public CardAccount(UUID vaultId, UUID ownerUuid, String ownerName, Tier tier,
                       String pinSalt, String pinHash) {
        this.vaultId         = vaultId;
        this.ownerUuid       = ownerUuid;
        this.ownerName       = ownerName;
        this.tier            = tier;
        this.pinSalt         = pinSalt;
        this.pinHash         = pinHash;
        // Slot count is fixed by tier at creation, e.g. 27 for SMALL.
        this.contents        = NonNullList.withSize(tier.slots, ItemStack.EMPTY);
    }

    // ── Full constructor used for deserialization ─────────────────────────

    private CardAccount(UUID vaultId, UUID ownerUuid, String ownerName, Tier tier,
                        String pinSalt, String pinHash,
                        NonNullList<ItemStack> contents,
                        int failedAttempts, long lockedUntilEpochMillis) {
        this.vaultId              = vaultId;
        this.ownerUuid            = ownerUuid;
        this.ownerName            = ownerName;
        this.tier                 = tier;
        this.pinSalt              = pinSalt;
        this.pinHash              = pinHash;
        this.contents             = contents;
        this.failedAttempts       = failedAttempts;
        this.lockedUntilEpochMillis = lockedUntilEpochMillis;
    }

    // ── Accessors ─────────────────────────────────────────────────────────

    /** Unique card/vault identity. */
    public UUID     vaultId()    { return vaultId; }
    /** Creator identity. */
    public UUID     ownerUuid()  { return ownerUuid; }
    /** Cached name of the owning player. */
    public String   ownerName()  { return ownerName; }
    public Tier     tier()       { return tier; }
    public String   pinSalt()    { return pinSalt; }
    public String   pinHash()    { return pinHash; }
    public String   displayName()           { return displayName; }
    public long     lastAccessedEpochMillis() { return lastAccessedEpochMillis; }
    public List<String> txLog()             { return txLog; }

    /**
     * Human-readable vault label.
     * If a custom displayName is set, use it; otherwise default to "{owner}'s {Tier} Vault".
     */
    public String label() {
        return displayName.isEmpty() ? ownerName + "'s " + tier.label + " Vault" : displayName;
    }

    // ── Metadata mutators ─────────────────────────────────────────────────

    /** Update the cached player name. */
    public void setOwnerName(String name) { this.ownerName = name; }
    /** Replace the PIN hash. */
    public void setPinHash(String hash)   { this.pinHash = hash; }
    /** Set a custom vault display name; empty string or null reverts to default format. */
    public void setDisplayName(String name)          { this.displayName = name == null ? "" : name; }
    /** Record the given time as the last access. */
    public void touchAccess(long epochMillis)        { this.lastAccessedEpochMillis = epochMillis; }
    /** Prepend a new log line, capping at 10 entries (oldest dropped). */
    public void addTxLog(String line) {
        // Inserting at index 0 keeps newest first; the 11th entry pushes the oldest out.
        txLog.add(0, line);
        while (txLog.size() > 10) txLog.remove(txLog.size() - 1);
    }

    public NonNullList<ItemStack> contents() { return contents; }

    public int  failedAttempts()  { return failedAttempts; }
    /**
     * Strict comparison: at exactly lockedUntilEpochMillis the vault is already unlocked.
     */
    public boolean isLocked(long nowMillis) { return nowMillis < lockedUntilEpochMillis; }
    public long lockSecondsRemaining(long nowMillis) {
        // Integer division truncates: 1 500 ms left gives 1, 999 ms gives 0 while isLocked is
        // still true. The max clamps an expired lock to 0.
        return Math.max(0, (lockedUntilEpochMillis - nowMillis) / 1000);
    }

    // ── Auth helpers ──────────────────────────────────────────────────────

    /**
     * Increment failed-attempt counter. Reaching MAX_FAILED_ATTEMPTS locks the
     * account for LOCK_DURATION_MILLIS and resets the counter.
     */
    public void registerFailedAttempt(long nowMillis) {
        // This does not check isLocked. With MAX 3: failures 1 and 2 only count; the third sets
        // the lock to now + 60 000 and drops the counter back to 0.
        failedAttempts++;
        if (failedAttempts >= MAX_FAILED_ATTEMPTS) {
            lockedUntilEpochMillis = nowMillis + LOCK_DURATION_MILLIS;
            failedAttempts = 0; // reset counter; lock prevents further attempts
        }
    }

    /** Clears failed attempts and any active lock. */
    public void resetFailedAttempts() {
        failedAttempts          = 0;
        lockedUntilEpochMillis  = 0L;
    }

    // ── NBT serialisation ─────────────────────────────────────────────────

    public CompoundTag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();

        tag.putUUID("VaultId",   vaultId);
        tag.putUUID("OwnerUuid", ownerUuid);
        tag.putString("OwnerName", ownerName);
        // The tier is stored by ordinal, so reordering Tier constants changes the tier of every
        // saved vault.
        tag.putInt("Tier",           tier.ordinal());
        tag.putString("Salt",        pinSalt);
        tag.putString("Hash",        pinHash);
        tag.putInt("FailedAttempts", failedAttempts);
        tag.putLong("LockedUntil",   lockedUntilEpochMillis);

        CompoundTag items = new CompoundTag();
        // Only non-empty slots are written, each with its slot index.
        ContainerHelper.saveAllItems(items, contents, registries);
        tag.put("Items", items);

        // Optional metadata
        tag.putString("DisplayName",   displayName);
        tag.putLong("LastAccessed",    lastAccessedEpochMillis);

        ListTag logTag = new ListTag();
        for (String line : txLog) logTag.add(StringTag.valueOf(line));
        tag.put("TxLog", logTag);

        return tag;
    }

    public static CardAccount load(CompoundTag tag, HolderLookup.Provider registries) {
        UUID ownerUuid = tag.getUUID("OwnerUuid");
        // Use vaultId if present, fall back to ownerUuid for old saves.
        UUID vaultId = tag.hasUUID("VaultId") ? tag.getUUID("VaultId") : ownerUuid;
        String name    = tag.getString("OwnerName");
        // An unknown ordinal falls back to SMALL, and the vault loads with SMALL's slot count.
        Tier tier      = Tier.byOrdinal(tag.getInt("Tier"));
        String salt    = tag.getString("Salt");
        String hash    = tag.getString("Hash");
        // Missing keys read as 0, so saves without lock data load unlocked with no failures.
        int failed     = tag.getInt("FailedAttempts");
        long locked    = tag.getLong("LockedUntil");

        // Contents are sized from the tier before loading; stored slots whose index is outside
        // that size are not loaded.
        NonNullList<ItemStack> contents = NonNullList.withSize(tier.slots, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag.getCompound("Items"), contents, registries);

        CardAccount acct = new CardAccount(vaultId, ownerUuid, name, tier, salt, hash, contents, failed, locked);

        // Optional metadata — tolerate missing fields from older saves
        if (tag.contains("DisplayName"))
            acct.displayName = tag.getString("DisplayName");
        // Guarded reads keep the field defaults for saves written before these keys existed.
        if (tag.contains("LastAccessed"))
            acct.lastAccessedEpochMillis = tag.getLong("LastAccessed");
        if (tag.contains("TxLog")) {
            // Entries of any other type give an empty list, leaving the log empty.
            ListTag logTag = tag.getList("TxLog", Tag.TAG_STRING);
            for (int i = 0; i < logTag.size(); i++)
                acct.txLog.add(logTag.getString(i));
        }

        return acct;
    }
}

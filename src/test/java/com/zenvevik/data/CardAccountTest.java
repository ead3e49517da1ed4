package com.zenvevik.data;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvevik.util.PinHasher;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class CardAccountTest {

    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};

    /** Two misses only count; the third locks for exactly 60 s and clears the count. */
    @Test
    void thirdWrongPinLocksForSixtySeconds() {
        CardAccount a = new CardAccount(UUID.randomUUID(), "Steve", "salt", "hash");
        a.registerFailedAttempt(1_000);
        a.registerFailedAttempt(2_000);
        assertEquals(2, a.failedAttempts());
        assertFalse(a.isLocked(2_000));
        a.registerFailedAttempt(5_000);
        assertEquals(0, a.failedAttempts());
        assertTrue(a.isLocked(5_000));
        assertTrue(a.isLocked(64_999));
        assertEquals(60, a.lockSecondsRemaining(5_000));
        assertFalse(a.isLocked(65_000));
        assertEquals(0, a.lockSecondsRemaining(90_000));
    }

    /** A save keeps items, owner, name, PIN, log (newest first), failed count and lock. */
    @Test
    void accountSurvivesSaveAndLoad() {
        UUID vault = UUID.randomUUID(), owner = UUID.randomUUID();
        String salt = PinHasher.newSalt();
        CardAccount a = new CardAccount(vault, owner, "Steve", Tier.MEDIUM, salt, PinHasher.hash("4321", salt));
        a.contents().set(40, new ItemStack(Items.DIAMOND, 7));
        a.setDisplayName("Savings");
        a.addTxLog("first");
        a.addTxLog("second");
        for (int i = 0; i < 4; i++) a.registerFailedAttempt(10_000);

        CardAccount b = CardAccount.load(a.save(REGISTRIES), REGISTRIES);
        assertEquals(vault, b.vaultId());
        assertEquals(owner, b.ownerUuid());
        assertEquals(Tier.MEDIUM, b.tier());
        assertEquals(54, b.contents().size());
        assertEquals("minecraft:diamond x7", b.contents().get(40).toString());
        assertEquals("Savings", b.label());
        assertTrue(PinHasher.matches("4321", b.pinSalt(), b.pinHash()));
        assertEquals(List.of("second", "first"), b.txLog());
        assertEquals(1, b.failedAttempts());
        assertTrue(b.isLocked(69_999));
        assertFalse(b.isLocked(70_000));
    }

    /** A tier number no Tier has loads as a Small vault with its items in range kept. */
    @Test
    void unknownTierInSaveLoadsAsSmall() {
        CardAccount a = new CardAccount(UUID.randomUUID(), UUID.randomUUID(), "Steve", Tier.LARGE, "s", "h");
        a.contents().set(3, new ItemStack(Items.DIRT, 5));
        for (int tier : new int[] {3, -1}) {
            CompoundTag tag = a.save(REGISTRIES);
            tag.putInt("Tier", tier);
            CardAccount b = CardAccount.load(tag, REGISTRIES);
            assertEquals(Tier.SMALL, b.tier());
            assertEquals(27, b.contents().size());
            assertEquals("minecraft:dirt x5", b.contents().get(3).toString());
        }
    }
}

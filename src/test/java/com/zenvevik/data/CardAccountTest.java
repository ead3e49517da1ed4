/*
 * Checks that loading a CardAccount copes with a tier number that no Tier has. A Large account
 * with dirt in slot 3 is saved, and its Tier entry is overwritten. The loaded copy must be Small
 * with 27 slots and must keep that stack.
 */
package com.zenvevik.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class CardAccountTest {

    /**
     * Passed through save and load; it overrides nothing.
     */
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};

    /** A tier number no Tier has loads as a Small vault with its items in range kept. */
    @Test
    void unknownTierInSaveLoadsAsSmall() {
        CardAccount a = new CardAccount(UUID.randomUUID(), UUID.randomUUID(), "Steve", Tier.LARGE, "s", "h");
        a.contents().set(3, new ItemStack(Items.DIRT, 5));
        CompoundTag tag = a.save(REGISTRIES);
        // Overwritten after saving, so only the loader meets the bad number.
        tag.putInt("Tier", 3);
        CardAccount b = CardAccount.load(tag, REGISTRIES);
        assertEquals(Tier.SMALL, b.tier());
        assertEquals(27, b.contents().size());
        assertEquals("minecraft:dirt x5", b.contents().get(3).toString());
    }
}

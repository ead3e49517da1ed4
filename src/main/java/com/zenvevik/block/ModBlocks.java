/*
 * Holds the deferred block register under the mod's id; the ATM block declared here only exists
 * once the register has been attached to the mod bus.
 */
package com.zenvevik.block;

import com.zenvevik.ItemBankMod;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(BuiltInRegistries.BLOCK, ItemBankMod.MOD_ID);

    public static final DeferredHolder<Block, AtmBlock> ATM =
            BLOCKS.register("atm", AtmBlock::new);

    private ModBlocks() {}
}

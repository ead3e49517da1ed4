package com.zenvevik.client;

import com.zenvevik.network.BankListS2CPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side cache of the player's vault list.
 * Populated from BankListS2CPayload.
 */
public final class ClientVaultCache {

    private ClientVaultCache() {}

    /** List of vaults belonging to the local player. Empty until BankListS2CPayload arrives. */
    public static volatile List<BankListS2CPayload.VaultInfo> vaults = new ArrayList<>();

    /** True once the server has sent us a list at least once. */
    public static volatile boolean loaded = false;

    /**
     * The incoming list is copied and the reference swapped, so a reader holding the old list
     * never sees it change. vaults is written before loaded, so a reader that sees loaded true
     * also sees the new list.
     */
    public static void onList(BankListS2CPayload payload) {
        vaults = new ArrayList<>(payload.vaults());
        loaded = true;
    }

    /** Clears the cache so stale data is not shown. */
    public static void reset() {
        vaults = new ArrayList<>();
        loaded = false;
    }
}

// Stand-in for the game host (not Mojang's code): what a use or click did.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS;

    /** SUCCESS on the client, CONSUME on the server, as the game answers a handled use. */
    public static InteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}

// Stand-in for the game host (not Mojang's code): an interaction result with the stack it leaves in hand.
package net.minecraft.world;

/** Only the result is kept: the launcher prints it, and nothing reads the stack back. */
public final class InteractionResultHolder<T> {
    private final InteractionResult result;

    private InteractionResultHolder(InteractionResult result) {
        this.result = result;
    }

    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean clientSide) {
        return new InteractionResultHolder<>(InteractionResult.sidedSuccess(clientSide));
    }

    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(InteractionResult.PASS); }

    public InteractionResult getResult() { return result; }
}

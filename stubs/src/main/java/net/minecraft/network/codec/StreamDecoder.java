// Stand-in for the game host (not Mojang's code): reads a value from a buffer.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buffer);
}

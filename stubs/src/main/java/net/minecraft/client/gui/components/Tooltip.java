// Stand-in for the game host (not Mojang's code): hover text for a widget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public final class Tooltip {
    private Tooltip() {}

    /** The stand-in's screens are read, not hovered, so the text is not kept. */
    public static Tooltip create(Component message) { return new Tooltip(); }
}

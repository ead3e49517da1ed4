// Stand-in for the game host (not Mojang's code): whether advanced tooltips are on (never, here).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}

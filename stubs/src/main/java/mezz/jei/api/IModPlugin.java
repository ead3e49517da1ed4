// Stand-in for the game host (not JEI's code): a mod's plugin for the recipe viewer.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void registerRecipes(IRecipeRegistration registration) {}
}

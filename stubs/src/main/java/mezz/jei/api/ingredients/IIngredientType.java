// Stand-in for the game host (not JEI's code): a kind of ingredient.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}

// Stand-in for the game host (not JEI's code): a kind of ingredient.
package mezz.jei.api.ingredients;

/** Only names the kind; the stand-in's one kind is the item stack. */
public interface IIngredientType<T> {}

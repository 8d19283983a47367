// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
    private final ItemStack result;
    private String[] rows;
    private final Map<Character, Material> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(ItemStack result) {
        this.result = result;
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    /**
     * Returns the stored stack itself, where Bukkit returns a copy.
     */
    public ItemStack getResult() {
        return result;
    }

    public String[] getShape() {
        return rows;
    }

    public Map<Character, Material> getIngredientMap() {
        return ingredients;
    }
}

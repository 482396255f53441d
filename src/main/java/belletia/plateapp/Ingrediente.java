/*
 * One ingredient with its quantity, both kept as strings, which Gson writes and reads under the
 * "ingredient" and "quantity" keys; Receta carries a list of these in the recipe it posts.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ingrediente {

    @SerializedName("ingredient")
    @Expose
    private String ingredient;
    @SerializedName("quantity")
    @Expose
    private String quantity;

    public Ingrediente(String ingredient, String quantity) {
        this.ingredient = ingredient;
        this.quantity = quantity;
    }

    public String getIngredient() {
        return ingredient;
    }

    public String getQuantity() {
        return quantity;
    }

}

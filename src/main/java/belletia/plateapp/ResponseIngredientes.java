package belletia.plateapp;

/**
 * An item of GET /recipeIngredients/{id}: the same ingredient and quantity that CrearReceta posts.
 */
public class ResponseIngredientes extends Ingrediente {

    private ResponseIngredientes() {
        super(null, null);
    }

}

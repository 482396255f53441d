/*
 * Gson reads the "response" array of an ingredients reply into ResponseIngredientes items, each
 * the same ingredient-and-quantity pair as Ingrediente.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ingredientes {

    @SerializedName("response")
    @Expose
    private List<ResponseIngredientes> response;

    public List<ResponseIngredientes> getResponse() {
        return response;
    }

}

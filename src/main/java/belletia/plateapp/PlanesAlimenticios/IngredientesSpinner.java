/*
 * Gson reads a reply's "response" array into a list of ResponseIngredientesSpinner items, and
 * getResponse returns that list as parsed.
 */
package belletia.plateapp.PlanesAlimenticios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IngredientesSpinner {

    @SerializedName("response")
    @Expose
    private List<ResponseIngredientesSpinner> response;

    public List<ResponseIngredientesSpinner> getResponse() {
        return response;
    }

}

/*
 * Gson reads the recipe list reply's "response" array into ResponseReceta items, each with an id,
 * a title and a diner count.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Recetas {

    @SerializedName("response")
    @Expose
    private List<ResponseReceta> response;

    public List<ResponseReceta> getResponse() {
        return response;
    }

}

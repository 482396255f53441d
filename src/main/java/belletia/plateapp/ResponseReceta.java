/*
 * A recipe summary as Gson reads it from the list reply: a numeric id, a title and a diner count,
 * which RecipesTest expects the community list to show as "Tortilla de patatas\n4 comensales".
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseReceta {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("diners")
    @Expose
    private int diners;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDiners() {
        return diners;
    }

}

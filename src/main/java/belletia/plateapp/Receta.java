/*
 * Holds a new recipe's title, author id, diner count, ingredients and ordered steps, and Gson
 * writes each field under its @SerializedName key.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of POST /recipes/, as CrearReceta builds it.
 */
public class Receta {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("user")
    @Expose
    private int user;
    @SerializedName("diners")
    @Expose
    private int diners;
    @SerializedName("ingredients")
    @Expose
    private ArrayList<Ingrediente> ingredients;
    @SerializedName("steps")
    @Expose
    private ArrayList<String> steps;

    public Receta(String title, int user, int diners, ArrayList<Ingrediente> ingredients, ArrayList<String> steps) {
        this.title = title;
        this.user = user;
        this.diners = diners;
        // The two lists are stored as passed, not copied, so changes the caller makes to them
        // before serialization show in the posted body.
        this.ingredients = ingredients;
        this.steps = steps;
    }

}

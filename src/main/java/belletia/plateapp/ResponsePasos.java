/*
 * One recipe step as Gson reads it, holding only the step's "text" string.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponsePasos {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }

}

/*
 * Gson reads the "response" array of a steps reply into ResponsePasos items, each holding one
 * step's text.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pasos {

    @SerializedName("response")
    @Expose
    private List<ResponsePasos> response;

    public List<ResponsePasos> getResponse() {
        return response;
    }

}

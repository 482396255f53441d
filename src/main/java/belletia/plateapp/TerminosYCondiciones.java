/*
 * Gson reads a terms reply's "response" array into ResponseTerminosYCondiciones items, each
 * holding one "texto" string.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TerminosYCondiciones {

    @SerializedName("response")
    @Expose
    private List<ResponseTerminosYCondiciones> response;

    public List<ResponseTerminosYCondiciones> getResponse() {
        return response;
    }

}

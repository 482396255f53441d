/*
 * Gson maps a reply's "response" array into this list of ResponseConsejos entries, each with a
 * title and a tip.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Consejos {

    @SerializedName("response")
    @Expose
    private List<ResponseConsejos> response;

    public List<ResponseConsejos> getResponse() {
        return response;
    }

}

/*
 * Gson fills this from a reply whose "response" array holds ResponseInformacionNutricional
 * entries, and getResponse hands back that list as parsed.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InformacionNutricional {

    @SerializedName("response")
    @Expose
    private List<ResponseInformacionNutricional> response;

    public List<ResponseInformacionNutricional> getResponse() {
        return response;
    }

}

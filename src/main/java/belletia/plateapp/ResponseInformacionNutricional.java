/*
 * One item of a nutritional-information reply, whose single "info" string Gson fills and getInfo
 * returns.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseInformacionNutricional {

    @SerializedName("info")
    @Expose
    private String info;

    public String getInfo() {
        return info;
    }

}

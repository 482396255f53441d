/*
 * One terms item, whose single "texto" field Gson fills with the terms text that getTexto returns.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseTerminosYCondiciones {

    @SerializedName("texto")
    @Expose
    private String texto;

    public String getTexto() {
        return texto;
    }

}

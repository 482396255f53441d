/*
 * Gson reads a user reply's "response" array into ResponseUsuario items, each with an id and a
 * name.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Usuario {

    @SerializedName("response")
    @Expose
    private List<ResponseUsuario> response;

    public List<ResponseUsuario> getResponse() {
        return response;
    }

}

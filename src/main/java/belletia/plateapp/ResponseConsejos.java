/*
 * One weekly tip as Gson reads it: a "title" and a "tip" text, which EducationTest expects the
 * tips list to show as the title, a newline, then the tip.
 */
package belletia.plateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseConsejos {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("tip")
    @Expose
    private String tip;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

}

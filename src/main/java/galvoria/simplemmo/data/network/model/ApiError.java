package galvoria.simplemmo.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed API call, e.g. {"error": "unauthenticated"}.
 */
public class ApiError {

    @Expose
    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }
}

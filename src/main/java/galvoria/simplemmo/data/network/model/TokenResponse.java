package galvoria.simplemmo.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to the push token request; result is "success" when the token was stored.
 */
public class TokenResponse {

    @Expose
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}

package galvoria.simplemmo.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body that hands the push token to the game API.
 */
public class TokenRequest {

    @Expose
    @SerializedName("token")
    private String token;

    public TokenRequest(String token) {
        this.token = token;
    }
}

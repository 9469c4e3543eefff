/*
 * Request model whose only field, sent as "api_token", is set once in the constructor and has no
 * getter.
 */
package galvoria.simplemmo.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Form fields of the main data request.
 */
public class FetchDataRequest {

    @Expose
    @SerializedName("api_token")
    private String apiToken;

    public FetchDataRequest(String apiToken) {
        this.apiToken = apiToken;
    }
}

/*
 * Gson-mapped reply of the token request, carrying an API token, a warning text and a Boolean
 * login flag. equals and hashCode look only at warning and apiToken. Two replies with the same
 * token and warning but different loggedin values therefore count as equal and hash alike.
 */
package galvoria.simplemmo.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FetchTokenResponse implements Serializable {

    /**
     * Fixed explicitly so the version check on the serialized form does not change when the class
     * is recompiled or edited compatibly.
     */
    private final static long serialVersionUID = -6348674160967052394L;

    @SerializedName("api_token")
    @Expose
    private String apiToken;

    @SerializedName("warning")
    @Expose
    private String warning;

    /**
     * A Boolean here, while ApiResponse maps the same key to a String; it is null when absent, so
     * unboxing needs a null check first.
     */
    @SerializedName("loggedin")
    @Expose
    private Boolean loggedin;

    public FetchTokenResponse() {
    }

    public FetchTokenResponse(String apiToken, String warning, Boolean loggedin) {
        this.apiToken = apiToken;
        this.warning = warning;
        this.loggedin = loggedin;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public Boolean getLoggedin() {
        return loggedin;
    }

    public void setLoggedin(Boolean loggedin) {
        this.loggedin = loggedin;
    }

    public int hashCode() {
        return new HashCodeBuilder() 
            .append(warning) 
            .append(apiToken) 
            .toHashCode();
    }

    public boolean equals(Object obj) {
        if(obj == this)
            return true;
        if(!(obj instanceof FetchTokenResponse))
            return false;

        FetchTokenResponse rhs = (FetchTokenResponse) obj;

        return new EqualsBuilder()
            .append(warning, rhs.warning) 
            .append(apiToken, rhs.apiToken) 
            .isEquals();
    }
}

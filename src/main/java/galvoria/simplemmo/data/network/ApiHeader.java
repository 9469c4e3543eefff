/*
 * Holds the two header sets sent with API calls: a public set carrying the api key and a protected
 * set carrying the session cookie. Dagger builds the single ApiHeader from both parts. The
 * protected part is mutable, so callers can replace the cookie on the shared instance without
 * rebuilding the graph.
 */
package galvoria.simplemmo.data.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import galvoria.simplemmo.di.ApiInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Headers sent with API requests. The field names (their serialized names) are the header names.
 */
@Singleton
public class ApiHeader {

    private ProtectedApiHeader mProtectedApiHeader;
    private PublicApiHeader mPublicApiHeader;

    @Inject
    public ApiHeader(PublicApiHeader publicApiHeader, ProtectedApiHeader protectedApiHeader) {
        mPublicApiHeader = publicApiHeader;
        mProtectedApiHeader = protectedApiHeader;
    }

    public ProtectedApiHeader getProtectedApiHeader() {
        return mProtectedApiHeader;
    }

    public PublicApiHeader getPublicApiHeader() {
        return mPublicApiHeader;
    }

    public static final class PublicApiHeader {

        @Expose
        @SerializedName("api_key")
        private String mApiKey;

        @Inject
        public PublicApiHeader(@ApiInfo String apiKey) {
            mApiKey = apiKey;
        }
    }

    public static final class ProtectedApiHeader {

        /**
         * The site's session cookie, sent as the Cookie header.
         */
        @Expose
        @SerializedName("Cookie")
        private String mSessionCookie;

        public ProtectedApiHeader(String sessionCookie) {
            mSessionCookie = sessionCookie;
        }

        public String getSessionCookie() {
            return mSessionCookie;
        }

        public void setSessionCookie(String sessionCookie) {
            mSessionCookie = sessionCookie;
        }
    }
}

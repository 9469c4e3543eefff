/*
 * Stand-in for the Fast Android Networking library's constants (see AndroidNetworking).
 */
package com.androidnetworking.common;

public final class ANConstants {

    /** The request never got an answer (no connection, refused, timed out). */
    public static final String CONNECTION_ERROR = "connectionError";

    /** The server answered with a status other than 2xx. */
    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";

    /** The answer could not be parsed into the asked type. */
    public static final String PARSE_ERROR = "parseError";

    private ANConstants() {
    }
}

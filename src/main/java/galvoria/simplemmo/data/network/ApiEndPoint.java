/*
 * Holds the absolute URLs that AppApiHelper posts to or fetches from; the private constructor
 * keeps the class a constants-only holder.
 */
package galvoria.simplemmo.data.network;

public final class ApiEndPoint {

    public static final String FETCH_DATA = "https://api.webgame.example/api/main";
    public static final String FETCH_TOKEN = "https://webgame.example/api/token";
    public static final String SET_TOKEN = "https://webgame.example/api/set-notification-token";

    private ApiEndPoint() {
        // This class is not publicly instantiable
    }
}

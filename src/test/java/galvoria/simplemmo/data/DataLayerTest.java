/*
 * Checks that DataManager keeps the values it is given and clears them on logout, and that its
 * three API calls reach the mock server with the expected method, path, body and headers.
 */
package galvoria.simplemmo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.data.DataManager.LoggedInMode;
import galvoria.simplemmo.data.network.model.ApiResponse;
import galvoria.simplemmo.data.network.model.FetchDataRequest;
import galvoria.simplemmo.data.network.model.TokenRequest;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class DataLayerTest extends AppTestBase {

    @Test
    public void keepsWhatItIsGivenUntilLogout() {
        DataManager data = dataManager();
        // Holds only because each test gets a freshly created application, so nothing is stored
        // yet.
        assertTrue(data.getFirstRun());
        assertEquals(LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType(), data.getCurrentUserLoggedInMode());

        data.setToken("tok");
        data.setSessionCookie("session=s1");
        data.updateUserInfo("Wanderer", LoggedInMode.LOGGED_IN_MODE_SERVER, "/img/a.png");
        data.setCurrentUserData(new Gson().fromJson(PLAYER, ApiResponse.class));
        assertEquals("tok", data.getToken());
        assertEquals("session=s1", data.getSessionCookie());
        // One setSessionCookie call feeds both the stored cookie and the protected API header.
        assertEquals("session=s1", data.getApiHeader().getProtectedApiHeader().getSessionCookie());
        assertEquals("Wanderer", data.getCurrentUserName());
        assertEquals("/img/a.png", data.getAvatar());
        assertEquals(LoggedInMode.LOGGED_IN_MODE_SERVER.getType(), data.getCurrentUserLoggedInMode());
        ApiResponse user = data.getCurrentUserData();
        assertEquals("1042", user.getUserNumber());
        assertEquals(Integer.valueOf(25), user.getMenuLock().getGuilds());

        // Logout nulls the token, name and avatar but leaves the cookie as an empty string, both
        // stored and in the header.
        data.setUserAsLoggedOut();
        assertNull(data.getToken());
        assertNull(data.getCurrentUserName());
        assertNull(data.getAvatar());
        assertEquals(LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType(), data.getCurrentUserLoggedInMode());
        assertEquals("", data.getSessionCookie());
        assertEquals("", data.getApiHeader().getProtectedApiHeader().getSessionCookie());
    }

    @Test
    public void apiCallsSendTheGameTheirRequests() throws Exception {
        DataManager data = dataManager();
        data.setSessionCookie("session=s1");

        // blockingGet waits for the answer, so each request reaches the server before the next
        // call; no activity runs here, so takeRequest yields them in call order.
        assertEquals("tok", data.doFetchTokenApiCall().blockingGet().getApiToken());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET /api/token", request.getMethod() + " " + request.getPath());
        // The stored session cookie is sent as the Cookie header even on the token GET.
        assertEquals("session=s1", request.getHeader("Cookie"));

        assertEquals("Wanderer", data.doFetchDataApiCall(new FetchDataRequest("abc")).blockingGet().getUsername());
        request = server.takeRequest();
        assertEquals("POST /api/main", request.getMethod() + " " + request.getPath());
        // The request's token travels form-encoded, not as JSON.
        assertEquals("api_token=abc", request.getBody().readUtf8());
        assertEquals("application/json", request.getHeader("Accept"));
        assertEquals("session=s1", request.getHeader("Cookie"));

        assertEquals("success", data.doSetTokenApiCall(new TokenRequest("push1")).blockingGet().getResult());
        request = server.takeRequest();
        // This path matches neither dispatcher prefix, so it gets the default setToken answer; its
        // body is JSON carrying the push token.
        assertEquals("POST /api/set-notification-token", request.getMethod() + " " + request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"push1\""));
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
    }
}

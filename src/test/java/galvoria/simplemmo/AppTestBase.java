/*
 * Gives each test a fresh MockWebServer and sends the app's networking to it. An OkHttp
 * interceptor rewrites each request's scheme, host and port, and a dispatcher answers by path from
 * three mutable responses. Activities started through start() are recorded so teardown can destroy
 * them before it resets night mode and stops the server. App API answers arrive on background
 * threads, so waitFor and settle pump the main looper between short sleeps.
 */
package galvoria.simplemmo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatDelegate;

import com.androidnetworking.AndroidNetworking;

import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as it is joined: MvpApp, activities from their intents, the game's hosts sent to a
 * local MockWebServer through the networking replacement. Tests set {@link #token}, {@link #main}
 * and {@link #setToken} answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Subclasses parse this answer directly or change one field with String.replace, so substrings
     * such as "\"level\": 12" must keep this exact spacing or those replacements silently do
     * nothing.
     */
    protected static final String PLAYER = "{\"loggedin\": \"true\", \"username\": \"Wanderer\","
            + " \"user_number\": \"1042\", \"avatar\": \"/img/a.png\", \"level\": 12, \"events\": 3,"
            + " \"messages\": 2, \"character_badge\": 0, \"dark_mode\": false, \"diamond_store_sale\": true,"
            + " \"menu_lock\": {\"quests\": 1, \"battle\": 5, \"jobs\": 12, \"crafting\": 13, \"tasks\": 3,"
            + " \"collections\": 20, \"guilds\": 25}}";

    protected MockWebServer server;
    /**
     * The dispatcher reads these fields at each request, so reassigning one mid-test changes only
     * the answers to later requests.
     */
    protected MockResponse token = json(200, "{\"api_token\": \"tok\", \"loggedin\": true}");
    protected MockResponse main = json(200, PLAYER);
    protected MockResponse setToken = json(200, "{\"result\": \"success\"}");
    /**
     * Every controller built by start(), kept so the teardown can destroy activities the test left
     * running.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Matching is by prefix, so "/api/main?x=1" still gets main; any other path,
                // including /api/set-notification-token, gets setToken.
                if (path.startsWith("/api/token")) return token;
                if (path.startsWith("/api/main")) return main;
                return setToken;
            }
        });
        server.start();
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    HttpUrl url = chain.request().url();
                    return chain.proceed(chain.request().newBuilder().url(url.newBuilder().scheme("http")
                            .host(server.getHostName()).port(server.getPort()).build()).build());
                }).build());
        // The host's part that a real WebView does when it is constructed.
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
    }

    /** Destroys what the test started, so a night mode change can't recreate it in a later test. */
    @After
    public void stopServer() throws Exception {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the test itself
            }
        }
        // The default night mode is static AppCompat state that outlives the test, so it is put
        // back to follow-system once the activities are gone.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        server.shutdown();
    }

    protected static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body)
                .setHeader("Content-Type", "application/json");
    }

    protected static DataManager dataManager() {
        return MvpApp.getInstance().getComponent().getDataManager();
    }

    protected MainActivity launchMain() {
        return start(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /** Logs in as the site would: the session cookie, then the home page's start and finish. */
    protected MainActivity launchLoggedIn() {
        CookieManager.getInstance().setCookie("https://webgame.example", "session=s1");
        MainActivity activity = launchMain();
        // Drives the home page's callbacks by hand; waitFor then returns only once the user data
        // answered by the server has been stored, so callers see PLAYER's values.
        finishPage(activity, activity.getBaseUrl());
        waitFor(() -> dataManager().getCurrentUserData() != null);
        return activity;
    }

    protected static void finishPage(MainActivity activity, String url) {
        WebView webView = activity.findViewById(R.id.webview);
        // The client the activity installed is taken from the shadow, and its started and finished
        // callbacks are called in the order a real load would, with no favicon.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
    }

    /** Runs the main looper until the condition holds (API calls answer on io threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Each round idles the looper before checking, so an already-true condition returns after
        // one round; otherwise it sleeps 10 ms until the 10-second nanoTime deadline.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending answers arrive (for checks that something did not happen). */
    protected static void settle() {
        // About 300 ms: 30 rounds of idle plus a 10 ms sleep, then one last idle for work posted
        // during the final sleep; later answers are not waited for.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

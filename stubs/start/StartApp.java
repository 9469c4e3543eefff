/*
 * The app's start (README): boots MvpApp and launches MainActivity from its launcher intent the way
 * Robolectric hosts it, against the stand-in game server (GameServer). It does the web view's part
 * and no more: the session cookie the site's login page would set and the home page's start/finish
 * events. Then it prints what the screen shows and writes target/start-screenshot.png.
 */
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.google.android.material.navigation.NavigationView;

import galvoria.simplemmo.R;
import galvoria.simplemmo.ui.main.MainActivity;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String player = new String(getClass().getResourceAsStream("/player.json").readAllBytes(),
                StandardCharsets.UTF_8);
        GameServer server = new GameServer(player);
        try {
            // The game's hosts go to the stand-in.
            AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        HttpUrl url = chain.request().url();
                        if (!url.host().endsWith("webgame.example")) return chain.proceed(chain.request());
                        return chain.proceed(chain.request().newBuilder().url(url.newBuilder()
                                .scheme("http").host("127.0.0.1").port(server.port()).build()).build());
                    }).build());
            CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
            CookieManager.getInstance().setCookie("https://webgame.example", "session=started-by-start-app");

            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                            .setClass(RuntimeEnvironment.getApplication(), MainActivity.class))
                    .setup().get();
            WebView webView = activity.findViewById(R.id.webview);
            String home = shadowOf(webView).getLastLoadedUrl();
            WebViewClient client = shadowOf(webView).getWebViewClient();
            client.onPageStarted(webView, activity.getBaseUrl(), null);
            client.onPageFinished(webView, activity.getBaseUrl());

            NavigationView navigation = activity.findViewById(R.id.navigation_view);
            View header = navigation.getHeaderView(0);
            TextView username = header.findViewById(R.id.username);
            for (int i = 0; i < 100 && username.getText().length() == 0; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();

            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            System.out.println("title:    " + activity.getTitle());
            System.out.println("page:     " + home);
            System.out.println("player:   " + username.getText() + ", "
                    + ((TextView) header.findViewById(R.id.level)).getText());
            System.out.println("events:   " + ((TextView) header.findViewById(R.id.notification_count)).getText()
                    + "  messages: " + ((TextView) header.findViewById(R.id.message_count)).getText());
            System.out.println("menu:");
            Menu menu = navigation.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                System.out.println("  " + item.getTitle() + (item.isEnabled() ? "" : "  [locked]"));
            }

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/start-screenshot.png (toolbar " + toolbar.getTitle() + ")");
        } finally {
            server.stop();
        }
    }
}

/*
 * Stand-in for the game's API server (which can't be had here): a small local HTTP server on
 * 127.0.0.1 that answers the app's three endpoints (see ApiEndPoint) from a player file.
 *  - GET  /api/token: a request with a session Cookie gets {"api_token": <that session's token>,
 *    "loggedin": true}; one without gets {"loggedin": false}.
 *  - POST /api/main: the form field api_token of a token it gave gets the player's data with
 *    "loggedin": "true"; any other gets 401 {"error": "unauthenticated"}.
 *  - POST /api/set-notification-token: {"result": "success"}.
 */
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {

    private final HttpServer server;
    private final String player;
    private final Map<String, String> tokensBySession = new ConcurrentHashMap<>();

    public GameServer(String playerJson) throws IOException {
        JsonObject data = JsonParser.parseString(playerJson).getAsJsonObject();
        data.addProperty("loggedin", "true");
        player = data.toString();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/token", this::token);
        server.createContext("/api/main", this::main);
        server.createContext("/api/set-notification-token",
                exchange -> answer(exchange, 200, "{\"result\": \"success\"}"));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null || cookie.isEmpty()) {
            answer(exchange, 200, "{\"loggedin\": false}");
            return;
        }
        String token = tokensBySession.computeIfAbsent(cookie, session -> UUID.randomUUID().toString());
        answer(exchange, 200, "{\"api_token\": \"" + token + "\", \"loggedin\": true}");
    }

    private void main(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = null;
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && pair[0].equals("api_token")) {
                token = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        if (token != null && tokensBySession.containsValue(token)) {
            answer(exchange, 200, player);
        } else {
            answer(exchange, 401, "{\"error\": \"unauthenticated\"}");
        }
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the Fast Android Networking library's RxJava 2 request (see
 * com.androidnetworking.AndroidNetworking): builds an OkHttp request from objects turned into
 * headers, form fields or a JSON body with Gson, and answers with a Single of the parsed reply.
 */
package com.rx2androidnetworking;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANConstants;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Rx2ANRequest {

    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Request request;

    private Rx2ANRequest(Request request) {
        this.request = request;
    }

    public <T> Single<T> getObjectSingle(Class<T> objectClass) {
        return Single.fromCallable(() -> {
            try (Response response = AndroidNetworking.getClient().newCall(request).execute()) {
                String body = response.body() != null ? response.body().string() : null;
                if (!response.isSuccessful()) {
                    throw new ANError(response.code(), body, ANConstants.RESPONSE_FROM_SERVER_ERROR, null);
                }
                try {
                    return GSON.fromJson(body, objectClass);
                } catch (JsonParseException e) {
                    throw new ANError(response.code(), null, ANConstants.PARSE_ERROR, e);
                }
            } catch (IOException e) {
                throw new ANError(0, null, ANConstants.CONNECTION_ERROR, e);
            }
        });
    }

    public static class Builder {

        private final String method;
        private final Request.Builder request;
        private final FormBody.Builder form = new FormBody.Builder();
        private RequestBody body;

        Builder(String method, String url) {
            this.method = method;
            this.request = new Request.Builder().url(url);
        }

        /** Each field of the object (by its serialized name) becomes a header; null fields are left out. */
        public Builder addHeaders(Object headers) {
            for (Map.Entry<String, String> entry : fields(headers)) {
                request.header(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public Builder addHeaders(String name, String value) {
            request.header(name, value);
            return this;
        }

        /** Each field of the object becomes a form field of the body. */
        public Builder addBodyParameter(Object parameters) {
            for (Map.Entry<String, String> entry : fields(parameters)) {
                form.add(entry.getKey(), entry.getValue());
            }
            // The body set last is the one sent, so a later addApplicationJsonBody or
            // addBodyParameter replaces the other here; in the library, a JSON body set with
            // addApplicationJsonBody is sent instead of the form fields whatever the order of the
            // calls.
            body = form.build();
            return this;
        }

        public Builder addApplicationJsonBody(Object object) {
            body = RequestBody.create(GSON.toJson(object), JSON);
            return this;
        }

        public Rx2ANRequest build() {
            if ("POST".equals(method)) {
                request.post(body != null ? body : form.build());
            }
            return new Rx2ANRequest(request.build());
        }

        private static Iterable<Map.Entry<String, String>> fields(Object object) {
            Map<String, String> map = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : GSON.toJsonTree(object).getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), entry.getValue().getAsString());
            }
            return map.entrySet();
        }
    }
}

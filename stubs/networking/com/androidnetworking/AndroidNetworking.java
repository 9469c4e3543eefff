/*
 * Stand-in for the Fast Android Networking library (not served by any registry here): a small
 * replacement written from this app's calls. It hands the real work to OkHttp.
 */
package com.androidnetworking;

import android.content.Context;

import okhttp3.OkHttpClient;

public final class AndroidNetworking {

    private static OkHttpClient sClient = new OkHttpClient();

    private AndroidNetworking() {
    }

    public static void initialize(Context context) {
        sClient = new OkHttpClient();
    }

    /** The given client carries all later requests (e.g. one that routes the API hosts elsewhere). */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        sClient = okHttpClient;
    }

    public static OkHttpClient getClient() {
        return sClient;
    }
}

/*
 * Stand-in for the Fast Android Networking library's RxJava 2 entry point (see
 * com.androidnetworking.AndroidNetworking).
 */
package com.rx2androidnetworking;

public final class Rx2AndroidNetworking {

    private Rx2AndroidNetworking() {
    }

    public static Rx2ANRequest.Builder get(String url) {
        return new Rx2ANRequest.Builder("GET", url);
    }

    public static Rx2ANRequest.Builder post(String url) {
        return new Rx2ANRequest.Builder("POST", url);
    }
}

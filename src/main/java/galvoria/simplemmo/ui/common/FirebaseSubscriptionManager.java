/*
 * Sends topic subscribe and unsubscribe requests to Firebase Cloud Messaging and logs any request
 * that fails through AppLogger; success is silent and nothing is returned to the caller.
 * Completion listeners are bound to the given activity, so the Tasks API drops them when that
 * activity stops, and a result arriving later is not logged.
 */
package galvoria.simplemmo.ui.common;

import android.app.Activity;

import com.google.firebase.messaging.FirebaseMessaging;

import galvoria.simplemmo.utils.AppLogger;

/**
 * Subscribes the device to, or unsubscribes it from, the game's notification topics.
 */
public class FirebaseSubscriptionManager {

    private final Activity mActivity;

    public FirebaseSubscriptionManager(Activity activity) {
        mActivity = activity;
    }

    public void subscribe(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(mActivity, task -> {
                    if (!task.isSuccessful()) {
                        AppLogger.e("Subscribing to topic " + topic + " failed");
                    }
                });
    }

    public void unsubscribe(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(mActivity, task -> {
                    if (!task.isSuccessful()) {
                        AppLogger.e("Unsubscribing from topic " + topic + " failed");
                    }
                });
    }
}

package galvoria.simplemmo.utils;

import android.util.Log;

/**
 * The app's log: errors go to logcat under one tag.
 */
public final class AppLogger {

    private static final String TAG = "App";

    private AppLogger() {
        // This utility class is not publicly instantiable
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, message + " " + java.util.Arrays.toString(args));
    }
}

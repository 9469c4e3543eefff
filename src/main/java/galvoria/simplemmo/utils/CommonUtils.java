/*
 * Static helpers over Android system services, plus a small number check.
 */
package galvoria.simplemmo.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.accessibility.AccessibilityManager;

public final class CommonUtils {

    private CommonUtils() {
        // This utility class is not publicly instantiable
    }

    public static void vibrateDevice(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // VibrationEffect exists from API 26 (O), and older devices use the deprecated
            // vibrate(long). A missing vibrator service means no vibration and no error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(milliseconds);
            }
        }
    }

    /**
     * True while an accessibility service (such as a screen reader) runs.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        AccessibilityManager manager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Also false when the accessibility service is unavailable.
        return manager != null && manager.isEnabled();
    }

    public static boolean isSingleDigit(int value) {
        // Inclusive range 0 to 9: 7 gives true, while 10 and -1 give false.
        return value >= 0 && value <= 9;
    }
}

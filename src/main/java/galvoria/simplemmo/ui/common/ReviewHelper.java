/*
 * Asks Play In-App Review for a review flow and launches it on the given activity. showReviewPopup
 * requests a ReviewInfo, and once that task succeeds, startReviewFlow launches the flow with it; a
 * failed request is only logged.
 */
package galvoria.simplemmo.ui.common;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import galvoria.simplemmo.utils.AppLogger;

public class ReviewHelper {
    private ReviewManager manager;
    private Activity activity;

    public ReviewHelper(Activity activity) {
        manager = ReviewManagerFactory.create(activity);
        this.activity = activity;
    }

    public void showReviewPopup() {
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                startReviewFlow(reviewInfo);
            } else {
                AppLogger.e("Review flow error");
            }
        });
    }

    private void startReviewFlow(ReviewInfo reviewInfo) {
        Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
        // The flow task completes whether or not a review dialog was actually shown, so the
        // listener only logs.
        flow.addOnCompleteListener(task ->
                AppLogger.e("Review flow complete"));
    }
}

/*
 * Bridges Unity Ads rewarded-video events to an activity's WebView and a callback. setup must be
 * called before showAd or any completed-ad event, because those use the stored activity, WebView
 * and listener. A completed ad runs a JavaScript function in the page with the device build
 * fingerprint, then notifies the EventsListener. Skipped, failed, ready, start and load-error
 * events are only logged.
 */
package galvoria.simplemmo.ui.common;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import galvoria.simplemmo.utils.AppLogger;

public class MMOMonetizationListener implements IUnityAdsListener {

    public MMOMonetizationListener() {
    }

    private EventsListener mListener;
    private Activity mActivity;
    private WebView webView;

    public void setup(Activity mActivity, WebView webView, EventsListener mListener) {
        this.webView = webView;
        this.mListener = mListener;
        this.mActivity = mActivity;

    }

    public void showAd() {
        // Does nothing when the placement isn't ready, so an early call shows no ad and gives no
        // feedback.
        if (UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(this.mActivity, "rewardedVideo");
        }
    }

    public void removeListener() {
        UnityAds.removeListener(MMOMonetizationListener.this);
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        AppLogger.e("Ad Ready");
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        AppLogger.e("Ad Started");
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        if (result == UnityAds.FinishState.COMPLETED) {

            String deviceId = Build.FINGERPRINT;

            // The fingerprint is placed between double quotes as the single argument of
            // redeemedReward.
            webView.loadUrl("javascript:redeemedReward(\"" + deviceId + "\")");

            mListener.onRewarded();

        } else if (result == UnityAds.FinishState.SKIPPED) {
            AppLogger.e("Ad Skipped");
        } else if (result == UnityAds.FinishState.ERROR) {
            AppLogger.e("Ad Error");
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        AppLogger.e("Ad Load Error");
    }

    public interface EventsListener {
        void onRewarded();
    }
}

/*
 * Loads and shows one interstitial at a time. loadAd starts an asynchronous load whose result
 * arrives in loadCallback. On success the ad is stored and given showCallback; on failure the
 * field is cleared. showAd shows the stored ad if there is one, and showCallback clears it as soon
 * as the ad goes on screen. So each loaded ad is shown at most once, and a new loadAd is needed
 * before the next show.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

final class InterstitialAdLoader {

    /**
     * Null means nothing is ready to show: before the first load completes, after a failed load,
     * and after the ad has been shown.
     */
    private InterstitialAd interstitialAd;

    public InterstitialAdLoader() {
    }

    public final boolean isAdLoaded() {
        // проверяем готовность рекламного блока к выводу на экран
        return interstitialAd != null;
    }

    /* Обработчики уведомлений */

    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Intrinsics.checkNotNullParameter(adError, "adError");
            Log.d("ADS_INTERSTITIAL", "Ad failed to load: " + adError.getMessage());
            interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            Log.d("ADS_INTERSTITIAL", "Ad was loaded.");
            // The parameter shadows the field, hence the qualified name. showCallback is read here
            // at callback time, so it is already initialized even though it is declared below.
            InterstitialAdLoader.this.interstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(showCallback);
        }

    };

    private final FullScreenContentCallback showCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.d("ADS_INTERSTITIAL", "Ad was dismissed.");
        }

        // Dismissal and failure to show only log. After a failure to show, the ad stays stored, so
        // isAdLoaded stays true.
        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.
            Log.d("ADS_INTERSTITIAL", "Ad failed to show.");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad showed the fullscreen content.
            Log.d("ADS_INTERSTITIAL", "Ad showed fullscreen content.");
            interstitialAd = null;
        }
    };

    public final void loadAd(Context context, AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adRequest, "adRequest");
        InterstitialAd.load(context, "INTERSTITIAL_AD_UNIT_ID", adRequest, loadCallback);

        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(showCallback);
        }

    }

    public final void showAd(Activity activityContext) {
        Intrinsics.checkNotNullParameter(activityContext, "activityContext");
        if (interstitialAd != null) {
            interstitialAd.show(activityContext);
        } else {
            Log.d("ADS_INTERSTITIAL", "The interstitial ad wasn't ready yet.");
        }
    }

}

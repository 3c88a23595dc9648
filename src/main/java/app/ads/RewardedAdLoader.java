/*
 * Loads and shows one rewarded ad at a time and records whether a failed load was a network error.
 * loadAd starts an asynchronous load answered by loadCallback. On success the callback stores the
 * ad and attaches showCallback; on failure it clears the ad. showAd hands the caller's reward
 * listener to the stored ad, and showCallback clears the ad once it appears, so every show needs a
 * fresh load.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

final class RewardedAdLoader {

    /**
     * Set only by a failed load with code 2 and cleared only by a successful load, so a later
     * failure with another code leaves it unchanged; a new loader starts with it false.
     */
    private boolean networkError;
    private RewardedAd rewardedAd;

    public RewardedAdLoader() {
    }

    public final boolean isAdLoaded() {
        // проверяем готовность рекламного блока к выводу на экран
        return rewardedAd != null;
    }

    public final boolean hasNetworkError() {
        return networkError;
    }

    /* Обработчики уведомлений */

    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Intrinsics.checkNotNullParameter(adError, "adError");
            Log.d("ADS_REWARDED", adError.getMessage());
            rewardedAd = null;

            // Codes 2 and 0 differ only in their log lines, except that 2 also sets networkError.
            // Any other code gets just the generic lines; for example, a failure with code 3 logs
            // twice and leaves networkError as it was.
            if (adError.getCode() == 2) {
                Log.d("ADS_REWARDED", "onAdFailedToLoad: Network error");
                networkError = true;
            }

            if (adError.getCode() == 0) {
                Log.d("ADS_REWARDED", "onAdFailedToLoad: Internal error");
            }

            Log.d("ADS_REWARDED", "onAdFailedToLoad: code = " + adError.getCode() + ": " + adError.toString());

        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
            Log.d("ADS_REWARDED", "Ad was loaded.");
            // The parameter shadows the field, so the outer one is named explicitly. Clearing
            // networkError below ends any earlier network-error state.
            RewardedAdLoader.this.rewardedAd = rewardedAd;
            rewardedAd.setFullScreenContentCallback(showCallback);
            networkError = false;
        }

    };

    private final FullScreenContentCallback showCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            Log.d("ADS_REWARDED", "Ad was dismissed.");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.
            Log.d("ADS_REWARDED", "Ad failed to show.");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad showed the fullscreen content.
            Log.d("ADS_REWARDED", "Ad showed fullscreen content.");
            rewardedAd = null;
        }
    };

    public final void loadAd(Context context, AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adRequest, "adRequest");
        RewardedAd.load(context, "REWARDED_AD_UNIT_ID", adRequest, loadCallback);
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(showCallback);
        }

    }

    public final void showAd(Activity activityContext, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        Intrinsics.checkNotNullParameter(activityContext, "activityContext");
        Intrinsics.checkNotNullParameter(onUserEarnedRewardListener, "onUserEarnedRewardListener");

        if (rewardedAd != null) {
            // The listener goes straight to the SDK; this class keeps no reference to it.
            rewardedAd.show(activityContext, onUserEarnedRewardListener);
        } else {
            Log.d("ADS_REWARDED", "The rewarded ad wasn't ready yet.");
        }
    }

}

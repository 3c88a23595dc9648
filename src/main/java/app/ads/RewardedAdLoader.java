package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import k1.a_2;
import k1.f_2;
import k1.l_2;
import k1.m_2;
import k1.r_2;

final class RewardedAdLoader {

    /**
     * Set only by a failed load with code 2 and cleared only by a successful load. Other failure
     * codes leave it unchanged.
     */
    private boolean networkError;
    private a2.b_2 rewardedAd;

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

    private final a2.c_2 loadCallback = new a2.c_2() {

        @Override
        public void a(m_2 adError) {
            j3.b_2.d(adError, "adError");
            Log.d("ADS_REWARDED", adError.c());
            // Any failure clears the held ad, so isAdLoaded reports false.
            rewardedAd = null;

            // Code 2 sets the network flag, code 0 only logs, and every code reaches the final log
            // line.
            if (adError.a() == 2) {
                Log.d("ADS_REWARDED", "onAdFailedToLoad: Network error");
                networkError = true;
            }

            if (adError.a() == 0) {
                Log.d("ADS_REWARDED", "onAdFailedToLoad: Internal error");
            }

            Log.d("ADS_REWARDED", "onAdFailedToLoad: code = " + adError.a() + ": " + adError.f());

        }

        @Override
        public void b(a2.b_2 rewardedAd) {
            j3.b_2.d(rewardedAd, "rewardedAd");
            Log.d("ADS_REWARDED", "Ad was loaded.");
            // The outer field is assigned explicitly because the parameter shadows it. A success
            // also resets the network flag.
            RewardedAdLoader.this.rewardedAd = rewardedAd;
            networkError = false;
        }

    };

    private final l_2 showCallback = new l_2() {

        @Override
        public void b() {
            // Called when fullscreen content is dismissed.
            Log.d("ADS_REWARDED", "Ad was dismissed.");
        }

        @Override
        public void c(a_2 adError) {
            // Called when fullscreen content failed to show.
            Log.d("ADS_REWARDED", "Ad failed to show.");
        }

        @Override
        public void e() {
            // Called when ad showed the fullscreen content.
            Log.d("ADS_REWARDED", "Ad showed fullscreen content.");
            // Once shown, the ad is cleared. A new loadAd is needed before the next showAd.
            rewardedAd = null;
        }
    };

    public final void loadAd(Context context, f_2 adRequest) {
        j3.b_2.d(context, "context");
        j3.b_2.d(adRequest, "adRequest");
        a2.b_2.a(context, "REWARDED_AD_UNIT_ID", adRequest, loadCallback);
        a2.b_2 ad = rewardedAd;
        if (ad != null) {
            ad.b(showCallback);
        }

    }

    /**
     * When no ad is held this only logs, and the listener is not called.
     */
    public final void showAd(Activity activityContext, r_2 onUserEarnedRewardListener) {
        j3.b_2.d(activityContext, "activityContext");
        j3.b_2.d(onUserEarnedRewardListener, "onUserEarnedRewardListener");

        if (rewardedAd != null) {
            if (rewardedAd != null) {
                rewardedAd.c(activityContext, onUserEarnedRewardListener);
            }
        } else {
            Log.d("ADS_REWARDED", "The rewarded ad wasn't ready yet.");
        }
    }

}

package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import k1.f_2;
import k1.l_2;
import k1.m_2;

import t1.a_2;

/**
 * Holds at most one ad. A non-null field is the only readiness signal used by isAdLoaded and
 * showAd.
 */
final class InterstitialAdLoader {

    private a_2 interstitialAd;

    public InterstitialAdLoader() {
    }

    public final boolean isAdLoaded() {
        // проверяем готовность рекламного блока к выводу на экран
        return interstitialAd != null;
    }

    /* Обработчики уведомлений */

    private final t1.b_2 loadCallback = new t1.b_2() {

        @Override
        public void a(m_2 adError) {
            j3.b_2.d(adError, "adError");
            Log.d("ADS_INTERSTITIAL", "Ad failed to load: " + adError.c());
            // Clearing on failure keeps isAdLoaded false after a failed load.
            interstitialAd = null;
        }

        @Override
        public void b(a_2 interstitialAd) {
            j3.b_2.d(interstitialAd, "interstitialAd");
            Log.d("ADS_INTERSTITIAL", "Ad was loaded.");
            // The outer field is assigned explicitly because the parameter shadows it.
            InterstitialAdLoader.this.interstitialAd = interstitialAd;
        }

    };

    private final l_2 showCallback = new l_2() {

        @Override
        public void b() {
            Log.d("ADS_INTERSTITIAL", "Ad was dismissed.");
        }

        @Override
        public void c(k1.a_2 adError) {
            // Called when fullscreen content failed to show.
            Log.d("ADS_INTERSTITIAL", "Ad failed to show.");
        }

        @Override
        public void e() {
            // Called when ad showed the fullscreen content.
            Log.d("ADS_INTERSTITIAL", "Ad showed fullscreen content.");
            // Once shown, the ad is cleared. isAdLoaded turns false, and another loadAd is needed
            // before the next showAd.
            interstitialAd = null;
        }
    };

    public final void loadAd(Context context, f_2 adRequest) {
        j3.b_2.d(context, "context");
        j3.b_2.d(adRequest, "adRequest");
        a_2.a(context, "INTERSTITIAL_AD_UNIT_ID", adRequest, loadCallback);

        if (interstitialAd != null) {
            interstitialAd.b(showCallback);
        }

    }

    /**
     * Without a held ad this only logs, so callers should check isAdLoaded first.
     */
    public final void showAd(Activity activityContext) {
        j3.b_2.d(activityContext, "activityContext");
        if (interstitialAd != null) {
            if (interstitialAd != null) {
                interstitialAd.d(activityContext);
            }
        } else {
            Log.d("ADS_INTERSTITIAL", "The interstitial ad wasn't ready yet.");
        }
    }

}

package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import k1.f_2;
import k1.g_2;
import k1.r_2;

/**
 * Singleton whose loaders live in static fields. Each stays null until showBanner,
 * loadInterstitial or loadRewarded runs, so the ready, refresh, load and show methods require that
 * call first.
 */
public final class AdManager {

    public final static AdManager INSTANCE = new AdManager();

    /**
     * One request, built once, is shared by every banner, interstitial and rewarded load.
     */
    private final static f_2 adRequest = new f_2.a_2().c();

    private static BannerAdHolder bannerAd;
    private static InterstitialAdLoader interstitialAd;
    private static RewardedAdLoader rewardedAd;

    private AdManager() {
    }

    public final void showBanner(Context context, g_2 adSize, ViewGroup adViewContainer) {
        j3.b_2.d(context, "context");
        j3.b_2.d(adSize, "adSize");
        j3.b_2.d(adViewContainer, "adViewContainer");
        // Each call builds a new holder and replaces the one kept before.
        bannerAd = new BannerAdHolder(context, adSize);
        bannerAd.attachTo(adViewContainer);
        refreshBanner();
    }

    public final void loadInterstitial(Context context) {
        j3.b_2.d(context, "context");
        // A fresh loader replaces the old one, so any ad it held is dropped.
        interstitialAd = new InterstitialAdLoader();
        loadInterstitialAd(context);
    }

    public final void loadRewarded(Context context) {
        j3.b_2.d(context, "context");
        rewardedAd = new RewardedAdLoader();
        loadRewardedAd(context);
    }

    public final boolean isInterstitialReady() {
        return interstitialAd.isAdLoaded();
    }

    public final boolean isRewardedReady() {
        return rewardedAd.isAdLoaded();
    }

    public final boolean hasRewardedNetworkError() {
        return rewardedAd.hasNetworkError();
    }

    public final void refreshBanner() {
        bannerAd.loadAd(adRequest);
    }

    public final void loadInterstitialAd(Context context) {
        j3.b_2.d(context, "context");
        interstitialAd.loadAd(context, adRequest);
    }


    public final void loadRewardedAd(Context context) {
        j3.b_2.d(context, "context");
        rewardedAd.loadAd(context, adRequest);
    }

    public final void showInterstitial(Activity activityContext) {
        j3.b_2.d(activityContext, "activityContext");
        interstitialAd.showAd(activityContext);
    }

    public final void showRewarded(Activity activityContext, r_2 onUserEarnedRewardListener) {
        j3.b_2.d(activityContext, "activityContext");
        j3.b_2.d(onUserEarnedRewardListener, "onUserEarnedRewardListener");
        rewardedAd.showAd(activityContext, onUserEarnedRewardListener);
    }

}

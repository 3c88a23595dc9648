/*
 * Holds one shared set of ad objects in static fields and gives a single entry point for banner,
 * interstitial and rewarded ads. Each show or load method first builds a fresh holder or loader,
 * replacing whatever the field held. It then issues a load with the one shared request. Readiness,
 * show and reload calls go straight to the current loader. So showBanner, loadInterstitial and
 * loadRewarded must each run before any other call for that ad type, because until then the field
 * is null.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class AdManager {

    /**
     * Callers reach the methods through this object, but the state behind them lives in static
     * fields, so it is shared by the whole process.
     */
    public final static AdManager INSTANCE = new AdManager();

    /**
     * Built once and reused for every banner, interstitial and rewarded load.
     */
    private final static AdRequest adRequest = new AdRequest.Builder().build();

    private static BannerAdHolder bannerAd;
    private static InterstitialAdLoader interstitialAd;
    private static RewardedAdLoader rewardedAd;

    private AdManager() {
    }

    public final void showBanner(Context context, AdSize adSize, ViewGroup adViewContainer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adSize, "adSize");
        Intrinsics.checkNotNullParameter(adViewContainer, "adViewContainer");
        bannerAd = new BannerAdHolder(context, adSize);
        bannerAd.attachTo(adViewContainer);
        refreshBanner();
    }

    public final void loadInterstitial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Replacing the loader drops any ad that the previous loader had loaded but not yet shown.
        interstitialAd = new InterstitialAdLoader();
        loadInterstitialAd(context);
    }

    public final void loadRewarded(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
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
        Intrinsics.checkNotNullParameter(context, "context");
        interstitialAd.loadAd(context, adRequest);
    }


    public final void loadRewardedAd(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        rewardedAd.loadAd(context, adRequest);
    }

    public final void showInterstitial(Activity activityContext) {
        Intrinsics.checkNotNullParameter(activityContext, "activityContext");
        interstitialAd.showAd(activityContext);
    }

    public final void showRewarded(Activity activityContext, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        Intrinsics.checkNotNullParameter(activityContext, "activityContext");
        Intrinsics.checkNotNullParameter(onUserEarnedRewardListener, "onUserEarnedRewardListener");
        rewardedAd.showAd(activityContext, onUserEarnedRewardListener);
    }

}

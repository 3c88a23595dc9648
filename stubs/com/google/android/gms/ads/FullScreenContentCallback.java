// Stand-in for the ad SDK's full-screen ad callback; the ad service itself is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Has no onAdClicked or onAdImpression, which the real callback offers for overriding.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

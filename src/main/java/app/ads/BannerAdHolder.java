/*
 * Wraps one banner AdView: the constructor fixes its unit id and size, attachTo puts it on screen
 * and makes the container visible, and each loadAd call requests a new banner into the same view.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;

final class BannerAdHolder {

    private final AdView adView;

    public BannerAdHolder(Context context, AdSize adSize) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adSize, "adSize");
        adView = new AdView(context);
        adView.setAdUnitId("BANNER_AD_UNIT_ID");
        adView.setAdSize(adSize);
    }

    public final void attachTo(ViewGroup adViewContainer) {
        Intrinsics.checkNotNullParameter(adViewContainer, "adViewContainer");
        // Call this once per holder, because adding the same view again throws
        // IllegalStateException since it already has a parent.
        adViewContainer.addView(adView);
        adViewContainer.setVisibility(View.VISIBLE);
    }

    public final void loadAd(AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(adRequest, "adRequest");
        adView.loadAd(adRequest);
    }
}

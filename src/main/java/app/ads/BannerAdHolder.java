package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import k1.f_2;
import k1.g_2;

/**
 * Each instance owns one view. Its unit id and size are fixed in the constructor, before any
 * loadAd call.
 */
final class BannerAdHolder {

    private final k1.i_2 adView;

    public BannerAdHolder(Context context, g_2 adSize) {
        j3.b_2.d(context, "context");
        j3.b_2.d(adSize, "adSize");
        adView = new k1.i_2(context);
        adView.setAdUnitId("BANNER_AD_UNIT_ID");
        adView.setAdSize(adSize);
    }

    /**
     * Adds the view, then makes the container visible.
     */
    public final void attachTo(ViewGroup adViewContainer) {
        j3.b_2.d(adViewContainer, "adViewContainer");
        adViewContainer.addView(adView);
        adViewContainer.setVisibility(View.VISIBLE);
    }

    public final void loadAd(f_2 adRequest) {
        j3.b_2.d(adRequest, "adRequest");
        adView.b(adRequest);
    }
}

/*
 * Shows an about screen with a back button and an adaptive banner ad. onCreate sets the layout and
 * wires the back button to the normal back action, then calls loadAd. loadAd gets the banner size
 * from getAdSize, which reads the ad container's width, and hands both to AdManager. Every view
 * lookup goes through findCachedView, which keeps found views in the views map.
 */
package com.teltavel.housemod;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import ads.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.gms.ads.AdSize;

public final class AboutMod extends AppCompatActivity {
    /**
     * Views keyed by resource id, filled lazily by findCachedView. An id whose lookup returns null
     * is not stored, so the next call looks it up again.
     */
    public Map<Integer, View> views = new LinkedHashMap();

    private final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        View adViewContainer = findCachedView(ViewIds.adViewContainer);
        float adWidthPixels = ((FrameLayout) adViewContainer).getWidth();
        // Before layout the container has no width yet, so use the screen width
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units and truncates; for example, a 1080 px
        // container at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private final void loadAd() {
        AdManager adManager = AdManager.INSTANCE;
        AdSize adSize = getAdSize();
        FrameLayout adViewContainer = (FrameLayout) findCachedView(ViewIds.adViewContainer);
        adManager.showBanner(this, adSize, adViewContainer);
    }

    private static final void onBackClicked(AboutMod activity, View view) {
        activity.onBackPressed();
    }

    // Looks a view up once and caches it by id
    public View findCachedView(int i) {
        Map<Integer, View> map = this.views;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                map.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((Button) findCachedView(ViewIds.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutMod.onBackClicked(AboutMod.this, view);
            }
        });
        // Called after setContentView so the container exists. Layout has not run yet at this
        // point, so getAdSize takes the screen-width branch.
        loadAd();
    }
}

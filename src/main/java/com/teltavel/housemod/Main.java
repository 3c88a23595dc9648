/*
 * Main menu screen with a next button that leads to Activity1 and a rate button that opens the
 * app's store page. onCreate wires both buttons and starts the ads: an interstitial is requested
 * up front and a banner is placed in the ad container. Pressing next shows a loading overlay over
 * the content. It then opens Activity1 and shows the interstitial at once if one is ready;
 * otherwise it waits three seconds on a Timer and makes a second attempt on the UI thread. Both
 * paths end in hideLoading, so the content layout is enabled again.
 */
package com.teltavel.housemod;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import ads.ViewIds;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.teltavel.housemod.pages.Activity1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.ads.AdSize;

public final class Main extends AppCompatActivity {
    /**
     * Lazily filled cache of views by resource id, used by every helper here through
     * findCachedView.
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
        // Truncates px/density to whole dp; a 1440 px container at density 3.5 gives 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private final void hideLoading() {
        ((FrameLayout) findCachedView(ViewIds.loadingOverlay)).setVisibility(View.GONE);
        ((RelativeLayout) findCachedView(ViewIds.contentLayout)).setEnabled(true);
    }

    private final void initAds() {
        // Starts the interstitial load early so it may be ready when next is pressed; launchNext
        // only checks readiness and never starts a load itself.
        AdManager.INSTANCE.loadInterstitial(this);
        AdSize adSize = getAdSize();
        FrameLayout adViewContainer = (FrameLayout) findCachedView(ViewIds.adViewContainer);
        AdManager.INSTANCE.showBanner(this, adSize, adViewContainer);
    }

    private static final void onNextClicked(Main main, View view) {
        main.launchNext();
    }

    private static final void onRateClicked(Main main, View view) {
        main.openStore();
    }

    private final void openStore() {
        String appPackageName = getPackageName();
        try {
            // Tries the store app's market scheme first. If no activity handles it,
            // ActivityNotFoundException sends the user to the web store page for the same package
            // name instead.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private final void showLoading() {
        CircularProgressBar progressBar = (CircularProgressBar) findCachedView(ViewIds.cp);
        // The bar fills over 3000 ms, the same length as the fallback wait in launchNext.
        progressBar.setProgressWithAnimation(100.0f, 3000L);
        ((FrameLayout) findCachedView(ViewIds.loadingOverlay)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findCachedView(ViewIds.contentLayout)).setEnabled(false);
    }

    private final void launchNext() {
        final Intent intent = new Intent(this, Activity1.class);
        // The overlay goes up before either branch runs, and each branch ends with hideLoading.
        showLoading();
        final AdManager instance = AdManager.INSTANCE;
        if (instance.isInterstitialReady()) {
            // Order: open Activity1, then show the ad from this activity, then restore the overlay
            // state for when the user returns here.
            startActivity(intent);
            instance.showInterstitial(this);
            hideLoading();
            return;
        }
        // Give the interstitial a moment to load before moving on
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                final Main main = Main.this;
                // The TimerTask runs on the Timer's background thread, so the launch is posted
                // back to the UI thread, where hideLoading can change views.
                main.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Main.launchAfterWait(main, intent);
                    }
                });
            }
        }, 3000L);
    }

    /**
     * Second attempt after the wait. Activity1 is started regardless; the interstitial is shown
     * only if it finished loading during those three seconds.
     */
    private static final void launchAfterWait(Main main, Intent intent) {
        main.startActivity(intent);
        AdManager instance = AdManager.INSTANCE;
        if (instance.isInterstitialReady()) {
            instance.showInterstitial(main);
        }
        main.hideLoading();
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
        setContentView(R.layout.activity_main);
        ((Button) findCachedView(ViewIds.nextButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Main.onNextClicked(Main.this, view);
            }
        });
        ((Button) findCachedView(ViewIds.rateButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Main.onRateClicked(Main.this, view);
            }
        });
        initAds();
    }
}

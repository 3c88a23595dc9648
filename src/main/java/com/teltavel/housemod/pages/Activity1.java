/*
 * Second screen with back, about and download buttons, plus a banner and an interstitial. Back
 * uses the normal back action, about opens AboutMod, and the button with the nextButton id opens
 * DownloadActivity behind a loading overlay. If an interstitial is ready, that launch happens at
 * once and the ad is shown. Otherwise a three-second Timer posts a second attempt to the UI
 * thread, which launches anyway and shows the ad only if it has loaded. showLoading and
 * hideLoading bracket each launch so the content layout ends up enabled.
 */
package com.teltavel.housemod.pages;

import android.content.Intent;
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
import com.teltavel.housemod.AboutMod;
import com.teltavel.housemod.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.ads.AdSize;

public final class Activity1 extends AppCompatActivity {
    /**
     * Views keyed by resource id, filled by findCachedView. Ids missing from the layout are not
     * stored and are looked up again on each call.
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
        // Truncates px/density to whole dp; a 720 px container at density 2.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private final void hideLoading() {
        ((FrameLayout) findCachedView(ViewIds.loadingOverlay)).setVisibility(View.GONE);
        ((RelativeLayout) findCachedView(ViewIds.contentLayout)).setEnabled(true);
    }

    private final void loadAd() {
        // The interstitial load starts when the screen is created so that launchDownload can find
        // it ready; launchDownload never starts a load itself.
        AdManager.INSTANCE.loadInterstitial(this);
        AdSize adSize = getAdSize();
        FrameLayout adViewContainer = (FrameLayout) findCachedView(ViewIds.adViewContainer);
        AdManager.INSTANCE.showBanner(this, adSize, adViewContainer);
    }

    private static final void onBackClicked(Activity1 activity, View view) {
        activity.onBackPressed();
    }

    private static final void onAboutClicked(Activity1 activity, View view) {
        activity.startActivity(new Intent(activity, AboutMod.class));
    }

    private static final void onDownloadClicked(Activity1 activity, View view) {
        activity.launchDownload();
    }

    private final void showLoading() {
        CircularProgressBar progressBar = (CircularProgressBar) findCachedView(ViewIds.cp);
        // The bar's fill time matches the 3000 ms fallback wait in launchDownload.
        progressBar.setProgressWithAnimation(100.0f, 3000L);
        ((FrameLayout) findCachedView(ViewIds.loadingOverlay)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findCachedView(ViewIds.contentLayout)).setEnabled(false);
    }

    private final void launchDownload() {
        final Intent intent = new Intent(this, DownloadActivity.class);
        // Every path below ends in hideLoading, either immediately or after the wait.
        showLoading();
        final AdManager instance = AdManager.INSTANCE;
        if (instance.isInterstitialReady()) {
            // Order: open DownloadActivity, then show the ad from this activity, then clear the
            // overlay for when the user comes back.
            startActivity(intent);
            instance.showInterstitial(this);
            hideLoading();
            return;
        }
        // Give the interstitial a moment to load before moving on
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                final Activity1 activity1 = Activity1.this;
                // The task runs on the Timer thread; the launch is posted to the UI thread because
                // hideLoading changes views.
                activity1.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Activity1.launchDownloadAfterWait(activity1, intent);
                    }
                });
            }
        }, 3000L);
    }

    /**
     * Fallback after the wait: the download screen opens whether or not the ad loaded, and the ad
     * is shown only if it is ready by now.
     */
    private static final void launchDownloadAfterWait(Activity1 activity, Intent intent) {
        activity.startActivity(intent);
        AdManager instance = AdManager.INSTANCE;
        if (instance.isInterstitialReady()) {
            instance.showInterstitial(activity);
        }
        activity.hideLoading();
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
        setContentView(R.layout.activity_1);
        ((Button) findCachedView(ViewIds.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity1.onBackClicked(Activity1.this, view);
            }
        });
        ((Button) findCachedView(ViewIds.aboutButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity1.onAboutClicked(Activity1.this, view);
            }
        });
        ((Button) findCachedView(ViewIds.nextButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity1.onDownloadClicked(Activity1.this, view);
            }
        });
        // Runs after setContentView so the ad container can be found. Before layout its width is
        // 0, so the banner is sized from the screen width.
        loadAd();
    }
}

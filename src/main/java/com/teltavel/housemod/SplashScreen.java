/*
 * Splash screen that animates a progress bar, starts loading an interstitial and moves on to Main
 * after ten seconds. A Timer task posts the timeout back to the UI thread. There onSplashTimeout
 * opens Main and finishes this activity, then shows the interstitial only if it has loaded by
 * then.
 */
package com.teltavel.housemod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import ads.ViewIds;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class SplashScreen extends AppCompatActivity {
    public Map<Integer, View> views = new LinkedHashMap();

    private final void initAds() {
        AdManager.INSTANCE.loadInterstitial(this);
    }

    private final void openMain() {
        startActivity(new Intent(this, Main.class));
        // finish removes the splash from the back stack, so pressing back in Main does not return
        // here.
        finish();
    }

    private final void scheduleSplash() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                final SplashScreen splashScreen = SplashScreen.this;
                // Timer tasks run on a background thread; posting keeps the activity change on the
                // UI thread.
                splashScreen.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        SplashScreen.onSplashTimeout(splashScreen);
                    }
                });
            }
        }, 10000L);
    }

    private static final void onSplashTimeout(SplashScreen splashScreen) {
        splashScreen.openMain();
        // The readiness check means that if the ad has not loaded, the user simply lands in Main
        // with no ad.
        AdManager instance = AdManager.INSTANCE;
        if (instance.isInterstitialReady()) {
            instance.showInterstitial(splashScreen);
        }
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
        setContentView(R.layout.activity_splash);
        CircularProgressBar progressBar = (CircularProgressBar) findCachedView(ViewIds.cp);
        // The animation runs for 14000 ms, while the timer in scheduleSplash fires at 10000 ms.
        progressBar.setProgressWithAnimation(100.0f, 14000L);
        initAds();
        scheduleSplash();
    }
}

/*
 * Launches the app the way the launcher does and follows the splash screen into Main. The
 * application class sets up MobileAds and YandexMetrica, and the splash loads an interstitial and
 * animates its progress bar; a real-time timer then opens Main and shows the ad. The test moves
 * looper time forward for the animation but waits in real time for the timer.
 */
package com.teltavel.housemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.yandex.metrica.YandexMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import ads.ViewIds;
import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentStartsSplashThenMainWithTheInterstitial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppMetrica);
        assertTrue(MobileAds.initialized);
        // The key that the app configures must reach YandexMetrica's config.
        assertEquals("YOUR_APPMETRICA_API_KEY", YandexMetrica.config.apiKey);
        // Clears the list so that index 0 below is the first screen resumed in this test.
        YandexMetrica.resumedActivities.clear();
        // Animation frames follow the main looper's clock instead of jumping it forward.
        ShadowChoreographer.setPaused(true);

        // Taking the launcher from the package manager follows the manifest instead of naming
        // SplashScreen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(splash instanceof SplashScreen);
        assertEquals(SplashScreen.class.getName(), YandexMetrica.resumedActivities.get(0));
        assertTrue(AdManager.INSTANCE.isInterstitialReady());

        CircularProgressBar bar = splash.findViewById(ViewIds.cp);
        // Seventy steps of 100 ms move the looper clock 7 s, and the bar must then sit partway,
        // above 10 and below 90. The splash is still open because idleFor does not advance the
        // real time the timer runs on.
        for (int frame = 0; frame < 70; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(bar.getProgress() > 10f && bar.getProgress() < 90f);
        assertFalse(splash.isFinishing());

        // Waits in real time for the timer's post, which starts Main and finishes the splash.
        ScreenChecks.awaitTimer();
        assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse("the ready interstitial is shown", AdManager.INSTANCE.isInterstitialReady());
    }
}

/*
 * Checks Main, Activity1 and AboutMod. Each screen shows a banner. Next either opens the following
 * screen at once and shows a ready interstitial, or, with no interstitial ready, waits behind the
 * loading overlay. Screens are built with Robolectric's setup(), so they load their ads while
 * starting; setting MobileAds.failLoadsWith before building makes those loads fail, and @After
 * resets it.
 */
package com.teltavel.housemod;

import static com.teltavel.housemod.ScreenChecks.awaitTimer;
import static com.teltavel.housemod.ScreenChecks.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.teltavel.housemod.pages.Activity1;
import com.teltavel.housemod.pages.DownloadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.ViewIds;
import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void loadsSucceed() {
        MobileAds.failLoadsWith = null;
    }

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call sees only the starts
        // made since the previous call; null means nothing started.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void assertBanner(Activity activity) {
        ViewGroup container = activity.findViewById(ViewIds.adViewContainer);
        // The banner must be the container's first child.
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(shown(activity, ViewIds.adViewContainer));
    }

    /** Next with an interstitial ready opens the next screen at once and shows the ad. */
    private static void assertNextWithAdReady(Activity activity, Class<?> next) {
        // setup() alone must leave an interstitial ready, because the screen's own startup load is
        // the only load made.
        assertTrue(AdManager.INSTANCE.isInterstitialReady());
        activity.findViewById(ViewIds.nextButton).performClick();
        assertEquals(next.getName(), nextStarted(activity));
        // The click showed the ad and so used it up, and no overlay appeared.
        assertFalse(AdManager.INSTANCE.isInterstitialReady());
        assertFalse(shown(activity, ViewIds.loadingOverlay));
    }

    /** Next with no ad shows the overlay over disabled content, then opens the next screen after 3 s. */
    private static void assertNextWaitsWithoutAd(Activity activity, Class<?> next) throws InterruptedException {
        assertFalse(AdManager.INSTANCE.isInterstitialReady());
        activity.findViewById(ViewIds.nextButton).performClick();
        assertTrue(shown(activity, ViewIds.loadingOverlay));
        assertFalse(activity.findViewById(ViewIds.contentLayout).isEnabled());
        // Null right after the click shows that the start waits for the timer and is not made in
        // the click itself.
        assertNull(nextStarted(activity));
        awaitTimer();
        assertEquals(next.getName(), nextStarted(activity));
        assertFalse(shown(activity, ViewIds.loadingOverlay));
        // The content is disabled only during the wait and is enabled again afterwards.
        assertTrue(activity.findViewById(ViewIds.contentLayout).isEnabled());
    }

    @Test
    public void mainShowsBannerAndNextWithAdOpensActivity1AtOnce() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertBanner(main);
        assertNextWithAdReady(main, Activity1.class);
    }

    @Test
    public void mainNextWithoutAdWaitsThenOpensActivity1() throws InterruptedException {
        // Code 3 makes the screen's startup load fail, so nothing is ready when Next is clicked.
        MobileAds.failLoadsWith = 3;
        assertNextWaitsWithoutAd(Robolectric.buildActivity(Main.class).setup().get(), Activity1.class);
    }

    @Test
    public void rateOnMainOpensTheStore() {
        ScreenChecks.assertRateOpensStoreElseWeb(Robolectric.buildActivity(Main.class).setup().get(), ViewIds.rateButton);
    }

    @Test
    public void activity1ButtonsAndNextWithAd() {
        Activity1 page = Robolectric.buildActivity(Activity1.class).setup().get();
        assertBanner(page);
        page.findViewById(ViewIds.aboutButton).performClick();
        // Taking the About start off the queue here leaves only Next's start for
        // assertNextWithAdReady to read.
        assertEquals(AboutMod.class.getName(), nextStarted(page));
        assertNextWithAdReady(page, DownloadActivity.class);
        // Back closes the screen instead of starting another one.
        page.findViewById(ViewIds.backButton).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void activity1NextWithoutAdWaitsThenOpensDownload() throws InterruptedException {
        MobileAds.failLoadsWith = 3;
        assertNextWaitsWithoutAd(Robolectric.buildActivity(Activity1.class).setup().get(), DownloadActivity.class);
    }

    @Test
    public void aboutShowsBannerAndBackFinishes() {
        AboutMod about = Robolectric.buildActivity(AboutMod.class).setup().get();
        assertBanner(about);
        about.findViewById(ViewIds.backButton).performClick();
        assertTrue(about.isFinishing());
    }
}

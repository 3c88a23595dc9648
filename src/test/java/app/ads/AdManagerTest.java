/*
 * Drives AdManager's banner, interstitial and rewarded paths under Robolectric, setting the
 * outcome of each load through MobileAds.failLoadsWith: null lets a load succeed, and a number
 * makes it fail with that code. Load callbacks run only when loaded() drains the main looper, so
 * each test loads, drains, and then reads isInterstitialReady, isRewardedReady or
 * hasRewardedNetworkError. Every test acts on the one AdManager.INSTANCE, so each loads the state
 * it checks instead of relying on a fresh manager.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final AdManager ads = AdManager.INSTANCE;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * failLoadsWith is static, so a test that sets 3 or 2 would make the next test's loads fail
     * unless it is reset here.
     */
    @After
    public void loadsSucceed() {
        MobileAds.failLoadsWith = null;
    }

    /** Load results arrive on the main looper, as from the SDK. */
    private static void loaded() {
        // Without this idle the load callbacks stay queued, and no ad is ready yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerLandsInTheContainerAndShowsIt() {
        FrameLayout container = new FrameLayout(activity);
        container.setVisibility(View.GONE);
        // No looper drain follows, so showBanner itself must attach the AdView and make the
        // container visible.
        ads.showBanner(activity, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, 320), container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void interstitialIsReadyOnceLoadedAndClearedWhenShownOrFailed() {
        ads.loadInterstitial(activity);
        loaded();
        assertTrue(ads.isInterstitialReady());
        // Showing the interstitial uses up the one that was held.
        ads.showInterstitial(activity);
        assertFalse(ads.isInterstitialReady());

        ads.loadInterstitialAd(activity);
        loaded();
        // The load just above left an ad ready, and this failing reload must drop it.
        MobileAds.failLoadsWith = 3;
        ads.loadInterstitialAd(activity);
        loaded();
        assertFalse("a failed load clears the ad", ads.isInterstitialReady());
    }

    @Test
    public void rewardedShownCallsTheListenerOnlyWhenHeld() {
        AtomicInteger rewards = new AtomicInteger();
        OnUserEarnedRewardListener listener = reward -> rewards.incrementAndGet();
        ads.loadRewarded(activity);
        loaded();
        assertTrue(ads.isRewardedReady());
        ads.showRewarded(activity, listener);
        assertEquals(1, rewards.get());
        assertFalse(ads.isRewardedReady());

        ads.showRewarded(activity, listener);
        assertEquals("no ad held, no reward", 1, rewards.get());
    }

    @Test
    public void onlyCodeTwoSetsTheNetworkErrorAndASuccessClearsIt() {
        // Code 3 fails the load without marking a network error. Only code 2 sets the flag, a
        // later code 3 keeps it set, and the successful load at the end clears it.
        MobileAds.failLoadsWith = 3;
        ads.loadRewarded(activity);
        loaded();
        assertFalse(ads.isRewardedReady());
        assertFalse(ads.hasRewardedNetworkError());

        MobileAds.failLoadsWith = 2;
        ads.loadRewardedAd(activity);
        loaded();
        assertTrue(ads.hasRewardedNetworkError());
        MobileAds.failLoadsWith = 3;
        ads.loadRewardedAd(activity);
        loaded();
        assertTrue("other codes leave the flag", ads.hasRewardedNetworkError());

        MobileAds.failLoadsWith = null;
        ads.loadRewardedAd(activity);
        loaded();
        assertTrue(ads.isRewardedReady());
        assertFalse(ads.hasRewardedNetworkError());
    }
}

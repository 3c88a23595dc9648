/*
 * Gives the screen tests a real-time wait for java.util.Timer tasks, a check of the Rate button's
 * fallback from store to web, and a visibility test. Each helper works on Robolectric's main
 * looper and shadow application, so callers need no setup of their own.
 */
package com.teltavel.housemod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** What the screens' tests share: the app's timers, and the Rate button. */
public final class ScreenChecks {

    private ScreenChecks() {
    }

    /** The screens wait on java.util.Timer, in real time: runs what its task posts to the main thread. */
    public static void awaitTimer() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs whatever is already queued, so that isIdle below turns false only for work the
        // timer posts later.
        looper.idle();
        // Polls every 50 ms, up to 300 times, which is about 15 s. If nothing is posted by then,
        // it returns without failing, and the caller's assertions report the miss.
        for (int i = 0; i < 300 && looper.isIdle(); i++) {
            Thread.sleep(50);
        }
        looper.idle();
    }

    /** Rate opens the store app's page, or the web page where no app takes the market link. */
    public static void assertRateOpensStoreElseWeb(Activity activity, int rateButton) {
        ShadowApplication app = shadowOf(activity.getApplication());
        String id = "details?id=com.teltavel.housemod";
        activity.findViewById(rateButton).performClick();
        // Activity resolution is not checked yet, so the market intent starts as it is.
        assertEquals(Uri.parse("market://" + id), app.getNextStartedActivity().getData());

        Uri web = Uri.parse("https://play.google.com/store/apps/" + id);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Now only the web URI resolves. With checkActivities on, starting an intent that nothing
        // resolves fails, so the second click must fall back to the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        app.checkActivities(true);
        activity.findViewById(rateButton).performClick();
        assertEquals(web, app.getNextStartedActivity().getData());
    }

    public static boolean shown(Activity activity, int id) {
        // Reads only this view's own flag, unlike View.isShown, which also needs the view's
        // ancestors to be visible.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}

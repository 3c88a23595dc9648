/*
 * Checks DownloadActivity's Download flow. With a rewarded ad ready, a dialog asks first, and the
 * reward opens a CREATE_DOCUMENT picker. With no ad ready, the screen reloads and waits behind the
 * overlay; it then shows the dialog, or opens the picker directly, or starts nothing after a
 * network error. A picked document receives a copy of the housemaps.zip asset, followed by a toast
 * and a notification; if the copy fails, the document is deleted. One ActivityController per test
 * lets a test recreate or destroy the same screen, and MobileAds.failLoadsWith sets whether ad
 * loads succeed.
 */
package com.teltavel.housemod.pages;

import static com.teltavel.housemod.ScreenChecks.awaitTimer;
import static com.teltavel.housemod.ScreenChecks.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.google.android.gms.ads.MobileAds;
import com.teltavel.housemod.AboutMod;
import com.teltavel.housemod.R;
import com.teltavel.housemod.ScreenChecks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ads.ViewIds;
import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /**
     * Kept as a field so that recreate() and pause().stop().destroy() act on the activity that
     * open() built.
     */
    private final ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class);

    /**
     * failLoadsWith is static; resetting it keeps a failing code from reaching later tests.
     */
    @After
    public void loadsSucceed() {
        MobileAds.failLoadsWith = null;
    }

    private DownloadActivity open() {
        return controller.setup().get();
    }

    private static ShadowApplication app(Activity activity) {
        return shadowOf(activity.getApplication());
    }

    private static AlertDialog clickDownload(Activity activity) {
        // The latest dialog may date from before this click, or be null, when the click starts a
        // wait instead of showing a dialog.
        activity.findViewById(ViewIds.downloadButton).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The dialog's buttons answer through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Draining here means that whatever the button triggers, up to starting the picker, has
        // run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for the picker through the rewarded dialog, the way the user does. */
    private static Intent pick(DownloadActivity activity) {
        press(clickDownload(activity), DialogInterface.BUTTON_POSITIVE);
        // Returns the picker's intent so that receiveResult can match a result to it.
        return app(activity).getNextStartedActivity();
    }

    @Test
    public void withRewardedReadyTheDialogAsksAndTheRewardOpensThePicker() {
        DownloadActivity activity = open();
        // isShown requires both the banner container and its ancestors to be visible.
        assertTrue(activity.findViewById(ViewIds.adViewContainer).isShown());
        AlertDialog dialog = clickDownload(activity);
        assertTrue(dialog.isShowing());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Negative only closes the dialog.
        assertNull(app(activity).getNextStartedActivity());

        press(clickDownload(activity), DialogInterface.BUTTON_POSITIVE);
        // Positive showed the rewarded ad, so the ad is used up, and the reward then started the
        // picker.
        assertFalse(AdManager.INSTANCE.isRewardedReady());
        // Clears the plain started queue. The picker is read from the for-result queue, which also
        // holds the request code.
        app(activity).getNextStartedActivity();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DownloadActivity.PICK_FILE_REQUEST_CODE, picker.requestCode);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("application/zip", picker.intent.getType());
        assertEquals("housemaps.zip", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void withNoneReadyTheAdReloadsAndAfterTheWaitTheDialogOrPickerFollows() throws Exception {
        // Startup loads fail, so no rewarded ad is ready; setting null next lets the reload on
        // click succeed.
        MobileAds.failLoadsWith = 3;
        DownloadActivity activity = open();
        MobileAds.failLoadsWith = null;
        clickDownload(activity);
        assertTrue(shown(activity, ViewIds.loadingOverlay));
        // Running the reload's callback makes the ad ready while the overlay is still up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.INSTANCE.isRewardedReady());
        // After the wait, the overlay is hidden, and the now-ready ad leads to the dialog.
        awaitTimer();
        assertFalse(shown(activity, ViewIds.loadingOverlay));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancelled so that the later clicks start with no dialog showing.
        dialog.cancel();

        // After a code-3 failure and the wait, the picker opens straight away, with no ad and no
        // dialog.
        MobileAds.failLoadsWith = 3;
        AdManager.INSTANCE.loadRewardedAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        clickDownload(activity);
        awaitTimer();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, app(activity).getNextStartedActivity().getAction());

        // Code 2 marks a network error; after the wait nothing starts, and the cancelled dialog
        // stays closed.
        MobileAds.failLoadsWith = 2;
        AdManager.INSTANCE.loadRewardedAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        clickDownload(activity);
        awaitTimer();
        assertNull("a network error starts nothing", app(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePickedDocumentGetsTheAssetThenAToastAndANotification() throws Exception {
        DownloadActivity activity = open();
        // The picked document is a temp file, reached through a file Uri.
        File picked = File.createTempFile("picked", ".zip");
        picked.deleteOnExit();
        Uri uri = Uri.fromFile(picked);
        // pick() goes through the dialog and the reward, and an OK result carrying the Uri starts
        // the copy.
        shadowOf(activity).receiveResult(pick(activity), Activity.RESULT_OK, new Intent().setData(uri));

        try (InputStream asset = activity.getAssets().open("housemaps.zip")) {
            // The document must hold exactly the asset's bytes.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(picked.toPath()));
        }
        assertEquals(activity.getString(R.string.saved_in_downloads), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(activity, ViewIds.loadingOverlay));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The screen posts under id 1001, and the notification's contentIntent must open the
        // system downloads view.
        Notification notification = shadowOf(notifications).getNotification(1001);
        assertEquals(activity.getString(R.string.notif_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.notif_body), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(notification.contentIntent).getSavedIntent().getAction());

        // After recreate(), the new instance still holds the picked Uri in its private fileUri
        // field, so the choice survives recreation.
        controller.recreate();
        assertEquals(uri, ReflectionHelpers.getField(controller.get(), "fileUri"));
    }

    @Test
    public void aFailedCopyDeletesTheDocumentAndOtherResultsStartNothing() {
        // Registers DocumentsStandIn under the authority documents.test and keeps its call log, to
        // check what the screen asks of the provider.
        List<String> calls = Robolectric.buildContentProvider(DocumentsStandIn.class).create("documents.test").get().calls;
        DownloadActivity activity = open();
        Intent picker = pick(activity);
        // A cancelled picker result starts no copy.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // Neither does an OK result under request code 42, delivered directly: there is no toast
        // and no provider call.
        activity.onActivityResult(42, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://documents.test/doc/1")));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(calls.isEmpty());

        // Opening this document fails, so the screen shows the error toast and deletes the
        // document. DocumentsContract sends the delete as a provider call, which is the only call
        // logged.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://documents.test/doc/1")));
        assertEquals(activity.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(DocumentsContract.METHOD_DELETE_DOCUMENT), calls);
        // The failure path also undoes the waiting state: the overlay is hidden, scrollView is
        // enabled, and nothing has started.
        assertFalse(shown(activity, ViewIds.loadingOverlay));
        assertTrue(activity.findViewById(ViewIds.scrollView).isEnabled());
        assertNull(app(activity).getNextStartedActivity());
    }

    @Test
    public void aWaitPendingWhenTheScreenIsDestroyedShowsNothing() throws Exception {
        // With loads failing, the click starts a wait rather than showing a dialog.
        MobileAds.failLoadsWith = 3;
        DownloadActivity activity = open();
        clickDownload(activity);
        // Destroys the screen while the wait is still pending.
        controller.pause().stop().destroy();
        // Sleeps past the wait in real time so that the timer has posted, then runs that post;
        // neither a dialog nor a start may follow.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(app(activity).getNextStartedActivity());
    }

    @Test
    public void rateAboutAndBack() {
        DownloadActivity activity = open();
        activity.findViewById(ViewIds.aboutButton).performClick();
        assertEquals(AboutMod.class.getName(), app(activity).getNextStartedActivity().getComponent().getClassName());
        // Runs the same store-then-web check as on Main, using this screen's Rate button.
        ScreenChecks.assertRateOpensStoreElseWeb(activity, ViewIds.rateButton);
        activity.findViewById(ViewIds.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A documents provider whose documents can't be opened; it records the calls it gets. */
    public static final class DocumentsStandIn extends ContentProvider {
        /**
         * Package-private, so the test reads the log straight from the provider it built. openFile
         * is not overridden, and ContentProvider's default throws FileNotFoundException, so every
         * attempt to open a document fails.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * DocumentsContract.deleteDocument arrives here as a call with METHOD_DELETE_DOCUMENT;
         * every method is logged, and null is returned.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            calls.add(method);
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

/*
 * Lets the user save a zip archive bundled in the app's assets to a place they choose, with an
 * optional rewarded ad shown first, and shows a banner ad on the screen. The download button
 * either shows the reward dialog at once or shows a loading overlay, asks for an ad and decides
 * again after three seconds. When the ad is rewarded, or no ad is ready and there is no network
 * error, createFile opens the system document creator. onActivityResult stores the chosen document
 * in fileUri, and copy writes the asset into it, then shows a notification or deletes the document
 * on failure. fileUri survives activity recreation through the saved-instance bundle.
 */
package com.teltavel.housemod.pages

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.widget.NestedScrollView
import app.ads.AdManager.INSTANCE as AdManager
import ads.ViewIds
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.teltavel.housemod.AboutMod
import com.teltavel.housemod.R
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.OnUserEarnedRewardListener

class DownloadActivity : AppCompatActivity() {

    /**
     * Target document chosen in the picker. It stays null until a successful result arrives, and
     * copy and deleteCreatedDocument do nothing while it is null.
     */
    private var fileUri: Uri? = null
    private lateinit var dialog: AlertDialog
    /**
     * Serves both as the asset name opened in copy and as the suggested title shown in the picker.
     */
    private val fileName = "housemaps.zip"
    /**
     * One timer shared by every download click; onDestroy cancels it together with any pending
     * task.
     */
    private val timer = Timer()

    companion object {
        // Matched in onActivityResult to recognise the result of createFile.
        const val PICK_FILE_REQUEST_CODE = 1111
        private const val KEY_FILE_URI = "key_file_uri"
    }

    /**
     * Shows the adaptive banner in [ViewIds.adViewContainer] and preloads the rewarded ad.
     */
    private fun initializeAds() {
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val density = displayMetrics.density
        val curWidth = findViewById<FrameLayout>(ViewIds.adViewContainer).width.toFloat()
        // Before layout the container width is 0, so the full screen width is used instead. For
        // example, 1080 px at density 2.625 gives a 411 dp banner.
        val adWidth = if (curWidth == 0f) displayMetrics.widthPixels.toFloat() else curWidth
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (adWidth / density).toInt())

        AdManager.showBanner(this, adSize, findViewById(ViewIds.adViewContainer))
        AdManager.loadRewarded(this)
    }

    /**
     * The picker opens only once the user has earned the reward, not when the ad is merely closed.
     */
    private val rewardListener = OnUserEarnedRewardListener {
        Log.d("ADS_REWARDED", "User earned the reward.")
        createFile()
    }

    private fun buildRewardDialog() {
        // Built once and reused on every click. It can't be dismissed by touching outside, so the
        // user must pick a button.
        dialog = AlertDialog
            .Builder(this)
            .setMessage(R.string.rewarded_dialog_message)
            .setNegativeButton(R.string.rewarded_dialog_neg_button) { dialog, _ ->
                dialog.cancel()
            }
            .setPositiveButton(R.string.rewarded_dialog_pos_button) { _, _ ->
                if (AdManager.isRewardedReady()) {
                    // If no ad is ready, the ad is skipped and the picker opens directly, unless a
                    // network error was reported. In that case the click only closes the dialog.
                    AdManager.showRewarded(this, rewardListener)
                } else if (!AdManager.hasRewardedNetworkError()) {
                    createFile()
                }
            }
            .setCancelable(false)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_2)

        findViewById<Button>(ViewIds.backButton).setOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(ViewIds.aboutButton).setOnClickListener {
            val intent = Intent(this, AboutMod::class.java)
            startActivity(intent)
        }

        findViewById<Button>(ViewIds.downloadButton).setOnClickListener {
            onExtractModClicked()
        }

        findViewById<Button>(ViewIds.rateButton).setOnClickListener {
            visitDeveloper()
        }

        initializeAds()
        // dialog is lateinit, so it must be built here before any click handler calls dialog.show.
        buildRewardDialog()

        // Restore file uri
        savedInstanceState?.let {
            // Restores the document chosen before recreation so a later copy or cleanup still
            // knows its target.
            fileUri = it.getParcelable(KEY_FILE_URI)
        }
    }

    /**
     * Lets an ad request that is still loading finish before deciding between the reward dialog
     * and the picker.
     */
    private fun onExtractModClicked() {
        if (AdManager.isRewardedReady()) {
            dialog.show()
        } else {
            showDownloadProgress()
            AdManager.loadRewardedAd(this)

            // Waits 3000 ms, the same length as the progress animation in showDownloadProgress, so
            // the bar is full when the overlay hides.
            timer.schedule(object: TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's background thread, so overlay and dialog work
                    // is moved to the main thread.
                    this@DownloadActivity.runOnUiThread {
                        hideLoadingOverlay()

                        if (AdManager.isRewardedReady()) {
                            dialog.show()
                        } else if (!AdManager.hasRewardedNetworkError()) {
                            createFile()
                        }
                    }
                }
            }, 3000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A wait still pending must not show the dialog or the picker over a destroyed screen.
        timer.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save uri
        outState.putParcelable(KEY_FILE_URI, fileUri)
    }

    /**
     * Ask the user to create a file and select save location.
     */
    private fun createFile() {
        // The user picks the name and place, and the result comes back through onActivityResult
        // with PICK_FILE_REQUEST_CODE.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/zip"
        intent.putExtra(Intent.EXTRA_TITLE, fileName)
        startActivityForResult(intent, PICK_FILE_REQUEST_CODE)
    }

    private fun hideLoadingOverlay() {
        findViewById<FrameLayout>(ViewIds.loadingOverlay).visibility = View.GONE
        findViewById<NestedScrollView>(ViewIds.scrollView).isEnabled = true
    }

    /**
     * Copy data from the app file to the one created by the user.
     */
    private fun copy() {
        // Guards against copying before any document was chosen.
        if (fileUri == null) return

        showDownloadProgress()

        try {
            // The asset stream is copied into the chosen document opened in write-append mode.
            // Both streams are closed by use, even when the copy throws.
            assets.open(fileName).use { inputStream ->
                contentResolver.openOutputStream(fileUri!!, "wa")!!.use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            showSavedNotification()
            hideLoadingOverlay()
        } catch (e: IOException) {
            Log.e("TAG_DOWNLOAD_MOD", "Failed to copy asset file: $fileUri", e)
            Toast.makeText(this, R.string.download_error, Toast.LENGTH_SHORT).show()
            hideLoadingOverlay()
            // Removes the partly written document so a broken archive is not left at the chosen
            // place.
            deleteCreatedDocument()
        }
    }

    /**
     * Delete a file described by [fileUri] to clean up after an error.
     */
    private fun deleteCreatedDocument() {
        if (fileUri != null) {
            DocumentsContract.deleteDocument(contentResolver, fileUri!!)
        }
    }

    private fun showDownloadProgress() {
        val progressBar = findViewById<CircularProgressBar>(ViewIds.cp)
        // Animates from the current value to 100 over three seconds. This is only visual and does
        // not follow the actual copy.
        progressBar.setProgressWithAnimation(100f, 3000L)

        findViewById<FrameLayout>(ViewIds.loadingOverlay).visibility = View.VISIBLE
        // Stops scrolling while the overlay covers the content; hideLoadingOverlay turns it back
        // on.
        findViewById<NestedScrollView>(ViewIds.scrollView).isEnabled = false
    }

    /**
     * After user picks file location, copy the mod archive from the app's assets.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        // A cancelled picker or any other request code is only logged, and fileUri keeps its
        // earlier value.
        if (
            requestCode == PICK_FILE_REQUEST_CODE &&
            resultCode == Activity.RESULT_OK
        ) {
            val uri = resultData?.data

            // A successful result without data leaves everything unchanged.
            if (uri != null) {
                Log.d("TAG_DOWNLOAD_MOD", "onActivityResult: $uri")

                this.fileUri = uri
                copy()
            }
        } else {
            Log.d(
                "TAG_DOWNLOAD_MOD", "onActivityResult: \nrequestCode: $requestCode" +
                    " \nresultCode: $resultCode" +
                    " \nresultData: $resultData"
            )
        }
    }

    /**
     * At the end of a save process, show a toast and a notification that opens the downloads.
     */
    private fun showSavedNotification() {
        Toast.makeText(this, getString(R.string.saved_in_downloads), Toast.LENGTH_SHORT).show()
        val channelId = "notifications"
        val notificationName = channelId
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O on. Creating a channel whose id already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, notificationName, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val downloadsIntent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)

        // Tapping the notification opens the system downloads view.
        val notificationIntent = PendingIntent.getActivity(
            this, 0, downloadsIntent, 0
        )

        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(getString(R.string.notif_title))
            .setContentText(getString(R.string.notif_body))
            .setContentIntent(notificationIntent)
            .build()

        // The fixed id means each new save replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(1001, notification)
    }

    /**
     * Open this app's page on Google Play.
     */
    private fun visitDeveloper() {
        val packageName = packageName

        try {
            // The market scheme is handled by the store app. When no app can handle it,
            // ActivityNotFoundException sends the same package id to the web page instead.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
}

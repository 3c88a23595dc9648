// Stand-in for the ad SDK's start-up; the ad service itself is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    /** True once initialize has run; before that every load fails with code 0. */
    public static boolean initialized;

    /** Set only by tests: while not null, every load fails with a LoadAdError of this code. */
    public static Integer failLoadsWith;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // Only sets a flag at once, while the real initialize starts the SDK's set-up in the
        // background.
        initialized = true;
    }

    /** The error a load gets now, or null when the load succeeds. */
    public static LoadAdError loadError() {
        if (!initialized) {
            return new LoadAdError(0, "Internal error: the ad SDK is not initialized");
        }
        if (failLoadsWith != null) {
            return new LoadAdError(failLoadsWith, "Ad load failed with code " + failLoadsWith);
        }
        return null;
    }
}

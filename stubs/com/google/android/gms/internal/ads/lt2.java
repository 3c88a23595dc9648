// Stand-in for an ad-SDK internal type; the ad SDK is not rebuilt here.
package com.google.android.gms.internal.ads;

public final class lt2 {
}

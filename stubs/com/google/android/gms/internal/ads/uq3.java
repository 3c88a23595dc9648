// Stand-in for an ad-SDK internal provider; the ad SDK is not rebuilt here.
package com.google.android.gms.internal.ads;

public interface uq3<T> extends hq3<T> {
}

// Stand-in for an ad-SDK internal holder of the shared executor.
package com.google.android.gms.internal.ads;

public final class yl0 {
    public static final c73 a = new c73();
}

// Stand-in for an ad-SDK internal factory: each call gives a new q1.a_2.
package com.google.android.gms.internal.ads;

public final class vv0 {
    public static q1.a_2 a() {
        return new q1.a_2();
    }
}

// Stand-in for an ad-SDK internal type built by ll1; the ad SDK is not rebuilt here.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class kl1 {
    public kl1(Context context, sk1 b, u_2 c, ql0 d, q1.a_2 e, uo f, Executor g, do2 h, dm1 i, uo1 j,
            ScheduledExecutorService k, nr1 l, ts2 m, lt2 n, e02 o, on1 p) {
    }
}

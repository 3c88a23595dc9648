// Stand-in for an ad-SDK internal check: it refuses null.
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class pq3 {
    public static <T> T b(T value) {
        return Objects.requireNonNull(value, "pq3.b was given null");
    }
}

// Stand-in for an ad-SDK internal provider that gives the value it was made with.
package com.google.android.gms.internal.ads;

public class x52 implements uq3<w52<l01, vo2, o22>> {

    private final w52<l01, vo2, o22> value;

    public x52(w52<l01, vo2, o22> value) {
        this.value = value;
    }

    @Override
    public w52<l01, vo2, o22> h() {
        return value;
    }
}

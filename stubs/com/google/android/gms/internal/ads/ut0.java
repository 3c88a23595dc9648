// Stand-in for an ad-SDK internal provider that gives the value it was made with.
package com.google.android.gms.internal.ads;

public class ut0 implements uq3<ql0> {

    private final ql0 value;

    public ut0(ql0 value) {
        this.value = value;
    }

    public ql0 a() {
        return value;
    }

    @Override
    public ql0 h() {
        return a();
    }
}

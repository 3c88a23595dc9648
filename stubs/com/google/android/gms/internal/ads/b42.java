// Stand-in for an ad-SDK internal provider that gives the value it was made with.
package com.google.android.gms.internal.ads;

public class b42 implements uq3<a42> {

    private final a42 value;

    public b42(a42 value) {
        this.value = value;
    }

    @Override
    public a42 h() {
        return value;
    }
}

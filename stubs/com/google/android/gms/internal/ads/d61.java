// Stand-in for an ad-SDK internal provider that gives the value it was made with.
package com.google.android.gms.internal.ads;

public class d61 implements uq3<do2> {

    private final do2 value;

    public d61(do2 value) {
        this.value = value;
    }

    public do2 a() {
        return value;
    }

    @Override
    public do2 h() {
        return a();
    }
}

// Stand-in for an ad-SDK internal provider that gives the value it was made with.
package com.google.android.gms.internal.ads;

public class r11 implements uq3<Boolean> {

    private final Boolean value;

    public r11(Boolean value) {
        this.value = value;
    }

    @Override
    public Boolean h() {
        return value;
    }
}

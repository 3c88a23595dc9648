/*
 * h() reads all three providers and returns b's value when a's is true, otherwise c's.
 */
package com.google.android.gms.internal.ads;

public final class l11 implements hq3 {
    private final uq3<Boolean> a;
    private final uq3<a42> b;
    private final uq3<w52<l01, vo2, o22>> c;

    public l11(uq3<Boolean> aProvider, uq3<a42> bProvider, uq3<w52<l01, vo2, o22>> cProvider) {
        this.a = aProvider;
        this.b = bProvider;
        this.c = cProvider;
    }

    @Override
    public final Object h() {
        // Both candidates are fetched before the test, so both are built on every call and one is
        // then discarded.
        boolean booleanValue = ((r11) this.a).h();
        a42 ifTrue = ((b42) this.b).h();
        w52 ifFalse = ((x52) this.c).h();
        if (true != booleanValue) {
            return ifFalse;
        }
        return ifTrue;
    }
}

/*
 * Assembles a new kl1 on every call to h(), from sixteen providers supplied to the constructor
 * plus two static sources. The constructor only stores the providers. h() fills kl1's arguments in
 * the order of the fields a to p, taking most of them from each provider's h().
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ll1 implements hq3<kl1> {
    private final uq3<Context> a;

    private final uq3<sk1> b;

    private final uq3<u_2> c;

    private final uq3<ql0> d;

    private final uq3<q1.a_2> e;

    private final uq3<uo> f;

    private final uq3<Executor> g;

    private final uq3<do2> h;

    private final uq3<dm1> i;

    private final uq3<uo1> j;

    private final uq3<ScheduledExecutorService> k;

    private final uq3<nr1> l;

    private final uq3<ts2> m;

    private final uq3<lt2> n;

    private final uq3<e02> o;

    private final uq3<on1> p;

    public ll1(uq3<Context> aProvider, uq3<sk1> bProvider, uq3<u_2> cProvider, uq3<ql0> dProvider, uq3<q1.a_2> eProvider, uq3<uo> fProvider, uq3<Executor> gProvider, uq3<do2> hProvider, uq3<dm1> iProvider, uq3<uo1> jProvider, uq3<ScheduledExecutorService> kProvider, uq3<nr1> lProvider, uq3<ts2> mProvider, uq3<lt2> nProvider, uq3<e02> oProvider, uq3<on1> pProvider) {
        this.a = aProvider;
        this.b = bProvider;
        this.c = cProvider;
        this.d = dProvider;
        this.e = eProvider;
        this.f = fProvider;
        this.g = gProvider;
        this.h = hProvider;
        this.i = iProvider;
        this.j = jProvider;
        this.k = kProvider;
        this.l = lProvider;
        this.m = mProvider;
        this.n = nProvider;
        this.o = oProvider;
        this.p = pProvider;
    }

    @Override
    public final kl1 h() {
        Context context = this.a.h();
        sk1 skValue = this.b.h();
        u_2 uValue = this.c.h();
        // d is cast to ut0 and read through a() rather than h(), so the provider given for d must
        // be a ut0, or this cast throws ClassCastException.
        ql0 qlValue = ((ut0) this.d).a();
        q1.a_2 aValue = vv0.a();
        uo uoValue = this.f.h();
        // a shared executor is used in place of the injected one
        c73 executor = yl0.a;
        pq3.b(executor);
        // Arguments evaluate left to right, so the h to p providers are read only after pq3.b
        // returns; h is cast to d61 and read through a().
        return new kl1(context, skValue, uValue, qlValue, aValue, uoValue, executor, ((d61) this.h).a(), this.i.h(), this.j.h(), this.k.h(), this.l.h(), this.m.h(), this.n.h(), this.o.h(), this.p.h());
    }
}

/*
 * Checks how l11 and ll1 call the providers they are given. Each provider is wrapped so that it
 * bumps one shared counter when asked. The test runs under plain JUnit in the package of the
 * classes it tests. JUnit makes a new instance for each test, so asked starts at 0 in each.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class ProvidersTest {

    private final AtomicInteger asked = new AtomicInteger();

    /**
     * Returns a uq3 that counts each call and hands back the same value every time.
     */
    private <T> uq3<T> counted(T value) {
        return () -> {
            asked.incrementAndGet();
            return value;
        };
    }

    /**
     * r11, b42 and x52 are subclassed so that their h() counts and then returns what super.h()
     * gives, which the assertSame checks show is the value passed in.
     */
    private l11 l11(boolean flag, a42 ifTrue, w52<l01, vo2, o22> ifFalse) {
        return new l11(new r11(flag) {
            @Override
            public Boolean h() {
                asked.incrementAndGet();
                return super.h();
            }
        }, new b42(ifTrue) {
            @Override
            public a42 h() {
                asked.incrementAndGet();
                return super.h();
            }
        }, new x52(ifFalse) {
            @Override
            public w52<l01, vo2, o22> h() {
                asked.incrementAndGet();
                return super.h();
            }
        });
    }

    @Test
    public void l11GivesBWhenTheFlagIsTrueElseCAskingAllThree() {
        a42 ifTrue = new a42();
        w52<l01, vo2, o22> ifFalse = new w52<>();
        assertSame(ifTrue, l11(true, ifTrue, ifFalse).h());
        // All three providers were asked, although only the flag and one value decide the result;
        // getAndSet(0) resets the count for the second half.
        assertEquals(3, asked.getAndSet(0));
        assertSame(ifFalse, l11(false, ifTrue, ifFalse).h());
        assertEquals(3, asked.get());
    }

    @Test
    public void ll1BuildsANewKl1OnEachCall() {
        uq3<Context> context = counted(null);
        // ut0 and d61 count through a() rather than h(); together with the fourteen counted
        // lambdas, that makes sixteen counting providers.
        ll1 factory = new ll1(context, counted(new sk1()), counted(new u_2()), new ut0(new ql0()) {
            @Override
            public ql0 a() {
                asked.incrementAndGet();
                return super.a();
            }
        }, counted(new q1.a_2()), counted(new uo()), counted((Executor) Runnable::run), new d61(new do2()) {
            @Override
            public do2 a() {
                asked.incrementAndGet();
                return super.a();
            }
        }, counted(new dm1()), counted(new uo1()), counted((ScheduledExecutorService) null), counted(new nr1()),
                counted(new ts2()), counted(new lt2()), counted(new e02()), counted(new on1()));
        kl1 first = factory.h();
        // Each h() asks 14 of the 16 providers. The second call asks 14 again, which shows that
        // nothing is cached between calls.
        assertEquals("the e and g providers stand aside for vv0 and yl0", 14, asked.getAndSet(0));
        assertNotSame(first, factory.h());
        assertEquals(14, asked.get());
    }
}

// Stand-in for an ad-SDK internal executor: it runs what it is given at once.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class c73 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

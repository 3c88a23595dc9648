// Stand-in for the ad SDK's load error (0 internal error, 2 network error, 3 no fill).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    @Override
    public String toString() {
        // The real AdError's toString gives a JSON description rather than this one-line text.
        return "LoadAdError " + getCode() + ": " + getMessage();
    }
}

// Stand-in for the ad SDK's reward; the ad service itself is not rebuilt here.
package com.google.android.gms.ads;

/**
 * The real RewardItem is an interface with getAmount and getType; this one has neither.
 */
public final class RewardItem {
}

// Stand-in for an ad-SDK internal type; the ad SDK is not rebuilt here.
package q1;

public final class a_2 {
}

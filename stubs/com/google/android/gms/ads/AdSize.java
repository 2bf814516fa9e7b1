// Stand-in for the ad SDK's AdSize (no ad SDK is served here): the banner size, which nothing here draws.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}

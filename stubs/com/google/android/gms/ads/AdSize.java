// Stand-in for the ad service's banner size: it shows no ads. Only the members the app calls.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	// In dp, as the banner takes on screen.
	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

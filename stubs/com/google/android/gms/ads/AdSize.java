// Stand-in for the ad service's banner size: it shows no ads. Only the members the app calls.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}

/*
 * Stand-in for the ad listener of the mobile ads library, which can't be had here. a() is called
 * when an interstitial is closed.
 */
package com.google.android.gms.ads;

public abstract class a_2 {

	/** The ad was closed. */
	public void a() {
	}
}

/*
 * Stand-in for the ad request of the mobile ads library, which can't be had here. MainActivity
 * builds it with new c_2.a_2().a().
 */
package com.google.android.gms.ads;

public final class c_2 {

	private c_2() {
	}

	/** The request builder: a() builds the request. */
	public static final class a_2 {
		public c_2 a() {
			return new c_2();
		}
	}
}

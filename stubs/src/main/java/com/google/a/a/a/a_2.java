/*
 * Stand-in for the games sign-in base activity of the games services library, which can't be had
 * here. It keeps the names that MainActivity uses: T() the games client, U() whether the player is
 * signed in, V() begins a sign-in, and the callbacks p() (signed in) and o() (sign-in failed).
 * A sign-in succeeds at once, unless a test has called refuseSignIn(true).
 */
package com.google.a.a.a;

import android.app.Activity;

public class a_2 extends Activity {

	private static boolean refuse = false;

	private final Object client = new Object();
	private boolean signedIn = false;

	/** Makes every later sign-in fail (true) or succeed (false). For tests. */
	public static void refuseSignIn(boolean pRefuse) {
		refuse = pRefuse;
	}

	/** The games client, handed to the leaderboard calls. */
	public Object T() {
		return client;
	}

	/** Whether the player is signed in. */
	public boolean U() {
		return signedIn;
	}

	/** Begins a sign-in, which ends at once in p() or, when refused, in o(). */
	public void V() {
		if (refuse) {
			o();
		} else {
			signedIn = true;
			p();
		}
	}

	/** Called when the sign-in succeeds. */
	public void p() {
	}

	/** Called when the sign-in fails. */
	public void o() {
	}
}

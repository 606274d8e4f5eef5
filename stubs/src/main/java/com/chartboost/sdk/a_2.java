/*
 * Stand-in for the Chartboost ads library, which can't be had here. It shows nothing: a() answers
 * that Back closed no Chartboost screen, and b() to f() follow the activity's start, resume,
 * pause, stop and destroy.
 */
package com.chartboost.sdk;

import android.app.Activity;

public final class a_2 {

	private a_2() {
	}

	/** Whether Back closed a Chartboost screen: there is none here. */
	public static boolean a() {
		return false;
	}

	public static void b(Activity activity) {
	}

	public static void c(Activity activity) {
	}

	public static void d(Activity activity) {
	}

	public static void e(Activity activity) {
	}

	public static void f(Activity activity) {
	}
}

/*
 * Stand-in for the interstitial ad of the mobile ads library, which can't be had here.
 * a(String) sets the unit id, a(a_2) the listener, a(c_2) loads an ad, a() tells whether one is
 * loaded and b() shows it: a plain full screen dialog, whose closing calls the listener's a().
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class g {

	private final Context context;
	private String unitId;
	private a_2 listener;
	private boolean loaded = false;

	public g(Context pContext) {
		context = pContext;
	}

	/** Sets the ad unit id. */
	public void a(String pUnitId) {
		unitId = pUnitId;
	}

	/** Sets the listener told when the ad closes. */
	public void a(a_2 pListener) {
		listener = pListener;
	}

	/** Loads an ad for the request. */
	public void a(c_2 request) {
		// Ignores the request and ends at once, ready only if a unit id was set; the library loads
		// over the network and reports later.
		loaded = unitId != null;
	}

	/** Whether an ad is loaded and ready to show. */
	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad; it can be shown once. */
	public void b() {
		if (!loaded) {
			return;
		}
		loaded = false;
		TextView text = new TextView(context);
		text.setText("Pubblicità");
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(Color.DKGRAY);
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(text);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (listener != null) {
					listener.a();
				}
			}
		});
		dialog.show();
	}
}

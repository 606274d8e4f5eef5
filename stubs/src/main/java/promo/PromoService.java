/*
 * Stand-in for the promotion service, an ad service that can't be had here. It answers with the
 * current promotion: a code number, the store link of the promoted app, and three plain
 * placeholder images (the promotion picture, a "no" and a "yes" button). A test's own call can
 * change the code or make it answer none.
 */
package promo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class PromoService {

	private static int code = 1;
	private static boolean available = true;

	private PromoService() {
	}

	/** A promotion as the service sends it. */
	public static final class Promotion {
		public final int code;
		public final String storeUrl;
		public final Bitmap picture;
		public final Bitmap noButton;
		public final Bitmap yesButton;

		Promotion(int pCode) {
			code = pCode;
			storeUrl = "market://details?id=org.example.promoted";
			picture = image(600, 500, Color.rgb(0x1E, 0x88, 0xE5), "");
			noButton = image(300, 100, Color.rgb(0x61, 0x61, 0x61), "No");
			yesButton = image(300, 100, Color.rgb(0x2E, 0x7D, 0x32), "Sì");
		}
	}

	/** The current promotion, or null when there is none. */
	public static Promotion current() {
		return available ? new Promotion(code) : null;
	}

	/** Sets the current promotion's code, and whether there is one. For tests. */
	public static void set(int pCode, boolean pAvailable) {
		code = pCode;
		available = pAvailable;
	}

	//a solid image with a word in its middle
	private static Bitmap image(int width, int height, int color, String word) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(height / 2f);
		paint.setTextAlign(Paint.Align.CENTER);
		new Canvas(bitmap).drawText(word, width / 2f, height * 0.68f, paint);
		return bitmap;
	}
}

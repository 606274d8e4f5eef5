/*
 * Reads the current promotion from PromoService and decides whether MainActivity builds its exit
 * dialog. A promotion whose code differs from the one MainActivity holds first clears the stored
 * choice and takes the new code, so an old choice cannot block a new promotion. After that, the
 * promotion's link and three images are copied into the static fields and buildExitDialog is
 * called, but only while the choice type is 0 and the no count is below maxNoCount.
 */
package com.dravoria.wordsearchitalian;

import android.graphics.Bitmap;

import promo.PromoService;

/**
 * Asks the promotion service for the current promotion and, while the player has neither taken it
 * nor turned it down too often, hands its link and images to MainActivity's exit dialog.
 */
public class AppPromo {

	//the store's details page of an app is this prefix plus the app's package
	public static final String storeUrlPrefix = "market://details?id=";
	public static final String packageName = "com.dravoria.wordsearchitalian";

	//set from the current promotion before the exit dialog is built
	public static String promoUrl;
	public static Bitmap noButtonImage;
	public static Bitmap rateButtonImage;
	public static Bitmap promoImage;

	//the exit dialog is no longer built once "no" was chosen this many times
	static final int maxNoCount = 3;

	MainActivity activity;

	public AppPromo(MainActivity pActivity) {
		activity = pActivity;
	}

	public void show() {
		PromoService.Promotion promotion = PromoService.current();
		if(promotion == null) {
			return;
		}

		//a new promotion starts afresh
		if(promotion.code != activity.getCode()) {
			activity.resetChoice();
			activity.setCode(promotion.code);
		}

		// With maxNoCount 3, no counts of 0, 1 and 2 still build the dialog, and a third refusal
		// stops it.
		if(activity.getChoiceType() == 0 && activity.getNoCount() < maxNoCount) {
			promoUrl = promotion.storeUrl;
			promoImage = promotion.picture;
			noButtonImage = promotion.noButton;
			rateButtonImage = promotion.yesButton;
			activity.buildExitDialog();
		}
	}
}

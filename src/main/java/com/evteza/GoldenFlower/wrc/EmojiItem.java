/*
 * Plain holder whose package-visible fields are read and written directly by the emoji grid code
 * in this package.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Bitmap;

/**
 * One cell of the emoji grid: its drawable, its chat text and its picture.
 */
final class EmojiItem {
	int resId;
	CharSequence text;
	Bitmap bitmap;

	EmojiItem(int resId, CharSequence text, Bitmap bitmap) {
		this.resId = resId;
		this.text = text;
		this.bitmap = bitmap;
	}
}

/*
 * Caches a grid cell's image view together with the adapter that owns it.
 */
package com.evteza.GoldenFlower.wrc;

import android.widget.ImageView;

final class EmojiViewHolder {
	final EmojiAdapter adapter;
	ImageView imageView;

	EmojiViewHolder(EmojiAdapter adapter) {
		this.adapter = adapter;
	}
}

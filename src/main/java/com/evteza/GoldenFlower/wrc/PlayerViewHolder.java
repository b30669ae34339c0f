/*
 * Caches one list row's views and the player currently bound to it.
 */
package com.evteza.GoldenFlower.wrc;

import android.widget.ImageView;
import android.widget.TextView;

final class PlayerViewHolder {
	ImageView headView;
	TextView nameView;
	ImageView goldIconView;
	TextView goldView;
	ImageView joinView;
	PlayerInfo player;
}

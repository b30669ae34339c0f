/*
 * Caches one table row's two text views and the table bound to it.
 */
package com.evteza.GoldenFlower.wrc;

import android.widget.TextView;

final class RoomViewHolder {
	TextView nameView;
	TextView playerCountView;
	RoomInfo room;
}

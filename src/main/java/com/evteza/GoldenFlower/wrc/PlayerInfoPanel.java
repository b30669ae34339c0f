/*
 * Looks up an id in the current player list and shows an alert titled with the name, with the id
 * and formatted coins in the message.
 */
package com.evteza.GoldenFlower.wrc;

import android.app.AlertDialog;

import com.zrspysz.mv.dz.R;

/**
 * Shows one player of the table's list: name, id and coins.
 */
public final class PlayerInfoPanel {
	private WrcActivity activity;

	PlayerInfoPanel(WrcActivity activity) {
		this.activity = activity;
	}

	public final void show(int playerId) {
		for (PlayerInfo p : activity.getGame().getRoomData().getPlayers()) {
			if (p.getId() == playerId) {
				new AlertDialog.Builder(activity).setTitle(p.getName())
						.setMessage(activity.getString(R.string.wrc_player_info, p.getId(), p.getGoldText()))
						.setPositiveButton("确定", null).show();
				// Stops at the first match; an id not in the list shows nothing.
				return;
			}
		}
	}
}

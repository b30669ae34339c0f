/*
 * Reads the adapter's selectedRoomId when 确定 is pressed and stores it in the protocol before
 * posting code 31, so the target is set before the handler acts on it.
 */
package com.evteza.GoldenFlower.wrc;

import android.content.DialogInterface;

/**
 * 确定 of "要进入…吗？": moves to the chosen table (handler code 31 enters it).
 */
final class RoomJoinListener implements DialogInterface.OnClickListener {
	final RoomListAdapter adapter;

	RoomJoinListener(RoomListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		adapter.activity.getGame().getProtocol().setTargetRoom(adapter.selectedRoomId);
		adapter.activity.handler.sendEmptyMessage(31);
	}
}

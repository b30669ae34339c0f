/*
 * A full-screen dialog of seven buttons. onCreate wires them all to one click handler, which
 * closes the menu and then routes by view id. Most choices go to the activity: handler codes for
 * the room and voice, its player list and seat panel, a new ChargeDialog, or the shared chat
 * dialog. Leaving is asked first, and its 确定 returns through the second onClick.
 */
package com.evteza.GoldenFlower.wrc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.zrspysz.mv.dz.R;

/**
 * The room's menu: tables, players, dealer seat, coin shop, chat, voice and leaving.
 */
public final class MenuDialog extends Dialog implements View.OnClickListener, DialogInterface.OnClickListener {
	private static final int[] BUTTONS = {R.id.bt_wrc_menu_room, R.id.bt_wrc_menu_players, R.id.bt_wrc_menu_dealer,
			R.id.bt_wrc_menu_shop, R.id.bt_wrc_menu_chat, R.id.bt_wrc_menu_voice, R.id.bt_wrc_menu_exit};
	private WrcActivity activity;

	MenuDialog(WrcActivity activity) {
		super(activity, R.style.Chat_Fullscreen);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.wrc_menu_dialog);
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public final void onClick(View v) {
		// The menu closes on every choice, including the leave question.
		dismiss();
		int id = v.getId();
		if (id == R.id.bt_wrc_menu_room) {
			activity.handler.sendEmptyMessage(7);
		} else if (id == R.id.bt_wrc_menu_players) {
			activity.getPlayerListDialog().open();
		} else if (id == R.id.bt_wrc_menu_dealer) {
			activity.getGame().getSeatSelectPanel().show();
		} else if (id == R.id.bt_wrc_menu_shop) {
			new ChargeDialog(activity).show();
		} else if (id == R.id.bt_wrc_menu_chat) {
			activity.chatDialog.show();
		} else if (id == R.id.bt_wrc_menu_voice) {
			// A voice playing stops (11) before the player records (34).
			activity.handler.sendEmptyMessage(11);
			activity.handler.sendEmptyMessage(34);
		} else {
			// Any id not matched above lands here, which among BUTTONS is only the exit button.
			new AlertDialog.Builder(activity).setMessage(R.string.wrc_exit_ask).setPositiveButton("确定", this)
					.setNegativeButton("取消", null).show();
		}
	}

	/** 确定 of the leave question. */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Sends 35, the same code the back key sends in WrcActivity.
		activity.handler.sendEmptyMessage(35);
	}
}

/*
 * A full-screen dialog whose adapter is built once over RoomData's table list, so refresh and
 * updateRoomList only notify it. The rank and rules buttons share one text view: each fills it and
 * makes it visible. showRoom(true) shows the dialog and then requests the list, so the reply
 * refills a list the adapter already watches. The rank text reads the last RankReply the protocol
 * holds.
 */
package com.evteza.GoldenFlower.wrc;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evteza.GoldenFlower.wrc.message.RankReply;
import com.evteza.GoldenFlower.wrc.message.RoomListReply;
import com.zrspysz.mv.dz.R;

/**
 * The room dialog: the server's tables (RoomListAdapter), and a text area for the last show's
 * results or the rules.
 */
public final class RoomDialog extends Dialog implements View.OnClickListener {
	private WrcActivity activity;
	private RoomListAdapter adapter;
	private TextView infoView;

	RoomDialog(WrcActivity activity) {
		super(activity, R.style.Chat_Fullscreen);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.wrc_room_dialog);
		adapter = new RoomListAdapter(activity, activity.getGame().getRoomData().getRooms());
		((ListView) findViewById(R.id.lv_wrc_rooms)).setAdapter(adapter);
		infoView = (TextView) findViewById(R.id.tv_wrc_room_info);
		findViewById(R.id.bt_wrc_room_rank).setOnClickListener(this);
		findViewById(R.id.bt_wrc_room_rules).setOnClickListener(this);
		findViewById(R.id.bt_wrc_room_close).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.bt_wrc_room_rank) {
			showRank();
		} else if (v.getId() == R.id.bt_wrc_room_rules) {
			showRules();
		} else {
			// Reached by the close button and by any id not matched above.
			showRoom(false);
		}
	}

	/** true opens the dialog and asks for the tables; false closes it. */
	final void showRoom(boolean open) {
		if (open) {
			show();
			activity.getGame().getProtocol().requestList(RoomListReply.REQUEST_ID);
		} else {
			dismiss();
		}
	}

	final void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	final void updateRoomList() {
		refresh();
	}

	/** The results of the last show, seat by seat. */
	final void showRank() {
		RankReply r = activity.getGame().getProtocol().getRankReply();
		// The view does not exist before onCreate, and with no reply yet there is nothing to show;
		// in both cases the dialog is left unchanged.
		if (infoView == null || r == null) {
			return;
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			// One line per seat 1 to 4, built from getRank for that seat's index and the matching
			// score entry.
			text.append(activity.getString(R.string.wrc_rank_line, i + 1, r.getRank(i), r.getScores()[i])).append('\n');
		}
		infoView.setText(text);
		infoView.setVisibility(View.VISIBLE);
	}

	final void hideRank() {
		if (infoView != null) {
			infoView.setVisibility(View.GONE);
		}
	}

	final void showRules() {
		if (infoView != null) {
			infoView.setText(R.string.wrc_rules);
			infoView.setVisibility(View.VISIBLE);
		}
	}
}

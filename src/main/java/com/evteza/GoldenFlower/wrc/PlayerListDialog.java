/*
 * The list adapter is built in onCreate over RoomData's own player list object, so when setPlayers
 * refills that list, refresh only has to notify the adapter. open shows the dialog, which runs
 * onCreate the first time, and then asks the server for the list. The scroll listener tracks
 * whether the list is moving and redraws the rows when it stops.
 */
package com.evteza.GoldenFlower.wrc;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evteza.GoldenFlower.wrc.message.PlayerListReply;
import com.zrspysz.mv.dz.R;

/**
 * The players at the table (PlayerListAdapter). Heads are fetched only while the list rests.
 */
public final class PlayerListDialog extends Dialog implements AbsListView.OnScrollListener, View.OnClickListener {
	private WrcActivity activity;
	private PlayerListAdapter adapter;
	private boolean scrolling;

	PlayerListDialog(WrcActivity activity) {
		super(activity, R.style.Chat_Fullscreen);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.wrc_player_dialog);
		adapter = new PlayerListAdapter(activity, activity.getGame().getRoomData().getPlayers());
		ListView list = (ListView) findViewById(R.id.lv_wrc_players);
		list.setAdapter(adapter);
		list.setOnScrollListener(this);
		findViewById(R.id.bt_wrc_players_close).setOnClickListener(this);
	}

	/** Opens the dialog and asks for the players. */
	final void open() {
		show();
		activity.getGame().getProtocol().requestList(PlayerListReply.REQUEST_ID);
	}

	final void refresh() {
		// Before the first show there is no adapter yet, so a refresh then has no effect.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public final boolean isScrolling() {
		return scrolling;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state but idle, whether touch scrolling or fling, counts as scrolling.
		scrolling = scrollState != SCROLL_STATE_IDLE;
		if (!scrolling) {
			// Redraws on coming to rest so that rows passed during the scroll get their heads.
			refresh();
		}
	}

	@Override
	public final void onScroll(AbsListView view, int first, int visible, int total) {
	}

	@Override
	public final void onClick(View v) {
		dismiss();
	}
}

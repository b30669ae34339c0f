/*
 * Adapts a list of PlayerInfo entries into rows that show head, name and gold, with a join button
 * for inviting a partner. getView reuses rows through PlayerViewHolder tags, loads missing heads
 * from the room data, and shows the join button only when the controller's dealer state allows
 * inviting. One click handler serves both the row and the join button, told apart by view id.
 */
package com.evteza.GoldenFlower.wrc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.GameApplication;
import com.zrspysz.mv.dz.R;

import java.util.List;

/**
 * 玩家列表适配器
 */
public final class PlayerListAdapter extends BaseAdapter implements OnClickListener {
	/** 控件标识 */
	private final int playerTagId = 100;
	private WrcActivity activity;
	/**
	 * Raw list whose elements getView and getItem cast to PlayerInfo.
	 */
	private List players;

	public PlayerListAdapter(WrcActivity activity, List players) {
		this.activity = activity;
		this.players = players;
	}

	@Override
	public final int getCount() {
		return players.size();
	}

	@Override
	public final Object getItem(int position) {
		return players.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row position is used as the id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PlayerViewHolder holder;
		PlayerInfo player = (PlayerInfo) players.get(position);
		if (convertView == null) {
			holder = new PlayerViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.wrc_player_list_item, null);
			holder.headView = (ImageView) convertView
					.findViewById(R.id.iv_wrc_player_head);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_wrc_player_name);
			holder.goldIconView = (ImageView) convertView
					.findViewById(R.id.iv_wrc_player_gold);
			holder.goldView = (TextView) convertView
					.findViewById(R.id.tv_wrc_player_gold);
			holder.joinView = (ImageView) convertView
					.findViewById(R.id.iv_wrc_player_join);
			// The holder is stored as the row's tag, so a recycled convertView skips the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (PlayerViewHolder) convertView.getTag();
		}
		// Heads are fetched only while the activity is active and the list is not scrolling.
		// Otherwise the row shows whatever head bitmap the player already holds.
		if (activity.isActive() && !activity.getPlayerListDialog().isScrolling()) {
			if (!player.isHeadLoaded()) {
				player.setHead(activity.getController().getRoomData().getHeadBitmap(player.getId()));
			}
		}
		holder.headView.setImageBitmap(player.getHead());
		holder.nameView.setText(player.getName());
		holder.goldIconView.setImageBitmap(player.getGoldIcon());
		holder.goldView.setText(player.getGoldText());
		// The join button stays hidden unless inviting is allowed and the player is neither a
		// current dealer nor seated.
		if (activity.getController().getDealerState().canInvitePartner()) {
			if (activity.getController().getDealers().contains(player.getId())
					|| player.isSeated()) {
				holder.joinView.setClickable(false);
				holder.joinView.setEnabled(false);
				holder.joinView.setVisibility(View.INVISIBLE);
			} else {
				// The join button's tag is the PlayerInfo itself, while the row's tag is the
				// holder; onClick relies on this difference.
				holder.joinView.setTag(player);
				holder.joinView.setClickable(true);
				holder.joinView.setOnClickListener(this);
				holder.joinView.setEnabled(true);
				holder.joinView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.joinView.setClickable(false);
			holder.joinView.setEnabled(false);
			holder.joinView.setVisibility(View.INVISIBLE);
		}
		holder.player = player;
		convertView.setClickable(true);
		convertView.setOnClickListener(this);
		// Row id 100 lets onClick tell a row click from a join-button click.
		convertView.setId(playerTagId);
		return convertView;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case playerTagId: {
			final PlayerViewHolder holder = (PlayerViewHolder) v.getTag();
			final PlayerInfo player = holder.player;
			this.activity.getController().getPlayerInfoPanel().show(player.getId());
			this.activity.getPlayerListDialog().dismiss();
			break;
		}
		// Conditions are checked again because dealer state, dealers and seats may have changed
		// since the row was drawn.
		case R.id.iv_wrc_player_join: {
			if (activity.getController().getDealerState().canInvitePartner()) {
				final PlayerInfo pInfo = (PlayerInfo) v.getTag();
				final int id = pInfo.getId();
				if (!activity.getController().getDealers().contains(id)) {
					// The toast shows gold in units of 10000 using integer division, e.g.
					// 1,500,000 shows as 150.
					int gold = activity.getController().getRoomData().getMinPartnerGold();
					if (activity.getController().getSelf().getAvailableGold() >= gold) {
						// Seated players and the current user are silently skipped.
						if (!pInfo.isSeated() && id != GameApplication.getInstance().getUserId()) {
							activity.getController().getRoom().invitePartner(id);
							// Hiding the button blocks a repeat invite until getView redraws the
							// row.
							v.setVisibility(View.INVISIBLE);
						}
					} else {
						Toast.makeText(activity,
								"可用资产达到" + gold / 10000 + "万才可合伙上庄哦^_^",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, "不可邀请庄家哦^_^", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(this.activity, "暂不可合伙上庄哦^_^", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
		default:
			break;
		}
	}
}

/*
 * Adapts a list of RoomInfo entries into rows showing name and player count. A row click runs a
 * chain of checks against the controller's room and dealer state, then asks for confirmation
 * through an AlertDialog whose confirm button gets a RoomJoinListener built with this adapter.
 * selectedRoomId is the state shared with that listener.
 */
package com.evteza.GoldenFlower.wrc;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zrspysz.mv.dz.R;

import java.util.List;

/**
 * 房间列表适配器
 */
public final class RoomListAdapter extends BaseAdapter implements OnClickListener {
	/** 控件标识 */
	private final int rowTagId = 101;
	/** 万人场activity实例 */
	WrcActivity activity;
	/** 房间列表数据 */
	private List rooms;
	/** 被选中的房间 */
	int selectedRoomId;

	public RoomListAdapter(WrcActivity activity, List rooms) {
		this.activity = activity;
		this.rooms = rooms;
	}

	@Override
	public final int getCount() {
		return rooms.size();
	}

	@Override
	public final Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RoomViewHolder holder;
		// Raw list elements are cast to RoomInfo.
		final RoomInfo room = (RoomInfo) rooms.get(position);
		if (convertView == null) {
			holder = new RoomViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.wrc_room_list_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_wrc_room_name);
			holder.playerCountView = (TextView) convertView
					.findViewById(R.id.tv_wrc_room_player_num);
			convertView.setTag(holder);
		} else {
			holder = (RoomViewHolder) convertView.getTag();
		}
		holder.nameView.setText(room.getName());
		holder.playerCountView.setText(room.getPlayerCountText());
		holder.room = room;
		convertView.setClickable(true);
		convertView.setOnClickListener(this);
		// Row id 101 is the only id onClick handles; the row's tag holds the RoomViewHolder.
		convertView.setId(rowTagId);
		return convertView;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case rowTagId: {
			// A room-change lock overrides every other check.
			if (activity.getController().getRoomData().isRoomChangeLocked()) {
				Toast.makeText(this.activity, "暂不可换房间哦^_^", Toast.LENGTH_LONG)
						.show();
			} else {
				final RoomViewHolder holder = (RoomViewHolder) v.getTag();
				final RoomInfo room = holder.room;
				// selectedRoomId is set before the checks, so it keeps the last clicked room even
				// when a toast refuses the change.
				this.selectedRoomId = room.getId();
				// Refusals come in this order: already in the room, currently dealer, applying to
				// be dealer, then having bets placed during STATE_ADD.
				if (this.selectedRoomId == activity.getController().getRoom().getId()) {
					Toast.makeText(this.activity, "您已在" + room.getName() + "中了^_^",
							Toast.LENGTH_SHORT).show();
				} else if (activity.getController().getDealerState().isDealer()) {
					Toast.makeText(this.activity, "您正在坐庄，不可以换房间哦^_^",
							Toast.LENGTH_SHORT).show();
				} else if (activity.getController().getDealerState().isApplying()) {
					Toast.makeText(this.activity, "您正在申请上庄，还不可以换房间哦^_^",
							Toast.LENGTH_SHORT).show();
				} else if (activity.getController().getState() == WrcState.STATE_ADD
						&& activity.getController().getSelf().getBetTotal() > 0) {
					Toast.makeText(this.activity, "请在空闲时间换房间吧^_^",
							Toast.LENGTH_SHORT).show();
				} else {
					// The negative button has a null listener, so it only closes the dialog.
					new AlertDialog.Builder(this.activity)
							.setMessage("要进入" + room.getName() + "吗？")
							.setPositiveButton("确定",
									new RoomJoinListener(this))
							.setNegativeButton("取消", null).show();
				}
			}
			break;
		}
		default:
			break;
		}
	}
}

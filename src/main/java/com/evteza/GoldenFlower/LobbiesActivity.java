package com.evteza.GoldenFlower;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evteza.GoldenFlower.data.room.RoomInfo;
import com.evteza.core.room.RoomManager;
import com.evteza.message.SocketMessage;
import com.evteza.message.SocketMessageBase;
import com.evteza.net.SocketMessageListener;
import com.evteza.net.response.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists the rooms of the settings file; a tap opens that room's screen. It asks the
 * hall for the player's own profile, whose gold, gems and level the rooms read.
 */
public class LobbiesActivity extends Activity implements AdapterView.OnItemClickListener, SocketMessageListener {
	private ListView roomListView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		List<String> names = new ArrayList<String>();
		for (RoomInfo room : GameApplication.getInstance().getRoomList()) {
			names.add(room.getName());
		}
		roomListView = new ListView(this);
		roomListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		roomListView.setOnItemClickListener(this);
		setContentView(roomListView);
		RoomManager.requestUserInfo(GameApplication.getInstance().getUserId(), this);
	}

	@Override
	public void onSocketMessage(SocketMessageBase message) {
		if (message instanceof SocketMessage) {
			UserInfoResponse info = new UserInfoResponse();
			info.parse(((SocketMessage) message).getBody());
			if (info.getCode() == 0 && info.getUserId() == GameApplication.getInstance().getUserId()) {
				GameApplication app = GameApplication.getInstance();
				app.setGold(info.getGold());
				app.setGems(info.getGem());
				app.setLevel(info.getFeeGrade());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RoomInfo room = GameApplication.getInstance().getRoomList().get(position);
		Intent intent = new Intent();
		intent.setClassName(this, room.getActivity());
		intent.putExtra("roomId", room.getId());
		intent.putExtra("dwRoomIndex", room.getRoomIndex());
		GameApplication.getInstance().setRoomId((int) room.getId());
		startActivity(intent);
	}
}

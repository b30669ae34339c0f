/*
 * Shared state for the current table. setRoom fills its id, name and limits, while the table and
 * player lists are replaced in place. The list objects never change, because RoomDialog and
 * PlayerListDialog build their adapters over them once, so the setters clear and refill them
 * instead of reassigning. The invite and room-lock actions go through WrcGame.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Bitmap;

import com.evteza.GoldenFlower.wrc.message.PlayerListReply;
import com.zrspysz.mv.dz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The table the player is at (id, name, its minimum bet and the coins a partner dealer needs) with the lists of the
 * server's tables and of the players here.
 */
public final class RoomData {
	private WrcActivity activity;
	private WrcGame game;
	private int id;
	private String name = "";
	private int minBet;
	private int minPartnerGold;
	private List<RoomInfo> rooms = new ArrayList<RoomInfo>();
	private List<PlayerInfo> players = new ArrayList<PlayerInfo>();

	RoomData(WrcActivity activity, WrcGame game) {
		this.activity = activity;
		this.game = game;
	}

	final void setRoom(int id, String name, int minBet, int minPartnerGold) {
		this.id = id;
		this.name = name;
		this.minBet = minBet;
		this.minPartnerGold = minPartnerGold;
	}

	public final int getId() {
		return id;
	}

	final String getName() {
		return name;
	}

	public final int getMinPartnerGold() {
		return minPartnerGold;
	}

	final int getMinBet() {
		return minBet;
	}

	/** No move while the cards are being shown. */
	public final boolean isRoomChangeLocked() {
		return game.getState() == WrcState.STATE_OPEN;
	}

	public final void invitePartner(int userId) {
		game.getProtocol().invitePartner(userId);
	}

	/** The head picture by the player's gender. */
	public final Bitmap getHeadBitmap(int userId) {
		for (PlayerInfo p : players) {
			if (p.getId() == userId) {
				// Gender 1 takes the girl picture and any other value the boy one; loadBitmap
				// caches, so every head of one gender is the same bitmap. An id not in the list
				// returns null.
				return activity.loadBitmap(p.getGender() == 1 ? R.drawable.user_photo_girl : R.drawable.user_photo_boy);
			}
		}
		return null;
	}

	final List<RoomInfo> getRooms() {
		return rooms;
	}

	final void setRooms(List<RoomInfo> list) {
		rooms.clear();
		// Copies the entries into the kept list; the argument list is not retained.
		rooms.addAll(list);
	}

	final List<PlayerInfo> getPlayers() {
		return players;
	}

	final void setPlayers(PlayerListReply r) {
		players.clear();
		for (int i = 0; i < r.getCount(); i++) {
			// loadBitmap caches by resource id, so every row shares one gold icon bitmap.
			players.add(new PlayerInfo(r.getId(i), r.getName(i), r.getGender(i), r.getGold(i), r.isSeated(i),
					activity.loadBitmap(R.drawable.wrc_gold_icon)));
		}
	}
}

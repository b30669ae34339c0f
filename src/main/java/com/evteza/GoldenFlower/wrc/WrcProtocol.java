/*
 * Connects NetManager with the room screen. It registers the reply classes so incoming ids are
 * parsed into them, and it ignores socket events from any other connection. Each reply is either
 * stored in a field or applied to the game's parts, and then a numeric code goes to the screen's
 * handler, which reads the stored value back through a getter. A field is therefore always set
 * before its code is sent, and each new reply overwrites the one before. Requests go out only
 * after onConnected has stored the session.
 */
package com.evteza.GoldenFlower.wrc;

import android.os.Handler;
import android.widget.Toast;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.wrc.message.BetReply;
import com.evteza.GoldenFlower.wrc.message.BetRequest;
import com.evteza.GoldenFlower.wrc.message.BuyRequest;
import com.evteza.GoldenFlower.wrc.message.DealNotify;
import com.evteza.GoldenFlower.wrc.message.DealerReply;
import com.evteza.GoldenFlower.wrc.message.DealerRequest;
import com.evteza.GoldenFlower.wrc.message.EmojiNotify;
import com.evteza.GoldenFlower.wrc.message.EmojiRequest;
import com.evteza.GoldenFlower.wrc.message.EnterReply;
import com.evteza.GoldenFlower.wrc.message.EnterRequest;
import com.evteza.GoldenFlower.wrc.message.InviteReply;
import com.evteza.GoldenFlower.wrc.message.InviteRequest;
import com.evteza.GoldenFlower.wrc.message.PlayerListReply;
import com.evteza.GoldenFlower.wrc.message.RankReply;
import com.evteza.GoldenFlower.wrc.message.RoomListReply;
import com.evteza.GoldenFlower.wrc.message.ShopReply;
import com.evteza.GoldenFlower.wrc.message.TableInfo;
import com.evteza.GoldenFlower.wrc.message.VoiceNotify;
import com.evteza.GoldenFlower.wrc.message.VoiceRequest;
import com.evteza.db.dao.SettingDao;
import com.evteza.net.Connection;
import com.evteza.net.NetListener;
import com.evteza.net.NetManager;
import com.evteza.net.Packet;
import com.evteza.net.SocketState;
import com.zrspysz.mv.dz.R;

/**
 * The room's link to the Wrc server. It sends the player's requests and keeps what each reply
 * carries, then posts the reply's handler code to the screen's WrcMessageHandler.
 */
public final class WrcProtocol implements NetListener {
	private WrcActivity activity;
	private Handler handler;
	/**
	 * Stays -1 until connect returns an id; every callback is matched against it.
	 */
	private int connectId = -1;
	/** The table the next EnterRequest asks for; 0 takes the server's first table. */
	private int targetRoomId;
	private TableInfo tableInfo;
	private DealNotify deal;
	private RankReply rankReply;
	private ShopReply shopReply;
	private String replyText;
	private String assetTip;
	private String roomName;
	private String failText;
	private String resultText;

	WrcProtocol(WrcActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		NetManager net = NetManager.getInstance();
		// Maps each message id to its class so NetManager can parse the body into that type.
		net.registerPacket(EnterReply.ID, EnterReply.class);
		net.registerPacket(TableInfo.ID, TableInfo.class);
		net.registerPacket(DealNotify.ID, DealNotify.class);
		net.registerPacket(RankReply.ID, RankReply.class);
		net.registerPacket(BetReply.ID, BetReply.class);
		net.registerPacket(DealerReply.ID, DealerReply.class);
		net.registerPacket(ShopReply.ID, ShopReply.class);
		net.registerPacket(RoomListReply.ID, RoomListReply.class);
		net.registerPacket(PlayerListReply.ID, PlayerListReply.class);
		net.registerPacket(InviteReply.ID, InviteReply.class);
		net.registerPacket(VoiceNotify.ID, VoiceNotify.class);
		net.registerPacket(EmojiNotify.ID, EmojiNotify.class);
		// Paired with release, which removes the listener again when the room is left.
		net.addListener(this);
	}

	final void connect(String ip, int port) {
		connectId = NetManager.getInstance().connect(ip, port);
	}

	final void release() {
		NetManager.getInstance().removeListener(this);
	}

	@Override
	public final void onConnected(int id, Connection connection) {
		// Connecting leads straight to entering a table, with targetRoomId still 0 on the first
		// connect.
		if (id == connectId) {
			activity.session = connection;
			sendNewRoom();
		}
	}

	@Override
	public final void onSocketEvent(SocketState state, Packet packet) {
		// Drops events with no connection, events from another connection, and everything once the
		// activity is exiting.
		if (packet.getConnection() == null || packet.getConnection().getId() != connectId || activity.exiting) {
			return;
		}
		if (state == SocketState.SOCK_CLOSE) {
			if (activity.session == null) {
				// The server was not reached: there is no room to leave, only the screen.
				Toast.makeText(activity, R.string.wrc_connect_failed, Toast.LENGTH_LONG).show();
				WrcActivity.exitRoom(activity);
			} else {
				// A session means the room had been reached, so the loss goes to the handler as
				// code 35.
				handler.sendEmptyMessage(35);
			}
		} else if (state == SocketState.SOCK_DATA) {
			onPacket(packet);
		}
	}

	private void onPacket(Packet packet) {
		WrcGame game = activity.game;
		switch (packet.getMessageId()) {
		case EnterReply.ID: {
			EnterReply r = (EnterReply) packet;
			if (r.getResult() == 0) {
				// Keeping the granted room id means a later sendNewRoom enters this same table
				// again.
				targetRoomId = r.getRoomId();
				roomName = r.getRoomName();
				game.getRoomData().setRoom(r.getRoomId(), r.getRoomName(), r.getMinBet(), r.getMinPartnerGold());
				game.getSelf().setCoins(r.getCoins());
				GameApplication.getInstance().setGems(r.getGems());
				// The room id is saved in settings under the key "WRC".
				SettingDao.getInstance(activity.context).put("WRC", String.valueOf(r.getRoomId()));
				handler.sendEmptyMessage(22);
				handler.sendEmptyMessage(33);
			} else {
				failText = r.getText();
				handler.sendEmptyMessage(23);
			}
			break;
		}
		case TableInfo.ID: {
			TableInfo t = (TableInfo) packet;
			// This must be read before tableInfo is overwritten. It is true only on a move into
			// state 2: if the previous state was 1 and the new one is 2, it is true; if both are
			// 2, it is false; and the very first packet with state 2 is also true because
			// tableInfo is still null.
			boolean betsOpened = t.getState() == 2 && (tableInfo == null || tableInfo.getState() != 2);
			tableInfo = t;
			handler.sendEmptyMessage(1);
			if (betsOpened) {
				// A new round clears the last show from the seats.
				handler.sendEmptyMessage(29);
			}
			break;
		}
		case DealNotify.ID:
			deal = (DealNotify) packet;
			handler.sendEmptyMessage(18);
			break;
		case RankReply.ID: {
			rankReply = (RankReply) packet;
			// Coins are set before code 19 goes out, so the handler already sees the new balance.
			game.getSelf().setCoins(rankReply.getCoins());
			handler.sendEmptyMessage(19);
			// A zero win gives no tip. A selfWin of -300 picks the lose string, formatted with
			// 300.
			if (rankReply.getSelfWin() != 0) {
				assetTip = activity.getString(rankReply.getSelfWin() > 0 ? R.string.wrc_asset_win : R.string.wrc_asset_lose,
						Math.abs(rankReply.getSelfWin()));
				handler.sendEmptyMessage(20);
			}
			handler.sendEmptyMessage(24);
			break;
		}
		case BetReply.ID: {
			BetReply r = (BetReply) packet;
			if (r.getResult() == 0) {
				game.getSelf().setCoins(r.getCoins());
				handler.sendEmptyMessage(25);
				handler.sendEmptyMessage(21);
			} else {
				// Result 1 gives code 16, result 2 gives code 17, and any other failure gives code
				// 9.
				handler.sendEmptyMessage(r.getResult() == 1 ? 16 : r.getResult() == 2 ? 17 : 9);
			}
			break;
		}
		case DealerReply.ID: {
			DealerReply r = (DealerReply) packet;
			// Result 3 is checked first, whatever the apply flag is.
			if (r.getResult() == 3) {
				handler.sendEmptyMessage(5);
			} else if (r.isApply()) {
				// For an application, result 0 gives code 2, result 2 gives code 10, and anything
				// else gives code 3. For a cancellation, 0 gives code 4, and a failure sets
				// replyText and sends code 8.
				handler.sendEmptyMessage(r.getResult() == 0 ? 2 : r.getResult() == 2 ? 10 : 3);
			} else if (r.getResult() == 0) {
				handler.sendEmptyMessage(4);
			} else {
				replyText = activity.getString(R.string.wrc_cancel_failed);
				handler.sendEmptyMessage(8);
			}
			break;
		}
		case ShopReply.ID:
			// only a purchase that went through is kept for handler code 13 to read
			if (((ShopReply) packet).getResult() == 0) {
				// A failed purchase leaves the previous shopReply in place.
				shopReply = (ShopReply) packet;
				game.getSelf().setCoins(shopReply.getTotalCoins());
				GameApplication.getInstance().setGems(shopReply.getGems());
				handler.sendEmptyMessage(13);
			} else {
				handler.sendEmptyMessage(14);
			}
			break;
		case RoomListReply.ID:
			game.getRoomData().setRooms(((RoomListReply) packet).getRooms());
			handler.sendEmptyMessage(28);
			break;
		case PlayerListReply.ID:
			game.getRoomData().setPlayers((PlayerListReply) packet);
			handler.sendEmptyMessage(21);
			break;
		case InviteReply.ID:
			resultText = ((InviteReply) packet).getText();
			handler.sendEmptyMessage(32);
			break;
		case VoiceNotify.ID:
			// Voice is played right here and never goes through the handler.
			activity.voicePlayer.play(((VoiceNotify) packet).getVoice());
			break;
		case EmojiNotify.ID: {
			EmojiNotify e = (EmojiNotify) packet;
			// The chat line is formatted here and travels as the message's object with code 37,
			// not through a getter.
			handler.obtainMessage(37, activity.getString(R.string.wrc_emoji_chat, e.getName(), e.getText())).sendToTarget();
			break;
		}
		default:
			break;
		}
	}

	private void send(Packet packet) {
		// With no session yet, the packet is dropped and nothing reports it.
		if (activity.session != null) {
			packet.setConnection(activity.session);
			packet.send();
		}
	}

	/** Enters the target table: the first one on connecting, the chosen one after a move. */
	public final void sendNewRoom() {
		// Carries the user id held by GameApplication.
		send(new EnterRequest(GameApplication.getInstance().getUserId(), targetRoomId));
	}

	final void setTargetRoom(int roomId) {
		// Only records the table; nothing is sent until sendNewRoom.
		targetRoomId = roomId;
	}

	public final void buyCoins(int packageId) {
		send(new BuyRequest(packageId));
	}

	final void bet(int area, int amount) {
		send(new BetRequest(area, amount));
	}

	final void applyDealer(boolean apply) {
		send(new DealerRequest(apply));
	}

	final void invitePartner(int userId) {
		send(new InviteRequest(userId));
	}

	final void sendVoice(byte[] voice) {
		send(new VoiceRequest(voice));
	}

	final void sendEmoji(CharSequence text) {
		send(new EmojiRequest(text));
	}

	/** Asks for a list that has no request body: the rooms or the players. */
	final void requestList(int requestId) {
		// A bare packet with just the message id. Its answers arrive as RoomListReply or
		// PlayerListReply.
		Packet packet = new Packet();
		packet.setMessageId(requestId);
		send(packet);
	}

	/**
	 * These getters return the last stored value, or null until the first such reply arrives.
	 */
	final TableInfo getTableInfo() {
		return tableInfo;
	}

	final DealNotify getDeal() {
		return deal;
	}

	final RankReply getRankReply() {
		return rankReply;
	}

	public final ShopReply getShopReply() {
		return shopReply;
	}

	public final String getReplyText() {
		return replyText;
	}

	public final String getAssetTip() {
		return assetTip;
	}

	public final String getRoomName() {
		return roomName;
	}

	public final String getFailText() {
		return failText;
	}

	public final String getResultText() {
		return resultText;
	}
}

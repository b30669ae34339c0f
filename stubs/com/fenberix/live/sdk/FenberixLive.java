// Stand-in for the live video and chat SDK (the real SDK is not available). It keeps one chat
// room session in memory and answers every call through the LvieRespondListener on the main
// thread, the way the app expects: init -> initComplete, binding -> onBindingResp(0),
// loginRoom -> onLoginRoomResp(0), logoutRoom -> onLogoutRoomResp(0), resetAvType ->
// onResetAvTypeResp, sendVoiceMessage -> onSendVoiceMessageResp with a file: URL of the
// recording, userGiveGiftResult(code "0") -> onUserGiveGiftResp and the room's gift notice.
// Gift icons are small files it writes itself (file: URLs). The roomXxx methods are what the
// chat server would push from the other people in the room.
package com.fenberix.live.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Surface;

import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FenberixLive {
	/** An 8x8 PNG used as every gift's icon. */
	private static final String ICON_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mN4ZlOBFTEMLQkAKKBmgXkPAosAAAAASUVORK5CYII=";
	private static FenberixLive instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<GiftInfo> gifts = new ArrayList<GiftInfo>();
	private final List<String> sentTexts = new ArrayList<String>();
	private LvieRespondListener listener;
	private String userKey;
	private long roomId;
	private boolean inRoom;
	private Long chairId;
	private byte avType = 10;
	private boolean screenOffClose;
	private Surface surface;

	private FenberixLive(Context context) {
		File folder = new File(context.getCacheDir(), "live_sdk_gifts");
		folder.mkdirs();
		String[][] table = {{"1", "玫瑰", "10", "gold", "金币"}, {"2", "香吻", "50", "gold", "金币"}, {"3", "跑车", "2", "gem", "宝石"}};
		for (String[] row : table) {
			File icon = new File(folder, "gift_" + row[0] + ".png");
			try {
				FileOutputStream out = new FileOutputStream(icon);
				out.write(Base64.decode(ICON_PNG, Base64.DEFAULT));
				out.close();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			gifts.add(new GiftInfo(Long.parseLong(row[0]), row[1], Integer.parseInt(row[2]), row[3], row[4], icon.toURI().toString(), "0"));
		}
	}

	public static FenberixLive getInstance() {
		return instance;
	}

	public static FenberixLive getInstance(Context context, String appId, int width, int height, LvieRespondListener listener, boolean video, boolean debug) {
		// Initialising starts a new session.
		instance = new FenberixLive(context.getApplicationContext());
		instance.listener = listener;
		instance.post(new Runnable() {
			public void run() {
				instance.listener.initComplete();
			}
		});
		return instance;
	}

	private void post(Runnable runnable) {
		handler.post(runnable);
	}

	public void setLvieRespondListener(LvieRespondListener listener) {
		this.listener = listener;
	}

	public void binding(final String userKey) {
		this.userKey = userKey;
		post(new Runnable() {
			public void run() {
				listener.onBindingResp(0, "");
			}
		});
	}

	/** The name the chat room knows this user by: the key given at binding. */
	public String getThirdUserName() {
		return userKey;
	}

	public void setScreenOffCloseAudioVideo(boolean close) {
		this.screenOffClose = close;
	}

	/** The room's anchor is seated once the user is in the room. */
	public void loginRoom(long roomId) {
		this.roomId = roomId;
		this.inRoom = true;
		this.chairId = roomId * 100 + 1;
		post(new Runnable() {
			public void run() {
				listener.onLoginRoomResp(0, "");
			}
		});
	}

	public void logoutRoom() {
		this.inRoom = false;
		this.chairId = null;
		post(new Runnable() {
			public void run() {
				listener.onLogoutRoomResp(0, "");
			}
		});
	}

	public boolean isInRoom() {
		return inRoom;
	}

	public Long getCurrentChairId() {
		return chairId;
	}

	public List<GiftInfo> getGiftInfoList(boolean refresh) {
		return new ArrayList<GiftInfo>(gifts);
	}

	public void resetAvType(final byte type) {
		this.avType = type;
		post(new Runnable() {
			public void run() {
				listener.onResetAvTypeResp(0, "", type);
			}
		});
	}

	public byte getAvType() {
		return avType;
	}

	public void setNativeSurface(Surface surface, int width, int height, int format) {
		this.surface = surface;
	}

	/** Screen off closes audio and video when asked to; screen on restores the last type. */
	public void onScreen(boolean on) {
		if (screenOffClose && inRoom) {
			final byte type = on ? avType : 6;
			post(new Runnable() {
				public void run() {
					listener.onResetAvTypeResp(0, "", type);
				}
			});
		}
	}

	/** Sent to the other people in the room; the sender shows its own line itself. */
	public void sendText(Object to, String text, byte act, Object ext) {
		sentTexts.add(text);
	}

	public List<String> getSentTexts() {
		return sentTexts;
	}

	public void sendVoiceMessage(Object to, final String filePath, long durationMs, byte act, Object ext, String type) {
		post(new Runnable() {
			public void run() {
				if (new File(filePath).isFile()) {
					listener.onSendVoiceMessageResp(0, "", new File(filePath).toURI().toString());
				} else {
					listener.onSendVoiceMessageResp(1, "no file", null);
				}
			}
		});
	}

	/** The game server's gift purchase result: code "0" sends the gift to the anchor and the room. */
	public void userGiveGiftResult(final String giftId, String name, String versionId, Integer type, Integer price,
			String checkCode, final int count, String code, String time, final String transactionId, String iconUrl,
			String currencyType, String chatMsg, final String chatPicUrl, Integer cartoonType, String cartoonUrl,
			String voiceUrl) {
		if (!"0".equals(code)) {
			return;
		}
		post(new Runnable() {
			public void run() {
				listener.onUserGiveGiftResp(0, "", new UserGiveGiftResp(transactionId, giftId, count));
				listener.onRoomGiftMessageNotify(new UserGiveGiftNotify(userKey, count, chatPicUrl));
			}
		});
	}

	public void roomMessage(final RoomMessageNotify notify) {
		post(new Runnable() {
			public void run() {
				listener.onRoomMessageNotify(notify);
			}
		});
	}

	public void roomSystemText(final String text) {
		post(new Runnable() {
			public void run() {
				listener.onRoomSystemTextMessageNotify(text);
			}
		});
	}

	/** The anchor's stream went on or off; off carries the still picture's URL. */
	public void roomVideoState(final boolean on, final String pictureUrl) {
		post(new Runnable() {
			public void run() {
				listener.onVedioStateNotify(on, pictureUrl);
			}
		});
	}

	/** The anchor left or came back. */
	public void roomAnchor(Long chairId) {
		this.chairId = chairId;
	}
}

// Stand-in for the live video and chat SDK's callback interface (the real SDK is not available).
package com.fenberix.live.sdk;

import com.fenberix.live.sdk.interfaces.logic.model.GetPlayListResp;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftResp;

public interface LvieRespondListener {
	void onBindingResp(int result, String msg);

	void onGetRoomUserNumberResp(int result, String msg, int userNum);

	void onLoginRoomResp(int result, String msg);

	void onLogoutRoomResp(int result, String msg);

	void onResetAvTypeResp(int result, String msg, byte type);

	void onDisconnectedNotify();

	void onUserGiveGiftResp(int result, String msg, UserGiveGiftResp resp);

	void onRoomSystemTextMessageNotify(String text);

	void onRoomSystemPicMessageNotify(String url);

	void onRoomMessageNotify(RoomMessageNotify notify);

	void onRoomGiftMessageNotify(UserGiveGiftNotify notify);

	void onSendVoiceMessageResp(int result, String msg, String downloadUrl);

	void onGetUserBalanceResp(int result, String msg, int balance);

	void onGetPlayListResp(GetPlayListResp resp);

	void onVedioStateNotify(boolean videoOn, String info);

	void initComplete();
}

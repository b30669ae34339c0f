/*
 * Sends GetUserInfo requests to the hall through RequestSender and wraps each listener in
 * UserInfoReply, which remembers the generation current when the request was made.
 * cancelUserInfoRequest raises the generation, so every reply still in flight compares unequal and
 * is dropped, while requests made after the cancel are delivered normally.
 */
package com.evteza.core.room;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.util.Logger;
import com.evteza.client.request.RequestSender;
import com.evteza.message.SocketMessageBase;
import com.evteza.net.SocketMessageListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User info requests on the hall channel. cancelUserInfoRequest drops every reply still on its
 * way: a reply that arrives after a cancel reaches nobody.
 */
public class RoomManager {
	private static final String TAG = "RoomManager";

	private static RoomManager instance;

	/** Raised by each cancel; a reply is delivered only if it has not changed since its request. */
	private static int userInfoGeneration;

	public static synchronized RoomManager getInstance() {
		if (instance == null) {
			instance = new RoomManager();
		}
		return instance;
	}

	/** Asks the hall for the profile of userId; the reply is a GetUserInfoRsp (or AuthFailRsp, CommonRsp). */
	public static void requestUserInfo(int userId, SocketMessageListener listener) {
		GameApplication app = GameApplication.getInstance();
		JSONObject request = new JSONObject();
		try {
			request.put("type", "GetUserInfo");
			// The request carries the caller's own id and token from GameApplication; the profile
			// asked for goes separately as targetId.
			request.put("userId", app.getUserId());
			request.put("token", app.getToken());
			request.put("targetId", userId);
		} catch (JSONException e) {
			Logger.log(TAG, "GetUserInfo: " + e);
			return;
		}
		// The generation is captured here, before the request is queued, so a cancel made while it
		// waits on the worker thread still drops its reply.
		RequestSender.send(new UserInfoReply(userInfoGeneration, listener), request);
	}

	public static void cancelUserInfoRequest() {
		userInfoGeneration++;
	}

	private static final class UserInfoReply implements SocketMessageListener {
		private final int generation;

		private final SocketMessageListener listener;

		UserInfoReply(int generation, SocketMessageListener listener) {
			this.generation = generation;
			this.listener = listener;
		}

		@Override
		public void onSocketMessage(SocketMessageBase message) {
			// Example: a request made at generation 2, then one cancel makes it 3; the reply
			// compares 2 with 3 and is only logged.
			if (generation == userInfoGeneration) {
				listener.onSocketMessage(message);
			} else {
				Logger.debug(TAG, "user info reply after cancel dropped");
			}
		}
	}
}

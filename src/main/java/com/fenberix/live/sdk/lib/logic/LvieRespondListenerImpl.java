/*
 * Receives the live SDK's callbacks and turns each result into a Message for the UI handler of a
 * VCRActivity, with a WhatType constant as its what and the payload in obj, arg1 or arg2. The
 * Handler queues the messages, so the activity reacts to them in the order they were sent. Login
 * success and logout also update the shared in-room flag on GameApplication, and initComplete
 * notifies GameApplication before the UI. If the listener was built with any other BaseActivity,
 * it only logs and updates GameApplication.
 */
package com.fenberix.live.sdk.lib.logic;

import android.os.Message;
import android.util.Log;

import com.evteza.GoldenFlower.BaseActivity;
import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.vcr.VCRActivity;
import com.fenberix.live.sdk.LvieRespondListener;
import com.fenberix.live.sdk.interfaces.logic.model.GetPlayListResp;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftResp;

/**
 * 直播回调接口
 *
 */
public class LvieRespondListenerImpl implements LvieRespondListener {
    /**
     * Log tag shared by every callback below.
     */
    private final String TAG = LvieRespondListenerImpl.class.getSimpleName();

    /**
     * Set only when the constructor receives a VCRActivity, otherwise null. Every forwarding call
     * checks it, so a listener without one sends no UI messages.
     */
    private VCRActivity mContext;

    /**
     * A null cxt fails the instanceof test and, like any other non-VCRActivity, leaves mContext
     * null.
     */
    public LvieRespondListenerImpl(BaseActivity cxt){
    	if(cxt instanceof VCRActivity){
    		mContext = (VCRActivity)cxt;
    	}else{
    		mContext = null;
    	}
    }


	@Override
	public void onBindingResp(int result, String msg) {
		// 绑定结果回调通知
		if (result == 0) {
			Log.d(TAG, "绑定成功");
			if(mContext != null){
				// sendEmptyMessage returns false when the message could not be queued, for example
				// when the handler's looper is exiting; the result is only printed.
				boolean isOk = mContext.getUiHandler().sendEmptyMessage(WhatType.BINDING_SUCCEE);
				System.out.println("Send Succ->"+isOk);
			}
		} else {
			Log.d(TAG, "绑定失败 : " + msg);
			if(mContext != null){
				// The failure text travels in obj so the handler can show the SDK's reason.
				mContext.getUiHandler().obtainMessage(WhatType.BINDING_FAIL, msg).sendToTarget();
			}
		}
	}

	@Override
	public void onGetRoomUserNumberResp(int result, String msg, int userNum) {
		// 获取房间在线人数回调通知
		if (result == 0) {
			// The user count is only logged: neither branch sends anything to the UI.
			Log.d(TAG, "当前房间在线人数 ： " + userNum);
			
			
		} else {
			Log.d(TAG, "获取当前房间在线人数失败 : " + msg);
		}

	}

	
	@Override
	public void onLoginRoomResp(int result, String msg) {
		// 登录房间回调通知
		if (result == 0) {
			Log.d(TAG, "登录房间成功");
			// The flag is raised before the UI is told, and it is raised even when no activity is
			// attached; onLogoutRoomResp lowers it.
			GameApplication.getInstance().setInRoom(true);
			if(mContext != null){
				mContext.getUiHandler().sendEmptyMessage(WhatType.LOGIN_ROOM_SUCCEE);
			}
		} else {
			Log.d(TAG, "登录房间失败 : " + msg);
			if(mContext != null){
				mContext.getUiHandler().obtainMessage(WhatType.LOGIN_ROOM_FAIL, msg).sendToTarget();
			}
		}
	}

	@Override
	public void onLogoutRoomResp(int resultCode, String errorMessage) {
		// 退出房间回调通知
		Log.d(TAG, "result : " + resultCode + ", msg : " + errorMessage+ "--context:" + mContext);
		// The flag is cleared and LOGOUT_ROOM_SUCC is sent for any resultCode, so the handler gets
		// the same message whether logout succeeded or not.
		GameApplication.getInstance().setInRoom(false);
		if(mContext!= null){
			mContext.getUiHandler().obtainMessage(WhatType.LOGOUT_ROOM_SUCC).sendToTarget();
		}
	}

	@Override
	public void onResetAvTypeResp(int resultCode, String msg, byte avType) {
		// 重置音视频类型结果回调
		if (resultCode == 0) {
			Log.d(TAG, "onResetAvTypeResp 当前类型 : " + avType);
		} else {
			Log.d(TAG, "onResetAvTypeResp msg : " + msg);
		}
		if(mContext != null){
			// arg1 carries resultCode, arg2 carries avType and obj carries msg. The message goes
			// out on success and failure alike, so the handler must test arg1. avType is a signed
			// byte widened to int, so a byte value of 0x80 arrives as -128.
			mContext.getUiHandler().obtainMessage(WhatType.RESET_AV_TYPE_RESP, resultCode, avType, msg).sendToTarget();
		}
	}
	@Override
	public void onDisconnectedNotify() {
		// SDK与直播后台服务断开连接通知
			if(mContext != null){
				// No payload: the what value alone tells the UI the connection dropped.
				mContext.getUiHandler().obtainMessage(WhatType.DISCONNECTED_NOTIFY).sendToTarget();
			}
		
	}

	@Override
	public void onUserGiveGiftResp(int resultCode, String msg,
			UserGiveGiftResp userGiveGiftResp) {
		if (resultCode == 0) {
			Log.d(TAG, "onUserGiveGiftResp : " + userGiveGiftResp);
			
			if(null != mContext){
				// obj holds the SDK's whole response object, unchanged.
				mContext.getUiHandler().obtainMessage(WhatType.GIVE_GIFT_SUCCEE , userGiveGiftResp).sendToTarget();
			}
		} else {
			Log.d(TAG, "onUserGiveGiftResp msg : " + msg);
			if(null != mContext){
				// arg1 is the failing resultCode, arg2 is a fixed -1 and obj is the error text.
				mContext.getUiHandler().obtainMessage(WhatType.GIVE_GIFT_FAIL, resultCode, -1, msg).sendToTarget();
			}
		}
		
	}

	@Override
	public void onRoomSystemTextMessageNotify(String text) {
		// 系统通告消息（文字）的接收者
		Log.d(TAG, "onRoomSystemTextMessageNotify : " + text);
		if(mContext != null){
			// The announcement text is passed through unchanged in obj; the picture, room-message
			// and gift callbacks below forward their argument the same way.
			mContext.getUiHandler().obtainMessage(WhatType.ROOM_SYSTEM_TEXT_MESSAGE_NOTIFY, text).sendToTarget();
		}
	}

	@Override
	public void onRoomSystemPicMessageNotify(String pic) {
		// 系统通告消息（图片）的接收者
		Log.d(TAG, "onRoomSystemPicMessageNotify : " + pic);
		if(mContext != null){
			mContext.getUiHandler().obtainMessage(WhatType.ROOM_SYSTEM_PIC_MESSAGE_NOTIFY, pic).sendToTarget();
		}
	}

	@Override
	public void onRoomMessageNotify(RoomMessageNotify notify) {
		// 用户表达消息的接收者
		Log.d(TAG, "onRoomMessageNotify : " + notify);
		if(mContext != null){
			mContext.getUiHandler().obtainMessage(WhatType.ROOM_MESSAGE_NOTIFY, notify).sendToTarget();
		}
	}

	@Override
	public void onRoomGiftMessageNotify(UserGiveGiftNotify notify) {
		// 用户礼物消息的接收者
		// 房间内有用户赠送礼物，用户都能收到这个事件
		Log.d(TAG, "onRoomGiftMessageNotify : " + notify);
		if(mContext != null){
			mContext.getUiHandler().obtainMessage(WhatType.ROOM_GIFT_MESSAGE_MESSAGE_NOTIFY, notify).sendToTarget();
		}
	}

	@Override
	public void onSendVoiceMessageResp(int resultCode, String msg,
			String downloadUrl) {
		// 上麦类型是语音留言的消息回调通知
		if (resultCode == 0) {
			Log.d(TAG, "语音留言发送成功");
			Log.d(TAG, "留言下载地址 ：" + downloadUrl);
			if(mContext != null){
				// On success obj holds the download URL. On failure, below, a different what
				// carries the error text, so the handler tells the two apart by what.
				mContext.getUiHandler().obtainMessage(WhatType.SEND_VOICE_MESSAGE_SUCCEE, downloadUrl).sendToTarget();
			}
			
		} else {
			Log.d(TAG, "语音留言发送失败 : " + msg);
			if(mContext != null){
				mContext.getUiHandler().obtainMessage(WhatType.SEND_VOICE_MESSAGE_FAIL, msg).sendToTarget();
			}
		}
	}

	@Override
	public void onGetUserBalanceResp(int resultCode, String msg,
			int balance) {
		if (resultCode == 0) {
			Log.d(TAG, "获取账户余额成功，余额=" + balance + "(单位:分[RMB]");
			if(mContext != null){
				// The balance goes in arg1, arg2 is an unused -1 and obj stays null. Per the log
				// text the unit is fen, so 1250 means 12.50 yuan.
				mContext.getUiHandler().obtainMessage(WhatType.GET_USER_BALANCE_SUCCEE, balance , -1).sendToTarget();
			}
		} else {
			Log.d(TAG, "获取账户余额失败 ： " + msg);
			if(mContext != null){
				mContext.getUiHandler().obtainMessage(WhatType.GET_USER_BALANCE_FAIL, msg).sendToTarget();
			}
		}
		
	}

	@Override
	public void onGetPlayListResp(GetPlayListResp resp) {
	}

	@Override
	public void onVedioStateNotify(boolean videoOn, String info) {
		// 视频流状态通知回调的接收者
		
		if(mContext != null){
			// arg1 0 means the stream is off and obj holds the still picture's URL in info, 1
			// means on and obj stays null.
			if (!videoOn) {
				Message msg = mContext.getUiHandler().obtainMessage(WhatType.VEDIO_STATE_NOTIFY);
				msg.arg1 = 0;
				msg.obj = info;
				msg.sendToTarget();
				
			} else {
				Message msg = mContext.getUiHandler().obtainMessage(WhatType.VEDIO_STATE_NOTIFY);
				msg.arg1 = 1;
				msg.sendToTarget();
			}
		}
	}
	
	@Override
	public void initComplete() {
		// GameApplication is notified first and always, even when no activity is attached.
		GameApplication.getInstance().onLiveInitComplete();
		
		if(mContext != null){
			mContext.getUiHandler().obtainMessage(WhatType.INIT_COMPLETE).sendToTarget();
		}
	}


}

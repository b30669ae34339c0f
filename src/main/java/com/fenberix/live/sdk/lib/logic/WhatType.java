package com.fenberix.live.sdk.lib.logic;

/**
 * Handler消息类型
 *
 */
public class WhatType {

	/**
	 *SDK 初始化完成
	 */
	public static final int SDK_INIT_COMPLETE = 50;
	/**
	 * 绑定成功
	 */
	public static final int BINDING_SUCCEE = 30;
	/**
	 *绑定失败
	 */
	public static final int BINDING_FAIL = 31;
	/**
	 * 登录房间成功
	 */
	public static final int LOGIN_ROOM_SUCCEE = 32;
	/**
	 *登录房间失败
	 */
	public static final int LOGIN_ROOM_FAIL = 33;
	/**
	 * 设置音频类型
	 */
	public static final int RESET_AV_TYPE_RESP = 34;
	/**
	 * 赠送礼物成功
	 */
	public static final int GIVE_GIFT_SUCCEE = 35;
	/**
	 * 赠送礼物失败
	 */
	public static final int GIVE_GIFT_FAIL = 36;
	
	/**
	 * 系统通告消息（文字）的接收者
	 */
	public static final int ROOM_SYSTEM_TEXT_MESSAGE_NOTIFY = 37;
	
	/**
	 * 系统通告消息（图片）的接收者
	 */
	public static final int ROOM_SYSTEM_PIC_MESSAGE_NOTIFY = 38;
	
	/**
	 * 用户表达消息的接收者
	 */
	public static final int ROOM_MESSAGE_NOTIFY = 39;
	
	/**
	 * 用户礼物消息的接收者
	 */
	public static final int ROOM_GIFT_MESSAGE_MESSAGE_NOTIFY = 40;
	/**
	 * 礼物心愿信息的接收
	 */
	public static final int ROOM_GIFT_WISH_MESSAGE_NOTIFY = 41;
	/**
	 * 与服务器断开连接
	 */
	public static final int DISCONNECTED_NOTIFY = 42;
	/**
	 * 获取用户余额成功
	 */
	public static final int GET_USER_BALANCE_SUCCEE = 43;
	/**
	 * 获取用户余额失败
	 */
	public static final int GET_USER_BALANCE_FAIL = 44;
	
	/**
	 * 展示礼物（UI）
	 */
	public static final int SHOW_GIFT_TO_USER = 47;
	/**
	 * 语音留言消息回调成功
	 */
	public static final int SEND_VOICE_MESSAGE_SUCCEE = 48;
	/**
	 * 语音留言消息回调失败
	 */
	public static final int SEND_VOICE_MESSAGE_FAIL = 49;
	/**
	 * 登出房间
	 */
	public static final int LOGOUT_ROOM_SUCC = 60;
	/**
	 * SDK 初始化完成之后
	 */
	public static final int INIT_COMPLETE = 61;
	/**
	 * 视频状态的变更
	 */
	public static final int VEDIO_STATE_NOTIFY = 52;
	
	/**
	 * 显示视频图片
	 */
	public static final int SHOW_VEDIO_PIC = 53;
}

/*
 * Mutable holder for one chat-room entry: who sent it and to whom, a type flag, and optional media
 * fields for voice, emoticon, gift and notice content. Every field has a plain getter and setter
 * except message. setMessage takes a plain String and stores it as a SpannableString, passing it
 * through FaceConversionUtil when that singleton exists. Fields of reference types stay null until
 * set; messageType starts at 0.
 */
package com.fenberix.live.sdk.lib.model;

import android.content.Context;
import android.text.SpannableString;

import com.fenberix.live.sdk.lib.constants.WhoMessage;
import com.fenberix.live.sdk.lib.view.face.FaceConversionUtil;

public class ChatMessage {

	private WhoMessage whoMessage; //消息发送者是主播还是用户
	
	
	/**
	 * Boxed, so it is null until setIsMine is called; unboxing that null into a boolean throws a
	 * NullPointerException.
	 */
	private Boolean isMine; // 是否是自己
	/**
	 * Kept as a strong reference and printed by toString.
	 */
	private Context context;
	private Long fenberixId;//发送方id
	private SpannableString message;//消息
	private String nickname;//发送方昵称
	private String toNickname; //接收方昵称
	private Long toFenberixId;//接收方id
	/**
	 * Boxed, so an entry that never had its flag set reports null rather than 0.
	 */
	private Byte act;// 消息类型标识等...
	private String ext2;
	/**
	 * A primitive int, so it reads 0 when never set and an unset type cannot be told apart from a
	 * type coded 0.
	 */
	private int messageType;//根据messageType 判定是是语音还是文字或是图片....
	private String richUrl;//表情Url等...
	private String voiceDuration; //语音时长
	private String giveGifUrl; //礼物url
	private String gifWishUrl; //礼物心愿url
	private String gifNickName; //礼物赠送者昵称
	/**
	 * Boxed, so it is null until setGifCount is called; unboxing it without a check throws.
	 */
	private Integer gifCount; //礼物数量
	private String systemNoticeMsg;//系统通告
	
	public Byte getAct() {
		return act;
	}
	public Context getContext() {
		return context;
	}
	public String getExt2() {
		return ext2;
	}
	public Integer getGifCount() {
		return gifCount;
	}
	public String getGifNickName() {
		return gifNickName;
	}
	public String getGifWishUrl() {
		return gifWishUrl;
	}
	public String getGiveGifUrl() {
		return giveGifUrl;
	}
	public Boolean getIsMine() {
		return isMine;
	}
	/**
	 * Null until setMessage has run; after that it holds whatever setMessage built.
	 */
	public SpannableString getMessage() {
		return message;
	}
	public int getMessageType() {
		return messageType;
	}
	public String getNickname() {
		return nickname;
	}
	public String getRichUrl() {
		return richUrl;
	}
	public String getSystemNoticeMsg() {
		return systemNoticeMsg;
	}
	public String getToNickname() {
		return toNickname;
	}
	public Long getToFenberixId() {
		return toFenberixId;
	}
	public String getVoiceDuration() {
		return voiceDuration;
	}
	public WhoMessage getWhoMessage() {
		return whoMessage;
	}
	public Long getFenberixId() {
		return fenberixId;
	}
	public void setAct(Byte act) {
		this.act = act;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}
	public void setGifCount(Integer gifCount) {
		this.gifCount = gifCount;
	}
	public void setGifNickName(String gifNickName) {
		this.gifNickName = gifNickName;
	}
	public void setGifWishUrl(String gifWishUrl) {
		this.gifWishUrl = gifWishUrl;
	}
	public void setGiveGifUrl(String giveGifUrl) {
		this.giveGifUrl = giveGifUrl;
	}
	public void setIsMine(Boolean isMine) {
		this.isMine = isMine;
	}
	
	/**
	 * The caller passes plain text. The stored value depends on whether the FaceConversionUtil
	 * singleton exists when this runs.
	 */
	public void setMessage(String message) {
		// The singleton may not exist yet. Without this check the call below would dereference
		// null, so the text is wrapped unchanged instead.
		if(FaceConversionUtil.getInstace() == null){
			
			this.message = new SpannableString(message);
			return;
		}
		// getExpressionString's result is stored as it is, and getMessage returns that same
		// object.
		this.message = FaceConversionUtil.getInstace().getExpressionString(message);
	}
	
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRichUrl(String richUrl) {
		this.richUrl = richUrl;
	}
	public void setSystemNoticeMsg(String systemNoticeMsg) {
		this.systemNoticeMsg = systemNoticeMsg;
	}
	public void setToNickname(String toNickname) {
		this.toNickname = toNickname;
	}
	public void setToFenberixId(Long toFenberixId) {
		this.toFenberixId = toFenberixId;
	}
	public void setVoiceDuration(String voiceDuration) {
		this.voiceDuration = voiceDuration;
	}
	public void setWhoMessage(WhoMessage whoMessage) {
		this.whoMessage = whoMessage;
	}
	public void setFenberixId(Long fenberixId) {
		this.fenberixId = fenberixId;
	}
	@Override
	public String toString() {
		// String concatenation prints unset fields as "null", and the SpannableString and Context
		// through their own toString.
		return "ChatMessage [whoMessage=" + whoMessage + ", isMine=" + isMine + ", context=" + context + ", fenberixId=" + fenberixId + ", message=" + message + ", nickname=" + nickname
				+ ", toNickname=" + toNickname + ", toFenberixId=" + toFenberixId + ", act=" + act + ", ext2=" + ext2
				+ ", messageType=" + messageType + ", richUrl=" + richUrl + ", voiceDuration=" + voiceDuration + ", giveGifUrl=" + giveGifUrl + ", gifWishUrl=" + gifWishUrl
				+ ", gifNickName=" + gifNickName + ", gifCount=" + gifCount + "]";
	}
	
}

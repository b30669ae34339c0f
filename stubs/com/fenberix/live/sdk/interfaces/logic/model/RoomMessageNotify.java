// Stand-in for the live SDK's room chat message model (the real SDK is not available).
package com.fenberix.live.sdk.interfaces.logic.model;

public class RoomMessageNotify {
	private Byte act;
	private String ext2;
	private String message;
	private String nickname;
	private Long toFenberixId;
	private String toNickname;
	private Long fenberixId;
	private int messageType;
	private String richUrl;
	private String voiceDuration;

	public Byte getAct() { return act; }
	public void setAct(byte act) { this.act = act; }
	public String getExt2() { return ext2; }
	public void setExt2(String ext2) { this.ext2 = ext2; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public Long getToFenberixId() { return toFenberixId; }
	public void setToFenberixId(Long toFenberixId) { this.toFenberixId = toFenberixId; }
	public String getToNickname() { return toNickname; }
	public void setToNickname(String toNickname) { this.toNickname = toNickname; }
	public Long getFenberixId() { return fenberixId; }
	public void setFenberixId(Long fenberixId) { this.fenberixId = fenberixId; }
	public int getMessageType() { return messageType; }
	public void setMessageType(int messageType) { this.messageType = messageType; }
	public String getRichUrl() { return richUrl; }
	public void setRichUrl(String richUrl) { this.richUrl = richUrl; }
	public String getVoiceDuration() { return voiceDuration; }
	public void setVoiceDuration(String voiceDuration) { this.voiceDuration = voiceDuration; }

	@Override
	public String toString() {
		return "RoomMessageNotify{nickname=" + nickname + ", type=" + messageType + ", message=" + message + ", richUrl=" + richUrl + "}";
	}
}

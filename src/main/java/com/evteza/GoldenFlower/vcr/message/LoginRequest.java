package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LoginRequest extends Packet {
	private int userId;

	private String nickName;

	private String version;

	private int roomId;

	/**
	 * @param nickName the nickName to set
	 */
	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * @param roomId the roomId to set
	 */
	public final void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	@Override
	public final void parse(byte[] data) {
		super.parse(data);
	}

	/**
	 * Body order: userId, nickName through toFixedBytes at width 33, version at width 8, then
	 * roomId. Reads on the other side go by position, so order and widths must stay.
	 */
	@Override
	public final byte[] toBytes() {
		int userId = this.userId; // 用户ID
		String nickName = this.nickName; // 昵称
		String version = this.version; // 版本信息
		int roomId = this.roomId; // 房间ID
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			outStream.write(ByteUtils.int2Bytes(userId, 2));
			outStream.write(ByteReader.toFixedBytes(nickName, 33));
			outStream.write(ByteReader.toFixedBytes(version, 8));
			outStream.write(ByteUtils.int2Bytes(roomId, 2));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return outStream.toByteArray();
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public final void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public final void setVersion(String version) {
		this.version = version;
	}

}

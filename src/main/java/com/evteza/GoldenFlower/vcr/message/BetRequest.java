/*
 * Serializes a bet in a fixed order: userId through ByteUtils.int2Bytes with size 2, then
 * chipIndex, then area.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 功能为：下注--请求
 * 请求消息body结构为：
 * userId, chipIndex(byte), area(byte)
 */
public class BetRequest extends Packet {
	private int userId;

	private byte chipIndex;

	private byte area;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setChipIndex(byte chipIndex) {
		this.chipIndex = chipIndex;
	}

	public final void setArea(byte area) {
		this.area = area;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			outStream.write(ByteUtils.int2Bytes(this.userId, 2));
			// ByteArrayOutputStream.write(int) keeps only the low eight bits, so each byte field
			// goes out as exactly one byte.
			outStream.write(this.chipIndex);
			outStream.write(this.area);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return outStream.toByteArray();
	}
}

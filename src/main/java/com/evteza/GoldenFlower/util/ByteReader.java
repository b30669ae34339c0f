/*
 * Reads a message body front to back with one cursor. Every read goes through readByte, so running
 * out of data gives zeros instead of an exception. toFixedBytes builds fixed-width fields for
 * writing.
 */
package com.evteza.GoldenFlower.util;

import java.nio.charset.StandardCharsets;

/**
 * Reads a message body in order: ints are 4 bytes big-endian, strings are fixed-width UTF-8
 * fields padded with zeros. Reads past the end give 0 bytes.
 */
public final class ByteReader {
	private final byte[] data;
	private int pos;

	public ByteReader(byte[] data) {
		this.data = data == null ? new byte[0] : data;
	}

	public byte readByte() {
		if (pos >= data.length) {
			// The cursor still moves forward, so later reads stay aligned past the end.
			pos++;
			return 0;
		}
		return data[pos++];
	}

	public int readInt() {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			// Masking with 0xff keeps a negative byte from sign-extending; bytes 00 00 01 02 give
			// 258.
			value = (value << 8) | (readByte() & 0xff);
		}
		return value;
	}

	public byte[] readBytes(int n) {
		byte[] out = new byte[n];
		for (int i = 0; i < n; i++) {
			out[i] = readByte();
		}
		return out;
	}

	/** A fixed field of n bytes; the text ends at the first zero byte. */
	public String readString(int n) {
		byte[] field = readBytes(n);
		int len = 0;
		while (len < n && field[len] != 0) {
			len++;
		}
		return new String(field, 0, len, StandardCharsets.UTF_8);
	}

	/** The text as UTF-8 cut or zero-padded to exactly n bytes; null gives n zeros. */
	public static byte[] toFixedBytes(String text, int n) {
		byte[] out = new byte[n];
		if (text != null) {
			byte[] raw = text.getBytes(StandardCharsets.UTF_8);
			System.arraycopy(raw, 0, out, 0, Math.min(raw.length, n));
		}
		return out;
	}
}

/*
 * Packs numbers into fixed-width big-endian byte arrays.
 */
package com.evteza.utils;

/** Writes numbers for message bodies, big-endian, as ByteReader reads them. */
public final class ByteUtils {
	private ByteUtils() {
	}

	/** The low n bytes of value, most significant first. */
	public static byte[] int2Bytes(long value, int n) {
		byte[] out = new byte[n];
		for (int i = n - 1; i >= 0; i--) {
			// Fills from the back, keeping the low byte each time: (0xAB1234, 2) gives 12 34, and
			// a negative value fills the high bytes with FF.
			out[i] = (byte) value;
			value >>= 8;
		}
		return out;
	}
}

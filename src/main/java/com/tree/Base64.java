package com.tree;

/**
 * Base64 for the photo uploads, handed on to the platform's encoder.
 */
public class Base64 {

	/**
	 * Plain Base64 of the bytes, on one line.
	 */
	public static String encodeBytes(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}
}

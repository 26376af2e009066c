package com.cytevik.living.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of some bytes, as lower-case hex: the signature of the share links and a file name of a
 * saved picture.
 */
public class DigestUtil {

	public static String digest(byte[] data) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

package com.selnovik;

/**
 * Use for static imports.
 */
public class Limits {

	/**
	 * 64 * 1024 = 65536 bytes.
	 */
	public static final long MAX_SIZE_BYTES = 65536; // 64 kilobytes.

}

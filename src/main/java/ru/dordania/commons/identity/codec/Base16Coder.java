package ru.dordania.commons.identity.codec;

import java.util.HexFormat;

/**
 * Base16 (hex) codec for ids and tokens
 */
public class Base16Coder {
	private static final HexFormat BASE16 = HexFormat.of().withUpperCase();

	/**
	 * Encoding bytes to Base16 string
	 *
	 * @param value bytes to encode
	 * @return Base16 form of bytes
	 */
	public static String encodeBytes(byte[] value) {
		return BASE16.formatHex(value);
	}

	/**
	 * Decoding Base16 string to bytes
	 *
	 * @param value Base16 string
	 * @return decoded bytes
	 * @throws IllegalArgumentException if value is not Base16
	 */
	public static byte[] decodeBytes(String value) {
		return BASE16.parseHex(value);
	}
}

/*
 * Turns a text value into a dash-grouped license code keyed to a user name, and back. Encoding
 * encrypts the text with password-based DES, using the trimmed, lower-cased name as the password.
 * It puts the Base64 salt in front of the Base64 ciphertext, runs the result through
 * CurrencyFormatter's encode, scramble and compact steps, and splits it into dash-separated
 * groups. Decoding undoes those steps in reverse order before decrypting, so the two chains must
 * stay mirror images of each other.
 */
package com.selnovik;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseCodec {

	private static Logger logger = LoggerFactory.getLogger(LicenseCodec.class);

	/**
	 * The decrypt side builds its parameter spec with the same count, so changing it invalidates
	 * every code already issued.
	 */
	private static final int ITERATION_COUNT = 10;
	private static final int GROUP_SIZE = 5;
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };

	public static String decode(String name, String code) {
		return decodeAndValidate(name, code);
	}

	public static String encode(String name, String text) {
		return generateLicenseCode(name, text);
	}

	/**
	 * Any failure in decoding or decryption ends in an exception, never a return value: the second
	 * decrypt in the catch block either throws LicenseException itself or is followed by
	 * ValidationException.
	 */
	public static String decodeAndValidate(String name, String code) {
		try {
			String encCode = new String(decodeCode(code));
			return decrypt(name, encCode);
		} catch (Exception e1) {
			decrypt(name, code);
			throw new ValidationException("");
		}
	}

	public static String decrypt(String name, String value) {
		try {
			// The first 12 characters are the Base64 form of the 8-byte salt that encrypt writes
			// first; everything after them is the ciphertext.
			String salt = value.substring(0, 12);
			String cipherText = value.substring(12, value.length());

			Base64 base = new Base64();
			byte[] saltDecode = base.decode(salt);
			byte[] ciphertext = base.decode(cipherText);

			// Trimming and lower-casing the name here and in encrypt makes "Bob " and "bob" yield
			// the same key.
			PBEKeySpec pbeKeySpec = new PBEKeySpec(name.trim().toLowerCase().toCharArray());
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

			PBEParameterSpec pbeParamSpec = new PBEParameterSpec(saltDecode, ITERATION_COUNT);
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
			byte[] cleartext = pbeCipher.doFinal(ciphertext);
			return new String(cleartext);

		} catch (Exception e) {
			throw new LicenseException("Error validating license code and/or name", e);
		}

	}
	
	public static String generateLicenseCode(String name, String code) {
		String encCode = encrypt(name, code);
		return encodeCode(encCode);
	}

	public static String encrypt(String name, String plainText) {
		try {
			char[] pass = name.trim().toLowerCase().toCharArray();
			PBEKeySpec pbeKeySpec = new PBEKeySpec(pass);
			SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

			PBEParameterSpec pbeParamSpec = new PBEParameterSpec(SALT, ITERATION_COUNT);
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
			byte[] ciphertext = pbeCipher.doFinal(plainText.getBytes());

			Base64 base = new Base64();
			String base64Salt = base.encodeToString(SALT);
			String base64Text = base.encodeToString(ciphertext);

			return base64Salt + base64Text;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new LicenseException("Error encrypting license code", e);
		}

	}

	private static String encodeCode(String code) {
		String encCode = CurrencyFormatter.encode(code);
		encCode = CurrencyFormatter.scramble(encCode);
		encCode = CurrencyFormatter.compact(encCode);
		encCode = addDashes(encCode);
		return encCode;
	}

	private static String stripDashes(String code) {
		return code.replaceAll("-", "");
	}

	/**
	 * Splits the code into groups of five joined by dashes, with any shorter remainder as a last
	 * group. A 12-character code becomes AAAAA-BBBBB-CC, while a 10-character one becomes
	 * AAAAA-BBBBB, because last ends at 10 and nothing more is appended.
	 */
	private static String addDashes(String code) {
		StringBuffer buf = new StringBuffer();

		int last = 0;
		for (int start = 0; start * GROUP_SIZE + GROUP_SIZE < code.length(); start = start + 1) {
			last = start * GROUP_SIZE + GROUP_SIZE;
			if (start > 0) {
				buf.append("-");
			}
			buf.append(code.substring(start * GROUP_SIZE, start * GROUP_SIZE + GROUP_SIZE));
		}
		if (last != code.length()) {
			buf.append("-" + code.substring(last));
		}
		return buf.toString();
	}

	/**
	 * Dashes are removed first; then expand, unscramble and decode reverse encodeCode's compact,
	 * scramble and encode.
	 */
	private static String decodeCode(String code) {
		code = stripDashes(code);
		String decLicenseCode = CurrencyFormatter.expand(code);
		decLicenseCode = CurrencyFormatter.unscramble(decLicenseCode);
		decLicenseCode = CurrencyFormatter.decode(decLicenseCode);
		return decLicenseCode;
	}
}

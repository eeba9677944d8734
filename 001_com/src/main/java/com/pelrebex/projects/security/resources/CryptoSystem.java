package com.pelrebex.projects.security.resources;

import com.pelbevo.projects.security.entities.CryptographicMethodType;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Turns a message into its stored form by the given one-way method, as lower-case hex text.
 * The same message always gives the same text, so a stored value is matched by encrypting
 * the value sought.
 */
public class CryptoSystem {

	/**
	 * The salt of SALTED_MD5 and PBKDF2. No caller supplies one, and a stored value can only be
	 * matched again when the salt stays the same, so it is fixed.
	 */
	public static final String SALT = "Nordevex.Dynamo.Salt";
	public static final int PBKDF2_ITERATIONS = 10000;
	public static final int PBKDF2_KEY_LENGTH = 256;

	public String encryptMessage(String message, CryptographicMethodType method)
			throws NoSuchAlgorithmException, InvalidKeySpecException {
		switch (method) {
		case MD5:
			return digest("MD5", message);
		case SALTED_MD5:
			return digest("MD5", SALT + message);
		case SHA_1:
			return digest("SHA-1", message);
		case SHA_256:
			return digest("SHA-256", message);
		case SHA_384:
			return digest("SHA-384", message);
		case SHA_512:
			return digest("SHA-512", message);
		case PBKDF2:
			PBEKeySpec spec = new PBEKeySpec(message.toCharArray(), SALT.getBytes(StandardCharsets.UTF_8),
					PBKDF2_ITERATIONS, PBKDF2_KEY_LENGTH);
			return toHex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
		default:
			return message;
		}
	}

	private String digest(String algorithm, String message) throws NoSuchAlgorithmException {
		return toHex(MessageDigest.getInstance(algorithm).digest(message.getBytes(StandardCharsets.UTF_8)));
	}

	private String toHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}

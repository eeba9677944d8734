package com.pelbevo.projects.security.entities;

/**
 * One-way methods by which an encryptable field is turned into the text that is stored.
 */
public enum CryptographicMethodType {
	
	NONE, MD5, SALTED_MD5, SHA_1, SHA_256, SHA_384, SHA_512, PBKDF2;

}

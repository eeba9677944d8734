package com.pelbevo.abstractobjects;

import com.pelbevo.projects.security.entities.CryptographicMethodType;

/**
 * A persistable field of an entity: its name (or column name) and value, its SQL data type, whether
 * it is the primary key, how it is encrypted at rest, and the sequence key that numbers it.
 */
public class FieldData extends AbstractDataField {
	private String dataType = "";
	private boolean encryptable;
	private boolean primaryKey;
	private CryptographicMethodType cryptoMethodType;
	private String sequenceKeyName;

	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public boolean isEncryptable() {
		return encryptable;
	}
	public void setEncryptable(boolean encryptable) {
		this.encryptable = encryptable;
	}
	public boolean isPrimaryKey() {
		return primaryKey;
	}
	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}
	public CryptographicMethodType getCryptoMethodType() {
		return cryptoMethodType;
	}
	public void setCryptoMethodType(CryptographicMethodType cryptoMethodType) {
		this.cryptoMethodType = cryptoMethodType;
	}
	public void setSequenceKeyName(String sequenceKeyName) {
		this.sequenceKeyName = sequenceKeyName;
	}

}

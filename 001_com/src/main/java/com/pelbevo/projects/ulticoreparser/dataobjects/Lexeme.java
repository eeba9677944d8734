/*
 * Holds a named token with flags for whether it is reserved and whether it is a String method,
 * plus its lexical and declared type. Equality and hashing use only the name, so lexemes that
 * differ only in flags or types count as the same key in sets and maps.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

import java.io.Serializable;

public class Lexeme implements Serializable{
	private String name = "";
	private boolean reserved = false;
	private LexicalType lexicalType = LexicalType.DATA_TYPE;
	private DeclaredType declaredType = DeclaredType.SYSTEM_DEFINED;
	private boolean stringMethod = false;
	
	/**
	 * Two lexemes with the same name are equal even if their flags differ; a null name would throw
	 * here and in hashCode.
	 */
	@Override
	public boolean equals(Object o){
		return o instanceof Lexeme && 
				((Lexeme)o).getName().equals(this.getName());
	}

	@Override
	public int hashCode(){
		return this.getName().hashCode();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isReserved() {
		return reserved;
	}

	public void setReserved(boolean reserved) {
		this.reserved = reserved;
	}

	public LexicalType getLexicalType() {
		return lexicalType;
	}

	public void setLexicalType(LexicalType lexicalType) {
		this.lexicalType = lexicalType;
	}

	public boolean isStringMethod() {
		return stringMethod;
	}

	public void setStringMethod(boolean stringMethod) {
		this.stringMethod = stringMethod;
	}

	public DeclaredType getDeclaredType() {
		return declaredType;
	}

	public void setDeclaredType(DeclaredType declaredType) {
		this.declaredType = declaredType;
	}

}

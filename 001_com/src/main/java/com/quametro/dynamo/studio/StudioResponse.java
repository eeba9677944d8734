package com.quametro.dynamo.studio;

import java.io.Serializable;

/**
 * The studio's answer: its name (SRC_TREE, FILE_CONTENT, EMPTY_RES) and its payload, which is the
 * resource tree (a list of TreeItem), a file's text, or null.
 */
public class StudioResponse implements Serializable {

	private Object payload;
	private String responseName = "";

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public String getResponseName() {
		return responseName;
	}

	public void setResponseName(String responseName) {
		this.responseName = responseName;
	}
}

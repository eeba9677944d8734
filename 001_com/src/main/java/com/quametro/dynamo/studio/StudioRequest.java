package com.quametro.dynamo.studio;

import java.io.Serializable;

/**
 * A request from the studio editor: its name (NEW_FILE, SAVE, OPEN_FILE, SAVE_AS, DELETE_FILE,
 * INIT_CTXT), the file and folder it concerns, the kind of resource and the file text to save.
 */
public class StudioRequest implements Serializable {

	private String requestName = "";
	private String parentPath = "";
	private String fileName = "";
	private String resourceType = "";
	private String fileContent = "";

	public String getRequestName() {
		return requestName;
	}

	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}

	public String getParentPath() {
		return parentPath;
	}

	public void setParentPath(String parentPath) {
		this.parentPath = parentPath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getFileContent() {
		return fileContent;
	}

	public void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}
}

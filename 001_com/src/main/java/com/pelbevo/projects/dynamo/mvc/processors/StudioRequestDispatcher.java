/*
 * Carries out file requests from the studio editor, namely create, save, open, save-as, delete and
 * context reset, and answers with a StudioResponse whose name tells the client what the payload
 * holds. Each call first stores the web application's context root in the shared DynamoContext.
 * File names are passed through insideFolder, against the module folder or the server application
 * folder, and DynamoUtil performs the file work. A successful create or delete also updates the
 * resource tree, which is sent back as the payload.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.quametro.dynamo.studio.StudioRequest;
import com.quametro.dynamo.studio.StudioResponse;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.constants.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

public class StudioRequestDispatcher {

	/** The folder of the Duna modules: the studio reads and writes files within it alone. */
	private static final String MODULE_FOLDER = "config" + File.separator + "dunamodules";

	public StudioRequestDispatcher() {
		super();
	}

	/**
	 * Request names match case-insensitively; an unknown name gets an empty response, and a null
	 * request gets just the resource tree.
	 */
	public StudioResponse processRequest(StudioRequest request, HttpServletRequest servletRequest) throws Exception {
		StudioResponse studioResponse = new StudioResponse();
		DynamoContext context = DynamoContext.getCurrentInstance();
		// The second URI segment is the context root: "/shop/studio" splits into "", "shop" and
		// "studio", giving "shop".
		context.setContextRoot(servletRequest.getRequestURI().split("/")[1]);
		DynamoUtil dynaUtil = DynamoUtil.getInstance();
		if (request != null) {
			if (request.getRequestName().equalsIgnoreCase("NEW_FILE")) {
				boolean created = dynaUtil.createFile(insideFolder(request.getParentPath()+File.separator+request.getFileName(), MODULE_FOLDER), request.getResourceType());
				// When creation fails, neither a payload nor a response name is set.
				if (created) {
					dynaUtil.addResourceToResourceTree(request.getFileName(), request.getParentPath());
					studioResponse.setPayload(DynamoUtil.getResourceItemList());
					studioResponse.setResponseName("SRC_TREE");
				}
			} else if (request.getRequestName().equalsIgnoreCase("SAVE")) {
				File resourceFile = new File(insideFolder(request.getFileName(), MODULE_FOLDER));
				// Dynamo class content is written under its given name; any other content goes to
				// the applications folder.
				if (DynamoUtil.isDynamoClass(request.getFileContent())) {
					if (!resourceFile.exists()) {
						dynaUtil.createFile(request.getFileName(), request.getResourceType());
					}
					
					dynaUtil.writeToFile(request.getFileName(), request.getFileContent());
				} else {
					// non-class resources are stored under the applications folder
					String resourceFQFileName = resourceFile.getAbsolutePath().replace("config", "applications");
					// Example with working directory /w: /w/config/dunamodules/web/a.html becomes
					// /w/applications/dunamodules/web/a.html, then /w/applications/web/a.html,
					// then /w/applications/a.html, which must lie inside the server application
					// folder.
					resourceFQFileName = resourceFQFileName.replace("dunamodules"+File.separator, "");
					resourceFQFileName = insideFolder(resourceFQFileName.replace("web"+File.separator, ""), Constants.SERVER_APP_FOLDER);
					if (!new File(resourceFQFileName).exists()) {
						dynaUtil.createFile(resourceFQFileName, request.getResourceType());
					}
					dynaUtil.writeToFile(resourceFQFileName, request.getFileContent());
				}
				studioResponse.setResponseName("EMPTY_RES");
			} else if (request.getRequestName().equalsIgnoreCase("OPEN_FILE")) {
				String fileContent = DynamoUtil.readFile(insideFolder(request.getFileName(), MODULE_FOLDER));
				studioResponse.setPayload(fileContent);
				studioResponse.setResponseName("FILE_CONTENT");
			} else if (request.getRequestName().equalsIgnoreCase("SAVE_AS")) {
				dynaUtil.createFile(insideFolder(request.getFileName(), MODULE_FOLDER), request.getResourceType());
				dynaUtil.writeToFile(request.getFileName(), request.getFileContent());
				studioResponse.setResponseName("EMPTY_RES");
			} else if (request.getRequestName().equalsIgnoreCase("DELETE_FILE")) {
				boolean deleted = dynaUtil.deleteFile(insideFolder(request.getParentPath()+File.separator+request.getFileName(), MODULE_FOLDER));
				if (deleted) {
					dynaUtil.removeResourceToResourceTree(request.getFileName(), request.getParentPath());
					studioResponse.setPayload(DynamoUtil.getResourceItemList());
					studioResponse.setResponseName("SRC_TREE");
				}	
			} else if (request.getRequestName().equalsIgnoreCase("INIT_CTXT")) {
				// Resets the shared context fields, including the context root stored at the start
				// of this call; the response gets no name.
				context.setComponentChildIDMap(null);
				context.setContextRoot("");
				context.setRequestContext(null);
				context.setResponseContext(null);
			}
		} else {
			studioResponse.setPayload(DynamoUtil.getResourceItemList());
		}
		return studioResponse;
	}

	/**
	 * Gives the file name back when the file lies within the given folder of the working directory;
	 * else a FileNotFoundException is thrown.
	 */
	private static String insideFolder(String fileName, String folder) throws IOException {
		// Canonical paths resolve "..", and the separator appended to the folder rejects the
		// folder itself as well as siblings that merely share its prefix, such as
		// config/dunamodules2.
		if (!new File(fileName).getCanonicalPath().startsWith(new File(folder).getCanonicalPath() + File.separator)) {
			throw new FileNotFoundException(fileName);
		}
		return fileName;
	}
}

package com.pelbevo.projects.dynamo.mvc.processors;

import com.quametro.dynamo.studio.StudioRequest;
import com.quametro.dynamo.studio.StudioResponse;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public class StudioRequestDispatcher {

	public StudioRequestDispatcher() {
		super();
	}

	public StudioResponse processRequest(StudioRequest request, HttpServletRequest servletRequest) throws Exception {
		StudioResponse studioResponse = new StudioResponse();
		DynamoContext context = DynamoContext.getCurrentInstance();
		context.setContextRoot(servletRequest.getRequestURI().split("/")[1]);
		DynamoUtil dynaUtil = DynamoUtil.getInstance();
		if (request != null) {
			if (request.getRequestName().equalsIgnoreCase("NEW_FILE")) {
				boolean created = dynaUtil.createFile(request.getParentPath()+File.separator+request.getFileName(), request.getResourceType());
				if (created) {
					dynaUtil.addResourceToResourceTree(request.getFileName(), request.getParentPath());
					studioResponse.setPayload(DynamoUtil.getResourceItemList());
					studioResponse.setResponseName("SRC_TREE");
				}
			} else if (request.getRequestName().equalsIgnoreCase("SAVE")) {
				File resourceFile = new File(request.getFileName());
				if (DynamoUtil.isDynamoClass(request.getFileContent())) {
					if (!resourceFile.exists()) {
						dynaUtil.createFile(request.getFileName(), request.getResourceType());
					}
					
					dynaUtil.writeToFile(request.getFileName(), request.getFileContent());
				} else {
					// non-class resources are stored under the applications folder
					String resourceFQFileName = resourceFile.getAbsolutePath().replace("config", "applications");
					resourceFQFileName = resourceFQFileName.replace("dunamodules"+File.separator, "");
					resourceFQFileName = resourceFQFileName.replace("web"+File.separator, "");
					if (!new File(resourceFQFileName).exists()) {
						dynaUtil.createFile(resourceFQFileName, request.getResourceType());
					}
					dynaUtil.writeToFile(resourceFQFileName, request.getFileContent());
				}
				studioResponse.setResponseName("EMPTY_RES");
			} else if (request.getRequestName().equalsIgnoreCase("OPEN_FILE")) {
				String fileContent = DynamoUtil.readFile(request.getFileName());;
				studioResponse.setPayload(fileContent);
				studioResponse.setResponseName("FILE_CONTENT");
			} else if (request.getRequestName().equalsIgnoreCase("SAVE_AS")) {
				dynaUtil.createFile(request.getFileName(), request.getResourceType());
				dynaUtil.writeToFile(request.getFileName(), request.getFileContent());
				studioResponse.setResponseName("EMPTY_RES");
			} else if (request.getRequestName().equalsIgnoreCase("DELETE_FILE")) {
				boolean deleted = dynaUtil.deleteFile(request.getParentPath()+File.separator+request.getFileName());
				if (deleted) {
					dynaUtil.removeResourceToResourceTree(request.getFileName(), request.getParentPath());
					studioResponse.setPayload(DynamoUtil.getResourceItemList());
					studioResponse.setResponseName("SRC_TREE");
				}	
			} else if (request.getRequestName().equalsIgnoreCase("INIT_CTXT")) {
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
}

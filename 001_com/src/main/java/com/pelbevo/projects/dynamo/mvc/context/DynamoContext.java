/*
 * Holds request state for the MVC layer in one static instance: servlet request and response,
 * context root and module parent path, parsed GET parameters, execute type, template, tenancy
 * settings and the entity behind generated graphs. getCurrentInstance creates it lazily and then
 * reuses it, while getNewCurrentInstance swaps in a fresh object with default values. It also
 * counts child IDs for each parent component.
 */
package com.pelbevo.projects.dynamo.mvc.context;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.MultitenancySwitchType;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlComponent;
import com.pelbevo.projects.dynamo.payload.ExecuteType;
import com.pelbevo.projects.web.commons.bean.CommonBean;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DynamoContext {
	/**
	 * A single static instance, so every caller in the process shares the same context.
	 */
	private static DynamoContext currentInstance;
	private HttpServletRequest requestContext;
	private HttpServletResponse responseContext;
	private String contextRoot = "";
	private String contextParentPath = "";
	private Map<String, Integer> componentChildIDMap = new HashMap<String, Integer>();
	private Map<String, Object> parameterListOfGetReq =  new HashMap<String, Object>();
	/**
	 * Stays EXISTING_OBJECT_GRAPH until an INTUITIVE ReportType or a Template parameter changes
	 * it.
	 */
	private ExecuteType executeType = ExecuteType.EXISTING_OBJECT_GRAPH;
	private String requestedResource = "";		// This is the template
	private String generatedResource = "";
	private String outputFileName = "";
	private AbstractEntity contextEntity = null;
	/**
	 * Starts from the CommonBean default until a TENANT_FCTR parameter overrides it.
	 */
	private MultitenancySwitchType tenancyMode = CommonBean.MULTITENANCY_SWITCH;
	private String tenantSysFolder = "";
	
	/**
	 * A private constructor, so instances come only from the two static factories.
	 */
	private DynamoContext() {
		
	}
	
	
	public static DynamoContext getCurrentInstance() {
		if (currentInstance == null) {
			currentInstance = new DynamoContext();
		}
		
		return currentInstance;
	}
	
	/**
	 * Discards all earlier state, including a derived parent path, so the next buildContext
	 * derives it again.
	 */
	public static DynamoContext getNewCurrentInstance() {
		currentInstance = new DynamoContext();
		
		return currentInstance;
	}
	
	/**
	 * The first call for a parent returns 0 and later calls return 1, 2, and so on: "form1" gives
	 * 0, 1, 2. A negative value stored through the map setter or getter is returned unchanged and
	 * never advanced.
	 */
	public int getNextComponentChildID(String parentID) {
		Integer childID = componentChildIDMap.get(parentID);
		
		if (childID == null) {
			childID = Integer.valueOf(0);
			componentChildIDMap.put(parentID, childID);
		}
		else {
			if (childID >= 0) {
				childID++;
				componentChildIDMap.put(parentID, childID);
			}
		}

		return childID;
	}
	
	
	/**
	 * Returns the root component; currently always null.
	 * 
	 * @return
	 */
	public HtmlComponent getViewRoot() {
		return null;
	}
	
	
	/**
	 * The current HttpServletRequest
	 * 
	 * @return HttpServletRequest
	 */
	public HttpServletRequest getRequestContext() {
		return requestContext;
	}
	
	
	public HttpServletResponse getResponseContext() {
		return responseContext;
	}
	
	
	public void setResponseContext(HttpServletResponse responseContext) {
		this.responseContext = responseContext;
	}
	
	
	public String getContextRoot() {
		return contextRoot;
	}
	
	
	public void setContextRoot(String contextRoot) {
		this.contextRoot = contextRoot;
	}
	
	
	public void setRequestContext(HttpServletRequest requestContext) {
		this.requestContext = requestContext;
	}


	public Map<String, Integer> getComponentChildIDMap() {
		return componentChildIDMap;
	}


	public void setComponentChildIDMap(Map<String, Integer> componentChildIDMap) {
		this.componentChildIDMap = componentChildIDMap;
	}


	public Map<String, Object> getParameterListOfGetReq() {
		return parameterListOfGetReq;
	}


	/**
	 * buildGETParameterMap replaces the whole map instead of merging into it.
	 */
	public void setParameterListOfGetReq(Map<String, Object> parameterListOfGetReq) {
		this.parameterListOfGetReq = parameterListOfGetReq;
	}


	public ExecuteType getExecuteType() {
		return executeType;
	}


	public void setExecuteType(ExecuteType executeType) {
		this.executeType = executeType;
	}


	public String getRequestedResource() {
		return requestedResource;
	}


	public void setRequestedResource(String requestedResource) {
		this.requestedResource = requestedResource;
	}


	public String getContextParentPath() {
		return contextParentPath;
	}


	/**
	 * buildContext derives this only while it is empty, so a value set here stops that derivation.
	 */
	public void setContextParentPath(String contextParentPath) {
		this.contextParentPath = contextParentPath;
	}


	public AbstractEntity getContextEntity() {
		return contextEntity;
	}


	public void setContextEntity(AbstractEntity contextEntity) {
		this.contextEntity = contextEntity;
	}


	public MultitenancySwitchType getTenancyMode() {
		return tenancyMode;
	}


	public void setTenancyMode(MultitenancySwitchType tenancyMode) {
		this.tenancyMode = tenancyMode;
	}


	public String getTenantSysFolder() {
		return tenantSysFolder;
	}


	public void setTenantSysFolder(String tenantSysFolder) {
		this.tenantSysFolder = tenantSysFolder;
	}


	public String getOutputFileName() {
		return outputFileName;
	}


	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}


	public String getGeneratedResource() {
		return generatedResource;
	}


	public void setGeneratedResource(String generatedResource) {
		this.generatedResource = generatedResource;
	}
}

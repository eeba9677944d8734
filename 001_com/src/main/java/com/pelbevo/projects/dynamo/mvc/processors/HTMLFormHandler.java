/*
 * Declares three form steps whose types chain: build an HTMLForm from request parameters, parse it
 * into a component tag, then rewire Dynamo objects from that tag.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.HTMLForm;

import javax.servlet.http.HttpServletRequest;

public interface HTMLFormHandler {
	
	public HTMLForm buildFormObject(HttpServletRequest httpRequest);

	public ComponentTag parseFormData(HTMLForm htmlForm);

	public ComponentTag rewireDynamoObjectsWithFormData(ComponentTag tagElement);

}

/*
 * Collects a servlet request's parameters into an HTMLForm, turns the form into a component tag by
 * an XMLFormRewriter scan, and hands that tag to a DataModelInjector. Every stored value has its
 * {~} markers turned into newlines.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.HTMLForm;
import com.pelbevo.projects.dynamo.mvc.dataobjects.HTMLFormComponent;
import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class HTMLFormHandlerImpl implements HTMLFormHandler {

	/**
	 * The UTF-8 encoding is set before the parameters are read, because the servlet API ignores an
	 * encoding set after parsing; a failure is only printed.
	 */
	public HTMLForm buildFormObject(HttpServletRequest httpRequest) {
		HTMLForm htmlForm = new HTMLForm();
		try {
			httpRequest.setCharacterEncoding("UTF-8");
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		Enumeration paramNames = httpRequest.getParameterNames();
		while (paramNames.hasMoreElements()) {
			HTMLFormComponent component = new HTMLFormComponent();		
			String compName = (String) paramNames.nextElement();

			String[] paramValues = httpRequest.getParameterValues(compName);

			if (paramValues==null) {

			} else if (paramValues.length==1) {
				component.setComponentName(compName);
				
				// A single-valued AJAX parameter keeps its full name, but its value is prefixed
				// with the rest of the name: AJAXsave with value 1 stores save1.
				if (compName.startsWith("AJAX")) {
					component.setComponentValue(compName.substring("AJAX".length())+reIndentText(paramValues[0]));
				} else {
					component.setComponentValue(reIndentText(paramValues[0]));
				}
				
				htmlForm.getComponentList().add(component);
			
			} else if (paramValues.length > 1) {
				 for (String paramValue : paramValues) {
					 component = new HTMLFormComponent();	
					 component.setComponentName(compName);
					 component.setComponentValue(reIndentText(paramValue));
					 htmlForm.getComponentList().add(component);
				 }
			}
			
		}
		  
		return htmlForm;
	}

	/**
	 * The scan starts at index 0 of the form's text; the form is handed over before
	 * executeStatementBlock so the rewriter can build the tag element read afterwards.
	 */
	public ComponentTag parseFormData(HTMLForm htmlForm) {
		LexicalScanner formRewriter = new XMLFormRewriter();
		formRewriter.setIndex(0);
		formRewriter.setExpressionString(htmlForm.toString());
		((XMLFormRewriter)formRewriter).setHtmlForm(htmlForm);
		formRewriter.executeStatementBlock();
		return ((XMLFormRewriter)formRewriter).getFormTagElement();
	}
	
	public ComponentTag rewireDynamoObjectsWithFormData(ComponentTag tagElement) {
		DataModelInjector injector = new DataModelInjector();
		return injector.rewireDynamoObjectsWithFormData(tagElement);
		
	}

	/**
	 * Replaces every {~} marker with a newline, so a{~}b becomes two lines; text without the
	 * marker is returned unchanged.
	 */
	public String reIndentText(String valueText) {
		
		if (valueText.contains("{~}")) {
			valueText = valueText.replace("{~}", "\n");
		}
		return valueText;
	}
}

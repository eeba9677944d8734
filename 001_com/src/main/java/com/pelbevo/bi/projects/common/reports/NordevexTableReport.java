/*
 * Base row type with a raw parameter map. getFieldNameList lists the fields declared on the
 * runtime class and skips one named parameters, so a subclass reports only its own columns.
 */
package com.pelbevo.bi.projects.common.reports;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NordevexTableReport {
	private Map parameters = new HashMap();
	
	public List<String> getFieldNameList() {
		List<String> fieldNameList = new ArrayList<String>();
		Field[] fieldArray = getClass().getDeclaredFields();

		for (Field field : fieldArray) {
			if (!field.getName().equals("parameters")) {
				fieldNameList.add(field.getName());
			}
		}

		return fieldNameList;
	}
	
	public Map getParameters() {
		return parameters;
	}


	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}

}

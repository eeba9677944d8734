package com.pelbevo.projects.common.reports;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NordevexTableReport {

    private Map parameters = new HashMap();

    public NordevexTableReport() {
    }

    /**
     * Returns the names of fields declared on the runtime class, skipping "parameters". Inherited
     * fields are not included, so on a plain NordevexTableReport the list is empty.
     */
    public List<String> getFieldNameList() {
        List<String> fieldNameList = new ArrayList<String>();
        Field[] fieldArray = this.getClass().getDeclaredFields();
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

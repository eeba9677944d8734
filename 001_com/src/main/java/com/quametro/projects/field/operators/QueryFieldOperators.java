/*
 * Base for the field operator beans: buildFieldOperatorList reflects on the runtime subclass to
 * turn each no-argument getter into a FieldData pair of lower-cased name and current value, and
 * findFieldOperatorByFieldName looks entries up by that name. The list is a snapshot, so it must
 * be rebuilt after setters change values.
 */
package com.quametro.projects.field.operators;

import com.pelbevo.abstractobjects.FieldData;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class QueryFieldOperators implements Serializable
{
    private List<FieldData> fieldOperatorList;
  
    public QueryFieldOperators(){}
    
    public void buildFieldOperatorList()
    {
        fieldOperatorList = new ArrayList<>();
        // getDeclaredMethods sees only methods declared in the concrete subclass, in no guaranteed
        // order, and each of them, setters included, adds one entry.
        for (Method method : getClass().getDeclaredMethods()) 
        {
            getFieldOperatorList().add(buildFieldData(method));
        }
    }
    
    /**
     * Needs buildFieldOperatorList or setFieldOperatorList first, since the list is null until
     * then; returns the first exact, case-sensitive name match, or null.
     */
    public FieldData findFieldOperatorByFieldName(String fieldName)
    {
        FieldData field = null;
        for (FieldData fieldData: getFieldOperatorList()) 
        {
            if (fieldData.getFieldName().equals(fieldName)) 
            {
                field = fieldData;
                break;
            } 
        }
        return field;
    }
    
    private FieldData buildFieldData(Method method)
    {
        FieldData fieldData = new FieldData();
        if (method.getName().startsWith("get") && method.getParameterTypes().length == 0) 
        {
            fieldData.setFieldName(getFieldNameStartingWithALowerCaseLetter(method.getName().substring(3)));
            try 
            {
                fieldData.setFieldValue(method.invoke(this));    
            }
            catch (Exception ex) 
            {
                // If invoke throws, the trace is printed and the entry keeps its name but gets no
                // value.
                ex.printStackTrace();
            }
        }
        return fieldData;
    }
    
    private String getFieldNameStartingWithALowerCaseLetter(String fieldName)
    {
        // Given ReceiptNumber, the first R is replaced by r, giving receiptNumber.
        return fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(fieldName.charAt(0)).toLowerCase());
    }

    public List<FieldData> getFieldOperatorList() 
    {
        return fieldOperatorList;
    }

    public void setFieldOperatorList(List<FieldData> fieldOperatorList) 
    {
        this.fieldOperatorList = fieldOperatorList;
    }
}

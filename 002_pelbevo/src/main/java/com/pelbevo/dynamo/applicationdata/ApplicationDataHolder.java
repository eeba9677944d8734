/*
 * Holds the application's entity list, the label list and the SQL dialect, and builds DDL strings
 * from them. It also reads single element values from the ReportElement annotation on a field or
 * an entity class. Entities must be added before either DDL list is built, because each DDL method
 * walks the current list in insertion order. Each DDL call passes the held SQL style to
 * DDLProcessor.
 */
package com.pelbevo.dynamo.applicationdata;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.projects.annotations.processor.DDLProcessor;
import com.pelbevo.projects.annotations.types.ReportElement;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

public class ApplicationDataHolder implements Serializable {

    /**
     * Class.toString() on an annotation type returns "interface " followed by the qualified name.
     * Dropping those 10 characters leaves only the qualified name, which the "@" prefix checks
     * below then match.
     */
    public static final String REPORT_ELEMENT_TYPE = ReportElement.class.toString().substring(10);
    /**
     * Insertion order here sets the order of the statements returned by createDDLList and
     * alterDDLList.
     */
    private List<AbstractEntity> applicationEntityList = new ArrayList<AbstractEntity>();
    private List<SelectItem> applicationDataLabelList = new ArrayList<SelectItem>();
    /**
     * Oracle style is used unless setSqlStyle is called before DDL is generated.
     */
    private SQLStyle sqlStyle = SQLStyle.ORACLE_STYLE;

    public void addDataObject(AbstractEntity dataObject) {
        applicationEntityList.add(dataObject);
    }

    public String getClassAnnotationValue(AbstractEntity dataObject, int elementPos) {
        return getAnnotationValue(dataObject, elementPos);
    }

    public String getFieldAnnotationValue(Field field, int elementPos) {
        return getAnnotationValue(field, elementPos);
    }

    /**
     * Reads the value at the given position from the ReportElement annotation
     * by parsing the annotation's string form.
     */
    private String getAnnotationValue(Object dataObject, int elementPos) {
        String annoteValue = "";
        // A Field argument yields that field's annotations; any other object yields the
        // annotations on its runtime class.
        Annotation[] annoteArray = (dataObject instanceof Field)
                ? ((Field) dataObject).getAnnotations()
                : dataObject.getClass().getAnnotations();
        for (Annotation annote : annoteArray) {
            String annotationString = annote.toString();
            // If more than one annotation matches, the last one wins. With no match the method
            // returns "".
            if (annotationString.startsWith("@" + REPORT_ELEMENT_TYPE)) {
                //Trim the beginning text
                annotationString = annotationString.substring(new String("@" + REPORT_ELEMENT_TYPE + "(").length(), annotationString.length() - 1);
                // Splits only at ", " followed by a word and "=", so commas inside values survive.
                // For example, "a=1, b=x, y" becomes ["a=1", "b=x, y"]. An elementPos past the end
                // throws ArrayIndexOutOfBoundsException.
                String[] valuePair = annotationString.split(", (?=\\w+=)");
                // The limit of 2 splits at the first "=" only, so a value that itself contains "="
                // stays whole.
                String[] elementParts = valuePair[elementPos].split("=", 2);
                annoteValue = elementParts[1].substring(0, elementParts[1].length());
            }
        }
        return annoteValue;
    }

    /**
     * <p>
     * Generate Table creation DLL in the order they were added to the list
     */
    public List<String> createDDLList() {
        // Produces two statements per entity: its table followed by its MAST table. Three entities
        // therefore give six strings in the order t1, m1, t2, m2, t3, m3.
        List<String> ddlList = new ArrayList<String>();
        DDLProcessor ddlPro = new DDLProcessor();
        for (AbstractEntity data : getApplicationEntityList()) {
            String ddlStr = ddlPro.generateTableCreateSQL(data, getSqlStyle());
            ddlList.add(ddlStr);
            //generate MAST object
            ddlStr = ddlPro.generateMastTableCreateSQL(data, getSqlStyle());
            ddlList.add(ddlStr);
        }
        return ddlList;
    }

    /**
     * 
     * @param missingFieldList
     * @return
     */
    public List<String> alterDDLList(List<FieldColumnName> missingFieldList) {
        // Follows the same paired layout as createDDLList. The same missingFieldList is passed to
        // both the table and MAST alter calls for every entity.
        List<String> ddlList = new ArrayList<String>();
        DDLProcessor ddlPro = new DDLProcessor();
        for (AbstractEntity data : getApplicationEntityList()) {
            String ddlStr = ddlPro.generateTableAlterSQL(data, missingFieldList, getSqlStyle());
            ddlList.add(ddlStr);
            //generate MAST object
            ddlStr = ddlPro.generateMastTableAlterSQL(data, missingFieldList, getSqlStyle());
            ddlList.add(ddlStr);
        }
        return ddlList;
    }
    //<editor-fold defaultstate="collapsed" desc="Get/Set Methods">

    public List<SelectItem> getApplicationDataLabelList() {
        return applicationDataLabelList;
    }

    public void setApplicationDataLabelList(List<SelectItem> applicationDataLabelList) {
        this.applicationDataLabelList = applicationDataLabelList;
    }

    public SQLStyle getSqlStyle() {
        return sqlStyle;
    }

    public void setSqlStyle(SQLStyle sqlStyle) {
        this.sqlStyle = sqlStyle;
    }

    public List<AbstractEntity> getApplicationEntityList() {
        return applicationEntityList;
    }

    public void setApplicationEntityList(List<AbstractEntity> applicationEntityList) {
        this.applicationEntityList = applicationEntityList;
    }
    //</editor-fold>
}

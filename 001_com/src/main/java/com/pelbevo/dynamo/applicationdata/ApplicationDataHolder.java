/*
 * Collects entity objects in the order they are added and turns them into lists of DDL statements
 * through DDLProcessor, with one shared SQL style for every statement. It also reads element
 * values from the ReportElement annotation on an entity's class or on a field by parsing the
 * annotation's text form. A SelectItem label list is held for callers, but nothing here fills it.
 */
package com.pelbevo.dynamo.applicationdata;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.projects.annotations.processor.DDLProcessor;
import com.pelbevo.projects.annotations.types.ReportElement;
import com.pelbevo.projects.web.commons.bean.CommonBean;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

public class ApplicationDataHolder implements Serializable {

    /**
     * Class.toString() on an annotation type gives "interface " plus the qualified name, and
     * cutting the first 10 characters leaves only the name, e.g. "interface a.b.ReportElement"
     * becomes "a.b.ReportElement".
     */
    public static final String REPORT_ELEMENT_TYPE = ReportElement.class.toString().substring(10);
    private List<AbstractEntity> applicationEntityList = new ArrayList<AbstractEntity>();
    private List<SelectItem> applicationDataLabelList = new ArrayList<SelectItem>();
    /**
     * Taken from CommonBean.SQL_STYLE when the holder is created, so a later reassignment of that
     * static is not seen unless setSqlStyle is called.
     */
    private SQLStyle sqlStyle = CommonBean.SQL_STYLE;

    public void addDataObject(AbstractEntity dataObject) {
        applicationEntityList.add(dataObject);
    }

    /**
     * Reads the annotations on the entity's runtime class, not on any of its fields.
     */
    public String getClassAnnotationValue(AbstractEntity dataObject, int elementPos) {
        return getAnnotationValue(dataObject, elementPos);
    }

    public String getFieldAnnotationValue(Field field, int elementPos) {
        return getAnnotationValue(field, elementPos);
    }

    private String getAnnotationValue(Object dataObject, int elementPos) {
        String annoteValue = "";

        // A field carries its own annotations; any other object is read from its class
        Annotation[] annoteArray = (dataObject instanceof Field)
                ? ((Field) dataObject).getAnnotations()
                : dataObject.getClass().getAnnotations();

        for (Annotation annote : annoteArray) {
            String annotationString = DDLProcessor.annotationText(annote);
            if (annotationString.startsWith("@" + REPORT_ELEMENT_TYPE)) {
                annotationString = annotationString.substring(new String("@"+REPORT_ELEMENT_TYPE+"(").length(), annotationString.length()-1);

                String[] valuePair = annotationString.split(", (?=\\w+=)");
                // The limit of 2 splits only at the first "=", so a value that holds "=" stays
                // whole.
                String[] elementParts = valuePair[elementPos].split("=", 2);
                annoteValue = elementParts[1].substring(0, elementParts[1].length());
            }
        }

        return annoteValue;
    }

    /**
     * Emits two statements per entity, the table create and then the master-table create, so the
     * list alternates and holds twice as many entries as there are entities.
     */
    public List<String> constructCreateDDLWithAudit() {
        List<String> ddlList = new ArrayList<String>();

        DDLProcessor ddlPro = new DDLProcessor();

        for (AbstractEntity data : getApplicationEntityList()) {
            String ddlStr = ddlPro.generateTableCreateSQL(data, getSqlStyle());
            ddlList.add(ddlStr);

            ddlStr = ddlPro.generateMastTableCreateSQL(data, getSqlStyle());
            ddlList.add(ddlStr);
        }
        return ddlList;
    }

    /**
     * Emits only the master-table create statement, one per entity, in list order.
     */
    public List<String> constructCreateDDL() {
        List<String> ddlList = new ArrayList<String>();

        DDLProcessor ddlPro = new DDLProcessor();

        for (AbstractEntity data : getApplicationEntityList()) {

          String ddlStr = ddlPro.generateMastTableCreateSQL(data, getSqlStyle());
          ddlList.add(ddlStr);
        }
        return ddlList;
    }

    /**
     * Passes the same missing-field list for every entity, giving a table alter and then a
     * master-table alter per entity.
     */
    public List<String> alterDDLList(List<FieldColumnName> missingFieldList) {
        List<String> ddlList = new ArrayList<String>();

        DDLProcessor ddlPro = new DDLProcessor();

        for (AbstractEntity data : getApplicationEntityList()) {
            String ddlStr = ddlPro.generateTableAlterSQL(data, missingFieldList, getSqlStyle());
            ddlList.add(ddlStr);

            ddlStr = ddlPro.generateMastTableAlterSQL(data, missingFieldList, getSqlStyle());
            ddlList.add(ddlStr);
        }

        return ddlList;
    }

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
}

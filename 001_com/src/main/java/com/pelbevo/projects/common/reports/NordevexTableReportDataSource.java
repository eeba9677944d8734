/*
 * Feeds JasperReports one NordevexTableReport per row, reading column values by reflection from
 * the row object's fields. The engine calls next to advance the shared index, then calls
 * getFieldValue for each report field. A field is read only when its name appears in columnName,
 * ignoring case; otherwise it yields null. Values come from fields declared on the row's class or
 * its direct superclass, located by findField.
 */
package com.pelbevo.projects.common.reports;

import java.lang.reflect.Field;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * JasperReports data source over NordevexTableReport rows. Both data and columnName must be set
 * before filling, or next and getFieldValue throw NullPointerException.
 */
public class NordevexTableReportDataSource implements JRDataSource {

    /**
     * Starts before the first row, so the first call to next moves to row 0; with an empty list
     * that first call returns false.
     */
    private int index = -1;

    private List<NordevexTableReport> data;
    private List<String> columnName;

    @Override
    public boolean next() throws JRException {
        // return false if beyond end of list...
        return ++index < getData().size();
    }

    @Override
    public Object getFieldValue(JRField jrf) throws JRException {

        Object value = null;
        boolean fieldFound = false;
        String fieldName = jrf.getName();

        // A matching column only permits the lookup; the field is still searched by the JRField
        // name, not by the column's spelling.
        for (String column : getColumnName()) {
            if (column.equalsIgnoreCase(fieldName)) {
                NordevexTableReport report = data.get(index);
                try {
                    value = getFieldValue(report, fieldName);
                } catch (Exception ex) {
                    throw new JRException(ex);
                }
            }
        }

        return value;

    }

    private Object getFieldValue(NordevexTableReport report, String fieldName) throws Exception {

        Field field = null;
        Object fieldValue = null;

        // Only one superclass level is read, and a field on the row's own class wins over one of
        // the same name in the superclass.
        Field[] superclassFieldList = report.getClass().getSuperclass().getDeclaredFields();
        Field[] ownFieldList = report.getClass().getDeclaredFields();

        field = findField(ownFieldList, fieldName);
        if (field != null) {
            // Lets private fields be read; get then returns the value, boxed for primitive fields.
            field.setAccessible(true);
            fieldValue = field.get(report);
        } else {
            field = findField(superclassFieldList, fieldName);
            if (field != null) {
                field.setAccessible(true);
                fieldValue = field.get(report);
            }
        }

        return fieldValue;
    }

    /**
     * An exact match wins; otherwise the first match ignoring case.
     */
    private Field findField(Field[] fieldList, String fieldName) {

        Field field = null;
        for (Field fld : fieldList) {
            if (fld.getName().equals(fieldName)) {
                field = fld;
                break;
            }
            if (field == null && fld.getName().equalsIgnoreCase(fieldName)) {
                field = fld;
            }
        }

        return field;
    }

    /**
     * @return the data
     */
    public List<NordevexTableReport> getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(List<NordevexTableReport> data) {
        this.data = data;
    }

    /**
     * @return the columnName
     */
    public List<String> getColumnName() {
        return columnName;
    }

    /**
     * @param columnName the columnName to set
     */
    public void setColumnName(List<String> columnName) {
        this.columnName = columnName;
    }
}

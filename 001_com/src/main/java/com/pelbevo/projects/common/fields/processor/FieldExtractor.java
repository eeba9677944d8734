package com.pelbevo.projects.common.fields.processor;

import com.pelrebex.projects.commons.DateUtil;
import com.pelbevo.abstractobjects.FieldColumnBucket;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.abstractobjects.FieldData;
import com.pelbevo.projects.common.sequences.beans.DynamoApplicationPropertyBean;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationAttribute;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberAttribute;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;
import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;

import java.util.Date;

/**
 * This class is responsible for extracting the fields and their column names from the attribute list
 * of an Nordevex instance object. Only attributes annotated with <CODE>Column</CODE> are considered.
 * A field list is a series of field name and value that an instance contains.
 * The field list is represented as a FieldColumnBucket object.
 */
public class FieldExtractor {

    /**
     * Creates the field list of the NordevexInstance parameter, skipping attributes whose value is null, blank or "0".
     * @param entity An entity object for which the field list is being extracted.
     * @return FieldColumnBucket
     * @see FieldColumnBucket
     */
    public FieldColumnBucket extractQueryFields (NordevexInstance entity) {
        FieldColumnBucket entityObject = new FieldColumnBucket();
        Annotation columnAnnote = null;
        DynamoApplicationPropertyBean appPropertyBean= new DynamoApplicationPropertyBean();
        for (MemberAttribute attrib : entity.getAttributeList()) {
            // The check is on toString(). Null, whitespace-only and exactly "0" are skipped, so
            // Integer 0 is dropped. " 0" is kept because this comparison is not trimmed.
            if (attrib.getAttributeValue() == null || attrib.getAttributeValue().toString().trim().equals("") || attrib.getAttributeValue().toString().equals("0")) {
                continue;
            }
            // The lookup name is "Column", without the leading '@'.
            columnAnnote = attrib.findFieldAnnotation("@Column".substring(1));
            if (columnAnnote != null) {
                FieldData fieldData = new FieldData();
                FieldColumnName columnName = new FieldColumnName();
                columnName.setFieldName(attrib.getAttributeName());
                AnnotationAttribute columnNameAnnote = columnAnnote.findAnnotationAttribute("name");
                AnnotationAttribute datatypeNameAnnote = columnAnnote.findAnnotationAttribute("datatype");
                AnnotationAttribute sequenceFieldAnnote = columnAnnote.findAnnotationAttribute("sequenceField");
                AnnotationAttribute encryptAnnote = columnAnnote.findAnnotationAttribute("encrypt");
                AnnotationAttribute systemDateAnnote = columnAnnote.findAnnotationAttribute("sysDate");
                AnnotationAttribute constraintNameAnnote = columnAnnote.findAnnotationAttribute("constraint");
                if (constraintNameAnnote != null) {
                    // Each comma-separated item is trimmed and compared case-sensitively. "NOT
                    // NULL, PRIMARY KEY" marks a primary key; "primary key" does not.
                    String[] constraints = constraintNameAnnote.getAttributeValue().split(String.valueOf(','));
                    boolean pkBool;
                    for (String constraintName : constraints) {
                        pkBool = constraintName.trim().equals("PRIMARY KEY");
                        if (pkBool) {
                            fieldData.setPrimaryKey(pkBool);
                            break;
                        }
                    }
                }
                // Both name and datatype are required. Without them the attribute adds nothing,
                // and the primary-key flag set above is discarded with its FieldData.
                if (columnNameAnnote != null && datatypeNameAnnote != null) {
                    fieldData.setFieldName(attrib.getAttributeName());
                    fieldData.setDataType(datatypeNameAnnote.getAttributeValue());
                    columnName.setColumnName(columnNameAnnote.getAttributeValue());
                    // The column list and field data list each grow by exactly one entry per
                    // qualifying attribute. Index i in one therefore matches index i in the other.
                    entityObject.getColumnList().add(columnName);
                    if (encryptAnnote != null) {
                        // Only the exact value "YES" enables encryption; "yes" or "Y" leave it
                        // off.
                        if (encryptAnnote.getAttributeValue().equals("YES")) {
                            fieldData.setEncryptable(true);
                        }
                    }
                    // Precedence is sequence first, then sysDate, then the attribute's own value.
                    // Here a sequence value is drawn only when the entity carries no value, and is
                    // never written back to the entity.
                    if (sequenceFieldAnnote != null && attrib.getAttributeValue() == null) {
                        String sequencedNumber = null;
                        DynamoUtil.getInstance();
                        try {
                            sequencedNumber = appPropertyBean.getValue(sequenceFieldAnnote.getAttributeValue(), "1", true);
                            fieldData.setFieldValue(sequencedNumber);
                        } catch (Exception ex) {
                            // If the sequence fails, the field keeps no value but is still added
                            // to the field list below.
                            ex.printStackTrace();
                        }
                    }else if (systemDateAnnote != null) {
                        // The current date string is used here whatever the DBMS is.
                        fieldData.setFieldValue(DateUtil.getCurrentDateStr());
                    }else {
                        fieldData.setFieldValue(attrib.getAttributeValue());
                    }
                    entityObject.getFieldDataList().add(fieldData);
                }
            }
        }
        return entityObject;
    }

    /**
     * Creates the field list of a NordevexInstance instance parameter. On insert requests, sequence and
     * system date fields are generated and written back to the entity.
     * @param entity An entity object for which the field list is being extracted.
     * @param isInsertRequest whether the field list is built for an insert
     * @param tnsConfig the database configuration used to format system dates
     * @return FieldColumnBucket
     * @see FieldColumnBucket
     */
    public FieldColumnBucket processFieldsAndColumns (NordevexInstance entity, boolean isInsertRequest, DatabaseTNSConfig tnsConfig) {
        FieldColumnBucket entityObject = new FieldColumnBucket();
        Annotation columnAnnote = null;
        DynamoApplicationPropertyBean appPropertyBean = new DynamoApplicationPropertyBean();
        // Unlike extractQueryFields, there is no null, blank or "0" filter here. Every attribute
        // with a Column annotation that has both name and datatype is included.
        for (MemberAttribute attrib : entity.getAttributeList()) {
                columnAnnote = attrib.findFieldAnnotation("@Column".substring(1));
                if (columnAnnote != null) {
                    FieldData fieldData = new FieldData();
                    FieldColumnName columnName = new FieldColumnName();
                columnName.setFieldName(attrib.getAttributeName());
                AnnotationAttribute columnNameAnnote = columnAnnote.findAnnotationAttribute("name");
                AnnotationAttribute datatypeNameAnnote = columnAnnote.findAnnotationAttribute("datatype");
                AnnotationAttribute sequenceFieldAnnote = columnAnnote.findAnnotationAttribute("sequenceField");
                AnnotationAttribute encryptAnnote = columnAnnote.findAnnotationAttribute("encrypt");
                AnnotationAttribute systemDateAnnote = columnAnnote.findAnnotationAttribute("sysDate");
                AnnotationAttribute constraintNameAnnote = columnAnnote.findAnnotationAttribute("constraint");
                if (constraintNameAnnote != null) {
                    String[] constraints = constraintNameAnnote.getAttributeValue().split(String.valueOf(','));
                    boolean pkBool;
                    for (String constraintName : constraints) {
                        pkBool = constraintName.trim().equals("PRIMARY KEY");
                        if (pkBool) {
                            fieldData.setPrimaryKey(pkBool);
                            break;
                        }
                    }
                }
                if (columnNameAnnote != null && datatypeNameAnnote != null) {
                    fieldData.setFieldName(attrib.getAttributeName());
                    fieldData.setDataType(datatypeNameAnnote.getAttributeValue());
                    columnName.setColumnName(columnNameAnnote.getAttributeValue());
                    entityObject.getColumnList().add(columnName);
                    if (encryptAnnote != null) {
                        if (encryptAnnote.getAttributeValue().equals("YES")) {
                            fieldData.setEncryptable(true);
                        }
                    }
                    // Values are generated only on insert. On other requests, sequence and sysDate
                    // fields fall to the else branch and carry the entity's current value.
                    if (sequenceFieldAnnote != null && isInsertRequest) {
                        String sequencedNumber;
                        try {
                            sequencedNumber = appPropertyBean.getValue(sequenceFieldAnnote.getAttributeValue(), "1", true);
                            fieldData.setFieldValue(sequencedNumber);
                            // The generated number is written back so the caller's entity holds
                            // the same value that goes into the field list.
                            entity.setMemberAttribute(attrib.getAttributeName(), sequencedNumber);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            throw new IllegalStateException(ex);
                        }
                    }else if (systemDateAnnote != null && isInsertRequest) {
                        // If tnsConfig is null, or the DBMS name is anything other than exactly
                        // "ORACLE" or "MYSQL", the field gets no value. It is still added to the
                        // list, and the entity is still updated below.
                        if (tnsConfig != null) {
                            if (tnsConfig.getDbmsName().equals("ORACLE")) {
                                fieldData.setFieldValue(DateUtil.toSQLDate(new Date()));
                            }else if (tnsConfig.getDbmsName().equals("MYSQL")) {
                                fieldData.setFieldValue(DateUtil.getCurrentDateMySQL());
                            }
                        }
                        // The entity receives the getCurrentDateStr() form, which can differ from
                        // the DBMS-specific value placed in fieldData.
                        entity.setMemberAttribute(attrib.getAttributeName(), DateUtil.getCurrentDateStr());
                    }else {
                        fieldData.setFieldValue(attrib.getAttributeValue());
                    }
                    entityObject.getFieldDataList().add(fieldData);
                }
            }
        }
        return entityObject;
    }
}

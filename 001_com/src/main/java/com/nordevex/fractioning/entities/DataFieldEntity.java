/*
 * A persistent entity mapped to table ULTI_DATA_FIELD that describes one field of a type to be
 * generated: its Java and database names, column definition, data type, render type and several
 * flags. From that description it emits text. buildAnnotationList fills the transient
 * annotationList, which constructStructure and findColumnTypeAnnotation then read, so
 * buildAnnotationList (or setAnnotationList) must run before them for any annotation to appear.
 * constructRecordComponent and constructDynamoComponent pick a markup builder from dataType and
 * renderType, and each builder returns a table row or column bound to the owning type's bean.
 * setValue, hasField and toXMLString work by reflection over the non-transient declared fields.
 */
package com.nordevex.fractioning.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.nordevex.fractioning.types.AnnotationType;
import com.nordevex.fractioning.types.ColumnType;
import com.nordevex.fractioning.types.DynamoColumnType;
import com.nordevex.fractioning.types.EnumeratedType;
import com.nordevex.fractioning.types.IdType;
import com.nordevex.fractioning.types.RenderType;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Instances are equal when their fieldName matches, whatever their IDs. Name-based sets and lists
 * of fields therefore hold one entry per name.
 */
@Entity
@Table(name = "ULTI_DATA_FIELD")
public class DataFieldEntity extends AbstractEntity implements Serializable {

    /**
     * Primary key column. setValue cannot assign it because values arrive as strings, and
     * toXMLString leaves it out.
     */
    @Id
    @Column(name = "DATA_FIELD_ID", columnDefinition = "Number(12)")
    private long dataFieldID = 0;
    /**
     * Links this field to its owning type's row. Like dataFieldID, toXMLString omits it.
     */
    @Column(name = "CORE_TYPE_ID", columnDefinition = "Number(12)")
    private long coreTypeID = 0;
    @Column(name = "FIELD_NAME", columnDefinition = "VARCHAR2(65)")
    private String fieldName = "";
    @Column(name = "DB_FIELD_NAME", columnDefinition = "VARCHAR2(65)")
    private String databaseFieldName = "";
    @Column(name = "SEQ_FIELD_NAME", columnDefinition = "VARCHAR2(65)")
    private String sequenceFieldName = "";
    /**
     * Text copied into the generated ColumnType annotation by buildAnnotationList and used as the
     * Dynamo datatype by constructDynamoStructure.
     */
    @Column(name = "DB_FIELD_DEF", columnDefinition = "VARCHAR2(65)")
    private String columnDefinition = "";
    @Column(name = "PKG_NAME", columnDefinition = "VARCHAR2(255)")
    private String packageName = "";
    /**
     * Free text placed before the data type in constructStructure and before the field name in
     * constructDynamoStructure, such as a Java access modifier.
     */
    @Column(name = "VISIBILITY", columnDefinition = "VARCHAR2(10)")
    private String visibility = "";
    /**
     * Serves two roles: it is written out as the Java type in constructStructure, and it selects
     * the markup family in constructRecordComponent and constructDynamoComponent, where only the
     * exact spellings tested there produce output.
     */
    @Column(name = "DATA_TYPE", columnDefinition = "VARCHAR2(65)")
    private String dataType = "";
    @Column(name = "LINK_COLUMN", columnDefinition = "VARCHAR2(65)")
    private String linkColumn = "";
    @Column(name = "LINK_TABLE", columnDefinition = "VARCHAR2(65)")
    private String linkTable = "";
    /**
     * Compared with the toString() of RenderType constants, so it has to hold exactly that text
     * for any component to be generated.
     */
    @Column(name = "RENDER_TYPE", columnDefinition = "VARCHAR2(100)")
    private String renderType = "";
    /**
     * The boolean flags are declared as one-character columns; how true and false are stored in
     * them is left to the persistence provider.
     */
    @Column(name = "ENCRYPTABLE", columnDefinition = "VARCHAR2(1)")
    private boolean encryptable = false;
    @Column(name = "IDENTIFIER", columnDefinition = "VARCHAR2(1)")
    private boolean identifier = false;
    @Column(name = "PERSISTABLE", columnDefinition = "VARCHAR2(1)")
    private boolean persistable = false;
    @Column(name = "ENUMERATED", columnDefinition = "VARCHAR2(1)")
    private boolean enumerated = false;
    @Column(name = "PRESENTABLE", columnDefinition = "VARCHAR2(1)")
    private boolean presentable = false;
    /**
     * Being transient, this list is not mapped by JPA and not written by Java serialization. After
     * deserialization it is null, because a Serializable class's initializers and constructor do
     * not run then; getAnnotationList creates it again on first use.
     */
    private transient List<AnnotationType> annotationList = new ArrayList<AnnotationType>();

    @Override
    public void setApprover(String approver) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Compares only fieldName, using String.equals on this instance's name, so entities with
     * different IDs but the same name are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DataFieldEntity) {
            return ((DataFieldEntity) obj).getFieldName().equals(getFieldName());
        } else {
            return false;
        }
    }

    /**
     * Hashes fieldName alone, matching equals. A null name hashes to 0 here, while equals would
     * fail on it.
     */
    @Override
    public int hashCode() {
        return fieldName == null ? 0 : fieldName.hashCode();
    }

    /**
     * Puts back the same defaults the field initializers already set; dataFieldID keeps its
     * initializer value of 0. The list is created explicitly because getAnnotationList is what
     * guards against a null list after deserialization.
     */
    public DataFieldEntity() {

        this.coreTypeID = 0;
        this.fieldName = "";
        this.databaseFieldName = "";
        this.sequenceFieldName = "";
        this.columnDefinition = "";
        this.packageName = "";
        this.visibility = "";
        this.dataType = "";
        this.linkColumn = "";
        this.linkTable = "";
        this.renderType = "";
        this.encryptable = false;
        this.identifier = false;
        this.persistable = false;
        this.enumerated = false;
        this.presentable = false;

        annotationList = new ArrayList<AnnotationType>();
    }

    /**
     * Looks up a field by its Java name, not its column name, among the non-transient fields
     * declared directly on the runtime class, so inherited fields are not reached. A boolean field
     * takes Boolean.parseBoolean(fldValue): "TRUE" or "true" gives true, and any other text or
     * null gives false. Every other field receives the String as it is, so the long ID fields
     * cannot take a value. The resulting IllegalArgumentException is caught and printed, and that
     * field keeps its old value. An unknown name changes nothing.
     */
    public void setValue(String fldName, String fldValue) {
        for (Field fld : getClass().getDeclaredFields()) {
            if (!Modifier.isTransient(fld.getModifiers())) {
                String columnName = fld.getName();
                if (columnName.equals(fldName)) {
                    try {
                        if (fld.getType().getName().equals("boolean")) {
                            fld.set(this, Boolean.parseBoolean(fldValue));
                        } else {
                            fld.set(this, fldValue);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Java field names are unique within a class, so the loop stops after the
                    // first match.
                    break;
                }
            }
        }
    }

    /**
     * Uses the same lookup as setValue, so hasField("fieldName") is true, while
     * hasField("annotationList") is false because that field is transient.
     */
    public boolean hasField(String fldName) {
        boolean hasFldName = false;
        for (Field fld : getClass().getDeclaredFields()) {
            if (!Modifier.isTransient(fld.getModifiers())) {
                String columnName = fld.getName();
                if (columnName.equals(fldName)) {
                    hasFldName = true;
                    break;
                }
            }
        }

        return hasFldName;
    }

    /**
     * Emits one element per non-transient declared field, wrapped in a ULTI_DATA_FIELD element.
     * Child lines carry one extra tab. For tab "" and fieldName "amount", the line is
     * "\t<fieldName>amount</fieldName>\n". Booleans print as true or false. Element order follows
     * getDeclaredFields, which the JDK does not promise to be declaration order.
     */
    public String toXMLString(String tab) {
        String fmtString = "\n";
        String xmlString = tab + "<" + "ULTI_DATA_FIELD" + ">" + fmtString;
        for (Field fld : getClass().getDeclaredFields()) {
            if (!Modifier.isTransient(fld.getModifiers())) {
                String columnName = fld.getName();
                try {
                    // identifier columns are left out of the XML
                    if (!(columnName.equals("dataFieldID") || columnName.equals("coreTypeID"))) {
                        Object columnValue = fld.get(this);
                        // A null value, or the placeholder "--Select Item--" (presumably left over
                        // from an unset UI choice), produces an empty element instead of the text.
                        if ((columnValue != null) && !columnValue.equals("--Select Item--")) {
                            xmlString += tab + "\t<" + columnName + ">" + columnValue.toString() + "</" + columnName + ">" + fmtString;
                        } else {
                            xmlString += tab + "\t<" + columnName + ">" + "</" + columnName + ">" + fmtString;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        xmlString += tab + "</" + "ULTI_DATA_FIELD" + ">" + fmtString;
        return xmlString;
    }

    /**
     * Gives the declaration line without a semicolon. Each annotation is prepended with its own
     * tab and newline, so the last entry in the list comes out on top. After buildAnnotationList
     * has added Column and then Id, the output is the Id line, then the Column line, then
     * "visibility dataType fieldName". With an empty list only the declaration line is returned.
     */
    public String constructStructure(String tab) {
        String fmtString = "\n";
        String fldExpr = tab + visibility + " " + dataType + " " + fieldName;
        for (AnnotationType annType : getAnnotationList()) {
            fldExpr = tab + annType.generate() + fmtString + fldExpr;
        }

        return fldExpr;
    }

    /**
     * Builds a new DynamoColumnType on every call instead of reading annotationList, so
     * buildAnnotationList has no effect here. The declaration holds visibility and fieldName only,
     * with no data type. The constraint is "PRIMARY KEY" for an identifier field and "NOT NULL"
     * for every other field.
     */
    public String constructDynamoStructure(String tab) {
        String fmtString = "\n";
        String fldExpr = tab + visibility + " " + fieldName;
        DynamoColumnType annType = new DynamoColumnType();
        annType.setName(databaseFieldName);
        annType.setDatatype(columnDefinition);
        if (isIdentifier()) {
            annType.setConstraint("PRIMARY KEY");
        } else {
            annType.setConstraint("NOT NULL");
        }
        annType.setSequenceField(sequenceFieldName);

        fldExpr = tab + annType.generate() + fmtString + fldExpr;

        return fldExpr;
    }

    /**
     * Adds at most one Column, one Enumerated and one Id annotation, in that order, according to
     * the persistable, enumerated and identifier flags. The contains checks use each annotation
     * type's equals, so whether repeated calls avoid duplicates depends on those classes. Entries
     * are never removed, so clearing a flag after a build leaves its annotation in the list.
     */
    public void buildAnnotationList() {
        if (isPersistable()) {
            ColumnType colType = new ColumnType();
            colType.setName(databaseFieldName);
            colType.setColumnDefinition(columnDefinition);
            if (!getAnnotationList().contains(colType)) {
                getAnnotationList().add(colType);
            }
        }
        if (isEnumerated()) {
            EnumeratedType enmType = new EnumeratedType();
            if (!getAnnotationList().contains(enmType)) {
                getAnnotationList().add(enmType);
            }
        }
        if (isIdentifier()) {
            IdType idType = new IdType();
            if (!getAnnotationList().contains(idType)) {
                getAnnotationList().add(idType);
            }
        }
    }

    /**
     * Dispatches on dataType, then on renderType. The numeric types and String can take a text
     * input, a select menu, a textarea or a checkbox, while Date and DateVO can only take the
     * calendar. Any other combination returns "". For example, dataType "long" with a DATE_TYPE
     * render type yields nothing.
     */
    public String constructRecordComponent(NordevexTypeEntity coreType) {
        String string = "";
        if (getDataType().equals("BigDecimal") || getDataType().equals("Money")|| getDataType().equals("String")
                ||getDataType().equals("double")||getDataType().equals("int")||getDataType().equals("long")) {
            if (getRenderType().equals(RenderType.INPUT_TEXT.toString())) {
                string = constructInputText(coreType);
            } else if (getRenderType().equals(RenderType.SELECT_ONE.toString())) {
                string = constructComboBox(coreType);
            } else if (getRenderType().equals(RenderType.INPUT_TEXTAREA.toString())) {
                string = constructTextarea(coreType);
            } else if (getRenderType().equals(RenderType.CHECK_BOX.toString())) {
                string = constructHtmlSelectBooleanForSelectField(coreType);
            }
        } else if (getDataType().equals("DateVO") || getDataType().equals("Date")) {
            if (getRenderType().equals(RenderType.DATE_TYPE.toString())) {
                string = constructCalendar(coreType);
            }
        }
        return string;

    }

    /**
     * Uses the same dispatch table as constructRecordComponent but calls the duna-tag builders.
     * Those builders put the class name into bindings as it is, without lowercasing its first
     * letter.
     */
    public String constructDynamoComponent(NordevexTypeEntity coreType) {
        String string = "";
        if (getDataType().equals("BigDecimal") || getDataType().equals("Money")|| getDataType().equals("String")
                ||getDataType().equals("double")||getDataType().equals("int")||getDataType().equals("long")) {
            if (getRenderType().equals(RenderType.INPUT_TEXT.toString())) {
                string = constructDynamoInputText(coreType);
            } else if (getRenderType().equals(RenderType.SELECT_ONE.toString())) {
                string = constructDynamoComboBox(coreType);
            } else if (getRenderType().equals(RenderType.INPUT_TEXTAREA.toString())) {
                string = constructDynamoTextarea(coreType);
            } else if (getRenderType().equals(RenderType.CHECK_BOX.toString())) {
                string = constructDynamoSelectBooleanForSelectField(coreType);
            }
        } else if (getDataType().equals("DateVO") || getDataType().equals("Date")) {
            if (getRenderType().equals(RenderType.DATE_TYPE.toString())) {
                string = constructDynamoCalendar(coreType);
            }
        }
        return string;

    }

    /**
     * Lowercases only the first character: "Customer" becomes "customer" and "URLItem" becomes
     * "uRLItem". An empty name throws StringIndexOutOfBoundsException from charAt(0). toLowerCase
     * uses the default locale.
     */
    public static String getClassInstanceName(String className) {
        String classFirstChar = String.valueOf(className.charAt(0)).toLowerCase();
        return classFirstChar + className.substring(1, className.length());
    }

    /**
     * Produces one table row: a right-aligned label cell holding the field name, then an input
     * cell. For class "Customer" and field "name", the binding is #{customerBean.customer.name}
     * and the id is "nameTxt". A field that is not presentable yields "".
     */
    public String constructInputText(NordevexTypeEntity coreType) {
        String string = "";
        String fmtString = "\n";
        if (isPresentable()) {
            string = string + "<tr>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"25\">" + fmtString;
            string = string + "<div align=\"right\">" + fmtString;
            string = string + "<h:outputText escape=\"false\" styleClass=\"format\" value=\"" + getFieldName() + "\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            String instanceName = getClassInstanceName(coreType.getClassName());
            string = string + "<td nowrap=\"nowrap\" width=\"75\">" + fmtString;
            string = string + "<div align=\"left\">" + fmtString;
            string = string + "<h:inputText id=\"" + getFieldName() + "Txt\" immediate=\"true\" styleClass=\"format\" value=\"#{" + instanceName + "Bean." + instanceName + "." + getFieldName() + "}\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "</tr>" + fmtString;
        }
        return string;
    }

    public String constructDynamoInputText(NordevexTypeEntity coreType) {
        String fmtString = "\n";
        String string = "";
        if (isPresentable()) {
            string = string + "<tr>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"25\">" + fmtString;
            string = string + "<div align=\"right\">" + fmtString;
            string = string + "<label for=\"\">" + getFieldName() + ":" + "</label>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"75\">" + fmtString;
            string = string + "<div class=\"form-input col-md-10\">" + fmtString;
            string = string + "<duna:inputText id=\"" + getFieldName() + "Txt\" immediate=\"true\" value=\"{@" + coreType.getClassName() + "Bean." + coreType.getClassName() + "." + getFieldName() + "}\" size=\"30\" placeholder=\"" + getFieldName() + "\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "</tr>" + fmtString;
        }
        return string;
    }

    /**
     * Produces one data-table column whose header shows the field name in bold; escape="false"
     * lets the b tags render. The cell reads the field from a row variable named instance name
     * plus "Var", so for "Customer" that is #{customerVar.name}.
     */
    public String constructTableOutputText(NordevexTypeEntity coreType) {
        String string = "";
        String fmtString = "\n";
        if (isPresentable()) {
            String instanceName = getClassInstanceName(coreType.getClassName());
            string = string + "<h:column>" + fmtString;
            string = string + "<f:facet name=\"header\">" + fmtString;
            string = string + "<h:outputText escape=\"false\" value=\"<b>" + getFieldName() + "</b>\"/>" + fmtString;
            string = string + "</f:facet>" + fmtString;
            string = string + "<h:outputText id=\"" + getFieldName() + "TabCol\" value=\"#{" + instanceName + "Var." + getFieldName() + "}\"/>" + fmtString;
            string = string + "</h:column>" + fmtString;
        }
        return string;
    }

    public String constructDynamoTableOutputText(String className) {
        String string = "";
        String fmtString = "\n";
        if (isPresentable()) {
            string = string + "<duna:column>" + fmtString;
            string = string + "<duna:facet name=\"header\" value=\"<b>" + getFieldName() + "</b>\"/>" + fmtString;
            string = string + "<duna:outputText id=\"" + getFieldName() + "Col\" value=\"{@" + className + "." + getFieldName() + "}\"/>" + fmtString;
            string = string + "</duna:column>" + fmtString;
        }
        return string;
    }

    /**
     * Mirrors constructTableOutputText but renders an editable h:inputText in the cell, bound to
     * the same row-variable expression.
     */
    public String constructTableInputText(NordevexTypeEntity coreType) {
        String string = "";
        String fmtString = "\n";
        if (isPresentable()) {
            String instanceName = getClassInstanceName(coreType.getClassName());
            string = string + "<h:column>" + fmtString;
            string = string + "<f:facet name=\"header\">" + fmtString;
            string = string + "<h:outputText escape=\"false\" value=\"<b>" + getFieldName() + "</b>\"/>" + fmtString;
            string = string + "</f:facet>" + fmtString;
            string = string + "<h:inputText id=\"" + getFieldName() + "TabCol\" value=\"#{" + instanceName + "Var." + getFieldName() + "}\"/>" + fmtString;
            string = string + "</h:column>" + fmtString;
        }
        return string;
    }

    /**
     * Builds a select menu whose first entry is itemValue -1 labelled "--Select One--", followed
     * by the items from instanceBean.instanceItemList. The item list, the ItemSelected listener
     * and the re-rendered instanceForm are named from the class alone, so every select field of
     * one type shares them. The a4j:support tag submits on change and re-renders that form.
     */
    public String constructComboBox(NordevexTypeEntity coreType) {
        String string = "";
        String fmtString = "\n";
        if (isPresentable()) {
            string = string + "<tr>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"25\">" + fmtString;
            string = string + "<div align=\"right\">" + fmtString;
            string = string + "<h:outputText escape=\"false\" styleClass=\"format\" value=\"" + getFieldName() + "\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            String instanceName = getClassInstanceName(coreType.getClassName());
            string = string + "<td nowrap=\"nowrap\" width=\"75\">" + fmtString;
            string = string + "<div align=\"left\">" + fmtString;
            string = string + "<h:selectOneMenu id=\"" + getFieldName() + "Combo\" immediate=\"true\" styleClass=\"format\" value=\"#{" + instanceName + "Bean." + instanceName + "." + getFieldName() + "}\" valueChangeListener=\"#{" + instanceName + "Bean." + instanceName + "ItemSelected}\">" + fmtString;
            string = string + "<f:selectItem itemValue=\"-1\" itemLabel=\"--Select One--\"/>" + fmtString;
            string = string + "<f:selectItems value=\"#{" + instanceName + "Bean." + instanceName + "ItemList}\"/>" + fmtString;
            string = string + "<a4j:support ajaxSingle=\"true\" reRender=\"" + instanceName + "Form\" immediate=\"true\" ignoreDupResponses=\"true\" event=\"onchange\"/>" + fmtString;
            string = string + "</h:selectOneMenu>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "</tr>" + fmtString;
        }
        return string;
    }

    /**
     * Builds the duna version of the select menu, with the same -1 leading entry and the
     * class-level item list. It attaches no value-change listener and no ajax re-render.
     */
    public String constructDynamoComboBox(NordevexTypeEntity coreType) {
        String fmtString = "\n";
        String string = "";
        if (isPresentable()) {
            string = string + "<tr>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"25\">" + fmtString;
            string = string + "<div align=\"right\">" + fmtString;
            string = string + "<label for=\"\">" + getFieldName() + ":" + "</label>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"75\">" + fmtString;
            string = string + "<div class=\"form-input col-md-10\">" + fmtString;
            string = string + "<duna:selectOneMenu id=\"" + getFieldName() + "Combo\" class=\"chosen-select\" value=\"{@" + coreType.getClassName() + "Bean." + coreType.getClassName() + "." + getFieldName() + "}\">" + fmtString;
            string = string + "<duna:selectItem itemValue=\"-1\" itemLabel=\"--Select One--\"/>" + fmtString;
            string = string + "<duna:selectItems value=\"{@" + coreType.getClassName() + "Bean." + coreType.getClassName() + "ItemList}\"/>" + fmtString;
            string = string + "</duna:selectOneMenu>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "</tr>" + fmtString;
        }
        return string;
    }

    /**
     * Binds to the "date" property of the field's value, for example
     * #{customerBean.customer.dueDate.date}, and fixes the pattern to dd/MM/yyyy.
     * constructRecordComponent routes both Date and DateVO fields here.
     */
    public String constructCalendar(NordevexTypeEntity coreType) {
        String string = "";
        String fmtString = "\n";
        if (isPresentable()) {
            string = string + "<tr>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"25\">" + fmtString;
            string = string + "<div align=\"right\">" + fmtString;
            string = string + "<h:outputText escape=\"false\" styleClass=\"format\" value=\"" + getFieldName() + "\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            String instanceName = getClassInstanceName(coreType.getClassName());
            string = string + "<td nowrap=\"nowrap\" width=\"75\">" + fmtString;
            string = string + "<div align=\"left\">" + fmtString;
            string = string + "<rich:calendar id=\"" + getFieldName() + "Txt\" immediate=\"true\" datePattern=\"dd/MM/yyyy\" value=\"#{" + instanceName + "Bean." + instanceName + "." + getFieldName() + ".date}\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "</tr>" + fmtString;
        }
        return string;
    }

    /**
     * Unlike constructCalendar, binds the field itself with no ".date" suffix, using the unlowered
     * class name and the same dd/MM/yyyy pattern.
     */
    public String constructDynamoCalendar(NordevexTypeEntity coreType) {
        String fmtString = "\n";
        String string = "";
        if (isPresentable()) {
            string = string + "<tr>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"25\">" + fmtString;
            string = string + "<div align=\"right\">" + fmtString;
            string = string + "<label for=\"\">" + getFieldName() + ":" + "</label>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"75\">" + fmtString;
            string = string + "<div class=\"form-input col-md-10\">" + fmtString;
            string = string + "<duna:calendar id=\"" + getFieldName() + "Txt\" immediate=\"true\" datePattern=\"dd/MM/yyyy\" value=\"{@" + coreType.getClassName() + "Bean." + coreType.getClassName() + "." + getFieldName() + "}\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "</tr>" + fmtString;
        }
        return string;
    }

    /**
     * Renders a duna textarea with a fixed 1050px width. Both its id and its name are the field
     * name plus "Txt".
     */
    public String constructDynamoTextarea(NordevexTypeEntity coreType) {
        String fmtString = "\n";
        String string = "";
        if (isPresentable()) {
            string = string + "<tr>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"25\">" + fmtString;
            string = string + "<div align=\"right\">" + fmtString;
            string = string + "<label for=\"\">" + getFieldName() + ":" + "</label>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"75\">" + fmtString;
            string = string + "<div class=\"form-input col-md-10\">" + fmtString;
            string = string + "<duna:textarea id=\"" + getFieldName() + "Txt\" value=\"{@" + coreType.getClassName() + "Bean." + coreType.getClassName() + "." + getFieldName() + "}\" spellcheck=\"false\" style=\"background: white;overflow: auto;width:1050px;\" name=\"" + getFieldName() + "Txt\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "</tr>" + fmtString;
        }
        return string;
    }

    /**
     * Renders a 2-row by 50-column textarea bound through the lowercased instance name.
     */
    public String constructTextarea(NordevexTypeEntity coreType) {
        String string = "";
        String fmtString = "\n";
        if (isPresentable()) {
            string = string + "<tr>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"25\">" + fmtString;
            string = string + "<div align=\"right\">" + fmtString;
            string = string + "<h:outputText escape=\"false\" styleClass=\"format\" value=\"" + getFieldName() + "\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            String instanceName = getClassInstanceName(coreType.getClassName());
            string = string + "<td nowrap=\"nowrap\" width=\"75\">" + fmtString;
            string = string + "<div align=\"left\">" + fmtString;
            string = string + "<h:inputTextarea id=\"" + getFieldName() + "Txt\" immediate=\"true\" value=\"#{" + instanceName + "Bean." + instanceName + "." + getFieldName() + "}\" rows=\"2\" cols=\"50\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "</tr>" + fmtString;
        }
        return string;
    }

    /**
     * Unlike the other builders, emits the row even when the field is not presentable. The
     * checkbox id and binding come from the class name, not the field: it reads
     * instanceVar.selected and reports to instanceBean.instanceSelected, so every checkbox field
     * of one type produces the same id. A click re-renders instanceForm.
     */
    public String constructHtmlSelectBooleanForSelectField(NordevexTypeEntity coreType) {
        String fmtString = "\n";
        String instanceName = getClassInstanceName(coreType.getClassName());
        String string = ("<tr>") + fmtString;
        string = string + "<td nowrap=\"nowrap\" width=\"25\">" + fmtString;
        string = string + "<div align=\"right\">" + fmtString;
        string = string + "<h:outputText escape=\"false\" styleClass=\"format\" value=\"" + getFieldName() + "\"/>" + fmtString;
        string = string + "</div>" + fmtString;
        string = string + "</td>" + fmtString;
        string = string + "<td nowrap=\"nowrap\" width=\"75\">" + fmtString;
        string = string + "<div align=\"left\">" + fmtString;
        string = string + "<h:selectBooleanCheckbox id=\"" + instanceName + "ChkBx\" immediate=\"true\" value=\"#{" + instanceName + "Var.selected}\" valueChangeListener=\"#{" + instanceName + "Bean." + instanceName + "Selected}\">\n";
        string = string + "<a4j:support ajaxSingle=\"true\" reRender=\"" + instanceName + "Form\" immediate=\"true\" ignoreDupResponses=\"true\" event=\"onclick\"/>" + fmtString;
        string = string + "</h:selectBooleanCheckbox>" + fmtString;
        string = string + "</div>" + fmtString;
        string = string + "</td>" + fmtString;
        string = string + "</tr>" + fmtString;
        return string;
    }

    /**
     * Checks isPresentable, unlike constructHtmlSelectBooleanForSelectField. It uses the class
     * name unlowered for the id, the re-render target and the selected and Selected bindings, so
     * the field name appears only in the label.
     */
    public String constructDynamoSelectBooleanForSelectField(NordevexTypeEntity coreType) {
        String fmtString = "\n";
        String string = "";
        if (isPresentable()) {
            string = string + "<tr>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"25\">" + fmtString;
            string = string + "<div align=\"right\">" + fmtString;
            string = string + "<label for=\"\">" + getFieldName() + ":" + "</label>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "<td nowrap=\"nowrap\" width=\"75\">" + fmtString;
            string = string + "<div class=\"form-input col-md-10\">" + fmtString;
            string = string + "<duna:selectBooleanCheckbox id=\"" + coreType.getClassName() + "ChkBx\" reRender=\"" + coreType.getClassName() + "Form\" value=\"{@" + coreType.getClassName() + "Var.selected}\" valueChangeListener=\"{@" + coreType.getClassName() + "Bean." + coreType.getClassName() + "Selected}\"/>" + fmtString;
            string = string + "</div>" + fmtString;
            string = string + "</td>" + fmtString;
            string = string + "</tr>" + fmtString;
        }
        return string;
    }

    /**
     * Returns the first ColumnType in the list, or null when there is none, for example before
     * buildAnnotationList has run or when the field is not persistable.
     */
    public ColumnType findColumnTypeAnnotation() {
        ColumnType retType = null;
        for (AnnotationType annType : getAnnotationList()) {
            if (annType instanceof ColumnType) {
                retType = (ColumnType) annType;
                break;
            }
        }

        return retType;
    }

    public long getDataFieldID() {
        return dataFieldID;
    }

    public void setDataFieldID(long dataFieldID) {
        this.dataFieldID = dataFieldID;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * fieldName drives equals and hashCode, so renaming an entity while it sits in a hash-based
     * collection leaves it filed under its old hash.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getLinkColumn() {
        return linkColumn;
    }

    public void setLinkColumn(String linkColumn) {
        this.linkColumn = linkColumn;
    }

    public String getLinkTable() {
        return linkTable;
    }

    public void setLinkTable(String linkTable) {
        this.linkTable = linkTable;
    }

    public String getRenderType() {
        return renderType;
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    public long getCoreTypeID() {
        return coreTypeID;
    }

    public void setCoreTypeID(long coreTypeID) {
        this.coreTypeID = coreTypeID;
    }

    public String getDatabaseFieldName() {
        return databaseFieldName;
    }

    public void setDatabaseFieldName(String databaseFieldName) {
        this.databaseFieldName = databaseFieldName;
    }

    public boolean isEncryptable() {
        return encryptable;
    }

    public void setEncryptable(boolean encryptable) {
        this.encryptable = encryptable;
    }

    public boolean isIdentifier() {
        return identifier;
    }

    public void setIdentifier(boolean identifier) {
        this.identifier = identifier;
    }

    public boolean isPersistable() {
        return persistable;
    }

    public void setPersistable(boolean persistable) {
        this.persistable = persistable;
    }

    public boolean isEnumerated() {
        return enumerated;
    }

    public void setEnumerated(boolean enumerated) {
        this.enumerated = enumerated;
    }

    public boolean isPresentable() {
        return presentable;
    }

    public void setPresentable(boolean presentable) {
        this.presentable = presentable;
    }

    public String getColumnDefinition() {
        return columnDefinition;
    }

    public void setColumnDefinition(String columnDefinition) {
        this.columnDefinition = columnDefinition;
    }

    /**
     * Every reader in this class goes through this getter, so a list that is null after
     * deserialization or after setAnnotationList(null) is replaced by a new empty list before use.
     */
    public List<AnnotationType> getAnnotationList() {
        if (annotationList == null) {
            annotationList = new ArrayList<AnnotationType>();
        }
        return annotationList;
    }

    /**
     * Keeps the given list reference, so later changes the caller makes to that list show up in
     * constructStructure and findColumnTypeAnnotation.
     */
    public void setAnnotationList(List<AnnotationType> annotationList) {
        this.annotationList = annotationList;
    }

    /**
     * sequenceFieldName is passed only to the DynamoColumnType in constructDynamoStructure;
     * constructStructure and buildAnnotationList do not use it.
     */
    public String getSequenceFieldName() {
        return sequenceFieldName;
    }

    public void setSequenceFieldName(String sequenceFieldName) {
        this.sequenceFieldName = sequenceFieldName;
    }
}

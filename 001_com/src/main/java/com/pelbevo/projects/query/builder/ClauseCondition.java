package com.pelbevo.projects.query.builder;

import com.pelbevo.abstractobjects.QueryFieldGate;
import com.pelbevo.projects.annotations.types.ObjectElement;
import com.pelbevo.projects.security.entities.CryptographicMethodType;

/**
 * This is an object which helps to build a query clause, it defines the following
 * elements
 * @param criteriaField
 * @param criteria
 * eg. 
 * 'EQUAL TO'
 * 'GREATER THAN'
 * 'LESS THAN'
 * @param fieldType
 * The field type of the query parameter
 * @param criteriaValue
 * The value of the query parameter or criteria
 */
public class ClauseCondition {

    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
    private String criteriaField;
    //This is the query operator
    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
    private String criteria;
    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
    private String fieldType;
    //This is the fieldname of the querying parameter
    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
    private String criteriaColumn;
    //This tie this query term to the next if required by the And query, or OR query
    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
    private QueryFieldGate fieldGate;
    //Flag to indicate if the field value is encrypted either using symmetric or asymmentric encryption algorithim
    private boolean encryptable;
    //The cryptographic method to use if field type is encryptable
    private CryptographicMethodType cryptoMethodType;
    private Object criteriaValue;//This is the value of the query parameter

    public ClauseCondition() {
        this.setCriteriaField("");
        this.setCriteria("");
        this.fieldType = "";
        this.encryptable = false;
        this.cryptoMethodType = null;
        this.criteriaColumn = "";
        this.criteriaValue = null;
        this.fieldGate = null;
    }

    @Override
    public String toString() {
        return this.criteria + ", " + this.criteriaField + ", " + this.criteriaValue;
    }

    public String getCriteriaField() {
        return criteriaField;
    }

    public void setCriteriaField(String criteriaField) {
        this.criteriaField = criteriaField;
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public boolean isEncryptable() {
        return encryptable;
    }

    public void setEncryptable(boolean encryptable) {
        this.encryptable = encryptable;
    }

    public Object getCriteriaValue() {
        return criteriaValue;
    }

    public void setCriteriaValue(Object criteriaValue) {
        this.criteriaValue = criteriaValue;
    }

    public QueryFieldGate getFieldGate() {
        return fieldGate;
    }

    public void setFieldGate(QueryFieldGate fieldGate) {
        this.fieldGate = fieldGate;
    }

    public String getCriteriaColumn() {
        return criteriaColumn;
    }

    public void setCriteriaColumn(String criteriaColumn) {
        this.criteriaColumn = criteriaColumn;
    }

    public CryptographicMethodType getCryptoMethodType() {
        return cryptoMethodType;
    }

    public void setCryptoMethodType(CryptographicMethodType cryptoMethodType) {
        this.cryptoMethodType = cryptoMethodType;
    }
}

package com.quametro.projects.query.builder;

import com.pelbevo.abstractobjects.QueryFieldGate;
import com.pelbevo.projects.annotations.types.ObjectElement;
import com.pelbevo.projects.security.entities.CryptographicMethodType;

/**
 * This object models the criteria of a where clause
 */
public class ClauseCondition {
    /**
     * Only the first five fields carry DONT_PERSIST. encryptable, criteriaValue and
     * cryptoMethodType have no annotation.
     */
    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
  private String criteriaField;
    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
  private String criteriaColumn;
    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
  private String criteria;
    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
  private String fieldType;
    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
  private QueryFieldGate fieldGate;
  private boolean encryptable;
  private Object criteriaValue;
  private CryptographicMethodType cryptoMethodType ;
  
  /**
   * Strings start empty rather than null, because the builders call equals, contains and
   * toUpperCase on them without null checks.
   */
  public ClauseCondition() {
    this.setCriteriaField("");
    criteriaColumn = "";
    this.setCriteria("");
    fieldType = "";
    encryptable = false;
    cryptoMethodType = null ;
    criteriaValue = null;
    fieldGate = null;
  }
  
  @Override
  public String toString()
  {
      return criteria + ", " + criteriaField + ", " + criteriaValue ;
  }

  /**
   * @return the criteriaField
   */
  public String getCriteriaField() {
    return criteriaField;
  }

  /**
   * @param criteriaField the criteriaField to set
   */
  public void setCriteriaField(String criteriaField) {
    this.criteriaField = criteriaField;
  }

  /**
   * @return the criteria
   */
  public String getCriteria() {
    return criteria;
  }

  /**
   * @param criteria the criteria to set
   */
  public void setCriteria(String criteria) {
    this.criteria = criteria;
  }

  /**
   * @return the fieldType
   */
  public String getFieldType() {
    return fieldType;
  }

  /**
   * @param fieldType the fieldType to set
   */
  public void setFieldType(String fieldType) {
    this.fieldType = fieldType;
  }

  /**
   * @return the encryptable
   */
  public boolean isEncryptable() {
    return encryptable;
  }

  /**
   * @param encryptable the encryptable to set
   */
  public void setEncryptable(boolean encryptable) {
    this.encryptable = encryptable;
  }

  /**
   * @return the criteriaValue
   */
  public Object getCriteriaValue() {
    return criteriaValue;
  }

  /**
   * @param criteriaValue the criteriaValue to set
   */
  public void setCriteriaValue(Object criteriaValue) {
    this.criteriaValue = criteriaValue;
  }

    /**
     * @return the fieldGate
     */
    public QueryFieldGate getFieldGate() {
        return fieldGate;
    }

    /**
     * @param fieldGate the fieldGate to set
     */
    public void setFieldGate(QueryFieldGate fieldGate) {
        this.fieldGate = fieldGate;
    }

    /**
     * @return the criteriaColumn
     */
    public String getCriteriaColumn() {
        return criteriaColumn;
    }

    /**
     * @param criteriaColumn the criteriaColumn to set
     */
    public void setCriteriaColumn(String criteriaColumn) {
        this.criteriaColumn = criteriaColumn;
    }

  /**
   * @return the cryptoMethodType
   */
  public CryptographicMethodType getCryptoMethodType() {
    return cryptoMethodType;
  }

  /**
   * @param cryptoMethodType the cryptoMethodType to set
   */
  public void setCryptoMethodType(CryptographicMethodType cryptoMethodType) {
    this.cryptoMethodType = cryptoMethodType;
  }
}

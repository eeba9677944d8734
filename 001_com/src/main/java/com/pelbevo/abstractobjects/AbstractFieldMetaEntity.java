/*
 * Describes one entity field as mapped to the database: its meta-name ID, database and entity
 * field names, parameter type name, whether the value is numerical or string-typed, its
 * select-item field type and its rendering order, plus a cloning method.
 */
package com.pelbevo.abstractobjects;

public interface AbstractFieldMetaEntity {
    
    public long getEntityMetaNameID();

    public void setEntityMetaNameID(long entityMetaNameID);

    public String getDatabaseFieldName();
    
    public String getParameterTypeFQN();

   
    public void setParameterTypeFQN(String parameterTypeFQN);
    
    public AbstractFieldMetaEntity cloneEntity();
    
    public String getEntityFieldName();
            
    public void setDatabaseFieldName(String databaseFieldName);
    
    public void setEntityFieldName(String entityFieldName);
    
    public boolean isNumericalValue();
            
    public boolean isStringTypeValue();
    
    public SelectItemFieldType getSelectItemFieldType();
            
    public int getRenderingOrder();

}

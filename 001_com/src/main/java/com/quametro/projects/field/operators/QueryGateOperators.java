/*
 * Collects QueryFieldGate conditions in insertion order and renders them as WHERE clause text for
 * JPA or JDBC. Each gate adds its field, comparison operator, a parameter placeholder and its
 * joining gate name, and the AND or OR left after the last gate is cut off, so bind values must
 * follow the same list order.
 */
package com.quametro.projects.field.operators;

import com.quametro.persistence.config.PersistenceProtocolType;
import com.pelbevo.abstractobjects.QueryFieldGate;
import com.pelbevo.projects.web.commons.bean.CommonBean;
import com.pelrebex.projects.commons.SQLStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QueryGateOperators implements Serializable 
{
    private List<QueryFieldGate> fieldGateList;
    /**
     * createSubquery also uses these to recognise the joining word left after the last gate.
     */
    public static final String LOGICAL_AND_GATE = "AND";
    public static final String LOGICAL_OR_GATE = "OR";

    public QueryGateOperators() 
    {
        fieldGateList = new ArrayList<>();
    }
    
    public void addQueryGate(QueryFieldGate gate)
    {
        fieldGateList.add(gate);
    }
    
    public void removeQueryGate(QueryFieldGate gate)
    {
        // List.remove drops only the first entry equal to gate under QueryFieldGate.equals.
        if (fieldGateList.contains(gate)) 
        {
            fieldGateList.remove(gate);     
        }
    }
    
    /**
     * Matches on both field name and position, so two gates on the same field stay apart; returns
     * the first match or null.
     */
    public QueryFieldGate findQueryGateByFieldName(String fieldName, int paramPosition)
    {
        QueryFieldGate gate = null;
        for (QueryFieldGate fGate: getFieldGateList()) 
        {
            if (fGate.getFieldName().equals(fieldName) && fGate.getPosition() == paramPosition) 
            {
                gate = fGate;
                break;    
            } 
        }
        return gate;
    }
    
    public String createSubquery(PersistenceProtocolType protocolType) 
    {
        String subQuery = ""; 
        int count = 1;
        for (QueryFieldGate gate : getFieldGateList()) 
        {
            if (protocolType == PersistenceProtocolType.JPA_PROTOCOL_TYPE) 
            {
                // Named parameters are the field name plus a counter that starts at 1 and rises
                // only in this branch; gates (amount, =, AND) and (policyNumber, LIKE, AND) give
                // a.amount = :amount1 AND a.policyNumber LIKE :policyNumber2 AND before trimming.
                subQuery += "a."+gate.getFieldName() + " " + gate.getCriteriaOperator() 
                        + " :"+gate.getFieldName()+String.valueOf(count++) + " " + gate.getGateName() + " ";
            } 
            else if (protocolType == PersistenceProtocolType.JDBC_PROTOCOL_TYPE) 
            {
                // Under the Oracle style a Date value goes through To_Char and is parsed again as
                // DD/MM/YYYY; MySQL compares the bound date as it is.
                if ((gate.getFieldValue() instanceof Date || gate.getFieldValue() instanceof java.sql.Date) && CommonBean.SQL_STYLE == SQLStyle.ORACLE_STYLE) 
                {
                    subQuery += gate.getFieldName() + " " + gate.getCriteriaOperator() 
                            + " To_Date(To_Char(?), 'DD/MM/YYYY') " + gate.getGateName() + " ";
                    
                } 
                else 
                {
                    // A positional placeholder, so JDBC binding depends entirely on gate order.
                    subQuery += gate.getFieldName() + " " + gate.getCriteriaOperator() 
                            + " ? " + gate.getGateName() + " ";
                }
            }
        }
        // The cut lengths assume the last gate ended with exactly " AND " (5 characters) or " OR "
        // (4) as appended above; an empty list, or a protocol type other than JPA or JDBC, returns
        // an empty string.
        if (subQuery.trim().endsWith(LOGICAL_AND_GATE)) 
        {
            subQuery = subQuery.substring(0, subQuery.length()-5); 
        } 
        else if (subQuery.trim().endsWith(LOGICAL_OR_GATE)) 
        {
            subQuery = subQuery.substring(0, subQuery.length()-4); 
        }
        return subQuery;
    }

    public List<QueryFieldGate> getFieldGateList() 
    {
        return fieldGateList;
    }

    public void setFieldGateList(List<QueryFieldGate> fieldGateList) 
    {
        this.fieldGateList = fieldGateList;
    }
}

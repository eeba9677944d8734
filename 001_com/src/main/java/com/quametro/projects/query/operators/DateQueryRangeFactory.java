/*
 * Builds an inclusive date range condition on one field.
 */
package com.quametro.projects.query.operators;

import com.pelrebex.projects.commons.DateUtil;
import com.pelbevo.abstractobjects.FieldData;

import java.io.Serializable;
import java.util.Date;

public class DateQueryRangeFactory implements Serializable {

    /**
     * Returns a single QueryRange, not a map. The start date, converted by DateUtil.toSQLDate,
     * becomes the lower bound with ">=", and the end date becomes the upper bound with "<=". Both
     * ends are therefore included, and the joining operator stays the empty default from
     * QueryRange.
     */
    public QueryRange createQueryRangeMap(Date startDate, Date endDate, String fieldName) {
        QueryRange queryRange = new QueryRange();

        QueryFieldData queryLowerField = new QueryFieldData();
        FieldData fieldData = new FieldData();
        fieldData.setFieldName(fieldName);
        fieldData.setFieldValue(DateUtil.toSQLDate(startDate));
        queryLowerField.setFieldData(fieldData);
        queryLowerField.setFieldOperator(QueryOperators.GREATER_OR_EQUALS);
        queryRange.setLowerBoundField(queryLowerField);

        QueryFieldData queryUpperField = new QueryFieldData();
        fieldData = new FieldData();
        fieldData.setFieldName(fieldName);
        fieldData.setFieldValue(DateUtil.toSQLDate(endDate));
        queryUpperField.setFieldData(fieldData);
        queryUpperField.setFieldOperator(QueryOperators.LESS_OR_EQUALS);
        queryRange.setUpperBoundField(queryUpperField);
        return queryRange;
    }
}

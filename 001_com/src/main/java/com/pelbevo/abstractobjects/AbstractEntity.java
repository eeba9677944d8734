/*
 * Base for entities that carry their own query criteria alongside their data. Construction creates
 * empty operator, range, gate and inclusion holders. It then has an EntityOperatorHolder give
 * every field from getFieldDataList the default "=" operator. Callers record range conditions
 * keyed by field name and can rebuild the per-field operators from the QueryFieldOperators set on
 * the entity. The selection, activation and audit-suppression flags are transient and are not
 * carried through Java serialization.
 */
package com.pelbevo.abstractobjects;

import com.quametro.projects.field.operators.QueryFieldOperators;
import com.quametro.projects.field.operators.QueryGateOperators;
import com.quametro.projects.query.operators.EntityOperatorHolder;
import com.quametro.projects.query.operators.QueryFieldData;
import com.quametro.projects.query.operators.QueryInclusionSet;
import com.quametro.projects.query.operators.QueryRange;
import com.pelbevo.projects.annotations.types.ObjectElement;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractEntity extends BaseData implements Serializable {

    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
    public EntityOperatorHolder operatorHolder;

    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
    private QueryFieldOperators queryOperators;

    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
    private Map<String, QueryRange> queryRangeMap;

    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
    private QueryGateOperators queryGateOperators;

    @ObjectElement(persistable = "DONT_PERSIST", identifier = false, encryptable = false)
    private List<QueryInclusionSet> queryInclusionSetList;

    private int limitCount;

    /**
     * Transient: selected, activated and suppressAuditTrail are skipped by serialization and read
     * back as false.
     */
    private transient boolean selected;

    private transient boolean activated;

    private transient boolean suppressAuditTrail;

    public AbstractEntity() {
        setQueryOperators(new QueryFieldOperators());
        setQueryRangeMap(new HashMap<String, QueryRange>());
        this.queryGateOperators = new QueryGateOperators();
        this.queryInclusionSetList = new ArrayList<>();
        this.limitCount = 0;
        this.selected = false;
        this.activated = false;
        this.suppressAuditTrail = false;

        // Runs last, after the holders above exist; any exception is printed and the constructor
        // still completes.
        intializeOperatorsList();
    }

    /**
     * Single-bound condition: the value and operator become the lower bound, while the upper bound
     * stays the empty default built by QueryRange. The range is keyed by field name, so a second
     * call for the same field replaces the first. Example: ("age", 18, ">=") maps "age" to a lower
     * bound age >= 18.
     */
    public void addQueryRange(String fieldName, Object fieldValue, String fieldOperator) {
        QueryRange queryRange = new QueryRange();
        QueryFieldData queryFieldData = new QueryFieldData();
        FieldData fieldData = new FieldData();
        fieldData.setFieldName(fieldName);
        fieldData.setFieldValue(fieldValue);
        queryFieldData.setFieldData(fieldData);
        queryFieldData.setFieldOperator(fieldOperator);
        queryRange.setLowerBoundField(queryFieldData);
        queryRangeMap.put(fieldName, queryRange);
    }

    /**
     * Two bounds on one field, each in its own FieldData and QueryFieldData. No joining operator
     * is set, so it stays the empty string from QueryRange. Example: ("age", 18, ">=", 65, "<=")
     * stores lower age >= 18 and upper age <= 65 under "age".
     */
    public void addQueryRange(String fieldName, Object lowerFieldValue, String lowerFieldOperator, Object upperFieldValue, String upperFieldOperator) {
        QueryRange queryRange = new QueryRange();
        QueryFieldData queryFieldData = new QueryFieldData();
        FieldData fieldData = new FieldData();
        fieldData.setFieldName(fieldName);
        fieldData.setFieldValue(lowerFieldValue);
        queryFieldData.setFieldData(fieldData);
        queryFieldData.setFieldOperator(lowerFieldOperator);
        queryRange.setLowerBoundField(queryFieldData);

        // Fresh objects are required here; reusing the ones above would overwrite the lower bound
        // just stored.
        queryFieldData = new QueryFieldData();
        fieldData = new FieldData();
        fieldData.setFieldName(fieldName);
        fieldData.setFieldValue(upperFieldValue);
        queryFieldData.setFieldData(fieldData);
        queryFieldData.setFieldOperator(upperFieldOperator);
        queryRange.setUpperBoundField(queryFieldData);

        queryRangeMap.put(fieldName, queryRange);
    }

    /**
     * The bounds may name different fields and are joined by queryRangeOperator. The range is
     * stored under the lower field name only. It replaces any range already kept under that name
     * and cannot be found by the upper field name.
     */
    public void addQueryRange(String lowerFieldName, Object lowerFieldValue, String lowerFieldOperator, String upperFieldName, Object upperFieldValue, String upperFieldOperator, String queryRangeOperator) {
        QueryRange queryRange = new QueryRange();
        QueryFieldData queryFieldData = new QueryFieldData();
        FieldData fieldData = new FieldData();
        fieldData.setFieldName(lowerFieldName);
        fieldData.setFieldValue(lowerFieldValue);
        queryFieldData.setFieldData(fieldData);
        queryFieldData.setFieldOperator(lowerFieldOperator);
        queryRange.setLowerBoundField(queryFieldData);

        queryFieldData = new QueryFieldData();
        fieldData = new FieldData();
        fieldData.setFieldName(upperFieldName);
        fieldData.setFieldValue(upperFieldValue);
        queryFieldData.setFieldData(fieldData);
        queryFieldData.setFieldOperator(upperFieldOperator);
        queryRange.setUpperBoundField(queryFieldData);

        queryRange.setFieldOperator(queryRangeOperator);

        queryRangeMap.put(lowerFieldName, queryRange);
    }

    public abstract void setApprover(String approver);

    /**
     * Builds a new instance of the runtime class through its zero-argument constructor, which may
     * be private. The result is in whatever state that constructor gives it; none of this entity's
     * values are copied. If no such constructor exists or instantiation fails, the exception is
     * printed and null is returned.
     */
    public AbstractEntity cloneEntity() {
        Class<?> entityClass;
        Constructor<?> entityConstructor;
        AbstractEntity clonedEntity = null;

        try {
            entityClass = Class.forName(this.getClass().getName());
            entityConstructor = findZeroParamConstructor(entityClass);
            entityConstructor.setAccessible(true);
            clonedEntity = (AbstractEntity) entityConstructor.newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return clonedEntity;
    }

    /**
     * Searches only constructors declared by the given class, of any visibility, and returns the
     * first with no parameters, or null if there is none.
     */
    public Constructor<?> findZeroParamConstructor(Class<?> entityClass) {
        Constructor<?> zeroParamConstructor = null;
        for (Constructor constructor : entityClass.getDeclaredConstructors()) {
            if (constructor.getParameterTypes().length == 0) {
                zeroParamConstructor = constructor;
                break;
            }
        }
        return zeroParamConstructor;
    }

    /**
     * Replaces the operator holder. Each field takes the operator recorded in queryOperators when
     * it is present and non-blank, otherwise "=". Exceptions are printed, not thrown.
     */
    public void populateOperatorsList() {
        operatorHolder = new EntityOperatorHolder();
        try {
            operatorHolder.populateOperatorList(this, this.getQueryOperators());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the operator holder with one listing every field under "=", discarding any
     * operators chosen earlier.
     */
    public void intializeOperatorsList() {
        setOperatorHolder(new EntityOperatorHolder());
        try {
            getOperatorHolder().initialiseOperatorListWithDefaults(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public EntityOperatorHolder getOperatorHolder() {
        return operatorHolder;
    }

    public void setOperatorHolder(EntityOperatorHolder operatorHolder) {
        this.operatorHolder = operatorHolder;
    }

    public QueryFieldOperators getQueryOperators() {
        return queryOperators;
    }

    public void setQueryOperators(QueryFieldOperators queryOperators) {
        this.queryOperators = queryOperators;
    }

    /**
     * Returns the map itself, so changes made through it alter this entity's ranges.
     */
    public Map<String, QueryRange> getQueryRangeMap() {
        return queryRangeMap;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setQueryRangeMap(Map<String, QueryRange> queryRangeMap) {
        this.queryRangeMap = queryRangeMap;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public QueryGateOperators getQueryGateOperators() {
        return queryGateOperators;
    }

    public void setQueryGateOperators(QueryGateOperators queryGateOperators) {
        this.queryGateOperators = queryGateOperators;
    }

    public List<QueryInclusionSet> getQueryInclusionSetList() {
        return queryInclusionSetList;
    }

    public void setQueryInclusionSetList(List<QueryInclusionSet> queryInclusionSetList) {
        this.queryInclusionSetList = queryInclusionSetList;
    }

    public boolean isSuppressAuditTrail() {
        return suppressAuditTrail;
    }

    public void setSuppressAuditTrail(boolean suppressAuditTrail) {
        this.suppressAuditTrail = suppressAuditTrail;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

}

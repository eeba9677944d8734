/*
 * Reads a named application property from the persistence manager, creates it with a default when
 * it is absent, and can use it as a counter. With isSerial set, getValue returns the current value
 * and stores that value plus one, so repeated calls on a stored 41 hand out 41, 42, 43.
 */
package com.pelbevo.projects.common.sequences.beans;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.projects.binding.BusinessServiceLocator;
import com.pelbevo.projects.common.sequences.dataobjects.ApplicationPropertyEntity;
import com.pelbevo.projects.eao.DynamoPersistenceRemote;

import java.util.List;

public class DynamoApplicationPropertyBean {

    private ApplicationPropertyEntity applicationProperty = new ApplicationPropertyEntity();

    public DynamoApplicationPropertyBean() {
    }

    /**
     * Calls through one bean instance run one at a time, and the lookup and the update both happen
     * inside that lock.
     */
    public synchronized String getValue(String key, String defaultValue, boolean isSerial) throws Exception {

        DynamoPersistenceRemote dataServer = BusinessServiceLocator.locateNordevexCommonsPersistenceManager();

        String propValue = "";
        ApplicationPropertyEntity entity = new ApplicationPropertyEntity();

        entity.setPropertyName(key);
        List<AbstractEntity> entityList = dataServer.findData(entity);
        
        // Only the first match is used; the property name is the entity's key.
        if (entityList.size() > 0) {
            entity = (ApplicationPropertyEntity) entityList.get(0);
            
        } else {
            entity = null;
        }

        if (entity != null) {

            propValue = entity.getPropertyValue();
            if (isSerial) {
                entity.setPropertyValue(processValueOnSerial(propValue, isSerial));
                dataServer.updateData(entity);
            }

        } else {

            entity = new ApplicationPropertyEntity();
            entity.setPropertyName(key);
            entity.setPropertyValue(defaultValue);
            propValue = defaultValue;
            // For a new serial property the stored value is already the next one: a default of "1"
            // saves "2" and returns "1".
            entity.setPropertyValue(processValueOnSerial(propValue, isSerial));
            dataServer.saveData(entity);
            
        }

        return propValue;
    }

    private String processValueOnSerial(String value, boolean isSerial) {

        String retValue = value;

        if (isSerial) {
            // Throws NumberFormatException when the value is not a whole number, and in both
            // callers this happens before anything is saved.
            retValue = String.valueOf(Long.parseLong(value) + 1);
        }

        return retValue;
    }

    /**
     * @return the applicationProperty
     */
    public ApplicationPropertyEntity getApplicationProperty() {
        return applicationProperty;
    }

    /**
     * @param applicationProperty the applicationProperty to set
     */
    public void setApplicationProperty(ApplicationPropertyEntity applicationProperty) {
        this.applicationProperty = applicationProperty;
    }
}

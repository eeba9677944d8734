/*
 * JPA entity for the CITY table: a city ID, a description, a state code, a country ID tagged as a
 * reference to COUNTRY.COUNTRY_ID, and approval data. The state and country descriptions are
 * transient, so they travel with the object in memory but are never written to the table.
 * cloneEntity still copies them along with every persisted field and gives the copy its own new
 * action trail.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.annotations.types.ForeignKey;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CITY")
public class CityEntity extends AbstractEntity implements Serializable {

    @Id
    @Column(name = "CITY_ID", columnDefinition = "Number(10)")
    private long cityID;

    @Column(name = "CITY_DESC", columnDefinition = "Varchar2(100)")
    private String cityDesc;

    @Column(name = "STATE_CODE", columnDefinition = "Varchar2(3)")
    private String stateCode;

    /**
     * Project annotation naming the referenced table and key; the column itself is a plain long
     * with no JPA relationship mapping.
     */
    @ForeignKey(referenceTable = "COUNTRY", referenceKey = "COUNTRY_ID")
    @Column(name = "COUNTRY_ID", columnDefinition = "Number(20)")
    private long countryID;

    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;

    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    /**
     * Transient companions to stateCode and countryID. JPA does not store or load them, so they
     * stay empty after a load unless code sets them.
     */
    private transient String stateDesc;

    private transient String countryDesc;

    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * Every field starts at 0 or an empty string, and approvalStatusID keeps the int default of 0.
     */
    public CityEntity() {
        cityID = 0l;
        cityDesc = "";
        stateCode = "";
        countryID = 0l;
        stateDesc = "";
        countryDesc = "";
    }

    @Override
    public CityEntity cloneEntity() {
        // A new instance made through the constructor, so the copy's actionTrail is a fresh object
        // and is not shared.
        CityEntity entity = new CityEntity();
        entity.cityID = cityID;
        entity.cityDesc = cityDesc;
        entity.stateCode = stateCode;
        entity.countryID = countryID;
        // The transient descriptions are copied too, so a clone keeps any values set after
        // loading.
        entity.stateDesc = stateDesc;
        entity.countryDesc = countryDesc;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;
        return entity;
    }

    public long getCityID() {
        return cityID;
    }

    public void setCityID(long cityID) {
        this.cityID = cityID;
    }

    public String getCityDesc() {
        return cityDesc;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public long getCountryID() {
        return countryID;
    }

    public void setCountryID(long countryID) {
        this.countryID = countryID;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getCountryDesc() {
        return countryDesc;
    }

    public void setCountryDesc(String countryDesc) {
        this.countryDesc = countryDesc;
    }

    public int getApprovalStatusID() {
        return approvalStatusID;
    }

    public void setApprovalStatusID(int approvalStatusID) {
        this.approvalStatusID = approvalStatusID;
    }

    public String getApprover() {
        return approver;
    }

    @Override
    public void setApprover(String approver) {
        this.approver = approver;
    }

    public BusinessActionTrailEntity getActionTrail() {
        return actionTrail;
    }

    public void setActionTrail(BusinessActionTrailEntity actionTrail) {
        this.actionTrail = actionTrail;
    }

}

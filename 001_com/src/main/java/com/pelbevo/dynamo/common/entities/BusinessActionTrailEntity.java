/*
 * JPA entity mapped to BIZ_ACTION_TRAIL that holds an action type, the name, master ID and ID of
 * another entity, a username and an entry date. Setting the entity name also derives a transient
 * EntityNameType by matching the name against a fixed list of entity class names. Equality and
 * hashing use only the entity name and master ID, so two rows for the same record compare equal
 * whatever their action or date. Each instance is created with the inherited suppress-audit-trail
 * flag set.
 */
package com.pelbevo.dynamo.common.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.projects.web.commons.bean.CommonBean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "BIZ_ACTION_TRAIL")
public class BusinessActionTrailEntity extends AbstractEntity implements Serializable {

    /**
     * Primary key; the IDs are 12-digit NUMBER columns, and zero is the default until a value is
     * set.
     */
    @Id
    @Column(name = "BIZ_ACTION_TRAIL_ID", columnDefinition = "NUMBER(12)")
    private long businessActionTrailID = 0;
    /**
     * With entityName, the master ID is one of the only two fields that equals and hashCode
     * compare.
     */
    @Column(name = "ENTITY_MASTER_ID", columnDefinition = "NUMBER(12)")
    private long entityMasterID = 0;
    @Column(name = "ENTITY_ID", columnDefinition = "NUMBER(12)")
    private long entityID = 0;
    @Column(name = "ENTITY_NAME", columnDefinition = "VARCHAR2(60)")
    private String entityName = "";
    /**
     * Stored as the enum ordinal (CREATE 0, UPDATE 1, DELETE 2), so reordering ActionType would
     * change the meaning of existing rows; setActionType(int) reads the same numbering.
     */
    @Enumerated(value = EnumType.ORDINAL)
    @Column(name = "ACTION_TYPE", columnDefinition = "NUMBER(10)")
    private ActionType actionType;
    /**
     * The approver is persisted in the USERNAME column.
     */
    @Column(name = "USERNAME", columnDefinition = "VARCHAR2(60)")
    private String approver = "";
    /**
     * TemporalType.DATE keeps only the date part, so a time of day set here is not persisted.
     */
    @Temporal(value = TemporalType.DATE)
    @Column(name = "ENTRY_DATE", columnDefinition = "DATE")
    private Date entryDate = null;

// Transient fields ..... not needed in table creation
    private transient EntityNameType entityNameType;
    
    /**
     * Every instance, including each one made by cloneEntity, starts with the inherited
     * suppress-audit-trail flag set to true.
     */
    public BusinessActionTrailEntity() {
        setSuppressAuditTrail(true);
    }

    /**
     * Compares only entityName and entityMasterID and ignores ID, action, approver and date. The
     * other object's name is dereferenced, so a null name there throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BusinessActionTrailEntity
                && ((BusinessActionTrailEntity) o).getEntityName().equals(getEntityName())
                && ((BusinessActionTrailEntity) o).getEntityMasterID() == getEntityMasterID();
    }

    /**
     * Uses the same two fields as equals, so equal entities hash alike, and a null name counts as
     * 0. Example: name "BankEntity" with master ID 7 gives 31 * "BankEntity".hashCode() + 7,
     * because Long.hashCode of a small non-negative long is the value itself.
     */
    @Override
    public int hashCode() {
        int result = getEntityName() == null ? 0 : getEntityName().hashCode();
        return 31 * result + Long.hashCode(getEntityMasterID());
    }

    /**
     * Copies the seven persisted fields by direct assignment and bypasses setEntityName, so the
     * copy's transient entityNameType is not derived and stays null; the Date object is shared,
     * not copied.
     */
    @Override
    public AbstractEntity cloneEntity() {
        BusinessActionTrailEntity atEntity = new BusinessActionTrailEntity();

        atEntity.businessActionTrailID = businessActionTrailID;
        atEntity.entityMasterID = entityMasterID;
        atEntity.entityID = entityID;
        atEntity.entityName = entityName;
        atEntity.approver = approver;
        atEntity.actionType = actionType;
        atEntity.entryDate = entryDate;
        
        return atEntity;
    }
    
    public long getBusinessActionTrailID() {
        return businessActionTrailID;
    }

    public void setBusinessActionTrailID(long businessActionTrailID) {
        this.businessActionTrailID = businessActionTrailID;
    }

    public long getEntityMasterID() {
        return entityMasterID;
    }

    public void setEntityMasterID(long entityMasterID) {
        this.entityMasterID = entityMasterID;
    }

    public String getEntityName() {
        return entityName;
    }

    /**
     * Always re-derives entityNameType, so the name must be non-null and contain "Entity" or the
     * derivation throws; a name outside its list keeps the previous type.
     */
    public void setEntityName(String entityName) {
        this.entityName = entityName;
        setEntityNameTypeFromName(entityName); // Update corresponding Type as well
    }

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    /**
     * Maps a stored ordinal back to an ActionType by comparing it with each constant's ordinal,
     * e.g. 1 gives UPDATE. A value outside 0 to 2 leaves the current actionType unchanged and does
     * not fail.
     */
    public void setActionType(int actionTypeOrd) {
        if (actionTypeOrd == ActionType.CREATE.ordinal()) {
            actionType = ActionType.CREATE;
        } else if (actionTypeOrd == ActionType.UPDATE.ordinal()) {
            actionType = ActionType.UPDATE;
        } else if (actionTypeOrd == ActionType.DELETE.ordinal()) {
            actionType = ActionType.DELETE;
        }
    }

    public String getApprover() {
        return approver;
    }

    /**
     * Overrides the inherited setter; the value goes into the approver field, which is mapped to
     * the USERNAME column.
     */
    @Override
    public void setApprover(String approver) {
        this.approver = approver;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    public EntityNameType getEntityNameType() {
        return entityNameType;
    }

    /**
     * Sets the type directly without touching entityName, so the two can disagree.
     */
    public void setEntityNameType(EntityNameType entityNameType) {
        this.entityNameType = entityNameType;
    }

    /**
     * Matches the full class name exactly and case-sensitively against a fixed chain of names, and
     * the first match sets entityNameType. A name with no match keeps the earlier value, which is
     * null on a fresh instance.
     */
    public void setEntityNameTypeFromName(String entityName) {

        // indexOf returns -1 when "Entity" is absent, and substring then throws
        // StringIndexOutOfBoundsException; e.g. "BankEntity" passes "Bank", while "Bank" alone
        // would throw.
        CommonBean.columnize(entityName.substring(0, entityName.indexOf("Entity")));

        if (entityName.equals("CompanyIdentityEntity")) {
            entityNameType = EntityNameType.COMPANY_IDENTITY;
        } else if (entityName.equals("BranchEntity")) {
            entityNameType = EntityNameType.BRANCH;
        } else if (entityName.equals("BusinessDivisionEntity")) {
            entityNameType = EntityNameType.BUSINESS_DIVISION;
        } else if (entityName.equals("DepartmentEntity")) {
            entityNameType = EntityNameType.DEPARTMENT;
        } else if (entityName.equals("RelationshipEntity")) {
            entityNameType = EntityNameType.RELATIONSHIP;
        } else if (entityName.equals("TitleEntity")) {
            entityNameType = EntityNameType.TITLE;
        } else if (entityName.equals("CountryEntity")) {
            entityNameType = EntityNameType.COUNTRY;
        } else if (entityName.equals("StateEntity")) {
            entityNameType = EntityNameType.STATE;
        } else if (entityName.equals("CityEntity")) {
            entityNameType = EntityNameType.CITY;
        } else if (entityName.equals("CurrencyEntity")) {
            entityNameType = EntityNameType.CURRENCY;
        } else if (entityName.equals("BankEntity")) {
            entityNameType = EntityNameType.BANK;
        } else if (entityName.equals("PensionFundAdminEntity")) {
            entityNameType = EntityNameType.PFA;
        } else if (entityName.equals("TrusteeEntity")) {
            entityNameType = EntityNameType.TRUSTEE;
        } else if (entityName.equals("EmployerEntity")) {
            entityNameType = EntityNameType.EMPLOYER;
        } else if (entityName.equals("UnderwriterEntity")) {
            entityNameType = EntityNameType.UNDERWRITER;
        } else if (entityName.equals("ReferrerEntity")) {
            entityNameType = EntityNameType.REFERRAL;
        } else if (entityName.equals("EmailSettingEntity")) {
            entityNameType = EntityNameType.MESSAGING;
        } else if (entityName.equals("GLTransactionSourceEntity")) {
            entityNameType = EntityNameType.TRANSACTION_SOURCE;
        } else if (entityName.equals("GLAccountSectionEntity")) {
            entityNameType = EntityNameType.ACCOUNT_SECTION;
        } else if (entityName.equals("GLAccountGroupEntity")) {
            entityNameType = EntityNameType.ACCOUNT_GROUP;
        } else if (entityName.equals("GLAccountChartEntity")) {
            entityNameType = EntityNameType.ACCOUNT_CHART;
        } else if (entityName.equals("FinancialYearEntity")) {
            entityNameType = EntityNameType.FINANCIAL_YEAR;
        } else if (entityName.equals("AccountingPeriodEntity")) {
            entityNameType = EntityNameType.ACCOUNT_PERIOD;
        } else if (entityName.equals("GLTransactionTypeEntity")) {
            entityNameType = EntityNameType.TRANSACTION_TYPE;
        } else if (entityName.equals("GLTransactionBizActionMappingEntity")) {
            entityNameType = EntityNameType.BIZ_TRAN_TYPE_MAP;
        } else if (entityName.equals("IdentityTypeEntity")) {
            entityNameType = EntityNameType.IDENTITY_TYPE;
        } else if (entityName.equals("ProofOfAddressTypeEntity")) {
            entityNameType = EntityNameType.PROOF_OF_ADDRESS;
        } else if (entityName.equals("AgencyTypeEntity")) {
            entityNameType = EntityNameType.AGENT_TYPE;
        } else if (entityName.equals("AgencyEntity")) {
            entityNameType = EntityNameType.AGENT;
        } else if (entityName.equals("ClientRecordEntity")) {
            entityNameType = EntityNameType.CLIENT;
        }  else if (entityName.equals("GLJournalEntity")) {
            entityNameType = EntityNameType.JOURNAL;
        }  else if (entityName.equals("GLAccountYearlyBudgetEntity")) {
            entityNameType = EntityNameType.BUDGET;
        }  else if (entityName.equals("TaxEntity")) {
            entityNameType = EntityNameType.TAX;
        }  else if (entityName.equals("TaxAuthorityEntity")) {
            entityNameType = EntityNameType.TAX_AUTHORITY;
        } else if (entityName.equals("SalesDiscountEntity")) {
            entityNameType = EntityNameType.DISCOUNT;
        } else if (entityName.equals("PricingSetupEntity")) {
            entityNameType = EntityNameType.PRICING;
        } else if (entityName.equals("TariffRateEntity")) {
            entityNameType = EntityNameType.TARIFF_RATE;
        } else if (entityName.equals("GenderMortalityRateEntity")) {
            entityNameType = EntityNameType.GENDER_MORTALITY_RATE;
        } else if (entityName.equals("PolicyEntity")) {
            entityNameType = EntityNameType.POLICY;
        } else if (entityName.equals("DeathClaimEntity")) {
            entityNameType = EntityNameType.CLAIM;
        }   else if (entityName.equals("SurrenderEntity")) {
            entityNameType = EntityNameType.SURRENDER;
        } else if (entityName.equals("ReceiptEntity")) {
            entityNameType = EntityNameType.RECEIPT;
        }
        else if (entityName.equals("PaymentAdviceEntity")) {
            entityNameType = EntityNameType.PAYADVICE;
        }
        else if (entityName.equals("BusinessModuleEntity")) {
            entityNameType = EntityNameType.BUSINESS_MODULE;
        } else if (entityName.equals("CollectionModeEntity")) {
            entityNameType = EntityNameType.COLLECTION_MODE;
        } else if (entityName.equals("CollectionSourceEntity")) {
            entityNameType = EntityNameType.COLLECTION_SOURCE;
        } else if (entityName.equals("PaymentRequisitionEntity")) {
            entityNameType = EntityNameType.PAYMENT_REQ;
        } else if (entityName.equals("PaymentEntity")) {
            entityNameType = EntityNameType.PAYMENT;
        } else if (entityName.equals("NordevexReportEntity")) {
            entityNameType = EntityNameType.BI_REPORT;
        } else if (entityName.equals("UserAccountEntity")) {
            entityNameType = EntityNameType.USER_ACCOUNT;
        } else if (entityName.equals("RoleEntity")) {
            entityNameType = EntityNameType.USER_ROLE;
        } else if (entityName.equals("MenuEntity")) {
            entityNameType = EntityNameType.SYSTEM_MENU;
        } else if (entityName.equals("SubsystemEntity")) {
            entityNameType = EntityNameType.SUBSYSTEM;
        } else if (entityName.equals("OrganizationalUnitEntity")) {
            entityNameType = EntityNameType.ORGANIZATIONAL_UNIT;
        }
    }

    /**
     * @return the entityID
     */
    public long getEntityID() {
        return entityID;
    }

    /**
     * @param entityID the entityID to set
     */
    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }

}

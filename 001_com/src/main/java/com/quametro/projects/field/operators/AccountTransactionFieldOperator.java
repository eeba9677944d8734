/*
 * Holds a flat set of text values for accounts, account groups, sections, periods, financial
 * years, transaction types and partners, alongside whatever it inherits from QueryFieldOperators.
 * The constructor sets every field to an empty string, and each value is then read or replaced
 * only through its paired getter and setter. No method here reads one field to compute another, so
 * fields can be set in any order. Nothing is parsed: IDs, codes, dates and the visibility flag all
 * stay as the caller's text.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class AccountTransactionFieldOperator extends QueryFieldOperators implements Serializable
{
    private String subsystemName;
    private String tranSourceCode;
    private String sectionName;
    private String accountCode;
    private String accountGroupName;
    /**
     * Section and account-group IDs sit next to their names as separate strings, and nothing keeps
     * an ID and its name in step.
     */
    private String sectionID;
    private String parentGroupID;
    /**
     * The flag is held as text rather than boolean, so any value is accepted, and it starts as the
     * empty string.
     */
    private String visibleInPL;
    private String accountGroupID;
    private String accountName;
    /**
     * Like periodOpeningDate and periodClosingDate, this date is a String and is never checked or
     * converted here.
     */
    private String startDateTO;
    private String periodName;
    private String periodOpeningDate;
    private String periodClosingDate;
    private String financialYearID;
    private String transactionTypeName;
    private String transactionTypeCode;
    private String description;
    /**
     * Debit and credit account codes are stored independently, and nothing here requires them to
     * differ or to match accountCode.
     */
    private String debitAcctCode;
    private String creditAcctCode;
    private String transactionTypeID;
    private String businessActionType;
    private String partnerType;

    /**
     * Starting every field at an empty string rather than null means a freshly built operator
     * returns "" from each getter. Callers can therefore call String methods on any value before
     * it is set. A setter given null brings null back for its own field.
     */
    public AccountTransactionFieldOperator()
    {
        subsystemName = "";
        tranSourceCode = "";
        sectionName = "";
        accountCode = "";
        accountGroupName = "";
        sectionID = "";
        parentGroupID = "";
        visibleInPL = "";
        accountGroupID = "";
        accountName = "";
        startDateTO = "";
        periodName = "";
        periodOpeningDate = "";
        periodClosingDate = "";
        financialYearID = "";
        transactionTypeName = "";
        transactionTypeCode = "";
        description = "";
        debitAcctCode = "";
        creditAcctCode = "";
        transactionTypeID = "";
        businessActionType = "";
        partnerType = "";
    }

    public String getSubsystemName()
    {
        return subsystemName;
    }

    /**
     * Stores the argument as given, with no trimming or null check, and every setter below behaves
     * the same way.
     */
    public void setSubsystemName(String subsystemName)
    {
        this.subsystemName = subsystemName;
    }

    public String getTranSourceCode()
    {
        return tranSourceCode;
    }

    public void setTranSourceCode(String tranSourceCode)
    {
        this.tranSourceCode = tranSourceCode;
    }

    public String getSectionName()
    {
        return sectionName;
    }

    public void setSectionName(String sectionName)
    {
        this.sectionName = sectionName;
    }

    public String getAccountCode()
    {
        return accountCode;
    }

    public void setAccountCode(String accountCode)
    {
        this.accountCode = accountCode;
    }

    public String getAccountGroupName()
    {
        return accountGroupName;
    }

    public void setAccountGroupName(String accountGroupName)
    {
        this.accountGroupName = accountGroupName;
    }

    public String getSectionID()
    {
        return sectionID;
    }

    public void setSectionID(String sectionID)
    {
        this.sectionID = sectionID;
    }

    public String getParentGroupID()
    {
        return parentGroupID;
    }

    public void setParentGroupID(String parentGroupID)
    {
        this.parentGroupID = parentGroupID;
    }

    public String getVisibleInPL()
    {
        return visibleInPL;
    }

    /**
     * No value is rejected, so the text does not have to look like true or false.
     */
    public void setVisibleInPL(String visibleInPL)
    {
        this.visibleInPL = visibleInPL;
    }

    public String getAccountGroupID()
    {
        return accountGroupID;
    }

    public void setAccountGroupID(String accountGroupID)
    {
        this.accountGroupID = accountGroupID;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
    }

    public String getStartDateTO()
    {
        return startDateTO;
    }

    public void setStartDateTO(String startDateTO)
    {
        this.startDateTO = startDateTO;
    }

    public String getPeriodName()
    {
        return periodName;
    }

    public void setPeriodName(String periodName)
    {
        this.periodName = periodName;
    }

    public String getPeriodOpeningDate()
    {
        return periodOpeningDate;
    }

    public void setPeriodOpeningDate(String periodOpeningDate)
    {
        this.periodOpeningDate = periodOpeningDate;
    }

    public String getPeriodClosingDate()
    {
        return periodClosingDate;
    }

    public void setPeriodClosingDate(String periodClosingDate)
    {
        this.periodClosingDate = periodClosingDate;
    }

    public String getFinancialYearID()
    {
        return financialYearID;
    }

    /**
     * The year ID is taken as text, so "7" and " 7" are kept as two different values.
     */
    public void setFinancialYearID(String financialYearID)
    {
        this.financialYearID = financialYearID;
    }

    public String getTransactionTypeName()
    {
        return transactionTypeName;
    }

    public void setTransactionTypeName(String transactionTypeName)
    {
        this.transactionTypeName = transactionTypeName;
    }

    public String getTransactionTypeCode()
    {
        return transactionTypeCode;
    }

    public void setTransactionTypeCode(String transactionTypeCode)
    {
        this.transactionTypeCode = transactionTypeCode;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDebitAcctCode()
    {
        return debitAcctCode;
    }

    public void setDebitAcctCode(String debitAcctCode)
    {
        this.debitAcctCode = debitAcctCode;
    }

    public String getCreditAcctCode()
    {
        return creditAcctCode;
    }

    public void setCreditAcctCode(String creditAcctCode)
    {
        this.creditAcctCode = creditAcctCode;
    }

    public String getTransactionTypeID()
    {
        return transactionTypeID;
    }

    public void setTransactionTypeID(String transactionTypeID)
    {
        this.transactionTypeID = transactionTypeID;
    }

    public String getBusinessActionType()
    {
        return businessActionType;
    }

    public void setBusinessActionType(String businessActionType)
    {
        this.businessActionType = businessActionType;
    }

    public String getPartnerType()
    {
        return partnerType;
    }

    /**
     * This is the last pair. A new field needs its own getter and setter, plus an empty-string
     * assignment in the constructor, to keep the same default as the rest.
     */
    public void setPartnerType(String partnerType)
    {
        this.partnerType = partnerType;
    }
}

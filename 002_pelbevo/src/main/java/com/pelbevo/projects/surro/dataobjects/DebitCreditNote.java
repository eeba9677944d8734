/*
 * Holds one debit or credit note as a mutable, Serializable bean. The no-argument constructor
 * gives every field a starting value, and plain getters and setters then read and replace each
 * value with no checks. toString lists every declared field and its current value by reflection,
 * so a field added later shows up there without any change to that method.
 */
package com.pelbevo.projects.surro.dataobjects;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Date;

public class DebitCreditNote implements Serializable {
    private String debitCreditNoteNumber;
    private String brokerReference;
    private String policyNumber;
    private String narration;
    private String subsystem;
    private double premiumAmount;
    private double agencyCommissionAmount;
    /**
     * Boxed Long, so the setter accepts null, although the constructor starts it at 0L rather than
     * null.
     */
    private Long agentID;
    private String scheduleGroup;
    /**
     * Starts as a fresh CurrentInsurancePeriod, so a new note never returns null here unless null
     * is passed to the setter.
     */
    private CurrentInsurancePeriod currentInsurancePeriod;
    private String transactionType;
    private String transactionCode;
    private String transactionSource;
    /**
     * Stays null until set, unlike the string fields, which start as empty strings.
     */
    private Date transactionDate;
    private String userName;
    /**
     * A free-form string with no check; DebitNoteSQL defines "-" as DEBIT_SIGN and "+" as
     * CREDIT_SIGN for this value.
     */
    private String debitCreditSign;
    private Date entryDate;
    private String currency;
    private boolean deleted;
    private String is_transmitStatus;

    /**
     * After construction, getters for strings return "" and amounts return 0; only the two Date
     * fields return null.
     */
    public DebitCreditNote() {
        setDebitCreditNoteNumber("");
        setBrokerReference("");
        setPolicyNumber("");
        setNarration("");
        setTransactionType("");
        setSubsystem("");
        setPremiumAmount(0);
        this.agencyCommissionAmount = 0;
        setAgentID(0L);
        setScheduleGroup("");
        // Each note gets its own period object, so changing one note's period never changes
        // another note's period.
        setCurrentInsurancePeriod(new CurrentInsurancePeriod());
        setTransactionCode("");
        setTransactionSource("");
        // Dates are left null rather than set to the current time; callers must set them
        // explicitly.
        setTransactionDate(null);
        setUserName("");
        setDebitCreditSign("");
        setEntryDate(null);
        setCurrency("");
        setDeleted(false);
        this.is_transmitStatus = "";
    }


    public String toString(){
        String fieldStr = "";
        // getClass() returns the runtime class, so for a subclass this lists only the subclass's
        // own declared fields, not the ones declared here.
        Field[] fields = this.getClass().getDeclaredFields();
        for(Field field : fields){
            try {
                // Reading a private field this way succeeds because the calling code is in the
                // declaring class; a null value prints as "null", and each field adds one line
                // such as "<premiumAmount> ::= 0.0".
                fieldStr += "<"+field.getName()+"> ::= " +field.get(this)+"\n";
            } catch (Exception ex) {
                // A field that cannot be read has its stack trace printed and its line left out,
                // so toString itself never throws for that reason.
                ex.printStackTrace();
            }
        }
        return fieldStr;
    }


    public String getDebitCreditNoteNumber() {
        return debitCreditNoteNumber;
    }

    public void setDebitCreditNoteNumber(String debitCreditNoteNumber) {
        this.debitCreditNoteNumber = debitCreditNoteNumber;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionSource() {
        return transactionSource;
    }

    public void setTransactionSource(String transactionSource) {
        this.transactionSource = transactionSource;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDebitCreditSign() {
        return debitCreditSign;
    }

    public void setDebitCreditSign(String debitCreditSign) {
        this.debitCreditSign = debitCreditSign;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    public String getSubsystem() {
        return subsystem;
    }

    public void setSubsystem(String subsystem) {
        this.subsystem = subsystem;
    }

    public double getPremiumAmount() {
        return premiumAmount;
    }

    public void setPremiumAmount(double premiumAmount) {
        this.premiumAmount = premiumAmount;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getScheduleGroup() {
        return scheduleGroup;
    }

    public void setScheduleGroup(String scheduleGroup) {
        this.scheduleGroup = scheduleGroup;
    }

    public CurrentInsurancePeriod getCurrentInsurancePeriod() {
        return currentInsurancePeriod;
    }

    public void setCurrentInsurancePeriod(CurrentInsurancePeriod currentInsurancePeriod) {
        this.currentInsurancePeriod = currentInsurancePeriod;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long getAgentID() {
        return agentID;
    }

    public void setAgentID(Long agentID) {
        this.agentID = agentID;
    }

    public String getBrokerReference() {
        return brokerReference;
    }

    public void setBrokerReference(String brokerReference) {
        this.brokerReference = brokerReference;
    }

    public String getIs_transmitStatus() {
        return is_transmitStatus;
    }

    public void setIs_transmitStatus(String is_transmitStatus) {
        this.is_transmitStatus = is_transmitStatus;
    }

    public double getAgencyCommissionAmount() {
        return agencyCommissionAmount;
    }

    public void setAgencyCommissionAmount(double agencyCommissionAmount) {
        this.agencyCommissionAmount = agencyCommissionAmount;
    }
}

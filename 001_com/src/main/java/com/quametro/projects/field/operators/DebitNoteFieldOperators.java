/*
 * Holds the text values of a note record on top of QueryFieldOperators: references, policy and
 * certificate numbers, agent and branch, insurance-period and transaction dates, transaction
 * attributes, insured and client details, and currency. The constructor sets every field to an
 * empty string. After that, each field changes only through its own setter, and no method reads
 * one field to derive another, so values can be set in any order. Amounts, dates, signs and the
 * prorata value are all kept as caller-supplied text, with no parsing, format or range check.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class DebitNoteFieldOperators extends QueryFieldOperators implements Serializable{

    private String debitCreditNoteNumber;
    private String previousReference;
    /**
     * Current and previous references are separate strings. Setting referenceNumber does not move
     * the old value into previousReference.
     */
    private String referenceNumber;
    private String brokerReference;
    private String policyNumber;
    private String narration;
    private String subsystem;
    /**
     * The amount is held as a String, so "1500.00" and "1500" are different values here, and no
     * arithmetic or rounding happens in this class.
     */
    private  String premiumAmount;
    private String branchCode;
    /**
     * Agent ID, code and name are held separately, and nothing here keeps them describing the same
     * agent.
     */
    private String agentID;
    private String agentCode;
    private String agentName;
    private String scheduleGroup;
    /**
     * Start and end of the insurance period are separate strings, and nothing here requires the
     * start to come before the end.
     */
    private String startOfCurrentInsurancePeriod;
    private String endOfCurrentInsurancePeriod;
    /**
     * Stored as text; whatever it carries is neither parsed nor checked against the period dates.
     */
    private String prorata;
    private String transactionType;
    private String transactionCode;
    private String transactionSource;
    private String transactionLink;
    private String transactionMode;
    /**
     * Transaction, entry and effective dates are three independent strings, with no ordering or
     * format enforced between them.
     */
    private String transactionDate;
    /**
     * A free-text user name; this class makes no link to any logged-in user.
     */
    private String userName;
    /**
     * Kept apart from premiumAmount; this class never applies the sign to the amount.
     */
    private String debitCreditSign;
    private String entryDate;
    private String effectiveDate;
    /**
     * Holds another note's number as plain text; no lookup or check against debitCreditNoteNumber
     * is done here.
     */
    private String linkDebitCreditNumber;
    private String inceptionDate;
    private String certificateNumber;
    private String nameOfInsured;
    /**
     * Under JavaBeans naming, getCDNNumber maps to the property name CDNNumber, because a name
     * whose first two letters are capitals is kept as is.
     */
    private String CDNNumber;
    /**
     * Currency is kept as plain text, with no code-list check, and is independent of
     * premiumAmount.
     */
    private String currency;
    private String clientAddress;
    /**
     * The client's state code is kept as text and is not checked against any list of codes.
     */
    private String clientStateCode;

    /**
     * Empty strings instead of nulls let a new object be read field by field without null checks.
     * A setter called with null brings null back for that one field.
     */
    public DebitNoteFieldOperators(){

        debitCreditNoteNumber = "";
        previousReference = "";
        referenceNumber = "";
        brokerReference = "";
        policyNumber = "";
        narration = "";
        subsystem = "";
        premiumAmount = "";
        branchCode = "";
        agentID = "";
        agentCode = "";
        agentName = "";
        scheduleGroup = "";
        startOfCurrentInsurancePeriod = "";
        endOfCurrentInsurancePeriod = "";
        prorata = "";
        transactionType = "";
        transactionCode = "";
        transactionSource = "";
        transactionLink = "";
        transactionMode = "";
        transactionDate = "";
        userName = "";
        debitCreditSign = "";
        entryDate = "";
        effectiveDate = "";
        linkDebitCreditNumber = "";
        inceptionDate = "";
        certificateNumber = "";
        nameOfInsured = "";
        CDNNumber = "";
        currency = "";
        clientAddress = "";
        clientStateCode = "";
    }

    public String getDebitCreditNoteNumber() {
        return debitCreditNoteNumber;
    }

    /**
     * Stores the argument reference directly, with no trim, format or null check, and every setter
     * below behaves the same.
     */
    public void setDebitCreditNoteNumber(String debitCreditNoteNumber) {
        this.debitCreditNoteNumber = debitCreditNoteNumber;
    }

    public String getPreviousReference() {
        return previousReference;
    }

    public void setPreviousReference(String previousReference) {
        this.previousReference = previousReference;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getBrokerReference() {
        return brokerReference;
    }

    public void setBrokerReference(String brokerReference) {
        this.brokerReference = brokerReference;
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

    public String getSubsystem() {
        return subsystem;
    }

    public void setSubsystem(String subsystem) {
        this.subsystem = subsystem;
    }

    public String getPremiumAmount() {
        return premiumAmount;
    }

    /**
     * Any text is accepted, including non-numeric values or null, which replaces the empty
     * default.
     */
    public void setPremiumAmount(String premiumAmount) {
        this.premiumAmount = premiumAmount;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getAgentID() {
        return agentID;
    }

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getScheduleGroup() {
        return scheduleGroup;
    }

    public void setScheduleGroup(String scheduleGroup) {
        this.scheduleGroup = scheduleGroup;
    }

    public String getStartOfCurrentInsurancePeriod() {
        return startOfCurrentInsurancePeriod;
    }

    public void setStartOfCurrentInsurancePeriod(String startOfCurrentInsurancePeriod) {
        this.startOfCurrentInsurancePeriod = startOfCurrentInsurancePeriod;
    }

    public String getEndOfCurrentInsurancePeriod() {
        return endOfCurrentInsurancePeriod;
    }

    public void setEndOfCurrentInsurancePeriod(String endOfCurrentInsurancePeriod) {
        this.endOfCurrentInsurancePeriod = endOfCurrentInsurancePeriod;
    }

    public String getProrata() {
        return prorata;
    }

    public void setProrata(String prorata) {
        this.prorata = prorata;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getTransactionSource() {
        return transactionSource;
    }

    public void setTransactionSource(String transactionSource) {
        this.transactionSource = transactionSource;
    }

    public String getTransactionLink() {
        return transactionLink;
    }

    public void setTransactionLink(String transactionLink) {
        this.transactionLink = transactionLink;
    }

    public String getTransactionMode() {
        return transactionMode;
    }

    public void setTransactionMode(String transactionMode) {
        this.transactionMode = transactionMode;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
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

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getLinkDebitCreditNumber() {
        return linkDebitCreditNumber;
    }

    public void setLinkDebitCreditNumber(String linkDebitCreditNumber) {
        this.linkDebitCreditNumber = linkDebitCreditNumber;
    }

    public String getInceptionDate() {
        return inceptionDate;
    }

    public void setInceptionDate(String inceptionDate) {
        this.inceptionDate = inceptionDate;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getNameOfInsured() {
        return nameOfInsured;
    }

    public void setNameOfInsured(String nameOfInsured) {
        this.nameOfInsured = nameOfInsured;
    }

    public String getCDNNumber() {
        return CDNNumber;
    }

    public void setCDNNumber(String CDNNumber) {
        this.CDNNumber = CDNNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getClientStateCode() {
        return clientStateCode;
    }

    /**
     * This is the last accessor pair. A new field needs a getter, a setter and an empty-string
     * assignment in the constructor to match the others' default.
     */
    public void setClientStateCode(String clientStateCode) {
        this.clientStateCode = clientStateCode;
    }
}

/*
 * Holds the searchable columns of a payment record as text, each starting as an empty string, so a
 * caller can fill the ones it filters on and hand the object to
 * QueryFieldOperators.buildFieldOperatorList. That method reflects over the getters declared here
 * and turns each one into a named FieldData entry whose value is the string held at build time, so
 * setter calls only change what the next build will capture. No value is parsed or checked, so
 * amounts, dates and codes stay in whatever text form the caller supplies.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

/**
 * Only methods declared in this class are reflected; getFieldOperatorList and setFieldOperatorList
 * belong to the parent, so getDeclaredMethods on this class does not return them and they never
 * become entries.
 */
public class  PaymentFieldOperators extends QueryFieldOperators implements Serializable 
{
    /**
     * All 39 columns are Strings, amounts, dates and the sign flag included, so a value taken from
     * a getter is never a java.util.Date and, if used unchanged as a gate value, skips the Oracle
     * date conversion in QueryGateOperators.createSubquery.
     */
    private String receiptNumber, subsystem, denomination, agentCode, premiumDue, amount, policyNumber, debitCreditSign,
            paymentDate, paymentMode, paymentSource, timeStamp, transmitStatus, is_transmitStatus, ias_transmitStatus, 
            iasTranConfig, debitCreditNumber, payer, narration, address1, address2, staffNumber, branchCode, netIndicator, 
            IAS_autoRef, commissionAmount, payMode, chequeNumber, bankName, bankBranch, chequeDate, tellerDepositSlipNumber, 
            interswitchReferenceNumber, leadwayReferenceNumber, policyHolderName, paymentType, valueDate,
            depositorName, depositorPhone;

    public PaymentFieldOperators() 
    {
        // Every one of the 39 fields gets an empty string, so a list built straight after
        // construction carries empty strings rather than nulls; a later setter call with null
        // replaces that default and the getter then returns null.
        receiptNumber = ""; subsystem = ""; denomination = ""; agentCode = ""; premiumDue = ""; amount = "";
        policyNumber = ""; debitCreditSign = ""; paymentDate = ""; paymentMode = ""; paymentSource = ""; timeStamp = "";
        transmitStatus = ""; is_transmitStatus = ""; ias_transmitStatus = ""; iasTranConfig = ""; debitCreditNumber = "";
        payer = ""; narration = ""; address1 = ""; address2 = ""; staffNumber = ""; branchCode = ""; netIndicator = ""; 
        IAS_autoRef = ""; commissionAmount = ""; payMode = ""; chequeNumber = ""; bankName = ""; bankBranch = ""; chequeDate = ""; 
        tellerDepositSlipNumber = ""; interswitchReferenceNumber = ""; leadwayReferenceNumber = ""; policyHolderName = ""; 
        paymentType = ""; valueDate = ""; depositorName = ""; depositorPhone = "";
    }

    /**
     * buildFieldData drops the get prefix and lowercases the first letter, so this getter becomes
     * the entry named receiptNumber, the same as the field.
     */
    public String getReceiptNumber() 
    {
        return receiptNumber;
    }

    /**
     * Setters take a parameter, so buildFieldData sets neither a name nor a value on the entry it
     * makes for them; only getters carry data into the list.
     */
    public void setReceiptNumber(String receiptNumber) 
    {
        this.receiptNumber = receiptNumber;
    }

    public String getSubsystem() 
    {
        return subsystem;
    }

    public void setSubsystem(String subsystem) 
    {
        this.subsystem = subsystem;
    }

    public String getDenomination() 
    {
        return denomination;
    }

    public void setDenomination(String denomination) 
    {
        this.denomination = denomination;
    }

    public String getAgentCode() 
    {
        return agentCode;
    }

    public void setAgentCode(String agentCode) 
    {
        this.agentCode = agentCode;
    }

    public String getPremiumDue() 
    {
        return premiumDue;
    }

    public void setPremiumDue(String premiumDue) 
    {
        this.premiumDue = premiumDue;
    }

    /**
     * The amount is kept as the caller's text, so a thousands separator or currency sign in it is
     * passed on unchanged.
     */
    public String getAmount() 
    {
        return amount;
    }

    public void setAmount(String amount) 
    {
        this.amount = amount;
    }

    public String getPolicyNumber() 
    {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) 
    {
        this.policyNumber = policyNumber;
    }
    
    /**
     * Any text is accepted; nothing here limits the sign to a debit or credit marker.
     */
    public String getDebitCreditSign() 
    {
        return debitCreditSign;
    }

    public void setDebitCreditSign(String debitCreditSign) 
    {
        this.debitCreditSign = debitCreditSign;
    }

    /**
     * Like chequeDate and valueDate, the payment date is a plain string, so no date format is
     * enforced when it is set.
     */
    public String getPaymentDate() 
    {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) 
    {
        this.paymentDate = paymentDate;
    }

    /**
     * paymentMode and payMode are separate fields with separate entries named paymentMode and
     * payMode; setting one leaves the other as it was.
     */
    public String getPaymentMode() 
    {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) 
    {
        this.paymentMode = paymentMode;
    }

    public String getPaymentSource() 
    {
        return paymentSource;
    }

    public void setPaymentSource(String paymentSource) 
    {
        this.paymentSource = paymentSource;
    }

    public String getTimeStamp() 
    {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) 
    {
        this.timeStamp = timeStamp;
    }

    public String getTransmitStatus() 
    {
        return transmitStatus;
    }

    public void setTransmitStatus(String transmitStatus) 
    {
        this.transmitStatus = transmitStatus;
    }
    
    public String getIs_transmitStatus() 
    {
        return is_transmitStatus;
    }

    public void setIs_transmitStatus(String is_transmitStatus) 
    {
        this.is_transmitStatus = is_transmitStatus;
    }

    /**
     * substring(3) gives Ias_transmitStatus, and lowercasing its first letter yields
     * ias_transmitStatus, matching the field.
     */
    public String getIas_transmitStatus() 
    {
        return ias_transmitStatus;
    }

    public void setIas_transmitStatus(String ias_transmitStatus) 
    {
        this.ias_transmitStatus = ias_transmitStatus;
    }

    /**
     * Derived as IasTranConfig with the first letter lowercased, giving iasTranConfig.
     */
    public String getIasTranConfig() 
    {
        return iasTranConfig;
    }

    public void setIasTranConfig(String iasTranConfig) 
    {
        this.iasTranConfig = iasTranConfig;
    }

    public String getDebitCreditNumber() 
    {
        return debitCreditNumber;
    }

    public void setDebitCreditNumber(String debitCreditNumber) 
    {
        this.debitCreditNumber = debitCreditNumber;
    }

    public String getPayer() 
    {
        return payer;
    }

    public void setPayer(String payer) 
    {
        this.payer = payer;
    }

    public String getNarration() 
    {
        return narration;
    }

    public void setNarration(String narration) 
    {
        this.narration = narration;
    }

    /**
     * Digits are untouched by the name derivation, so this getter yields address1 and the next one
     * address2.
     */
    public String getAddress1() 
    {
        return address1;
    }

    public void setAddress1(String address1) 
    {
        this.address1 = address1;
    }

    public String getAddress2() 
    {
        return address2;
    }

    public void setAddress2(String address2) 
    {
        this.address2 = address2;
    }

    public String getStaffNumber() 
    {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) 
    {
        this.staffNumber = staffNumber;
    }

    public String getBranchCode() 
    {
        return branchCode;
    }

    public void setBranchCode(String branchCode) 
    {
        this.branchCode = branchCode;
    }

    public String getNetIndicator() 
    {
        return netIndicator;
    }

    public void setNetIndicator(String netIndicator) 
    {
        this.netIndicator = netIndicator;
    }

    /**
     * Here the derived name differs from the field: substring(3) gives IAS_autoRef and lowercasing
     * only its first letter yields iAS_autoRef, which is what findFieldOperatorByFieldName must be
     * asked for, since a lookup for IAS_autoRef finds no match.
     */
    public String getIAS_autoRef() 
    {
        return IAS_autoRef;
    }

    public void setIAS_autoRef(String IAS_autoRef) 
    {
        this.IAS_autoRef = IAS_autoRef;
    }

    public String getCommissionAmount() 
    {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) 
    {
        this.commissionAmount = commissionAmount;
    }

    public String getPayMode() 
    {
        return payMode;
    }

    public void setPayMode(String payMode) 
    {
        this.payMode = payMode;
    }

    /**
     * The cheque number is text, so leading zeros such as in 000123 are kept as given.
     */
    public String getChequeNumber() 
    {
        return chequeNumber;
    }

    public void setChequeNumber(String chequeNumber) 
    {
        this.chequeNumber = chequeNumber;
    }

    public String getBankName() 
    {
        return bankName;
    }

    public void setBankName(String bankName) 
    {
        this.bankName = bankName;
    }

    public String getBankBranch() 
    {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) 
    {
        this.bankBranch = bankBranch;
    }

    public String getChequeDate() 
    {
        return chequeDate;
    }

    public void setChequeDate(String chequeDate) 
    {
        this.chequeDate = chequeDate;
    }

    public String getTellerDepositSlipNumber() 
    {
        return tellerDepositSlipNumber;
    }

    public void setTellerDepositSlipNumber(String tellerDepositSlipNumber) 
    {
        this.tellerDepositSlipNumber = tellerDepositSlipNumber;
    }

    public String getInterswitchReferenceNumber() 
    {
        return interswitchReferenceNumber;
    }

    public void setInterswitchReferenceNumber(String interswitchReferenceNumber) 
    {
        this.interswitchReferenceNumber = interswitchReferenceNumber;
    }

    public String getLeadwayReferenceNumber() 
    {
        return leadwayReferenceNumber;
    }

    public void setLeadwayReferenceNumber(String leadwayReferenceNumber) 
    {
        this.leadwayReferenceNumber = leadwayReferenceNumber;
    }

    public String getPolicyHolderName() 
    {
        return policyHolderName;
    }

    public void setPolicyHolderName(String policyHolderName) 
    {
        this.policyHolderName = policyHolderName;
    }

    public String getPaymentType() 
    {
        return paymentType;
    }

    public void setPaymentType(String paymentType) 
    {
        this.paymentType = paymentType;
    }

    public String getValueDate() 
    {
        return valueDate;
    }

    public void setValueDate(String valueDate) 
    {
        this.valueDate = valueDate;
    }

    /**
     * These last two getters yield depositorName and depositorPhone; because getDeclaredMethods
     * returns methods in no set order, their position in the built list is not fixed.
     */
    public String getDepositorName() 
    {
        return depositorName;
    }

    public void setDepositorName(String depositorName) 
    {
        this.depositorName = depositorName;
    }

    public String getDepositorPhone() 
    {
        return depositorPhone;
    }

    public void setDepositorPhone(String depositorPhone) 
    {
        this.depositorPhone = depositorPhone;
    }
}

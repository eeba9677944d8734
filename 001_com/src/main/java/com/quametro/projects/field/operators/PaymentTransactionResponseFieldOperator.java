/*
 * Carries five text columns of a payment transaction response, each defaulting to an empty string,
 * for QueryFieldOperators to reflect into named FieldData entries; the getter names map directly,
 * for example getPayoutStatus to payoutStatus.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class PaymentTransactionResponseFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String accountName, createDate, confirmationStatus, payoutStatus, paymentCode;
    
    public PaymentTransactionResponseFieldOperator()
    {
        // Fields are set in a different order from their declaration, but all five get an empty
        // string, so no getter returns null until a setter stores one.
        paymentCode = "";
        createDate = "";
        confirmationStatus = "";
        accountName = "";
        payoutStatus = "";
    }

    public String getAccountName() 
    {
        return accountName;
    }

    public void setAccountName(String accountName) 
    {
        this.accountName = accountName;
    }

    public String getCreateDate() 
    {
        return createDate;
    }

    public void setCreateDate(String createDate) 
    {
        this.createDate = createDate;
    }

    public String getConfirmationStatus() 
    {
        return confirmationStatus;
    }

    public void setConfirmationStatus(String confirmationStatus) 
    {
        this.confirmationStatus = confirmationStatus;
    }

    public String getPayoutStatus() 
    {
        return payoutStatus;
    }

    public void setPayoutStatus(String payoutStatus) 
    {
        this.payoutStatus = payoutStatus;
    }

    public String getPaymentCode() 
    {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) 
    {
        this.paymentCode = paymentCode;
    }
}

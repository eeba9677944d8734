/*
 * Builds the SQL text for the debit note table as compile-time string constants. One constant
 * holds each column name, and the create statement joins those names with a column type for each.
 * The select, insert, update and delete statements use positional ? placeholders that the caller
 * binds. Every statement names Constants.DEBIT_NOTE_TABLE, so changing that one value retargets
 * all of them.
 */
package com.pelbevo.projects.surro.resources;

public class DebitNoteSQL {
    /**
     * Values meant for the DC_Sign column, which is declared Varchar2(50), so it can hold either
     * one-character sign.
     */
    public static final String DEBIT_SIGN = "-";
    public static final String CREDIT_SIGN = "+";

    /**
     * The Java constant name and the column text can differ: UserName is "PostedBy",
     * DebitCreditSign is "DC_Sign", and CertificateNumber is "certNumber". The SQL always uses the
     * quoted text.
     */
    public static final String DebitCreditNoteNumber = "DebitCreditNoteNumber";
    public static final String BrokerReference = "BrokerReference";
    public static final String PolicyNumber = "PolicyNumber";
    public static final String Narration = "Narration";
    public static final String TransactionType = "TransactionType";
    public static final String Subsystem = "Subsystem";
    public static final String PremiumAmount = "PremiumAmount";
    public static final String BranchCode = "BranchCode";
    public static final String AgentCode = "AgentCode";
    public static final String AgentName = "AgentName";
    public static final String AgentID = "AgentID";
    public static final String ScheduleGroup = "ScheduleGroup";
    public static final String StartDateOfCurrentInsurancePeriod = "Start_Curr_Period";
    public static final String EndDateOfCurrentInsurancePeriod = "End_Curr_Period";
    public static final String DebitCreditSign = "DC_Sign";
    public static final String TransactionCode = "TransactionCode";
    public static final String TransactionSource = "TransactionSource";
    public static final String TransactionLink = "TransactionLink";
    public static final String TransactionMode = "TransactionMode";
    public static final String TransactionDate = "TransactionDate";
    public static final String Prorata = "Prorata";
    public static final String UserName = "PostedBy";
    /**
     * The column text is spelled "RefernceNumber". Changing it renames the column in both the
     * create and the update statements, so the existing table would no longer match.
     */
    public static final String ReferenceNumber = "RefernceNumber";
    public static final String EntryDate = "EntryDate";
    public static final String EffectiveDate = "EffectiveDate";
    public static final String LinkDebitCreditNumber = "LinkDCNumber";
    public static final String PreviousReference = "PreviousRef";
    public static final String PolicyInseptionDate = "PolicyInseptionDate";
    public static final String NameOfInsured = "NameOfInsured";
    public static final String CertificateNumber = "certNumber";
    public static final String PercentDistribution = "PercentDistribution";
    public static final String CDN_Number = "CDN_Number";
    public static final String Currency = "Currency";
    public static final String Address = "Address";
    public static final String CITY_ID = "CITY_ID";
    public static final String LGA_ID = "LGA_ID";
    public static final String STATE_CODE = "STATE_CODE";
    public static final String DeleteFlag = "DeleteFlag";
    public static final String IS_TransmitStatus = "IS_TRANSMIT_STATUS";

    /**
     * Column order here becomes the table's column order, and the insert depends on that order.
     * The text reads "Create Table DebitNoteTable (DebitCreditNoteNumber Varchar2(50),
     * BrokerReference Varchar2(50), ..." and the last column has no trailing comma before the
     * closing parenthesis.
     */
    public static final String DEBIT_NOTE_SQL_CREATE = "Create Table " + Constants.DEBIT_NOTE_TABLE +
    " (" +
            DebitCreditNoteNumber + " Varchar2(50), " +
            BrokerReference + " Varchar2(50), " +
            PolicyNumber + " Varchar2(50), " +
            Narration + " Varchar2(250), " +
            TransactionType + " Varchar2(3), " +
            Subsystem + " Varchar2(50), " +
            PremiumAmount + " Double Precision, " +
            BranchCode + " Varchar2(20), " +
            AgentCode + " Varchar2(11), " +
            AgentName + " Varchar2(50), " +
            AgentID + " Number(12), "+
            ScheduleGroup + " Varchar2(2), " +
            StartDateOfCurrentInsurancePeriod + " Date, " +
            EndDateOfCurrentInsurancePeriod + " Date, " +
            DebitCreditSign + " Varchar2(50), " +
            TransactionCode + " Varchar2(20), " +
            TransactionSource + " Varchar2(10), " +
            TransactionLink + " Number(14), " +
            TransactionMode + " Varchar2(1), " +
            TransactionDate + " Date, " +
            Prorata + " Number(6), " +
            UserName + " Varchar2(20), " +
            ReferenceNumber + " Varchar2(50), " +
            EntryDate + " Date, " +
            EffectiveDate + " Date, " +
            LinkDebitCreditNumber + " Varchar2(50), " +
            PreviousReference + " Varchar2(50), " +
            PolicyInseptionDate + " Date, " +
            NameOfInsured + " Varchar2(100), " +
            CertificateNumber + " Varchar2(20), " +
            PercentDistribution + " Varchar2(1000), " +
            CDN_Number + " Varchar2(15), " +
            Currency + " Varchar2(5), " +
            Address + " Varchar2(150), " +
            CITY_ID + " Number(12), " +
            LGA_ID + " Number(12), " +
            STATE_CODE + " Varchar2(20), " +
            DeleteFlag + " Varchar2(5), " +
            IS_TransmitStatus + " Varchar2(8)" +
    ")";
    public static final String DEBIT_NOTE_SQL_SELECT = "Select * From "+ Constants.DEBIT_NOTE_TABLE;
    /**
     * Each lookup takes a single parameter compared by equality and returns every column in table
     * order.
     */
    public static final String DEBIT_NOTE_SQL_SELECT_BY_DC_NO = "Select * From "+ Constants.DEBIT_NOTE_TABLE + " Where "+DebitCreditNoteNumber + " = ?";
    public static final String DEBIT_NOTE_SQL_SELECT_BY_POLICY_NUMBER = "Select * From "+ Constants.DEBIT_NOTE_TABLE + " Where "+PolicyNumber + " = ?";
    public static final String DEBIT_NOTE_SQL_SELECT_BY_BRANCH_CODE = "Select * From "+ Constants.DEBIT_NOTE_TABLE + " Where "+BranchCode + " = ?";

    /**
     * There is no column list, so values bind purely by position to the table's column order as
     * created. Parameter 1 is DebitCreditNoteNumber, 2 is BrokerReference, and so on, so
     * reordering columns in the create statement changes what every index means.
     */
    public static final String DEBIT_NOTE_SQL_INSERT =
            "Insert Into " + Constants.DEBIT_NOTE_TABLE + " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Placeholders are numbered in Set order, so parameter 1 is BrokerReference, and the note
     * number in the Where clause is bound last. DebitCreditNoteNumber is not in the Set list, so
     * an update keeps a row's note number.
     */
    public static final String DEBIT_NOTE_SQL_UPDATE =
            "Update " + Constants.DEBIT_NOTE_TABLE + " Set " +
                    BrokerReference + " = ?, " +
                    PolicyNumber + " = ?, " +
                    Narration + " = ?, " +
                    TransactionType + " = ?, " +
                    Subsystem + " = ?, " +
                    PremiumAmount + " = ?, " +
                    BranchCode + " = ?, " +
                    AgentCode + " = ?, " +
                    AgentName + " = ?, " +
                    AgentID + " = ?, "+
                    ScheduleGroup + " = ?, " +
                    StartDateOfCurrentInsurancePeriod + " = ?, " +
                    EndDateOfCurrentInsurancePeriod + " = ?, " +
                    DebitCreditSign + " = ?, " +
                    TransactionCode + " = ?, " +
                    TransactionSource + " = ?, " +
                    TransactionSource + " = ?, " +
                    TransactionLink + " = ?, " +
                    TransactionMode + " = ?, " +
                    TransactionDate + " = ?, " +
                    Prorata + " = ?, " +
                    UserName + " = ?, " +
                    ReferenceNumber + " = ?, " +
                    EntryDate + " = ?, " +
                    EffectiveDate + " = ?, " +
                    LinkDebitCreditNumber + " = ?, " +
                    PreviousReference + " = ?, " +
                    PolicyInseptionDate + " = ?, " +
                    NameOfInsured + " = ?, " +
                    CertificateNumber + " = ?, " +
                    PercentDistribution + " = ?, " +
                    CDN_Number + " = ?, " +
                    Currency + " = ?, " +
                    Address + " = ?, " +
                    CITY_ID + " = ?, " +
                    LGA_ID + " = ?, " +
                    STATE_CODE + " = ?, " +
                    DeleteFlag + " = ?" +
                " Where " + DebitCreditNoteNumber + " = ?";
    /**
     * Removes every row whose note number equals the bound value, not just the first match.
     */
    public static final String DEBIT_NOTE_SQL_DELETE =
    	    "Delete From " + Constants.DEBIT_NOTE_TABLE + " Where " + DebitCreditNoteNumber + " = ?";

    /**
     * A private constructor, so the class only serves its static constants and is never
     * instantiated.
     */
    private DebitNoteSQL() {
    }

    /**
     * Prints the create statement so the generated table definition can be checked or run by hand.
     */
    public static void main(String[] arg) {
        System.out.println(DEBIT_NOTE_SQL_CREATE);
    }
}

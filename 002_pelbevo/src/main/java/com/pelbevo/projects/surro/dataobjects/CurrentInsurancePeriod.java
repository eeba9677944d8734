package com.pelbevo.projects.surro.dataobjects;

import java.io.Serializable;

/**
 * The insurance period a debit or credit note falls in. DebitCreditNote creates it empty and
 * nothing reads or sets it yet.
 */
public class CurrentInsurancePeriod implements Serializable {
}

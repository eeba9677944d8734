/*
 * Row bean for table reports: each public string field holds the text of one column, and
 * parameters holds a raw map of extra values. The fields are public so the data source can read
 * them by reflection. getFieldNameList reports the names declared on the runtime class. The
 * constructor sets the strings to empty text, so unset columns read as "" rather than null, with
 * one exception.
 */
package com.pelbevo.bi.das.reports.handlers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableReportObject {
	public String collectStartDate;
	public String	collectEndDate;
	public String	serialNumber;
	public String	receiptNumber;
	public String	productName;
	public String	holderName;
	public String	agentName;
	public String	lacLogo;
	public String	paymentCount;
	public String	totalAmount;
	/**
	 * The constructor does not set this field, so unlike the other strings it starts as null.
	 */
	public String	totalChequeAmount;
	public String	policyNumber;
	public String	entryDate;
	public String	paymentSource;
	public String	templateFileName;
	/**
	 * Raw Map, so keys and values are not type-checked. The constructor gives each instance its
	 * own empty HashMap.
	 */
	public Map parameters;
	
	public TableReportObject(){
		 setCollectStartDate("");
		 setCollectEndDate("");
		 setPolicyNumber("");
		 setSerialNumber("");
		 setReceiptNumber("");
		 setProductName("");
		 setHolderName("");
		 setAgentName("");
		 setLacLogo("");
		 setPaymentCount("");
		 setTotalAmount("");
		 setPolicyNumber("");
		 setEntryDate("");
		 setPaymentSource("");
		 setTemplateFileName("");
		 setParameters(new HashMap());
	 }
	 
	/**
	 * Lists only the fields declared on the runtime class, so on a subclass just the subclass's
	 * own fields appear and not these. The field parameters is included. The order follows
	 * getDeclaredFields, which the platform does not guarantee.
	 */
	public List<String> getFieldNameList() {
		List<String> fieldNameList = new ArrayList<String>();
		Field[] fieldArray = getClass().getDeclaredFields();
		
		for (Field field : fieldArray) {
			fieldNameList.add(field.getName());
		}
		
		return fieldNameList;
	}

	
	public String getCollectStartDate() {
		return collectStartDate;
	}

	public void setCollectStartDate(String collectStartDate) {
		this.collectStartDate = collectStartDate;
	}

	public String getCollectEndDate() {
		return collectEndDate;
	}

	public void setCollectEndDate(String collectEndDate) {
		this.collectEndDate = collectEndDate;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getReceiptNumber() {
		return receiptNumber;
	}

	public void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getLacLogo() {
		return lacLogo;
	}

	public void setLacLogo(String lacLogo) {
		this.lacLogo = lacLogo;
	}

	public String getPaymentCount() {
		return paymentCount;
	}

	public void setPaymentCount(String paymentCount) {
		this.paymentCount = paymentCount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getPolicyNumber() {
		return policyNumber;
	}

	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	public String getPaymentSource() {
		return paymentSource;
	}

	public void setPaymentSource(String paymentSource) {
		this.paymentSource = paymentSource;
	}

	public String getTemplateFileName() {
		return templateFileName;
	}

	public void setTemplateFileName(String templateFileName) {
		this.templateFileName = templateFileName;
	}

	public Map getParameters() {
		return parameters;
	}

	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}
	
	

}

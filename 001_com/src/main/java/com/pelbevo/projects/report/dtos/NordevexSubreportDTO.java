/*
 * Holds one subreport's query settings, field metadata, data rows and both kinds of parameters,
 * and turns them into a NordevexSubreportEntity. The constructor gives every list an empty
 * ArrayList and the data rows a 1x1 array with one null slot, and it leaves sqlStatementType null.
 * During conversion, each field-meta and parameter DTO is converted by its own conversion method,
 * and each data field is copied with cloneEntity. The entity therefore shares no data-field
 * objects with this DTO.
 */
package com.pelbevo.projects.report.dtos;

import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.projects.report.entities.SQLStatementType;
import com.pelbevo.projects.report.entities.NordevexSubreportEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries a subreport's query, field metadata, data records and parameters.
 * getAsNordevexSubreportEntity converts it into an entity.
 */
public class NordevexSubreportDTO implements Serializable {

	private long subreportID;
	private long reportID;
	private String reportTitle;
	private String databaseTableName;
	private String queryExpression;
	/**
	 * Left null by the constructor and copied to the entity as it is, so a converted default
	 * subreport has no statement type.
	 */
	private SQLStatementType sqlStatementType;

	/**
	 * Key of the database entry the subreport is run against.
	 */
	private String tnsEntryKey;
	/**
	 * Approval status id.
	 */
	private int approvalStatusID;
	/**
	 * Approver of this subreport; empty when not set.
	 */
	private String approver = "";
	
	
	/**
	 * The getter returns this live list, so callers can add entries to it directly. Conversion
	 * needs it to be non-null.
	 */
	private List<NordevexSubreportFieldMetaDTO> abstractFieldMetaList;
	/**
	 * Each record is stored as an array of data fields. The number of fields in the record
	 * is the size of the array.
	 */
	private AbstractDataField[][] abstractFieldList;
	/**
	 * Query parameters of the subreport.
	 */
	private List<SubreportQueryParameterDTO> queryParamList;
	/**
	 * Template parameters of the subreport.
	 */
	private List<SubreportTemplateParamDTO> abstractParameterList; 
	
	/**
	 * approvalStatusID is not assigned here and stays 0. The [1][1] array is one row with one null
	 * slot, so a default DTO converts to an entity holding one empty row.
	 */
	public NordevexSubreportDTO() {
		subreportID = 0;
		reportID = 0;
		reportTitle = "";
		databaseTableName = "";
		tnsEntryKey = "";
		queryExpression = "";
		sqlStatementType = null;
		abstractFieldMetaList = new ArrayList<>();
		abstractFieldList = new AbstractDataField[1][1];
		queryParamList = new ArrayList<SubreportQueryParameterDTO>();
	    abstractParameterList = new ArrayList<SubreportTemplateParamDTO>();
	}

		
	/**
	 * Adds into the lists returned by the new entity's getters, so those lists must already exist
	 * on a fresh entity. Order is kept: metadata, rows and parameters appear in the entity in the
	 * same order as here.
	 */
	public NordevexSubreportEntity getAsNordevexSubreportEntity () {
		NordevexSubreportEntity subreport = new NordevexSubreportEntity();
		subreport.setSubreportID(subreportID);
		subreport.setReportID(reportID);
		subreport.setReportTitle(reportTitle);
		subreport.setDatabaseTableName(databaseTableName);
		subreport.setTnsEntryKey(tnsEntryKey);
		subreport.setQueryExpression(queryExpression);
		subreport.setSqlStatementType(sqlStatementType);
		subreport.setApprovalStatusID(approvalStatusID);
		subreport.setApprover(approver);
		
		for (NordevexSubreportFieldMetaDTO metaEntity : abstractFieldMetaList) {
			subreport.getAbstractFieldMetaList().add(metaEntity.getAsNordevexSubreportFieldMetaEntity());
		}
		
		// Rows can have different lengths. Null slots are dropped, so the row [a, null, b] becomes
		// the list [clone of a, clone of b], and b moves from index 2 to index 1.
		for (AbstractDataField[] abstractDataFieldArray : abstractFieldList) {
			List<AbstractDataField> tempList = new ArrayList<>();
			for (AbstractDataField abstractDataField : abstractDataFieldArray) {
				// the default record array holds empty slots
				if (abstractDataField != null) {
					tempList.add(abstractDataField.cloneEntity());
				}
			}
			// Added even when every slot was null, so the entity always has exactly as many rows
			// as this array.
			subreport.getAbstractFieldList().add(tempList);
		}
		
		for (SubreportQueryParameterDTO paramEntity : queryParamList) {
			subreport.getQueryParamList().add(paramEntity.getAsSubreportQueryParameterEntity());
		}
		for (SubreportTemplateParamDTO paramEntity : abstractParameterList) {
			subreport.getAbstractParameterList().add(paramEntity.getAsSubreportTemplateParamEntity());
		}
				
		return subreport;
		
	}
	

	public long getSubreportID() {
		return subreportID;
	}

	public void setSubreportID(long subreportID) {
		this.subreportID = subreportID;
	}

	public long getReportID() {
		return reportID;
	}

	public void setReportID(long reportID) {
		this.reportID = reportID;
	}

	public String getReportTitle() {
		return reportTitle;
	}

	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	public String getDatabaseTableName() {
		return databaseTableName;
	}

	public void setDatabaseTableName(String databaseTableName) {
		this.databaseTableName = databaseTableName;
	}

	public String getQueryExpression() {
		return queryExpression;
	}

	public void setQueryExpression(String queryExpression) {
		this.queryExpression = queryExpression;
	}

	public SQLStatementType getSqlStatementType() {
		return sqlStatementType;
	}

	public void setSqlStatementType(SQLStatementType sqlStatementType) {
		this.sqlStatementType = sqlStatementType;
	}

	public String getTnsEntryKey() {
		return tnsEntryKey;
	}

	public void setTnsEntryKey(String tnsEntryKey) {
		this.tnsEntryKey = tnsEntryKey;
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

	public void setApprover(String approver) {
		this.approver = approver;
	}

	public List<NordevexSubreportFieldMetaDTO> getAbstractFieldMetaList() {
		return abstractFieldMetaList;
	}

	public void setAbstractFieldMetaList(List<NordevexSubreportFieldMetaDTO> abstractFieldMetaList) {
		this.abstractFieldMetaList = abstractFieldMetaList;
	}

	public List<SubreportQueryParameterDTO> getQueryParamList() {
		return queryParamList;
	}

	public void setQueryParamList(List<SubreportQueryParameterDTO> queryParamList) {
		this.queryParamList = queryParamList;
	}

	public List<SubreportTemplateParamDTO> getAbstractParameterList() {
		return abstractParameterList;
	}

	public void setAbstractParameterList(List<SubreportTemplateParamDTO> abstractParameterList) {
		this.abstractParameterList = abstractParameterList;
	}
	

	/**
	 * Returns the array itself, not a copy, so writing into it changes what the next conversion
	 * reads.
	 */
	public AbstractDataField[][] getAbstractFieldList() {
		return abstractFieldList;
	}

	/**
	 * Replaces the whole row array. A null here makes conversion throw a NullPointerException when
	 * the row loop starts.
	 */
	public void setAbstractFieldList(AbstractDataField[][] abstractFieldList) {
		this.abstractFieldList = abstractFieldList;
	}

}

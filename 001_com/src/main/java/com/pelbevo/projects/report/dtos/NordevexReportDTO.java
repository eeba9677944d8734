/*
 * Carries a report definition between layers: scalar settings such as title, template file, query
 * expression and statement type, plus lists of field metadata, query parameters, template
 * parameters and sub-reports, and a two-dimensional grid of data fields. The no-argument
 * constructor gives a fresh instance empty text, zero ids, new empty ArrayLists and a 1x1 grid,
 * which callers then fill through the setters. getAsNordevexReportEntity builds a
 * NordevexReportEntity by copying the scalars and handing each child DTO to its own getAs...Entity
 * method. Getters and setters pass the same list and array objects in and out, so a caller's
 * changes through them show in this object and in every later conversion.
 */
package com.pelbevo.projects.report.dtos;

import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.projects.report.entities.ReportBodyType;
import com.pelbevo.projects.report.entities.SQLStatementType;
import com.pelbevo.projects.report.entities.NordevexReportEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * DATA TRANSFER OBJECT (DTO)
 * Represents Nordevex report
 */
public class NordevexReportDTO implements Serializable
{
	/**
	 * A report definition with its field metadata, parameters and sub-reports.
	 * getAsNordevexReportEntity turns the whole tree into entities in one call.
	 */
	private long 	 reportID;									
	private String 	 reportTitle;
	private String	 templateFileName;
	private String   databaseTableName;				// Name of database table.
	private String   tnsEntryKey;
	private String   queryExpression;
	private SQLStatementType sqlStatementType;
	private ReportBodyType reportBodyType;
	private int mailTemplateID;
	private int exceptionMailTemplateID;
	/**
	 * Transient, like categoryName, so default Java serialization skips both fields. A
	 * deserialized copy holds null here even though the constructor set empty text, and the entity
	 * then receives that null.
	 */
	private transient String departmentName;
	private int departmentID;
	private transient String categoryName;
	private int categoryID;
	private String logoFileUrl;	
	
	private long applicationID;												// aplication id
	
	/**
	 * Neither approval field is set in the constructor, so a new instance has status 0 and a null
	 * approver until the setters run, unlike the other strings, which start as empty text.
	 */
	private int	   approvalStatusID;					// Approval status, whether new, pending approval,etc.						
	private String approver;							// Approver 
	private List<NordevexReportFieldMetaDTO> abstractFieldMetaList; 	
	/**
	 * Row-major grid of fields; the conversion turns each row into a separate list, so rows may
	 * differ in length.
	 */
	private AbstractDataField abstractFieldList[][];// Abstract fields corresponding to rs.

	private List<ReportQueryParameterDTO> queryParamList;
	private List<ReportTemplateParamDTO> abstractParameterList;
	private List<NordevexSubreportDTO> subreportList;
	
	/**
	 * sqlStatementType starts as SELECT_STATEMENT. reportBodyType stays null and is passed to the
	 * entity as null unless a caller sets it.
	 */
	public NordevexReportDTO() 
	{
		this.reportID = 0;									
		this.reportTitle = "";
		this.templateFileName = "";
		this.databaseTableName = "";
		this.tnsEntryKey = "";		
		this.queryExpression = "";
		this.mailTemplateID = 0;
		this.exceptionMailTemplateID = 0;
		this.departmentID = 0;
		this.departmentName = "";
		this.categoryID = 0;		
		this.categoryName = "";
		this.sqlStatementType = SQLStatementType.SELECT_STATEMENT;
		this.logoFileUrl = "";
		this.applicationID = 0;
		this.reportBodyType = null;
		
		this.abstractFieldMetaList = new ArrayList<NordevexReportFieldMetaDTO>(); 	
		// A 1x1 array whose only cell is null, so a filled grid has to be supplied through
		// setAbstractFieldList before getAsNordevexReportEntity runs.
		this.abstractFieldList = new AbstractDataField[1][1];// Abstract fields corresponding to rs
		this.queryParamList = new ArrayList<ReportQueryParameterDTO>();
		this.abstractParameterList = new ArrayList<ReportTemplateParamDTO>();
		this.subreportList = new ArrayList<NordevexSubreportDTO>();			   
	}
	

	/**
	 * Builds a new entity on every call. Scalars and enum values are handed over as they are, and
	 * child DTOs are converted one at a time and appended in list order to the entity's own lists.
	 * Grid cells are cloned rather than shared.
	 */
	public NordevexReportEntity getAsNordevexReportEntity()
	{
		NordevexReportEntity nordevexReportEntity = new NordevexReportEntity();
		nordevexReportEntity.setReportID(this.reportID);									
		nordevexReportEntity.setReportTitle(this.reportTitle);
		nordevexReportEntity.setTemplateFileName(this.templateFileName);
		nordevexReportEntity.setDatabaseTableName(this.databaseTableName);
		nordevexReportEntity.setTnsEntryKey(this.tnsEntryKey);
		nordevexReportEntity.setMailTemplateID(this.mailTemplateID);
		nordevexReportEntity.setExceptionMailTemplateID(this.exceptionMailTemplateID);
		nordevexReportEntity.setDepartmentID(this.departmentID);
		nordevexReportEntity.setDepartmentName(this.departmentName);
		nordevexReportEntity.setCategoryID(this.categoryID);
		nordevexReportEntity.setCategoryName(this.categoryName);
		nordevexReportEntity.setApplicationID(this.applicationID);
		nordevexReportEntity.setQueryExpression(this.queryExpression);
		nordevexReportEntity.setSqlStatementType(this.sqlStatementType);
		nordevexReportEntity.setReportBodyType(this.reportBodyType);
		
		nordevexReportEntity.setLogoFileUrl(this.logoFileUrl);
		// An empty list adds nothing, and the entity's list order follows this list's order.
		for(NordevexReportFieldMetaDTO metaEntity: this.abstractFieldMetaList)// Convert DTOs to entities
		{
			nordevexReportEntity.getAbstractFieldMetaList().add(metaEntity.getAsNordevexReportFieldMetaEntity());
		}
		
		for(ReportQueryParameterDTO paramEntity: this.queryParamList)// Convert DTOs to entities
		{
			nordevexReportEntity.getQueryParamList().add(paramEntity.getAsReportQueryParameterEntity());
		}
		
		for(ReportTemplateParamDTO paramEntity: this.abstractParameterList)// Convert DTOs to entities
		{
			nordevexReportEntity.getAbstractParameterList().add(paramEntity.getAsReportTemplateParamEntity());
		}

		for(NordevexSubreportDTO subreport: this.subreportList)// Convert DTOs to entities
		{
			nordevexReportEntity.getSubreportList().add(subreport.getAsNordevexSubreportEntity());
		}
		
		// For a 2x3 grid this appends two lists of three clones each, in row order; a row of
		// length zero appends an empty list.
		for(AbstractDataField[] abstractRecord: this.abstractFieldList)// Copy each field row as a list of cloned fields
		{
			List<AbstractDataField> entityRecord = new ArrayList<AbstractDataField>();
		
			for(AbstractDataField dataFeild: abstractRecord)
			{
				// cloneEntity is called on every cell, so a null cell stops the conversion with a
				// NullPointerException.
				entityRecord.add(dataFeild.cloneEntity());
			}
			nordevexReportEntity.getAbstractFieldList().add(entityRecord);
		}
		
		// Copied as they are, so a DTO whose approver was never set gives the entity a null
		// approver.
		nordevexReportEntity.setApprovalStatusID(this.approvalStatusID);
		nordevexReportEntity.setApprover(this.approver);
		return nordevexReportEntity;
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



	public String getTemplateFileName() {
		return templateFileName;
	}



	public void setTemplateFileName(String templateFileName) {
		this.templateFileName = templateFileName;
	}



	public String getDatabaseTableName() {
		return databaseTableName;
	}



	public void setDatabaseTableName(String databaseTableName) {
		this.databaseTableName = databaseTableName;
	}



	public String getTnsEntryKey() {
		return tnsEntryKey;
	}



	public void setTnsEntryKey(String tnsEntryKey) {
		this.tnsEntryKey = tnsEntryKey;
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



	public ReportBodyType getReportBodyType() {
		return reportBodyType;
	}



	public void setReportBodyType(ReportBodyType reportBodyType) {
		this.reportBodyType = reportBodyType;
	}



	public int getMailTemplateID() {
		return mailTemplateID;
	}



	public void setMailTemplateID(int mailTemplateID) {
		this.mailTemplateID = mailTemplateID;
	}



	public int getExceptionMailTemplateID() {
		return exceptionMailTemplateID;
	}



	public void setExceptionMailTemplateID(int exceptionMailTemplateID) {
		this.exceptionMailTemplateID = exceptionMailTemplateID;
	}



	public String getDepartmentName() {
		return departmentName;
	}



	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}



	public int getDepartmentID() {
		return departmentID;
	}



	public void setDepartmentID(int departmentID) {
		this.departmentID = departmentID;
	}



	public String getCategoryName() {
		return categoryName;
	}



	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}



	public int getCategoryID() {
		return categoryID;
	}



	public void setCategoryID(int categoryID) {
		this.categoryID = categoryID;
	}



	public String getLogoFileUrl() {
		return logoFileUrl;
	}



	public void setLogoFileUrl(String logoFileUrl) {
		this.logoFileUrl = logoFileUrl;
	}



	public long getApplicationID() {
		return applicationID;
	}



	public void setApplicationID(long applicationID) {
		this.applicationID = applicationID;
	}



	/**
	 * Returns the live list, not a copy, so adding to it changes what the next conversion
	 * produces.
	 */
	public List<NordevexReportFieldMetaDTO> getAbstractFieldMetaList() {
		return abstractFieldMetaList;
	}



	/**
	 * Stores the given list itself. If null is passed, the next conversion throws a
	 * NullPointerException when its for-each loop reaches the list.
	 */
	public void setAbstractFieldMetaList(
			List<NordevexReportFieldMetaDTO> abstractFieldMetaList) {
		this.abstractFieldMetaList = abstractFieldMetaList;
	}



	public List<ReportQueryParameterDTO> getQueryParamList() {
		return queryParamList;
	}



	public void setQueryParamList(List<ReportQueryParameterDTO> queryParamList) {
		this.queryParamList = queryParamList;
	}



	public List<ReportTemplateParamDTO> getAbstractParameterList() {
		return abstractParameterList;
	}



	public void setAbstractParameterList(
			List<ReportTemplateParamDTO> abstractParameterList) {
		this.abstractParameterList = abstractParameterList;
	}



	public List<NordevexSubreportDTO> getSubreportList() {
		return subreportList;
	}



	public void setSubreportList(List<NordevexSubreportDTO> subreportList) {
		this.subreportList = subreportList;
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

	/**
	 * Returns the array itself; the conversion reads it row by row.
	 */
	public AbstractDataField[][] getAbstractFieldList() {
		return abstractFieldList;
	}

	/**
	 * Every row and every cell of the array must be non-null, because the conversion loops over
	 * each row and calls a method on each cell.
	 */
	public void setAbstractFieldList(AbstractDataField[][] abstractFieldList) {
		this.abstractFieldList = abstractFieldList;
	}

}

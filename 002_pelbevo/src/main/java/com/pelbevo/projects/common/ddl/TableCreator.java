/*
 * Command-line entry point that prints create-table DDL for a fixed set of report and setup
 * entities. It registers one instance of each entity with a single ApplicationDataHolder set to
 * the Oracle SQL style. It then asks the holder for the create statements with audit and writes
 * each statement to standard output. Nothing runs against a database; the statements are only
 * printed.
 */
package com.pelbevo.projects.common.ddl;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.dynamo.applicationdata.ApplicationDataHolder;
import com.pelbevo.dynamo.setup.entities.ReportCategoryEntity;
import com.pelbevo.dynamo.setup.entities.ReportDepartmentEntity;
import com.pelbevo.projects.common.sequences.dataobjects.ApplicationPropertyEntity;
import com.pelbevo.projects.report.entities.ReportQueryParameterEntity;
import com.pelbevo.projects.report.entities.ReportScheduleEntity;
import com.pelbevo.projects.report.entities.ReportTemplateParamEntity;
import com.pelbevo.projects.report.entities.ReportTriggerEntity;
import com.pelbevo.projects.report.entities.SubreportQueryParameterEntity;
import com.pelbevo.projects.report.entities.SubreportTemplateParamEntity;
import com.pelbevo.projects.report.entities.NordevexChartEntity;
import com.pelbevo.projects.report.entities.NordevexFunctionEntity;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexVerticalFieldEntity;

public class TableCreator {
	
	public static void main(String[] args){
		ApplicationDataHolder objectHolder = new ApplicationDataHolder();
		// The style is set before any entity is added or any DDL is built, so every statement
		// comes out in that dialect.
		objectHolder.setSqlStyle(SQLStyle.ORACLE_STYLE);
		// Sixteen entity instances are registered, one per table; an entity left out of this list
		// gets no statement in the output.
		objectHolder.addDataObject(new NordevexReportEntity());
		objectHolder.addDataObject(new NordevexReportFieldMetaEntity());
		objectHolder.addDataObject(new ReportQueryParameterEntity());
		objectHolder.addDataObject(new NordevexChartEntity());
		objectHolder.addDataObject(new NordevexVerticalFieldEntity());
		objectHolder.addDataObject(new ReportTemplateParamEntity());
		objectHolder.addDataObject(new ReportTriggerEntity());
		objectHolder.addDataObject(new ReportScheduleEntity());
		objectHolder.addDataObject(new NordevexSubreportEntity());
		objectHolder.addDataObject(new NordevexSubreportFieldMetaEntity());
		objectHolder.addDataObject(new SubreportQueryParameterEntity());
		objectHolder.addDataObject(new SubreportTemplateParamEntity());
		objectHolder.addDataObject(new NordevexFunctionEntity());
		objectHolder.addDataObject(new ReportDepartmentEntity());
		objectHolder.addDataObject(new ReportCategoryEntity());
		objectHolder.addDataObject(new ApplicationPropertyEntity());
		// Each returned statement is printed on its own line, in the order the holder returns
		// them.
		for(String tableCreateSql : objectHolder.constructCreateDDLWithAudit()){
			System.out.println(tableCreateSql);
		}
	}
	
}

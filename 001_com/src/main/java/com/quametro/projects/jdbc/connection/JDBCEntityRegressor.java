/*
 * When the DDL execution switch is on, brings an entity's table in line with its field
 * definitions. It lists the table's existing columns with a DESC or data-dictionary query chosen
 * by SQL style, runs the create statements with audit if no columns come back, and otherwise adds
 * missing columns, then missing foreign keys, then creates the _MAST table if it is absent. Column
 * lookups go through JDBCQuery on a fixed connection name, while the DDL runs through
 * JDBCEAOManager on the caller's connection name and source.
 */
package com.quametro.projects.jdbc.connection;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.dynamo.applicationdata.ApplicationDataHolder;
import com.pelbevo.dynamo.common.entities.DDLExecutionSwitchType;
import com.pelbevo.projects.annotations.processor.DDLProcessor;
import com.pelbevo.projects.web.commons.bean.CommonBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class JDBCEntityRegressor {
	public void performEntityRegression(AbstractEntity entity, String tenantDatabase, String connectionName, ConnectionSource connectionSrc) {
		try {
			if (CommonBean.DDL_EXECUTE_SWITCH == DDLExecutionSwitchType.ON) {
				JDBCQuery query = new JDBCQuery();
				DDLProcessor ddlProcessor = new DDLProcessor();
				
				// Alter the Audit Table First //
				String tableDescStmt = "";
				if (CommonBean.SQL_STYLE == SQLStyle.MYSQL_STYLE) {
					tableDescStmt = "DESC " + ddlProcessor.getTableNameFromEntity(entity);
				} else if (CommonBean.SQL_STYLE == SQLStyle.ORACLE_STYLE) {
					tableDescStmt = "SELECT COLUMN_NAME, DATA_TYPE FROM USER_TAB_COLUMNS WHERE TABLE_NAME = '"
							+ ddlProcessor.getTableNameFromEntity(entity) + "'";
				}

				// The metadata query uses the literal connection name, not connectionName.
				List<JDBCColumn> columnList = query.getFieldMetaDataColumnList("finultimatePU", tableDescStmt, tenantDatabase);

				ApplicationDataHolder objectHolder = new ApplicationDataHolder();
				objectHolder.setSqlStyle(CommonBean.SQL_STYLE);
				objectHolder.addDataObject(entity);
				// No columns back is read as no table: every statement from
				// constructCreateDDLWithAudit runs in order, and the _MAST check further down is
				// skipped.
				if (columnList.size() == 0) {
					for (String tableCreateSql : objectHolder.constructCreateDDLWithAudit()) {
						JDBCEAOManager eaoManager = new JDBCEAOManager();
						System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++ " + tableCreateSql);
						eaoManager.executeDDLStatement(tableCreateSql, tenantDatabase, connectionName, connectionSrc);
					}
				} else {
					List<FieldColumnName> missingFieldList = new ArrayList<FieldColumnName>();
					// Each probe JDBCColumn carries only the column name, so whether contains
					// finds an existing column depends on how JDBCColumn.equals compares.
					for (FieldColumnName fieldColumn : entity.getFieldColumnList()) {
						JDBCColumn column = new JDBCColumn();
						column.setColumnName(fieldColumn.getColumnName());
						if (!columnList.contains(column)) {
							missingFieldList.add(fieldColumn.cloneEntity());
						}
					}
					
					// Nothing is altered when every column exists; subList(0, 1) below needs
					// alterDDLList to return at least one statement, otherwise the
					// IndexOutOfBoundsException ends the method through the generic catch.
					if (missingFieldList.size() > 0) {
						// Only the table's own ALTER (the first of the pair): the _MAST table is
						// created below when absent, never altered.
						for (String tableAlterSql : objectHolder.alterDDLList(missingFieldList).subList(0, 1)) {
							if (tableAlterSql.trim().length() > 0) {
								JDBCEAOManager eaoManager = new JDBCEAOManager();
								System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++ "+ tableAlterSql);
								eaoManager.executeDDLStatement(tableAlterSql, tenantDatabase, connectionName, connectionSrc);
							}
						}
					}
					
					// ++++++++++++ Foreign Key ++++++++++++++++++++++++++++++#
					// Only relation columns without a key yet: the ALTER above keyed the new ones.
					JDBCEAOManager eaoManager = new JDBCEAOManager();
					// The key query runs even when no column was missing, but its result is
					// applied only when one was.
					JDBCQuery keyQuery = new JDBCQuery();
					keyQuery.setParameter("TABLE_NAME", ddlProcessor.getTableNameFromEntity(entity));
					// Columns that already carry a foreign key, read from MySQL's
					// INFORMATION_SCHEMA or Oracle's constraint views with the table name bound as
					// the only parameter.
					List<String> keyedColumnList = keyQuery.getFieldMetaNameList("finultimatePU", CommonBean.SQL_STYLE == SQLStyle.MYSQL_STYLE
							? "SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ? AND REFERENCED_TABLE_NAME IS NOT NULL"
							: "SELECT COLUMN_NAME FROM USER_CONS_COLUMNS WHERE CONSTRAINT_NAME IN (SELECT CONSTRAINT_NAME FROM USER_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'R' AND TABLE_NAME = ?)", tenantDatabase);
					String foreignKeyAlter = ddlProcessor.constructForeignKeyAlter(entity, CommonBean.SQL_STYLE, keyedColumnList);
					// Runs only if columns were added and the builder produced a clause, which
					// gets ALTER TABLE and the table name prefixed here.
					if (missingFieldList.size() > 0 && foreignKeyAlter.trim().length() > 0) {
						eaoManager.executeDDLStatement("ALTER TABLE " + ddlProcessor.getTableNameFromEntity(entity) + " " + foreignKeyAlter, tenantDatabase, connectionName, connectionSrc);
					}
					// ++++++++++++ Foreign Key ++++++++++++++++++++++++++++++#

					if (CommonBean.SQL_STYLE == SQLStyle.MYSQL_STYLE) {
						tableDescStmt = "DESC " + ddlProcessor.getTableNameFromEntity(entity) + "_MAST";
					} else if (CommonBean.SQL_STYLE == SQLStyle.ORACLE_STYLE) {
						tableDescStmt = "SELECT COLUMN_NAME, DATA_TYPE FROM USER_TAB_COLUMNS WHERE TABLE_NAME = '"
								+ ddlProcessor.getTableNameFromEntity(entity)
								+ "_MAST" + "'";
					}

					columnList = query.getFieldMetaDataColumnList("finultimatePU", tableDescStmt, tenantDatabase);

					objectHolder = new ApplicationDataHolder();
					objectHolder.setSqlStyle(CommonBean.SQL_STYLE);
					objectHolder.addDataObject(entity);
					// An absent _MAST table is created from constructCreateDDL, without the audit
					// statements.
					if (columnList.size() == 0) {
						for (String tableMastCreateSql : objectHolder.constructCreateDDL()) {
							eaoManager = new JDBCEAOManager();
							System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++ " + tableMastCreateSql);
							eaoManager.executeDDLStatement(tableMastCreateSql, tenantDatabase, connectionName, connectionSrc);
						}
					}
				}
			}
		} catch (SQLException ex) {
			// Any exception stops the remaining steps; an SQLException prints only its message,
			// others a stack trace, and nothing reaches the caller.
			System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++ SQL Exception: " + ex.getMessage());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}

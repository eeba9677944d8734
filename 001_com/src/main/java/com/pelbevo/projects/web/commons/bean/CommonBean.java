package com.pelbevo.projects.web.commons.bean;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.dynamo.common.entities.DDLExecutionSwitchType;
import com.pelbevo.dynamo.common.entities.MultitenancySwitchType;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;

/**
 * Settings shared by the whole application: the SQL style of generated DDL and date binding,
 * whether a tenant's database and folders are used, and whether entity regression may run DDL.
 */
public class CommonBean {

	/**
	 * The databases served here are MySQL/MariaDB, so its style is the default.
	 */
	public static SQLStyle SQL_STYLE = SQLStyle.MYSQL_STYLE;
	/**
	 * OFF reads pages under config/dunamodules and connects to the database the TNS entry names.
	 */
	public static MultitenancySwitchType MULTITENANCY_SWITCH = MultitenancySwitchType.OFF;
	public static DDLExecutionSwitchType DDL_EXECUTE_SWITCH = DDLExecutionSwitchType.ON;

	/**
	 * Gives the column name of a camel-case name, e.g. "CompanyIdentity" gives "COMPANY_IDENTITY".
	 */
	public static String columnize(String name) {
		return DynamoUtil.delimitCamelPoints(name, "_");
	}
}

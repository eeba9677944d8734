package com.pelbevo.tns.util;

import java.io.File;

/**
 * The TNS config file, relative to the working directory, and the element that names an entry's
 * DBMS. The other element names are the TNS_* constants of the ulticoreparser Constants.
 */
public class Constants {
	public static final String TNS_CONFIG_FILE = "tns_config" + File.separator + "database-tns.xml";
	public static final String TNS_DBMS_NAME_FIELD = "dbms-name";
}

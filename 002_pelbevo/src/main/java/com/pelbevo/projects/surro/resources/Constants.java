/*
 * Shared names for configuration and database lookups: a config folder and the XML properties file
 * inside it, a user table, three TNS name keys, and the debit note table name used by
 * DebitNoteSQL.
 */
package com.pelbevo.projects.surro.resources;

import java.io.File;

public class Constants {
    public static final String PPMGR_SQL_SURRO_FOLDER =
            "PPMGR_SQL_SURRO_Config";
    /**
     * Joined with File.separator, so on a system that uses "/" this is the relative path
     * PPMGR_SQL_SURRO_Config/PPMGR_SQL_SURRO_Props.xml.
     */
    public static final String PPMGR_SQL_SURRO_DATASOURCE_FILE =
            PPMGR_SQL_SURRO_FOLDER+File.separator+"PPMGR_SQL_SURRO_Props.xml";
    public static final String USER_TABLE = "SSO_UserTable";
    public static final String PPMGR_SQL_SURRO_TNS_NAME_KEY= "PPMGR_SQL_SURRO";
    public static final String LFIT_SQL_SURRO_TNS_NAME_KEY= "LFIT_SURRO";
    public static final String PMS_SQL_SURRO_TNS_NAME_KEY= "PCS";
    public static final String DEBIT_NOTE_TABLE = "DebitNoteTable";

}

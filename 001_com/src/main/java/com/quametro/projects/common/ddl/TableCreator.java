package com.quametro.projects.common.ddl;

import java.util.List;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.dynamo.applicationdata.ApplicationDataHolder;

/**
 * Prints each generated create statement on its own line to standard output.
 */
public class TableCreator
{
   public static void main(String [] arg)
   {
       ApplicationDataHolder objectHolder = new ApplicationDataHolder();
       // The style is set first so that the statements are built for MySQL.
       objectHolder.setSqlStyle(SQLStyle.MYSQL_STYLE);
       List<String> tableDef = objectHolder.constructCreateDDLWithAudit();
       for(String tableCreateSql : tableDef)
       {
           System.out.println(tableCreateSql);
       }
   }
}

/*
 * Builds an ApplicationDataHolder, sets its SQL style to MySQL before asking it for statements,
 * then prints each string returned by constructCreateDDLWithAudit on its own line.
 */
package com.quametro.projects.common.ddl;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.dynamo.applicationdata.ApplicationDataHolder;

public class TableCreator
{
   public static void main(String [] arg)
   {
       ApplicationDataHolder objectHolder = new ApplicationDataHolder();
       objectHolder.setSqlStyle(SQLStyle.MYSQL_STYLE);
       for(String tableCreateSql : objectHolder.constructCreateDDLWithAudit())
       {
           System.out.println(tableCreateSql);
       }
   }
}

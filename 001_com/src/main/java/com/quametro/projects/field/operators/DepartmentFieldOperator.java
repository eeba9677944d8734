/*
 * Adds two independent strings, departmentName and divisionID, to QueryFieldOperators. Both start
 * empty, and nothing ties the division ID to the name or checks that it is numeric.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class DepartmentFieldOperator  extends QueryFieldOperators implements Serializable
{
   private String departmentName;
   private String divisionID;

   public DepartmentFieldOperator()
    {
       departmentName = "";
       divisionID = "";
    }

   public String getDepartmentName() {
       return departmentName;
    }

   public void setDepartmentName(String departmentName) {
       this.departmentName = departmentName;
    }

   public String getDivisionID() {
        return divisionID;
   }

   public void setDivisionID(String divisionID) {
        this.divisionID = divisionID;
   }
}

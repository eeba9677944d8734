package com.quametro.projects.jdbc.dao.procedures;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* @category Stored Procedures and functions
* This is a wrapper for a list of OUT and INOUT parameters of a stored procedures or function
*/
public class ProcedureOutput implements Serializable
{
  private String procedureName ;
  private List<SPOutputParameter> parameterList;
  
  /**
  * <B>getParameter</B> <p>
  * This method is used to locate a named parameter in the parameter list
  * @param parameterName Name to fetch as string
  * @return SPOutputParameter
  */
  public SPOutputParameter getParameter(String parameterName)
  {
      SPOutputParameter param = null;
      // Scans in list order and returns the first entry whose name matches exactly, which is
      // case-sensitive. Returns null when nothing matches or the list is empty.
      for (SPOutputParameter outParam : parameterList)
      {
          if (outParam.getParameterName().equals(parameterName) )
          {
              param = outParam;
              break;
          }
      }
      
      return param;
  }
  
  /**
  * <B>equals</B> <p>
  * This method compares the procedure name with that of another ProcedureOutput
  * @param o The other ProcedureOutput
  * @return boolean
  */
  @Override
  public boolean equals(Object o)
  {
      // Equality rests on the procedure name alone. Two outputs with different parameter lists but
      // the same name compare equal.
      return (o instanceof ProcedureOutput && ((ProcedureOutput)o).getProcedureName().equals(getProcedureName()));
  }

  @Override
  public int hashCode()
  {
      return getProcedureName() == null ? 0 : getProcedureName().hashCode();
  }
  
  
  /**
   * <B>getProcedureName</B><br>
   * Accessor method for procedureName
   * @return String
   */
  public String getProcedureName() {
      return procedureName;
  }
  
  /**
   * <B>setProcedureName</B><br>
   * Mutator method for procedureName
   * @param procedureName String to represent the procedureName
   */
  public void setProcedureName(String procedureName) {
      this.procedureName = procedureName;
  }
  
  /**
   * <B>getParameterList</B><br>
   * Accessor method for parameterList
   * @return List<SPOutputParameter>
   */
  public List<SPOutputParameter> getParameterList() {
      return parameterList;
  }
  
  /**
   * <B>setParameterList</B><br>
   * Mutator method for parameterList
   * @param parameterList List<SPOutputParameter> to represent the parameterList
   */
  public void setParameterList(List<SPOutputParameter> parameterList) {
      // The given list is stored as is, so later changes the caller makes to it show up here.
      this.parameterList = parameterList;
  }
  
  /**
   * Starts with an empty name and an empty list, so getParameter can be called before any setter.
   */
  public ProcedureOutput()
  {
      procedureName = "";
      parameterList = new ArrayList();
  }
  
}

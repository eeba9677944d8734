package com.quametro.projects.jdbc.dao.procedures;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* @category Stored Procedures and functions
* This is a wrapper for a stored procedures or function
*/
public class StoredProcedure implements Serializable
{

private String procedureName;
private List<SPParameter> paramList;



/**
* <B>toXMLString</B> <p>
* This method converts the procedure to an xml string
* @return String
*/
public String toXMLString()
  {
      // Parameters are written in list order, each through SPParameter.toXMLString, inside one
      // procedure element.
      String strValue = "<procedure name =\"" +  procedureName + "\">" ;

      for (SPParameter param : paramList)
      {
          strValue += param.toXMLString() ;
      }

      strValue += "</procedure>\n" ;

      return strValue ;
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
   * <B>getParamList</B><br>
   * Accessor method for paramList
   * @return List<SPParameter>
   */
  public List<SPParameter> getParamList() {
      return paramList;
  }

  /**
   * <B>setParamList</B><br>
   * Mutator method for paramList
   * @param paramList List<SPParameter> to represent the paramList
   */
  public void setParamList(List<SPParameter> paramList) {
      this.paramList = paramList;
  }




  /**
   * With the defaults, toXMLString yields an empty procedure element with a blank name.
   */
  public StoredProcedure()
  {
      procedureName = "";
      paramList = new ArrayList();
  }

}

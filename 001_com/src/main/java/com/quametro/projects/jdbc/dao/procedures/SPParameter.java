package com.quametro.projects.jdbc.dao.procedures;

import java.io.Serializable;

/**
* @category Stored Procedures and functions
* This is a wrapper for a parameter of a stored procedures or function
*/
public class SPParameter implements Serializable
{
private long parameterID;
private long procedureID;
private String parameterName;
private Object parameterValue;
private Class parameterType;
private int sqlParameterType;
private ParameterMode parameterMode ;

/**
 * None argument constructor
 */
public SPParameter()
{
    // Defaults are a blank name, no value, no Java type, SQL type code 0 and no mode.
    parameterName = "" ;
    parameterValue = null ;
    parameterType = null ;
    sqlParameterType = 0;
    parameterMode = null ;

}

/**
 * Sets only the Java type. sqlParameterType keeps its default of 0.
 */
public SPParameter(String parameterName, Object parameterValue, Class parameterType, ParameterMode parameterMode){
    this.parameterName = parameterName;
    this.parameterValue = parameterValue;
    this.parameterType = parameterType;
    this.parameterMode = parameterMode ;
}

/**
 * Sets only the SQL type code. parameterType stays null.
 */
public SPParameter(String parameterName, Object parameterValue, int sqlParameterType, ParameterMode parameterMode){
    this.parameterName = parameterName;
    this.parameterValue = parameterValue;
    this.sqlParameterType = sqlParameterType;
    this.parameterMode =parameterMode ;
}


/**
* <B>toXMLString</B> <p>
* This method converts the parameter to an xml string
* @return String
*/
public String toXMLString()
  {
      String strValue = "\t<SPParameter>\n" ;
      // The parameter name becomes the element name, and the value goes in through string
      // concatenation. A null value prints as the text null.
      strValue += "\t\t<" + parameterName + ">" + parameterValue + "</" + parameterName + ">" ;
      strValue += "\t\t<parameterType>" +  parameterType + "</parameterType>" ;
      strValue += "\t\t<sqlParameterType>" +  sqlParameterType + "</sqlParameterType>" ;
      strValue += "\t\t<parameterMode>" +  parameterMode + "</parameterMode>" ;
      strValue += "\t</SPParameter>\n" ;

      return strValue ;
  }

  /**
  * <B>equals</B> <p>
  * This method compares the parameter name with that of another SPParameter
  * @param o The other SPParameter
  * @return boolean
  */
  @Override
  public boolean equals(Object o)
  {
      // Equality is by name only. Value, types and mode are ignored, so a list treats same-named
      // parameters as equal.
      return (o instanceof SPParameter && ((SPParameter)o).getParameterName().equals(getParameterName()));
  }

  @Override
  public int hashCode()
  {
      return getParameterName() == null ? 0 : getParameterName().hashCode();
  }


  /**
   * <B>getParameterValue</B><br>
   * Accessor method for parameterValue
   * @return Object
   */
   public Object getParameterValue() {
       return parameterValue;
   }

   /**
    * <B>setParameterValue</B><br>
    * Mutator method for parameterValue
    * @param parameterValue Object to represent the parameterValue
    */
   public void setParameterValue(Object parameterValue) {
       this.parameterValue = parameterValue;
   }

   /**
    * <B>getParameterType</B><br>
    * Accessor method for parameterType
    * @return Class
    */
   public Class getParameterType() {
       return parameterType;
   }

   /**
    * <B>setParameterType</B><br>
    * Mutator method for parameterType
    * @param parameterType Class to represent the parameterType
    */
   public void setParameterType(Class parameterType) {
       this.parameterType = parameterType;
   }






    /**
   * <B>getParameterMode</B><br>
   * Accessor method for parameterMode
   * @return ParameterMode
   */
  public ParameterMode getParameterMode() {
      return parameterMode;
  }



  /**
   * <B>setParameterMode</B><br>
   * Mutator method for parameterMode
   * @param parameterMode ParameterMode to represent the parameterMode
   */
  public void setParameterMode(ParameterMode parameterMode) {
      this.parameterMode = parameterMode;
  }

    /**
   * <B>getParameterName</B><br>
   * Accessor method for parameterName
   * @return String
   */
   public String getParameterName() {
       return parameterName;
   }

   /**
    * <B>setParameterName</B><br>
    * Mutator method for parameterName
    * @param parameterName String to represent the parameterName
    */
   public void setParameterName(String parameterName) {
       this.parameterName = parameterName;
   }
   
   /**
    * <B>getSqlParameterType</B><br>
    * Accessor method for sqlParameterType
    * @return int
    */
   public int getSqlParameterType() {
       return sqlParameterType;
   }

   /**
    * <B>setSqlParameterType</B><br>
    * Mutator method for sqlParameterType
    * @param sqlParameterType int to represent the sqlParameterType
    */
   public void setSqlParameterType(int sqlParameterType) {
       this.sqlParameterType = sqlParameterType;
   }
}

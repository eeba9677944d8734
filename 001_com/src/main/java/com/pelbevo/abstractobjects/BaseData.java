/*
 * Copies values between an entity object and flat lists of name/value records by reflection, and
 * reads JPA-style and project annotations to decide what is persisted and how. getFieldDataList
 * walks the no-argument getters of the runtime class and its direct superclass, keeps those whose
 * backing field carries a Column annotation, and wraps each value with its column type, sequence
 * key and crypto settings. setFieldDataList goes the other way: for each record it finds the first
 * setter whose name matches and converts the value to the setter's parameter type. The conversion
 * rests on comparing class-name strings with the type constants. Annotation data is read by
 * parsing the text that DDLProcessor.annotationText produces for each annotation.
 */
package com.pelbevo.abstractobjects;

import com.pelrebex.projects.commons.DateUtil;
import com.pelrebex.projects.commons.money.Money;
import com.pelrebex.projects.commons.money.MoneyHandler;
import com.pelbevo.projects.annotations.processor.DDLProcessor;
import com.pelbevo.projects.annotations.types.ObjectElement;
import com.pelbevo.projects.security.entities.CryptographicMethodType;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseData implements Serializable
{
    /**
     * String encodings of booleans, written by getBooleanString when a Boolean value goes into a
     * String setter and read back by getStringAsBoolean.
     */
    public static final String BOOLEAN_TRUE = "T";
    public static final String BOOLEAN_FALSE = "F";
    /**
     * Type names compared against getParameterType output and against value class names with the
     * "class " prefix removed. Classes use getName, giving "java.lang.String", and primitives use
     * toString, giving "double", so both forms match what getParameterType returns.
     */
    public static final String STRING_TYPE = String.class.getName();
    public static final String DOUBLE_PRIMITIVE_TYPE = double.class.toString();
    public static final String FLOAT_PRIMITIVE_TYPE = float.class.toString();
    public static final String DOUBLE_OBJECT_TYPE = Double.class.getName();
    public static final String FLOAT_OBJECT_TYPE = Float.class.getName();
    public static final String BOOLEAN_PRIMITIVE_TYPE = boolean.class.toString();
    public static final String BOOLEAN_OBJECT_TYPE = Boolean.class.getName();
    public static final String INT_TYPE = int.class.toString();
    public static final String INTEGER_OBJECT_TYPE = Integer.class.getName();
    public static final String LONG_TYPE = long.class.toString();
    public static final String LONG_OBJECT_TYPE = Long.class.getName();
    public static final String BIGDECIMAL_TYPE = BigDecimal.class.getName();
    public static final String SQL_DATE_TYPE = java.sql.Date.class.getName();
    public static final String SQL_TIMESTAMP_TYPE = java.sql.Timestamp.class.getName();
    public static final String UTIL_DATE_TYPE = java.util.Date.class.getName();
    public static final String MONEY_TYPE = Money.class.getName();
    public static final String OBJECT_ELEMENT_TYPE = ObjectElement.class.getName();
    
    //No-op by default; to be overridden by subclasses.
    public void encryptFields()
    {
    }
    
    public void decryptFields()
    {
    }
    
    /**
     * Collects the fields declared on the runtime class, then those declared on its direct
     * superclass, including private and static ones. Fields of ancestors further up are not
     * included.
     */
    public List<Field> getFieldList()
    {
        List<Field> fieldList = new ArrayList<Field>();
        
        for(Field field : this.getClass().getDeclaredFields())
        {
            fieldList.add(field);
        }
        
        for(Field field : this.getClass().getSuperclass().getDeclaredFields())
        {
            fieldList.add(field);
        }
        
        
        return fieldList;
    }
    
    
    /**
     * Delegates unchanged to setFieldDataList, so both names fill this object the same way.
     */
    public void setFieldList(List<FieldData> fieldList)
    {
        this.setFieldDataList(fieldList);
    }
    
    /**
     * Builds one FieldData per persistable getter, scanning the runtime class first and then its
     * direct superclass. buildFieldData returns null for every other method, and those are
     * dropped. Within each class the order follows getDeclaredMethods, which the JDK does not
     * specify.
     */
    public List<FieldData> getFieldDataList()
    {
        List<FieldData> fieldList = new ArrayList<FieldData>();
        
        for(Method method : this.getClass().getDeclaredMethods())
        {
            FieldData fieldData = this.buildFieldData(method);
            
            if (fieldData != null)
            {
                fieldList.add(fieldData);
            }
        }
        
        
        for(Method method : this.getClass().getSuperclass().getDeclaredMethods())
        {
            FieldData fieldData = this.buildFieldData(method);
            
            if (fieldData != null)
            {
                fieldList.add(fieldData);
            }
        }
        
        return fieldList;
    }
    
    /**
     * Pairs each Column-annotated field name with its database column name. Only fields declared
     * on the runtime class are scanned, so columns inherited from a superclass are not listed
     * here.
     */
    public List<FieldColumnName> getFieldColumnList()
    {
        List<FieldColumnName> columnNameList = new ArrayList<FieldColumnName>();
        
        for(Field field : this.getClass().getDeclaredFields())
        {
            if (isPersistable(field))
            {
                FieldColumnName columnName = new FieldColumnName();
                columnName.setFieldName(field.getName());
                columnName.setColumnName(this.getDBColumnName(field));

                columnNameList.add(columnName);   
            }
        }
        
        return columnNameList;
    }
    
    /**
     * Takes the column name from the "name" element of a Column annotation. This happens only if
     * no Id annotation was met earlier in declaration order, so for an Id field declared with Id
     * before Column the result stays "". With no Column annotation the result is also "".
     */
    public String getDBColumnName(Field field)
    {
        String columnName = "";
        String annotationString = "";
        Annotation[] annotationArray = field.getDeclaredAnnotations();
        Map<String, String> ddlElementMap = null;
        boolean isPrimaryKey = false;
        
        for(Annotation annotation : annotationArray)
        {
            annotationString = DDLProcessor.annotationText(annotation);
            
            // Matches only the exact text of an element-less Id annotation.
            if (annotationString.equals("@javax.persistence.Id()"))
            {
                isPrimaryKey = true;
            }
            
            if (annotationString.startsWith("@javax.persistence.Column"))
            {
                // DDLProcessor parses the annotation text into an element map. A missing "name"
                // element yields null from the map.
                ddlElementMap = DDLProcessor.getDDLElements(annotationString, "@javax.persistence.Column");
                
                if (!isPrimaryKey)
                {
                    columnName = ddlElementMap.get("name");
                }
            }
        }
        
        return columnName;
    }
    
    /**
     * Returns null unless the method is a "get" or "is" getter with no parameters whose same-named
     * field on the runtime class is Column-annotated. Otherwise it returns a FieldData filled with
     * the name, type, annotation settings and current value.
     */
    private FieldData buildFieldData(Method method)
    {
        FieldData fieldData = null;
        Object dataValue = null;
        
        if ((method.getName().startsWith("get") || method.getName().startsWith("is")) && method.getParameterTypes().length == 0 && isPersistable(method))
        {
            fieldData = new FieldData();

            if (method.getName().startsWith("get"))
            {
                // Strips "get" and lower-cases the first letter, so getFirstName gives
                // "firstName".
                fieldData.setFieldName(BaseData.getFieldNameStartingWithALowerCaseLetter(method.getName().substring(3)));
                
                //Set SequenceKey Name
                String sequencyKey = this.getAnnotationValue(method, "@com.pelbevo.projects.annotations.types.SequenceKey", "name");
                // An empty string means the field has a SequenceKey annotation with no name
                // element, or no such annotation at all. A null means the backing field could not
                // be resolved.
                fieldData.setSequenceKeyName(sequencyKey);
                
                //If Field is Meant for Encryption
                String cryptoAlgorithm = this.getAnnotationValue(method, "@com.pelbevo.projects.annotations.types.EncryptKey", "algorithm");
                // Any non-blank algorithm marks the field encryptable. The crypto type is then
                // chosen by matching the trimmed text. An algorithm that matches no branch leaves
                // the type unset while encryptable stays true.
                if (cryptoAlgorithm != null && cryptoAlgorithm.trim().length() > 0)
                {
                    fieldData.setEncryptable(true);
                    
                    // The first six checks compare against the constant's toString, while PBKDF2
                    // and NONE compare against name(). A constant whose toString differs from its
                    // name is matched only by its toString text.
                    if (cryptoAlgorithm.trim().equals(CryptographicMethodType.MD5.toString()))
                    {
                        fieldData.setCryptoMethodType(CryptographicMethodType.MD5);
                    }
                    
                    else if (cryptoAlgorithm.trim().equals(CryptographicMethodType.SALTED_MD5.toString()))
                    {
                        fieldData.setCryptoMethodType(CryptographicMethodType.SALTED_MD5);
                    }
                    
                    else if (cryptoAlgorithm.trim().equals(CryptographicMethodType.SHA_1.toString()))
                    {
                        fieldData.setCryptoMethodType(CryptographicMethodType.SHA_1);
                    }
                    
                    else if (cryptoAlgorithm.trim().equals(CryptographicMethodType.SHA_256.toString()))
                    {
                        fieldData.setCryptoMethodType(CryptographicMethodType.SHA_256);
                    }
                    
                    else if (cryptoAlgorithm.trim().equals(CryptographicMethodType.SHA_384.toString()))
                    {
                        fieldData.setCryptoMethodType(CryptographicMethodType.SHA_384);
                    }
                    
                    else if (cryptoAlgorithm.trim().equals(CryptographicMethodType.SHA_512.toString()))
                    {
                        fieldData.setCryptoMethodType(CryptographicMethodType.SHA_512);
                    }
                    
                    else if (cryptoAlgorithm.trim().equals(CryptographicMethodType.PBKDF2.name()))
                    {
                        fieldData.setCryptoMethodType(CryptographicMethodType.PBKDF2);
                    }
                    
                    else if (cryptoAlgorithm.trim().equals(CryptographicMethodType.NONE.name()))
                    {
                        fieldData.setCryptoMethodType(CryptographicMethodType.NONE);
                    }
                }
                
                
                // The data type is the columnDefinition element of the Column annotation, or ""
                // when that element is absent.
                fieldData.setDataType(this.getColumnTypeName(method, "columnDefinition"));
            }
            else
            if (method.getName().startsWith("is"))
            {
                // Strips "is", so isActive gives "active". Such getters are always typed as the
                // primitive boolean, whatever their annotations say.
                fieldData.setFieldName(BaseData.getFieldNameStartingWithALowerCaseLetter(method.getName().substring(2)));
                fieldData.setDataType(BaseData.BOOLEAN_PRIMITIVE_TYPE);

            }

            try
            {
                // Reads the current value by calling the getter on this object. A null value
                // leaves the FieldData value unset.
                dataValue = method.invoke(this);
                if (dataValue != null)
                {
                    if (dataValue.getClass().isEnum())
                    {
                        // Enum values are stored as their ordinal, so the second constant is
                        // stored as 1. setValueByMethodInvoke skips setters taking an enum
                        // parameter, so such values are not written back by setFieldDataList.
                        fieldData.setFieldValue(((Enum)dataValue).ordinal());
                    }
                    else
                    {
                        fieldData.setFieldValue(dataValue);
                    }
                }
            }
            catch(Exception ex)
            {
                // A failing getter is printed, and the FieldData is still returned without a
                // value.
                ex.printStackTrace();
            }
        }
        
        return fieldData;
    }
    
    public static String getFieldNameStartingWithALowerCaseLetter(String fieldName)
    {
        // Replaces the first occurrence of the first character, which is the character at index 0,
        // with its lower-case form. For example, "Amount" gives "amount". The input must be
        // non-empty, or charAt(0) throws.
        fieldName = fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(fieldName.charAt(0)).toLowerCase());
        
        return fieldName;
    }
    
    public static String getFieldNameStartingWithAnUpperCaseLetter(String fieldName)
    {
        // Upper-case counterpart: "amount" gives "Amount". An empty input throws from charAt(0).
        fieldName = fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(fieldName.charAt(0)).toUpperCase());
        
        return fieldName;
    }
    
    /**
     * Fills this object from the records. For each record it tries the runtime class's declared
     * methods, then its direct superclass's, and stops at the first setter that accepts the value.
     */
    public void setFieldDataList(List<FieldData> fieldList)
    {
        boolean foundField = false;
        
        for(FieldData field : fieldList)
        {
            try
            {
                // Reset per record so a match for the previous record does not skip the superclass
                // search.
                foundField = false;
                
                for(Method method : this.getClass().getDeclaredMethods())
                {
                    foundField = this.setValueByMethodInvoke(method, field);
                    
                    if (foundField)
                    {
                        break;
                    }
                }

                // The superclass is searched only when no declared method of the runtime class
                // took the value.
                if (!foundField)
                {
                    for(Method method : this.getClass().getSuperclass().getDeclaredMethods())
                    {
                        foundField = this.setValueByMethodInvoke(method, field);
                        
                        if (foundField)
                        {
                            break;
                        }
                    }
                }
            }
            catch(Exception ex)
            {
                // An exception from a setter or conversion is printed and only that record is
                // abandoned. The loop continues with the next record, and remaining methods are
                // not tried for the failed one.
                ex.printStackTrace();
            }

        }
    }
    
    /**
     * Public entry point that applies one record through one specific method. It uses the same
     * matching and conversion as setFieldDataList and returns whether that method was used.
     */
    public boolean putValueInCapsule(Method method, FieldData field) throws Exception
    {
        return setValueByMethodInvoke(method, field);
    }
    
    //Invokes the matching setter, converting the field value to the setter's parameter type where needed
    private boolean setValueByMethodInvoke(Method method, FieldData field) throws Exception
    {
        boolean foundField = false;

        // Only setters whose first parameter is not an enum are considered. The "set" prefix test
        // runs first, so the parameter array is read only for names starting with "set".
        if (method.getName().startsWith("set") && !method.getParameterTypes()[0].isEnum())
        {
            // Names match case-insensitively after "set", so record "firstname" matches
            // setFirstName. A null value never matches, and the search then continues to other
            // methods.
            if (method.getName().substring(3).equalsIgnoreCase(field.getFieldName()) && field.getFieldValue() != null)
            {
                // Conversion chain: the value's class name, with the "class " prefix cut by
                // substring(6), is paired with the setter's parameter type. The first matching
                // pair decides the conversion, and unmatched pairs fall through to passing the
                // value as is. Here a Boolean true going into a String setter becomes "T".
                if ((field.getFieldValue().getClass().toString().substring(6).equals(BOOLEAN_OBJECT_TYPE) || field.getFieldValue().getClass().toString().equals(BOOLEAN_PRIMITIVE_TYPE)) && BaseData.getParameterType(method).equals(BaseData.STRING_TYPE))
                {
                    method.invoke(this, this.getBooleanString(Boolean.parseBoolean(field.getFieldValue().toString())));
                }
                
                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BaseData.STRING_TYPE) && (BaseData.getParameterType(method).equals(BaseData.BOOLEAN_OBJECT_TYPE) || BaseData.getParameterType(method).equals(BaseData.BOOLEAN_PRIMITIVE_TYPE)))
                    {
                        // A String going into a boolean setter becomes true only for exactly "T".
                        // "t", "true" and any other text give false.
                        method.invoke(this, this.getStringAsBoolean(field.getFieldValue().toString()));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BaseData.UTIL_DATE_TYPE) && BaseData.getParameterType(method).equals(BaseData.SQL_DATE_TYPE))
                    {
                        // DateUtil converts between java.util.Date and java.sql.Date here and in
                        // the other date branches.
                        method.invoke(this, DateUtil.toSQLDate((java.util.Date)field.getFieldValue()));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BaseData.SQL_DATE_TYPE) && BaseData.getParameterType(method).equals(BaseData.UTIL_DATE_TYPE))
                    {
                        method.invoke(this, DateUtil.toUtilDate((java.sql.Date)field.getFieldValue()));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BaseData.SQL_TIMESTAMP_TYPE) && BaseData.getParameterType(method).equals(BaseData.SQL_DATE_TYPE))
                    {
                        // Timestamp to sql Date keeps the epoch milliseconds. The value is
                        // rewrapped, not truncated to midnight, by this code.
                        method.invoke(this, new Date(((java.sql.Timestamp)field.getFieldValue()).getTime()));
                    }

                else
                    if ((field.getFieldValue().getClass().toString().substring(6).equals(BaseData.SQL_DATE_TYPE)) && BaseData.getParameterType(method).equals(BaseData.SQL_TIMESTAMP_TYPE))
                    {
                        // sql Date to Timestamp also carries the same epoch milliseconds across.
                        method.invoke(this, new Timestamp(((java.sql.Date)field.getFieldValue()).getTime()));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BaseData.UTIL_DATE_TYPE) && BaseData.getParameterType(method).equals(BaseData.SQL_TIMESTAMP_TYPE))
                    {
                        method.invoke(this, DateUtil.toSQLTimestamp((java.util.Date)field.getFieldValue()));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BaseData.SQL_TIMESTAMP_TYPE) && BaseData.getParameterType(method).equals(BaseData.UTIL_DATE_TYPE))
                    {
                        method.invoke(this, DateUtil.toUtilDate((java.sql.Timestamp)field.getFieldValue()));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(MONEY_TYPE) && BaseData.getParameterType(method).equals(BIGDECIMAL_TYPE))
                    {
                        Money money = (Money)field.getFieldValue();

                        // Money to BigDecimal passes only the amount. The formatted text and words
                        // are dropped.
                        method.invoke(this, money.getAmount());
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BIGDECIMAL_TYPE) && BaseData.getParameterType(method).equals(MONEY_TYPE))
                    {
                        // BigDecimal to Money builds a new Money. Its formatted amount and amount
                        // in words are derived through a MoneyHandler set to currency "NGN",
                        // whatever the source value.
                        Money money = new Money();
                        MoneyHandler moneyHandler = new MoneyHandler();
                        moneyHandler.setCurrency("NGN");

                        money.setAmount((BigDecimal)field.getFieldValue());
                        // Formatting goes through doubleValue, so the formatted text and words
                        // follow the double form of the amount, not the exact BigDecimal.
                        money.setFormattedAmount(moneyHandler.getMoneyDigitsInStandardForm(money.getAmount().doubleValue()));
                        money.setAmountInWords(moneyHandler.convertToWords(money.getAmount().doubleValue()));

                        method.invoke(this, money);
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BIGDECIMAL_TYPE) && BaseData.getParameterType(method).equals(BaseData.DOUBLE_PRIMITIVE_TYPE))
                    {
                        BigDecimal bigDecimal = (BigDecimal)field.getFieldValue();
                        method.invoke(this, bigDecimal.doubleValue());
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BaseData.DOUBLE_PRIMITIVE_TYPE) && BaseData.getParameterType(method).equals(BIGDECIMAL_TYPE))
                    {
                        Double doubleObj = Double.parseDouble(field.getFieldValue().toString());
                        // BigDecimal.valueOf(double) uses the double's canonical string, so 0.1
                        // becomes 0.1 and not the long binary expansion.
                        method.invoke(this, BigDecimal.valueOf(doubleObj));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BIGDECIMAL_TYPE) && BaseData.getParameterType(method).equals(BaseData.DOUBLE_OBJECT_TYPE))
                    {
                        BigDecimal bigDecimal = (BigDecimal)field.getFieldValue();
                        method.invoke(this, bigDecimal.doubleValue());
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BaseData.DOUBLE_OBJECT_TYPE) && BaseData.getParameterType(method).equals(BIGDECIMAL_TYPE))
                    {
                        Double doubleObj = (Double)field.getFieldValue();
                        method.invoke(this, BigDecimal.valueOf(doubleObj.doubleValue()));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BIGDECIMAL_TYPE) && BaseData.getParameterType(method).equals(BaseData.FLOAT_PRIMITIVE_TYPE))
                    {
                        BigDecimal bigDecimal = (BigDecimal)field.getFieldValue();
                        method.invoke(this, bigDecimal.floatValue());
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BaseData.FLOAT_PRIMITIVE_TYPE) && BaseData.getParameterType(method).equals(BIGDECIMAL_TYPE))
                    {
                        Float floatObj = Float.parseFloat(field.getFieldValue().toString());
                        // valueOf takes a double, so the float widens first: 0.1f becomes roughly
                        // 0.10000000149011612, not 0.1.
                        method.invoke(this, BigDecimal.valueOf(floatObj));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BIGDECIMAL_TYPE) && BaseData.getParameterType(method).equals(BaseData.FLOAT_OBJECT_TYPE))
                    {
                        BigDecimal bigDecimal = (BigDecimal)field.getFieldValue();
                        method.invoke(this, bigDecimal.floatValue());
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BaseData.FLOAT_OBJECT_TYPE) && BaseData.getParameterType(method).equals(BIGDECIMAL_TYPE))
                    {
                        Float floatObj = Float.parseFloat(field.getFieldValue().toString());
                        method.invoke(this, BigDecimal.valueOf(floatObj));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BIGDECIMAL_TYPE) && (BaseData.getParameterType(method).equals(BaseData.LONG_TYPE) || BaseData.getParameterType(method).equals(BaseData.LONG_OBJECT_TYPE)))
                    {
                        BigDecimal bigDecimal = (BigDecimal)field.getFieldValue();
                        // longValue drops the fraction toward zero, so 12.7 becomes 12 and -12.7
                        // becomes -12.
                        method.invoke(this, bigDecimal.longValue());
                    }

                else
                    if ((field.getFieldValue().getClass().toString().substring(6).equals(BaseData.LONG_TYPE) || field.getFieldValue().getClass().toString().substring(6).equals(BaseData.LONG_OBJECT_TYPE)) && BaseData.getParameterType(method).equals(BIGDECIMAL_TYPE))
                    {
                        Long longVal = (Long)field.getFieldValue();
                        method.invoke(this, BigDecimal.valueOf(longVal.longValue()));
                    }

                else
                    if (field.getFieldValue().getClass().toString().substring(6).equals(BIGDECIMAL_TYPE) && (BaseData.getParameterType(method).equals(BaseData.INT_TYPE) || BaseData.getParameterType(method).equals(BaseData.INTEGER_OBJECT_TYPE)))
                    {
                        BigDecimal bigDecimal = (BigDecimal)field.getFieldValue();
                        // The long is narrowed to int, so values outside int range wrap.
                        // 3000000000 becomes -1294967296.
                        method.invoke(this, (int)bigDecimal.longValue());
                    }

                else
                    if ((field.getFieldValue().getClass().toString().substring(6).equals(BaseData.INT_TYPE) || field.getFieldValue().getClass().toString().substring(6).equals(BaseData.INTEGER_OBJECT_TYPE)) && BaseData.getParameterType(method).equals(BIGDECIMAL_TYPE))
                    {
                        Integer intVal = (Integer)field.getFieldValue();
                        method.invoke(this, BigDecimal.valueOf(intVal.intValue()));
                    }

                else
                    if ((field.getFieldValue().getClass().toString().substring(6).equals(BaseData.LONG_TYPE) || field.getFieldValue().getClass().toString().substring(6).equals(BaseData.LONG_OBJECT_TYPE)) && (BaseData.getParameterType(method).equals(BaseData.INT_TYPE) || BaseData.getParameterType(method).equals(BaseData.INTEGER_OBJECT_TYPE)))
                    {
                        // Long to int parses the text and narrows, with the same wrapping as the
                        // BigDecimal branch.
                        method.invoke(this, (int)Long.parseLong(field.getFieldValue().toString()));
                    }

                else
                    method.invoke(this, field.getFieldValue());

                // Set only after a setter ran without throwing. An exception skips it and leaves
                // the method through its throws clause.
                foundField = true;
            }
        }
        
        return foundField;
    }
    
    /**
     * Returns the first parameter's type name. "class java.math.BigDecimal" loses its
     * six-character "class " prefix, while primitives such as "int" are already bare. The method
     * needs at least one parameter.
     */
    public static String getParameterType(Method method)
    {
        String type = "";
        
        if (method.getParameterTypes()[0].toString().startsWith("class"))
        {
            type = method.getParameterTypes()[0].toString().substring(6);
        }
        else
        {
            type = method.getParameterTypes()[0].toString();
        }
        
        return type;
    }
    
    /**
     * Lists every persistable getter value as "<name> ::= value" lines under the class name. Money
     * shows its formatted amount and null prints as "null". A failure formatting one entry is
     * printed and that entry is left out.
     */
    @Override
    public String toString()
    {
        List<FieldData> fieldList = this.getFieldDataList();
        String fieldStr = "[[" + this.getClass().getName() + "]] ::==>>\n";
        
        for(FieldData field : fieldList)
        {
            try
            {
                if (field != null)
                {
                    if (field.getFieldValue() == null)
                    {
                        fieldStr += "<" + field.getFieldName() + "> ::= " + field.getFieldValue() + "\n";
                    }
                    else
                    {
                        if (field.getFieldValue() instanceof com.pelrebex.projects.commons.money.Money)
                        {
                            fieldStr += "<" + field.getFieldName() + "> ::= " + ((com.pelrebex.projects.commons.money.Money)field.getFieldValue()).getFormattedAmount() + "\n";
                        }
                        else
                        {
                            fieldStr += "<" + field.getFieldName() + "> ::= " + field.getFieldValue().toString() + "\n";
                        }
                    }
                }
                else 
                {
                    fieldStr += "<null" + "> ::= " + "null" + "\n";
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        
        return fieldStr;
    }
    
    /**
     * When several fields are flagged as identifiers, the last one scanned wins. setAccessible is
     * called so private fields can be read, and a read that still fails is printed and skipped.
     */
    public Object getIdentifierValue()
    {
        Object idValue = null;
        
        
        for(Field field : this.getClass().getDeclaredFields())
        {
            if (isObjectIdentifier(field))
            {
                try
                {
                    field.setAccessible(true);
                    idValue = field.get(this);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        
        return idValue;
    }
    
    public boolean isObjectIdentifier(Field field)
    {
        boolean isIdentifier = false;
        
        if (field != null)
        {
            Annotation[] annotationArray = field.getDeclaredAnnotations();
            
            if (annotationArray != null && annotationArray.length > 0)
            {
                String annotationString = "";

                for(Annotation annotation : annotationArray)
                {
                    annotationString = DDLProcessor.annotationText(annotation);

                    if (annotationString.startsWith("@" + OBJECT_ELEMENT_TYPE))
                    {
                        // Cuts the "@Type(" prefix and the closing ")" so only the comma-separated
                        // element list remains.
                        annotationString = annotationString.substring((new String("@" + OBJECT_ELEMENT_TYPE + "(")).length(), annotationString.length() - 1);

                        String[] valuePair = annotationString.split(", ");
                        String[] elementParts = valuePair[1].split("=");
                        // substring(0, length) keeps the whole string, so elementVal is the full
                        // text after the first "=".
                        String elementVal = elementParts[1].substring(0, elementParts[1].length());

                        isIdentifier = Boolean.parseBoolean(elementVal);
                    }

                }
            }
        }
        
        return isIdentifier;
    }
    
    /**
     * Reads the element at index 2 of the ObjectElement annotation on the getter's field and
     * parses it as a boolean. An unresolved field gives null, which parseBoolean treats as false.
     */
    public boolean isEncryptable(Method method)
    {
        return Boolean.parseBoolean(this.getAnnotationValue(method, 2));
    }
    
    /**
     * A getter is persistable only when getFieldFromMethod finds its field on the runtime class
     * and that field carries any annotation whose text starts with the Column prefix.
     */
    public boolean isPersistable(Method method)
    {
        boolean persistable = false;
        Field field = this.getFieldFromMethod(method);
        String annotationString = "";
        
        if (field != null)
        {
            Annotation[] annotationArray = field.getDeclaredAnnotations();
            
            for(Annotation annotation : annotationArray)
            {
                annotationString = DDLProcessor.annotationText(annotation);

                if (annotationString.startsWith("@javax.persistence.Column"))
                {
                    persistable = true;
                }

            }
        }
        
        return persistable;
    }
    
    /**
     * Same Column-prefix test applied directly to a field. A null field is not persistable.
     */
    public boolean isPersistable(Field field)
    {
        boolean persistable = false;
        String annotationString = "";
        
        if (field != null)
        {
            Annotation[] annotationArray = field.getDeclaredAnnotations();
            
            for(Annotation annotation : annotationArray)
            {
                annotationString = DDLProcessor.annotationText(annotation);

                if (annotationString.startsWith("@javax.persistence.Column"))
                {
                    persistable = true;
                }

            }
        }
        
        return persistable;
    }
    
    /**
     * Derives the field name from a getter by dropping "get" or "is" and lower-casing the first
     * letter, then looks it up only among fields declared on the runtime class. Any failure, such
     * as no such field or a bare "get" name, yields null.
     */
    public Field getFieldFromMethod(Method method)
    {
        Field field = null;
        String fieldName = "";
        
        if (method.getName().startsWith("get") || method.getName().startsWith("is"))
        {
            try
            {
                if (method.getName().startsWith("get"))
                {
                    fieldName = method.getName().substring(3);
                    fieldName = fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(Character.toLowerCase(fieldName.charAt(0))));

                    field = this.getClass().getDeclaredField(fieldName);
                }
                else
                {
                    fieldName = method.getName().substring(2);
                    fieldName = fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(Character.toLowerCase(fieldName.charAt(0))));

                    field = this.getClass().getDeclaredField(fieldName);   
                }
            }
            catch(Exception ex){}
        }
        
        return field;
    }
    
    /**
     * Builds the setter name from a getter, so getName or isName becomes setName. It then requires
     * a setter declared on the runtime class with exactly the given parameter type, and returns
     * null when there is none.
     */
    public Method getSetterMethod(Method getterMethod, Class<?> classType)
    {
        Method setterMethod = null;
        String methodName = "";
        
        if (getterMethod.getName().startsWith("get") || getterMethod.getName().startsWith("is"))
        {
            try
            {
                if (getterMethod.getName().startsWith("get"))
                {
                    methodName = "set" + getterMethod.getName().substring(3);
                }
                else
                {
                    methodName = "set" + getterMethod.getName().substring(2);
                }
                
                setterMethod = this.getClass().getDeclaredMethod(methodName, classType);
            }
            catch(Exception ex){}
        }
        
        return setterMethod;
    }
    
    /**
     * Returns the value of the element at elementPos in the ObjectElement annotation text of the
     * field, or of the getter's field. For example, position 0 of "(a=x, b=y)" gives "x". The
     * result is null for an unresolved field and "" when no ObjectElement annotation is present.
     */
    public String getAnnotationValue(Object object, int elementPos)
    {
        String annotationString = "";
        Field field = null;
        String annotationValue = "";
        
        if (object instanceof Method)
        {
            field = this.getFieldFromMethod((Method)object);
        }
        else
        {
           field = (Field)object;
        }
        

        if (field != null)
        {
            Annotation[] annotationArray = field.getDeclaredAnnotations();

            if (annotationArray != null && annotationArray.length > 0)
            {
                for(Annotation annotation : annotationArray)
                {
                    annotationString = DDLProcessor.annotationText(annotation);

                    if (annotationString.startsWith("@" + OBJECT_ELEMENT_TYPE))
                    {
                        annotationString = annotationString.substring((new String("@" + OBJECT_ELEMENT_TYPE + "(")).length(), annotationString.length() - 1);

                        String[] valuePair = annotationString.split(", ");
                        // Assumes at least elementPos+1 comma-separated elements. Fewer make the
                        // array index throw, and this method has no catch for that.
                        String[] elementParts = valuePair[elementPos].split("=");
                        annotationValue = elementParts[1].substring(0, elementParts[1].length());
                    }

                }
            }
        }
        else
        {
            annotationValue = null;
        }
        
        return annotationValue;
    }
    
    /**
     * Returns the named element of the field's Column annotation, matching the element name
     * case-insensitively and stopping at the first match. The result is "" when the element is
     * absent and null for an unresolved field.
     */
    public String getColumnTypeName(Object object, String attributeName)
    {
        String annotationString = "";
        Field field = null;
        String annotationValue = "";
        
        if (object instanceof Method)
        {
            field = this.getFieldFromMethod((Method)object);
        }
        else
        {
           field = (Field)object;
        }
        

        if (field != null)
        {
            Annotation[] annotationArray = field.getDeclaredAnnotations();

            if (annotationArray != null && annotationArray.length > 0)
            {
                for(Annotation annotation : annotationArray)
                {
                    // The found value is returned only when the next annotation is reached. If
                    // Column is the last annotation, the value is returned after the loop instead.
                    if (annotationValue.trim().length() > 0)
                    {
                        return annotationValue;
                    }
                    
                    annotationString = DDLProcessor.annotationText(annotation);

                    if (annotationString.startsWith("@javax.persistence.Column"))
                    {
                        annotationString = annotationString.substring((new String("@javax.persistence.Column(")).length(), annotationString.length() - 1);

                        String[] valuePair = annotationString.split(", ");

                        for(String value : valuePair)
                        {
                            String[] elementParts = value.split("=");

                            if (elementParts[0].equalsIgnoreCase(attributeName))
                            {
                                // Only the text up to a second "=" is kept, because split cuts at
                                // every "=". A value containing "=" would be shortened.
                                annotationValue = elementParts[1].substring(0, elementParts[1].length());
                                break;
                            }
                        }
                    }
                }
            }
        }
        else
        {
            annotationValue = null;
        }
        
        return annotationValue;
    }
    
    /**
     * Generic form of getColumnTypeName. The annotation is picked by a prefix match on its text,
     * so a name that is a prefix of another annotation's name also matches that one.
     * buildFieldData uses it for SequenceKey names and EncryptKey algorithms.
     */
    public String getAnnotationValue(Object object, String annotationName, String attributeName)
    {
        String annotationString = "";
        Field field = null;
        String annotationValue = "";
        
        if (object instanceof Method)
        {
            field = this.getFieldFromMethod((Method)object);
        }
        else
        {
           field = (Field)object;
        }
        

        if (field != null)
        {
            Annotation[] annotationArray = field.getDeclaredAnnotations();

            if (annotationArray != null && annotationArray.length > 0)
            {
                for(Annotation annotation : annotationArray)
                {
                    if (annotationValue.trim().length() > 0)
                    {
                        return annotationValue;
                    }
                    
                    annotationString = DDLProcessor.annotationText(annotation);

                    if (annotationString.startsWith(annotationName))
                    {
                        // Assumes the text continues with "(" right after annotationName and ends
                        // with ")". Both are cut away before the elements are split on ", ".
                        annotationString = annotationString.substring((new String(annotationName + "(")).length(), annotationString.length() - 1);

                        String[] valuePair = annotationString.split(", ");

                        for(String value : valuePair)
                        {
                            String[] elementParts = value.split("=");

                            if (elementParts[0].equalsIgnoreCase(attributeName))
                            {
                                annotationValue = elementParts[1].substring(0, elementParts[1].length());
                                break;
                            }
                        }
                    }
                }
            }
        }
        else
        {
            annotationValue = null;
        }
        
        return annotationValue;
    }
    
    /**
     * Maps true to "T" and false to "F", the form written into String setters that receive a
     * Boolean.
     */
    public String getBooleanString(boolean boolVal)
    {
        String boolStr = BaseData.BOOLEAN_FALSE;
        
        if (boolVal)
        {
            boolStr = BaseData.BOOLEAN_TRUE;
        }
        
        return boolStr;
    }
    
    /**
     * Only exactly "T" is true, case-sensitive, and every other string is false. A null argument
     * throws.
     */
    public boolean getStringAsBoolean(String boolStr)
    {
        boolean boolVal = false;
        
        if (boolStr.equals(BaseData.BOOLEAN_TRUE))
        {
            boolVal = true;
        }
        
        return boolVal;
    }
}

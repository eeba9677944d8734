/*
 * Evaluates the built-in and user-defined functions of an expression language. The code expects a
 * caller to first ask getFunctionArgumentSize how many arguments a name takes, then push the
 * argument values onto the instance's parameter stack, then call processCall with the name;
 * processCall pops those values and returns the result. Built-in names are matched by string in
 * one if/else chain, and any other name registered in the shared function map has its
 * FunctionBuilder run with the popped values. The table functions read rows from a static
 * DynamoDispatchTable, which must be set before they run. The function map, the dispatch table and
 * the predefined-function flag are static and shared by every caller.
 */
package com.pelbevo.projects.ulticoreparser.beans;

import com.pelrebex.projects.commons.DateUtil;
import com.pelrebex.projects.commons.money.Money;
import com.pelrebex.projects.util.exception.DateFormatException;
import com.pelbevo.projects.dynamo.payload.DDTSurrogate;
import com.pelbevo.projects.dynamo.payload.DispatchTableData;
import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.dataobjects.FunctionBuilder;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParameterStack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionCallProcessor {

	/**
	 * Shared registry of callable functions keyed by name; getFunctionArgumentSize returns -1 for
	 * names not in it, and processCall falls back to a FunctionBuilder only for keys found here.
	 */
	private static Map<String, FunctionBuilder> functionMap;
	/**
	 * Holds the arguments for the next processCall; every branch pops its own arguments from here,
	 * so values must be pushed before the call.
	 */
	private ParameterStack parameterStack = new ParameterStack();
	/**
	 * Source of table rows for getTableValue, toMoneyDigitFormat, toMoneyWordsFormat, sum and
	 * sumInMoneyFormat; those throw a NullPointerException if this is still null when they run.
	 */
	private static DynamoDispatchTable dynamoDispatchTable;
	
	/**
	 * Result flag of the latest getFunctionArgumentSize call; that call resets it to false first,
	 * so isPredefinedFunction must be read right after it.
	 */
	private static boolean predefinedFunction;
	
	private static FunctionCallProcessor instance;
	
	/**
	 * Private so that instances come only from getInstance; each construction re-puts the reserved
	 * functions, replacing any map entries with those names.
	 */
	private FunctionCallProcessor(){
		initializeWithReservedFunctions();
	}
	
	/**
	 * Creates the single instance on first use and returns the same object afterwards, so its
	 * parameter stack is shared by all callers.
	 */
	public static FunctionCallProcessor getInstance(){
		if(instance == null){
			instance = new FunctionCallProcessor();
		}
		return instance;
	}
	
	/**
	 * Registers each built-in name with an argument count; the names with count 0 (average,
	 * variance, stanDev) take however many values are on the stack. Entries under the same names
	 * are overwritten, and other entries stay.
	 */
	public static void initializeWithReservedFunctions(){

		if(functionMap == null){
			functionMap = new HashMap<String, FunctionBuilder>();
		}
		functionMap.put("sin", new FunctionBuilder("sin", 1));
		functionMap.put("cos", new FunctionBuilder("cos", 1));
		functionMap.put("tan", new FunctionBuilder("tan", 1));
		functionMap.put("cot", new FunctionBuilder("cot", 1));
		functionMap.put("sec", new FunctionBuilder("sec", 1));
		functionMap.put("cosec", new FunctionBuilder("cosec", 1));
		functionMap.put("power", new FunctionBuilder("power", 2));
		functionMap.put("sqrt", new FunctionBuilder("sqrt", 1));
		functionMap.put("abs", new FunctionBuilder("abs", 1));
		functionMap.put("intDiv", new FunctionBuilder("intDiv", 2));
		functionMap.put("ln", new FunctionBuilder("ln", 1));
		functionMap.put("log", new FunctionBuilder("log", 1));

		functionMap.put("percent", new FunctionBuilder("percent", 2));
		functionMap.put("toMoneyDigitFormat", new FunctionBuilder("toMoneyDigitFormat", 2));
		functionMap.put("toMoneyWordsFormat", new FunctionBuilder("toMoneyWordsFormat", 2));
		functionMap.put("getTableValue", new FunctionBuilder("getTableValue", 2));

		functionMap.put("asMoneyDigit", new FunctionBuilder("asMoneyDigit", 1));
		functionMap.put("asMoneyWords", new FunctionBuilder("asMoneyWords", 1));
		functionMap.put("age", new FunctionBuilder("age", 1));
		functionMap.put("endOfPeriod", new FunctionBuilder("endOfPeriod", 2));
		functionMap.put("endOfPeriodWithoutWeekends", new FunctionBuilder("endOfPeriodWithoutWeekends", 2));
		functionMap.put("period", new FunctionBuilder("period", 2));
		functionMap.put("sum", new FunctionBuilder("sum", 2));
		functionMap.put("sumInMoneyFormat", new FunctionBuilder("sumInMoneyFormat", 2));
		functionMap.put("average", new FunctionBuilder("average", 0));
		functionMap.put("variance", new FunctionBuilder("variance", 0));
		functionMap.put("stanDev", new FunctionBuilder("stanDev", 0));

		functionMap.put("strcat", new FunctionBuilder("strcat", 2));
		functionMap.put("toString", new FunctionBuilder("toString", 1));
		functionMap.put("equals", new FunctionBuilder("equals", 2));
		functionMap.put("upper", new FunctionBuilder("upper", 1));
		functionMap.put("lower", new FunctionBuilder("lower", 1));
		functionMap.put("contains", new FunctionBuilder("contains", 2));
	}
	
	/**
	 * Returns -1 for an unknown name. For a known one, a non-empty comma-separated argument string
	 * wins: it is split into a fresh argument list, so "a,b" gives 2. Otherwise the stored
	 * argument count is used, and the predefined flag is set when the function has a blank
	 * definition; a count of 0 returns 0.
	 */
	public static int getFunctionArgumentSize(String funcName){
		int argListSize = -1;
		setPredefinedFunction(false);
		FunctionBuilder funcSign = functionMap.get(funcName);
		if(funcSign != null){
			argListSize = 0;			
			// String.split drops trailing empty pieces, so "a,b," also counts 2.
			if(funcSign.getSerialArgList() != null && funcSign.getSerialArgList().length() > 0){
				funcSign.setArgumentList(new ArrayList<String>());
				String[] argArray = funcSign.getSerialArgList().split(",");
				for(String argStr : argArray){
					funcSign.getArgumentList().add(argStr);
				}
				argListSize = funcSign.getArgumentList().size();
			}
			else if(funcSign.getArgumentListSize() > 0){
				argListSize = funcSign.getArgumentListSize();
				if(funcSign.getFunctionDefinition().trim().equals("")){
					setPredefinedFunction(true);
				}
			}
		}
		return argListSize;
	}
	
	/**
	 * Dispatches on the exact, case-sensitive name, and a name that matches nothing returns null.
	 * Each built-in branch pops its arguments last one first, so the caller pushes them in call
	 * order. Numeric arguments go through toString and Double.parseDouble, so a non-numeric value
	 * raises NumberFormatException.
	 */
	public Object processCall(String functionName){
		Object returnValue = null;

		if(functionName.equals("sin")){
			Object param = parameterStack.pop();
			// Trigonometric branches take degrees: sin(30) becomes 30*PI/180 ≈ 0.5236 radians and
			// returns 0.5.
			returnValue = Math.sin(Double.parseDouble(param.toString())*Math.PI/180);
		}
		else if(functionName.equals("cos")){
			Object param = parameterStack.pop();
			returnValue = Math.cos(Double.parseDouble(param.toString())*Math.PI/180);
		}
		else if(functionName.equals("tan")){
			Object param = parameterStack.pop();
			returnValue = Math.tan(Double.parseDouble(param.toString())*Math.PI/180);
		}
		else if(functionName.equals("cot")){
			Object param = parameterStack.pop();
			// Reciprocal functions divide 1 by a double, so where the base function is 0, as in
			// cot(0), the result is Infinity rather than an exception.
			returnValue = 1/Math.tan(Double.parseDouble(param.toString())*Math.PI/180);
		}
		else if(functionName.equals("sec")){
			Object param = parameterStack.pop();
			returnValue = 1/Math.cos(Double.parseDouble(param.toString())*Math.PI/180);
		}
		else if(functionName.equals("cosec")){
			Object param = parameterStack.pop();
			returnValue = 1/Math.sin(Double.parseDouble(param.toString())*Math.PI/180);
		}
		else if(functionName.equals("power")){
			// The top of the stack is the exponent: pushing 2 then 3 computes 2^3 = 8.
			Object param2 = parameterStack.pop();
			Object param1 = parameterStack.pop();
			returnValue = Math.pow(Double.parseDouble(param1.toString()), Double.parseDouble(param2.toString()));
		}
		else if(functionName.equals("sqrt")){
			Object param = parameterStack.pop();
			returnValue = Math.sqrt(Double.parseDouble(param.toString()));
		}
		else if(functionName.equals("abs")){
			Object param = parameterStack.pop();
			returnValue = Math.abs(Double.parseDouble(param.toString()));
		}
		else if(functionName.equals("intDiv")){
			Object param2 = parameterStack.pop();
			Object param1 = parameterStack.pop();
			// The double quotient is cast to int, truncating toward zero: 7 and 2 give 3, and -7
			// and 2 give -3.
			returnValue = (int)(Double.parseDouble(param1.toString()) / Double.parseDouble(param2.toString()));
		}
		else if(functionName.equals("ln")){
			Object param = parameterStack.pop();
			returnValue = Math.log(Double.parseDouble(param.toString()));
		}
		else if(functionName.equals("log")){
			Object param = parameterStack.pop();
			returnValue = Math.log10(Double.parseDouble(param.toString()));
		}
		else if(functionName.equals("percent")){
			// The percent is the top value and the principal is the one below it.
			Object percent = parameterStack.pop();
			Object principal = parameterStack.pop();
			returnValue = computePercent(
					Double.parseDouble(principal.toString()), 
					Double.parseDouble(percent.toString()));
		}

		else if(functionName.equals("asMoneyDigit")){
			Object amount = parameterStack.pop();
			returnValue = Money.valueOf(Double.parseDouble(amount.toString())).getFormattedAmount();			
		}

		else if(functionName.equals("asMoneyWords")){
			Object amount = parameterStack.pop();
			returnValue = Money.valueOf(Double.parseDouble(amount.toString())).getAmountInWords();			
		}

		else if(functionName.equals("toMoneyDigitFormat")){
			// These delegate to methods that pop a field name and then a table name themselves.
			returnValue = toMoneyDigitFormat();			
		}

		else if(functionName.equals("toMoneyWordsFormat")){
			returnValue = toMoneyWordsFormat();			
		}

		else if(functionName.equals("getTableValue")){
			returnValue = getValue();
		}

		else if(functionName.equals("age")){
			Object dateParam = parameterStack.pop();
			// On a date format error the stack trace is printed and null is returned.
			try {
				// Age is measured from the given date to the current date string from DateUtil.
				returnValue = DateUtil.getAge(dateParam.toString(),DateUtil.getCurrentDateStr());
			} catch (DateFormatException ex) {
				ex.printStackTrace();
			}
		}
		else if(functionName.equals("endOfPeriod")){
			// The day count is on top of the stack and must parse as an int; the start date lies
			// beneath it.
			Object numberOfDays = parameterStack.pop();
			Object dateParam = parameterStack.pop();
			returnValue = DateUtil.getEndOfPeriod(
					dateParam.toString(),Integer.parseInt(numberOfDays.toString()));
		}
		else if(functionName.equals("endOfPeriodWithoutWeekends")){
			Object numberOfDays = parameterStack.pop();
			Object dateParam = parameterStack.pop();
			returnValue = DateUtil.getEndOfPeriodWithoutWeekends(
					dateParam.toString(),Integer.parseInt(numberOfDays.toString()));
		}
		else if(functionName.equals("period")){
			Object dateParam2 = parameterStack.pop();
			Object dateParam1 = parameterStack.pop();
			try {
				// Reuses the age computation between two dates, with the earlier-pushed date as
				// the first argument; a format error again yields null.
				returnValue = DateUtil.getAge(dateParam1.toString(),dateParam2.toString());
			} catch (DateFormatException ex) {
				ex.printStackTrace();
			}
		}
		else if(functionName.equals("sum")){			
			returnValue = computeSum();
		}

		else if(functionName.equals("sumInMoneyFormat")){			
			returnValue = computeSumInMoneyFormat();
		}

		else if(functionName.equals("average")){			
			returnValue = computeAverage();
		}

		else if(functionName.equals("variance")){			
			returnValue = computeVariance();
		}
		else if(functionName.equals("stanDev")){			
			// Standard deviation is the square root of the population variance computed below.
			returnValue = Math.sqrt(computeVariance());
		}

		else if(functionName.equals("strcat")){
			Object stringParam2 = parameterStack.pop();
			Object stringParam1 = parameterStack.pop();
			returnValue = stringParam1.toString() + stringParam2.toString();
		}
		else if(functionName.equals("equals")){
			Object stringParam2 = parameterStack.pop();
			Object stringParam1 = parameterStack.pop();
			// Compares string forms, so an Integer 1 and the string "1" are equal; the result is a
			// Boolean.
			returnValue = stringParam1.toString().equals(stringParam2.toString());
		}
		else if(functionName.equals("toString")){
			Object stringParam = parameterStack.pop();
			returnValue = stringParam.toString();
		}
		else if(functionName.equals("upper")){
			Object stringParam1 = parameterStack.pop();
			returnValue = stringParam1.toString().toUpperCase();
		}
		else if(functionName.equals("lower")){
			Object stringParam1 = parameterStack.pop();
			returnValue = stringParam1.toString().toLowerCase();
		}
		else if(functionName.equals("contains")){
			Object stringParam2 = parameterStack.pop();
			Object stringParam1 = parameterStack.pop();
			returnValue = stringParam1.toString().contains(stringParam2.toString());
		}
		else if(functionMap.containsKey(functionName)){
			FunctionBuilder builder = functionMap.get(functionName);
			builder.setActualParamList(new ArrayList<Object>());
			Object param = null;
			boolean eos = false;
			while(!eos){
				param = parameterStack.pop();
				if(param != null){
					builder.getActualParamList().add(0, param);
				}
				else{
					eos = true;
				}
			}
			// values left under a null (a missing argument) would go to the next call
			parameterStack.initialize();
			// The builder runs its statement block with those actual parameters, and getResult
			// then supplies the value.
			builder.executeStatementBlock();
			returnValue = builder.getResult();
		}
		return returnValue;
	}

	/**
	 * Pops the field name, then the table name, and reads that field from the current row of the
	 * shared dispatch table.
	 */
	public String getValue(){
		String returnValue = "";
		String fieldName = parameterStack.pop().toString();
		String tableName = parameterStack.pop().toString();
		returnValue = getValue(tableName, fieldName, getDynamoDispatchTable());
		return returnValue;
	}

	private String getValue(String tableName, String tableField,
			DynamoDispatchTable report){

		String value = "";
		// The current row comes from the report parameter tableRowIndex; unboxing throws a
		// NullPointerException if it is absent.
		int rowIndex = (Integer)report.getParameters().get("tableRowIndex");
		String reckey = (String)report.getParameters().get("tableRecordKey");
		Object tableData = null;
		// A non-blank tableRecordKey overrides the table name as the lookup key. Otherwise the
		// table name is used if it maps to one of the two table types, and anything else leaves
		// the result empty.
		if(reckey != null && !reckey.trim().equals("")){
			tableData = (DDTSurrogate) report.getParameters().get(reckey);			
		}
		else if(report.getParameters().get(tableName) instanceof DDTSurrogate){
			tableData = (DDTSurrogate) report.getParameters().get(tableName);
		}
		else if(report.getParameters().get(tableName) instanceof DispatchTableData){
			tableData = (DispatchTableData) report.getParameters().get(tableName);
		}
		if(tableData instanceof DDTSurrogate){
			((DDTSurrogate) tableData).setIndex(rowIndex - 1);
			// The cursor is placed one before rowIndex so that this next() moves onto it; rowIndex
			// 3, for example, sets index 2. If next() reports no row, the result stays empty.
			boolean hasMoreRows = ((DDTSurrogate) tableData).next();
			if(hasMoreRows){
				Object fieldValue = ((DDTSurrogate) tableData).getFieldValue(tableField);
				if(fieldValue != null){
					value = fieldValue.toString();
				}
			}
		}
		else if(tableData instanceof DispatchTableData){
			// DispatchTableData is addressed by field name and rowIndex directly, without a
			// cursor.
			DispatchTableData fieldData = ((DispatchTableData)tableData).getTableFieldData(tableField, rowIndex);
			if(fieldData.getFieldValue() != null){
				value = fieldData.getFieldValue().toString();
			}
		}
		return value;
	}

	/**
	 * Pops the field name, then the table name, and returns the current row's value in words.
	 */
	public String toMoneyWordsFormat(){
		String returnValue = "";
		String fieldName = parameterStack.pop().toString();
		String tableName = parameterStack.pop().toString();
		returnValue = toMoneyWordsFormat(tableName, fieldName, getDynamoDispatchTable());
		return returnValue;
	}

	private String toMoneyWordsFormat(String tableName, String tableField,
			DynamoDispatchTable report){

		String wordsFormat = "";
		int rowIndex = (Integer)report.getParameters().get("tableRowIndex");
		// Unlike the digit form, this ignores tableRecordKey and expects the table name to map to
		// a DDTSurrogate. Another type raises ClassCastException, and a missing key leads to a
		// NullPointerException on setIndex.
		DDTSurrogate tableData = (DDTSurrogate) report.getParameters().get(tableName);
		tableData.setIndex(rowIndex - 1);
		boolean hasMoreRows = tableData.next();
		if(hasMoreRows){
			Object fieldValue = tableData.getFieldValue(tableField);
			if(fieldValue != null){
				wordsFormat = 
						Money.valueOf(Double.parseDouble(fieldValue.toString())).getAmountInWords();
			}
		}
		return wordsFormat;
	}

	/**
	 * Pops the field name, then the table name, and formats the current row's value as a money
	 * amount.
	 */
	public String toMoneyDigitFormat(){
		String returnValue = "";
		String fieldName = parameterStack.pop().toString();
		String tableName = parameterStack.pop().toString();
		returnValue = toMoneyDigitFormat(tableName, fieldName, getDynamoDispatchTable());
		return returnValue;
	}

	private String toMoneyDigitFormat(String tableName, String tableField,
			DynamoDispatchTable report){

		String digitFormat = "";
		int rowIndex = (Integer)report.getParameters().get("tableRowIndex");
		String reckey = (String)report.getParameters().get("tableRecordKey");
		Object tableData = null;
		if(reckey != null && !reckey.trim().equals("")){
			tableData = (DDTSurrogate) report.getParameters().get(reckey);			
		}
		else if(report.getParameters().get(tableName) instanceof DDTSurrogate){
			tableData = (DDTSurrogate) report.getParameters().get(tableName);
		}
		else if(report.getParameters().get(tableName) instanceof DispatchTableData){
			tableData = (DispatchTableData) report.getParameters().get(tableName);
		}
		Object fieldValue = null;
		if(tableData instanceof DDTSurrogate){
			((DDTSurrogate) tableData).setIndex(rowIndex - 1);
			boolean hasMoreRows = ((DDTSurrogate) tableData).next();
			if(hasMoreRows){
				fieldValue = ((DDTSurrogate) tableData).getFieldValue(tableField);
			}
		}
		else if(tableData instanceof DispatchTableData){
			DispatchTableData fieldData = ((DispatchTableData)tableData).getTableFieldData(tableField, rowIndex);
			fieldValue = fieldData.getFieldValue();
		}
		// When formatting returns a blank string the raw field text is kept. A null or unresolved
		// field formats zero instead, falling back to "0.0".
		if(fieldValue != null){
			digitFormat = 
					Money.valueOf(Double.parseDouble(fieldValue.toString())).getFormattedAmount();
			if(digitFormat.trim().equals("")){
				digitFormat = fieldValue.toString();
			}
		}
		else{
			digitFormat = 
					Money.valueOf(0.0).getFormattedAmount();
			if(digitFormat.trim().equals("")){
				digitFormat = String.valueOf(0.0);
			}
		}
		return digitFormat;
	}

	/**
	 * Pops the field name, then the table name, and totals that field over every row of the table.
	 */
	public double computeSum(){
		double returnValue = 0;
		String fieldName = parameterStack.pop().toString();
		String tableName = parameterStack.pop().toString();
		returnValue = computeSum(tableName, fieldName, getDynamoDispatchTable());
		return returnValue;
	}

	public String computeSumInMoneyFormat(){
		double returnValue = 0;
		String fieldName = parameterStack.pop().toString();
		String tableName = parameterStack.pop().toString();
		returnValue = computeSum(tableName, fieldName, getDynamoDispatchTable());
		// BigDecimal.valueOf uses the double's shortest decimal string, so a sum of 10.5 is
		// formatted from exactly 10.5.
		return Money.valueOf(BigDecimal.valueOf(returnValue)).getFormattedAmount();
	}

	/**
	 * Unlike the single-row lookups, the sum reads no tableRowIndex; it resolves the table the
	 * same way and covers all rows. Null values are skipped, and a table that resolves to neither
	 * type sums to 0.
	 */
	private double computeSum(String tableName, String tableField,
			DynamoDispatchTable report){

		double sum = 0;
		String reckey = (String)report.getParameters().get("tableRecordKey");
		Object tableData = null;
		if(reckey != null && !reckey.trim().equals("")){
			tableData = (DDTSurrogate) report.getParameters().get(reckey);			
		}
		else if(report.getParameters().get(tableName) instanceof DDTSurrogate){
			tableData = (DDTSurrogate) report.getParameters().get(tableName);
		}
		else if(report.getParameters().get(tableName) instanceof DispatchTableData){
			tableData = (DispatchTableData) report.getParameters().get(tableName);
		}
		if(tableData instanceof DDTSurrogate){
			if(tableData != null){
				((DDTSurrogate) tableData).setIndex(-1);
				// Index -1 puts the cursor before the first row, so the first next() reaches it
				// and the loop visits each row once.
				boolean hasMoreRows = ((DDTSurrogate) tableData).next();
				while(hasMoreRows){
					Object fieldValue = ((DDTSurrogate) tableData).getFieldValue(tableField);
					if(fieldValue != null){
						sum = sum + Double.parseDouble(fieldValue.toString());
					}
					hasMoreRows = ((DDTSurrogate) tableData).next();
				}
			}
		}
		else if(tableData instanceof DispatchTableData){
			List<DispatchTableData> fieldList = ((DispatchTableData)tableData).getTableFieldDataList(tableField);
			for(DispatchTableData field : fieldList){
				if(field != null){
					sum = sum + Double.parseDouble(field.getFieldValue().toString());
				}
			}
		}
		return sum;
	}

	/**
	 * Pops values until a null and returns their mean: 2, 4, 6 give 12 / 3 = 4. With no values the
	 * division is 0/0 and the result is NaN.
	 */
	public double computeAverage(){
		double returnValue = 0;
		List<Double> listOfValues = new ArrayList<Double>();
		double sumOfSqrs = 0;
		double sumOfValues = 0;
		Object value = parameterStack.pop();

		while(value != null){
			sumOfValues = sumOfValues + Double.parseDouble(value.toString());
			listOfValues.add(Double.parseDouble(value.toString()));
			value = parameterStack.pop();
		}
		double average = sumOfValues / listOfValues.size();
		return average;
	}

	/**
	 * Population variance, dividing by the count: for 2, 4, 6 the mean is 4, the squared
	 * deviations sum to 4 + 0 + 4 = 8, and 8 / 3 ≈ 2.667. Like computeAverage, it empties the
	 * stack down to the first null.
	 */
	public double computeVariance(){
		double returnValue = 0;
		List<Double> listOfValues = new ArrayList<Double>();
		double sumOfSqrs = 0;
		double sumOfValues = 0;
		Object value = parameterStack.pop();

		while(value != null){
			sumOfValues = sumOfValues + Double.parseDouble(value.toString());
			listOfValues.add(Double.parseDouble(value.toString()));
			value = parameterStack.pop();
		}
		double average = sumOfValues / listOfValues.size();
		for(double pValue : listOfValues){
			sumOfSqrs = sumOfSqrs + Math.pow(pValue - average, 2);
		}
		return sumOfSqrs / listOfValues.size();
	}

	/**
	 * Returns percent of principal: 15 percent of 200 is 30.
	 */
	public static double computePercent(double principal, double percent){
	    return (percent * principal)/100;
	}

	/**
	 * @return the functionMap
	 */
	public static Map<String, FunctionBuilder> getFunctionMap() {
		// Creates and fills the map on first access, so callers can use it before any instance
		// exists.
		if(functionMap == null){
			functionMap = new HashMap<String, FunctionBuilder>();
			initializeWithReservedFunctions();
		}
		return functionMap;
	}

	/**
	 * @param aFunctionMap the functionMap to set
	 */
	public static void setFunctionMap(Map<String, FunctionBuilder> aFunctionMap) {
		// Replaces the registry for all callers; a later initializeWithReservedFunctions call or a
		// new instance adds the reserved names into whatever map is set here.
		functionMap = aFunctionMap;
	}

	/**
	 * @return the parameterStack
	 */
	public ParameterStack getParameterStack() {
		return parameterStack;
	}

	/**
	 * @param aParameterStack the parameterStack to set
	 */
	public void setParameterStack(ParameterStack aParameterStack) {
		// Swaps the stack that processCall pops from on the shared instance.
		parameterStack = aParameterStack;
	}

	/**
	 * @return the predefinedFunction
	 */
	public static boolean isPredefinedFunction() {
		// Meaningful only right after getFunctionArgumentSize, which resets it and may set it.
		return predefinedFunction;
	}

	/**
	 * @param aPredefinedFunction the predefinedFunction to set
	 */
	public static void setPredefinedFunction(boolean aPredefinedFunction) {
		predefinedFunction = aPredefinedFunction;
	}

	/**
	 * @return the dynamoDispatchTable
	 */
	public static DynamoDispatchTable getDynamoDispatchTable() {
		return dynamoDispatchTable;
	}

	/**
	 * @param aDynamoDispatchTable the dynamoDispatchTable to set
	 */
	public static void setDynamoDispatchTable(
			DynamoDispatchTable aDynamoDispatchTable) {
		// Must be set before any table-reading function is evaluated.
		dynamoDispatchTable = aDynamoDispatchTable;
	}

}

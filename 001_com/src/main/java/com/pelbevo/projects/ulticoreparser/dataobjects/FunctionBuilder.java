/*
 * Turns a function definition string into a name, an ordered list of formal parameter names and a
 * body text, then runs that body with actual values bound to the formals by position. Parsing
 * reuses the scanner state inherited from LexicalScanner, so the constructor's read, match and
 * skipSpace calls must stay in the order shown, each moving the same look-ahead forward. Execution
 * hands the body text to a new StatementBuilder whose dispatch table holds the bindings, and
 * copies back its result.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionBuilder extends LexicalScanner implements Serializable{
	
	private String functionName = "";
	private int argumentListSize = 0;
	private String functionDefinition = "";
	private String callExpression;
	private List<String> argumentList;
	private String serialArgList;
	private List<Object> actualParamList;	
	private Object result;
	
	/**
	 * actualParamList stays null here, so setActualParamList must be called before
	 * executeStatementBlock.
	 */
	public FunctionBuilder(){
		argumentList = new ArrayList<String>();
		serialArgList = "";
	}
		
	/**
	 * Only name and size are set; both lists and serialArgList stay null until their setters fill
	 * them.
	 */
	public FunctionBuilder(String functionName, int argumentListSize){
		this.functionName = functionName;
		this.argumentListSize = argumentListSize;
	}
	
	public FunctionBuilder(String functionExpr){
		super();
		this.argumentList = new ArrayList<String>();
		this.actualParamList = new ArrayList<Object>();
		this.callExpression = "";
		this.serialArgList = "";
		this.setExpressionString(functionExpr);
		this.read();
		getName();
		// The first word read is matched against "function" before the name is taken.
		match("function","");
		skipSpace();
		if(isAlpha(getLook())){
			this.functionName = getName();
			skipSpace();
			
			match('(',"");
			read();
			skipSpace();
			while(getLook()!=')'){
				if(isAlpha(getLook())){
					argumentList.add(getName());
					serialArgList+= getToken()+",";
					argumentListSize++;
					skipSpace();
					if(getLook()==','){
						read();
						skipSpace();
					}
				}
				else{
					abbort("Error: Function signature wrongly defined! '"+getLook()+"' found!!!");
				}
			}
			read();
			// Trims the trailing comma only when there is an argument: for "(a, b)" the text
			// "a,b," becomes "a,b", while an empty list keeps "" and avoids substring(0, -1).
			if(argumentListSize>0){
				serialArgList = serialArgList.substring(0,serialArgList.length()-1);
			}
		}
		else if(getLook() == ')'){
			read();
		}
		skipSpace();
		// The body text is taken from index-1 onward and trimmed before begin is matched, so
		// execution later sees the source from that point.
		this.functionDefinition = this.getExpressionString().substring(this.index-1).trim();
		getName();
		match("begin","");
	}
	
	/**
	 * Binds formals to actuals by position in a fresh dispatch table, draining both lists. After a
	 * run, argumentList is empty, so both lists need refilling before the next call. The body only
	 * runs when the counts are equal; otherwise the call is reported and its result is null.
	 */
	@Override
	public void executeStatementBlock(){
		LexicalScanner parser = new StatementBuilder();
		this.result = null;
		
		// Example: formals [x, y] with actuals [3, 4] bind x to 3 and y to 4; two formals with one
		// actual falls to the fewer-arguments branch.
		if(getActualParamList().size() == this.argumentList.size()){
			parser.setDispatchTable(new DynamoDispatchTable());
			while(this.argumentList.size() != 0){
				String formalParamName = this.argumentList.remove(0);
				Object actualParamName = this.getActualParamList().remove(0);
				parser.getDispatchTable().getParameters().put(formalParamName, actualParamName);
			}
			parser.setExpressionString(this.functionDefinition);
			parser.executeStatementBlock();
			this.result = parser.getResult();
		}
		else if(getActualParamList().size()>this.argumentList.size()){
			abbort("Error: Function call more arguments than defined signature of '"+functionName+"'");
		}
		else if(getActualParamList().size()< this.argumentList.size()){
			abbort("Error: Function call fewer arguments than defined signature of '"+functionName+"'");
		}
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	/**
	 * Counted while parsing and not lowered when executeStatementBlock empties argumentList, so it
	 * still gives the signature's arity after a call.
	 */
	public int getArgumentListSize() {
		return argumentListSize;
	}

	public void setArgumentListSize(int argumentListSize) {
		this.argumentListSize = argumentListSize;
	}

	public String getFunctionDefinition() {
		return functionDefinition;
	}

	public void setFunctionDefinition(String functionDefinition) {
		this.functionDefinition = functionDefinition;
	}

	public List<String> getArgumentList() {
		return argumentList;
	}

	public void setArgumentList(List<String> argumentList) {
		this.argumentList = argumentList;
	}

	public String getCallExpression() {
		return callExpression;
	}

	public void setCallExpression(String callExpression) {
		this.callExpression = callExpression;
	}
	@Override
	public Object getResult() {
		return result;
	}

	@Override
	public void setResult(Object result) {
		this.result = result;
	}

	public List<Object> getActualParamList() {
		return actualParamList;
	}

	public void setActualParamList(List<Object> actualParamList) {
		this.actualParamList = actualParamList;
	}

	public String getSerialArgList() {
		return serialArgList;
	}

	public void setSerialArgList(String serialArgList) {
		this.serialArgList = serialArgList;
	}

}

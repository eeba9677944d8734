/*
 * Parses a fixed set of class source files and one function source file, then interprets
 * statements against a dispatch table. The main method reads each class file into ClassProcessor's
 * class map and the function file into FunctionCallProcessor's function map, then runs one
 * assignment that calls that function. Each interprete overload follows the same steps: build a
 * StatementBuilder, initialize its elements, set its text and dispatch table, and publish a table
 * on FunctionCallProcessor's static slot. It then executes the block and reads back either the
 * assigned variable or the statement result.
 */
package com.pelbevo.projects.ulticoreparser.beans;

import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.dataobjects.FunctionBuilder;
import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;
import com.pelbevo.projects.ulticoreparser.dataobjects.StatementBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ExpressionInterpreter {

	/**
	 * Starts as a fresh table and can be replaced through setDispatchTable or setReport; main
	 * passes it explicitly to interprete rather than interprete reading it.
	 */
	private DynamoDispatchTable dispatchTable = new DynamoDispatchTable();
	
	/**
	 * Held only for the accessors below; nothing else in this class reads or writes it.
	 */
	private Object testResult;
	
	/**
	 * Any failure in reading, parsing or interpreting is caught below and printed, so loading
	 * stops at the first bad file and every later file is skipped.
	 */
	public static void main(String args[]){
		RandomAccessFile raf = null;
		try
		{
			// Each block uses the same steps: size a buffer from the file length, read it fully,
			// close the file, and decode it with the platform default charset. An empty file
			// yields empty text.
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/AbstractContainer.duna"), "r");
			byte[] contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			String contentText = new String(contentBytes);
			ClassBuilder abstractContainerBuilder = new ClassBuilder(contentText);
			// A class with syntax errors aborts the whole run by throwing, so no later file is
			// parsed.
			if(abstractContainerBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			// Registers the parsed class under the class name taken from the parsed result, not
			// under the file name.
			ClassProcessor.getClassMap().put(abstractContainerBuilder.getNordevexClass().getClassName(), abstractContainerBuilder);
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/ArrayList.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			contentText = new String(contentBytes);
			ClassBuilder arrayListBuilder = new ClassBuilder(contentText);
			if(arrayListBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			ClassProcessor.getClassMap().put(arrayListBuilder.getNordevexClass().getClassName(), arrayListBuilder);
			
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/String.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			contentText = new String(contentBytes);
			ClassBuilder stringBuilder = new ClassBuilder(contentText);
			if(stringBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			ClassProcessor.getClassMap().put(stringBuilder.getNordevexClass().getClassName(), stringBuilder);
			
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/AbstractRootSolver.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			contentText = new String(contentBytes);
			ClassBuilder abstractRootSolverBuilder = new ClassBuilder(contentText);
			if(abstractRootSolverBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			ClassProcessor.getClassMap().put(abstractRootSolverBuilder.getNordevexClass().getClassName(), abstractRootSolverBuilder);
			
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/BisectionSolver.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			contentText = new String(contentBytes);
			ClassBuilder bisectionSolverBuilder = new ClassBuilder(contentText);
			if(bisectionSolverBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			ClassProcessor.getClassMap().put(bisectionSolverBuilder.getNordevexClass().getClassName(), bisectionSolverBuilder);
			
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/RegulaFalsiSolver.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			contentText = new String(contentBytes);
			ClassBuilder regulaFalsiSolverBuilder = new ClassBuilder(contentText);
			if(regulaFalsiSolverBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			ClassProcessor.getClassMap().put(regulaFalsiSolverBuilder.getNordevexClass().getClassName(), regulaFalsiSolverBuilder);
			
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/SecantSolver.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			contentText = new String(contentBytes);
			ClassBuilder secantSolverBuilder = new ClassBuilder(contentText);
			if(secantSolverBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			ClassProcessor.getClassMap().put(secantSolverBuilder.getNordevexClass().getClassName(), secantSolverBuilder);
			
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/PolynomialExpression.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			contentText = new String(contentBytes);
			ClassBuilder polynomialExpressionBuilder = new ClassBuilder(contentText);
			if(polynomialExpressionBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			ClassProcessor.getClassMap().put(polynomialExpressionBuilder.getNordevexClass().getClassName(), polynomialExpressionBuilder);
			
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/PolynomialTerm.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			contentText = new String(contentBytes);
			ClassBuilder polynomialTermBuilder = new ClassBuilder(contentText);
			if(polynomialTermBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			ClassProcessor.getClassMap().put(polynomialTermBuilder.getNordevexClass().getClassName(), polynomialTermBuilder);
			
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/RootApproxResult.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			contentText = new String(contentBytes);
			ClassBuilder rootApproxResultBuilder = new ClassBuilder(contentText);
			if(rootApproxResultBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			ClassProcessor.getClassMap().put(rootApproxResultBuilder.getNordevexClass().getClassName(), rootApproxResultBuilder);
			
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/PolynomialRootApproxer.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			contentText = new String(contentBytes);
			ClassBuilder polynomialRootApproxerBuilder = new ClassBuilder(contentText);
			if(polynomialRootApproxerBuilder.isErrorsFound()){
				throw new Exception("see previous syntax errors");
			}
			ClassProcessor.getClassMap().put(polynomialRootApproxerBuilder.getNordevexClass().getClassName(), polynomialRootApproxerBuilder);
			
			
			raf = new RandomAccessFile(new File("/home/dev-user/Documents/DynamoProjects/PolySolveTest.duna"), "r");
			contentBytes = new byte[(int) raf.length()];
			raf.readFully(contentBytes);
			raf.close();
			// This last file is parsed as a function rather than a class, and no error check is
			// made on its builder.
			contentText = new String(contentBytes);
			
			// Reserved functions are set up before the parsed function is added to the same
			// function map.
			FunctionCallProcessor.initializeWithReservedFunctions();
			FunctionBuilder functionBuilder = new FunctionBuilder(contentText);
			
			// The function is keyed by its own parsed name, which the statement below must call by
			// that name.
			FunctionCallProcessor.getFunctionMap().put(functionBuilder.getFunctionName(), functionBuilder);
			// The source text variable is reused as the statement to run. For this assignment,
			// interprete returns the value stored under primeBool, but main discards it.
			contentText = "primeBool := execute();";
			ExpressionInterpreter interpreter = new ExpressionInterpreter();
			// Replaces the default table with a new empty one before interpreting.
			interpreter.setDispatchTable(new DynamoDispatchTable());
			interpreter.interprete(contentText, interpreter.getDispatchTable());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			// This covers an exception thrown between opening and closing a file. On the normal
			// path raf is already closed, and closing a RandomAccessFile again has no effect.
			if(raf != null){
				try{ raf.close(); }catch(IOException closeEx){ closeEx.printStackTrace(); }
			}
		}
	}
	
	/**
	 * Runs the statement against the caller's table, which is also shared with function calls
	 * through FunctionCallProcessor.
	 */
	public Object interprete(String expressionString, DynamoDispatchTable dispatchTable){
		LexicalScanner statement = new StatementBuilder();
		((StatementBuilder) statement).initializeElements();
		statement.setExpressionString(expressionString);
		statement.setDispatchTable(dispatchTable);
		// Publishing the same table lets function calls made during execution work on the same
		// parameters as the statement itself.
		FunctionCallProcessor.setDynamoDispatchTable(dispatchTable);
		statement.executeStatementBlock();
		// for an assignment the value of the assigned variable is returned
		Object result = null;
		// For "primeBool := execute();", splitting on ":=" gives "primeBool " and trimming gives
		// "primeBool", which is looked up in the table's parameters after execution.
		if(expressionString.contains(":=")){
			String lValue = expressionString.split(":=")[0].trim();
			result = statement.getDispatchTable().getParameters().get(lValue);
			// The static table is cleared only in this branch; a non-assignment leaves it set to
			// dispatchTable.
			FunctionCallProcessor.setDynamoDispatchTable(null);
		}else{
			// Without ":=" the value comes from the statement itself rather than from the
			// parameters.
			result = statement.getResult();
		}
		return result;
	}
	
	/**
	 * Evaluates an assignment for one table row identified by index and record key. The
	 * statement's table and the function-call table both take their parameters from report.
	 */
	public Object interprete(String expressionString, DynamoDispatchTable report, int rowIndex, String reckey){
		LexicalScanner statement = new StatementBuilder();
		statement.setDispatchTable(new DynamoDispatchTable());
		((StatementBuilder) statement).initializeElements();
		statement.setExpressionString(expressionString);
		// The left-hand name is taken before execution. If there is no ":=", the whole trimmed
		// expression becomes the lookup key.
		String lValue = expressionString.split(":=")[0].trim();
		statement.getDispatchTable().setParameters(report.getParameters());
		FunctionCallProcessor.setDynamoDispatchTable(new DynamoDispatchTable());
		FunctionCallProcessor.getDynamoDispatchTable().setParameters(report.getParameters());
		// Row index and record key are put into the function-call table's parameters only after
		// its parameters are replaced, so setParameters cannot overwrite them.
		FunctionCallProcessor.getDynamoDispatchTable().getParameters().put("tableRowIndex", rowIndex);
		FunctionCallProcessor.getDynamoDispatchTable().getParameters().put("tableRecordKey", reckey);
		// Execution must follow the setup above so that function calls can see tableRowIndex and
		// tableRecordKey.
		statement.executeStatementBlock();
		Object result = statement.getDispatchTable().getParameters().get(lValue);
		// Cleared after every run of this overload, so no function-call table is left over for the
		// next caller.
		FunctionCallProcessor.setDynamoDispatchTable(null);
		return result;
	}
	
	
	/**
	 * Same as the overload above but for a row with no record key; only tableRowIndex is added to
	 * the function-call parameters.
	 */
	public Object interprete(String expressionString, DynamoDispatchTable report, int rowIndex){
		LexicalScanner statement = new StatementBuilder();
		statement.setDispatchTable(new DynamoDispatchTable());
		((StatementBuilder) statement).initializeElements();
		statement.setExpressionString(expressionString);
		String lValue = expressionString.split(":=")[0].trim();
		statement.getDispatchTable().setParameters(report.getParameters());
		FunctionCallProcessor.setDynamoDispatchTable(new DynamoDispatchTable());
		FunctionCallProcessor.getDynamoDispatchTable().setParameters(report.getParameters());
		FunctionCallProcessor.getDynamoDispatchTable().getParameters().put("tableRowIndex", rowIndex);
		statement.executeStatementBlock();
		Object result = statement.getDispatchTable().getParameters().get(lValue);
		FunctionCallProcessor.setDynamoDispatchTable(null);
		return result;
		
	}

	/**
	 * Alias for getDispatchTable; report and dispatch table name the same field.
	 */
	public DynamoDispatchTable getReport() {
		return getDispatchTable();
	}

	public void setReport(DynamoDispatchTable dispatchTable) {
		setDispatchTable(dispatchTable);
	}

	public Object getTestResult() {
		return testResult;
	}

	public void setTestResult(Object testResult) {
		this.testResult = testResult;
	}

	public DynamoDispatchTable getDispatchTable() {
		return dispatchTable;
	}

	public void setDispatchTable(DynamoDispatchTable dispatchTable) {
		this.dispatchTable = dispatchTable;
	}

}

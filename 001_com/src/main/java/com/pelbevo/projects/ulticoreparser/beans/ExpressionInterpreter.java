package com.pelbevo.projects.ulticoreparser.beans;

import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.dataobjects.FunctionBuilder;
import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;
import com.pelbevo.projects.ulticoreparser.dataobjects.StatementBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.PlatformInstance;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Runs a statement through a StatementBuilder against a dispatch table. While a statement runs,
 * each interprete overload also points FunctionCallProcessor's static dispatch table at a table
 * for that run, so calls on one instance or on several instances must not overlap.
 */
public class ExpressionInterpreter {

	// The sources main reads, relative to the working directory (the repo root); the platform
	// classes are the ones the web pages load through dynamo.xml.
	private static final String PLATFORM_FOLDER = "config/dunamodules/Cerebro/platform";
	private static final String SOURCE_FOLDER = "config/dunamodules/Cerebro/polysolve";

	private static final String BARE_EXPRESSION_NAME = "interpretedValue";

	private DynamoDispatchTable dispatchTable = new DynamoDispatchTable();
	private Object testResult;

	public static void main(String[] args) {

		try {
			
			RandomAccessFile raf = new RandomAccessFile(new File(PLATFORM_FOLDER, "AbstractContainer.duna"), "r");
			// The whole file is read into one array sized from its length. The cast limits it to
			// int range.
			byte[] contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			// The bytes are decoded with the platform default charset.
			String contentString = new String(contentByte);
			
			// Each class source is parsed into a ClassBuilder. Any syntax error aborts the whole
			// run before the class is registered.
			LexicalScanner scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			// Classes are registered by class name in the shared class map, so all of them are
			// present before the function file and the test statement run.
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(PLATFORM_FOLDER, "ArrayList.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(PLATFORM_FOLDER, "String.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(SOURCE_FOLDER, "AbstractRootSolver.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(SOURCE_FOLDER, "BisectionSolver.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(SOURCE_FOLDER, "RegulaFalsiSolver.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(SOURCE_FOLDER, "SecantSolver.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(SOURCE_FOLDER, "PolynomialExpression.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(SOURCE_FOLDER, "PolynomialTerm.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(SOURCE_FOLDER, "RootApproxResult.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(SOURCE_FOLDER, "PolynomialRootApproxer.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			scanner = new ClassBuilder(contentString);
			if(((ClassBuilder) scanner).isErrorsFound()){

				throw new Exception("see previous syntax errors");
			}
			
			ClassProcessor.getClassMap().put(((ClassBuilder) scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);

			raf = new RandomAccessFile(new File(SOURCE_FOLDER, "PolySolveTest.duna"), "r");
			contentByte = new byte[(int) raf.length()];
			raf.readFully(contentByte);
			raf.close();
			
			contentString = new String(contentByte);
			
			// Reserved functions are registered before the user function is built and added. The
			// function source is not checked for syntax errors the way the class sources are.
			FunctionCallProcessor.initializeWithReservedFunctions();
			scanner = new FunctionBuilder(contentString);
			FunctionCallProcessor.getFunctionMap().put(((FunctionBuilder) scanner).getFunctionName(), (FunctionBuilder) scanner);

			
			contentString = "primeBool := execute();";
			
			ExpressionInterpreter interpreter = new ExpressionInterpreter();
			// A fresh table is used for the test run. interprete hands it to both the statement
			// and FunctionCallProcessor.
			interpreter.setDispatchTable(new DynamoDispatchTable());
			
			// The returned value is the text execute() returns.
			System.out.println(interpreter.interprete(contentString, interpreter.getDispatchTable()));

		}catch (Exception ex) {
			
			// Every failure, including a reported syntax error, ends the run here after printing
			// the stack trace.
			ex.printStackTrace();
		}

	}
	
	/**
	 * An implementation of the interpreter that accepts a dispatch table
	 * that is passed to the statement builder.
	 * 
	 * @param expressionString the expression to interpret
	 * @param dispatchTable the dispatch table used by the statement builder
	 * @return the value of the assigned variable, or the statement result if there is no assignment
	 */
	public Object interprete(String expressionString, DynamoDispatchTable dispatchTable) {

		LexicalScanner statement = new StatementBuilder();
		((StatementBuilder)statement).initializeElements();

		// A bare expression such as "price * quantity" is run as an assignment to a scratch name,
		// which is removed again once its value is read.
		boolean bareExpression = !expressionString.contains(":=")
				&& !expressionString.trim().matches("(?s)(begin|if|while|foreach|write)\\b.*");
		if (bareExpression) {
			expressionString = BARE_EXPRESSION_NAME + " := " + expressionString.trim()
					+ (expressionString.trim().endsWith(";") ? "" : ";");
		}
		statement.setExpressionString(expressionString);
		statement.setDispatchTable(dispatchTable);

		FunctionCallProcessor.setDynamoDispatchTable(dispatchTable);
		
		statement.executeStatementBlock();
		Object result = null;
		// An assignment is recognised only by the text ":=". The result is then the value stored
		// under the left-hand name after execution, or null if the statement never stored that
		// name.
		if(expressionString.contains(String.valueOf(':')+String.valueOf('='))){
			
			// The left-hand name is the trimmed text before the first ":=". For "primeBool :=
			// execute();" it is "primeBool".
			String lValue = expressionString.split(String.valueOf(':')+String.valueOf('='))[0].trim();
			
			result = getAssignedValue(statement, lValue);
			if (bareExpression) {
				statement.getDispatchTable().getParameters().remove(lValue);
				ClassProcessor.getInstanceMap().remove(lValue);
			}
			
			// The static table is cleared only on the assignment path. A statement without ":="
			// leaves it pointing at dispatchTable after return.
			FunctionCallProcessor.setDynamoDispatchTable(null);
		}else{
			
			result = statement.getResult();
		}
		return result;
	}

	/**
	 * An implementation of the interpreter that runs the statement on a new
	 * dispatch table sharing the parameters of the given one, with the row
	 * index and record key made available as parameters.
	 * 
	 * @param expressionString the assignment expression to interpret
	 * @param report the dispatch table whose parameters are used
	 * @param rowIndex the table row index
	 * @param reckey the table record key
	 * @return the value of the assigned variable
	 */
	public Object interprete(String expressionString, DynamoDispatchTable report, int rowIndex, String reckey) {

		LexicalScanner statement = new StatementBuilder();
		// This overload always builds a new dispatch table and ignores the instance field, so the
		// instance's dispatch table is not used.
		statement.setDispatchTable(new DynamoDispatchTable());
		((StatementBuilder)statement).initializeElements();

		statement.setExpressionString(expressionString);
		
		// This overload expects an assignment. Without ":=", split returns the whole expression,
		// and the trimmed statement text becomes the lookup key.
		String lValue = expressionString.split(":=")[0].trim();

		statement.getDispatchTable().setParameters(report.getParameters());
		
		FunctionCallProcessor.setDynamoDispatchTable(new DynamoDispatchTable());
		FunctionCallProcessor.getDynamoDispatchTable().setParameters(report.getParameters());
		
		// These entries are written before execution so that function calls made while the
		// statement runs can read the current row. They overwrite any existing entries with the
		// same names.
		FunctionCallProcessor.getDynamoDispatchTable().getParameters().put("tableRowIndex", rowIndex);
		FunctionCallProcessor.getDynamoDispatchTable().getParameters().put("tableRecordKey", reckey);
		
		statement.executeStatementBlock();
		
		Object result = getAssignedValue(statement, lValue);
		
		// This reset is not in a finally block. If executeStatementBlock throws, the static table
		// stays set to the table created for this call.
		FunctionCallProcessor.setDynamoDispatchTable(null);
		return result;
	}

	/**
	 * An implementation of the interpreter that runs the statement on a new
	 * dispatch table sharing the parameters of the given one, with the row
	 * index made available as a parameter.
	 * 
	 * @param expressionString the assignment expression to interpret
	 * @param report the dispatch table whose parameters are used
	 * @param rowIndex the table row index
	 * @return the value of the assigned variable
	 */
	public Object interprete(String expressionString, DynamoDispatchTable report, int rowIndex) {

		LexicalScanner statement = new StatementBuilder();
		statement.setDispatchTable(new DynamoDispatchTable());
		((StatementBuilder)statement).initializeElements();

		statement.setExpressionString(expressionString);
		
		String lValue = expressionString.split(":=")[0].trim();

		statement.getDispatchTable().setParameters(report.getParameters());
		
		FunctionCallProcessor.setDynamoDispatchTable(new DynamoDispatchTable());
		FunctionCallProcessor.getDynamoDispatchTable().setParameters(report.getParameters());
		
		// Only the row index is added here. Unlike the four-argument overload, this one does not
		// write "tableRecordKey".
		FunctionCallProcessor.getDynamoDispatchTable().getParameters().put("tableRowIndex", rowIndex);
		
		statement.executeStatementBlock();
		
		Object result = getAssignedValue(statement, lValue);
		FunctionCallProcessor.setDynamoDispatchTable(null);
		return result;
	}
	
	/**
	 * Values are stored in the dispatch table, platform objects in their PlatformInstance; script
	 * instances (String, class instances) assigned outside a class land in ClassProcessor's
	 * instance map under the same name.
	 */
	private Object getAssignedValue(LexicalScanner statement, String lValue) {
		Object result = statement.getDispatchTable().getParameters().get(lValue);
		if (result == null) {
			result = ClassProcessor.getInstanceMap().get(lValue);
		} else if (result instanceof PlatformInstance) {
			result = ((PlatformInstance) result).getInstanceValue();
		}
		return result;
	}

	/**
	 * @return the report
	 */
	public DynamoDispatchTable getReport() {
		// "Report" is another name for the dispatch table; getReport reads the same field as
		// getDispatchTable.
		return getDispatchTable();
	}

	/**
	 * @param dispatchTable the report to set
	 */
	public void setReport(DynamoDispatchTable dispatchTable) {
		// Setting the report replaces the dispatch table.
		setDispatchTable(dispatchTable);
	}

	/**
	 * @return the testResult
	 */
	public Object getTestResult() {
		return testResult;
	}

	/**
	 * @param testResult the testResult to set
	 */
	public void setTestResult(Object testResult) {
		this.testResult = testResult;
	}

	/**
	 * @return the dispatchTable
	 */
	public DynamoDispatchTable getDispatchTable() {
		return dispatchTable;
	}

	/**
	 * @param dispatchTable the dispatchTable to set
	 */
	public void setDispatchTable(DynamoDispatchTable dispatchTable) {
		this.dispatchTable = dispatchTable;
	}
}

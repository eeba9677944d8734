package com.pelbevo.projects.ulticoreparser.dataobjects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.beans.ExpressionInterpreter;
import com.pelbevo.projects.ulticoreparser.beans.FunctionCallProcessor;

public class StatementBuilderTest {

	private static Object run(String statement) {
		return new ExpressionInterpreter().interprete(statement, new DynamoDispatchTable());
	}

	/** S5: PlatformRuntime:: static calls and new PlatformRuntime:: instances with arguments. */
	@Test
	public void platformRuntimeCallsJava() {
		DynamoUtil.getInstance();
		FunctionCallProcessor.initializeWithReservedFunctions();
		assertEquals(42, run("x := PlatformRuntime::java.lang.Integer.parseInt(\"42\");"));
		assertEquals(2, run("x := new PlatformRuntime::java.math.BigDecimal(\"2.50\").scale();"));
		assertEquals("cba", run("x := new PlatformRuntime::java.lang.StringBuilder(\"abc\").reverse().toString();"));
	}
}

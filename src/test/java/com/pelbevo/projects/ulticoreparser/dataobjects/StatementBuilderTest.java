/*
 * Runs PlatformRuntime:: expressions through the interpreter to reach Java classes: static
 * methods, constructors with arguments, chained calls and a Java object kept in a variable.
 */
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

	/** PlatformRuntime:: static calls and new instances with arguments pick the overload that takes them; a variable holds a Java object. */
	@Test(timeout = 60000)
	public void platformRuntimeCallsJava() {
		DynamoUtil.getInstance();
		FunctionCallProcessor.initializeWithReservedFunctions();
		// The result is the Integer that parseInt returns, not a Double as script arithmetic
		// gives.
		assertEquals(42, run("x := PlatformRuntime::java.lang.Integer.parseInt(\"42\");"));
		assertEquals(2, run("x := new PlatformRuntime::java.math.BigDecimal(\"2.50\").scale();"));
		assertEquals("cba", run("x := new PlatformRuntime::java.lang.StringBuilder(\"abc\").reverse().toString();"));
		// Both arguments are decimals, so the double overload of min runs and returns 4.25.
		assertEquals(4.25, run("x := PlatformRuntime::java.lang.Math.min(12.5, 4.25);"));
		assertEquals("abcd", run("x := new PlatformRuntime::java.lang.StringBuilder(\"ab\").append(\"cd\").toString();"));
		DynamoDispatchTable table = new DynamoDispatchTable();
		// The same table carries sb over to the second interpreter, which calls length on the
		// StringBuilder and gets 2 for "ab".
		new ExpressionInterpreter().interprete("sb := new PlatformRuntime::java.lang.StringBuilder(\"ab\");", table);
		assertEquals(2, new ExpressionInterpreter().interprete("x := sb.length();", table));
	}
}

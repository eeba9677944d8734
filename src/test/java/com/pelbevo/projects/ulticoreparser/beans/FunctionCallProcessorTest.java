/*
 * Registers user functions in FunctionCallProcessor's shared function map beside the reserved
 * ones. Each statement is then evaluated by a fresh interpreter with an empty dispatch table.
 */
package com.pelbevo.projects.ulticoreparser.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.dataobjects.FunctionBuilder;

public class FunctionCallProcessorTest {

	private static Object run(String statement) {
		return new ExpressionInterpreter().interprete(statement, new DynamoDispatchTable());
	}

	/** A user function keeps its argument types; the built-ins take their arguments, angles in degrees. */
	@Test
	public void builtInAndUserFunctionsCompute() {
		// The reserved functions are loaded before any user function is put into the map.
		DynamoUtil.getInstance();
		FunctionCallProcessor.initializeWithReservedFunctions();
		FunctionBuilder add = new FunctionBuilder("function add(a, b)\nbegin\n\treturn a + b;\nend;\n");
		FunctionCallProcessor.getFunctionMap().put(add.getFunctionName(), add);
		assertEquals(5.0, run("x := add(2, 3);"));
		assertEquals(3.0, run("x := average(1, 2, 6);"));
		// The mean is 3, the squared deviations 4, 1 and 9 sum to 14, and the sum is divided by
		// the count 3, not by 2.
		assertEquals(14.0 / 3, (Double) run("x := variance(1, 2, 6);"), 1e-9);
		// The mean is 3 and each value lies 1 away, so the variance is 1 and the standard
		// deviation is 1.
		assertEquals(1.0, run("x := stanDev(2, 4);"));
		assertEquals(0.5, (Double) run("x := sin(30);"), 1e-9);
		assertEquals(0.5, (Double) run("x := cos(60);"), 1e-9);
		assertEquals("ABC", run("x := upper(\"abc\");").toString());
		assertEquals("ab", run("x := strcat(\"a\", \"b\");").toString());
	}

	/** A user function called with too few arguments is reported and gives no value; the next call runs. */
	@Test
	public void tooFewArgumentsAreReported() {
		DynamoUtil.getInstance();
		FunctionCallProcessor.initializeWithReservedFunctions();
		FunctionBuilder hyp = new FunctionBuilder("function hyp(a, b)\nbegin\n\treturn sqrt(a * a + b * b);\nend;\n");
		FunctionCallProcessor.getFunctionMap().put(hyp.getFunctionName(), hyp);
		// With b missing the call gives null instead of throwing, and the next statement still
		// computes sqrt(9 + 16) = 5.
		assertNull(run("h := hyp(3);"));
		assertEquals(5.0, run("x := hyp(3, 4);"));
	}
}

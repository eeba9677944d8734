/*
 * Exercises ExpressionInterpreter through its main, whose printed root-finder results are captured
 * from standard output. It also calls interprete with a dispatch table whose parameters supply and
 * receive the variables. The row overloads read a DispatchTableData whose detail list holds one
 * field entry per row.
 */
package com.pelbevo.projects.ulticoreparser.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.pelbevo.projects.dynamo.payload.DispatchTableData;
import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;

public class ExpressionInterpreterTest {

	/** The main builds the twelve shipped sources and prints the roots of x^3 - 2x - 5. */
	@Test
	public void mainPrintsTheRootsOfEachSolver() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			ExpressionInterpreter.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		// Passing the output as the message shows the whole printout when a root line is missing.
		assertTrue(printed, printed.contains("Bisection: root 2.09455"));
		assertTrue(printed, printed.contains("Regula falsi: root 2.09455"));
		assertTrue(printed, printed.contains("Secant: root 2.09455"));
		assertTrue(printed, printed.contains("Roots of x^3 - 2x - 5 in [2, 3]; Bisection"));
	}

	/** An assignment, a bare expression and a string give their value; the row overloads read the table. */
	@Test
	public void interpreteReturnsTheComputedValue() {
		DynamoUtil.getInstance();
		FunctionCallProcessor.initializeWithReservedFunctions();
		DynamoDispatchTable table = new DynamoDispatchTable();
		table.getParameters().put("price", 4);
		ExpressionInterpreter interpreter = new ExpressionInterpreter();
		// 4 * 3 + 2 = 14, and it comes back as a Double although price was stored as an Integer.
		assertEquals(14.0, interpreter.interprete("total := price * 3 + 2;", table));
		assertEquals(16.0, interpreter.interprete("price * (3 + 1)", table));
		assertEquals("price: 4", interpreter.interprete("label := \"price: \" + price;", table).toString());
		// Only total and label were assigned, so price keeps its original Integer value.
		assertEquals(4, table.getParameters().get("price"));

		DispatchTableData orders = new DispatchTableData();
		for (int row = 0; row < 3; row++) {
			DispatchTableData amount = new DispatchTableData();
			amount.setFieldName("amount");
			amount.setFieldValue(10.0 * (row + 1));
			amount.setRowIndex(row);
			orders.getDetailFieldList().add(amount);
		}
		table.getParameters().put("orders", orders);
		// Row index 1 selects the second amount, 20, so doubling it gives 40.
		assertEquals(40.0, interpreter.interprete("x := getTableValue(\"orders\", \"amount\") * 2;", table, 1));
		// The sum covers all three rows, 10 + 20 + 30 = 60, and 60 / 3 = 20.
		assertEquals(20.0, interpreter.interprete("x := sum(\"orders\", \"amount\") / 3;", table, 0, ""));
	}
}

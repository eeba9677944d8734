/*
 * Keeps one process-wide stack of CallStackEntry copies in a static list whose index 0 is the top.
 * initializeStack must run first; until then push does nothing, pop returns null and
 * buildStackTrace returns an empty string.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CallTraceStack implements Serializable {

	private static List<CallStackEntry> callStack;

	// Making class un-instantiable
	private CallTraceStack() {

	}

	public static void push(CallStackEntry entry) {
		if (callStack != null) {
			// A clone is stored so that later changes to the caller's entry do not alter the
			// recorded frame.
			callStack.add(0, entry.clone());
		}
	}

	public static CallStackEntry pop() {
		CallStackEntry value = null;
		if (callStack != null && callStack.size() > 0) {
			value = callStack.remove(0);
		}
		return value;
	}

	public static String buildStackTrace() {
		String stackTrace = "";
		if (callStack != null) {
			for (CallStackEntry entry : callStack) {
				// Walks from index 0, so the most recent push is printed first.
				stackTrace += entry.toString();
			}
		}
		
		return stackTrace;
	}

	public static void initializeStack() {
		callStack = new ArrayList<CallStackEntry>();
	}
}

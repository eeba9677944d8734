/*
 * Rewrites an expression string character by character into rewrittenValueExpression, turning each
 * name in the path after the model variable into a getter name and copying everything else.
 * executeStatementBlock starts rewriteValueExpression, which walks the string with the scanner
 * state inherited from LexicalScanner (index, look, token) and hands each identifier to
 * rewriteToGetterMethods. modelVarName must be set before running. The result accumulates and is
 * never reset, so a reused object needs setRewrittenValueExpression("") first.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;

public class ValueExpressionRewriter extends LexicalScanner {
	private String rewrittenValueExpression = "";
	private String modelVarName  = "";

	public ValueExpressionRewriter() {
		super();
		
	}

	@Override
	public void executeStatementBlock() {
		rewriteValueExpression();
	}

	public void expected(String message) {
		expected(message, "");
	}

	public void match(String tokStr) {
		match(tokStr, "");
	}

	public void match(char cc) {
		match(cc, "");
	}

	/**************************************************************************************************
	 *Rewrites the property path that follows the model variable so that each
	 *property name is prefixed with "get" and starts with an upper case letter.
	 *Every other character of the expression is copied unchanged.
	 **************************************************************************************************/
	private void rewriteValueExpression() {
		while (index <= getExpressionString().length() - 1) {
			read();
			if (isAlpha(getLook())) {
				rewriteToGetterMethods();
				// After a name has been consumed, look holds the character that ended it, and
				// appending it here keeps that delimiter in the output.
				rewrittenValueExpression += String.valueOf(getLook());
			} else {
				rewrittenValueExpression += String.valueOf(getLook());
			}
		}
	}
	
	private void rewriteToGetterMethods() {
		getName();
		// Only the model variable starts a rewritten path; any other identifier is copied as
		// scanned.
		if (modelVarName.equals(getToken())) {
			rewrittenValueExpression += getToken();
			match('.');
			rewrittenValueExpression += String.valueOf('.');
			read();
			while(isAlpha(getLook())) {
				getName();
				rewrittenValueExpression += "get"+ DataModelExtractor.getFieldNameStartingWithAnUpperCaseLetter(getToken());
				// A dot continues the path; any other character ends it and is left for the caller
				// to append.
				if (getLook() == '.') {
					rewrittenValueExpression += String.valueOf('.');
					read();
				}
			}
		} else {
			rewrittenValueExpression += getToken();
		}
	}

	public String getRewrittenValueExpression() {
		return rewrittenValueExpression;
	}

	public void setRewrittenValueExpression(String rewrittenValueExpression) {
		this.rewrittenValueExpression = rewrittenValueExpression;
	}

	public String getModelVarName() {
		return modelVarName;
	}

	public void setModelVarName(String modelVarName) {
		this.modelVarName = modelVarName;
	}
}

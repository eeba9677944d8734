/*
 * Removes "<!--" … "-->" comment blocks from the scanner's expression string when its statement
 * block is executed. The stripped text is kept in dunaScript for getDunaScript.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;

public class DunaScriptCommentParser extends LexicalScanner {

	private String dunaScript = "";
	
	@Override
	public void executeStatementBlock() {
		dunaScript = eliminateComments();
	}

	private String eliminateComments() {
		String dunaScript = "";
		// The strings built here are the markers "<!--" and "-->".
		String startComment = String.valueOf('<')+String.valueOf('!')+String.valueOf('-')+String.valueOf('-');
		String endComment = String.valueOf('-')+String.valueOf('-')+String.valueOf('>');
		if(getExpressionString().indexOf(startComment) > -1) {
			dunaScript = eliminateComments(getExpressionString(),startComment,endComment);
		} else {
			dunaScript = getExpressionString();
		}
		return dunaScript;
	}
	
	private String eliminateComments(String scriptExpr, String startComment, String endComment) {
		String dunaScript = "";
		if(scriptExpr.indexOf(startComment) > -1) {
			int startIndex = scriptExpr.indexOf(startComment);
			// The end marker is searched only after the start marker, so the dashes of "<!--"
			// cannot close the same comment.
			int endIndex = scriptExpr.indexOf(endComment, startIndex + startComment.length());
			dunaScript = scriptExpr.substring(0,startIndex);
			// An unclosed comment removes everything from its start marker to the end of the text.
			if(endIndex > -1) {
				dunaScript = dunaScript + scriptExpr.substring(endIndex+endComment.length(),scriptExpr.length());
			}
			// Remaining comments are removed recursively, so "a<!--x-->b<!--y-->c" becomes "abc".
			if(dunaScript.indexOf(startComment) > -1) {
				dunaScript = eliminateComments(dunaScript, startComment, endComment);
			}
		} else {
			dunaScript = scriptExpr;
		}
		return dunaScript;
	}

	public String getDunaScript() {
		return dunaScript;
	}

	public void setDunaScript(String dunaScript) {
		this.dunaScript = dunaScript;
	}
	
}

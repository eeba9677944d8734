package com.pelbevo.projects.ulticoreparser.dataobjects;

import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.CallTraceStack;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.SourceLine;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.util.List;

/**
 * Subclasses supply executeStatementBlock; all scanning state lives in instance fields, so one
 * instance scans one expression at a time.
 */
public abstract class LexicalScanner implements Serializable
{
	public static final String BEGIN_KEYWORD = "begin" ;
	public static final String END_KEYWORD = "end" ;

	// Block tokens
	public static final String C_STYLE_BEGIN_TOKEN = "{" ;
	public static final String C_STYLE_END_TOKEN = "}" ;

	public static final char AND_TOKEN = '&' ;
	public static final char COLON_TOKEN = ':' ;
	public static final char SEMICOLON_TOKEN = ';' ;
	
	public static final char OR_TOKEN = '|' ;
	public static final char NOT_TOKEN = '!' ;
	public static final char QUESTION_TOKEN = '?' ;
	
	// Reserved keywords for decision elements
	public static final String IF_KEYWORD = "if" ;
	public static final String THEN_KEYWORD = "then" ;
	public static final String ELSE_KEYWORD = "else" ;
	
	// Reserved keywords for looping elements
	public static final String WHILE_KEYWORD = "while" ;
	public static final String FOREACH_KEYWORD = "foreach" ;
	public static final String IN_KEYWORD = "in" ;
	
	// Output
	public static final String WRITE_KEYWORD = "write" ;

	// Reserved keywords for function definition elements
	public static final String FUNCTION_KEYWORD = "function" ;
	public static final String RETURN_KEYWORD = "return" ;

	// Reserved keywords for object-oriented elements
	public static final String NEW_KEYWORD = "new" ;
	public static final String SELF_KEYWORD = "this";
	public static final String MAIN_KEYWORD = "main" ;
	public static final String CLASS_KEYWORD = "class" ;
	public static final String INHERITS_KEYWORD = "inherits" ;
	public static final String PUBLIC_KEYWORD = "public" ;
	public static final String PRIVATE_KEYWORD  = "private" ;
	public static final String PROTECTED_KEYWORD  = "protected" ;
	public static final String STATIC_KEYWORD = "static" ;
	public static final String FINAL_KEYWORD = "final" ;
	public static final String TRANSIENT_KEYWORD = "transient" ;
	public static final String ABSTRACT_KEYWORD = "abstract" ;
	public static final String OPERATOR_KEYWORD = "operator" ;
	public static final String CONSTRUCTOR_KEYWORD = "constructor" ;
	
	// System classes and methods
	public static final String PLATFORM_RT_KEYWORD = "PlatformRuntime" ;
	public static final String STRING_CLASS_KEYWORD = "String" ;
	public static final String ABSTRACT_CONTAINER_KEYWORD = "AbstractContainer" ;
	public static final String CONTAINER_BUFFER_METHOD_KEYWORD = "getBuffer" ;
	
	public static final String TO_STRING_METHOD_KEYWORD = "toString" ;
	public static final String EQUALS_METHOD_KEYWORD = "equals" ;


	/***************************************************************************
	   Reserved keywords for implicit language elements
	***************************************************************************/
	public static final String NULL_KEYWORD = "null" ;
	public static final String BREAK_KEYWORD = "break" ;
	public static final String ABBORT_KEYWORD = "abbort" ;
	
	// Function reserved keyword
	public static final String VOID_KEYWORD = "void" ;

	// Boolean values
	public static final String BOOLEAN_TRUE_KEYWORD = "true" ;
	public static final String BOOLEAN_FALSE_KEYWORD = "false" ;
	
	// Template variable type token
	public static final String TEMPLATE_TOKEN = "T" ;

	// Assignment and conditional token
	public static final char OPEN_BRACKET_TOKEN = '(' ;
	public static final char CLOSE_BRACKET_TOKEN = ')' ;
	public static final char SYNCHRONIZER_TOKEN = ';' ;
	public static final char PLUS_TOKEN = '+' ;
	public static final char MINUS_TOKEN = '-' ;
	public static final char MULTIPLY_TOKEN = '*' ;
	public static final char DOT_TOKEN = '.' ;
	
	// Expression tokens
	public static final char DIVIDE_TOKEN = '/' ;
	public static final char BACK_SLASH_TOKEN = '/' ;
	public static final char MOD_TOKEN = '%' ; // Modulo
	public static final char POWER_TOKEN = '^' ;
	public static final char COMMA_TOKEN = ',' ;

	public static final char UNDERSCORE_TOKEN = '_' ;
	public static final char GREATER_TOKEN = '>' ;
	public static final char LESS_TOKEN = '<' ;
	public static final char EQUALS_TOKEN = '=' ;
	public static final char INSTANCEOF_TOKEN = '~' ;
	public static final char DOUBLE_QUOTE_TOKEN = '\"' ;
	public static final char SINGLE_QUOTE_TOKEN = '\'' ;

	// Data type identifiers
	public static final String VARIABLE = "variable" ;
	
	// Comment tokens
	public static final char BEGIN_COMMENT_1ST_TOKEN = DIVIDE_TOKEN ;
	public static final char BEGIN_COMMENT_2ND_TOKEN = MULTIPLY_TOKEN ;
	public static final char END_COMMENT_1ST_TOKEN = MULTIPLY_TOKEN ;
	public static final char END_COMMENT_2ND_TOKEN = DIVIDE_TOKEN ;

	// Annotation reserved token
	public static final char AT_TOKEN = '@' ;
	
	// Escape tokens
	public static final char ESCAPE_CHAR_TOKEN = '\u025b' ;
	public static final char BACKSLASH_TOKEN = '\\' ;

	/**
	 * Current character under the cursor; index points one past it, because read loads
	 * charAt(index) and then increments.
	 */
	private char look = 0 ;
	/**
	 * Public so callers can rewind the cursor; the error helpers set it to length + 1 to end
	 * scanning.
	 */
	public int index = 0 ;
	/**
	 * Saved cursor state held for callers; this class only stores and returns these three values.
	 */
	private int offsetIndex = 0 ;
	private char offsetLook = 0 ;
	private String offsetToken = "" ;
	private int ifDepth = 0 ;
	/**
	 * Set by getNumber: true unless the literal it just read had a decimal point.
	 */
	private boolean integerNumber;
	private String expressionString = "";
	private String token = "" ;
	private DynamoDispatchTable dispatchTable ;
	private Object result = null ;
	private NordevexInstance ownerClass ;
	/**
	 * Text gathered by processComment, starting from the opening '/' of the last comment skipped.
	 */
	private String commentString = "" ;

	/**
	 * Implemented by the concrete parser; nothing in this class calls it.
	 */
	public abstract void executeStatementBlock() ;

	public boolean isAlpha(char cc)
	{
		// Underscore counts as a letter, so identifiers may start with '_'.
		return Character.isLetter(cc) || cc == '_' ;
	}

	public boolean isAlNum(char cc)
	{
		return Character.isLetterOrDigit(cc) || cc == '_' ;
	}

	public boolean isDigit(char cc)
	{
		return Character.isDigit(cc) ;
	}

	public boolean isSpace(char cc)
	{
		return Character.isWhitespace(cc) ;
	}
	
	/**
	 * Accepts an optional leading minus, at most one dot and at least one digit: "-3.25" becomes
	 * "325" and passes, "1.2.3" becomes "12.3" and fails, and "-" or "." fails because nothing is
	 * left.
	 */
	public boolean isNumeric(String numericStr)
	{
		boolean numBool = true ;
		// Eliminate the minus sign at the begining of the string
		if(numericStr.startsWith(String.valueOf(MINUS_TOKEN)))
		{
			numericStr = numericStr.substring(1) ;
		}
		// Eliminate the dot that represents the decimal point; a second dot is not numeric
		if(numericStr.contains(String.valueOf(DOT_TOKEN)))
		{
			// Removes only the first dot by joining the text before and after it; any dot still
			// present means there were two.
			String numberPart = numericStr.substring(0, numericStr.indexOf(String.valueOf(DOT_TOKEN))) ;
			numberPart = numberPart + numericStr.substring(numericStr.indexOf(String.valueOf(DOT_TOKEN)) + 1, numericStr.length()) ;
			numericStr = numberPart ;
			if(numericStr.contains(String.valueOf(DOT_TOKEN)))
			{
				numBool = false ;
			}
		}
		
		// Ensure that all the remaining characters are digits
		numBool = numBool && numericStr.length() > 0 ;
		if(numBool)
		{
			for(int i = 0; i <= numericStr.length() - 1;i++)
			{
				numBool = numBool && (isDigit(numericStr.charAt(i))) ;
			}
		}
		
		return numBool ;
	}

	/**
	 * Covers arithmetic, relational, logical and '?' characters, but not the '~' instance test;
	 * getOperatorSign uses it to gather multi-character operators such as ">=" or "&&".
	 */
	public boolean isOperator(char cc)
	{
		return (cc == PLUS_TOKEN || cc == MINUS_TOKEN
				|| cc == MULTIPLY_TOKEN || cc == DIVIDE_TOKEN
				|| cc == MOD_TOKEN || cc == POWER_TOKEN
				|| cc == EQUALS_TOKEN
				|| cc == GREATER_TOKEN || cc == LESS_TOKEN
				|| cc == AND_TOKEN || cc == OR_TOKEN
				|| cc == NOT_TOKEN || cc == QUESTION_TOKEN) ;
	}
	
	/****************************************************************
	 * Determines if a string is fully qualified with the package
	 * declaration.
	 ****************************************************************/
	public boolean isFullyQualified(String name)
	{
		return name.contains(".") ;
	}

	/**
	 * Collects consecutive operator characters starting at look, so "<=5" yields "<=" and leaves
	 * look on '5'. When the text runs out it stops without reading, leaving look on the last
	 * operator character. Returns "" when look is not an operator.
	 */
	public String getOperatorSign()
	{
		String operatorSign = "" ;
		while (isOperator(look))
		{
			operatorSign += String.valueOf(look) ;
			if(index > getExpressionString().length() - 1)
			{
				break ;
			}
			read() ;
		}
		return operatorSign ;
	}

	/**
	 * Builds an identifier from look plus the following alphanumerics, reading straight from the
	 * string and advancing index, then stores it as token and calls read so look moves past the
	 * name. For "abc+" with look 'a' and index 1, it returns "abc" with look '+' and index 4. When
	 * look is not a letter or '_' it returns "" and leaves the cursor alone.
	 */
	public String getName()
	{
		String nStr = "" ;
		if(isAlpha(getLook())) {
			nStr = String.valueOf(getLook()) ;
			while((index) <= getExpressionString().length()-1)
			{
				if(isAlNum(getExpressionString().charAt(index)))
				{
					nStr += String.valueOf(getExpressionString().charAt(index++)) ;
				}
				else
				{
					break ;
				}
			}
			setToken(nStr) ;
			read() ;
		}
		return nStr ;
	}

	/**
	 * Precondition: look is a digit. Sets integerNumber false when a decimal point follows the
	 * digits. Trace for "42.5;": the integer part gives 42, the dot switches to fractional mode, 5
	 * adds 0.5, and the result 42.5 is returned with look on ';'.
	 */
	public double getNumber()
	{
		int iNumb = 0 ;
		double dNumb = 0 ;
		setIntegerNumber(true) ;
		do {
			// Horner step: for "42", 4 comes first, then 2 + 10 * 4 = 42.
			iNumb = getLook() - '0' + 10 * iNumb ;
			if((index) <= getExpressionString().length()-1)
			{
				setLook(getExpressionString().charAt(index++)) ;
			}
			else
			{
				break ;
			}
		}
		while(isDigit(getLook())) ;
		dNumb = (double) iNumb ;
		if(getLook() == DOT_TOKEN)
		{
			int i = 1 ;
			setIntegerNumber(false) ;
			do {
				if( (index) <= getExpressionString().length()-1)
				{
					setLook(getExpressionString().charAt(index++)) ;
				}
				if(isDigit(getLook()))
				{
					// The i-th fractional digit is weighted by 10^-i, so the first digit after the
					// dot counts tenths and the second hundredths.
					dNumb += ((getLook() - '0')*Math.pow(10, -i)) ;
				}
				i ++ ;
			}
			while((isDigit(getLook())) && ((index) <= getExpressionString().length()-1) ) ;
			return dNumb ;
		}
		else
		{
			return dNumb ;
		}
	}
	
	public static SourceLine computeSourceLine(String expression, final int index)
	{
		SourceLine line = new SourceLine() ;
		int exprIndex = 0 ;
		int exprLineCount = 0 ;
		String[] exprLineArray = expression.split("\n") ;
		for(String exprLine : exprLineArray)
		{
			exprLineCount ++ ;
			exprIndex += exprLine.length() + 1 ;
			if(index <= exprIndex)
			{
				line.setIndex(exprIndex - index) ;
				line.setLineText(exprLine) ;
				line.setLineNumber(exprLineCount) ;
				break ;
			}
		}
		return line ;
	}
	
	/**
	 * Same walk, but newlines are not counted and the line number is 0-based. For "ab\ncd" and
	 * index 4, the sums are 2 and then 4, so it returns 1. Returns 0 when index is past the end.
	 */
	public static int computeSourceLineNumber(String expression, final int index)
	{
		int lineNo = 0 ;
		int exprIndex = 0 ;
		int exprLineCount = 0 ;
		String[] exprLineArray = expression.split("\n") ;
		for(String exprLine : exprLineArray)
		{
			exprLineCount ++ ;
			exprIndex += exprLine.length() ;
			if(index <= exprIndex)
			{
				lineNo = exprLineCount - 1 ;
				break ;
			}
		}
		return lineNo ;
	}

	public void processComment()
	{
		String sentinel = String.valueOf(END_COMMENT_1ST_TOKEN) + String.valueOf(END_COMMENT_2ND_TOKEN) ;
		String searchString = String.valueOf(look) + String.valueOf(getExpressionString().charAt(index)) ;
		commentString = String.valueOf(getExpressionString().charAt(index - 2)) ;
		commentString = commentString + String.valueOf(look) ;
		while(!(searchString.equals(sentinel)))
		{
			look = getExpressionString().charAt(index++) ;
			setCommentString(getCommentString() + String.valueOf(look)) ;
			searchString = String.valueOf(look) + String.valueOf(getExpressionString().charAt(index)) ;
		}
		look = getExpressionString().charAt(index++) ;
		setCommentString(getCommentString() + String.valueOf(look)) ;
		if(index <= getExpressionString().length() - 1)
		{
			look = getExpressionString().charAt(index++) ;
			setCommentString(getCommentString() + String.valueOf(look)) ;
		}
		skipSpace() ;
	}

	/**
	 * Only checks look and never advances, so callers must read afterwards. A mismatch goes
	 * through expected, which prints the error and ends scanning.
	 */
	public void match(char cc, String className)
	{
		if(getLook() != cc)
		{
			expected(String.valueOf(cc), className) ;
		}
	}

	/**
	 * Compares against the last token stored by getName, ignoring surrounding whitespace.
	 */
	public void match(String tokStr, String className)
	{
		if(!getToken().trim().equals(tokStr))
		{
			expected(tokStr, className) ;
		}
	}

	/**
	 * Advances one char unless the text is exhausted; at the end look keeps its last value. That
	 * no-op is what lets loops bounded by index terminate.
	 */
	public void read() 
	{
		if( (index) <= (getExpressionString().length()-1))
		{
			look = getExpressionString().charAt(index++) ;
			
			// Skip comments in the expression
			if(look == BEGIN_COMMENT_1ST_TOKEN && getExpressionString().charAt(index) == BEGIN_COMMENT_2ND_TOKEN)
			{
				look = getExpressionString().charAt(index++) ;
				processComment() ;
			}
		}		
	}	 

	/**
	 * Stops at the first non-whitespace char or when the text ends; at the end, look may still be
	 * whitespace.
	 */
	public void skipSpace() 
	{
		while(isSpace(getLook()) && (index <= getExpressionString().length() - 1))
		{
			read() ;
		}

	}

	/**
	 * Builds a "Line N: text" message for the cursor position. An offSet of 1 keeps the number
	 * that computeSourceLine gives, and each extra unit adds one.
	 */
	public String showCursorLine(int offSet)
	{
		SourceLine line = computeSourceLine(getExpressionString(), index) ;
		return "Line " + (line.getLineNumber() + offSet - 1) + ": " + line.getLineText().trim() ;
	}
	
	/**
	 * Same message, but the line text is prefixed with the given class name and a dot.
	 */
	public String showCursorLine(int offSet, String enclosingClassName)
	{
		SourceLine line = computeSourceLine(getExpressionString(), index) ;
		return "Line " + (line.getLineNumber() + offSet - 1) + ": " + enclosingClassName + "." + line.getLineText().trim() ;
	}
	
	/**
	 * Reports the line holding exprIndex instead of the line at the cursor.
	 */
	public String showCursorLine(int offSet, int exprIndex)
	{
		SourceLine line = computeSourceLine(getExpressionString(), exprIndex) ;
		return "Line " + (line.getLineNumber() + offSet - 1) + ": " + line.getLineText().trim() ;
	}

	/**
	 * 0-based, unlike the 1-based numbers that appear in the messages.
	 */
	public int getLineNumber()
	{
		return computeSourceLineNumber(getExpressionString(), index) ;
	}

	/****************************************************************
	 * Reports the expected token and moves the cursor past the end
	 * of the expression.
	 ****************************************************************/
	public void expected(String str, String className)
	{
		// The exception is caught and printed right here, so the caller keeps running. Only index,
		// pushed past the end, tells the scanning loops to stop.
		try {
			if(index > 0)
			{
				// Keep the original cursor for the message before index is moved to length + 1.
				int indexPos = index ;
				index = getExpressionString().length() + 1 ;
				SourceLine line = computeSourceLine(getExpressionString(), indexPos) ;
				if(className != null && className.trim().length() > 0)
				{
					throw new Exception("\"" + str + "\" Expected at the "
							+ posStr(line.getIndex()) + " position of line " + line.getLineNumber() + ": " + line.getLineText().trim() + " in class " + className) ;
				}
				else
				{
					throw new Exception("\"" + str + "\" Expected at the "
						+ posStr(line.getIndex()) + " position of line " + line.getLineNumber() + ": " + line.getLineText().trim()) ;
				}
			}
			else
			{
				throw new Exception("\"" + str + "\" Expected at the " ) ;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace() ;
		}
	}
	
	/**
	 * Lists one position per entry of lineList in a single message. Unlike the other overload, it
	 * ends scanning even when index is 0.
	 */
	public void expected(String str, List<SourceLine> lineList)
	{
		try {
			index = getExpressionString().length() + 1 ;
			String lineListStr = "" ;
			for(SourceLine line : lineList)
			{
				lineListStr += posStr(line.getIndex()) + " position of line " + line.getLineNumber() + ": " + line.getLineText().trim() + "\n" ;
			}
				throw new Exception("\"" + str + "\" at: " + lineListStr) ;
		}
		catch(Exception ex)
		{
			ex.printStackTrace() ;
		}
	}
	
	/**
	 * Computes the line before moving index. When index is 0 it reports the name alone and leaves
	 * index untouched.
	 */
	public void unknown(String str) 
	{
		try {
			if(index > 0)
			{
				SourceLine line = computeSourceLine(getExpressionString(), index) ;
				index = getExpressionString().length() + 1 ;
				throw new Exception("Unknown Identifier: \"" + str + "\" at the "
						+ posStr(line.getIndex()) + " position of line " + line.getLineNumber() + ": " + line.getLineText().trim()) ;
			}
			else {
				throw new Exception("Unknown Identifier: \"" + str + "\"" ) ;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace() ;
		}
	}

	/**
	 * Reports like unknown, but appends the text built by CallTraceStack.buildStackTrace after the
	 * line.
	 */
	public void abbort(String errorMessage) 
	{
		try {
			if(index > 0)
			{
				SourceLine line = computeSourceLine(getExpressionString(), index) ;
				index = getExpressionString().length() + 1 ;
				String dynamoStackTrace = CallTraceStack.buildStackTrace() ;
				throw new Exception(errorMessage + 
						" at the " +
						posStr(line.getIndex()) +" position of line " + line.getLineNumber() + ": " + line.getLineText().trim() + "\n" 
						+ dynamoStackTrace) ;
			}
			else {
				throw new Exception(errorMessage) ;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace() ;
		}
	}

	/**
	 * Prints the message and leaves index alone, so scanning is not stopped.
	 */
	public void abbortWithoutLineNumbers(String errorMessage) 
	{
		try {
			throw new Exception(errorMessage) ;
		}
		catch(Exception ex)
		{
			ex.printStackTrace() ;
		}
	}
	
	public boolean isAddOp(char ch)
	{
		return ch == PLUS_TOKEN || ch == MINUS_TOKEN ;
	}
	
	public boolean isPlus(char ch)
	{
		return ch == PLUS_TOKEN ;
	}
	
	public boolean isMinus(char ch)
	{
		return ch == MINUS_TOKEN ;
	}
	
	/**
	 * Power and modulo are grouped with multiply and divide here.
	 */
	public boolean isMulOp(char ch)
	{
		return ch == MULTIPLY_TOKEN || ch == DIVIDE_TOKEN || ch == POWER_TOKEN || ch == MOD_TOKEN ;
	}
	
	public boolean isDot(char ch)
	{
		return ch == DOT_TOKEN ;
	}

	public boolean isMultiply(char ch)
	{
		return ch == MULTIPLY_TOKEN ;
	}
	
	public boolean isDivide(char ch)
	{
		return ch == DIVIDE_TOKEN ;
	}
	
	public boolean isPower(char ch)
	{
		return ch == POWER_TOKEN ;
	}
	
	public boolean isModulo(char ch)
	{
		return ch == MOD_TOKEN ;
	}
	
	public boolean isLogicalAnd(char ch)
	{
		return ch == AND_TOKEN ;
	}
	
	public boolean isLogicalOr(char ch)
	{
		return ch == OR_TOKEN ;
	}

	public boolean isLogicalNot(char ch)
	{
		return ch == NOT_TOKEN ;
	}

	public boolean isLogicalOp(char ch)
	{
		return ch == AND_TOKEN || ch == OR_TOKEN || ch == NOT_TOKEN ;
	}
	
	/**
	 * Includes '~' for instance tests, which isOperator excludes, so getOperatorSign never gathers
	 * it.
	 */
	public boolean isRelOp(char ch)
	{
		return ch == GREATER_TOKEN || ch == LESS_TOKEN || ch == EQUALS_TOKEN || ch == INSTANCEOF_TOKEN ;
	}
	
	public boolean isGreater(char ch)
	{
		return ch == GREATER_TOKEN ;
	}
	
	public boolean isLess(char ch)
	{
		return ch == LESS_TOKEN ;
	}
	
	public boolean isEquals(char ch)
	{
		return ch == EQUALS_TOKEN ;
	}
	
	public boolean isInstanceOf(char ch)
	{
		return ch == INSTANCEOF_TOKEN ;
	}

	/**
	 * Picks the English ordinal suffix from the last digit, with endings 11, 12 and 13 taking
	 * "th". For example, 1 gives "1st", 12 gives "12th", 22 gives "22nd" and 113 gives "113th".
	 */
	public static String posStr(int pos)
	{
		String str = "" ;
		if(pos % 10 == 1 && pos % 100 != 11)
		{
			str = String.valueOf(pos) + "st" ;
		}
		else if(pos % 10 == 2 && pos % 100 != 12)
		{
			str = String.valueOf(pos) + "nd" ;
		}
		else if(pos % 10 == 3 && pos % 100 != 13)
		{
			str = String.valueOf(pos) + "rd" ;
		}
		else
		{
			str = String.valueOf(pos) + "th" ;
		}
		
		return str ;
	}
	
	/**
	 * Leaves look, index and ifDepth at 0; dispatchTable and ownerClass stay null until set.
	 */
	public LexicalScanner() {
		offsetIndex = 0 ;
		offsetLook = 0 ;
		offsetToken = "" ;
		expressionString = "" ;
		token = "" ;
		result = null;
		commentString = "" ;
	}

	public String getExpressionString() {
		return expressionString;
	}

	/**
	 * Does not reset index or look; a caller switching to a new text must set them too.
	 */
	public void setExpressionString(String expressionString) {
		this.expressionString = expressionString;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public DynamoDispatchTable getDispatchTable() {
		return dispatchTable;
	}

	public void setDispatchTable(DynamoDispatchTable report) {
		this.dispatchTable = report;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public char getLook() {
		return look;
	}

	public void setLook(char look) {
		this.look = look;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public NordevexInstance getOwnerClass() {
		return ownerClass;
	}

	public void setOwnerClass(NordevexInstance ownerClass) {
		this.ownerClass = ownerClass;
	}

	public int getIfDepth() {
		return ifDepth;
	}

	public void setIfDepth(int ifDepth) {
		this.ifDepth = ifDepth;
	}

	public boolean isIntegerNumber() {
		return integerNumber;
	}

	public void setIntegerNumber(boolean integerNumber) {
		this.integerNumber = integerNumber;
	}

	public int getOffsetIndex() {
		return offsetIndex;
	}

	public void setOffsetIndex(int offsetIndex) {
		this.offsetIndex = offsetIndex;
	}

	public char getOffsetLook() {
		return offsetLook;
	}

	public void setOffsetLook(char offsetLook) {
		this.offsetLook = offsetLook;
	}

	public String getOffsetToken() {
		return offsetToken;
	}

	public void setOffsetToken(String offsetToken) {
		this.offsetToken = offsetToken;
	}

	public String getCommentString() {
		return commentString;
	}

	public void setCommentString(String commentString) {
		this.commentString = commentString;
	}
}

/*
 * Checks the syntax of Dynamo source text by recursive descent over the character stream that
 * LexicalScanner supplies, without running it. executeStatementBlock dispatches keywords to the
 * if, while, foreach, write, return, break and assignment handlers, which descend through
 * processBoolExpression, processBoolTerm, processBoolFactor, processExpression, processTerm and
 * processFactor. All of them share the scanner's current character, index and token, so each step
 * must leave the position where the next one expects it, and several methods save and restore that
 * position to peek ahead. Along the way the analyzer records references reached through 'this' or
 * bare calls as forward references on an enclosing ClassBuilder, remembers platform types and
 * string values assigned to variables, and collects values passed to getBeanFromContext on
 * DynamoUtil-typed variables.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.beans.FunctionCallProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ForwardMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyntaxAnalyzer extends LexicalScanner implements Serializable {

	/**
	 * Taken from FunctionCallProcessor.getInstance() at construction; in this class only the
	 * accessors below read or replace it.
	 */
	private FunctionCallProcessor functionProcessor;
	/**
	 * Decides which class name error messages carry and, when it is a ClassBuilder, receives
	 * forward method and attribute references; a NordevexInstance, a ClassBuilder, any other
	 * object or null are all accepted.
	 */
	private Object enclosingEntity;
	/**
	 * Maps an assignment target to what was assigned: a 'PlatformRuntime::' qualified name when it
	 * names DynamoUtil or DynamoContext, or the content of a quoted string literal. A later
	 * assignment to the same target replaces the entry.
	 */
	private Map<String, String> platformTypeMap;
	/**
	 * Target name of the most recent assignment statement; processFactor keys platformTypeMap by
	 * it. It is not reset after the statement, so a literal met in a later statement that is not
	 * an assignment is recorded under the previous target.
	 */
	private String lValueExpr;
	/**
	 * String values found as arguments of getBeanFromContext calls; entries are appended without a
	 * duplicate check.
	 */
	private List<String> dependencyClassList;
	
	/**
	 * Each analyzer gets its own DynamoDispatchTable, map and list, so recorded state is not
	 * shared between instances; the scanner position is reset separately by initializeElements.
	 */
	public SyntaxAnalyzer(Object entity) {
		super();
		enclosingEntity = entity;
		setDispatchTable(new DynamoDispatchTable());
		functionProcessor = FunctionCallProcessor.getInstance();
		platformTypeMap = new HashMap<String, String>();
		lValueExpr = "";
		dependencyClassList = new ArrayList<String>();
	}
	
	/**
	 * Returns the scanner to its starting state: no current character, index 0, empty text, token
	 * and result. It leaves platformTypeMap, lValueExpr and dependencyClassList untouched, so
	 * recorded types and dependencies carry across texts analyzed by the same instance.
	 */
	public void initializeElements() {
		setLook('\0');
		index = 0;
		setExpressionString("");
		setToken("");
		setResult(null);
	}
	
	/**
	 * The error-reporting overloads below add the enclosing class name to the message. They pass
	 * "" when the entity is null or neither an NordevexInstance nor a ClassBuilder.
	 */
	public void expected(String message) {
		if(enclosingEntity instanceof NordevexInstance) {
			expected(message, ((NordevexInstance)enclosingEntity).getClassName());
		} else if (enclosingEntity instanceof ClassBuilder) {
			expected(message, ((ClassBuilder)enclosingEntity).getNordevexClass().getClassName());
		} else {
			expected(message, "");
		}
	}
	
	/**
	 * A syntax error in a class body also marks the class being built as erroneous.
	 */
	@Override
	public void expected(String str, String className) {
		if (enclosingEntity instanceof ClassBuilder) {
			((ClassBuilder) enclosingEntity).setErrorsFound(true);
		}
		super.expected(str, className);
	}
	
	/**
	 * Uses the same class-name choice as expected(String); the char overload below does likewise.
	 */
	public void match(String tokStr) {
		if(enclosingEntity instanceof NordevexInstance) {
			match(tokStr, ((NordevexInstance)enclosingEntity).getClassName());
		} else if (enclosingEntity instanceof ClassBuilder) {
			match(tokStr, ((ClassBuilder)enclosingEntity).getNordevexClass().getClassName());
		}  else {
			match(tokStr, "");
		}
	}
	
	public void match(char cc) {
		if(enclosingEntity instanceof NordevexInstance) {
			match(cc, ((NordevexInstance)enclosingEntity).getClassName());
		} else if (enclosingEntity instanceof ClassBuilder) {
			match(cc, ((ClassBuilder)enclosingEntity).getNordevexClass().getClassName());
		} else {
			match(cc, "");
		}
	}
	
	/**
	 * Analyzes one statement whose first name has already been read into token, leaving the
	 * scanner just past its terminator. Accepted forms are 'x := expr;',
	 * 'PlatformRuntime::a.B(...);', and an expression starting with the name, such as 'f(1);' or
	 * 'this.y := 2;', which is parsed first and may then be followed by ':='.
	 */
	public void processAssignmentStatement(String token) {
		skipSpace();
		Object lValue = token;
		// Recorded before the right-hand side is parsed, so string literals and platform types in
		// it are stored against this target.
		lValueExpr = token;
		skipSpace();
		// Kept so the end of the method can decide whether a ';' must be matched.
		char firstOperatorChar = getLook();
		if(getLook() == ':') {
			read();
			skipSpace();
			if(getLook() == '=') {
				read();
				skipSpace();
				processBoolExpression(null);
			} else if(getLook() == ':' && token.equals("PlatformRuntime")) {
				processBoolExpression(token);
			} else {
				// Any other character after ':' stops the analysis with this message.
				abbort("Invalid expression: not a statement in Dynamo");
			}
		} else if(getLook() == '=') {
			// a bare '=' is an error in Dynamo; 'match' reports it
			match(':');
		} else {
			String lValue2 = token;
			processBoolExpression(token);
			// After a parsed target such as 'this.y', an assignment may still follow; match
			// requires the '=' right after ':'.
			if(getLook() == ':') {
				read();
				skipSpace();
				match('=');
				read();
				skipSpace();
				processBoolExpression(null);
			} 
		}
		// For 'i++;' processExpression consumes both '+' characters, the ';' is not matched here,
		// and the read below still steps past it.
		if(!isAddOp(firstOperatorChar) && !isMulOp(firstOperatorChar)) {
			match(';');
		}
		read();
		skipSpace();
	}
	
	/**
	 * Parses additive operators left to right, accepting '+', '-', '++', '--', '+=' and '-='; only
	 * the first term's value is returned and later operands are parsed for syntax and for the
	 * references they record. For 'a += 1' the '+' and '=' are read, then the term 1 is parsed. A
	 * '++' or '--' parses an extra term at once only when the first term gave no value, as with an
	 * already-read token 'i'; one more term is parsed afterwards either way, which for 'i++;'
	 * finds nothing at ';'.
	 */
	private Object processExpression(String token) {
		Object expression = processTerm(token);

		skipSpace();

		// The operator loop runs only while the index is still inside the text, so a term that
		// ends the input returns directly.
		if(index <= getExpressionString().length()-1) {
			while(isAddOp(getLook())) {
				if(isPlus(getLook())) {
					read();
					if(isPlus(getLook())) {
						read();
						skipSpace();
						if(expression == null) {
							processTerm(token);
						} 
					} 
					if(isEquals(getLook())) {
						read();
						skipSpace();
						processTerm(token);
					} else {
						skipSpace();
						processTerm(token);
					}
				} else if(isMinus(getLook())) {
					read();
					if(isMinus(getLook())) {
						read();
						skipSpace();
						if(expression == null) {
							processTerm(token);
						} 
					}
					if(isEquals(getLook())) {
						read();
						skipSpace();
						processTerm(token);
					} else {
						skipSpace();
						processTerm(token);
					}
				}
				skipSpace();
			}
		}
		return expression;
	}
	
	/**
	 * Parses multiply, divide, power and modulo operators, as the scanner's predicates classify
	 * them, each followed by a factor; as in processExpression only the first factor's value is
	 * returned.
	 */
	public Object processTerm(String token) {
		Object term = processFactor(token);

		skipSpace();

		if(index <= getExpressionString().length()-1) {

			while(isMulOp(getLook())) {
				if(isMultiply(getLook())) {
					read();
					skipSpace();
					processFactor(token);
				} else if(isDivide(getLook())) {
					read();
					skipSpace();
					processFactor(token);
				} else if(isPower(getLook())) {
					read();
					skipSpace();
					processFactor(token);
				} else if(isModulo(getLook())) {
					read();
					skipSpace();
					processFactor(token);
				}
				skipSpace();
			}
		}
		return term;
	}
	
	/**
	 * Parses one operand and returns its value where one is known: a number from getNumber, a
	 * name, a Boolean for 'true' or 'false', the text of a quoted literal, the value of a
	 * parenthesized expression, or the argument count of a plain call. With a null token the
	 * operand is read from the input; with a non-null token its first name was already consumed by
	 * processAssignmentStatement and only what follows it is parsed. Other forms return null.
	 */
	public Object processFactor(String token) {
		Object factor = null;
		if(token==null) {
			if(isDigit(getLook())) {
				factor = getNumber();
				skipSpace();
			} else if (isAlpha(getLook())) {
				factor = getName();
				skipSpace();
				
				// 'this.m(...)' becomes a ForwardMethod with its name, argument count and source
				// line, and 'this.a' becomes a forward attribute name. Both go only to a
				// ClassBuilder, the method only when an equal entry is not already listed, while
				// attribute names are appended even when repeated. A '.name' or '.name(...)' chain
				// after it is parsed but not recorded.
				if(getToken().equals("this")) {
					if(enclosingEntity != null) {
						match('.');
						read();
						getName();
						skipSpace();
						if(getLook() == '(') {
							ForwardMethod fMethod = new ForwardMethod();
							fMethod.setMethodName(getToken());
							fMethod.setParamCount(processFuncParamPassingAndCalling(getToken()));
							fMethod.setSourceLine(computeSourceLine(getExpressionString(), getIndex()));
							if(enclosingEntity instanceof ClassBuilder && !((ClassBuilder)enclosingEntity).getForwardMethodNameList().contains(fMethod)) {
								((ClassBuilder)enclosingEntity).getForwardMethodNameList().add(fMethod);
							}
						} else {
							if(enclosingEntity instanceof ClassBuilder) {
								((ClassBuilder)enclosingEntity).getForwardAttributeNameList().add(getToken());
							}
						}
						while(isDot(getLook())) {
							read();
							skipSpace();
							getName();
							skipSpace();
							if(getLook() == '(') {
								processFuncParamPassingAndCalling(getToken());
							}
						}
					}
				} else if(factor.toString().equals("true")) {
					factor = true;
				} else if(factor.toString().equals("false")) {
					factor = false;
				} else if(getToken().equals("PlatformRuntime")) {
					String platformTypeName = getToken();
					skipSpace();
					match(':');
					platformTypeName += String.valueOf(':');
					read();
					match(':');
					platformTypeName += String.valueOf(':');
					read();
					skipSpace();
					String enclosedClassName = getName();
					skipSpace();
					while(getLook() == '.') {
						read();
						skipSpace();
						if(isAlpha(getLook())) {
							enclosedClassName += '.'+getName();
							skipSpace();
						}
					}
					platformTypeName += enclosedClassName;
					if(platformTypeName.contains("com.pelbevo.projects.ulticoreparser.beans.DynamoUtil") ||
							platformTypeName.contains("com.pelbevo.projects.dynamo.mvc.context.DynamoContext")) {
						platformTypeMap.put(lValueExpr, platformTypeName);
					}
					skipSpace();
					if(getLook() == '(') {
						processFuncParamPassingAndCalling(enclosedClassName);
					}
					while(isDot(getLook())) {
						read();
						skipSpace();
						getName();
						skipSpace();
						if(getLook() == '(') {
							processFuncParamPassingAndCalling(getToken());
						}
					}
				} else if (getLook() == '(') {
					factor = processFuncParamPassingAndCalling(factor);
				} else if(isDot(getLook())) {
					String instanceTypeName = platformTypeMap.get(getToken());
					read();
					String methodName = getName();
					skipSpace();
					if(getLook() == '(') {
						processFuncParamPassingAndCalling(getToken());
						
						if(instanceTypeName != null && instanceTypeName.contains("com.pelbevo.projects.ulticoreparser.beans.DynamoUtil") &&
								methodName.equals("getBeanFromContext")) {
							String rValueContent = platformTypeMap.get(getToken());
							// A name with no recorded value, or one recorded as blank, adds
							// nothing.
							if(rValueContent != null && rValueContent.trim().length() > 0) {
								dependencyClassList.add(rValueContent);
							}
						}
					}
					while(isDot(getLook())) {
						read();
						skipSpace();
						getName();
						skipSpace();
						if(getLook() == '(') {
							processFuncParamPassingAndCalling(getToken());
						}
					}
				} else if (getToken().equals("new")) {
					skipSpace();
					getName();
					processFuncParamPassingAndCalling(getToken());
					// "new PlatformRuntime::a.B(...).m()" calls on the new instance, as the run does
					while(isDot(getLook())) {
						read();
						skipSpace();
						getName();
						skipSpace();
						if(getLook() == '(') {
							processFuncParamPassingAndCalling(getToken());
						}
					}
				} else if (getLook() == '(') {
					ForwardMethod fMethod = new ForwardMethod();
					fMethod.setMethodName(getToken());
					fMethod.setParamCount(processFuncParamPassingAndCalling(getToken()));
					fMethod.setSourceLine(computeSourceLine(getExpressionString(), getIndex()));
					if(!((ClassBuilder)enclosingEntity).getForwardMethodNameList().contains(fMethod)) {
						((ClassBuilder)enclosingEntity).getForwardMethodNameList().add(fMethod);
					}
					while(isDot(getLook())) {
						read();
						skipSpace();
						getName();
						skipSpace();
						if(getLook() == '(') {
							processFuncParamPassingAndCalling(getToken());
						}
					}
				}
			} else if (getLook() == '(') {
				read();
				skipSpace();
				factor = processBoolExpression(token);
				skipSpace();
				match(')');
				read();
				skipSpace();
			} else if(getLook() == '"') {
				read();
				String stringContent = "";
				if(getLook() != '"') {
					while(getLook() != '"') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
				} else {
					read();
				}
				factor = stringContent;
				platformTypeMap.put(lValueExpr, stringContent);
				skipSpace();
			} else if(getLook() == '\'') {
				read();
				String stringContent = "";
				if(getLook() != '\'') {
					while(getLook() != '\'') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
				} else {
					read();
				}
				factor = stringContent;
				platformTypeMap.put(lValueExpr, stringContent);
			} else if(getToken().equals("this")) {
				if(enclosingEntity != null) {
					match('.');
					read();
					getName();
					skipSpace();
					if(getLook() == '(') {
						ForwardMethod fMethod = new ForwardMethod();
						fMethod.setMethodName(getToken());
						fMethod.setParamCount(processFuncParamPassingAndCalling(getToken()));
						fMethod.setSourceLine(computeSourceLine(getExpressionString(), getIndex()));
						if(!((ClassBuilder)enclosingEntity).getForwardMethodNameList().contains(fMethod)) {
							((ClassBuilder)enclosingEntity).getForwardMethodNameList().add(fMethod);
						}
					} else {
						((ClassBuilder)enclosingEntity).getForwardAttributeNameList().add(getToken());
					}
					while(isDot(getLook())) {
						read();
						skipSpace();
						getName();
						skipSpace();
						if(getLook() == '(') {
							processFuncParamPassingAndCalling(getToken());
						}
					}
				}
			}
			skipSpace();
		} else {
			// The statement's first word was read by the dispatcher, so 'this', calls, dotted
			// access, 'new' and 'PlatformRuntime' are checked against token instead of a freshly
			// read name.
			if(token.equals("this")) {
				if(enclosingEntity != null) {
					match('.');
					read();
					getName();
					skipSpace();
					if(getLook() == '(') {
						ForwardMethod fMethod = new ForwardMethod();
						fMethod.setMethodName(getToken());
						fMethod.setParamCount(processFuncParamPassingAndCalling(getToken()));
						fMethod.setSourceLine(computeSourceLine(getExpressionString(), getIndex()));
						if(!((ClassBuilder)enclosingEntity).getForwardMethodNameList().contains(fMethod)) {
							((ClassBuilder)enclosingEntity).getForwardMethodNameList().add(fMethod);
						}
					} else {
						((ClassBuilder)enclosingEntity).getForwardAttributeNameList().add(getToken());
					}
					while(isDot(getLook())) {
						read();
						skipSpace();
						getName();
						skipSpace();
						if(getLook() == '(') {
							processFuncParamPassingAndCalling(getToken());
						}
					}
				}
			} else if (getLook() == '(') {
				ForwardMethod fMethod = new ForwardMethod();
				fMethod.setMethodName(token);
				fMethod.setParamCount(processFuncParamPassingAndCalling(token));
				fMethod.setSourceLine(computeSourceLine(getExpressionString(), getIndex()));
				if(enclosingEntity instanceof ClassBuilder && !((ClassBuilder)enclosingEntity).getForwardMethodNameList().contains(fMethod)) {
					((ClassBuilder)enclosingEntity).getForwardMethodNameList().add(fMethod);
				}
				while(isDot(getLook())) {
					read();
					skipSpace();
					getName();
					skipSpace();
					if(getLook() == '(') {
						processFuncParamPassingAndCalling(getToken());
					}
				}
			} else if(isDot(getLook())) {
				read();
				getName();
				skipSpace();
				if(getLook() == '(') {
					processFuncParamPassingAndCalling(getToken());
				}
				while(isDot(getLook())) {
					read();
					skipSpace();
					getName();
					skipSpace();
					if(getLook() == '(') {
						processFuncParamPassingAndCalling(getToken());
					}
				}
			} else if (token.equals("new")) {
				skipSpace();
				getName();
				match('(');
				processFuncParamPassingAndCalling(getToken());
			} else if(token.equals("PlatformRuntime")) {
				skipSpace();
				if(getLook() == ':') {
					read();
					skipSpace();
				}
				String enclosedClassName = getName();
				skipSpace();
				while(getLook() == '.') {
					read();
					skipSpace();
					if(isAlpha(getLook())) {
						enclosedClassName += '.'+getName();
						skipSpace();
					}
				}
				skipSpace();
				if(getLook() == '(') {
					processFuncParamPassingAndCalling(enclosedClassName);
				}
				
			} else if(getLook() == '"') {
				read();
				String stringContent = "";
				if(getLook() != '"') {
					while(getLook() != '"') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
				} else {
					read();
				}
				factor = stringContent;
				skipSpace();
			} else if(getLook() == '\'') {
				read();
				String stringContent = "";
				if(getLook() != '\'') {
					while(getLook() != '\'') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
				} else {
					read();
				}
				factor = stringContent;
			} else if (getLook() == '(') {
				ForwardMethod fMethod = new ForwardMethod();
				fMethod.setMethodName(getToken());
				fMethod.setParamCount(processFuncParamPassingAndCalling(getToken()));
				fMethod.setSourceLine(computeSourceLine(getExpressionString(), getIndex()));
				if(!((ClassBuilder)enclosingEntity).getForwardMethodNameList().contains(fMethod)) {
					((ClassBuilder)enclosingEntity).getForwardMethodNameList().add(fMethod);
				}
				while(isDot(getLook())) {
					read();
					skipSpace();
					getName();
					skipSpace();
					if(getLook() == '(') {
						processFuncParamPassingAndCalling(getToken());
					}
				}
			}
		}

		return factor;
	}
	
/**
 * Parses the argument list of a call or constructor and returns its argument count. For
 * 'PlatformRuntime' the current character must be the first ':' of '::', followed by the qualified
 * class name; any other factor expects the current character at '<' or '('. In both cases an
 * optional '<...>' type argument, either a plain name or a 'PlatformRuntime::' qualified name, is
 * consumed before '(' is required.
 */
public int processFuncParamPassingAndCalling(Object factor) {
		
		int paramCount = 0;
		
		if(factor.toString().equals("PlatformRuntime")) {
			skipSpace();
			match(':');
			read();
			match(':');
			read();
			skipSpace();
			String enclosedClassName = getName();
			skipSpace();
			while(getLook() == '.') {
				read();
				skipSpace();
				if(isAlpha(getLook())) {
					enclosedClassName += '.'+getName();
					skipSpace();
				}
			}
			
			if(getLook() == '<') {
				read();
				skipSpace();
				getName();
				skipSpace();
				enclosedClassName = "";
				if(getToken().equals("PlatformRuntime")) {
					skipSpace();
					match(':');
					read();
					match(':');
					read();
					skipSpace();
					enclosedClassName = getName();
					skipSpace();
					while(getLook() == '.') {
						read();
						skipSpace();
						if(isAlpha(getLook())) {
							enclosedClassName += '.'+getName();
							skipSpace();
						}
					}
				}
				match('>');
				read();
				skipSpace();
			}
			
			match('(');
			paramCount = processFuncParamPassingAndCalling();
		} else {
			if(getLook() == '<') {
				read();
				skipSpace();
				getName();
				skipSpace();
				if(getToken().equals("PlatformRuntime")) {
					skipSpace();
					match(':');
					read();
					match(':');
					read();
					skipSpace();
					String enclosedClassName = getName();
					skipSpace();
					while(getLook() == '.') {
						read();
						skipSpace();
						if(isAlpha(getLook())) {
							enclosedClassName += '.'+getName();
							skipSpace();
						}
					}
				}
				match('>');
				read();
				skipSpace();
			}
			match('(');
			paramCount = processFuncParamPassingAndCalling();
		}
		return paramCount;
	}
	
	/**
	 * Consumes '(' through the closing ')' and counts the arguments, one per loop pass, each a
	 * quoted literal or a full expression, separated by ','. '()' gives 0 and '(a, "x", f(1))'
	 * gives 3, the inner call's argument being counted by its own call. The current character must
	 * be on '(' when this is called.
	 */
	public int processFuncParamPassingAndCalling() {
		int paramCount = 0;
		read();
		skipSpace();
		if(getLook() == ')') {
			read();
			skipSpace();
		} else {
			while(getLook() != ')') {
				paramCount ++;
				// Quoted arguments are stepped over directly and, unlike quoted factors, are not
				// stored in platformTypeMap.
				if(getLook() == '"') {
					read();
					String stringContent = "";
					if(getLook() != '"') {
						while(getLook() != '"') {
							stringContent += String.valueOf(getLook());
							read();
						}
						read();
					} else {
						read();
					}
				} else if(getLook() == '\'') {
					read();
					String stringContent = "";
					if(getLook() != '\'') {
						while(getLook() != '\'') {
							stringContent += String.valueOf(getLook());
							read();
						}
						read();
					} else {
						read();
					}
				} else {
					processBoolExpression(null);
				}
				
				if(getLook() == ',') {
					read();
				} 
				skipSpace();
			}
			read();
			skipSpace();
		}
		return paramCount;
	}
	
	/**
	 * Top of the expression grammar: boolean terms joined by '&&' or '||', where the second
	 * character is required, or by a '!' read before the next term. Only the first term's value is
	 * returned; later terms are parsed for syntax and for what they record. Comparisons bind
	 * tighter because processBoolTerm handles them.
	 */
	public Object processBoolExpression(String token) {
		
		Object expression = processBoolTerm(token);

		while(isLogicalOp(getLook())) {
			if(isLogicalAnd(getLook())) {
				read();
				match('&');
				read();
				skipSpace();
				processBoolTerm(token);
			} else if(isLogicalOr(getLook())) {
				read();
				match('|');
				read();
				skipSpace();
				processBoolTerm(token);
			} else if(isLogicalNot(getLook())) {
				read();
				skipSpace();
				processBoolTerm(token);
			}
		} 
		
		return expression;
	}
	
	/**
	 * Allows at most one comparison per term: '>', '>=', '<', '<=', '<>', '==' and the scanner's
	 * instanceof operator. A single '=' fails the second match, so it is never accepted as a
	 * comparison. The left operand's value is returned.
	 */
	public Object processBoolTerm(String token) {
		Object term = processBoolFactor(token);
		skipSpace();
		if(index <= getExpressionString().length()-1) {
		
			if(isRelOp(getLook())) {
				if(isGreater(getLook())) {
					read();
					skipSpace();
					if(isEquals(getLook())) {
						read();
						skipSpace();
						processBoolFactor(token);
					} else {
						processBoolFactor(token);
					}
				} else if(isLess(getLook())) {
					read();
					skipSpace();
					if(isEquals(getLook())) {
						read();
						skipSpace();
						processBoolFactor(token);
					} else if(isGreater(getLook())) {
						read();
						skipSpace();
						processBoolFactor(token);
					} else {
						processBoolFactor(token);
					}
				} else if(isEquals(getLook())) {
					read();
					match('=');
					read();
					skipSpace();
					processBoolFactor(token);
				} else if (isInstanceOf(getLook())) {
					read();
					skipSpace();
					processBoolFactor(token);
				}
				skipSpace();
			}
		}
		return term;
	}
	
		/**
		 * Arithmetic sits beneath comparisons, so 'a + 1 > b' compares the two sums.
		 */
		public Object processBoolFactor(String token) {
			Object factor = null;
			factor = processExpression(token);
			return factor;
		}
	
		/**
		 * Steps over one statement without analyzing it: a 'begin ... end' block, an 'if (...)'
		 * whose condition is still parsed followed by one skipped statement, or a simple statement
		 * up to, but not past, its ';'. Forward references, platform types and string values
		 * inside a skipped body are not recorded.
		 */
		public void skipBlock() {
			if(isAlpha(getLook())) {
				getName();
			}
			
			if(getToken().equals("begin")) {
				skipStatementBlock("begin", "end");
				skipSpace();
			} else if (getToken().equals("if")) {
				skipSpace();
				match('(');
				read();
				skipSpace();
				// Parse the condition between the braces...
				processBoolExpression(null);
				match(')');
				read();
				skipSpace();
				
				// Skip the 'then' statement...
				getName();
				if(getToken().equals("begin")) {
					skipStatementBlock("begin", "end");
					skipSpace();
				} else {
					skipSimpleStatement();
				}
			} else {
				skipSimpleStatement();
			}
		}
		
		/**
		 * Advances until the current character is ';', leaving it unconsumed. Nested 'if ... then'
		 * and 'begin ... end' are skipped as blocks, so a ';' inside a begin-end body does not end
		 * the statement early.
		 */
		public void skipSimpleStatement() {
			while(getLook() != ';') {
				if(isAlpha(getLook())) {
					getName();
				}
				skipSpace();
				if(getToken().equals("if")) {
					skipStatementBlock("if", "then");
					skipSpace();
					getName();
				}
				if(getToken().equals("begin")) {
					skipStatementBlock("begin", "end");
					skipSpace();
				}
				if(getToken().equals("else")) {
					skipSpace();
				}
				if(!isAlpha(getLook()) && getLook() != ';') {
					read();
					skipSpace();
				}
			}
		}
		
		/**
		 * Skips forward until the token equals stmtEnd, the opening stmtBegin having already been
		 * read. Quoted strings are passed over so words inside them cannot match, and each nested
		 * stmtBegin recurses so that 'begin begin end end' stops on the outer 'end'. Running out
		 * of text aborts with a message naming both words.
		 */
		public void skipStatementBlock(String stmtBegin, String stmtEnd) {
			skipSpace();
			while(!isAlNum(getLook()) && getLook() != '"' && index <= getExpressionString().length()-1) {
				read();
			}
			
			while(!getToken().equals(stmtEnd) && index <= getExpressionString().length()-1) {
				if(isAlpha(getLook())) {
					getName();
				} else if(isDigit(getLook())) {
					getNumber();
				} else if (getLook()=='"') {
					// Skip strings.
					read();
					while(getLook()!='"' && index <= getExpressionString().length()-1) {
						read();
					}
					read();
				} else {
					read();
					skipSpace();
				}
					
				// Take care of all nested begin/end pairs...
				if(getToken().equals(stmtBegin)) {
					read();
					skipSpace();
					getName();
					
					skipStatementBlock(stmtBegin, stmtEnd);
					read();
					skipSpace();
					getName();			
				}

				skipSpace();
			}
				
			if(index >= getExpressionString().length()) {
				abbort("'"+stmtBegin+"' without '"+stmtEnd+"'");
			}
		}
		
		/**
		 * Parses 'if (cond)' and analyzes the then-part with executeStatementBlock. An else-part,
		 * found either right away or after 'end' and an optional ';', is skipped by
		 * processELSESkip and not analyzed. Lookahead saves index, token and current character and
		 * restores all three when the next word is not the expected one, so the caller resumes on
		 * the statement after the if.
		 */
		public void processIFStatement() {
			skipSpace();
			match('(');
			read();
			skipSpace();
			processBoolExpression(null);
			match(')');
			read();
			skipSpace();
			skipSpace();
			executeStatementBlock();
			
			if((getToken().equals("else"))) {
				processELSESkip();
				int offsetIndex = getIndex();
				String offsetToken = getToken();
				char offsetLook = getLook();
				// In case we have a chained else...
				getName();
				if(!getToken().equals("return") && !getToken().equals("while") && !getToken().equals("write") && !getToken().equals("foreach") && !getToken().equals("else") && !getToken().equals("if")) {
					setIndex(offsetIndex);
					setToken(offsetToken);
					setLook(offsetLook);
				}
			} else if(getToken().equals("end")) {
				int offsetIndex = getIndex();
				String offsetToken = getToken();
				char offsetLook = getLook();
				if(getLook() == ';') {
					read();
					skipSpace();
				}
				getName();
				if(getToken().equals("else")) {
					processELSESkip();
				} else {
					setIndex(offsetIndex);
					setToken(offsetToken);
					setLook(offsetLook);
				}
			} else {
				skipSpace();
				if(getLook()==';') {
					read();
					skipSpace();
				}
			}

		}
		
		/**
		 * Called with 'else' as the token; skips its body, steps one character past it, then peeks
		 * for another 'else' and skips each further body the same way. When the first word after
		 * the body is not 'else' the position is restored; after a chain, the word following the
		 * last body stays read as the token.
		 */
		public void processELSESkip() {
			skipSpace();
			skipBlock();
			read();
			skipSpace();
			int offsetIndex = getIndex();
			String offsetToken = getToken();
			char offsetLook = getLook();
			getName();
			
			if(getToken().equals("else")) {
				while(getToken().equals("else")) {
					skipSpace();
					skipBlock();
					read();
					skipSpace();
					getName();
				}
			} else {
				setIndex(offsetIndex);
				setToken(offsetToken);
				setLook(offsetLook);
			}
			
		}
		
		/**
		 * Parses the condition and the body once; loops are checked, not run.
		 */
		public void processWHILEStatement() {
			skipSpace();
			match('(');
			read();
			skipSpace();
			processBoolExpression(null);
			match(')');
			read();
			skipSpace();
			
			// Find the 'begin..end' statement block. 
			executeStatementBlock();
		}
		
		/**
		 * Stores the argument's first value as the scanner result, for example "hi" for
		 * 'write("hi");'.
		 */
		public void processWRITEStatement() {
			match('(');
			read();
			skipSpace();
			setResult(processBoolExpression(null));
			skipSpace();
			match(')');
			read();
			skipSpace();
			match(';');
			read();
			skipSpace();
			// A literal argument never calls getName, so the token would still be 'write';
			// getNextToken(true) does not advance past such a keyword, and the block loop would
			// dispatch 'write' again at the wrong place.
			if(getToken().equals("write")) {
				setToken("");
			}
		}
		
		/**
		 * Expects 'foreach (a b in expr)': two names, the keyword 'in' and a collection
		 * expression, then the body.
		 */
		public void processFOREACHStatement() {
			skipSpace();
			match('(');
			read();
			skipSpace();
			getName();
			skipSpace();
			getName();
			match("in");
			skipSpace();
			processBoolExpression(null);
			skipSpace();
			match(')');
			read();
			skipSpace();
			executeStatementBlock();
		}
		
		/**
		 * Analyzes a statement body. When the first word is 'begin', statements are dispatched
		 * until 'end', 'else' or the end of text, getNextToken(true) moving to each next statement
		 * and getNextToken(false) moving past 'end'. Otherwise statements are dispatched until
		 * 'return', 'else', 'end' or the end of text. At index 0 the first character has not been
		 * read yet, so read() comes before getName().
		 */
		@Override
		public void executeStatementBlock() {
			
			boolean getNextTokFlg = false;
			
			if(isAlpha(getLook())) {
				getName();
			} else if (index == 0){
				read();
				getName();
			}
			
			if(getToken().equals("begin")) {
				skipSpace();
				getName();
				while(!getToken().equals("end") && !getToken().equals("else") && index <= getExpressionString().length()-1) {
					if(getToken().equals("if")) {
						processIFStatement();
					} else if(getToken().equals("foreach")) {
						processFOREACHStatement();
					} else if(getToken().equals("while")) {
						processWHILEStatement();
					} else if(getToken().equals("write")) {
						skipSpace();
						processWRITEStatement();
					} else if(getToken().equals("return")) {
						skipSpace();
						processBoolExpression(null);
						skipSpace();
						match(';');
						read();
						// as in processWRITEStatement: a literal leaves the keyword as the token
						if(getToken().equals("return")) {
							setToken("");
						}
					} else if(getToken().equals("break")) {
						skipSpace();
						match(';');
						read();
						skipSpace();
					} else if(!getToken().equals("return") && !getToken().equals("while") && !getToken().equals("write") && !getToken().equals("end") && !getToken().equals("foreach") && !getToken().equals("else") && !getToken().equals("if")) {
						processAssignmentStatement(getToken());
					}
					
					getNextToken(true);
				}
			
				getNextToken(false);
			} else {
				// Without 'begin', a 'return' ends the loop before it is parsed.
				while(!(getToken().equals("return") || getToken().equals("else")) && !getToken().equals("end") && index <= getExpressionString().length()-1) {
					
					if(getToken().equals("if")) {
						processIFStatement();
					} else if(getToken().equals("while")) {
						processWHILEStatement();
					}
					// This second chain is separate from the first, so when an if or while handler
					// leaves 'foreach', 'write' or 'break' as the token it is handled in the same
					// pass.
					if(getToken().equals("foreach")) {
						processFOREACHStatement();
					} else if(getToken().equals("write")) {
						processWRITEStatement();
					} else if(getToken().equals("break")) {
						skipSpace();
						match(';');
						read();
						skipSpace();
					} else if(!getToken().equals("return") && !getToken().equals("while") && !getToken().equals("end") && !getToken().equals("write") && !getToken().equals("foreach") && !getToken().equals("else") && !getToken().equals("if")) {
						processAssignmentStatement(getToken());
					}
					
					// Handlers that stop on a keyword leave it as the token for the next pass, so
					// a new word is read only when the token is not one of those keywords.
					if(index <= getExpressionString().length()-1 && !getToken().equals("return") && !getToken().equals("while") && !getToken().equals("end") && !getToken().equals("write") && !getToken().equals("foreach") && !getToken().equals("else") && !getToken().equals("if")) {
						if(isAlpha(getLook())) {
							getName();
						} else {
							read();
							skipSpace();
							getName();
						}
					}					
				}
			}
		}
		
		/**
		 * Moves to the first word of the next statement. With keywordSensitive true, a token that
		 * is a statement keyword is left alone because its handler stopped on it; otherwise one
		 * non-letter character other than ':' and a ';' are passed over and the next name is read.
		 * With false, used after a block's 'end', a ';' is passed and the next name read, but a
		 * member-declaration word such as 'public' or 'function', or reaching the end of the text
		 * after 'end', undoes the move.
		 */
		public void getNextToken(boolean keywordSensitive) {
			int offsetIndex = getIndex();
			String offsetToken = getToken();
			char offsetLook = getLook();
			
			if(keywordSensitive) {
				if(!getToken().equals("return") && !getToken().equals("while") && !getToken().equals("write") && !getToken().equals("foreach") && !getToken().equals("else") && !getToken().equals("if")) {
					if(!isAlpha(getLook())) {
						if(getLook()!=':') {
							read();
							skipSpace();
						}
					}
					if(index <= getExpressionString().length()-1) {
						skipSpace();
						if(getLook()==';') {
							read();
							skipSpace();
						}
						if(isAlpha(getLook())) {
							getName();
						}
					}
				}
				
				// After 'end', a following declaration or block keyword is unread so the token
				// stays 'end' and the enclosing loop stops on it.
				if(getToken().equals("public") || getToken().equals("private") || getToken().equals("protected") || getToken().equals("operator") || getToken().equals("while") || getToken().equals("write") || getToken().equals("if") || getToken().equals("else") || getToken().equals("end") || getToken().equals("function")) {
					if(offsetToken.equals("end")) {
						setIndex(offsetIndex);
						setToken(offsetToken);
						setLook(offsetLook);
					}
				}
			} else { 
				
				if(index <= getExpressionString().length()-1) {
					skipSpace();
					if(getLook()==';') {
						read();
						skipSpace();
					}
					if(isAlpha(getLook())) {
						getName();
					}
				}
				
				if(getToken().equals("public") || getToken().equals("private") || getToken().equals("protected") || getToken().equals("operator") || getToken().equals("function")) {
					setIndex(offsetIndex);
					setToken(offsetToken);
					setLook(offsetLook);
				}
				
				if(index >= getExpressionString().trim().length()-1) {
					if(offsetToken.equals("end")) {
						setIndex(offsetIndex);
						setToken(offsetToken);
						setLook(offsetLook);
					}
				}
			}	
		}
		
		public FunctionCallProcessor getFunctionProcessor() {
			return functionProcessor;
		}

		public void setFunctionProcessor(FunctionCallProcessor functionProcessor) {
			this.functionProcessor = functionProcessor;
		}

		public Object getEnclosingEntity() {
			return enclosingEntity;
		}

		public void setEnclosingEntity(Object enclosingEntity) {
			this.enclosingEntity = enclosingEntity;
		}

		/**
		 * Returns the list processFactor appends to, not a copy.
		 */
		public List<String> getDependencyClassList() {
			return dependencyClassList;
		}

		public void setDependencyClassList(List<String> dependencyClassList) {
			this.dependencyClassList = dependencyClassList;
		}
}

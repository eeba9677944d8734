package com.pelbevo.projects.ulticoreparser.dataobjects;

import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.beans.FunctionCallProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.CallStackEntry;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.CallTraceStack;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberAttribute;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.PlatformInstance;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The job of this class is to parse NORDEVEX epressions and Statements and
 * provide utility methods for handling different expression and statement
 * types Executable is the main starting point before the actual parser is run,
 * because it contains simple methods for parsing non-expressing statements such
 * as foreach loops and while loops. This is also the main starting point for
 * invoking methods, constructors e.t.c. for object-oriented statements.
 */
public class StatementBuilder extends LexicalScanner implements Serializable {
	
	private FunctionCallProcessor functionProcessor;
	private Object enclosingEntity;
	private boolean breakFlag;
	// set by return: every enclosing block and loop of the method ends
	private boolean returnFlag;

	/**
	 * Default constrctor.
	 */
	public StatementBuilder() {
		super();
		functionProcessor = FunctionCallProcessor.getInstance();
		breakFlag = false;
	}

	/**
	 * This contructor gives the parser an idea of the context it is parsing in.
	 * It can be a ClassBuilder instance or a NORDEVEXInstance.
	 * 
	 * @param entity
	 */
	public StatementBuilder(Object entity) {
		super();
		enclosingEntity = entity;
		functionProcessor = FunctionCallProcessor.getInstance();
	}

	/**
	 * Initialize all essential data for Lexical analysis, including the reader
	 * index, the current token and the char lookhead buffer.
	 */
	public void initializeElements() {
		// Initialize buffered char
		setLook((char) 0);
		// Initialize reader index to 0
		index = 0;
		// Initializee the expression String
		setExpressionString("");
		// Initialize current token
		setToken("");
		setResult(null);
	}

	/**
	 * An augmented expected() method. Instead of default SyntaxAnalyze
	 * expected, this version returns an error message that tells the name of
	 * the class where the syntax error occurred. This is very useful for
	 * debugging purposes.
	 * 
	 * @param msg
	 *            The user-defined message.
	 */
	public void expected(String msg) {
		String className;
		if (enclosingEntity instanceof NordevexInstance) {
			className = ((NordevexInstance) enclosingEntity).getClassName();
			expected(msg, className);
		} else if (enclosingEntity instanceof ClassBuilder) {
			className = ((ClassBuilder) enclosingEntity).getNordevexClass()
					.getClassName();
			expected(msg, className);
		} else {
			expected(msg, "");
		}
	}

	/**
	 * An augmented match() method. Instead of default SyntaxAnalyze match, this
	 * version returns an error message that tells the name of the class where
	 * the syntax error occurred. This is very useful for debugging purposes.
	 * 
	 * @param tokStr
	 *            Expected token
	 */
	public void match(String tokStr) {
		String className;
		if (enclosingEntity instanceof NordevexInstance) {
			className = ((NordevexInstance) enclosingEntity).getClassName();
			match(tokStr, className);
		} else if (enclosingEntity instanceof ClassBuilder) {
			className = ((ClassBuilder) enclosingEntity).getNordevexClass()
					.getClassName();
			match(tokStr, className);
		} else {
			match(tokStr, "");
		}
	}

	/**
	 * An augmented match() method. Instead of default SyntaxAnalyze match, this
	 * version returns an error message that tells the name of the class where
	 * the syntax error occurred. This is very useful for debugging purposes.
	 * 
	 * @param cc
	 *            Expected character
	 */
	public void match(char cc) {
		String className;
		if (enclosingEntity instanceof NordevexInstance) {
			className = ((NordevexInstance) enclosingEntity).getClassName();
			match(cc, className);
		} else if (enclosingEntity instanceof ClassBuilder) {
			className = ((ClassBuilder) enclosingEntity).getNordevexClass()
					.getClassName();
			match(cc, className);
		} else {
			match(cc, "");
		}
	}

	/**
	 * This method takes the specified object instance and persists it to the
	 * current context (i.e. the context of the instance being parsed) . If
	 * there is no member attribute of the specified lValue available, then it
	 * is taken to be a local method variable and it is persisted to the dynamo
	 * parameter stack of the current context.
	 * 
	 * @param instance
	 *            The expression result to be persisted
	 * @param lValue
	 *            The label with which to persist the expression
	 */
	public void persistInstanceToContext(NordevexInstance instance,
			String lValue) {
		Object rValue = null;
		if (enclosingEntity != null) {
			if (enclosingEntity instanceof NordevexInstance) {
				if (((NordevexInstance) enclosingEntity)
						.findMemberAttribute(lValue) != null) {
					rValue = (MemberAttribute) ((NordevexInstance) enclosingEntity)
							.getSelectedAttribute();
					((MemberAttribute) rValue).setAttributeValue(instance);
					// an inherited attribute is replaced in its superclass instance
					((NordevexInstance) enclosingEntity)
							.insertMemberAttribute((MemberAttribute) rValue);
				} else {
					// If the value assigned is not a class attribute, then it
					// is
					// local to the method and it should be persisted to the
					// context
					// dispatch table.
					getDispatchTable().getParameters().put(lValue, instance);
				}
			} else if (enclosingEntity instanceof ClassBuilder) {
				if (((ClassBuilder) enclosingEntity).getNordevexClass()
						.findMemberAttributeStaticInsensitive(lValue, true) != null) {
					rValue = (MemberAttribute) ((ClassBuilder) enclosingEntity)
							.getNordevexClass().getSelectedAttribute();
					((MemberAttribute) rValue).setAttributeValue(instance);
					((ClassBuilder) enclosingEntity).getNordevexClass()
							.getAttributeMap().put(lValue, (MemberAttribute) rValue);
				} else {
					// If the value assigned is not a static class attribute,
					// then it is local to the method and it should be persisted
					// to the context dispatch table.
					getDispatchTable().getParameters().put(lValue, instance);
				}
			}
		} else {
			// Without an enclosing entity the instance goes to the global
			// instance map
			ClassProcessor.getInstanceMap().put(instance.getInstanceName(),
					instance);
		}
	}

	/**
	 * This method takes the specified object instance and assigns it to the
	 * member attribute list of the enclosing entity. If the lValue is neither
	 * 'this' nor an attribute of the enclosing entity, a parse error is
	 * raised.
	 * 
	 * @param exprResult
	 *            The attribute being assigned to
	 * @param exprResult2
	 *            The value to assign
	 * @param lValue
	 *            The label with which to persist the expression
	 */
	public void persistAttributeToContext(Object exprResult,
			Object exprResult2, String lValue) {
		MemberAttribute attribute = (MemberAttribute) exprResult;
		if (exprResult2 != null) {
			if (exprResult2 instanceof MemberAttribute) {
				// If the right hand side of the assignment operator is a
				// member attribute, then we copy it
				MemberAttribute rhsAttribute = (MemberAttribute) exprResult2;
				if (rhsAttribute.getAttributeValue() instanceof NordevexInstance) {
					NordevexInstance instance = (NordevexInstance) rhsAttribute
							.getAttributeValue();
					// We next set the name of RHS instance copy to the lValue
					instance.setInstanceName(attribute.getAttributeName());
					attribute.setAttributeValue(instance.clone());
				} else {
					attribute
							.setAttributeValue(rhsAttribute.clone().getAttributeValue());
				}

			} else if (exprResult2 instanceof NordevexInstance) {
				// If the right hand side of the assignment operator is a
				// nordevex instance
				NordevexInstance instance = (NordevexInstance) exprResult2;
				instance.setInstanceName(attribute.getAttributeName());
				attribute.setAttributeValue(instance.clone());
			} else if (exprResult2 instanceof PlatformInstance) {
				// If we are using the PlatformRuntime directives, we want
				// to be able to bypass the NORDEVEX object context and be
				// able to seamlessly load platform primitives into the
				// context
				PlatformInstance platInstance = (PlatformInstance) exprResult2;
				attribute.setAttributeValue(platInstance.getInstanceValue());
				attribute.setTypeName(platInstance.getClassFQName());
			} else {
				// If the right hand side of the assignment operator is a
				// primitive instance
				attribute.setAttributeValue(exprResult2);
			}
		}
		// We start by assigning it to the dispatch table or to the class
		// instance on which the this reference is called
		if (lValue != null) {
			// if ever this is a reference (either this or a user defined
			// variable)
			if (enclosingEntity != null) {
				// If this is an object-oriented context
				if (lValue.equals("this")) {
					// We persist to the class instance member attribute list if
					// we are using the 'this' keyword
					int attribIndex = ((NordevexInstance) enclosingEntity)
							.getAttributeList().indexOf(attribute);
					if (attribIndex >= 0) {
						((NordevexInstance) enclosingEntity).getAttributeList()
								.set(attribIndex, attribute);
					}
				} else if (((NordevexInstance) enclosingEntity)
						.getAttributeList().indexOf(attribute) >= 0) {
					// But if the lValue is not 'this', then the it should
					// resolved in the enclosing class first.
					int attribIndex = ((NordevexInstance) enclosingEntity)
							.getAttributeList().indexOf(attribute);
					if (attribIndex >= 0) {
						((NordevexInstance) enclosingEntity).getAttributeList()
								.set(attribIndex, attribute);
					}
				} else {
					abbort("Syntax Error: the 'this' keyword cannot be used in a non-object-oriented context");
				}
			} else if (ClassProcessor.getInstanceMap().containsKey(lValue)) {
				// if this is an ordinary context
				// If the instance map contains the object pointed to by this
				// keyword
				NordevexInstance calledObject = (NordevexInstance) ClassProcessor.getInstanceMap()
						.get(lValue);
				int attribIndex = calledObject.getAttributeList().indexOf(
						attribute);
				if (attribIndex >= 0) {
					calledObject.getAttributeList().set(attribIndex, attribute);
				}
				// and map it back to the class instance map using its key
				ClassProcessor.getInstanceMap().put(
						calledObject.getInstanceName(), calledObject);
			} else if (ClassProcessor.getClassMap().containsKey(lValue)) {
				// If the class map contains the object pointed to by this
				// keyword
				ClassBuilder calledClass = ClassProcessor.getClassMap().get(
						lValue);
				MemberAttribute memberAttr = (MemberAttribute) calledClass.getNordevexClass()
						.getAttributeMap().get(attribute.getAttributeName());
				if (memberAttr != null) {
					calledClass.getNordevexClass().getAttributeMap()
							.put(attribute.getAttributeName(), attribute);
				}
				// and map it back to the class map using its key
				ClassProcessor.getClassMap().put(
						calledClass.getNordevexClass().getClassName(),
						calledClass);
			}
		} else {
			if (enclosingEntity != null) {
				int attribIndex = ((NordevexInstance) enclosingEntity)
						.getAttributeList().indexOf(attribute);
				if (attribIndex >= 0) {
					((NordevexInstance) enclosingEntity).getAttributeList()
							.set(attribIndex, attribute);
				}
			}
		}
	}

	/**
	 * This method takes the specified boolean expression result and persists it
	 * to the current context (i.e. the context of the instance being parsed) .
	 * If there is no member attribute of the specified lValue available, then
	 * it is taken to be a local method variable and it is persisted to the
	 * dynamo parameter stack of the current context.
	 * 
	 * @param expression
	 *            The expression result to be persisted
	 * @param lValue
	 *            The label with which to persist the expression
	 */
	public void persistExpressionToContext(Object expression, String lValue) {
		Object rValue = null;
		if (enclosingEntity != null) {
			if (enclosingEntity instanceof NordevexInstance) {
				if (((NordevexInstance) enclosingEntity)
						.findMemberAttribute(lValue) != null) {
					rValue = (MemberAttribute) ((NordevexInstance) enclosingEntity)
							.getSelectedAttribute();
					if (expression instanceof PlatformInstance) {
						PlatformInstance platInstance = (PlatformInstance) expression;
						((MemberAttribute) rValue)
								.setAttributeValue(platInstance
										.getInstanceValue());
						((MemberAttribute) rValue).setTypeName(platInstance
								.getClassFQName());
					} else {
						((MemberAttribute) rValue)
								.setAttributeValue(expression);
					}
					// an inherited attribute is replaced in its superclass instance
					((NordevexInstance) enclosingEntity)
							.insertMemberAttribute((MemberAttribute) rValue);
				} else {
					// If the value assigned is not a class attribute, then it
					// is
					// local to the method and it should be persisted to the
					// context
					// dispatch table.
					getDispatchTable().getParameters()
							.put(lValue, expression);
				}
			} else if (enclosingEntity instanceof ClassBuilder) {
				if (((ClassBuilder) enclosingEntity).getNordevexClass()
						.findMemberAttributeStaticInsensitive(lValue, true) != null) {
					rValue = (MemberAttribute) ((ClassBuilder) enclosingEntity)
							.getNordevexClass().getSelectedAttribute();
					if (expression instanceof PlatformInstance) {
						PlatformInstance platInstance = (PlatformInstance) expression;
						((MemberAttribute) rValue)
								.setAttributeValue(platInstance
										.getInstanceValue());
						((MemberAttribute) rValue).setTypeName(platInstance
								.getClassFQName());
					} else {
						((MemberAttribute) rValue)
								.setAttributeValue(expression);
					}
					((ClassBuilder) enclosingEntity).getNordevexClass()
							.getAttributeMap().put(lValue, (MemberAttribute) rValue);
				} else {
					// If the value assigned is not a static class attribute,
					// then it is local to the method and it should be persisted
					// to the context dispatch table.
					getDispatchTable().getParameters()
							.put(lValue, expression);
				}
			} else {
				getDispatchTable().getParameters().put(lValue, expression);
			}
		} else {
			getDispatchTable().getParameters().put(lValue, expression);
		}
	}

	/**
	 * Parse and Assign an expression to a variable.
	 * 
	 * @param token
	 */
	public void processAssignmentStatement(String token) {
		skipSpace();
		// The lValue is the name being assigned to
		String lValue = token;
		Object rValue = null;
		Object exprResult = null;
		// Handle ':=' assignments and 'PlatformRuntime::' directives
		if (getLook() == ':') {
			int segIndex = index;
			char segLook = getLook();
			String segToken = getToken();
			read();
			skipSpace();
			if (getLook() == '=') {
				read();
				skipSpace();
				exprResult = (Object) processBoolExpression(null);

				if (exprResult instanceof NordevexInstance) {
					// If we have an object reference, then we simply get the
					// reference bound to the instance map (we may have done
					// this
					// already during the Boolean Expression Evaluation above)
					NordevexInstance instance = (NordevexInstance) exprResult;
					instance.setInstanceName(lValue);
					// And persist the object reference to the current context
					persistInstanceToContext(instance, lValue);
				} else if (exprResult instanceof MemberAttribute) {
					persistAttributeToContext(exprResult, null, lValue);
				} else if (exprResult instanceof String) {
					NordevexInstance instance = constructInstanceWithData(
							"String", exprResult);
					instance.setInstanceName(lValue);
					persistInstanceToContext(instance, lValue);
				} else {
					persistExpressionToContext(exprResult, lValue);
				}
			} else if (getLook() == ':'
					&& token.equals("PlatformRuntime")) {
				setIndex(segIndex);
				setLook(segLook);
				setToken(segToken);
				processBoolExpression(token);
			} else {
				abbort("Invalid expression: not a statement in Dynamo");
			}
		} else if (getLook() == '=') {
			match(':');
		} else if (isOperator(getLook())) {
			// If we are in the middle of an expresion computation, either to
			// derive an expression or pass it as a parameter into a function
			exprResult = (Object) processBoolExpression(token);
			if (exprResult instanceof NordevexInstance) {
				// If we have an object reference, then we simply get the
				// reference bound to the instance map (we may have done this
				// already during the Boolean Expression Evaluation above)
				NordevexInstance instance = (NordevexInstance) exprResult;
				instance.setInstanceName(lValue);
				// And persist the object reference to the current context
				persistInstanceToContext(instance, lValue);
			} else {
				getDispatchTable().getParameters().put(lValue, exprResult);
			}
		} else {
			// This is the important extra rule for checking for a possible
			// attribute lValue if the next token to be parsed is a dot.
			boolean isObjReference = false;
			if (getLook() == '.') {
				isObjReference = true;
			}
			Object exprResult2 = null;
			exprResult = (Object) processBoolExpression(token);
			if (getLook() == ':') {
				read();
				skipSpace();
				match('=');
				read();
				skipSpace();
				exprResult2 = (Object) processBoolExpression(null);
				if (exprResult instanceof NordevexInstance) {
					// If we have an object reference, then we simply get the
					// reference bound to the instance map (we may have done
					// this
					// already during the Boolean Expression Evaluation above)
					NordevexInstance instance = (NordevexInstance) exprResult;
					instance.setInstanceName(lValue);
					// And persist the object reference to the current context
					persistInstanceToContext(instance, lValue);
				} else if (exprResult instanceof MemberAttribute) {
					persistAttributeToContext(exprResult, exprResult2, lValue);
				}
			} else if (isObjReference == false) {
				// If we are in the middle of an expression computation or
				// argument parsing
				getDispatchTable().getParameters().put(lValue, exprResult);
			}
		}
		match(';');
		read();
		skipSpace();
	}

	private Object resolveComputationWithRHSTerm(Object expression, Object expression2,
			String operatorSign) {
		if (expression2 instanceof NordevexInstance
				|| expression2 instanceof MemberAttribute) {
			NordevexInstance stringInstance = constructInstanceWithData(
					"String", String.valueOf(expression));
			if (expression2 instanceof NordevexInstance) {
				expression = (Object) processOperatorParamPassingAndCalling(
						stringInstance, operatorSign, expression2);
			} else if (((MemberAttribute) expression2).getAttributeValue() instanceof NordevexInstance) {
				NordevexInstance instance = (NordevexInstance) ((MemberAttribute) expression2)
						.getAttributeValue();
				expression = (Object) processOperatorParamPassingAndCalling(
						stringInstance, operatorSign, instance);
			} else if (((MemberAttribute) expression2).getAttributeValue() instanceof String) {
				NordevexInstance instance = constructInstanceWithData("String",
						expression2);
				expression = (Object) processOperatorParamPassingAndCalling(
						stringInstance, operatorSign, instance);
			} else {
				if (expression instanceof String && isPlus(operatorSign.charAt(0))) {
					// Text joined with a numeric attribute stays text
					expression = expression.toString() + expression2.toString();
				} else if (isPlus(operatorSign.charAt(0))) {
					expression = Double
							.valueOf(expression.toString())
							+ Double.valueOf(expression2.toString());
				} else {
					if(expression == null){
						expression = -1*Double.valueOf(expression2.toString());
					}else{
					expression = Double
							.valueOf(expression.toString())
							- Double.valueOf(expression2.toString());
					}
				}
			}

		} else {
			// Add or subtraction in the case of Strings involves
			// concatenation
			if (expression instanceof String
					|| expression2 instanceof String) {
				if (isPlus(operatorSign.charAt(0))) {
					if(expression != null && expression2 != null){
						expression = expression.toString()
							+ expression2.toString();
					}
				}
			} else {
				if (isPlus(operatorSign.charAt(0))) {
					expression = Double
							.valueOf(expression.toString())
							+ Double.valueOf(expression2.toString());
				} else if (isMinus(operatorSign.charAt(0))) {
					if(expression == null){
						expression = -1*Double.valueOf(expression2.toString());
					}else{
						expression = Double
						.valueOf(expression.toString())
						- Double.valueOf(expression2.toString());
					}
				}
			}
		}
		return expression;
	}
	/**
	 * This method is responsible for performing expression addition between two
	 * arbitrary values. It has been designed to handle normal expressions such
	 * as: -x, +10, -10; it is also designed to handle NORDEVEX expressions such
	 * as: MyObject1 + 10, (-10 + MyObject1).
	 * 
	 * ultimately, this method is designed to interact with the system
	 * instrinsics
	 * 
	 * @return The result value/object of the Add/Subtract operation in the
	 *         expression
	 */
	private Object performExpressionAddOperation(Object expression,
			String token, String operatorSign) {
		Object expression2;
		if (expression instanceof NordevexInstance
				|| expression instanceof MemberAttribute) {
			if (expression instanceof NordevexInstance) {
				String operator = getOperatorSign();
				expression = (Object) processOperatorParamPassingAndCalling(
						(NordevexInstance) expression, operator);
			} else if (((MemberAttribute) expression).getAttributeValue() instanceof NordevexInstance) {
				NordevexInstance instance = (NordevexInstance) ((MemberAttribute) expression)
						.getAttributeValue();
				String operator = getOperatorSign();
				expression = (Object) processOperatorParamPassingAndCalling(
						instance, operator);
			} else if (((MemberAttribute) expression).getAttributeValue() instanceof String) {
				expression = constructInstanceWithData("String", expression);
				String operator = getOperatorSign();
				expression = (Object) processOperatorParamPassingAndCalling(
						(NordevexInstance) expression, operator);
			} else {
				read();
				skipSpace();
				expression2 = (Object) processTerm(token);
				expression = resolveComputationWithRHSTerm(expression, expression2, operatorSign);
			}
		} else {
			if (isPlus(operatorSign.charAt(0))) {
				read();
				if (isPlus(getLook())) {
					read();
					skipSpace();
					if(expression == null){
						expression = Double.valueOf(processTerm(token).toString())+ 1;
					}else{
						expression = Double.valueOf(expression.toString())+ 1;	
					}
					persistExpressionToContext(expression, getToken());
				} else {
					skipSpace();
					expression2 = (Object) processTerm(token);
					expression = resolveComputationWithRHSTerm(expression, expression2, operatorSign);
				}
			} else if (isMinus(operatorSign.charAt(0))) {
				read();
				if (isMinus(getLook())) {
					read();
					skipSpace();
					if(expression == null){
						expression = Double.valueOf(processTerm(token).toString())- 1;
					}else{
						expression = Double.valueOf(expression.toString())- 1;	
					}
					persistExpressionToContext(expression, getToken());
				} else {
					skipSpace();
					expression2 = (Object) processTerm(token);
					expression = resolveComputationWithRHSTerm(expression, expression2, operatorSign);
				}
			}
		}
		return expression;
	}

	/**
	 * Handles the evaluation/computation of terms and factors with respect to
	 * the minus operator.
	 * 
	 * @return The result value/object of the Add/Subtract operation in the
	 *         expression
	 */
	private Object processExpression(String token) {
		Object expression = (Object) processTerm(token);
		skipSpace();
		if (index <= getExpressionString().length() - 1) {
			while (isAddOp(getLook())) {
				expression = (Object) performExpressionAddOperation(
						expression, token, String.valueOf(getLook()));
				skipSpace();
			}
		}
		return expression;
	}

	/**
	 * Handles the evaluation/computation of factors with respect to Multiplier
	 * and a mutliplicand.
	 */
	private Object processTerm(String token) {
		Object term = (Object) processFactor(token);
		skipSpace();
		if (index <= getExpressionString().length() - 1) {
			while (isMulOp(getLook())) {
				if (isMultiply(getLook())) {
					if (term instanceof NordevexInstance) {
						String operator = getOperatorSign();
						term = (Object) processOperatorParamPassingAndCalling(
								(NordevexInstance) term, operator);
					}else{
						read();
						skipSpace();
						term = (Double.valueOf(term.toString()) * Double
								.valueOf(processFactor(token)
								.toString()));
					}
				} else if (isDivide(getLook())) {
					if (term instanceof NordevexInstance) {
						String operator = getOperatorSign();
						term = (Object) processOperatorParamPassingAndCalling(
								(NordevexInstance) term, operator);
					}else{
						read();
						skipSpace();
						term = (Double.valueOf(term.toString()) / Double
								.valueOf(processFactor(token)
								.toString()));	
					}
				}else if (isPower(getLook())) {
					if (term instanceof NordevexInstance) {
						String operator = getOperatorSign();
						term = (Object) processOperatorParamPassingAndCalling(
								(NordevexInstance) term, operator);
					}else{
						read();
						skipSpace();
						term = Math.pow(Double.valueOf(term.toString()), Double
								.valueOf(processFactor(token)
								.toString()));
					}
				}else if (isModulo(getLook())) {
					if (term instanceof NordevexInstance) {
						String operator = getOperatorSign();
						term = (Object) processOperatorParamPassingAndCalling(
								(NordevexInstance) term, operator);
					}else{
						read();
						skipSpace();
						term = (int)(Double.valueOf(term.toString()) % Double
								.valueOf(processFactor(token)
								.toString()));
					}
				}
				skipSpace();
			}
		}
		return term;
	}

	/**
	 * This method computes the value of a factor, for later use in terms (e.g.
	 * multiplication), and expressions (e.g. when adding or subtracting).
	 */
	private Object processFactor(String token) {
		Object factor = null;
		if (token == null) {
			if (isDigit(getLook())) {
				factor = getNumber();
				// Whole numbers are kept as integers
				if (isIntegerNumber()) {
					String numberString = String.valueOf(factor);
					int digitNumber = Integer.parseInt(numberString.substring(
							0, numberString.indexOf(".")));
					factor = (Integer) digitNumber;
				}
				skipSpace();
			} else if (isAlpha(getLook())) {
				factor = getName();
				skipSpace();
				// This method encapsulates processing for tokens (can be a
				// method/function name)
				factor = parseAndResolveTokens(factor);
			} else if (getLook() == '(') {
				factor = parseBracketExpression(token);
			} else if (getLook() == '"') {
				factor = parseForQuote('"');
			} else if (getLook() == '\'') {
				factor = parseForQuote('\'');
			}
			skipSpace();
		} else {
			factor = parseAndResolveTokens(token);
		}
		return factor;
	}

	/**
	 * This is the method that processes String literal instances (Strings
	 * contained within quotes)
	 * 
	 * @param quoteType
	 *            The value of the quote
	 * @return
	 */
	private Object parseForQuote(char quoteType) {
		Object factor = null;
		read();
		String stringContent = "";
		if (getLook() != quoteType) {
			while (getLook() != quoteType) {
				stringContent += String.valueOf(getLook());
				read();
			}
			read();
		} else {
			read();
		}
		// If you encounter an escape character 'n', you know that a newline
		// separation of the content should occur.
		if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
			stringContent = stringContent.replace(String.valueOf('\\') + "n",
					"\n");
		}
		factor = (Object) constructInstanceWithData("String", stringContent);
		return factor;
	}


	/**
	 * This method constructs a NORDEVEX instance with and provides it with an
	 * initialization value.
	 * 
	 * @param className
	 * @param content
	 * @return
	 */
	public NordevexInstance constructInstanceWithData(String className,
			Object content) {
		NordevexInstance factor = null;
		ClassBuilder calledClass = ClassProcessor.getClassMap().get(className);
		List<Object> contentList = new ArrayList<Object>();
		contentList.add(content);
		factor = (NordevexInstance) processConstructorInvocation(calledClass,
				contentList);
		return factor;
	}

	/**
	 * This method is responsible for delegating the computation of brack
	 * expressions.
	 * 
	 * @return The compuation results of the enclosed bracket expression.
	 */
	private Object parseBracketExpression(String token) {
		Object factor = null;
		read();
		skipSpace();
		factor = processBoolExpression(token);
		skipSpace();
		match(')');
		read();
		skipSpace();
		return factor;
	}

	/**
	 * This method encapsulates processing for tokens (can be a method/function
	 * name)
	 * 
	 * @param factor
	 *            The value of the parsed/scanned token
	 * @return The value of parsing/scanning the token from the NORDEVEX
	 *         instance/object context/program
	 */
	private Object parseAndResolveTokens(Object factor) {
		if (factor.toString().equals("T")) {
		} else if (factor.toString().equals("null")) {
			factor = "null";
		} else if (factor.toString().equals("this")) {
			match('.');
			if (enclosingEntity != null) {
				factor = (Object) performMemberExpression(enclosingEntity,
						null);
			}
		} else if (factor.toString().equals("PlatformRuntime")) {
			skipSpace();
			match(':');
			read();
			match(':');
			read();
			skipSpace();
			getName();
			skipSpace();
			if (getLook() == '(' || getLook() == '.') {
				factor = (Object) processPlatformRuntimeInvocation(getToken());
			}
		} else if (factor.toString().equals("true")) {
			factor = true;
		} else if (factor.toString().equals("false")) {
			factor = false;
		} else if (isDot(getLook())) {
			factor = (Object) processDotInvocations(factor.toString());
		} else if (factor.toString().equals("new")) {
			skipSpace();
			getName();
			// This is the handling of our own custom platform runtime system
			// directive
			if (getToken().equals("PlatformRuntime")) {
				skipSpace();
				match(':');
				read();
				match(':');
				read();
				skipSpace();
				getName();
				skipSpace();
				if (getLook() == '(' || getLook() == '.') {
					factor = (Object) performPlatformRuntimeInstantiation(getToken());
				}
			} else if (isLess(getLook())) {
				// If we are dealing with a List data container
				if (ClassProcessor.getClassMap().containsKey(getToken())) {
					ClassBuilder calledClass = (ClassBuilder) ClassProcessor.getClassMap()
							.get(getToken());
					String enclosedClassName = parseForEnclosedClassName();
					factor = (Object) processConstructorInvocation(calledClass);
					if (!enclosedClassName.trim().equals("")) {
						((NordevexInstance) factor)
								.setEnclosedClassName(enclosedClassName);
					} else {
						expected("An enclosed class identifier name is expected!");
					}
				} else {
					abbort("class '" + getToken()
							+ "' is not found in the namespace");
				}
			} else {
				match('(');
				read();
				skipSpace();
				if (ClassProcessor.getClassMap().containsKey(getToken())) {
					ClassBuilder calledClass = (ClassBuilder) ClassProcessor.getClassMap()
							.get(getToken());
					factor = (Object) processConstructorInvocation(calledClass);
				} else {
					abbort("class '" + getToken()
							+ "' is not found in the namespace");
				}
			}
		} else {
			boolean memberFound = false;
			String token = factor.toString();
			if (enclosingEntity != null) {
				// First check if the text we are trying to resolve is not in
				// the dispatch table of the method ()
				if (getDispatchTable().getParameters().containsKey(
						token)) {
					factor = (Object) getDispatchTable().getParameters()
							.get(token);
					memberFound = true;
				} else if (ClassProcessor.getClassMap().containsKey(token)) {
					factor = (Object) ClassProcessor.getClassMap().get(token);
					memberFound = true;
				} else {
					factor = (Object) performMemberExpression(enclosingEntity,
							token);
					memberFound = true;
				}
			} else {
				// In an ordinary context, first try to resolve this as a static
				// class
				if (ClassProcessor.getClassMap().containsKey(token)) {
					factor = (Object) ClassProcessor.getClassMap().get(token);
					memberFound = true;
				} else if (ClassProcessor.getInstanceMap().containsKey(token)) {
					factor = (Object) ClassProcessor.getInstanceMap()
							.get(token);
					memberFound = true;
				}
			}
			// Try to resolve this as a function call
			if (memberFound == false) {
				int argListSize = FunctionCallProcessor.getInstance()
						.getFunctionArgumentSize(token);
				if (argListSize > -1) {
					match('(');
					factor = (Object) processFuncParamPassingAndCalling(
							argListSize, token);
				} else {
					// Finally check if it a local variable
					if (getDispatchTable().getParameters().containsKey(token)) {
						factor = (Object) getDispatchTable().getParameters()
								.get(token);
					} else {
						expected("Name '" + token
								+ "' does not exist in the system namespace");
					}
				}
			}
		}
		return factor;
	}

	/**
	 * This dependency method is used to manage resolution of a dot expression,
	 * either static or dynamic.
	 * 
	 * @param token
	 *            the instance/class name being called
	 * 
	 * @return The value of the result of performing an operation on the member
	 *         entity /method/attribute/function that is preceded by the '.'
	 *         sign.
	 */
	private Object processDotInvocations(String token) {
		Object factor = null;
		if (enclosingEntity != null) {
			factor = (Object) performEnclosingEntityInvocations(token);
		} else {
			if (ClassProcessor.getClassMap().containsKey(token)) {
				factor = (Object) performStaticInvocations(token);
			} else {
				if (ClassProcessor.getInstanceMap().containsKey(token)) {
					factor = (Object) performDynamicInvocations(token);
				} else if (getDispatchTable().getParameters().containsKey(token)) {
					factor = (Object) performParameterizedInvocations(token);
				}
			}
		}
		return factor;
	}

	/**
	 * The job of this method is to process method calls when the enclosing
	 * entity (i.e. object reference) is a class instance.
	 * 
	 * @param token
	 * @return
	 */
	private Object performEnclosingEntityInvocations(String token) {
		Object factor = null;
		if (enclosingEntity instanceof ClassBuilder) {
			ClassBuilder calledClass = (ClassBuilder) enclosingEntity;
			MemberAttribute attribute = calledClass.getNordevexClass()
					.findMemberAttribute(token, true);
			if (attribute != null) {
				factor = (Object) attribute.getAttributeValue();
			} else {
				if (ClassProcessor.getClassMap().containsKey(token)) {
					factor = (Object) performStaticInvocations(token);
				} else if (ClassProcessor.getInstanceMap().containsKey(token)) {
					factor = (Object) performDynamicInvocations(token);
				} else if (getDispatchTable().getParameters().containsKey(token)) {
					factor = (Object) performParameterizedInvocations(token);
				} else {
					expected("'" + token + "' not found in class '"
							+ calledClass.getNordevexClass().getClassName()
							+ "'");
				}
			}
		} else if (enclosingEntity instanceof NordevexInstance) {
			NordevexInstance calledObject = (NordevexInstance) enclosingEntity;
			MemberAttribute attribute = calledObject.findMemberAttribute(token);
			if (attribute != null) {
				calledObject.setSelectedAttribute(attribute);
				factor = (Object) attribute.getAttributeValue();
				if (!(factor == null || factor.equals("null"))) {
					if (factor instanceof ClassBuilder) {
						factor = (Object) performMemberExpression((ClassBuilder) factor);
					} else if (factor instanceof NordevexInstance) {
						factor = (Object) performMemberExpression((NordevexInstance) factor);
					} else {
						factor = (Object) processPlatformRuntimeInvocation(factor);
					}
				} else {
					abbort("Null pointer. The specified object reference is not initialized to any type");
				}
			} else {
				// Now we are dealing with an object reference in a local
				// variable
				factor = getDispatchTable().getParameters().get(token);
				if (factor != null) {
					if (factor.equals("null")) {
						abbort("Null pointer. The specified object reference is not initialized to any type");
					} else {
						while (isDot(getLook())) {
							if (factor instanceof ClassBuilder) {
								ClassBuilder calledClass = (ClassBuilder) factor;
								read();
								skipSpace();
								getName();
								skipSpace();
								if (getLook() == '(') {
									calledClass.constructMethodCall(getToken());
									factor = (Object) processMethodParamPassingAndCalling(calledClass);
								} else {
									attribute = calledClass.getNordevexClass()
											.findMemberAttribute(getToken(), true);
									if (attribute != null) {
										calledObject
												.setSelectedAttribute(attribute);
										factor = (Object) attribute
												.getAttributeValue();
										if (isDot(getLook()) && !(factor == null || factor
												.equals("null"))) {
											if (factor instanceof ClassBuilder) {
												factor = (Object) performMemberExpression((ClassBuilder) factor);
											} else if (factor instanceof NordevexInstance) {
												factor = (Object) performMemberExpression((NordevexInstance) factor);
											} else {
												factor = (Object) processPlatformRuntimeInvocation(factor);
											}
										} else if (isDot(getLook())) {
											abbort("Null pointer. The specified object reference is not initialized to any type");
										}
									}
								}
							} else if (factor instanceof NordevexInstance) {
								// Now we are dealing with an object reference
								// in a local variable
								calledObject = (NordevexInstance) factor;
								read();
								skipSpace();
								getName();
								skipSpace();
								if (getLook() == '(') {
									factor = (Object) processMethodParamPassingAndCalling(calledObject);

								} else {
									attribute = calledObject
											.findMemberAttribute(getToken());
									if (attribute != null) {
										calledObject
												.setSelectedAttribute(attribute);
										factor = (Object) attribute
												.getAttributeValue();
										if (isDot(getLook()) && !(factor == null || factor
												.equals("null"))) {
											if (factor instanceof ClassBuilder) {
												factor = (Object) performMemberExpression((ClassBuilder) factor);
											} else if (factor instanceof NordevexInstance) {
												factor = (Object) performMemberExpression((NordevexInstance) factor);
											} else {
												factor = (Object) processPlatformRuntimeInvocation(factor);
											}
										} else if (isDot(getLook())) {
											abbort("Null pointer. The specified object reference is not initialized to any type");
										}
									}
								}
							} else if (factor instanceof String) {
								factor = constructInstanceWithData("String",
										factor);
								read();
								skipSpace();
								getName();
								skipSpace();
								if (getLook() == '(') {
									factor = (Object) processMethodParamPassingAndCalling((NordevexInstance) factor);
								}
							} else {
								// Here, we deal with the scenario where we don't
								// know what kind of libraries the object might
								// be using, so we just invoke anything
								factor = (Object) processInvokeOnAbitraryObjectMethod(factor);
							}
						}

					}
				} else {
					if (ClassProcessor.getClassMap().containsKey(token)) {
						factor = (Object) performStaticInvocations(token);
					} else if (ClassProcessor.getInstanceMap()
							.containsKey(token)) {
						factor = (Object) performDynamicInvocations(token);
					} else if (getDispatchTable().getParameters().containsKey(
							token)) {
						factor = (Object) performParameterizedInvocations(token);
					} else {
						abbort("Error: unknown identifier '" + token
								+ "' in class '"
								+ ((NordevexInstance) enclosingEntity)
										.getClassName() + "'");
					}
				}

			}
		}
		return factor;
	}

	/**
	 * This method represents the most generic method or member call. Java uses
	 * the Reflection & Introspection intrinsics in order to access any type of
	 * member.
	 * 
	 * 
	 * @param factor
	 *            object instance to invoke member on
	 * @return The result of invoking the member, most likely to be a new object
	 *         instance.
	 */
	private Object processInvokeOnAbitraryObjectMethod(Object factor) {
		read();
		skipSpace();
		String memberName = getName();
		skipSpace();
		try {
			if (getLook() == '(') {
				// This is where we are dealing with a method call
				read();
				skipSpace();
				Object[] parameterList = processPlatformFuncParamPassingAndCalling();
				Method method = findPlatformMethod(factor, memberName,
						parameterList);
				factor = callPlaformMethod(factor, method, parameterList);
				while (getLook() == '.') {
					read();
					skipSpace();
					memberName = getName();
					if (getLook() == '(') {
						read();
						skipSpace();
						parameterList = processPlatformFuncParamPassingAndCalling();
						method = findPlatformMethod(factor.getClass(),
								memberName, parameterList);
						factor = callPlaformMethod(factor, method,
								parameterList);
					} else {
						// Field access on the returned object
						Field field = factor.getClass().getDeclaredField(
								memberName);
						if (field != null) {
							factor = field.get(factor);
						} else {
							abbort("invalid member reference: the specified member name '"
									+ memberName
									+ "' doesn't exist in class '"
									+ factor + "'");
						}
					}
				}
			}
		} catch (Exception ex) {
			setIndex(getExpressionString().length() + 1);
			ex.printStackTrace();
		}
		return factor;
	}

	/**
	 * This method is responsible for retrieving the value of the specified
	 * attribute from it's class and throwing a syntax error if any.
	 * 
	 * @param attribute
	 * @param className
	 * @return
	 */
	private Object resolveAttribute(MemberAttribute attribute, String className) {
		Object factor = null;
		if (attribute != null) {
			if (!(attribute.getModifierList().contains("private") || attribute
					.getModifierList().contains("protected"))) {
				factor = (Object) attribute.getAttributeValue();
			} else {
				if (attribute.getModifierList().contains("private")) {
					expected("Attribute '" + attribute.getAttributeName()
							+ "' cannot be accessed because it is private in class '"
							+ className + "'");
				} else if (attribute.getModifierList().contains("protected")) {
					expected("Attribute '"
							+ attribute.getAttributeName()
							+ "' cannot be accessed because it is protected in class '"
							+ className + "'");
				}
			}
		} else {
			factor = null;
			expected("Attribute '" + getToken()
					+ "' does not exist in class '" + className + "'");
		}
		return factor;
	}

	/**
	 * This is the handler of static invocations, which are preceded by class
	 * names.
	 * 
	 * @param token
	 * @return
	 */
	private Object performStaticInvocations(String token) {
		Object factor = null;
		read();
		skipSpace();
		ClassBuilder calledClass = ClassProcessor.getClassMap().get(token);
		getName();
		skipSpace();
		if (getLook() == '(') {
			factor = (Object) processMethodParamPassingAndCalling(calledClass);
			// This is for nested method calls
			while (isDot(getLook())) {
				if (factor instanceof ClassBuilder) {
					calledClass = (ClassBuilder) factor;
					read();
					skipSpace();
					getName();
					skipSpace();
					if (getLook() == '(') {
						calledClass.constructMethodCall(getToken());
						factor = (Object) processMethodParamPassingAndCalling(calledClass);
					} else {
						MemberAttribute attribute = calledClass
								.getNordevexClass().findMemberAttribute(
										getToken(), true);
						factor = (Object) resolveAttribute(attribute,
								calledClass.getNordevexClass().getClassName());
					}
				} else if (factor instanceof NordevexInstance) {
					// Now we are dealing with an object reference in a local
					// variable
					NordevexInstance calledObject = (NordevexInstance) factor;
					read();
					skipSpace();
					getName();
					skipSpace();
					if (getLook() == '(') {
						factor = (Object) processMethodParamPassingAndCalling(calledObject);
					} else {
						MemberAttribute attribute = calledObject
								.findMemberAttribute(getToken());
						factor = (Object) resolveAttribute(attribute,
								calledClass.getNordevexClass().getClassName());
					}

				}
			}
		} else {
			MemberAttribute attribute = calledClass.getNordevexClass()
					.findMemberAttribute(getToken(), true);
			factor = (Object) resolveAttribute(attribute, calledClass
					.getNordevexClass().getClassName());
		}
		return factor;
	}

	/**
	 * This is the handler of dynamic invocations, which are preceded by class
	 * instance names.
	 * 
	 * @param token
	 * @return
	 */
	private Object performDynamicInvocations(String token) {
		Object factor = null;
		// This is not a static invocation but a dynamic one
		read();
		skipSpace();
		NordevexInstance calledObject = ClassProcessor.getInstanceMap().get(
				token);
		getName();
		skipSpace();
		if (getLook() == '(') {
			factor = (Object) processMethodParamPassingAndCalling(calledObject);
			factor = (Object) processRecursiveMemberCalls(factor, null);
		} else {
			MemberAttribute attribute = calledObject
					.findMemberAttribute(getToken());
			factor = (Object) resolveAttribute(attribute,
					calledObject.getClassName());
		}
		return factor;
	}

	/**
	 * This is the handler for parameterized invocations, which are preceded by
	 * local variables.
	 * 
	 * @param token
	 * @return
	 */
	private Object performParameterizedInvocations(String token) {
		Object factor = null;
		// Now we are dealing with an object reference in a local variable
		factor = getDispatchTable().getParameters().get(token);
		if (factor == null) {
			abbort("Null Pointer: '"
					+ token
					+ "' is null and cannot be used in this expression");
		} else {
			while (isDot(getLook())) {
				if (factor instanceof ClassBuilder) {
					ClassBuilder calledClass = (ClassBuilder) factor;
					read();
					skipSpace();
					getName();
					skipSpace();
					if (getLook() == '(') {
						calledClass.constructMethodCall(getToken());
						factor = (Object) processMethodParamPassingAndCalling(calledClass);
					} else {
						MemberAttribute attribute = calledClass
								.getNordevexClass().findMemberAttribute(
										getToken(), true);
						if (attribute != null) {
							factor = (Object) attribute.getAttributeValue();
						}
					}
				} else if (factor instanceof NordevexInstance) {
					// Now we are dealing with an object reference in a local
					// variable
					NordevexInstance calledObject = (NordevexInstance) factor;
					read();
					skipSpace();
					getName();
					skipSpace();
					if (getLook() == '(') {
						factor = (Object) processMethodParamPassingAndCalling(calledObject);
					} else {
						MemberAttribute attribute = calledObject
								.findMemberAttribute(getToken());
						if (attribute != null) {
							factor = (Object) attribute.getAttributeValue();
						}
					}
				} else if (factor instanceof String) {
					// Convert a String primitive to a String instance
					NordevexInstance calledObject = constructInstanceWithData(
							"String", factor);
					read();
					skipSpace();
					getName();
					skipSpace();
					if (getLook() == '(') {
						factor = (Object) processMethodParamPassingAndCalling(calledObject);
					} else {
						MemberAttribute attribute = calledObject
								.findMemberAttribute(getToken());
						if (attribute != null) {
							factor = (Object) attribute.getAttributeValue();
						}
					}
				} else {
					// a Java object: its method or field, as for an attribute holding one
					factor = (Object) processPlatformRuntimeInvocation(factor);
				}
			}
		}
		return factor;
	}

	/**
	 * This method is responsible for returning the value from an attribute of a
	 * method.
	 * 
	 * @param calledClass
	 *            The class that contains the enclosed attribute and is used
	 *            mainly to support nested static calls.
	 * @return The value that results from performing to specified member
	 *         expression
	 */
	private Object performMemberExpression(ClassBuilder calledClass) {
		Object factor = null;
		read();
		skipSpace();
		getName();
		skipSpace();
		if (getLook() == '(') {
			factor = (Object) processMethodParamPassingAndCalling(calledClass);
			// This is for nested method calls
			while (isDot(getLook())) {
				if (factor instanceof ClassBuilder) {
					calledClass = (ClassBuilder) factor;
					read();
					skipSpace();
					getName();
					skipSpace();
					if (getLook() == '(') {
						calledClass.constructMethodCall(getToken());
						factor = (Object) processMethodParamPassingAndCalling(calledClass);
					} else {
						MemberAttribute attribute = calledClass
								.getNordevexClass().findMemberAttribute(
										getToken(), true);
						if (attribute != null) {
							if (!(attribute.getModifierList().contains(
									"private") || attribute.getModifierList()
									.contains("protected"))) {
								factor = (Object) attribute.getAttributeValue();
								factor = (Object) processRecursiveMemberCalls(
										factor, attribute);
							} else {
								if (attribute.getModifierList().contains(
										"private")) {
									expected("Attribute '"
											+ attribute.getAttributeName()
											+ "' cannot be accessed because it is private in class '"
											+ calledClass.getNordevexClass()
													.getClassName() + "'");
								} else if (attribute.getModifierList().contains(
										"protected")) {
									expected("Attribute '"
											+ attribute.getAttributeName()
											+ "' cannot be accessed because it is protected in class '"
											+ calledClass.getNordevexClass()
													.getClassName() + "'");
								}
								break;
							}
						} else {
							expected("Attribute '"
									+ getToken()
									+ "' does not exist in class '"
									+ calledClass.getNordevexClass()
											.getClassName() + "'");
							break;
						}
					}
				} else if (factor instanceof NordevexInstance) {
					// Now we are dealing with an object reference in a local
					// variable
					NordevexInstance calledObject = (NordevexInstance) factor;
					read();
					skipSpace();
					getName();
					skipSpace();
					if (getLook() == '(') {
						factor = (Object) processMethodParamPassingAndCalling((NordevexInstance) factor);
					} else {
						MemberAttribute attribute = calledObject
								.findMemberAttribute(getToken());
						if (attribute != null) {
							if (!(attribute.getModifierList().contains(
									"private") || attribute.getModifierList()
									.contains("protected"))) {
								calledObject.setSelectedAttribute(attribute);
								factor = (Object) attribute.getAttributeValue();
								factor = (Object) processRecursiveMemberCalls(
										factor, attribute);
							} else {
								if (attribute.getModifierList().contains(
										"private")) {
									expected("Attribute '"
											+ attribute.getAttributeName()
											+ "' cannot be accessed because it is private in class '"
											+ calledObject.getClassName() + "'");
								} else if (attribute.getModifierList().contains(
										"protected")) {
									expected("Attribute '"
											+ attribute.getAttributeName()
											+ "' cannot be accessed because it is protected in class '"
											+ calledObject.getClassName() + "'");
								}
								break;
							}
						} else {
							expected("Attribute '" + getToken()
									+ "' does not exist in class '"
									+ calledObject.getClassName() + "'");
							break;
						}
					}
				}
			}
			match(';');
		} else {
			MemberAttribute attribute = calledClass.getNordevexClass()
					.findMemberAttribute(getToken(), true);
			if (attribute != null) {
				if (!(attribute.getModifierList().contains("private") || attribute
						.getModifierList().contains("protected"))) {
					factor = (Object) attribute.getAttributeValue();
					factor = (Object) processRecursiveMemberCalls(factor,
							attribute);
				} else {
					if (attribute.getModifierList().contains("private")) {
						expected("Attribute '"
								+ attribute.getAttributeName()
								+ "' cannot be accessed because it is private in class '"
								+ calledClass.getNordevexClass().getClassName()
								+ "'");
					} else if (attribute.getModifierList().contains("protected")) {
						expected("Attribute '"
								+ attribute.getAttributeName()
								+ "' cannot be accessed because it is protected in class '"
								+ calledClass.getNordevexClass().getClassName()
								+ "'");
					}
				}
			}
		}
		return factor;
	}

	/**
	 * This is the handler for member invocations defined within the enclosing
	 * entity (i.e. object reference)
	 * 
	 * @param instance
	 * @return
	 */
	private Object performMemberExpression(NordevexInstance instance) {
		Object factor = null;
		read();
		skipSpace();
		getName();
		skipSpace();
		if (getLook() == '(') {
			factor = (Object) processMethodParamPassingAndCalling(instance);
			// This is for nested method calls
			while (isDot(getLook())) {
				if (factor instanceof NordevexInstance) {
					// Now we are dealing with an object reference in a local
					// variable
					instance = (NordevexInstance) factor;
					read();
					skipSpace();
					getName();
					skipSpace();
					if (getLook() == '(') {
						factor = (Object) processMethodParamPassingAndCalling((NordevexInstance) factor);
					} else {
						MemberAttribute attribute = instance
								.findMemberAttribute(getToken());
						if (attribute != null) {
							if (!(attribute.getModifierList().contains(
									"private") || attribute.getModifierList()
									.contains("protected"))) {
								instance.setSelectedAttribute(attribute);
								factor = (Object) attribute.getAttributeValue();
								factor = (Object) processRecursiveMemberCalls(
										factor, attribute);
							} else {
								if (attribute.getModifierList().contains(
										"private")) {
									expected("Attribute '"
											+ attribute.getAttributeName()
											+ "' cannot be accessed because it is private in class '"
											+ instance.getClassName() + "'");
									break;
								} else if (attribute.getModifierList().contains(
										"protected")) {
									expected("Attribute '"
											+ attribute.getAttributeName()
											+ "' cannot be accessed because it is protected in class '"
											+ instance.getClassName() + "'");
								}
								break;
							}
						} else {
							expected("Attribute '" + getToken()
									+ "' does not exist in class '"
									+ instance.getClassName() + "'");
							break;
						}
					}
				} else {
					factor = (Object) processPlatformRuntimeInvocation(factor);
				}
			}
		} else {
			MemberAttribute attribute = instance
					.findMemberAttribute(getToken());
			if (attribute != null) {
				if (!(attribute.getModifierList().contains("private") || attribute
						.getModifierList().contains("protected"))) {
					instance.setSelectedAttribute(attribute);
					factor = (Object) attribute.getAttributeValue();
					factor = (Object) processRecursiveMemberCalls(factor,
							attribute);
				} else {
					if (attribute.getModifierList().contains("private")) {
						expected("Attribute '"
								+ attribute.getAttributeName()
								+ "' cannot be accessed because it is private in class '"
								+ instance.getClassName() + "'");
					} else if (attribute.getModifierList().contains("protected")) {
						expected("Attribute '"
								+ attribute.getAttributeName()
								+ "' cannot be accessed because it is protected in class '"
								+ instance.getClassName() + "'");
					}
				}
			} else {
				expected("Attribute '" + getToken()
						+ "' does not exist in class '" + instance.getClassName()
						+ "'");
			}
		}
		return factor;
	}

	/**
	 * This works on both class builders and class instances.
	 * 
	 * @param entity
	 * @param token
	 *            The member name, or null to read it from the input
	 * @return
	 */
	private Object performMemberExpression(Object entity,String token) {
		Object factor = null;
		if(token == null){
		if (getLook() == '.') {
			read();
		}
		skipSpace();
		token = getName();
		}
		if (entity instanceof ClassBuilder) {
			ClassBuilder calledClass = (ClassBuilder) entity;
			if (getLook() == '(') {
				calledClass.constructMethodCall(token);
				factor = (Object) processMethodParamPassingAndCalling(calledClass);
				// This is for nested method calls
				while (isDot(getLook())) {
					if (factor instanceof ClassBuilder) {
						calledClass = (ClassBuilder) factor;
						read();
						skipSpace();
						getName();
						skipSpace();
						if (getLook() == '(') {
							calledClass.constructMethodCall(getToken());
							factor = (Object) processMethodParamPassingAndCalling(calledClass);
						} else {
							MemberAttribute attribute = (MemberAttribute) calledClass
									.getNordevexClass().getAttributeMap()
									.get(getToken());
							if (attribute != null) {
								factor = (Object) attribute;
							}
						}
					} else if (factor instanceof NordevexInstance) {
						// Now we are dealing with an object reference in a
						// local
						// variable
						NordevexInstance calledObject = (NordevexInstance) factor;
						read();
						skipSpace();
						getName();
						skipSpace();
						if (getLook() == '(') {
							factor = (Object) processMethodParamPassingAndCalling(calledObject);
						} else {
							MemberAttribute attribute = calledObject
									.findMemberAttribute(getToken());
							if (attribute != null) {
								factor = (Object) attribute;
							}
						}

					}
				}
				match(';');
			} else {
				MemberAttribute attribute = (MemberAttribute) calledClass
						.getNordevexClass().getAttributeMap().get(token);
				if (attribute != null) {
					factor = (Object) attribute;
				}
			}
		} else if (entity instanceof NordevexInstance) {
			NordevexInstance calledObject = (NordevexInstance) entity;
			if (getLook() == '(') {
				factor = (Object) processMethodParamPassingAndCalling(calledObject);
				factor = (Object) processRecursiveMemberCalls(factor, null);
			} else {
				MemberAttribute attribute = calledObject
						.findMemberAttribute(token);
				if (attribute != null) {
					calledObject.setSelectedAttribute(attribute);
					factor = (Object) attribute;
					factor = (Object) processRecursiveMemberCalls(factor,
							attribute);
				}
			}
		}
		return factor;
	}

	/**
	 * The purpose of this method is to enable recursive processing of enclosed
	 * methods and attributes
	 * 
	 * @param factor
	 *            The returned value from either a method call or a dot
	 *            operation
	 * @return The result either from performing a method call or a dot
	 *         expression, preceded by any number of dots.
	 */
	public Object processRecursiveMemberCalls(Object factor,
											  MemberAttribute attribute) {
		while (isDot(getLook())) {
			if (factor instanceof NordevexInstance) {
				// Now we are dealing with an object reference in a local
				// variable
				NordevexInstance calledObject = (NordevexInstance) factor;
				read();
				skipSpace();
				getName();
				skipSpace();
				if (getLook() == '(') {
					factor = (Object) processMethodParamPassingAndCalling(calledObject);
				} else {
					attribute = calledObject.findMemberAttribute(getToken());
					if (attribute != null) {
						factor = (Object) attribute;
					}
				}
			} else if (factor instanceof MemberAttribute) {
				// Now we are dealing with an object reference held in an
				// attribute
				attribute = (MemberAttribute) factor;
				if (attribute.getAttributeValue() instanceof NordevexInstance) {
					NordevexInstance calledObject = (NordevexInstance) attribute
							.getAttributeValue();
					read();
					skipSpace();
					getName();
					skipSpace();
					if (getLook() == '(') {
						factor = (Object) processMethodParamPassingAndCalling(calledObject);
					} else {
						attribute = calledObject.findMemberAttribute(getToken());
						if (attribute != null) {
							factor = (Object) attribute;
						}
					}
				} else {
					expected("The expression is not a class instance, therefore the . operator cannot be applied on it");
					break;
				}
			} else {
				expected("The expression is not a class instance, therefore the . operator cannot be applied on it");
				break;
			}
		}
		return factor;
	}

	public String parseForEnclosedClassName() {
		String enclosedClassName = "";
		read();
		skipSpace();
		if (isAlpha(getLook())) {
			getName();
			if (getToken().equals("PlatformRuntime")) {
				skipSpace();
				match(':');
				read();
				match(':');
				read();
				skipSpace();
				enclosedClassName = getName();
				skipSpace();
				while (getLook() == '.') {
					read();
					skipSpace();
					if (isAlpha(getLook())) {
						enclosedClassName += '.' + getName();
						skipSpace();
					}
				}
				match('>');
			} else {
				enclosedClassName = getToken();
			}
		} else {
			expected("An enclosed class identifier name is expected!");
		}
		skipSpace();
		match('>');
		read();
		skipSpace();
		match('(');
		read();
		skipSpace();
		return enclosedClassName;
	}

	/**
	 * This method allows resolution of platform methods,
	 * 
	 * @param objectValue
	 * @param methodName
	 * @param paramSize
	 * @return
	 */
	public Method findPlatformMethod(Object objectValue, String methodName,
			int paramSize) {
		Method platMethod = null;
		Class<?> objectClass = null;
		if (objectValue instanceof PlatformInstance) {
			objectClass = ((PlatformInstance) objectValue).getInstanceValue()
					.getClass();
		} else if (objectValue instanceof Class) {
			objectClass = (Class<?>) objectValue;
		} else {
			objectClass = objectValue.getClass();
		}
		for (Method method : objectClass.getDeclaredMethods()) {
			if (method.getName().equals(methodName)
					&& method.getParameterTypes().length == paramSize) {
				platMethod = method;
				break;
			}
		}
		return platMethod;
	}

	/**
	 * Finds the method of the name whose parameter types take the arguments,
	 * first as they are, then converted as for the call, as newPlatformInstance
	 * does for constructors; else the first method with the name and argument
	 * count.
	 */
	public Method findPlatformMethod(Object objectValue, String methodName,
			Object[] parameterList) {
		Method platMethod = findPlatformMethod(objectValue, methodName, parameterList.length);
		for (int pass = 0; pass < 2 && platMethod != null; pass++)
		for (Method method : platMethod.getDeclaringClass().getDeclaredMethods()) {
			if (method.getName().equals(methodName) && method.getParameterCount() == parameterList.length) {
				boolean fits = true;
				for (int i = 0; i < parameterList.length; i++) {
					Object value = getAsString(parameterList[i], pass == 0 ? "" : method.getGenericParameterTypes()[i].toString());
					fits &= value == null || MethodType.methodType(method.getParameterTypes()[i]).wrap().returnType().isInstance(value);
				}
				if (fits) {
					return method;
				}
			}
		}
		return platMethod;
	}

	/**
	 * This method allows instantiations of a platform class constructor
	 * 
	 * @param objectValue
	 * @param paramSize
	 * @return
	 */
	public Constructor<?> findPlatformClassConstructor(Class<?> objectValue,
			int paramSize) {
		Constructor<?> platConst = null;
		for (Constructor con : objectValue.getDeclaredConstructors()) {
			if (con.getParameterTypes().length == paramSize) {
				platConst = con;
				break;
			}
		}
		return platConst;
	}

	/**
	 * Tries the public constructors with as many parameters as arguments, first with the
	 * arguments as they are (script strings become text), then converted as for a platform method
	 * call, and returns the first instance built.
	 */
	private Object newPlatformInstance(Class<?> objectValue, Object[] parameterList) throws Exception {
		Exception failure = new NoSuchMethodException(objectValue.getName());
		for (int pass = 0; pass < 2; pass++)
		for (Constructor<?> con : objectValue.getConstructors()) {
			if (con.getParameterCount() == parameterList.length) {
				Object[] enhancedParamList = new Object[parameterList.length];
				for (int i = 0; i < parameterList.length; i++) {
					enhancedParamList[i] = getAsString(parameterList[i], pass == 0 ? "" : con.getGenericParameterTypes()[i].toString());
				}
				try {
					return con.newInstance(enhancedParamList);
				} catch (IllegalArgumentException | InvocationTargetException ex) {
					failure = ex;
				}
			}
		}
		throw failure;
	}

	/**
	 * This method implements the class instantiation reflection/introspection
	 * intrinsics that allow end users to instantiate and use ANY Platform
	 * classes
	 * 
	 * @param factor
	 * @return
	 */
	private PlatformInstance performPlatformRuntimeInstantiation(String factor) {
		PlatformInstance returnValue = new PlatformInstance();
		if (getLook() == '.') {
			while (getLook() == '.') {
				read();
				skipSpace();
				if (isAlpha(getLook())) {
					factor += '.' + getName();
					skipSpace();
				}
			}
		}
		try {
			match('(');
			read();
			skipSpace();
			Class<?> objectValue = Class.forName(factor);
			Object[] parameterList = processPlatformFuncParamPassingAndCalling();
			returnValue.setInstanceValue(newPlatformInstance(objectValue, parameterList));
			returnValue.setClassFQName(factor);
			while (getLook() == '.') {
				read();
				skipSpace();
				String memberName = getName();
				if (getLook() == '(') {
					read();
					skipSpace();
					parameterList = processPlatformFuncParamPassingAndCalling();
					Method method = findPlatformMethod(returnValue
							.getInstanceValue().getClass(), memberName, parameterList);
					if(method.getReturnType().getName().equals("void")){
						callPlaformMethod(returnValue.getInstanceValue(), method,
								parameterList);
					}else{
						Object platReturnValue = callPlaformMethod(returnValue.getInstanceValue(), method,
								parameterList);
						returnValue.setInstanceValue(platReturnValue);
						returnValue.setClassFQName(returnValue.getInstanceValue()
								.getClass().getName());
					}
				} else {
					Field field = returnValue.getInstanceValue().getClass()
							.getDeclaredField(memberName);
					if (field != null) {
						returnValue.setInstanceValue(field.get(returnValue
								.getInstanceValue()));
						returnValue.setClassFQName(returnValue
								.getInstanceValue().getClass().getName());
					} else {
						abbort("invalid member reference: the specified member name '"
								+ memberName
								+ "' doesn't exist in class '"
								+ factor + "'");
					}
				}

			}
		} catch (Exception ex) {
			setIndex(getExpressionString().length() + 1);
			ex.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * This method implements the reflection/introspection intrinsics that allow
	 * end users to access ANY Platform classes and their static methods and
	 * static fields.
	 * 
	 * @param factor
	 * @return
	 */
	private Object processPlatformRuntimeInvocation(String factor) {
		Method method;
		Object returnValue = null;
		if (getLook() == '.') {
			while (getLook() == '.') {
				read();
				skipSpace();
				if (isAlpha(getLook())) {
					getName();
					skipSpace();
				}
				if (getLook() == '.') {
					factor += '.' + getToken();
				}
			}
		}
		try {
			if (factor.contains(String.valueOf('.'))) {
				if (factor
						.toString()
						.equals("com.pelbevo.projects.ulticoreparser.beans.DynamoUtil")) {
					skipSpace();
					match('(');
					read();
					skipSpace();
					match(')');
					read();
					skipSpace();
					returnValue = DynamoUtil.getInstance();
				} else if (factor
						.toString()
						.equals("com.pelbevo.projects.dynamo.mvc.context.DynamoContext")) {
					skipSpace();
					match('(');
					read();
					skipSpace();
					match(')');
					read();
					skipSpace();
					returnValue = DynamoContext.getCurrentInstance();
				} else {
					Class<?> objectValue = Class.forName(factor);
					if (getLook() == '(') {
						String memberName = getToken();
						read();
						skipSpace();
						Object[] parameterList = processPlatformFuncParamPassingAndCalling();
						method = findPlatformMethod(objectValue, memberName,
								parameterList);
						// If the class has a non-private no-argument constructor,
						// the method is invoked on a new instance; otherwise it
						// is invoked on the class itself.
						boolean hasConstructor = false;
						Constructor[] constrList = objectValue.getDeclaredConstructors();
						for(Constructor constr:constrList){
							if(constr.getParameterCount() == 0 && constr.getModifiers() != Modifier.PRIVATE){
								hasConstructor = true;
								break;
							}
						}
						if(hasConstructor){
						Object instance = objectValue.newInstance();
							returnValue = callPlaformMethod(instance, method, parameterList);
						}else{
							returnValue = callPlaformMethod(objectValue, method, parameterList);
						}
						while (getLook() == '.') {
							read();
							skipSpace();
							memberName = getName();
							if (getLook() == '(') {
								read();
								skipSpace();
								parameterList = processPlatformFuncParamPassingAndCalling();
								method = findPlatformMethod(returnValue
										.getClass(), memberName,
										parameterList);
								returnValue = callPlaformMethod(returnValue,
										method, parameterList);
							} else {
								// Field access on the returned object
								Field field = returnValue.getClass()
										.getDeclaredField(memberName);
								if (field != null) {
									returnValue = field.get(returnValue);
								} else {
									abbort("invalid member reference: the specified member name '"
											+ memberName
											+ "' doesn't exist in class '"
											+ factor + "'");
								}
							}

						}
					} else {
						String fieldName = getToken();
						Field platField = objectValue
								.getDeclaredField(fieldName);
						returnValue = platField.get(objectValue);
					}
				}
			} else {
				if (getLook() == '(') {
					String memberName = getToken();
					read();
					skipSpace();
					if (memberName.equals("abbort")) {
						Object[] parameterList = processPlatformFuncParamPassingAndCalling();
						abbort(parameterList[0].toString());
					} else {
						Object[] parameterList = processPlatformFuncParamPassingAndCalling();
						method = findPlatformMethod(this.getClass(), memberName,
								parameterList);
						if (method != null) {
							returnValue = callPlaformMethod(this, method,
									parameterList);
							while (getLook() == '.') {
								read();
								skipSpace();
								memberName = getName();
								if (getLook() == '(') {
									read();
									skipSpace();
									parameterList = processPlatformFuncParamPassingAndCalling();
									method = findPlatformMethod(returnValue
											.getClass(), memberName,
											parameterList);
									returnValue = callPlaformMethod(returnValue,
											method, parameterList);
								} else {
									// Field access on the returned object
									Field field = returnValue.getClass()
											.getDeclaredField(memberName);
									if (field != null) {
										returnValue = field.get(returnValue);
									} else {
										abbort("invalid member reference: the specified member name '"
												+ memberName
												+ "' doesn't exist in class '"
												+ factor + "'");
									}
								}

							}
						} else {
							abbort("invalid member reference: the specified member name '"
									+ memberName
									+ "' doesn't exist in class '"
									+ factor + "'");
						}
					}
				} else {
					String fieldName = getToken();
					Field platField = this.getClass().getDeclaredField(
							fieldName);
					returnValue = platField.get(this.getClass());
				}

			}
		} catch (Exception ex) {
			setIndex(getExpressionString().length() + 1);
			ex.printStackTrace();
		}
		return returnValue;
	}
	/**
	 * This method implements the reflection/introspection intrinsics that allow
	 * end users to access the methods and fields of an arbitrary platform
	 * object.
	 * 
	 * @param factor
	 * @return
	 */
	private Object processPlatformRuntimeInvocation(Object factor) {
		Object returnValue = null;
			read();
			skipSpace();
			getName();
			skipSpace();
		try {
					if (getLook() == '(') {
						String memberName = getToken();
						read();
						skipSpace();
							Object[] parameterList = processPlatformFuncParamPassingAndCalling();
							Method method = findPlatformMethod(factor, memberName,
									parameterList);
								returnValue = callPlaformMethod(factor, method,
										parameterList);
								while (getLook() == '.') {
									read();
									skipSpace();
									memberName = getName();
									if (getLook() == '(') {
										read();
										skipSpace();
										parameterList = processPlatformFuncParamPassingAndCalling();
										method = findPlatformMethod(returnValue
												.getClass(), memberName,
												parameterList);
										returnValue = callPlaformMethod(returnValue,
												method, parameterList);
									} else {
										// Field access on the returned object
										Field field = returnValue.getClass()
												.getDeclaredField(memberName);
										if (field != null) {
											returnValue = field.get(returnValue);
										} else {
											abbort("invalid member reference: the specified member name '"
													+ memberName
													+ "' doesn't exist in class '"
													+ factor + "'");
										}
									}
								}
				} else {
					String fieldName = getToken();
					Field platField = factor.getClass().getDeclaredField(
							fieldName);
					returnValue = platField.get(factor);
				}
		} catch (Exception ex) {
			setIndex(getExpressionString().length() + 1);
			ex.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * Parses the arguments of a platform call up to the closing parenthesis.
	 * 
	 * @return The parsed argument values
	 */
	private Object[] processPlatformFuncParamPassingAndCalling() {
		List<Object> returnValue = new ArrayList<Object>();
		while (getLook() != ')') {
			if (getLook() == '"') {
				read();
				String stringContent = "";
				if (getLook() != '"') {
					while (getLook() != '"') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
					skipSpace();
				} else {
					read();
					skipSpace();
				}
				if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
					stringContent = stringContent.replace(String
							.valueOf('\\') + "n", "\n");
				}
				NordevexInstance stringInstance = constructInstanceWithData("String", stringContent);
				returnValue.add(stringInstance);
				if (getLook() != ')') {
				read();
				skipSpace();
				}
			} else if (getLook() == '\'') {
				read();
				String stringContent = "";
				if (getLook() != '\'') {
					while (getLook() != '\'') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
					skipSpace();
				} else {
					read();
					skipSpace();
				}
				if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
					stringContent = stringContent.replace(String
							.valueOf('\\') + "n", "\n");
				}
				NordevexInstance stringInstance = constructInstanceWithData("String", stringContent);
				returnValue.add(stringInstance);
				if (getLook() != ')') {
				read();
				skipSpace();
				}
			} else {
				Object parameter = (Object) processBoolExpression(null);
				if (parameter instanceof MemberAttribute) {
					returnValue.add(((MemberAttribute) parameter)
							.getAttributeValue());
				} else {
					returnValue.add(parameter);
				}
			}
			if (getLook() == ',') {
				read();
				skipSpace();
			}
		}
		read();
		skipSpace();
		return returnValue.toArray();
	}

	public Object callPlaformMethod(Object factor, Method method,
			Object[] parameterList) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		Object returnValue = null;
		Object[] enhancedParamList = new Object[parameterList.length];
		int paramIndex = 0;
		for (Object parameter : parameterList) {
			enhancedParamList[paramIndex] = getAsString(parameter, method
					.getGenericParameterTypes()[paramIndex].toString());
			paramIndex++;
		}
		if (method.getReturnType().getName().equals("void")) {
			if (factor instanceof PlatformInstance) {
				method.invoke(((PlatformInstance) factor).getInstanceValue(),
						enhancedParamList);
			} else {
				method.invoke(factor, enhancedParamList);
			}
		} else {
			if (factor instanceof PlatformInstance) {
				returnValue = method.invoke(((PlatformInstance) factor)
						.getInstanceValue(), enhancedParamList);
			} else {
				try {
					returnValue = method.invoke(factor, enhancedParamList);
				} catch (IllegalArgumentException iae) {
					if (factor.getClass().getName().equals("java.lang.String")
							&& method.getName().equals("valueOf")
							&& enhancedParamList.length == 1) {
						returnValue = String.valueOf(enhancedParamList[0]);
					}
				} catch (InvocationTargetException ite) {
					ite.getCause().printStackTrace();
				}
			}
		}
		return returnValue;
	}
	
	public Object getAsString(Object strInstance, String typeStr){
		Object strValue = "";
		if(strInstance instanceof NordevexInstance && ((NordevexInstance)strInstance).getClassName().equals("String")){
			Object fileNameObj = ((NordevexInstance)strInstance).toString();
			if(fileNameObj instanceof MemberAttribute){
			strValue = ((MemberAttribute)fileNameObj).getAttributeValue().toString();	
			}else{
			strValue = fileNameObj.toString();
			}
		}else if(strInstance instanceof PlatformInstance){
			strValue = ((PlatformInstance)strInstance).getInstanceValue();
		}else{
			strValue = strInstance;
		}
		if(typeStr.equals("int")){
			if(strValue.toString().indexOf('.') > -1){
				if(DynamoUtil.isInteger(strValue.toString().substring(0, strValue.toString().indexOf('.')))){
					strValue = Integer.parseInt(strValue.toString().substring(0, strValue.toString().indexOf('.')));
				}
			}else{
				if(DynamoUtil.isInteger(strValue.toString())){
					strValue = Integer.parseInt(strValue.toString());
				}
			}
		}else if(typeStr.equals("class java.lang.String")){
			if(strValue != null && !strValue.getClass().equals("class java.lang.String")){
				strValue = String.valueOf(strValue);
			}else{
				strValue = ""; 
			}
		}
		return strValue;
	}
	/**
	 * This method is responsible for function argument passing and calling.
	 * 
	 * @param argListSize
	 *            Number of function arguments
	 * @param factor
	 *            Function object context
	 */
	private Object processFuncParamPassingAndCalling(int argListSize,
			Object factor) {
		Object returnValue = null;
		if (argListSize == 0) {
			read();
			skipSpace();
			// average, variance and stanDev take as many arguments as are given
			while (getLook() != ')' && index <= getExpressionString().length() - 1) {
				Object expressionValue = (Object) processBoolExpression(null);
				functionProcessor.getParameterStack().push(expressionValue instanceof MemberAttribute
						? ((MemberAttribute) expressionValue).getAttributeValue() : expressionValue);
				skipSpace();
				if (getLook() == ',') {
					read();
					skipSpace();
				}
			}
			returnValue = (Object) functionProcessor.processCall(factor
					.toString());
			match(')');
			read();
			skipSpace();
		} else {
			if (argListSize > -1) {
				for (int i = 1; i <= argListSize; i++) {
					skipSpace();
					read();
					skipSpace();
					if (getLook() == '"') {
						read();
						String stringContent = "";
						if (getLook() != '"') {
							while (getLook() != '"') {
								stringContent += String.valueOf(getLook());
								read();
							}
							read();
						} else {
							read();
						}
						if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
							stringContent = stringContent.replace(String
									.valueOf('\\') + "n", "\n");
						}
						functionProcessor.getParameterStack()
								.push((Object) stringContent);
						skipSpace();
					} else if (getLook() == '\'') {
						read();
						String stringContent = "";
						if (getLook() != '\'') {
							while (getLook() != '\'') {
								stringContent += String.valueOf(getLook());
								read();
							}
							read();
						} else {
							read();
						}
						if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
							stringContent = stringContent.replace(String
									.valueOf('\\') + "n", "\n");
						}
						functionProcessor.getParameterStack()
								.push((Object) stringContent);
						skipSpace();
					} else {
						Object expressionValue = (Object) processBoolExpression(null);
						if (expressionValue instanceof MemberAttribute) {
							functionProcessor.getParameterStack().push(
									((MemberAttribute) expressionValue)
											.getAttributeValue());
						} else {
							functionProcessor.getParameterStack().push(
									(Object) expressionValue);
						}
					}
					skipSpace();
					if (i == argListSize) {
						match(')');
					} else if (i < argListSize) {
						match(',');
					}
				}
				read();
				skipSpace();
				returnValue = (Object) functionProcessor.processCall(factor
						.toString());
			}
		}
		return returnValue;
	}

	private Object processFuncParamPassingAndCalling(int argListSize,
			Object factor, ParameterStack stack) {
		Object returnValue = null;
		// The already parsed arguments are handed over to the function
		// processor
		functionProcessor.getParameterStack().pushAll(stack.clone());
		returnValue = (Object) functionProcessor.processCall(factor.toString());
		return returnValue;
	}

	private Object processMethodParamPassingAndCalling(NordevexInstance classObject) {
		Object factor = null;
		int segIndex = index;
		char segLook = getLook();
		String segToken = getToken();
		read();
		skipSpace();
		String methodName = getToken();
		// Count the arguments, since methods are looked up by name and
		// argument count
		int methodParamCount = 0;
		classObject.getParameterStack().setStackStructure(
				new ArrayList<Object>());
		while (getLook() != ')') {
			if (getLook() == '"') {
				read();
				String stringContent = "";
				if (getLook() != '"') {
					while (getLook() != '"') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
				} else {
					read();
					skipSpace();
				}
				if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
					stringContent = stringContent.replace(String
							.valueOf('\\') + "n", "\n");
				}
				NordevexInstance stringInstance = constructInstanceWithData("String", stringContent);
				classObject.getParameterStack().push((Object) stringInstance);
				methodParamCount++;
			} else if (getLook() == '\'') {
				read();
				String stringContent = "";
				if (getLook() != '\'') {
					while (getLook() != '\'') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
				} else {
					read();
					skipSpace();
				}
				if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
					stringContent = stringContent.replace(String
							.valueOf('\\') + "n", "\n");
				}
				NordevexInstance stringInstance = constructInstanceWithData("String", stringContent);
				classObject.getParameterStack().push((Object) stringInstance);
				methodParamCount++;
			} else {
				Object parameterValue = (Object) processBoolExpression(null);
				if (parameterValue instanceof MemberAttribute) {
					if (classObject.getClassName().equals("String")
							&& ((MemberAttribute) parameterValue)
									.getAttributeValue() instanceof String) {
						NordevexInstance stringInstance = constructInstanceWithData(
								"String",
								((MemberAttribute) parameterValue)
										.getAttributeValue());
						classObject.getParameterStack().push(
								(Object) stringInstance);
						stringInstance = null;
					} else {
						classObject.getParameterStack().push(
								((MemberAttribute) parameterValue)
										.getAttributeValue());
					}
					methodParamCount++;
				} else {
					if (classObject.getClassName().equals("String")
							&& parameterValue instanceof String) {
						NordevexInstance stringInstance = constructInstanceWithData(
								"String", parameterValue);
						classObject.getParameterStack().push(
								(Object) stringInstance);
						stringInstance = null;
					} else {
						classObject.getParameterStack().push(
								(Object) parameterValue);
					}
					methodParamCount++;
				}
			}
			if (getLook() == ',') {
				read();
				skipSpace();
			}
		}
		read();
		skipSpace();
		// Methods are looked up by their name followed by the argument count
		MemberMethod method = constructMethodCall(classObject, methodName
				+ String.valueOf(methodParamCount));
		if (method != null) {
			// Keep a track of the call stack, when a method is invoked
			CallStackEntry callEntry = new CallStackEntry();
			if (enclosingEntity instanceof ClassBuilder) {
				callEntry.setClassName(((ClassBuilder) enclosingEntity)
						.getNordevexClass().getClassName());
				callEntry.setCodeLine(showCursorLine(((ClassBuilder) enclosingEntity)
						.getNordevexClass().getCalledMethod()
						.getStartingLineNumber()));
			} else if (enclosingEntity instanceof NordevexInstance) {
				callEntry.setClassName(((NordevexInstance) enclosingEntity)
						.getClassName());
				callEntry
						.setCodeLine(showCursorLine(((NordevexInstance) enclosingEntity)
								.getCalledMethod().getStartingLineNumber()));
			}
			CallTraceStack.push(callEntry);
			// Clean the Local parameters before calling a new method
			method.setActualParamList(new ArrayList<Object>());
			factor = (Object) classObject.processCall(method);
		} else {
			// Fall back to a function of the same name, resetting the
			// parameter stack
			int argListSize = FunctionCallProcessor.getInstance()
					.getFunctionArgumentSize(methodName);
			if (argListSize > -1) {
				ParameterStack stack = new ParameterStack();
				stack.setStackStructure(classObject.getParameterStack().clone());
				for (int count = 0; count < methodParamCount; count++) {
					classObject.getParameterStack().pop();
				}
				factor = (Object) processFuncParamPassingAndCalling(argListSize,
						(Object) methodName,stack);
			}else{
				for (int count = 0; count <= methodParamCount; count++) {
					classObject.getParameterStack().pop();
				}
				abbort("method '" + methodName
						+ "()' doesn't exist in the system namespace");
			}
		}
		return factor;
	}

	private Object processOperatorParamPassingAndCalling(
			NordevexInstance classObject, String operator) {
		Object factor = null;
		// Before we do anything, we know we have to resolve the operator call
		// here since only arithmetic operators come here
		MemberMethod method = constructOperatorCall(classObject, operator);
		if (method != null) {
			method = method.clone();
			skipSpace();
			Object expression = (Object) processBoolExpression(null);
			if (expression instanceof MemberAttribute) {
				classObject.getParameterStack().push(
						((MemberAttribute) expression).getAttributeValue());
			} else {
				if (classObject.getClassName().equals("String")) {
					if (!(expression instanceof String || expression instanceof NordevexInstance)) {
						NordevexInstance stringInstance = null;
						if (expression instanceof MemberAttribute) {
							MemberAttribute attribute = (MemberAttribute)expression;
							if(attribute.getAttributeValue() instanceof NordevexInstance){
								stringInstance = (NordevexInstance)attribute.getAttributeValue();
							}else{
								stringInstance = constructInstanceWithData(
								"String", String.valueOf(attribute.getAttributeValue()));
							}	
						} else {
							stringInstance = constructInstanceWithData(
									"String", String.valueOf(expression));	
						}
						classObject.getParameterStack().push(
								(Object) stringInstance);
					} else {
						classObject.getParameterStack()
								.push((Object) expression);
					}
				}else{
					classObject.getParameterStack().push((Object) expression);	
				}
			}
			skipSpace();
			factor = (Object) classObject.processCall(method);
		}
		return factor;
	}
	private Object processOperatorParamPassingAndCalling(
			NordevexInstance classObject, String operator, Object expression) {
		Object factor = null;
		// Before we do anything, we know we have to resolve the operator call
		// here since only arithmetic operators come here
		MemberMethod method = constructOperatorCall(classObject, operator);
		if (method != null) {
			method = method.clone();
			classObject.getParameterStack()
					.push((Object) expression);
			factor = (Object) classObject.processCall(method);
		}
		return factor;
	}

	private Object processMethodParamPassingAndCalling(ClassBuilder classObject) {
		Object factor = null;
		int segIndex = index;
		char segLook = getLook();
		String segToken = getToken();
		read();
		skipSpace();
		String methodName = getToken();
		// Count the arguments, since methods are looked up by name and
		// argument count
		int methodParamCount = 0;
		while (getLook() != ')') {
			if (getLook() == '"') {
				read();
				String stringContent = "";
				if (getLook() != '"') {
					while (getLook() != '"') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
				} else {
					read();
				}
				if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
					stringContent = stringContent.replace(String
							.valueOf('\\') + "n", "\n");
				}
				NordevexInstance stringInstance = constructInstanceWithData("String", stringContent);
				classObject.getParameterStack().push((Object) stringInstance);
				skipSpace();
			} else if (getLook() == '\'') {
				read();
				String stringContent = "";
				if (getLook() != '\'') {
					while (getLook() != '\'') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
				} else {
					read();
				}
				if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
					stringContent = stringContent.replace(String
							.valueOf('\\') + "n", "\n");
				}
				NordevexInstance stringInstance = constructInstanceWithData("String", stringContent);
				classObject.getParameterStack().push((Object) stringInstance);
				skipSpace();
			} else {
				classObject.getParameterStack().push(
						(Object) processBoolExpression(null));
			}
			if (getLook() == ',') {
				read();
				skipSpace();
			}
			methodParamCount++;
		}
		read();
		skipSpace();
		// Methods are looked up by their name followed by the argument count
		MemberMethod method = constructMethodCall(classObject, methodName
				+ String.valueOf(methodParamCount));
		if (method != null) {
			// Keep a track of the call stack, when a method is invoked
			CallStackEntry callEntry = new CallStackEntry();
			if (enclosingEntity instanceof ClassBuilder) {
				callEntry.setClassName(((ClassBuilder) enclosingEntity)
						.getNordevexClass().getClassName());
				callEntry.setCodeLine(showCursorLine(((ClassBuilder) enclosingEntity)
						.getNordevexClass().getCalledMethod()
						.getStartingLineNumber()));
			} else if (enclosingEntity instanceof NordevexInstance) {
				callEntry.setClassName(((NordevexInstance) enclosingEntity)
						.getClassName());
				callEntry
						.setCodeLine(showCursorLine(((NordevexInstance) enclosingEntity)
								.getCalledMethod().getStartingLineNumber()));
			}
			CallTraceStack.push(callEntry);
			factor = (Object) classObject.processCall(method);
		} else {
			// Before reverting to resolution of a function call, reset the
			// parameter stack
			int count = 0;
			while (count < methodParamCount) {
				classObject.getParameterStack().pop();
				count++;
			}
			setIndex(segIndex);
			setLook(segLook);
			setToken(segToken);
			int argListSize = FunctionCallProcessor.getInstance()
					.getFunctionArgumentSize(methodName);
			if (argListSize > -1) {
				match('(');
				factor = (Object) processFuncParamPassingAndCalling(argListSize,
						(Object) methodName);
			} else {
				abbort("method '" + methodName
						+ "' doesn't exist in the system namespace");
			}
		}
		return factor;
	}

	/**
	 * This method constructs an instance of a ClassBuilder with the expected
	 * constructor and returns it.
	 * 
	 * @param classObject
	 * @return
	 */
	private Object processConstructorInvocation(ClassBuilder classObject) {
		// this method is used to process userDefined objects only
		Object factor = null;
		int constParamSize = 0;
		while (getLook() != ')') {
			skipSpace();
			if (getLook() == '"') {
				read();
				String stringContent = "";
				if (getLook() != '"') {
					while (getLook() != '"') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
				} else {
					read();
				}
				if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
					stringContent = stringContent.replace(String
							.valueOf('\\') + "n", "\n");
				}
				if(!classObject.getNordevexClass().getClassName().equals("String")){
					NordevexInstance stringInstance = constructInstanceWithData("String", stringContent);
					classObject.getParameterStack().push((Object) stringInstance);
				}else{
					classObject.getParameterStack().push((Object) stringContent);
				}
				skipSpace();
			} else if (getLook() == '\'') {
				read();
				String stringContent = "";
				if (getLook() != '\'') {
					while (getLook() != '\'') {
						stringContent += String.valueOf(getLook());
						read();
					}
					read();
				} else {
					read();
				}
				if (stringContent.indexOf(String.valueOf('\\') + "n") > -1) {
					stringContent = stringContent.replace(String
							.valueOf('\\') + "n", "\n");
				}
				if(!classObject.getNordevexClass().getClassName().equals("String")){
					NordevexInstance stringInstance = constructInstanceWithData("String", stringContent);
					classObject.getParameterStack().push((Object) stringInstance);
				}else{
					classObject.getParameterStack().push((Object) stringContent);
				}
				skipSpace();
			} else {
				classObject.getParameterStack().push(
						(Object) processBoolExpression(null));
			}
			skipSpace();
			if (getLook() == ',') {
				read();
			}
			constParamSize++;
		}
		factor = ParseUtil.invokeConstructor(classObject, constParamSize);
		match(')');
		read();
		skipSpace();
		if (factor == null) {
			abbort("No constructor matching the argument list in class '"
					+ classObject.getNordevexClass().getClassName() + "'");
		}
		while (getLook() == '.') {
			read();
			skipSpace();
			String memberName = getName();
			if (getLook() == '(') {
				factor = processMethodParamPassingAndCalling((NordevexInstance) factor);
			} else {
				if (factor instanceof NordevexInstance) {
					factor = (Object) ((NordevexInstance) factor)
							.findMemberAttribute(memberName);
				} else {
					abbort("Invalid member reference: the specified member '"
							+ memberName
							+ "' doesn't exist in class '"
							+ classObject.getNordevexClass().getClassName()
							+ "'");
				}
			}
		}
		return factor;
	}

	/**
	 * This method constructs an instance of a ClassBuilder with the expected
	 * constructor and returns it.
	 * 
	 * @param classObject
	 * @param paramList
	 * @return
	 */
	private Object processConstructorInvocation(ClassBuilder classObject,List<Object> paramList) {
		// this method is used to process userDefined objects only
		Object factor = null;
		int constParamSize = 0;
		for(Object objParam:paramList){
		classObject.getParameterStack().push((Object) objParam);
		constParamSize++;
		}
		// Construct instances of the superclasses so they can be attached to
		// the new instance
		List<NordevexInstance> superClassInstanceList = new ArrayList<NordevexInstance>();
		if (classObject.getNordevexClass().getInheritanceList().size() > 0) {
			for (String parentClassName : classObject.getNordevexClass()
					.getInheritanceList()) {
				ClassBuilder parentClass = ClassProcessor.getClassMap().get(
						parentClassName);
				NordevexInstance parentInstance = (NordevexInstance) processConstructorInvocation(parentClass);
				superClassInstanceList.add(parentInstance);
			}
		}
		com.pelbevo.projects.ulticoreparser.oop.dataobjects.Constructor constructor = classObject
				.getNordevexClass().findConstructor(constParamSize);
		if (constructor != null) {
			factor = (Object) classObject.processCall(constructor);
			if(superClassInstanceList.size() > 0){
				for(NordevexInstance instance:superClassInstanceList){
					((NordevexInstance) factor).getSuperClassInstanceList().add(instance);
				}
			}
		} else {
			abbort("No constructor matching the argument list in class '"
					+ classObject.getNordevexClass().getClassName() + "'");
		}
		return factor;
	}
	/**
	 * Retrieve the method call from the NordevexInstance
	 * 
	 * @param methodName
	 * @return
	 */
	public MemberMethod constructMethodCall(NordevexInstance instance,
			String methodName) {
		MemberMethod method = instance.findMemberMethod(methodName);
		int thisIndex = 0;
		if (method != null) {
			// Check if access is allowed to method. if not a runtime exception,
			// caught by NORDEVEX is thrown
			if (method.getModifierList().contains("private")) {
				expected("Method '" + methodName
						+ "' is private in class '" + instance.getClassName()
						+ "'");
			} else if (method.getModifierList().contains("protected")) {
				expected("Method '" + methodName
						+ "' is protected in class '" + instance.getClassName()
						+ "'");
			} else if (method.getModifierList().contains("abstract")) {
				expected("Method '"
						+ method.getMethodName()
						+ "' cannot be called because it is abstract in class '"
						+ instance.getClassName() + "'");
			} else {
				instance.setCalledMethod(method);
			}
		}
		return method;
	}

	/**
	 * Retrieve the method call from the ClassBuilder
	 * 
	 * @param methodName
	 * @return
	 */
	public MemberMethod constructMethodCall(ClassBuilder thisClass,
			String methodName) {
		MemberMethod method = thisClass.getNordevexClass().findMemberMethod(
				methodName, true);
		int thisIndex = 0;
		if (method != null) {
			// Check if access is allowed to method. if not a runtime exception,
			// caught by NORDEVEX is thrown
			if (method.getModifierList().contains("private")) {
				expected("Method '"
						+ methodName
						+ "' is private in class '"
						+ thisClass.getNordevexClass().getClassName() + "'");
			} else if (method.getModifierList().contains("protected")) {
				expected("Method '"
						+ methodName
						+ "' is protected in class '"
						+ thisClass.getNordevexClass().getClassName() + "'");
			} else if (method.getModifierList().contains("abstract")) {
				expected("Method '"
						+ method.getMethodName()
						+ "' cannot be called because it is abstract in class '"
						+ thisClass.getNordevexClass().getClassName() + "'");
			} else {
				thisClass.setCalledMethod(method);
			}
		}
		return method;
	}

	/**
	 * Retrieve the Abitmetic Operator call from the NordevexInstance
	 * 
	 * @param operator
	 * @return
	 */
	public MemberMethod constructOperatorCall(NordevexInstance instance,
			String operator) {
		MemberMethod method = instance.findMemberOperator(operator);
		int thisIndex = 0;
		if (method != null) {
			// Check if access is allowed to method. if not a runtime exception,
			// caught by NORDEVEX is thrown
			if (method.getModifierList().contains("private")) {
				expected("Operator '" + operator
						+ "' is private in class '" + instance.getClassName()
						+ "'");
			} else if (method.getModifierList().contains("protected")) {
				expected("Operator '" + operator
						+ "' is protected in class '" + instance.getClassName()
						+ "'");
			} else if (method.getModifierList().contains("abstract")) {
				expected("Operator '"
						+ method.getMethodName()
						+ "' cannot be called because it is abstract in class '"
						+ instance.getClassName() + "'");
			} else {
				instance.setCalledMethod(method);
			}
		}
		return method;
	}

	/**
	 * Handles the evaluation/computation of terms with respect to the AND, OR
	 * and NOT operators.
	 */
	private Object processBoolExpression(String token) {
		Object expression = processBoolTerm(token);
		while (isLogicalOp(getLook())) {
			if (isLogicalAnd(getLook())) {
				read();
				match('&');
				read();
				skipSpace();
				expression = Boolean.valueOf(expression.toString());
				// If the left term is true, we need to evaluate the right hand
				// side. If it is false, the right hand side is only skipped.
				if (Boolean.parseBoolean(expression.toString())) {
					expression = Boolean.parseBoolean(expression.toString())
							&& Boolean.valueOf(processBoolTerm(null)
									.toString());
				} else {
					// Bypassing AND Expression Evaluation...
					SyntaxAnalyzer executelessParser = new SyntaxAnalyzer(
							enclosingEntity);
					executelessParser.setIndex(index);
					executelessParser.setExpressionString(
							getExpressionString());
					executelessParser.setLook(getLook());
					executelessParser.setToken(getToken());
					executelessParser.processBoolTerm(null);
					index = executelessParser.getIndex();
					setExpressionString(executelessParser
							.getExpressionString());
					setLook(executelessParser.getLook());
					setToken(executelessParser.getToken());
				}
			} else if (isLogicalOr(getLook())) {
				read();
				match('|');
				read();
				skipSpace();
				expression = Boolean.valueOf(expression.toString());
				// If the left term is false, we need to evaluate the right hand
				// side. If it is true, the right hand side is only skipped.
				if (!Boolean.parseBoolean(expression.toString())) {
					expression = Boolean.parseBoolean(expression.toString())
							|| Boolean.valueOf(processBoolTerm(null)
									.toString());
				} else {
					// Bypassing OR Expression Evaluation...
					SyntaxAnalyzer executelessParser = new SyntaxAnalyzer(
							enclosingEntity);
					executelessParser.setIndex(index);
					executelessParser.setExpressionString(
							getExpressionString());
					executelessParser.setLook(getLook());
					executelessParser.setToken(getToken());
					executelessParser.processBoolTerm(null);
					index = executelessParser.getIndex();
					setExpressionString(executelessParser
							.getExpressionString());
					setLook(executelessParser.getLook());
					setToken(executelessParser.getToken());
				}
			} else if (isLogicalNot(getLook())) {
				read();
				skipSpace();
				expression = !Boolean.valueOf(processBoolTerm(null).toString());
			}
		}
		return expression;
	}

	/**
	 * Handles the evaluation/computation of terms with respect to relational
	 * operators. They include: 1. Equality 2. Inequality 3. Less than 4.
	 * Greater than 5. instanceof
	 */
	private Object processBoolTerm(String token) {
		Object term = (Object) processBoolFactor(token);
		skipSpace();
		if (index <= getExpressionString().length() - 1) {
			if (isRelOp(getLook())) {
				if (isGreater(getLook())) {
					read();
					skipSpace();
					if (isEquals(getLook())) {
						read();
						skipSpace();
						// If leftTerm is greater than or equal to Right Term
						term = (Double.valueOf(term.toString()) - Double
								.valueOf(processBoolFactor(null).toString()) >= 0);
					} else {
						// If leftTerm is greater than Right Term
						term = (Double.valueOf(term.toString()) - Double
								.valueOf(processBoolFactor(null).toString()) > 0);
					}
				} else if (isLess(getLook())) {
					read();
					skipSpace();
					if (isEquals(getLook())) {
						read();
						skipSpace();
						// If leftTerm is less than or equal to Right Term
						term = (Double.valueOf(term.toString()) - Double
								.valueOf(processBoolFactor(null).toString()) <= 0);
					} else if (isGreater(getLook())) {
						read();
						skipSpace();
						Object term2 = (Object) processBoolFactor(token);
						if (term2.equals("null")) {
							if (term == null) {
								term = (boolean) false;
							} else if (term instanceof MemberAttribute) {
								if (((MemberAttribute) term).getAttributeValue() == null) {
									term = (boolean) false;
								} else {
									term = !(((MemberAttribute) term)
											.getAttributeValue().toString()
											.equals("null"));
								}
							} else {
								term = !(term.toString().equals("null"));
							}
						} else {
							// If leftTerm is not equal to Right Term
							term = (Double.valueOf(
									term.toString()).doubleValue() - Double
									.valueOf(term2.toString()).doubleValue() != 0);
						}
					} else {
						Object term2 = (Object) processBoolFactor(token);
						// If leftTerm is less than Right Term
						term = (Double.valueOf(term.toString()) - Double
								.valueOf(term2.toString()) < 0);
					}
				} else if (isEquals(getLook())) {
					read();
					match('=');
					read();
					skipSpace();
					Object term2 = (Object) processBoolFactor(null);
					if (term2.equals("null")) {
						if (term == null) {
							term = true;
						} else {
							if (term.toString().equals("null")) {
								term = true;
							} else {
								term = false;
							}
						}
					} else {
						// If leftTerm is equal to Right Term
						term = (Double.valueOf(term.toString()).doubleValue()
								- Double.valueOf(term2.toString()).doubleValue() == 0);
					}
				} else if (isInstanceOf(getLook())) {
					read();
					skipSpace();
					// If leftTerm is instanceof Right Term.
					Object term2 = (Object) processBoolFactor(null);
					if (term != null) {
						if (term2 instanceof String) {
							if (term2.toString().equals("T")) {
								if (term instanceof String) {
									term = (boolean) true;
								} else if (enclosingEntity != null) {
									if (term instanceof MemberAttribute) {
										MemberAttribute attribute = (MemberAttribute) term;
										if (attribute.getAttributeValue() instanceof NordevexInstance) {
											NordevexInstance instance = (NordevexInstance) attribute
													.getAttributeValue();
											term = instance
													.getClassName()
													.equals(((NordevexInstance) enclosingEntity)
															.getEnclosedClassName());
										}else if(!attribute.getTypeName().trim().equals("")){
											term = attribute.getTypeName()
											.equals(((NordevexInstance) enclosingEntity)
													.getEnclosedClassName());
										}else{
											abbort("Syntax error: the instanceof operator '~' in "
													+ ((NordevexInstance) enclosingEntity)
															.getClassName()
													+ " is being used on a non-object type");
										}
									} else if (term instanceof NordevexInstance) {
										term = ((NordevexInstance) term)
												.getClassName()
												.equals(((NordevexInstance) enclosingEntity)
														.getEnclosedClassName());
									} else {
										if(((NordevexInstance) enclosingEntity).getEnclosedClassNameIgnorePlatformDirective().
												equals(term.getClass().getName())){
											term = (boolean)true;	
										}else if(term instanceof PlatformInstance &&
												((NordevexInstance) enclosingEntity).getEnclosedClassNameIgnorePlatformDirective().
												equals(((PlatformInstance)term).getInstanceValue().getClass().getName())){
											term = (boolean)true;	
										}else{			
										abbort("Syntax error: the instanceof operator '~' in "
												+ ((NordevexInstance) enclosingEntity)
														.getClassName()
												+ " is being used on a non-object type");
										}
									}
								}
							} else {
								ClassBuilder calledClass = (ClassBuilder) ClassProcessor
										.getClassMap().get(term2.toString());
								if (term instanceof NordevexInstance) {
									term = ((NordevexInstance) term)
											.getClassName()
											.equals(calledClass
													.getNordevexClass()
													.getClassName());
								} else if (term instanceof String) {
									if (calledClass.getNordevexClass()
											.getClassName().equals("String")) {
										term = (boolean) true;
									} else {
										term = (boolean) false;
									}
								} else {
									term = (boolean) false;
								}
							}
						} else if (term instanceof NordevexInstance
								&& term2 instanceof ClassBuilder) {
							term = ((NordevexInstance) term).getClassName()
									.equals(((ClassBuilder) term2)
											.getNordevexClass().getClassName());
						} else if (term instanceof String
								&& term2 instanceof ClassBuilder) {
							if (((ClassBuilder) term2).getNordevexClass()
									.getClassName().equals("String")) {
								term = (boolean) true;
							} else {
								term = (boolean) false;
							}
						} else {
							term = (boolean) false;
						}
					} else {
						term = (boolean) false;
					}
				}
				skipSpace();
			}
		}
		return term;
	}

	/**
	 * Evaluate the factor in an expression.
	 * 
	 * @return
	 */
	private Object processBoolFactor(String token) {
		return processExpression(token);
	}

	/**
	 * This method is designed to skip the complete statement block without
	 * parsing the contained statements. This reduces the amount of time spent
	 * when a statement block such as an IF conditional block has a false
	 * conditional expression. It can also be used to handle else statement
	 * blocks.
	 */
	private void skipBlock() {
		if (isAlpha(getLook())) {
			getName();
		}
		if (getToken().equals("begin")) {
			skipStatementBlock("begin", "end");
			skipSpace();
		} else if (getToken().equals("if")) {
			skipSpace();
			match('(');
			read();
			skipSpace();
			processBoolExpression(null);
			match(')');
			read();
			skipSpace();
			getName();
			if (getToken().equals("begin")) {
				skipStatementBlock("begin", "end");
				skipSpace();
			} else {
				skipSimpleStatement();
			}
		} else {
			skipSimpleStatement();
		}
	}

	private void skipSimpleStatement() {
		// We scan up to a semi-colon character
		while (getLook() != ';') {
			if (isAlpha(getLook())) {
				getName();
			}
			skipSpace();
			if (getToken().equals("if")) {
				skipStatementBlock("if", "then");
				skipSpace();
				getName();
			}
			if (getToken().equals("begin")) {
				skipStatementBlock("begin", "end");
				skipSpace();
			}
			if (getToken().equals("else")) {
				skipSpace();
			}
			if (!isAlpha(getLook()) && getLook() != ';') {
				read();
				skipSpace();
			}
		}
	}

	/**
	 * Skips a statement block up to its closing keyword, handling nested
	 * blocks recursively.
	 * 
	 * @param stmtBegin
	 * @param stmtEnd
	 */
	private void skipStatementBlock(String stmtBegin, String stmtEnd) {
		skipSpace();
		while (!isAlNum(getLook())) {
			read();
		}
		while (!getToken().equals(stmtEnd) && index < getExpressionString().length()) {
			if (isAlpha(getLook())) {
				getName();
			} else if (isDigit(getLook())) {
				getNumber();
			} else {
				read();
				skipSpace();
			}
			if (getToken().equals(stmtBegin)) {
				// This is where we find nested blocks of the same kind
				read();
				skipSpace();
				getName();
				// This is the recursive call that deals with the nested block
				skipStatementBlock(stmtBegin, stmtEnd);
				read();
				skipSpace();
				getName();
			}
			skipSpace();
		}
		// The end of the input was reached without the closing keyword
		if (!getToken().equals(stmtEnd)) {
			abbort("'" + stmtBegin + "' without '" + stmtEnd + "'");
		}
	}

	/**
	 * Process IF statements by evaluating the expression for an if-else syntax
	 * and executing or skipping the corresponding blocks.
	 */
	private void processIFStatement() {
		skipSpace();
		match('(');
		read();
		skipSpace();
		setResult(processBoolExpression(null));
		match(')');
		read();
		skipSpace();
		Boolean boolResult = (Boolean) getResult();
		if (boolResult) {
			// If the if-conditional is true, execute the next block.
			skipSpace();
			executeStatementBlock();
			if (getToken().equals("else")) {
				// We skip the else block, since the IF block has already
				// been executed
				processELSESkip();
			} else if (getToken().equals("end")) {
				int offsetIndex = getIndex();
				String offsetToken = getToken();
				char offsetLook = getLook();
				skipSpace();
				if (getLook() == ';') {
					read();
					skipSpace();
				}
				getName();
				if (getToken().equals("else")) {
					// We skip the else block, since the IF block has already
					// been executed
					processELSESkip();
				} else {
					setIndex(offsetIndex);
					setToken(offsetToken);
					setLook(offsetLook);
				}
			} else {
				// Skip a terminating semi-colon after the statement
				skipSpace();
				if (getLook() == ';') {
					read();
					skipSpace();
				}
			}
		} else {
			// Skip the if block
			skipBlock();
			int offsetIndex = getIndex();
			String offsetToken = getToken();
			char offsetLook = getLook();
			// "end else" needs no ';' between the blocks
			if (getLook() == ';') {
				read();
			}
			skipSpace();
			getName();
			if (getToken().equals("else")) {
				skipSpace();
				executeStatementBlock();
			} else {
				setIndex(offsetIndex);
				setToken(offsetToken);
				setLook(offsetLook);
			}
		}
	}

	/**
	 * This method is used to skip if-else statement blocks when the executable
	 * block has already been processed as a result of the if statement being
	 * true.
	 */
	private void processELSESkip() {
		skipSpace();
		// Skip the else block
		skipBlock();
		// Check if we still have an else block to skip
		read();
		skipSpace();
		// We acquire the current state of the parser before we read ahead
		int offsetIndex = getIndex();
		String offsetToken = getToken();
		char offsetLook = getLook();
		getName();
		if (getToken().equals("else")) {
			// We are encountering an else if statement block if this happens
			while (getToken().equals("else")) {
				skipSpace();
				skipBlock();
				// Check if there are even more else-if or else blocks
				read();
				skipSpace();
				getName();
			}
		} else {
			// We reset the parser, since we do not have any more else blocks to
			// skip.
			setIndex(offsetIndex);
			setToken(offsetToken);
			setLook(offsetLook);
		}
	}

	private void processWHILEStatement() {
		skipSpace();
		match('(');
		read();
		skipSpace();
		int offsetIndex = index;
		String offextToken = getToken();
		char offsetLook = getLook();
		int segIndex = index;
		String segToken = getToken();
		char segLook = getLook();
		Object booleanResult = processBoolExpression(null);
		match(')');
		boolean whileLoopExecuted = false;
		while ((boolean) booleanResult) {
			read();
			skipSpace();
			executeStatementBlock();
			// While we are in the loop we don't want tamper with the look and
			// all crucial lexical scanning variables
			segIndex = index;
			segToken = getToken();
			segLook = getLook();

			index = offsetIndex;
			setToken(offextToken);
			setLook(offsetLook);
			booleanResult = processBoolExpression(null);
			match(')');
			whileLoopExecuted = true;
			if(breakFlag || returnFlag){
				// the rest of the body is skipped as for a loop that never ran
				whileLoopExecuted = false;
				break;
			}
		}
		if (whileLoopExecuted) {
			index = segIndex;
			setToken(segToken);
			setLook(segLook);
		} else {
			// Skip the while block
			read();
			skipSpace();
			getName();
			skipStatementBlock(getToken(), "end");
		}
		breakFlag = false;
		skipSpace();
	}

	private void processWRITEStatement() {
		match('(');
		read();
		skipSpace();
		setResult(processBoolExpression(null));
		System.out.println(getResult());
		skipSpace();
		match(')');
		read();
		skipSpace();
		match(';');
		read();
		skipSpace();
		if (getToken().equals("write")) {
			setToken("");
		}
	}
	
	private void processFOREACHStatement() {
		skipSpace();
		match('(');
		read();
		skipSpace();
		String cursorName = getName();
		skipSpace();
		getName();
		match("in");
		skipSpace();
		getName();
		//First extract the expression since this might be a complicated expression with dot operators
		Object iterableContainer = processBoolExpression(getToken());
		if(iterableContainer instanceof Iterable){
			skipSpace();
			match(')');
			read();
			skipSpace();
			int segIndex = index;
			String segToken = getToken();
			char segLook = getLook();
			boolean forLoopExecuted = false;
			for(Object cursorObj:(Iterable)iterableContainer){
				int offsetIndex = index;
				String offextToken = getToken();
				char offsetLook = getLook();
				getDispatchTable().getParameters()
				.put(cursorName,cursorObj);
				executeStatementBlock();
				// While we are in the loop we don't want tamper with the look and all crucial lexical scanning variables 
				segIndex = index;
				segToken = getToken();
				segLook = getLook();
				index = offsetIndex;
				setToken(offextToken);
				setLook(offsetLook);
				forLoopExecuted = true;
				if(breakFlag || returnFlag){
					forLoopExecuted = false;
					break;
				}
			}			
			if(forLoopExecuted){
				index = segIndex;
				setToken(segToken);
				setLook(segLook);
			}else{
				// Skip the foreach block
				getName();
				skipStatementBlock(getToken(), "end");
			}
		}else if(iterableContainer instanceof NordevexInstance){
			NordevexInstance iterableInstance = (NordevexInstance)iterableContainer;
			if(iterableInstance.hasSuperClass("AbstractContainer")){
				skipSpace();
				match(')');
				read();
				skipSpace();
				MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
				Object bufferObject = iterableInstance.processCall(bufferMethod);
				int segIndex = index;
				String segToken = getToken();
				char segLook = getLook();
				boolean forLoopExecuted = false;
				for(Object cursorObj:(Iterable)bufferObject){
					int offsetIndex = index;
					String offextToken = getToken();
					char offsetLook = getLook();
					getDispatchTable().getParameters()
					.put(cursorName,cursorObj);
					executeStatementBlock();
					// While we are in the loop we don't want tamper with the look and all crucial lexical scanning variables 
					segIndex = index;
					segToken = getToken();
					segLook = getLook();
					index = offsetIndex;
					setToken(offextToken);
					setLook(offsetLook);
					forLoopExecuted = true;
					if(breakFlag || returnFlag){
						forLoopExecuted = false;
						break;
					}
				}
				if(forLoopExecuted){
					index = segIndex;
					setToken(segToken);
					setLook(segLook);
				}else{
					// Skip the foreach block
					getName();
					skipStatementBlock(getToken(), "end");
				}
			}
		}else if((iterableContainer instanceof MemberAttribute) &&
				((MemberAttribute)iterableContainer).getAttributeValue() instanceof NordevexInstance){
			NordevexInstance iterableInstance = (NordevexInstance)((MemberAttribute)iterableContainer).getAttributeValue();
			if(iterableInstance.hasSuperClass("AbstractContainer")){
				skipSpace();
				match(')');
				read();
				skipSpace();
				MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
				Object bufferObject = iterableInstance.processCall(bufferMethod);
				int segIndex = index;
				String segToken = getToken();
				char segLook = getLook();
				boolean forLoopExecuted = false;
				for(Object cursorObj:(Iterable)bufferObject){
					int offsetIndex = index;
					String offextToken = getToken();
					char offsetLook = getLook();
					getDispatchTable().getParameters()
					.put(cursorName,cursorObj);
					executeStatementBlock();
					// While we are in the loop we don't want tamper with the look and all crucial lexical scanning variables 
					segIndex = index;
					segToken = getToken();
					segLook = getLook();
					index = offsetIndex;
					setToken(offextToken);
					setLook(offsetLook);
					forLoopExecuted = true;
					if(breakFlag || returnFlag){
						forLoopExecuted = false;
						break;
					}
				}
			if(forLoopExecuted){
				index = segIndex;
				setToken(segToken);
				setLook(segLook);
			}else{
				// Skip the foreach block
				getName();
				skipStatementBlock(getToken(), "end");
			}
			}
		}else{
			abbort("The expression is not iterable");
		}
		breakFlag = false;
	}
	/**
	 * This is the main method that executes all non-expression program
	 * statements such as if and while blocks, and sequential assignment
	 * statements.
	 */
	@Override
	public void executeStatementBlock() {
		if (isAlpha(getLook())) {
			getName();
		} else if (index == 0) {
			read();
			skipSpace();
			getName();
		}
		if (getToken().equals("begin")) {
			skipSpace();
			getName();
			while (!(getToken().equals("end") || getToken().equals("else")
					|| index > getExpressionString().length() - 1 || breakFlag || returnFlag)) {
				setResult(null);
				// if we have the if and then statement on the same line
				if (getToken().equals("if")) {
					processIFStatement();
				} else if(getToken().equals("foreach")){
					processFOREACHStatement();
				} else if (getToken().equals("while")) {
					processWHILEStatement();
				} else if (getToken().equals("write")) {
					skipSpace();
					processWRITEStatement();
				} else if (getToken().equals("return")) {
					skipSpace();
					Object factor = (Object) processBoolExpression(null);
					// Retrieve the attribute value and store it as the method
					// execution result. The attribute value could be a
					// NordevexInstance
					// or a Platform primitive.
					if (factor instanceof MemberAttribute) {
						setResult(((MemberAttribute) factor)
								.getAttributeValue());
					} else {
						setResult(factor);
					}
					returnFlag = true;
					skipSpace();
					match(';');
					read();
					skipSpace();
					// as in processWRITEStatement: a literal leaves the keyword as the token
					if (getToken().equals("return")) {
						setToken("");
					}
				}else if(getToken().equals("break")){
					breakFlag = true;
					skipSpace();
					match(';');
					read();
					skipSpace();
				} else {
					if (!(getToken().equals("return")
							|| getToken().equals("while")
							|| getToken().equals("write")
							|| getToken().equals("end")
							|| getToken().equals("foreach") ||
							getToken().equals("else") || getToken()
							.equals("if"))) {
						processAssignmentStatement(getToken());
					}
				}
				getNextToken();
			}
		} else {
			while (!(getToken().equals("return") || getToken().equals("else") || getToken().equals("end") || index > getExpressionString()
					.length() - 1)) {
				// if we have the if and then statement on the same line
				if (getToken().equals("if")) {
					processIFStatement();
				} else if(getToken().equals("foreach")){
					processFOREACHStatement();
				} else if (getToken().equals("while")) {
					processWHILEStatement();
				} else if (getToken().equals("write")) {
					processWRITEStatement();
				} else if(getToken().equals("break")){
					breakFlag = true;
					skipSpace();
					match(';');
					read();
					skipSpace();
				} else {
					if (!(getToken().equals("return")
							|| getToken().equals("while")
							|| getToken().equals("end")
							|| getToken().equals("write")
							|| getToken().equals("foreach") ||
							getToken().equals("else") || getToken()
							.equals("if"))) {
						processAssignmentStatement(getToken());
					}
				}
				if (!(index > getExpressionString().length() - 1|| getToken()
						.equals("return") || getToken().equals("while")
						|| getToken().equals("end") || getToken().equals("write") || getToken().equals("foreach")
						|| getToken().equals("else") || getToken()
						.equals("if"))) {
					if (isAlpha(getLook())) {
						getName();
					}
				}
			}
		}
	}

	public void getNextToken() {
		if (!(getToken().equals("return") || getToken().equals("while")
				|| getToken().equals("write") ||
				getToken().equals("foreach") || getToken().equals("else") || getToken()
				.equals("if"))) {
			if (!isAlpha(getLook())) {
				read();
				skipSpace();
			}
			if (!(index > getExpressionString().length() - 1)) {
				skipSpace();
				if (getLook() == ';') {
					read();
					skipSpace();
				}
				if (isAlpha(getLook())) {
					getName();
				}
			}
		}
	}

	public Object getEnclosingEntity() {
		return enclosingEntity;
	}

	public void setEnclosingEntity(Object enclosingEntity) {
		this.enclosingEntity = enclosingEntity;
	}

	public FunctionCallProcessor getFunctionProcessor() {
		return functionProcessor;
	}
	public void setFunctionProcessor(FunctionCallProcessor functionProcessor) {
		this.functionProcessor = functionProcessor;
	}

}

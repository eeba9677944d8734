/*
 * Resolves "{@bean.member...}" expressions in a component tag's attributes into values by calling
 * getters on interpreted NordevexInstance objects. An entry point reads an attribute from the held
 * ComponentTag and splits the expression into a bean name and a dot-separated chain. It then
 * fetches the bean from the current request's scope through ScopeManagerBean; for a class
 * annotated BeanScope with Scope SESSION or REQUEST, it builds one and stores it in scope first.
 * getDataModelFromValueChain walks the chain, calling one getter per segment through processCall
 * and recursing while each result is another instance. Some entry points splice the result back
 * into the attribute text; others return the object itself.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.scopes.ScopeManagerBean;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationAttribute;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParseUtil;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.CallStackEntry;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.CallTraceStack;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

/**
 * Extractor bound to one ComponentTag; callers set the tag with setComponent and then call one of
 * the getDataModel variants.
 */
public class DataModelExtractor {
	/** The component. */
	private ComponentTag component = new ComponentTag();
	
	/**
	 * Constructor
	 */
	public DataModelExtractor() {
		
	}	
	
	/**
	 * Gets the data model.
	 * 
	 * @return the data model
	 */
	public Object getDataModel() {
		// Stays null when the tag has no "value" attribute.
		Object dataModel = null;
		DynamoContext context = DynamoContext.getCurrentInstance();
		
		TagAttribute valueAttribute = getComponent().findAttribute("value");
		if(valueAttribute != null) {
			// attributeValue keeps the full original text for the later replace, while
			// dataValueExpr is narrowed down to the expression inside the braces.
			String attributeValue = valueAttribute.getAttributeValue();
			String dataValueExpr = valueAttribute.getAttributeValue();
			
			if(dataValueExpr.indexOf("{@") > -1) {
				
				// Takes the text between the first "{@" and the first "}", so "Total:
				// {@cart.total} EUR" gives "cart.total"; only that first placeholder is resolved.
				int startIndex = dataValueExpr.indexOf("{@") + "{@".length();
				int endIndex = dataValueExpr.indexOf("}");
				dataValueExpr = dataValueExpr.substring(startIndex, endIndex);
				
				// Splits at the first dot: "cart.total" gives bean "cart" and chain "total"; a
				// chain such as "order.customer.name" keeps "customer.name" for the walk.
				String beanName = dataValueExpr.substring(0, dataValueExpr.indexOf('.'));
				String fieldNameChain = dataValueExpr.substring(dataValueExpr.indexOf('.') + 1);

				NordevexInstance ultiInstance = ScopeManagerBean.getInstance().retrieveBeanFromScope(beanName, context.getRequestContext());
				if(ultiInstance != null) {
					dataModel = getDataModelFromValueChain(fieldNameChain, ultiInstance);
				} else {
					// Fallback when the bean is not yet in scope: the class is looked up under the
					// capitalised bean name, so "cart" is looked up as "Cart".
					ScopeManagerBean	scopeManager = ScopeManagerBean.getInstance();
					ClassBuilder classBuilder = ClassProcessor.getClassMap().get(getFieldNameStartingWithAnUpperCaseLetter(beanName));
					if(classBuilder != null && classBuilder.getNordevexClass().getAnnotationList().size() > 0) {
						// The class annotation is looked up by the name without its "@", that is
						// "BeanScope".
						Annotation annote = classBuilder.getNordevexClass().findClassAnnotation("@BeanScope".substring(1));
						if(annote != null) {
							AnnotationAttribute scopeAttribute = annote.findAnnotationAttribute("Scope");
							// Only SESSION and REQUEST scopes cause a new instance to be built;
							// any other Scope value, or none, leaves dataModel null.
							if(scopeAttribute != null && (scopeAttribute.getAttributeValue().equals("SESSION") || scopeAttribute.getAttributeValue().equals("REQUEST"))) {
								NordevexInstance instance = (NordevexInstance) ParseUtil.invokeConstructor(classBuilder, 0);
								// Names the new instance after its class with a lowercased first
								// letter ("Cart" becomes "cart"), the same form as the bean name
								// written in the expression.
								instance.setInstanceName(getFieldNameStartingWithALowerCaseLetter(instance.getClassName()));
								// The instance is placed in scope before the chain is read, so its
								// getters run on the stored instance.
								scopeManager.setBeanToScope(instance, context.getRequestContext());
								dataModel = getDataModelFromValueChain(fieldNameChain, instance);
							}
						}
					}
				}
				// The placeholder is replaced by the value's toString(), or removed when nothing
				// was resolved; both results end with "\n". For example, "Total: {@cart.total}
				// EUR" with a total of 42 becomes "Total: 42 EUR\n".
				if(dataModel != null) {
					dataModel = attributeValue.replace("{@" + dataValueExpr + "}", dataModel.toString()) + "\n";					
				} else {
					dataModel = attributeValue.replace("{@" + dataValueExpr + "}", "") + "\n";										
				}
			} else {
				// Text without "{@" is returned unchanged, with no newline added.
				dataModel = dataValueExpr;
			}
		}
		
		return dataModel;
	}
	
	/**
	 * Gets the table data model.
	 * 
	 * @return the table data model
	 */
	public Object getTableDataModel() {
		Object dataModel = null;
		DynamoContext context = DynamoContext.getCurrentInstance();
		
		TagAttribute valueAttribute = getComponent().findAttribute("value");
		if(valueAttribute != null) {
			String attributeValue = valueAttribute.getAttributeValue();
			String dataValueExpr = valueAttribute.getAttributeValue();
			
			if(dataValueExpr.indexOf("{@") > -1) {
				
				// Expects the whole attribute to be exactly one placeholder: it drops the first
				// two and the last character, so "{@table.rows}" becomes "table.rows".
				dataValueExpr = dataValueExpr.substring("{@".length(), dataValueExpr.length() - "}".length());
				
				String beanName = dataValueExpr.substring(0, dataValueExpr.indexOf('.'));
				String fieldNameChain = dataValueExpr.substring(dataValueExpr.indexOf('.') + 1);

				NordevexInstance ultiInstance = ScopeManagerBean.getInstance().retrieveBeanFromScope(beanName, context.getRequestContext());
				if(ultiInstance != null) {
					dataModel = getDataModelFromValueChain(fieldNameChain, ultiInstance);
				} else {
					ScopeManagerBean	scopeManager = ScopeManagerBean.getInstance();
					ClassBuilder classBuilder = ClassProcessor.getClassMap().get(getFieldNameStartingWithAnUpperCaseLetter(beanName));
					if(classBuilder != null && classBuilder.getNordevexClass().getAnnotationList().size() > 0) {
						Annotation annote = classBuilder.getNordevexClass().findClassAnnotation("@BeanScope".substring(1));
						if(annote != null) {
							AnnotationAttribute scopeAttribute = annote.findAnnotationAttribute("Scope");
							if(scopeAttribute != null && (scopeAttribute.getAttributeValue().equals("SESSION") || scopeAttribute.getAttributeValue().equals("REQUEST"))) {
								NordevexInstance instance = (NordevexInstance) ParseUtil.invokeConstructor(classBuilder, 0);
								instance.setInstanceName(getFieldNameStartingWithALowerCaseLetter(instance.getClassName()));
								scopeManager.setBeanToScope(instance, context.getRequestContext());
								dataModel = getDataModelFromValueChain(fieldNameChain, instance);
							}
						}
					}
				}
			} else {
				dataModel = dataValueExpr;
			}
		}
		
		return dataModel;
	}
	
	/**
	 * Gets the data model.
	 * 
	 * @return the data model
	 */
	public Object getDataModel(NordevexInstance instance) {
		Object dataModel = null;
		
		TagAttribute valueAttribute = getComponent().findAttribute("value");
		if(instance != null && valueAttribute != null) {
			String dataValueExpr = valueAttribute.getAttributeValue();
			dataModel = resolveValueFromExpression(instance, dataValueExpr);
		}
		
		return dataModel;
	}

	/**
	 * Gets the data model.
	 * 
	 * @return the data model
	 */
	public Object getDataModel(NordevexInstance instance, String attributeName) {
		Object dataModel = null;
		
		TagAttribute valueAttribute = getComponent().findAttribute(attributeName);
		if(instance != null && valueAttribute != null) {
			String dataValueExpr = valueAttribute.getAttributeValue();
			dataModel = resolveValueFromExpression(instance, dataValueExpr);
		}
		
		return dataModel;
	}
	
	/**
	 * Same behaviour as getTableDataModel(), but for the named attribute; the attribute must be
	 * exactly one "{@...}" placeholder, and the resolved object is returned as is.
	 */
	public Object getDataModel(String attributeName) {
		Object dataModel = null;
		
		TagAttribute valueAttribute = getComponent().findAttribute(attributeName);
		if(valueAttribute != null) {
			String dataValueExpr = valueAttribute.getAttributeValue();
			
			if(dataValueExpr.indexOf("{@") > -1) {
				
				dataValueExpr = dataValueExpr.substring("{@".length(), dataValueExpr.length() - "}".length());
				
				String beanName = dataValueExpr.substring(0, dataValueExpr.indexOf('.'));
				String fieldNameChain = dataValueExpr.substring(dataValueExpr.indexOf('.') + 1);

				DynamoContext context = DynamoContext.getCurrentInstance();
				NordevexInstance ultiInstance = ScopeManagerBean.getInstance().retrieveBeanFromScope(beanName, context.getRequestContext());
				if(ultiInstance != null) {
					dataModel = getDataModelFromValueChain(fieldNameChain, ultiInstance);
				} else {
					ScopeManagerBean	scopeManager = ScopeManagerBean.getInstance();
					ClassBuilder classBuilder = ClassProcessor.getClassMap().get(getFieldNameStartingWithAnUpperCaseLetter(beanName));
					if(classBuilder != null && classBuilder.getNordevexClass().getAnnotationList().size() > 0) {
						Annotation annote = classBuilder.getNordevexClass().findClassAnnotation("@BeanScope".substring(1));
						if(annote != null) {
							AnnotationAttribute scopeAttribute = annote.findAnnotationAttribute("Scope");
							if(scopeAttribute != null && (scopeAttribute.getAttributeValue().equals("SESSION") || scopeAttribute.getAttributeValue().equals("REQUEST"))) {
								NordevexInstance instance = (NordevexInstance) ParseUtil.invokeConstructor(classBuilder, 0);
								instance.setInstanceName(getFieldNameStartingWithALowerCaseLetter(instance.getClassName()));
								scopeManager.setBeanToScope(instance, context.getRequestContext());
								dataModel = getDataModelFromValueChain(fieldNameChain, instance);								
							}
						}
					}
				}
			} else {
				dataModel = dataValueExpr;
			}
		}
		
		return dataModel;
	}
	
	/**
	 * Walks a dot-separated member chain on ultiInstance, one getter per segment, and returns the
	 * last getter's result. For "customer.name", getCustomer0 is called; if it returns an
	 * instance, the call recurses with "name" and getName0 is called on that instance.
	 */
	public Object getDataModelFromValueChain(String dataValueExpr, NordevexInstance ultiInstance) {
		Object dataModel = null;
		// Single-segment case: the last segment is always read through a no-parameter getter
		// "get<Name>0"; the "(n)" form is only parsed in a segment followed by another dot.
		if(dataValueExpr.indexOf('.') == -1) {
			if(ultiInstance != null) {
				String getterMethodName = "get" + getFieldNameStartingWithAnUpperCaseLetter(dataValueExpr) + "0";
				MemberMethod method = ultiInstance.findMemberMethod(getterMethodName);
				if(method != null) {
					// The call trace is reset and given one entry, the instance's class name plus
					// the method's starting line and signature, before each getter runs.
					CallTraceStack.initializeStack();
					CallStackEntry callEntry = new CallStackEntry();
					callEntry.setClassName(ultiInstance.getClassName());
					callEntry.setCodeLine(method.getStartingLineNumber() + " " + method.constructMethodSignature());
					CallTraceStack.push(callEntry);
					dataModel = ultiInstance.processCall(method);
				}
			}
		} else {
			if(dataValueExpr.indexOf('.') > -1) {
				String beanName = dataValueExpr.substring(0, dataValueExpr.indexOf('.'));
				String fieldNameChain = dataValueExpr.substring(dataValueExpr.indexOf('.') + 1);

				if(ultiInstance != null) {
					// The parameter stack is reset for each segment, so the only parameter present
					// is one parsed from this segment.
					ultiInstance.getParameterStack().initialize();
					
					String getterMethodName = "";
					
					boolean hasPparameter = false;

					int parameterValue = 0; 
					
					// a member such as "name(3)" calls the one-argument method with a numeric parameter
					if(beanName.contains(String.valueOf('(')) && beanName.contains(String.valueOf(')'))) {
						
						// In the parameter form, the method name is the text before "(" with no
						// "get" prefix: "items(2)" gives "items".
						getterMethodName = beanName.substring(0, beanName.indexOf(String.valueOf('(')));
						
						int openBrackIndex = beanName.indexOf(String.valueOf('(')) + String.valueOf('(').length(); 
						
						int closeBrackIndex = beanName.indexOf(String.valueOf(')'));
						
						String paramValStr = beanName.substring(openBrackIndex, closeBrackIndex);
						
						// Only a digit sequence is used: "items(2)" becomes method "items1" with 2
						// pushed. "items(x)" looks for method "items" with nothing pushed, and a
						// digit run too large for an int makes Integer.parseInt throw
						// NumberFormatException.
						if(DynamoUtil.isDigitSequence(paramValStr)) {
							parameterValue = Integer.parseInt(paramValStr);
							getterMethodName += "1";
							ultiInstance.getParameterStack().push(parameterValue);
						}
					} else {
						getterMethodName = "get" + getFieldNameStartingWithAnUpperCaseLetter(beanName) + "0";
					}
					// Returns null when no method of that name exists on the instance.
					MemberMethod method = ultiInstance.findMemberMethod(getterMethodName);
					if(method != null) {
						CallTraceStack.initializeStack();
						CallStackEntry callEntry = new CallStackEntry();
						callEntry.setClassName(ultiInstance.getClassName());
						callEntry.setCodeLine(method.getStartingLineNumber() + " " + method.constructMethodSignature());
						CallTraceStack.push(callEntry);
						dataModel = ultiInstance.processCall(method);
						// Recursion continues only while a getter returns a NordevexInstance. Any
						// other result is returned as it is, even if chain segments remain.
						if(dataModel instanceof NordevexInstance) {
							dataModel = getDataModelFromValueChain(fieldNameChain, (NordevexInstance)dataModel);										
						}
					}
				}
			}
		}
		
		return dataModel;
	}
	
	
	/**
	 * Gets the data model from value chain.
	 * 
	 * @param dataValueExpr the data value expr
	 * @return the data model from value chain
	 */
	public Object getDataModelFromValueChain(String dataValueExpr) {
		Object dataModel = null;
		DynamoContext context = DynamoContext.getCurrentInstance();
		if(dataValueExpr.indexOf('.') > -1) {
			String beanName = dataValueExpr.substring(0, dataValueExpr.indexOf('.'));
			dataValueExpr = dataValueExpr.substring(dataValueExpr.indexOf('.') + 1);
			
			NordevexInstance ultiInstance = ScopeManagerBean.getInstance().retrieveBeanFromScope(beanName, context.getRequestContext());
			if(ultiInstance != null) {
				String fieldNameChain = "";
				String memberName = "";
				// Separates the first member from the rest: "customer.name" gives member
				// "customer" and remaining chain "name"; a single member leaves the chain empty.
				if(dataValueExpr.indexOf('.') > -1) {
					memberName = dataValueExpr.substring(0, dataValueExpr.indexOf('.'));
					fieldNameChain = dataValueExpr.substring(dataValueExpr.indexOf('.') + 1);
				} else {
					memberName = dataValueExpr;
				}
				String getterMethodName = "get" + getFieldNameStartingWithAnUpperCaseLetter(memberName) + "0";
				MemberMethod method = ultiInstance.findMemberMethod(getterMethodName);
				if(method != null) {
					CallTraceStack.initializeStack();
					CallStackEntry callEntry = new CallStackEntry();
					callEntry.setClassName(ultiInstance.getClassName());
					callEntry.setCodeLine(method.getStartingLineNumber() + " " + method.constructMethodSignature());
					CallTraceStack.push(callEntry);
					dataModel = ultiInstance.processCall(method);
					// Only recurses when a chain remains and the getter returned an instance;
					// otherwise the getter's result is returned.
					if(dataModel instanceof NordevexInstance && fieldNameChain.length() > 0) {
						dataModel = getDataModelFromValueChain(fieldNameChain, (NordevexInstance)dataModel);										
					}
				}
			}
		}
		
		return dataModel;
	}

	/**
	 * Resolve value from expression.
	 * 
	 * @param dataValueExpr the data value expr
	 * @return the string
	 */
	public static String resolveValueFromExpression(String dataValueExpr) {
		String exprValue = "";
		
		 String attributeValue = dataValueExpr;
		  
		 if(dataValueExpr.indexOf("{@") > -1) {
			 int startIndex = attributeValue.indexOf("{@") + "{@".length();
			 
			 int endIndex = attributeValue.indexOf("}");
					 
			 dataValueExpr = dataValueExpr.substring(startIndex, endIndex);
			 
			 // A fresh extractor is enough here, because the scope-based chain lookup does not
			 // read the component tag.
			 DataModelExtractor tableModelExtractor = new DataModelExtractor();
			 Object columnValue = tableModelExtractor.getDataModelFromValueChain(dataValueExpr);
			 if(columnValue != null) {
				 exprValue = attributeValue.replace("{@" + dataValueExpr + "}", columnValue.toString()) + "\n";
			 } else {
				 exprValue = attributeValue.replace("{@" + dataValueExpr + "}", "") + "\n";
			 }
		 }  else {
			 exprValue = dataValueExpr;
		 }
		
		return exprValue;
	}
	
	public static String resolveValueFromExpression(NordevexInstance instance, String dataValueExpr) {
		String exprValue = "";
		
		 String attributeValue = dataValueExpr;
		  
		 if(dataValueExpr.indexOf("{@") > -1) {
			 
			 int startIndex = attributeValue.indexOf("{@") + "{@".length();
			 
			 int endIndex = attributeValue.indexOf("}");
					 
			 dataValueExpr = dataValueExpr.substring(startIndex, endIndex);
			 
			 // With no dot, indexOf returns -1 and the whole expression becomes the chain, so
			 // "{@price}" also reads getPrice0.
			 String fieldNameChain = dataValueExpr.substring(dataValueExpr.indexOf('.') + 1);

			 DataModelExtractor tableModelExtractor = new DataModelExtractor();
			 
			 Object columnValue = tableModelExtractor.getDataModelFromValueChain(fieldNameChain, instance);
			 
			 // Same splicing as the static text form: value or empty string in place of the
			 // placeholder, followed by "\n".
			 if(columnValue != null) {
				 exprValue = attributeValue.replace("{@" + dataValueExpr + "}", columnValue.toString()) + "\n";
			 } else {
				 exprValue = attributeValue.replace("{@" + dataValueExpr + "}", "") + "\n";										
			 }
			 
		 }  else {
			 exprValue = dataValueExpr;
		 }
		
		return exprValue;
	}
	
	/**
	 * Gets the field name starting with an upper case letter.
	 * 
	 * @param fieldName the field name
	 * @return the field name starting with an upper case letter
	 */
	public static String getFieldNameStartingWithAnUpperCaseLetter(String fieldName) {
		// Uppercases the first character: replaceFirst matches the first occurrence of that
		// character, which is at index 0, so "cart" becomes "Cart". An empty name throws
		// StringIndexOutOfBoundsException from charAt(0).
		return fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(fieldName.charAt(0)).toUpperCase());
	}	
	
	/**
	 * Gets the field name starting with a lower case letter.
	 * 
	 * @param fieldName the field name
	 * @return the field name starting with a lower case letter
	 */
	public static String getFieldNameStartingWithALowerCaseLetter(String fieldName) {
		// Mirror of the upper-case form, so "Cart" becomes "cart"; used to name newly built bean
		// instances.
		return fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(fieldName.charAt(0)).toLowerCase());
	}	
	
	/**
	 * Gets the component.
	 * 
	 * @return the component
	 */
	public ComponentTag getComponent() {
		return component;
	}

	/**
	 * Sets the component.
	 * 
	 * @param component the new component
	 */
	public void setComponent(ComponentTag component) {
		this.component = component;
	}	
}

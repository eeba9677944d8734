/*
 * Dispatches a user action on a rendered component to a method on a scoped bean, and reports
 * whether the call counts as an AJAX call. processCommand looks up the component's linked
 * attributes in componentLinkMap by its id, falling back to its parentid. It then dispatches on
 * whichever of action, actionListener or valueChangeListener it finds first. Each handler turns a
 * "{@bean.method}" expression into a bean and method name, takes the bean from scope or builds it
 * from its class, and invokes the method through the parsed-class runtime. setComponentLinkMap
 * must be called before processCommand.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelrebex.projects.util.exception.DunaModelInvocationException;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.scopes.ScopeManagerBean;
import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationAttribute;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParseUtil;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamoExpressionEngine {
	/**
	 * Maps a component id to the attributes declared on that component; processCommand reads it
	 * and never changes it.
	 */
	private Map<String, List<TagAttribute>> componentLinkMap;
	/**
	 * Set to true by the actionListener and valueChangeListener paths, and only setAjaxCall sets
	 * it back to false, so one engine reused across requests keeps true.
	 */
	private boolean ajaxCall = false;
	
	public DynamoExpressionEngine() {
		
	}
	
	/**
	 * Returns the method's result as the next page only for the "action" path; it returns null
	 * when no attribute list matches, when neither listener attribute is present, and after either
	 * listener path runs.
	 */
	public String processCommand(ComponentTag actionElement)
		throws DunaModelInvocationException
	{
		String nextPage = null;
		TagAttribute valueAttribute = null;
		// The element must carry an "id" attribute, since its value is read with no null check.
		TagAttribute idAttribute = actionElement.findAttribute("id");
		List<TagAttribute> attributeList = getComponentLinkMap().get(idAttribute.getAttributeValue());
		// When the component's own id has no linked attributes, the parentid attribute is tried
		// instead, and that attribute is what the listener paths receive as idAttribute.
		if(attributeList == null) {
			idAttribute = actionElement.findAttribute("parentid");
			attributeList = getComponentLinkMap().get(idAttribute.getAttributeValue());
		}
		if(attributeList != null) {
			// The order sets priority: if "action" and "actionListener" are both present, only
			// "action" runs, and "valueChangeListener" is consulted only when neither of the
			// others is there.
			valueAttribute = findAttribute(attributeList, "action");
			if(valueAttribute == null) {
				valueAttribute = findAttribute(attributeList, "actionListener");
				if(valueAttribute == null) {
					valueAttribute = findAttribute(attributeList, "valueChangeListener");
					if(valueAttribute != null) {
						ajaxCall = true;
						executeValueChangeEvent(actionElement, valueAttribute, idAttribute, attributeList);
					}
				}
				else {
					ajaxCall = true;
					executeActionEvent(actionElement, valueAttribute, idAttribute, attributeList);
				}
			}
			else {
				nextPage = executeAction(actionElement, valueAttribute);
			}
		}
		return nextPage;
	}
	
	/**
	 * Returns "" rather than null when the bean cannot be found or created, or when the invoked
	 * method returns null, so callers see two different empty results from processCommand.
	 */
	private String executeAction(ComponentTag actionElement, TagAttribute valueAttribute)
		throws DunaModelInvocationException
	{
		String nextPage = "";
		DynamoContext context = DynamoContext.getCurrentInstance();
		if(valueAttribute != null) {
			String dataValueExpr = valueAttribute.getAttributeValue();
			// Strips the leading "{@" and the trailing "}"; for "{@loginBean.submit}" this leaves
			// "loginBean.submit", which the next two lines split at the first dot into "loginBean"
			// and "submit". The expression must contain a dot.
			dataValueExpr = dataValueExpr.substring("{@".length(), dataValueExpr.length() - "}".length());
			String beanName = dataValueExpr.substring(0, dataValueExpr.indexOf('.'));
			String actionName = dataValueExpr.substring(dataValueExpr.indexOf('.') + 1);
			NordevexInstance ultiInstance = ScopeManagerBean.getInstance().retrieveBeanFromScope(beanName, context.getRequestContext());
			if(ultiInstance != null) {
				// The lookup key is the method name followed by the expected parameter count,
				// matching the zero-parameter rule stated in the exception text, so "submit" is
				// looked up as "submit0".
				MemberMethod method = ultiInstance.findMemberMethod(actionName + "0");
				if(method != null) {
					Object methodReturnValue = ultiInstance.processCall(method);
					if(methodReturnValue != null) {
						nextPage = methodReturnValue.toString();
					}
				}
				else {
					throw new DunaModelInvocationException("Method '" + actionName + "' does not exist in bean '" + beanName + "'. Please check your binding, and most importantly your parameter list - "
							+ "Note that this method is suppose to have a zero-parameter list");
				}
			}
			// The bean may not have been initialized yet, so create it from its class
			else {
				ScopeManagerBean scopeManager = ScopeManagerBean.getInstance();
				// The class map is keyed by the bean name as converted by DataModelExtractor; when
				// no class is registered under that key, nothing is invoked and nextPage stays "".
				ClassBuilder builder = ClassProcessor.getClassMap().get(DataModelExtractor.getFieldNameStartingWithAnUpperCaseLetter(beanName));
				if(builder != null) {
					if(builder.getNordevexClass().getAnnotationList().size() > 0) {
						// The substring drops the "@", so the annotation searched for is named
						// "BeanScope".
						Annotation annote = builder.getNordevexClass().findClassAnnotation("@BeanScope".substring(1));
						if(annote != null) {
							AnnotationAttribute scopeAttribute = annote.findAnnotationAttribute("Scope");
							if(scopeAttribute != null) {
								// Only classes whose BeanScope annotation has Scope SESSION or
								// REQUEST are created here; any other scope value, or a class with
								// no such annotation, falls through silently with no error.
								if(scopeAttribute.getAttributeValue().equals("SESSION") || scopeAttribute.getAttributeValue().equals("REQUEST")) {
									NordevexInstance instance = (NordevexInstance)ParseUtil.invokeConstructor(builder, 0);
									// The new instance is named from its class name via
									// DataModelExtractor.
									instance.setInstanceName(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(instance.getClassName()));
									// The bean is stored in scope before its method runs, so it
									// stays registered even if the lookup or the call that follows
									// throws.
									scopeManager.setBeanToScope(instance, context.getRequestContext());
									MemberMethod method = instance.findMemberMethod(actionName + "0");
									if(method != null) {
										Object methodReturnValue = instance.processCall(method);
										if(methodReturnValue != null) {
											nextPage = methodReturnValue.toString();
										}
									}
									else {
										throw new DunaModelInvocationException("Method '" + actionName + "' does not exist in bean '" + beanName + "'. Please check your binding, and most importantly your parameter list - "
												+ "Note that this method is suppose to have a zero-parameter list");
									}
								}
							}
						}
					}
				}
			}
		}
		return nextPage;
	}
	
	/**
	 * Same resolve-or-create path as executeAction, but it looks for a one-parameter method,
	 * passes it a freshly built ActionEvent and discards the return value.
	 */
	private void executeActionEvent(ComponentTag actionElement, TagAttribute valueAttribute, 
			TagAttribute idAttribute, List<TagAttribute> attributeList)
		throws DunaModelInvocationException
	{
		DynamoContext context = DynamoContext.getCurrentInstance();
		if(valueAttribute != null) { 
			String dataValueExpr = valueAttribute.getAttributeValue();
			dataValueExpr = dataValueExpr.substring("{@".length(), dataValueExpr.length() - "}".length());
			String beanName = dataValueExpr.substring(0, dataValueExpr.indexOf('.'));
			String actionName = dataValueExpr.substring(dataValueExpr.indexOf('.') + 1);
			NordevexInstance ultiInstance = ScopeManagerBean.getInstance().retrieveBeanFromScope(beanName, context.getRequestContext());
			if(ultiInstance != null) {
				// "1" marks the one-argument overload, so a binding of "{@bean.onClick}" needs a
				// method registered as "onClick1".
				MemberMethod method = ultiInstance.findMemberMethod(actionName + "1");
				if(method != null) {
					NordevexInstance actionEvent = constructActionEvent(actionElement, idAttribute, attributeList);
					// A new argument list is set on the method object before each call, so it
					// holds exactly the one event argument and nothing from an earlier call.
					method.setActualParamList(new ArrayList<Object>());
					method.getActualParamList().add(actionEvent);
					ultiInstance.processCall(method);
				}
				else {
					throw new DunaModelInvocationException("Method '" + actionName + "' does not exist in bean '" + beanName + "'. Please check your binding and most importantly your parameter "
							+ "list - Note that this method is suppose to have exactly one " + "ActionEvent parameter");
				}
				// The bean is written back to scope after the call, so state the listener changed
				// is stored for the request context.
				ScopeManagerBean.getInstance().setBeanToScope(ultiInstance, context.getRequestContext());
			}
			// The bean may not have been initialized yet, so create it from its class
			else {
				ScopeManagerBean scopeManager = ScopeManagerBean.getInstance();
				ClassBuilder builder = ClassProcessor.getClassMap().get(DataModelExtractor.getFieldNameStartingWithAnUpperCaseLetter(beanName));
				if(builder != null) {
					if(builder.getNordevexClass().getAnnotationList().size() > 0) {
						Annotation annote = builder.getNordevexClass().findClassAnnotation("@BeanScope".substring(1));
						if(annote != null) {
							AnnotationAttribute scopeAttribute = annote.findAnnotationAttribute("Scope");
							if(scopeAttribute != null) {
								if(scopeAttribute.getAttributeValue().equals("SESSION") || scopeAttribute.getAttributeValue().equals("REQUEST")) {
									NordevexInstance instance = (NordevexInstance)ParseUtil.invokeConstructor(builder, 0);
									instance.setInstanceName(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(instance.getClassName()));
									// The bean is stored in scope before the listener runs and
									// again after it at the end of this branch.
									scopeManager.setBeanToScope(instance, context.getRequestContext());
									MemberMethod method = instance.findMemberMethod(actionName + "1");
									if(method != null) {
										NordevexInstance actionEvent = constructActionEvent(actionElement, idAttribute, attributeList);
										method.setActualParamList(new ArrayList<Object>());
										method.getActualParamList().add(actionEvent);

										instance.processCall(method);
									}
									else {
										throw new DunaModelInvocationException("Method '" + actionName + "' does not exist in bean '" + beanName + "'. Please check your binding and most importantly your parameter "
												+ "list - Note that this method is suppose to have exactly one " + "ActionEvent parameter");
									}
									ScopeManagerBean.getInstance().setBeanToScope(instance, context.getRequestContext());
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Mirrors executeActionEvent but builds a ValueChangeEvent as the single argument.
	 */
	private void executeValueChangeEvent(ComponentTag actionElement, TagAttribute valueAttribute, 
			TagAttribute idAttribute, List<TagAttribute> attributeList)
		throws DunaModelInvocationException
	{
		DynamoContext context = DynamoContext.getCurrentInstance();
		findAttribute(attributeList, "selectedValue");
		findAttribute(attributeList, "previousText");
		if(valueAttribute != null) {
			String dataValueExpr = valueAttribute.getAttributeValue();
			dataValueExpr = dataValueExpr.substring("{@".length(), dataValueExpr.length() - "}".length());
			String beanName = dataValueExpr.substring(0, dataValueExpr.indexOf('.'));
			String actionName = dataValueExpr.substring(dataValueExpr.indexOf('.') + 1);
			NordevexInstance ultiInstance = ScopeManagerBean.getInstance().retrieveBeanFromScope(beanName, context.getRequestContext());
			if(ultiInstance != null) {
				MemberMethod method = ultiInstance.findMemberMethod(actionName + "1");
				if(method != null) {
					// The event is built from the element's own attributes, not from the linked
					// attribute list.
					NordevexInstance valueChangeEvent = constructValueChangeEvent(actionElement, idAttribute, attributeList);
					method.setActualParamList(new ArrayList<Object>());
					method.getActualParamList().add(valueChangeEvent);
					ultiInstance.processCall(method);
				}
				else {
					throw new DunaModelInvocationException("Method '" + actionName + "' does not exist in bean '" + beanName + "'. Please check your binding and most importantly your parameter "
							+ "list - Note that this method is suppose to have exactly one " + "ValueChangeEvent parameter");
				}
				ScopeManagerBean.getInstance().setBeanToScope(ultiInstance, context.getRequestContext());
			}
			// The bean may not have been initialized yet, so create it from its class
			else {
				ScopeManagerBean scopeManager = ScopeManagerBean.getInstance();
				ClassBuilder builder = ClassProcessor.getClassMap().get(DataModelExtractor.getFieldNameStartingWithAnUpperCaseLetter(beanName));
				if(builder != null) {
					if(builder.getNordevexClass().getAnnotationList().size() > 0) {
						Annotation annote = builder.getNordevexClass().findClassAnnotation("@BeanScope".substring(1));
						if(annote != null) {
							AnnotationAttribute scopeAttribute = annote.findAnnotationAttribute("Scope");
							if(scopeAttribute != null) {
								if(scopeAttribute.getAttributeValue().equals("SESSION") || scopeAttribute.getAttributeValue().equals("REQUEST")) {
									NordevexInstance instance = (NordevexInstance)ParseUtil.invokeConstructor(builder, 0);
									instance.setInstanceName(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(instance.getClassName()));
									scopeManager.setBeanToScope(instance, context.getRequestContext());
									MemberMethod method = instance.findMemberMethod(actionName + "1");
									if(method != null) {
										NordevexInstance valueChangeEvent = constructValueChangeEvent(actionElement, idAttribute, attributeList);
										method.setActualParamList(new ArrayList<Object>());
										method.getActualParamList().add(valueChangeEvent);

										instance.processCall(method);
									}
									else {
										throw new DunaModelInvocationException("Method '" + actionName + "' does not exist in bean '" + beanName + "'. Please check your binding and most importantly your parameter "
												+ "list - Note that this method is suppose to have exactly one " + "ValueChangeEvent parameter");
									}
									ScopeManagerBean.getInstance().setBeanToScope(instance, context.getRequestContext());
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds an ActionEvent instance through its registered zero-argument constructor and fills it
	 * by calling its one-argument setters through the runtime; a ClassBuilder for "ActionEvent"
	 * must already be in the class map.
	 */
	public NordevexInstance constructActionEvent(ComponentTag actionElement, TagAttribute idAttribute,
			List<TagAttribute> attributeList) {
		ClassBuilder aeBuilder = ClassProcessor.getClassMap().get("ActionEvent");
		NordevexInstance aeInstance = (NordevexInstance)ParseUtil.invokeConstructor(aeBuilder, 0);
		aeInstance.setInstanceName(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(aeInstance.getClassName()));
		// Reads "value" and "id" from the acting element itself, so the event's element id is the
		// clicked element's id even when the attribute list was found through parentid.
		TagAttribute attribute = actionElement.findAttribute("value");
		if(attribute != null) {
			// If the ActionEvent class has no such setter, the value is simply not set and no
			// error is raised.
			MemberMethod method = aeInstance.findMemberMethod("setActionValue1");
			if(method != null) {
				method.setActualParamList(new ArrayList<Object>());
				method.getActualParamList().add(attribute.getAttributeValue());
				aeInstance.processCall(method);
			}
		}
		attribute = actionElement.findAttribute("id");
		if(attribute != null) {
			MemberMethod method = aeInstance.findMemberMethod("setElementID1");
			if(method != null) {
				method.setActualParamList(new ArrayList<Object>());
				method.getActualParamList().add(attribute.getAttributeValue());
				aeInstance.processCall(method);
			}
		}
		return aeInstance;
	}
	
	/**
	 * Builds a ValueChangeEvent the same way, setting the new value from "selectedValue", the
	 * element id, and row and column indexes from "xypos" when those attributes exist.
	 */
	public NordevexInstance constructValueChangeEvent(ComponentTag actionElement, TagAttribute idAttribute,
			List<TagAttribute> attributeList) {
		ClassBuilder vceBuilder = ClassProcessor.getClassMap().get("ValueChangeEvent");
		NordevexInstance vceInstance = (NordevexInstance)ParseUtil.invokeConstructor(vceBuilder, 0);
		vceInstance.setInstanceName(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(vceInstance.getClassName()));
		// "selectedValue" is read from the acting element, not from the linked attribute list.
		TagAttribute attribute = actionElement.findAttribute("selectedValue");
		if(attribute != null) {
			MemberMethod method = vceInstance.findMemberMethod("setNewValue1");
			if(method != null) {
				method.setActualParamList(new ArrayList<Object>());
				method.getActualParamList().add(attribute.getAttributeValue());
				vceInstance.processCall(method);
			}
		}
		attribute = actionElement.findAttribute("id");
		if(attribute != null) {
			MemberMethod method = vceInstance.findMemberMethod("setElementID1");
			if(method != null) {
				method.setActualParamList(new ArrayList<Object>());
				method.getActualParamList().add(attribute.getAttributeValue());
				vceInstance.processCall(method);
			}
		}
		attribute = actionElement.findAttribute("xypos");
		if(attribute != null) {
			// The position is "row:column"; for "3:5", split gives ["3", "5"], so setRowIndex
			// receives "3" and setColumnIndex receives "5", both as strings. A value with no colon
			// has no second element, and reading point[1] then fails.
			String tablePosition = attribute.getAttributeValue();
			String[] point = tablePosition.split(String.valueOf(':'));
			MemberMethod method = vceInstance.findMemberMethod("setRowIndex1");
			if(method != null) {
				method.setActualParamList(new ArrayList<Object>());
				method.getActualParamList().add(point[0]);
				vceInstance.processCall(method);
			}
			method = vceInstance.findMemberMethod("setColumnIndex1");
			if(method != null) {
				method.setActualParamList(new ArrayList<Object>());
				method.getActualParamList().add(point[1]);
				vceInstance.processCall(method);
			}
		}
		return vceInstance;
	}
	
	/**
	 * Returns the first attribute whose name equals attrName exactly (case-sensitive), or null
	 * when none matches or the list is empty; the list itself must not be null.
	 */
	public TagAttribute findAttribute(List<TagAttribute> attributeList, String attrName) {
		TagAttribute attribute = null;
		for(TagAttribute tagAttr : attributeList) { 
			if(tagAttr.getAttributeName().equals(attrName)) {
				attribute = tagAttr;
				break;
			}
		}
		return attribute;
	}
	
	/**
	 * Returns the map set by setComponentLinkMap; processCommand fails on a null map, so it must
	 * be set first.
	 */
	public Map<String,List<TagAttribute>> getComponentLinkMap() {
		return componentLinkMap;
	}

	public void setComponentLinkMap(
			Map<String,List<TagAttribute>> componentLinkMap) {
		this.componentLinkMap = componentLinkMap;
	}

	/**
	 * Tells the caller whether the last listener-style dispatch ran, so it can choose how to
	 * answer the request.
	 */
	public boolean isAjaxCall() {
		return ajaxCall;
	}

	public void setAjaxCall(boolean ajaxCall) {
		this.ajaxCall = ajaxCall;
	}
}

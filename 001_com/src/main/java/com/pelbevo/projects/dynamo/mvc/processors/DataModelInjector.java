/*
 * Copies submitted form values from a component tag tree into bean instances held in request
 * scopes. The session's componentLinkMap maps a component id to its linked attributes, and the
 * "value" attribute among them holds a binding expression such as "{@customer.address.city}". The
 * first segment of that expression names a scoped bean. The rest is walked through "get...0"
 * methods to reach the owning instance, and a "set...1" method is then called with the tag's own
 * value. Table components instead rebuild a bound ArrayList row by row. Changed instances are put
 * back into scope through ScopeManagerBean.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.FieldData;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.scopes.ScopeManagerBean;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParseUtil;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataModelInjector {

	/**
	 * Injects each direct child of the tag and returns the last child titled "requestingResource".
	 * Returns null if no child has that title or if the session holds no componentLinkMap.
	 */
	public ComponentTag rewireDynamoObjectsWithFormData(ComponentTag tagElement) {
		ComponentTag requestingResourceElement = null;
		DynamoContext context = DynamoContext.getCurrentInstance();
		
		Map<String,List<TagAttribute>> componentLinkMap = (Map)context.getRequestContext().getSession().getAttribute("componentLinkMap");
		if(componentLinkMap!=null) {
			for(ComponentTag tagElementChild:tagElement.getEmbeddedComponentList()) {
				ComponentTag element = injectFormDataIntoDynamoObject(tagElementChild, componentLinkMap); 
				if(element!=null) {
					requestingResourceElement = element;
				}
			}
		}
		return requestingResourceElement;
	}
	
	public ComponentTag injectFormDataIntoDynamoObject(ComponentTag tagElementChild, Map<String,List<TagAttribute>> componentLinkMap) {
		ComponentTag requestingResourceElement = null;
		DynamoContext context = DynamoContext.getCurrentInstance();
	
		// Every child is expected to carry an id attribute, because its value is dereferenced
		// directly as the link-map key.
		TagAttribute idAttribute = tagElementChild.findAttribute("id");
		TagAttribute titleAttribute = tagElementChild.findAttribute("title");
			List<TagAttribute> attributeList = componentLinkMap.get(idAttribute.getAttributeValue());
			// A requesting-resource element is only reported back to the caller and never receives
			// injected data.
			if(isRequestingResource(titleAttribute)) {
				requestingResourceElement = tagElementChild;
			} else {
				if(attributeList!=null) {
					TagAttribute valueAttribute = findAttribute(attributeList,"value");
					if(valueAttribute!=null) {
						String dataValueExpr = valueAttribute.getAttributeValue();
						// strip the surrounding "{@" and "}" of the value expression
						dataValueExpr = dataValueExpr.substring("{@".length(), dataValueExpr.length()-"}".length());
						// For "customer.address.city" the bean name is "customer" and the chain is
						// "address.city". An expression without a dot makes substring(0,-1) throw.
						String beanName = dataValueExpr.substring(0,dataValueExpr.indexOf('.'));
						String fieldNameChain = dataValueExpr.substring(dataValueExpr.indexOf('.')+1);
						
						NordevexInstance ultiInstance = ScopeManagerBean.getInstance().retrieveBeanFromScope(beanName, context.getRequestContext());
						FieldData dataModel = null;
						if(ultiInstance!=null) {
							dataModel = getDataModelFromValueChain(fieldNameChain,ultiInstance);
							// An unresolved chain has no owning instance, so there is nothing to inject.
							if(dataModel.getInstance()==null) {
								return requestingResourceElement;
							}
							// A table's bound list is rebuilt from its rows. The instance is then
							// written back to scope so later lookups see the new rows.
							if(tagElementChild.getComponentName().equals("table")) {
								dataModel = processTableDataInjection(dataModel,tagElementChild,componentLinkMap);
								ScopeManagerBean.getInstance().setBeanToScope(dataModel.getInstance(), context.getRequestContext());
							} else {
								// For field "city" this gives "setCity1". The argument is the
								// tag's submitted value, not the binding expression from the link
								// map.
								String setterMethodName = "set" + getFieldNameStartingWithAnUpperCaseLetter(dataModel.getFieldName())+"1";
								TagAttribute attribute = tagElementChild.findAttribute("value");
								if(attribute!=null) {
									MemberMethod method = dataModel.getInstance().findMemberMethod(setterMethodName);
									if(method!=null) {
										// The argument list is replaced before each call, so
										// arguments left on the method object by an earlier call
										// are not reused.
										method.setActualParamList(new ArrayList());
										method.getActualParamList().add(attribute.getAttributeValue());
										dataModel.getInstance().processCall(method);
										ScopeManagerBean.getInstance().setBeanToScope(dataModel.getInstance(), context.getRequestContext());
									}
								}
							}
						}
					}
				}
			}
		return requestingResourceElement;		
	}

	/**
	 * Part of the dynamo form submission procedure: for each row of a table bound to a list,
	 * creates an instance of the list's enclosed class and fills it from the linked column values.
	 * The list then holds these rows.
	 * @param dataModel
	 * @param tagElement
	 * @return
	 */
	public FieldData processTableDataInjection(FieldData dataModel, ComponentTag tagElement, Map<String,List<TagAttribute>> componentLinkMap) {
		// Only an ArrayList instance is rebuilt. Any other field value leaves dataModel untouched.
		if(dataModel.getFieldValue() instanceof NordevexInstance) {
			NordevexInstance modelInstance = (NordevexInstance)dataModel.getFieldValue();
			
			if(modelInstance.getClassName().equals("ArrayList")) {
				String enclosedClaassName = modelInstance.getEnclosedClassName();
				ClassBuilder builder = ClassProcessor.getClassMap().get(enclosedClaassName);
				// The list returned by getBuffer0 is cleared first, so the rebuilt list holds
				// exactly the submitted rows.
				List<Object> rowList = (List<Object>)modelInstance.processCall(modelInstance.findMemberMethod("getBuffer0"));
				rowList.clear();
				
				for(ComponentTag rowElement:tagElement.getEmbeddedComponentList()) {
						NordevexInstance compositeInstance = (NordevexInstance)ParseUtil.invokeConstructor(builder, 0);					
						// For class "Order" the instance name becomes "order".
						compositeInstance.setInstanceName(getFieldNameStartingWithALowerCaseLetter(compositeInstance.getClassName()));
						 
						for(ComponentTag columnElement:rowElement.getEmbeddedComponentList()) {
							TagAttribute idAttribute = columnElement.findAttribute("id");
								List<TagAttribute> attributeList = componentLinkMap.get(idAttribute.getAttributeValue());
								if(attributeList!=null) {
									TagAttribute valueAttribute = findAttribute(attributeList,"value");
									if(valueAttribute!=null) {
										String dataValueExpr = valueAttribute.getAttributeValue();
										dataValueExpr = dataValueExpr.substring("{@".length(), dataValueExpr.length()-"}".length());
										// The leading segment names the list itself and is
										// dropped. "{@orders.product.name}" leaves "product.name"
										// to be set on the row instance.
										String fieldNameChain = dataValueExpr.substring(dataValueExpr.indexOf('.')+1);
										
										compositeInstance = setDataModelFromValueChain(fieldNameChain,compositeInstance,columnElement);	
									}						
									
								}
						}					
						// A row is added even when none of its columns had a link with a value
						// attribute.
						rowList.add(compositeInstance);
						
						
					}
				}				
		}
		return dataModel;
	}
	
	
	
	
	/**
	 * Walks a dotted chain through "get...0" methods and returns the last field's name, value and
	 * owning instance. For "customer.name" it calls getCustomer0(), then getName0() on the result.
	 * A missing intermediate getter, or a non-NordevexInstance value, yields an empty FieldData. A
	 * missing final getter leaves only the name set.
	 */
	public FieldData getDataModelFromValueChain(String dataValueExpr, NordevexInstance ultiInstance) {
		FieldData fieldData = new FieldData();
		Object dataModel = null;
		if(dataValueExpr.indexOf('.')==-1) {
			if(ultiInstance!=null) {
				String getterMethodName = "get" + getFieldNameStartingWithAnUpperCaseLetter(dataValueExpr)+"0";
				MemberMethod method = ultiInstance.findMemberMethod(getterMethodName);
				fieldData.setFieldName(dataValueExpr);
				if(method!=null) {
					dataModel = ultiInstance.processCall(method);
					fieldData.setFieldValue(dataModel);
					fieldData.setInstance(ultiInstance);
				}
			} 
		} else {
			// The recursion replaces fieldData, so the returned owner instance is the last object
			// in the chain, not the bean passed in.
			String beanName = dataValueExpr.substring(0,dataValueExpr.indexOf('.'));
			String fieldNameChain = dataValueExpr.substring(dataValueExpr.indexOf('.')+1);
			if(ultiInstance!=null) {
				String getterMethodName = "get" + getFieldNameStartingWithAnUpperCaseLetter(beanName)+"0";
				MemberMethod method = ultiInstance.findMemberMethod(getterMethodName);
				if(method!=null) {
					dataModel = ultiInstance.processCall(method);
					if(dataModel instanceof NordevexInstance) {
						fieldData = getDataModelFromValueChain(fieldNameChain,(NordevexInstance)dataModel);
					}
				}
			}
		}		
		return fieldData;
	}
	
	/**
	 * Descends through "get...0" methods for each dotted segment and calls the final "set...1"
	 * setter with the column's value attribute. The root instance is always returned, so the
	 * recursive result is discarded. Changes made to nested objects stay reachable through the
	 * root.
	 */
	public NordevexInstance setDataModelFromValueChain(String fieldNameChain,NordevexInstance ultiInstance, ComponentTag columnElement) {
		Object dataModel = null;
		if(fieldNameChain.indexOf('.')==-1) {
			if(ultiInstance!=null) {
				String setterMethodName = "set" + getFieldNameStartingWithAnUpperCaseLetter(fieldNameChain)+"1";
				MemberMethod method = ultiInstance.findMemberMethod(setterMethodName);				
				if(method!=null) {
					// The list is reset even when the column has no value attribute. In that case
					// the setter is not invoked.
					method.setActualParamList(new ArrayList());
					TagAttribute attribute = columnElement.findAttribute("value");
					if(attribute!=null) {
						method.getActualParamList().add(attribute.getAttributeValue());																					
						ultiInstance.processCall(method);
					}
				} 
			} 
		} else {
			String beanName = fieldNameChain.substring(0,fieldNameChain.indexOf('.'));
			fieldNameChain = fieldNameChain.substring(fieldNameChain.indexOf('.')+1);
			if(ultiInstance!=null) {
				String getterMethodName = "get" + getFieldNameStartingWithAnUpperCaseLetter(beanName)+"0";
				MemberMethod method = ultiInstance.findMemberMethod(getterMethodName);
				if(method!=null) {
					dataModel = ultiInstance.processCall(method);
					if(dataModel instanceof NordevexInstance) {
						setDataModelFromValueChain(fieldNameChain,(NordevexInstance)dataModel, columnElement);
					}
				}
			}
		}		
		return ultiInstance;
	}
	
	
	
	/**
	 * Sets a single-level field from the tag's value attribute. A dotted name or a missing
	 * instance returns dataModel unchanged.
	 */
	public FieldData setDataModelFromValueChain(FieldData dataModel, ComponentTag tagElement) {
		if(dataModel.getFieldName().indexOf('.')==-1) {
			if(dataModel.getInstance()!=null) {
				String setterMethodName = "set" + getFieldNameStartingWithAnUpperCaseLetter(dataModel.getFieldName())+"1";
				TagAttribute attribute = tagElement.findAttribute("value");
				if(attribute!=null) {
					MemberMethod method = dataModel.getInstance().findMemberMethod(setterMethodName);
					if(method!=null) {
						method.setActualParamList(new ArrayList());
						method.getActualParamList().add(attribute.getAttributeValue());
						dataModel.getInstance().processCall(method);
					}
				}
			} 
		}		
		return dataModel;
	}
	
	
	/**
	 * True only for a title that is exactly "requestingResource". A missing title gives false.
	 */
	public boolean isRequestingResource(TagAttribute titleAttribute) {
		 return (titleAttribute!=null && (titleAttribute.getAttributeValue().equals("requestingResource")));
	}
	
	/**
	 * Returns the first attribute with the given name, or null when none matches or the list is
	 * empty.
	 */
	public TagAttribute findAttribute(List<TagAttribute> attributeList, String attrName) {
		TagAttribute attribute = null;
		for(TagAttribute tagAttr:attributeList) {
			if(tagAttr.getAttributeName().equals(attrName)) {
				attribute = tagAttr;
				break;
			}
		}
		return attribute;
	}
	
	/**
	 * Replaces the first occurrence of the first character with its upper-case form, so "city"
	 * becomes "City". An empty name throws from charAt(0).
	 */
	public static String getFieldNameStartingWithAnUpperCaseLetter(String fieldName) {
		return fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(fieldName.charAt(0)).toUpperCase());
	}
	
	/**
	 * Lower-case counterpart, so "Order" becomes "order". It has the same empty-input behaviour.
	 */
	public static String getFieldNameStartingWithALowerCaseLetter(String fieldName) {
		return fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(fieldName.charAt(0)).toLowerCase());
	}
}

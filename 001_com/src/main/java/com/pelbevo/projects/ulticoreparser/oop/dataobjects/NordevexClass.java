/*
 * Models one class from the parsed source language: its name, modifiers, parent names,
 * annotations, constructors, and maps of attributes, methods and operators. The constructor seeds
 * four private attributes, each with a getter and a setter whose bodies are source-language text.
 * The find methods look first in this class's own maps. On a miss, they recurse through each
 * parent, resolved by name through the static ClassProcessor class map, and the first hit wins.
 * Equality and hashing use only the class name. cloneClass builds a copy that can be changed
 * without touching this instance's member maps.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NordevexClass implements Serializable
{
    private String className = "";
    private List<String> modifierList = new ArrayList<String>();
    private List<String> inheritanceList = new ArrayList<String>();
    /**
     * Keys from createMethodDynamically are the method name followed by its argument count, so a
     * getter is keyed with a trailing 0 and a setter with a trailing 1.
     */
    private Map<String, MemberMethod> methodMap = new HashMap<String, MemberMethod>();
    private Map<String, MemberMethod> operatorMap = new HashMap<String, MemberMethod>();
    private Map<String, MemberAttribute> attributeMap = new HashMap<String, MemberAttribute>();
    private List<Constructor> constructorList = new ArrayList<Constructor>();
    /**
     * Stays null until setCalledMethod is called; nothing in this class reads it.
     */
    private MemberMethod calledMethod;
    /**
     * Replaced by a clone of the attribute each time findMemberAttributeStaticInsensitive finds a
     * match; until then it is an empty MemberAttribute.
     */
    private MemberAttribute selectedAttribute = new MemberAttribute();
    private String enclosedClassName = "";    
    private List<Annotation> annotationList = new ArrayList<Annotation>();
    
    public NordevexClass()
    {
        // Every instance gets the implicit members, including the fresh instance that cloneClass
        // fills.
        initializeImplicitMembers();
    }
    
    
    /**
     * The attributes are added before their accessors. Each create call skips a name that is
     * already present, so calling this again on a populated instance adds only what is missing and
     * overwrites nothing.
     */
    public void initializeImplicitMembers()
    {
        MemberAttribute attrib = constructDynamicAttribute("queryRangeMap");
        this.createAttributeDynamically(attrib);
        
        // The method body is stored as source-language text, not Java. It is interpreted
        // elsewhere.
        MemberMethod method = constructDynamicSetterMethod("queryRangeMap", "begin\nthis.queryRangeMap := queryRangeMap;\nend;\n");
        this.createMethodDynamically(method);

        method = constructDynamicGetterMethod("queryRangeMap", "begin\nreturn this.queryRangeMap;\nend;\n");
        this.createMethodDynamically(method);        
        
        attrib = constructDynamicAttribute("operatorHolder");
        createAttributeDynamically(attrib);
        
        method = constructDynamicSetterMethod("operatorHolder", "begin\nthis.operatorHolder := operatorHolder;\nend;\n");
        this.createMethodDynamically(method);

        method = constructDynamicGetterMethod("operatorHolder", "begin\nreturn this.operatorHolder;\nend;\n");
        this.createMethodDynamically(method);              
        
        attrib = constructDynamicAttribute("queryOperators");
        createAttributeDynamically(attrib);
        
        method = constructDynamicSetterMethod("queryOperators", "begin\nthis.queryOperators := queryOperators;\nend;\n");
        this.createMethodDynamically(method);

        method = constructDynamicGetterMethod("queryOperators", "begin\nreturn this.queryOperators;\nend;\n");
        this.createMethodDynamically(method);         
        
        attrib = constructDynamicAttribute("queryGateOperators");
        createAttributeDynamically(attrib);
        
        method = constructDynamicSetterMethod("queryGateOperators", "begin\nthis.queryGateOperators := queryGateOperators;\nend;\n");
        this.createMethodDynamically(method);

        method = constructDynamicGetterMethod("queryGateOperators", "begin\nreturn this.queryGateOperators;\nend;\n");
        this.createMethodDynamically(method);           
    }
    
    /**
     * The setter takes one argument named exactly like the attribute. Its argument count of 1
     * becomes part of the method-map key.
     */
    public MemberMethod constructDynamicSetterMethod(String attributeName, String methodBody)
    {
        MemberMethod method = new MemberMethod();
        method.setMethodName("set" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(attributeName));
        method.getArgumentList().add(attributeName);
        method.setArgumentListSize(1);
        method.setSerialArgList(attributeName);
        method.setMethodBody(methodBody);
        method.getModifierList().add("public");
        return method;
    }
    
    public MemberAttribute constructDynamicAttribute(String attributeName)
    {
        MemberAttribute attribute = new MemberAttribute();
        attribute.setAttributeName(attributeName);
        attribute.getModifierList().add("private");
        return attribute;
    }
    
    /**
     * The argument list is left as MemberMethod creates it; only the count is set to 0, which
     * gives the key suffix 0.
     */
    public MemberMethod constructDynamicGetterMethod(String attributeName, String methodBody)
    {
        MemberMethod method = new MemberMethod();
        method.setMethodName("get" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(attributeName));
        method.setArgumentListSize(0);
        method.setMethodBody(methodBody);
        method.getModifierList().add("public");
        return method;
    }  
    
    
    public void createMethodDynamically(MemberMethod method)
    {
        // The lookup is local only (false), so a method with the same key in a parent class does
        // not stop this class from getting its own copy. The key built here matches the key used
        // by the put below.
        MemberMethod existingMethod = findMemberMethod(method.getMethodName() + String.valueOf(method.getArgumentListSize()), false);
        // If the key already exists, the existing method is kept and the new one is dropped
        // without any signal.
        if (existingMethod == null)
            getMethodMap().put(method.getMethodName() + method.getArgumentListSize(), method);        
    }
    
    /**
     * The attribute map is keyed by bare name, so an existing attribute with the same name wins
     * and the argument is ignored.
     */
    public void createAttributeDynamically(MemberAttribute attribute)
    {
        MemberAttribute existingAttribute = this.getAttributeMap().get(attribute.getAttributeName());
        if (existingAttribute == null)
            this.getAttributeMap().put(attribute.getAttributeName(), attribute);
    }
    
  
    
    /**
     * Attributes are written with toXMLString, while constructors, methods and operators use
     * toString. The output starts with the class name and " {" and ends with "}". Map sections
     * follow HashMap iteration order, so their order is not fixed.
     */
    public String toXMLString()
    {
        String strValue = className + " {";
        strValue += "<constructors>\n";
        for (Constructor entry : constructorList)
        {
            strValue += entry.toString();
        }
        strValue += "</constructors>\n";

        strValue += "<attributes>\n";
        for (Map.Entry<String, MemberAttribute> entry : attributeMap.entrySet()) 
        {
            strValue += entry.getValue().toXMLString();
        }
        strValue += "</attributes>\n";  

        strValue += "<methods>\n";
        for (Map.Entry<String, MemberMethod> entry : methodMap.entrySet()) 
        {
            strValue += entry.getValue().toString();
        }
        strValue += "</methods>\n";
        
        strValue += "<operators>\n";
        for (Map.Entry<String, MemberMethod> entry : operatorMap.entrySet()) 
        {
            strValue += entry.getValue().toString();
        }
        strValue += "</operators>\n";        
        
        
        strValue += "}";
        
        return strValue;
    }        
       
    /**
     * The new instance already holds the implicit members from its constructor. The method and
     * attribute loops below then replace those same keys with clones of this instance's entries.
     */
    public NordevexClass cloneClass()
    {
        NordevexClass clone = new NordevexClass();
        clone.className = this.className;
        for (String modif : this.modifierList)
        {
            clone.getModifierList().add(modif);
        }
        for (Annotation annote : this.annotationList)
        {
            // Annotations are added by reference, not cloned, so the copy and this instance share
            // the same Annotation objects.
            clone.getAnnotationList().add(annote);
        }
        for (String parent : this.inheritanceList)
        {
            clone.getInheritanceList().add(parent);
        }
        for (Map.Entry<String, MemberMethod> methodEntry : this.getMethodMap().entrySet())
        {
            // Each member is copied with its own clone(), so editing a method in the copy does not
            // change this class's map entry.
            clone.getMethodMap().put(methodEntry.getKey(), methodEntry.getValue().clone());
        }
        for (Map.Entry<String, MemberAttribute> attributeEntry : this.getAttributeMap().entrySet())
        {
            clone.getAttributeMap().put(attributeEntry.getKey(), attributeEntry.getValue().clone());
        }    
        for (Map.Entry<String, MemberMethod> operatorEntry : this.getOperatorMap().entrySet())
        {
            clone.getOperatorMap().put(operatorEntry.getKey(), operatorEntry.getValue().clone());
        }
        // calledMethod and selectedAttribute are not copied, so the clone keeps its fresh defaults
        // for them.
        for (Constructor cStruct : this.constructorList)
        {
            clone.getConstructorList().add(cStruct.clone());
        }
        // enclosedClassName is a String, so assigning the reference is enough.
        clone.enclosedClassName = this.enclosedClassName;
        return clone;
    }

    /**
     * Two instances with the same class name are equal even if their members differ. This matches
     * hashCode, which also uses only the name.
     */
    @Override
    public boolean equals(Object o) 
    {
        return (o instanceof NordevexClass && ((NordevexClass)o).getClassName().equals(this.getClassName()));
    }

    @Override
    public int hashCode()
    {
        return getClassName().hashCode();
    }
    
    /**
     * Checks only the direct parent names stored on this class with an exact string match; it does
     * not look at grandparents.
     */
    public boolean hasParentClass(String parentName)
    {
        boolean hasParent = false;
        for (String parent : this.inheritanceList)
        {
            if (parent.equals(parentName))
            {
                hasParent = true;
                break;
            }
        }     
        return hasParent;
    }
    
    /**
     * Search order is this class's map first, then each parent in inheritance-list order,
     * depth-first. Parents that are not in the ClassProcessor map are skipped.
     */
    public MemberAttribute findMemberAttribute(String attributeName, boolean lookInSuperClasses)
    {
        MemberAttribute attribute = this.attributeMap.get(attributeName);
        if (lookInSuperClasses && attribute == null)
        {
            for (String parentName : this.getInheritanceList())
            {
                ClassBuilder calledClass = ClassProcessor.getClassMap().get(parentName);
                if (calledClass != null)
                {
                    attribute = calledClass.getNordevexClass().findMemberAttribute(attributeName, lookInSuperClasses);
                    if (attribute != null)
                    {
                        break;
                    }
                }
            }
        }
        // Only an attribute with the static modifier is returned. For example, if this class has a
        // non-static "x", the parents are never searched and the result is null. The recursive
        // call applies the same filter, so a non-static match in one parent yields null and the
        // loop moves on to the next parent.
        if (attribute != null && attribute.getModifierList().contains("static") == false)
            attribute = null;
        return attribute;
    }
    
    /**
     * Does the same depth-first search as findMemberAttribute but keeps any match, whatever its
     * modifiers.
     */
    public MemberAttribute findMemberAttributeStaticInsensitive(String attributeName, boolean lookInSuperClasses)
    {
        MemberAttribute attribute = this.attributeMap.get(attributeName);
        if (lookInSuperClasses && attribute == null)
        {
            for (String parentName : this.getInheritanceList())
            {
                ClassBuilder calledClass = ClassProcessor.getClassMap().get(parentName);
                if (calledClass != null)
                {
                    // Parents are searched through findMemberAttributeStaticInsensitive, so an
                    // attribute found in a parent is not filtered by the static modifier.
                    attribute = calledClass.getNordevexClass().findMemberAttributeStaticInsensitive(attributeName, lookInSuperClasses);
                    if (attribute != null)
                    {
                        break;
                    }
                }
            }
        }
        // Stores a clone in this instance's selectedAttribute but returns the found object itself.
        // Because each recursive level runs this step too, the parent where the match was found
        // also records its own clone.
        if (attribute != null)
            selectedAttribute = attribute.clone();
        return attribute;        
    }    
    
    /**
     * The name is used as the raw map key, so callers must pass the name with the argument count
     * appended, as createMethodDynamically does. The first parent in list order that resolves the
     * key wins.
     */
    public MemberMethod findMemberMethod(String methodName, boolean lookInSuperClasses)
    {
        MemberMethod method = this.methodMap.get(methodName);
        if (lookInSuperClasses && method == null)
        {
            for (String parentName : this.getInheritanceList())
            {
                ClassBuilder calledClass = ClassProcessor.getClassMap().get(parentName);
                if (calledClass != null)
                {
                    method = calledClass.getNordevexClass().findMemberMethod(methodName, lookInSuperClasses);
                    if (method != null)
                    {
                        break;
                    }
                }
            }
        }
        return method;
    }   
    
    /**
     * Same search as findMemberMethod, but only over operatorMap in this class and its parents.
     */
    public MemberMethod findMemberOperator(String methodName, boolean lookInSuperClasses)
    {
        MemberMethod method = this.operatorMap.get(methodName);
        if (lookInSuperClasses && method == null)
        {
            for (String parentName : this.getInheritanceList())
            {
                ClassBuilder calledClass = ClassProcessor.getClassMap().get(parentName);
                if (calledClass != null)
                {
                    method = calledClass.getNordevexClass().findMemberOperator(methodName, lookInSuperClasses);
                    if (method != null)
                    {
                        break;
                    }
                }
            }
        }
        return method;
    }      
    
    /**
     * When the class itself has the abstract modifier, every method is returned. Otherwise only
     * methods that carry abstract themselves are returned. The result is a new list in HashMap
     * order and holds only this class's methods, not its parents'.
     */
    public List<MemberMethod> getAbstractMemberMethodList()
    {
        List<MemberMethod> methodList = new ArrayList<MemberMethod>();
        if (this.getModifierList().contains("abstract"))
        {
            for (Map.Entry<String, MemberMethod> mapEntry : methodMap.entrySet()) 
            {
                MemberMethod method = mapEntry.getValue();
                methodList.add(method);
            }     
        }
        else
        {
            for (Map.Entry<String, MemberMethod> mapEntry : methodMap.entrySet()) 
            {
                MemberMethod method = mapEntry.getValue();
                if (method.getModifierList().contains("abstract"))
                {
                    methodList.add(method);
                }
            }       
        }
        return methodList;
    }  
    
    /**
     * Returns the first constructor in list order with a matching parameter count, or null if none
     * matches. A later constructor with the same count can never be found this way.
     */
    public Constructor findConstructor(int paramCount)
    {
        Constructor construct = null;
        for (Constructor constr : constructorList)
        {
            if (constr.getParameterCount() == paramCount)
            {
                construct = constr;
                break;
            }
        }
        return construct;
    }    
    
    /**
     * Returns the first annotation in list order whose name matches exactly, or null.
     */
    public Annotation findClassAnnotation(String annoteName)
    {
        Annotation annote = null;
        for (Annotation note : this.getAnnotationList())
        {
            if (note.getAnnotationName().equals(annoteName))
            {
                annote = note;
                break;
            }
        }
        return annote;
    }
    
    public MemberMethod invokeStaticMethod(String methodName, List<String> actualParamList)
    {
        return new MemberMethod();
    }

    public String getClassName() 
    {
        return className;
    }

    public void setClassName(String className) 
    {
        this.className = className;
    }

    public List<String> getModifierList() 
    {
        return modifierList;
    }

    public void setModifierList(List<String> modifierList) 
    {
        this.modifierList = modifierList;
    }

    public List<String> getInheritanceList()
    {
        return inheritanceList;
    }

    public void setInheritanceList(List<String> inheritanceList)
    {
        this.inheritanceList = inheritanceList;
    }

    /**
     * Returns the live map, not a copy; createMethodDynamically and cloneClass write through this
     * getter.
     */
    public Map<String, MemberMethod> getMethodMap()
    {
        return methodMap;
    }

    /**
     * Replaces the map reference. Members seeded by the constructor are lost unless the new map
     * contains them.
     */
    public void setMethodMap(Map<String, MemberMethod> methodMap)
    {
        this.methodMap = methodMap;
    }

    public Map<String, MemberAttribute> getAttributeMap()
    {
        return attributeMap;
    }

    public void setAttributeMap(Map<String, MemberAttribute> attributeMap)
    {
        this.attributeMap = attributeMap;
    }

    public List<Constructor> getConstructorList()
    {
        return constructorList;
    }

    public void setConstructorList(List<Constructor> constructorList)
    {
        this.constructorList = constructorList;
    }

    public MemberMethod getCalledMethod()
    {
        return calledMethod;
    }

    public void setCalledMethod(MemberMethod calledMethod)
    {
        this.calledMethod = calledMethod;
    }

    public String getEnclosedClassName() 
    {
        return enclosedClassName;
    }

    public void setEnclosedClassName(String enclosedClassName) 
    {
        this.enclosedClassName = enclosedClassName;
    }

    public Map<String, MemberMethod> getOperatorMap() 
    {
        return operatorMap;
    }

    public void setOperatorMap(Map<String, MemberMethod> operatorMap) 
    {
        this.operatorMap = operatorMap;
    }


    /**
     * Holds the last clone stored by findMemberAttributeStaticInsensitive, or the initial empty
     * MemberAttribute if there has been no match.
     */
    public MemberAttribute getSelectedAttribute() 
    {
        return selectedAttribute;
    }

    public void setSelectedAttribute(MemberAttribute selectedAttribute) 
    {
        this.selectedAttribute = selectedAttribute;
    }

    public List<Annotation> getAnnotationList()
    {
        return annotationList;
    }

    public void setAnnotationList(List<Annotation> annotationList)
    {
        this.annotationList = annotationList;
    }
}

/*
 * Builds a shared static list of access and declaration modifiers, each paired with the kinds of
 * component (variable, function, class) it may apply to. The list is filled on demand, either by
 * constructing the bean or by calling populateLanguageModifiers directly, and the static accessors
 * read or replace it.
 */
package com.pelbevo.projects.ulticoreparser.beans;

import com.pelbevo.projects.ulticoreparser.oop.dataobjects.LanguageModifier;

import java.util.ArrayList;
import java.util.List;

public class LanguageModifierBean {

	private static List<LanguageModifier> modifierList;
	
	public LanguageModifierBean(){
		populateLanguageModifiers();
	}
	
	/**
	 * Fills the list only when it is null or empty, so repeated calls keep the existing entries.
	 * Seven modifiers are added; abstract, for example, applies to class and function, while
	 * transient applies only to variable.
	 */
	public static void populateLanguageModifiers(){
		if(modifierList == null || modifierList.size() == 0){
			modifierList = new ArrayList<LanguageModifier>();
			LanguageModifier modifier = new LanguageModifier();
			modifier.setModifierName("public");
			modifier.getComponentList().add("variable"); 
			modifier.getComponentList().add("function");
			modifierList.add(modifier);
			
			modifier = new LanguageModifier();
			modifier.setModifierName("private");
			modifier.getComponentList().add("variable");
			modifier.getComponentList().add("function");
			modifierList.add(modifier);
			
			modifier = new LanguageModifier();
			modifier.setModifierName("protected");
			modifier.getComponentList().add("variable");
			modifier.getComponentList().add("function");
			modifierList.add(modifier);
			
			modifier = new LanguageModifier();
			modifier.setModifierName("abstract");
			modifier.getComponentList().add("class");
			modifier.getComponentList().add("function");
			modifierList.add(modifier);
			
			modifier = new LanguageModifier();
			modifier.setModifierName("static");
			modifier.getComponentList().add("variable");
			modifier.getComponentList().add("function");
			modifierList.add(modifier);
			
			modifier = new LanguageModifier();
			modifier.setModifierName("final");
			modifier.getComponentList().add("variable");
			modifier.getComponentList().add("class");
			modifierList.add(modifier);
			
			modifier = new LanguageModifier();
			modifier.setModifierName("transient");
			modifier.getComponentList().add("variable");
			modifierList.add(modifier);
			
		}
	}

	/**
	 * @return the modifierList
	 */
	public static List<LanguageModifier> getModifierList() {
		// Returns null until the list has been populated or set.
		return modifierList;
	}

	/**
	 * @param aModifierList the modifierList to set
	 */
	public static void setModifierList(List<LanguageModifier> aModifierList) {
		// Setting an empty list or null lets the next populateLanguageModifiers call rebuild the
		// defaults.
		modifierList = aModifierList;
	}
	
}

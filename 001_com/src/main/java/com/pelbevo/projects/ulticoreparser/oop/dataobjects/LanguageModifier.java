package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A modifier keyword such as "public" and the declaration kinds ("variable", "function", "class")
 * it may apply to.
 */
public class LanguageModifier implements Serializable {

	private String modifierName = "";
	private List<String> componentList = new ArrayList<String>();

	/**
	 * Equal when the modifier names are equal (case-sensitive); the component lists are ignored, so
	 * a token can be looked up in the modifier list by name alone.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof LanguageModifier && ((LanguageModifier) obj).getModifierName().equals(getModifierName());
	}

	@Override
	public int hashCode() {
		return modifierName.hashCode();
	}

	public String getModifierName() {
		return modifierName;
	}

	public void setModifierName(String modifierName) {
		this.modifierName = modifierName;
	}

	public List<String> getComponentList() {
		return componentList;
	}
}

/*
 * Wraps an attribute name whose equality ignores case, so "Key" and "KEY" match in lists and hash
 * sets. hashCode folds each char through upper and then lower case, so names that are equal
 * ignoring case hash alike; a null name hashes to 0.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

import java.io.Serializable;

public class SystemAnnotationAttribute implements Serializable
{
	private String attributeName ;
	
	public SystemAnnotationAttribute()
	{
		this.attributeName = "" ;
	}
	
	public SystemAnnotationAttribute(String attributeName)
	{
		this.attributeName = attributeName ;
	}
	
	@Override
	public boolean equals(Object o)
	{
		return (o instanceof SystemAnnotationAttribute
				&& ((SystemAnnotationAttribute)o).getAttributeName().equalsIgnoreCase(getAttributeName())) ;
	}

	@Override
	public int hashCode()
	{
		String name = getAttributeName();
		int h = 0;
		if (name != null)
		{
			for (int i = 0; i < name.length(); i++)
			{
				h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
			}
		}
		return h;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}
}

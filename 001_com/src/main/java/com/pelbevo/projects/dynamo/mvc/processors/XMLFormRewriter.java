/*
 * Parses a tag-based description of form fields into a ComponentTag tree whose root is a "form"
 * tag with an id taken from the HTMLForm's form name. setHtmlForm must be called before
 * executeStatementBlock or parseXMLForm, because htmlForm is read right away.
 * reconstructHTMLTagComponent does a recursive descent over the inherited scanner state. Each
 * <element> block becomes a ComponentTag, a <name> child sets its component name, and any other
 * child tag becomes a TagAttribute. Nested <element> blocks become embedded components.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.HTMLForm;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;

import java.util.ArrayList;
import java.util.List;

public class XMLFormRewriter extends LexicalScanner {
	private HTMLForm htmlForm;
	private ComponentTag formTagElement;
	
	public XMLFormRewriter() {
		super();
	}
	
	@Override
	public void executeStatementBlock() {
		parseXMLForm();
	}

	public void expected(String message) {
		expected(message, "");
	}

	public void match(String tokStr) {
		match(tokStr, "");
	}

	public void match(char cc) {
		match(cc, "");
	}
	
	public void parseXMLForm() {
		// Each call builds a new root, which discards the previous result.
		formTagElement = new ComponentTag();
		formTagElement.setComponentName("form");
		TagAttribute idAttribute = new TagAttribute();
		idAttribute.setAttributeName("id");
		idAttribute.setAttributeValue(htmlForm.getFormName());
		formTagElement.getAttributeList().add(idAttribute);
		// Loads the first character and skips leading spaces so the scan starts at the first '<'.
		read();
		skipSpace();
		formTagElement.getEmbeddedComponentList().addAll(reconstructHTMLTagComponent());
	}
	
	public List<ComponentTag> reconstructHTMLTagComponent() {
		List<ComponentTag> elementList = new ArrayList<ComponentTag>();
		ComponentTag element = new ComponentTag();
		
		//Reconstruct the tag into a ComponentTag object. 
		match('<');
		read();
		getName();
		// A leading <element> starts a run of sibling elements that is read until the string ends;
		// any other tag name is a property of the element being built.
		if (getToken().equals("element")) {
			while(getIndex() <= getExpressionString().length() - 1) {
				match('>');
				read();
				skipSpace();
				List<ComponentTag> innerTagElementList = reconstructHTMLTagComponent();
				// When the element has nothing of its own (per isEmpty) and the inner call
				// returned one tag, that tag is used directly instead of being wrapped in an empty
				// parent.
				if (element.isEmpty() && innerTagElementList.size() == 1) {
					element = innerTagElementList.get(0);
				} else {
					element.getEmbeddedComponentList().addAll(innerTagElementList);
				}
				if (!elementList.contains(element)) {
					elementList.add(element);
				}
				if (getIndex() <= getExpressionString().length() - 1) {
					match('<');
					read();
					getName();
					if (getToken().equals("element")) {
						element = new ComponentTag();
					}
				}
			}
		} else {
			boolean isELEndTag = false;
			while(!isELEndTag && getIndex() <= getExpressionString().length() - 1) {
				// Each pass reads one property tag: the token already holds its name and look is
				// the '>' after it.
				while (getLook() != '/' && getIndex() <= getExpressionString().length() - 1) {
					TagAttribute attribute = new TagAttribute();
					//Reconstruct the tag properties into a TagAttribute object. E.g. <name>comp</name>
					attribute.setAttributeName(getToken());
					String textValue = "";
					read();
					skipSpace();//Eliminate spaces in property definition 
					while (getLook() != '<') {
						// A backslash escapes the next character when that is \, < or >. In that
						// case read steps onto it so it lands in the text instead of ending the
						// value. Before any other character the backslash itself is kept.
						if (getLook() == '\\') {
							if (getExpressionString().charAt(index) == '\\' || getExpressionString().charAt(index) == '<' || 
									getExpressionString().charAt(index) == '>') {
								read();
							}
							textValue += String.valueOf(getLook());
						} else {
							textValue += String.valueOf(getLook());
						}
						read();
					}
					// After this read, look is the '/' of the closing tag, which ends the property
					// loop.
					read();//Move past the < character
					//The name property sets the component name of the element.
					if (attribute.getAttributeName().equals("name")) {
						element.setComponentName(textValue);
					} else {//Any other property is added to the attribute list.
						attribute.setAttributeValue(textValue);
						element.getAttributeList().add(attribute);
					}
					if (isAlpha(getLook())) {
						getName();
					}
				}
				read();
				getName();
				match('>');
				read();
				skipSpace();
				match('<');
				read();
				if (isAlpha(getLook())) {
					getName();
					// Nested <element> blocks inside this element are parsed recursively and
					// merged the same way as at the top level.
					while (getLook() != '/' && getToken().equals("element")) {
						match('>');
						read();
						skipSpace();
						List<ComponentTag> innerTagElementList = reconstructHTMLTagComponent();
						if (element.isEmpty() && innerTagElementList.size() == 1) {
							element = innerTagElementList.get(0);
						} else {
							element.getEmbeddedComponentList().addAll(innerTagElementList);
						}
						if (getLook() == '<') {
							read();
							if (isAlpha(getLook())) {
								getName();
							}
						}
					}
				}
				if (getLook() == '/') {
					if (!elementList.contains(element)) {
						elementList.add(element);
					}
					read();
					getName();
					// Only </element> ends this level; a closing property tag lets the outer loop
					// keep reading properties.
					isELEndTag = getToken().equals("element");
					match('>');
					read();
					skipSpace();
				}
			}
		}
		return elementList;
	}

	public HTMLForm getHtmlForm() {
		return htmlForm;
	}

	public void setHtmlForm(HTMLForm htmlForm) {
		this.htmlForm = htmlForm;
	}

	public ComponentTag getFormTagElement() {
		return formTagElement;
	}

	public void setFormTagElement(ComponentTag formTagElement) {
		this.formTagElement = formTagElement;
	}
}

package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;

/**
 * Scans one tag, starting just after "<duna:", into a ComponentTag; an empty exceptionMessage
 * means no error was found.
 */
public class DynamoTagParser extends LexicalScanner {
	private ComponentTag componentTag = new ComponentTag();
	private String exceptionMessage = "";
	private int lastIndex;
	
	@Override
	public void executeStatementBlock(){
		componentTag = constructTagObject(true);
	}
	
	
	public void expected(String message){
		expected(message, "");
	}
	
	public void match(String tokStr)
	{
		match(tokStr, "");
	}
	
	public void match(char cc)
	{
		match(cc, "");
	}
	
	
	/*
		Parses a tag's name, its attributes and its content (text or child tags)
		into a ComponentTag, recording the index of the closing '>' in lastIndex.
	 */
	private ComponentTag constructTagObject(boolean isDunaTag){
		ComponentTag compTag = new ComponentTag();
		// For a plain child tag the caller has already read the name, so the current token is used
		// as it is.
		if (isDunaTag) {
			getName();
		}
		compTag.setComponentName(getToken());
		compTag.setDynamoTag(isDunaTag);
		skipSpace();
		// Each attribute must be name="value" with double quotes.
		while (isAlpha(getLook())) {
			TagAttribute attribute = new TagAttribute();
			getName();
			attribute.setAttributeName(getToken());
			skipSpace();
			match('=');
			read();
			skipSpace();
			match('"');
			read();
			attribute.setAttributeValue(getAttributeContent());
			compTag.getAttributeList().add(attribute);
			skipSpace();
		}

		if (getLook() == '/') {		// empty tag
			read();
			skipSpace();
			match('>');
			lastIndex = getIndex();
			read();
			skipSpace();
		} else {
			// With neither '/' nor '>', the tag does not terminate properly and the error is recorded.
			if (isGreater(getLook())) {
				read();
				skipSpace();
				if (getLook() == '<') {	// child tags
					String textContent = processEndTagOrChildTag(compTag);
					compTag.setTextContent(textContent);
				} else {	// there is text content within the tag
					String textContent = getTagContent(compTag);
					compTag.setTextContent(textContent);
					processEndTagOrChildTag(compTag);
				}
			} else {
				exceptionMessage = "Error: tag '<duna:" + compTag.getComponentName() + ">' does not terminate properly!";
			}
		}
		return compTag;
	}


	/**
	 * Entered with look on '<'. Only the last text run between child tags is returned.
	 */
	private String processEndTagOrChildTag(ComponentTag compTag) {
		String textContent = "";
			skipSpace();
			read();
			if (getLook() == '/') {
				processEndTagForCompoundExpression(compTag.getComponentName());
			}else if (isAlpha(getLook())) {
				// The loop ends at the '/' of this tag's end tag, or at the end of the text;
				// anything else there sets the error message.
				while (isAlpha(getLook()) && getIndex() <= getExpressionString().length()) {
					getName();
					if (getToken().equals("duna")) {
						skipSpace();
						match(':');
						read();
						skipSpace();
						compTag.getEmbeddedComponentList().add(constructTagObject(true));
						if (getLook() != '<') {	// plain text up to the next tag is kept as a nameless child
							ComponentTag textTag = new ComponentTag();
							while (getLook() != '<' && getIndex() <= getExpressionString().length() - 1) {
								textTag.setTextContent(textTag.getTextContent() + getLook());
								read();
							}
							compTag.getEmbeddedComponentList().add(textTag);
						}
						match('<');
						read();
						skipSpace();
					} else {
						skipSpace();
						compTag.getEmbeddedComponentList().add(constructTagObject(false));
						if (getLook() == '<') {
							read();
							skipSpace();
						} else {	// there is text content within the tag
							textContent = getTagContent(compTag);
							read();
							skipSpace();
						}
					}
				}
				if (getLook() == '/') {
					processEndTagForCompoundExpression(compTag.getComponentName());
				} else {
					exceptionMessage = "Error: tag '<duna:" + compTag.getComponentName() + ">' does not terminate properly!";
				}
			}
		return textContent;
	}


	/**
	 * Accepts either </duna:name> or </name>. Nested tags also set lastIndex, but the outer end
	 * tag is read last, so its index is the one kept.
	 */
	private void processEndTagForCompoundExpression(String compTagName) {
		read();
		skipSpace();
		getName();
		if (getToken().equals("duna")) {
			match(':');
			read();
			skipSpace();
			getName();
			match(compTagName);
			skipSpace();
			match('>');
			lastIndex = getIndex();
			read();
			skipSpace();
		} else {
			match(compTagName);
			skipSpace();
			match('>');
			lastIndex = getIndex();
			read();
			skipSpace();
		}
	}


	/**
	 * A character after '/' is taken as it is, so in x/"y the quote does not end the value.
	 */
	private String getAttributeContent() {
		String content = "";
		while (getLook() != '"') {
			if (getLook() == '/') {
				content = content + String.valueOf(getLook());
				read();
				content = content + String.valueOf(getLook());
				read();
			} else {
				content = content + String.valueOf(getLook());
				read();
			}
		}
		read();
		return content;
	}


	/**
	 * Collects text up to this tag's own end tag or a child duna: tag; any other '<' is kept in
	 * the text.
	 */
	private String getTagContent(ComponentTag compTag) {
		String content = "";
		while (getLook() != '<') {
			content = content + String.valueOf(getLook());
			read();
			if (getLook() == '<') {
				int offsetIndex = getIndex();
				String offsetToken = getToken();
				char offsetLook = getLook();
				read();
				if (getLook() == '/') {
					read();
					skipSpace();
					if (isAlpha(getLook())) {
						getName();
						if (getToken().equals("duna")) {
							match(':');
							read();
							skipSpace();
							getName();
							if (getToken().equals(compTag.getComponentName())) {
								// Roll back to the '<' so the caller reads the end tag itself.
								setIndex(offsetIndex);
								setToken(offsetToken);
								setLook(offsetLook);
							} else {
								content = content + String.valueOf('<');
								content = content + String.valueOf('/');
								content = content + "duna";
								content = content + String.valueOf(':');
								content = content + getToken();
							}
						} else {
							if (getToken().equals(compTag.getComponentName())) {
								setIndex(offsetIndex);
								setToken(offsetToken);
								setLook(offsetLook);
							} else {
								content = content + String.valueOf('<');
								content = content + String.valueOf('/');
								content = content + getToken();
							}
						}
					} else {
						content = content + String.valueOf('<');
						content = content + String.valueOf('/');
					}
				} else if (getExpressionString().startsWith("duna:", getIndex() - 1)) {
					// A child tag follows the text: roll back to its '<' for the caller.
					setIndex(offsetIndex);
					setToken(offsetToken);
					setLook(offsetLook);
				} else {
					content = content + String.valueOf('<');
				}
			}
		}
		return content;
	}


	public ComponentTag getComponentTag() {
		return componentTag;
	}


	public void setComponentTag(ComponentTag componentTag) {
		this.componentTag = componentTag;
	}


	public String getExceptionMessage() {
		return exceptionMessage;
	}


	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}


	public int getLastIndex() {
		return lastIndex;
	}


	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}
}

package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelrebex.projects.util.exception.TagFormatException;

/**
 * The Duna tag handler extracts the Duna tags of a script into a tree like model of the elements in the page.
 */
public interface DynamoTagHandler {
	void extractDynamoTags(String dunaScript, boolean isCloseEnforced) throws TagFormatException;
	String reconstructHtmlPage() throws Exception;
}

/*
 * Finds duna tags in a script, parses each into a ComponentTag with its character span, and
 * rebuilds the page by replacing each span with the tag's HTML. extractDynamoTags first strips
 * comments with DunaScriptCommentParser, then hands a fresh DynamoTagParser the text after each
 * "<duna:" prefix, storing the tag and span in the shared tagVectorList. On a first run it also
 * appends a hidden form holding request URLs. reconstructHtmlPage reads dynamoScript and
 * tagVectorList, so it needs extraction to have run first.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelrebex.projects.util.exception.InvalidTagAttributeException;
import com.pelrebex.projects.util.exception.TagFormatException;
import com.pelrebex.projects.util.exception.UnknownTagException;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTagVector;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamoTagHandlerImpl implements DynamoTagHandler {
	/**
	 * Comment-stripped script; every stored span indexes into this text, not into the raw input.
	 */
	private String dynamoScript = "";
	private List<ComponentTagVector> tagVectorList = new ArrayList<>();
	
	@Override
	public void extractDynamoTags(String dunaScript, boolean secondRun) throws TagFormatException {
		// Blank input leaves all state unchanged; the length check also keeps charAt(0) below in
		// range.
		if (dunaScript.trim().length() > 0) {
			LexicalScanner commentParser = new DunaScriptCommentParser();
			commentParser.setExpressionString(dunaScript);
			commentParser.setIndex(0);
			commentParser.setLook(dunaScript.charAt(commentParser.getIndex()));
			commentParser.executeStatementBlock();
			dynamoScript = ((DunaScriptCommentParser)commentParser).getDunaScript();
			int startIndex = dynamoScript.indexOf("<duna:"); 
			LexicalScanner tagParser = new DynamoTagParser();
			while ((startIndex > -1) && (startIndex <= (dynamoScript.length() - 1))) {
				ComponentTagVector tagVector = new ComponentTagVector();
				tagVector.setStartIndex(startIndex);
				tagParser = new DynamoTagParser();
				tagParser.setExpressionString(dynamoScript);
				// The parser starts on the character after the prefix: look holds that character
				// and the index moves one past it. For "<duna:form" at index 10, the index becomes
				// 16, look is 'f', then the index is 17.
				tagParser.setIndex(startIndex + "<duna:".length());
				tagParser.setLook(dynamoScript.charAt(tagParser.getIndex()));
				tagParser.setIndex(tagParser.getIndex() + 1);
				tagParser.executeStatementBlock();
				// An unterminated tag aborts the whole extraction, but vectors added for earlier
				// tags stay in the list.
				if (((DynamoTagParser) tagParser).getExceptionMessage().trim().length() > 0) {
					throw new TagFormatException(((DynamoTagParser) tagParser).getExceptionMessage());
				} else {
					// lastIndex stays 0 unless a closing '>' was matched, so a tag without one is
					// not stored.
					if (((DynamoTagParser) tagParser).getLastIndex() > 0) {
						tagVector.setComponentTag(((DynamoTagParser) tagParser).getComponentTag());
						tagVector.setEndIndex(((DynamoTagParser) tagParser).getLastIndex());
						getTagVectorList().add(tagVector);
					}
				}
				// Searches from one before the parser's index, the position of its current look
				// character, so a tag starting exactly where parsing stopped is not skipped.
				startIndex = dynamoScript.indexOf("<duna:", tagParser.getIndex() - 1);
			}
			if (!secondRun) {
				// tagParser is the last parser created. If no "<duna:" was found, it is the unused
				// initial instance with lastIndex 0, and no form is added.
				if (((DynamoTagParser) tagParser).getLastIndex() > 0) {
					ComponentTagVector hiddenFormVector = appendDefaultHiddenFieldForm();
					if (!(getTagVectorList().contains(hiddenFormVector))) {
						// A zero-length span at the parser's position makes reconstruction insert
						// the form without removing any text.
						hiddenFormVector.setStartIndex(((DynamoTagParser) tagParser).getIndex());
						hiddenFormVector.setEndIndex(((DynamoTagParser) tagParser).getIndex());
						getTagVectorList().add(hiddenFormVector);
					}
				}
			}
		}
	}
	
	
	/**
	 * Builds a "form" tag with one "inputHidden" child whose "value" attribute is the URL of the
	 * requested resource and whose "page" attribute is the URL of the view page.
	 */
	public ComponentTagVector appendDefaultHiddenFieldForm() {
		DynamoContext context = DynamoContext.getCurrentInstance();
		DynamoUtil.getInstance();
		ComponentTagVector vector = new ComponentTagVector();

		// hidden form carrying the servlet resource and view page of the current request
		ComponentTag component = new ComponentTag(); 
		component.setComponentName("form");
		component.setDynamoTag(true);
		TagAttribute attribute = new TagAttribute();
		attribute.setAttributeName("id");
		attribute.setAttributeValue("hiddenthingsform");
		component.getAttributeList().add(attribute);
		ComponentTag childComponent = new ComponentTag(); 
		childComponent.setComponentName("inputHidden");
		attribute = new TagAttribute();
		attribute.setAttributeName("id");
		attribute.setAttributeValue("dunaServletHidden");
		childComponent.getAttributeList().add(attribute);
		attribute = new TagAttribute();
		attribute.setAttributeName("type");
		attribute.setAttributeValue("hidden");
		childComponent.getAttributeList().add(attribute);
		
		TagAttribute serverResourceAttribute = new TagAttribute();
		TagAttribute viewPageAttribute = new TagAttribute();
		serverResourceAttribute.setAttributeName("value");
		viewPageAttribute.setAttributeName("page");
		String[] uriPart = context.getRequestContext().getRequestURI().split(String.valueOf('/'));
		// The view page is the last path segment; for "/app/views/home.duna" it is "home.duna".
		String viewPage = uriPart[uriPart.length - 1];
		int portNumber = context.getRequestContext().getServerPort();
		String requestedResource = context.getRequestContext().getRequestURI();
		// Keeps the URI from the first occurrence of the context root onward. With a root of
		// "app", "/app/x/page" becomes "app/x/page".
		requestedResource = requestedResource.substring(requestedResource.indexOf(context.getContextRoot()));
		// If the parameter is neither value, both URL attributes are added with no value set.
		if (DynamoUtil.getSystemAccessParameter().equals("ip-address")) {
			String machineIPAddress = "";
			try {
				machineIPAddress = InetAddress.getLocalHost().getHostAddress();
			} catch (UnknownHostException ex) {
				ex.printStackTrace();
			}
			serverResourceAttribute.setAttributeValue("http://" + machineIPAddress + ':' + portNumber + '/' + requestedResource);
			viewPageAttribute.setAttributeValue("http://" + machineIPAddress + ':' + portNumber + '/' + context.getContextRoot() + '/' + viewPage);
		} else if (DynamoUtil.getSystemAccessParameter().equals("hostname")) {
			// Hostname mode takes the server name from the request, not the local machine's
			// address.
			String machineName = context.getRequestContext().getServerName();
			serverResourceAttribute.setAttributeValue("http://" + machineName + ':' + portNumber + '/' + requestedResource);
			viewPageAttribute.setAttributeValue("http://" + machineName + ':' + portNumber + '/' + context.getContextRoot() + '/' + viewPage);
		}
		childComponent.getAttributeList().add(serverResourceAttribute);
		childComponent.getAttributeList().add(viewPageAttribute);
		
		component.getEmbeddedComponentList().add(childComponent);

		vector.setComponentTag(component);

		return vector;
	}
	

	@Override
	public String reconstructHtmlPage() throws Exception {
		String htmlScript = getDynamoScript();
		try {
			// Spans refer to the original script; offset tracks how far earlier replacements shifted them.
			int offset = 0;
			for (ComponentTagVector tagVector : getTagVectorList()) {
				String tagHtml = tagVector.getComponentTag().toHTMLString();
				int start = tagVector.getStartIndex() + offset;
				int end = tagVector.getEndIndex() + offset;
				htmlScript = htmlScript.substring(0, start) + tagHtml + htmlScript.substring(end);
				// Example: replacing span 10–20 with 25 characters of HTML adds 15, so the next
				// span at 30–40 is cut at 45–55. This relies on the spans being in ascending
				// order, which extraction produces because each search moves forward.
				offset += tagHtml.length() - (tagVector.getEndIndex() - tagVector.getStartIndex());
			}
		} catch (InvalidTagAttributeException ex) {
			throw ex;
		} catch (UnknownTagException ex) {
			throw ex;
		}
		return htmlScript;
	}
	
	public List<ComponentTagVector> getTagVectorList() {
		return tagVectorList;
	}

	public void setTagVectorList(List<ComponentTagVector> tagVectorList) {
		this.tagVectorList = tagVectorList;
	}

	public String getDynamoScript() {
		return dynamoScript;
	}

	public void setDynamoScript(String dynamoScript) {
		this.dynamoScript = dynamoScript;
	}
}

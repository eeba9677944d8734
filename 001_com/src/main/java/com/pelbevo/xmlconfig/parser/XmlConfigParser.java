/*
 * Parses one XML string with the JDK DOM parser into four parts, which callers read back through
 * the getters: TNS database entries, labelled resource folders, the system access parameter and
 * SQL datatype mappings. parseXMLContent fills them in that order and uses getChildText for each
 * field text of an entry. The lists are never cleared, so every call appends to what earlier calls
 * gathered.
 */
package com.pelbevo.xmlconfig.parser;

import com.pelbevo.projects.dynamo.html.dataobjects.TreeItem;
import com.pelbevo.projects.ulticoreparser.constants.Constants;
import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;
import com.pelbevo.xmlconfig.dataobjects.DatabaseConnectionConfig;
import com.pelbevo.xmlconfig.dataobjects.PlatformDatatype;
import com.pelbevo.xmlconfig.dataobjects.SQLDataTypeMapping;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the Dynamo config XML (dynamo.xml) and the TNS config XML. Each part is optional: what the
 * content lacks stays empty, and content that does not parse leaves every part empty.
 */
public class XmlConfigParser {
	private List<DatabaseConnectionConfig> tnsConfigList = new ArrayList<DatabaseConnectionConfig>();
	private List<TreeItem> resourceItemList = new ArrayList<TreeItem>();
	/**
	 * Stays "" until a parsed document contains the tag; a later call whose content lacks the tag
	 * keeps the earlier value.
	 */
	private String systemAccessParameter = "";
	private List<SQLDataTypeMapping> typeMappingList = new ArrayList<SQLDataTypeMapping>();

	public void parseXMLContent(String xmlContent){
		try{
			// Malformed text makes parse throw here, before any part is changed.
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xmlContent)));

			// database-instance: one TNS entry each
			NodeList nodeList = document.getElementsByTagName(Constants.TNS_DB_INSTANCE_NAME);
			for(int i = 0; i < nodeList.getLength(); i++){
				Element element = (Element) nodeList.item(i);
				DatabaseTNSConfig tnsConfig = new DatabaseTNSConfig();
				tnsConfig.setInstanceName(getChildText(element, Constants.TNS_NAME_FIELD));
				tnsConfig.setBusinessDivision(getChildText(element, Constants.TNS_DIVISION_FIELD));
				tnsConfig.setDriverName(getChildText(element, Constants.TNS_DRIVER_NAME_FIELD));
				tnsConfig.setDatabaseUrl(getChildText(element, Constants.TNS_DATABASE_URL_FIELD));
				tnsConfig.setSchemaName(getChildText(element, Constants.TNS_SCHEMA_NAME_FIELD));
				tnsConfig.setPassword(getChildText(element, Constants.TNS_PASSWORD_FIELD));
				// This tag name comes from the TNS util Constants class, not from the parser
				// Constants imported above.
				tnsConfig.setDbmsName(getChildText(element, com.pelbevo.tns.util.Constants.TNS_DBMS_NAME_FIELD));
				tnsConfigList.add(tnsConfig);
			}

			// resource: a labelled folder whose files are system resources
			nodeList = document.getElementsByTagName(Constants.RESOURCE_TAG_NAME);
			for(int i = 0; i < nodeList.getLength(); i++){
				Element element = (Element) nodeList.item(i);
				TreeItem resourceItem = new TreeItem();
				resourceItem.setLabel(getChildText(element, Constants.RESOURCE_NAME_TAG_NAME));
				resourceItem.setValue(getChildText(element, Constants.RESOURCE_URL_TAG_NAME));
				resourceItemList.add(resourceItem);
			}

			nodeList = document.getElementsByTagName(Constants.SYSTEM_ACCESS_PARAMETER);
			if(nodeList.getLength() > 0){
				// Only the first such element is read, and getTextContent joins the text of any
				// elements nested inside it.
				systemAccessParameter = nodeList.item(0).getTextContent().trim();
			}

			// datatype name="..." holding one mapping platform="..." per platform
			nodeList = document.getElementsByTagName(Constants.DATATYPE_MAPPING_TAG);
			for(int i = 0; i < nodeList.getLength(); i++){
				Element element = (Element) nodeList.item(i);
				SQLDataTypeMapping typeMapping = new SQLDataTypeMapping();
				// getAttribute gives "" when the attribute is absent, so a datatype without a name
				// is still added.
				typeMapping.setDataTypeName(element.getAttribute(Constants.DATATYPE_NAME_ATTRIBUTE));
				// getElementsByTagName searches every descendant, so a platform mapping nested
				// deeper inside this datatype is also collected.
				NodeList mappingList = element.getElementsByTagName(Constants.PLATFORM_TYPE_MAPPING_TAG);
				for(int j = 0; j < mappingList.getLength(); j++){
					Element mappingElement = (Element) mappingList.item(j);
					PlatformDatatype platformDatatype = new PlatformDatatype();
					platformDatatype.setPlatformName(mappingElement.getAttribute(Constants.PLATFORM_NAME_ATTRIBUTE));
					platformDatatype.setDatatypeName(mappingElement.getTextContent().trim());
					typeMapping.getPatformTypeList().add(platformDatatype);
				}
				typeMappingList.add(typeMapping);
			}
		}catch(Exception ex){
			// The failure is only printed and not rethrown, so the caller gets no signal, and
			// entries added before the failure stay in the lists.
			ex.printStackTrace();
		}
	}

	/**
	 * The trimmed text of the first descendant with this tag name, or "" when there is none.
	 */
	private String getChildText(Element element, String tagName){
		NodeList nodeList = element.getElementsByTagName(tagName);
		// Trimming gives "ORDERS" for <name> ORDERS </name> and tagName "name", and a nested match
		// counts as well.
		return nodeList.getLength() > 0 ? nodeList.item(0).getTextContent().trim() : "";
	}

	public List<DatabaseConnectionConfig> getTnsConfigList() {
		return tnsConfigList;
	}

	public List<TreeItem> getResourceItemList() {
		return resourceItemList;
	}

	public String getSystemAccessParameter() {
		return systemAccessParameter;
	}

	public List<SQLDataTypeMapping> getTypeMappingList() {
		return typeMappingList;
	}

}

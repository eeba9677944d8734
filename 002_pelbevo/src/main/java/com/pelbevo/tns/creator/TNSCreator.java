package com.pelbevo.tns.creator;

import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;
import com.pelbevo.tns.util.Constants;

import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Builds the database-tns-names XML from connection settings. The DOM is held in a field so the
 * tree builder can reach it.
 */
public class TNSCreator {
    private Document dom;

    public TNSCreator() {
        
    }
    
    /**
     * Method to generate TNS XML from a list of {@link DatabaseTNSConfig} objects.
     * 
     * @param tnsConfigList the database configurations to write
     * @return the XML string, or an empty string on failure
     */
    public String generateTnsXML(List<DatabaseTNSConfig> tnsConfigList)
    { 
        // Stays empty when the parser cannot be configured or building or serialising throws, so
        // callers get "" rather than an exception.
        String xmlString = "";
        try {
            //get a factory
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        
            try 
            {
                //using factory get an instance of document builder
                DocumentBuilder db = dbf.newDocumentBuilder();
        
                //create an instance of DOM
                dom = db.newDocument();
        
                // The fresh document must be created before this call, on every call. A DOM
                // document accepts only one root element, so appending a second database-tns-names
                // root to an earlier document would fail.
                xmlString = createDatabaseTnsDOMTree(tnsConfigList);
    
        }catch(ParserConfigurationException pce) {
            //dump it
            System.out.println("Error while trying to instantiate DocumentBuilder " + pce);
        }
    } catch(Exception ex){
        ex.printStackTrace();
    }
        return xmlString;
    }

    /**
     * To create a Document to print:
     * -- Create the Document
     * -- Create the root element
     * -- Create any children and attach them
     * -- Repeat as needed
     */

    /*
     * Method to create the document containing xml for database tns config.
     */
    private String createDatabaseTnsDOMTree(List<DatabaseTNSConfig> tnsConfigList) throws Exception
    {
        XmlMarshaller marshaller = new XmlMarshaller();
        Element databaseInstanceElement ;
        
        //create the root XML element
        Element databaseTnsListElement = dom.createElement("database-tns-names");

        // One database-instance element per config, in list order. Its children always come as
        // tns-name, business-division, driver-name, database-url, schema-name, password, dbms-name. An empty
        // list yields a root with no children.
        for(DatabaseTNSConfig tnsConfig : tnsConfigList){
            
            databaseInstanceElement = dom.createElement("database-instance");
            
            Element instanceNameElement = dom.createElement("tns-name");
            Text instanceNameText = dom.createTextNode(tnsConfig.getInstanceName());
            instanceNameElement.appendChild(instanceNameText);
            databaseInstanceElement.appendChild(instanceNameElement);
            
            Element businessDivisionElement = dom.createElement("business-division");
            Text businessDivisionElementText = dom.createTextNode(tnsConfig.getBusinessDivision());
            businessDivisionElement.appendChild(businessDivisionElementText);
            databaseInstanceElement.appendChild(businessDivisionElement);
            
            Element driverNameElement = dom.createElement("driver-name");
            Text driverNameText = dom.createTextNode(tnsConfig.getDriverName());
            driverNameElement.appendChild(driverNameText);
            databaseInstanceElement.appendChild(driverNameElement);
            
            Element databaseUrlElement = dom.createElement("database-url");
            Text databaseUrlText = dom.createTextNode(tnsConfig.getDatabaseUrl());
            databaseUrlElement.appendChild(databaseUrlText);
            databaseInstanceElement.appendChild(databaseUrlElement);
            
            Element schemaNameElement = dom.createElement("schema-name");
            Text shcema_text = dom.createTextNode(tnsConfig.getSchemaName());
            schemaNameElement.appendChild(shcema_text);
            databaseInstanceElement.appendChild(schemaNameElement);

            Element passwordElement = dom.createElement("password"); 
            Text passwordText = dom.createTextNode(tnsConfig.getPassword());
            passwordElement.appendChild(passwordText);
            databaseInstanceElement.appendChild(passwordElement);
            
            Element dbmsNameElement = dom.createElement(Constants.TNS_DBMS_NAME_FIELD);
            Text dbmsNameText = dom.createTextNode(tnsConfig.getDbmsName());
            dbmsNameElement.appendChild(dbmsNameText);
            databaseInstanceElement.appendChild(dbmsNameElement);
            
            databaseTnsListElement.appendChild(databaseInstanceElement);
        }
        // The root is attached only after all its children are built, and then the whole document
        // is serialised to text.
        dom.appendChild(databaseTnsListElement);
        return marshaller.getXMLString(dom);
    }
}

package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoTagLibrary;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  Renders a tree menu component as nested HTML lists.
 */
public class HtmlTreeMenu extends HtmlComponent implements Serializable{
    
    private String treeItemModelName = "";
    private ComponentTag component;
    
    
    public HtmlTreeMenu(){
        component  = new ComponentTag();
    }
    
    @Override
    public void loadDefaultScriptsAndStyles(){
        
    }

    /**
     * Constructs the HTML tree menu based on information found in the current data scope.
     * 
     * @return String representing HTML tree menu.
     */
    @Override
    public String constructComponent() throws Exception {
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(component.getComponentName());
        
        String treeMenuStr = constructStartTag(component, systemComponent);
        String idString = "";
        
        
        String attribListStr = "";
        // The id is both kept for the script call and written among the attributes, so the ul
        // carries the same id the script is given.
        for(TagAttribute attrib: this.component.getAttributeList()){
            if(attrib.getAttributeName().equals("id") == false){
                attribListStr = attribListStr + attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\"" + " ";
            }else{
                idString = attrib.getAttributeValue();
                attribListStr = attribListStr + attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\"" + " ";
            }
        }        
        // The start tag comes back open and is closed here without the component's attributes,
        // which go on the ul instead.
        treeMenuStr = treeMenuStr.trim() + '>';
        attribListStr = attribListStr.trim();
        
        
	//This part obtains the data-model used by the tree menu.The model can either be a list of TreeItem objects with 3 properties viz: (i) label, (ii) value, and (iii) children
        //or, a list of nordevexInstances which implement the getLabel(), getValue(), getChildren() methods. 
        DataModelExtractor treeModelExtractor = new DataModelExtractor();
        ComponentTag treeItemTag = this.component.findEmbeddedComponent("treeItems");
        Object treeModel = null;
        // Without an embedded treeItems tag no list is written, but the script call below is still
        // emitted.
        if(treeItemTag != null){
            treeModelExtractor.setComponent(treeItemTag);
            treeModel = treeModelExtractor.getTableDataModel();
            // A null model also fails this check and throws.
            if(!(treeModel instanceof List)){
                throw new Exception("Error: Dropdown box model object must be of type List<T> where T is some class type");
            }

            List entityList = (List)treeModel;
            treeMenuStr+= "\n<ul " + attribListStr + '>' + "\n";            
            // Elements of any other type are skipped and produce no output.
            for(Object obj : entityList){    
                if(obj instanceof TreeItem){
                    treeMenuStr+= constructInnerComponents((TreeItem)obj, treeItemTag.getAttributeList(), idString);
                }else if(obj instanceof NordevexInstance){
                    treeMenuStr+= constructInnerComponents((NordevexInstance)obj, idString);
                }
            }
            treeMenuStr+= "</ul>\n";
        }
        // Emitted after the list markup, so the element with this id comes before the script in
        // the page.
        treeMenuStr+= "<script type=\"text/javascript\">make_tree_menu('" + idString + "');</script>\n";
        treeMenuStr+= constructEndTag(component, systemComponent);
        return  treeMenuStr;
    }
    
    
    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(component.getComponentName());
        
        String treeMenuStr = constructStartTag(component, systemComponent);
        String idString = "";
        
        
        String attribListStr = "";
        for(TagAttribute attrib: this.component.getAttributeList()){
            if(attrib.getAttributeName().equals("id") == false){
                attribListStr = attribListStr + attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\"" + " ";
            }else{
                idString = attrib.getAttributeValue();
                attribListStr = attribListStr + attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\"" + " ";
            }
        }        
        treeMenuStr = treeMenuStr.trim() + '>';
        attribListStr = attribListStr.trim();
        
        
	//This part obtains the data-model used by the tree menu.The model can either be a list of TreeItem objects with 3 properties viz: (i) label, (ii) value, and (iii) children
        //or, a list of nordevexInstances which implement the getLabel(), getValue(), getChildren() methods. 
        DataModelExtractor treeModelExtractor = new DataModelExtractor();
        ComponentTag treeItemTag = this.component.findEmbeddedComponent("treeItems");
        Object treeModel = null;
        if(treeItemTag != null){
            treeModelExtractor.setComponent(treeItemTag);
            treeModel = treeModelExtractor.getDataModel(instance);
            if(!(treeModel instanceof List)){
                throw new Exception("Error: Dropdown box model object must be of type List<T> where T is some class type");
            }

            List entityList = (List)treeModel;
            treeMenuStr+= "\n<ul " + attribListStr + '>' + "\n";            
            for(Object obj : entityList){    
                if(obj instanceof TreeItem){
                    treeMenuStr+= constructInnerComponents((TreeItem)obj, treeItemTag.getAttributeList(), idString);
                }else if(obj instanceof NordevexInstance){
                    treeMenuStr+= constructInnerComponents((NordevexInstance)obj, idString);
                }
            }
            treeMenuStr+= "</ul>\n";
        }
        treeMenuStr+= "<script type=\"text/javascript\">make_tree_menu('" + idString + "');</script>\n";
        treeMenuStr+= constructEndTag(component, systemComponent);
        return  treeMenuStr;
    }
    
    
    
    
    /**
     * Builds the HTML list item for a TreeItem and, recursively, its children.
     * 
     * @param entity the tree item to render
     * @param attribList attributes of the treeItems tag applied to each link
     * @param idString id of the enclosing tree menu
     * @return HTML list item
     * @throws Exception 
     */
    public String constructInnerComponents(TreeItem entity, List<TagAttribute> attribList, String idString) throws Exception{
        String htmlStr = "<li>";
        
        
            // Links from TreeItem models never navigate: href stays "#" and a click submits a form
            // built from the link and its value.
            htmlStr+= "<a href=\"#\" value=\"" + escapeHtml(String.valueOf(entity.getValue())) + "\"" + " " + "onclick" + "=\"" + "buildAndSubmitForm(this);" + "\"" + " ";
            for(TagAttribute attrib: attribList){
                // These three are already written above, so copying them from the tag would put a
                // second href, onclick or value on the link.
                if(attrib.getAttributeName().equals("href") || attrib.getAttributeName().equals("onclick") || attrib.getAttributeName().equals("value")){
                    continue;
                }else if(attrib.getAttributeName().equals("id")){
                    DynamoContext context = DynamoContext.getCurrentInstance();
                    // Each link gets its own id by adding the counter the context returns for this
                    // base id; a count of 3 turns id "node" into "node_3". Without the suffix, all
                    // links built from one attribute list would share the same id.
                    int currentIDCount = context.getNextComponentChildID(attrib.getAttributeValue());
                    htmlStr+= attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "_" + String.valueOf(currentIDCount) + "\"" + " ";
                }else{
                    htmlStr+= attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\"" + " ";
                }
            }
            // Links every item back to the enclosing menu's id, which is empty when the menu tag
            // has no id attribute.
            htmlStr+= "parentid=\"" + idString + "\"";
            htmlStr = htmlStr.trim() + '>' + escapeHtml(String.valueOf(entity.getLabel())) + '<' + '/' + "a" + '>';
            
        
        
        // A leaf closes its li at once; otherwise the nested ul goes inside the li before it
        // closes. getChildren() must not return null.
        if(entity.getChildren().size() >= 1){
	    htmlStr+= "\n<ul>\n";
	    for(TreeItem child : entity.getChildren()){
		htmlStr+= constructInnerComponents(child, attribList, idString);
	    }
	    htmlStr+= "</ul>\n";
	    htmlStr+= "</li>\n";
	}else{
	    htmlStr+= "</li>\n";
	}
        return htmlStr;
    } 
    
    
    
    
    /**
     * Builds the HTML list item for an nordevexInstance model object and, recursively, its children.
     * 
     * @param entity the model object to render
     * @param idString id of the enclosing tree menu
     * @return HTML list item
     * @throws Exception 
     */
    public String constructInnerComponents(NordevexInstance entity, String idString) throws Exception{
        String htmlStr = "<li>";
	/*The model object must implement all three of these getter methods*/
	MemberMethod valueGetter = entity.findMemberMethod("getValue0");
	MemberMethod labelGetter = entity.findMemberMethod("getLabel0");
	MemberMethod childrenGetter = entity.findMemberMethod("getChildren0");
        
	// All three getters must be found. If any lookup returns null, nothing is rendered and an
	// exception is thrown.
	if(valueGetter != null && labelGetter != null && childrenGetter != null){
	    // The value must be non-null because toString() is called on it, while a null label
	    // renders as the text "null".
	    Object returnValue = entity.processCall(valueGetter);
	    Object returnLabel = entity.processCall(labelGetter);
	    Object returnChildren = entity.processCall(childrenGetter);
	    
	    // This cast is unchecked. getChildren must return a non-null List whose entries are
	    // NordevexInstance, or the size check or the loop fails.
	    List<NordevexInstance> children = (List<NordevexInstance>)returnChildren;
	    // Unlike TreeItem links, the value here becomes the href, so these links navigate
	    // directly.
	    htmlStr+= "<a href=\"" + escapeHtml(returnValue.toString()) + "\"" + '>' + escapeHtml(String.valueOf(returnLabel)) + '<' + '/' + "a" + '>';
	    
	    if (children.size() >= 1) {
                htmlStr+= "\n<ul>\n";
                for(NordevexInstance child: children){
                    htmlStr+= constructInnerComponents(child, idString);
                }
                htmlStr+= "</ul>\n";
                htmlStr+= "</li>";
	    }else{
                htmlStr+= "</li>";
            }
	}else{
	    throw new Exception("Error: HtmlTreeMenu model object must implement the 'getValue()' and 'getLabel()' methods");
	}
        return htmlStr;
    }
    
    
    /**
     * Escapes the five characters that are special in HTML text and quoted attributes; for
     * example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null argument throws, so callers
     * pass the result of String.valueOf or toString.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    
    @Override
    public ComponentTag getComponent() {
        return component;
    }

    @Override
    public void setComponent(ComponentTag component) {
        this.component = component;
    }

    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

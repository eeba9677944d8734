package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.dynamo.html.dataobjects.HtmlComponent;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the built-in component tags. Each DynamoSystemTag records the tag's name, the HTML
 * element it renders as, and an attribute map. In that map each key is an attribute the tag
 * accepts and each value is the attribute name it maps to, such as styleClass mapping to class.
 * Components can also be added at run time through addSystemTagList.
 */
public class DynamoTagLibrary {

    /**
     * Created lazily by getInstance, with no locking around the null check.
     */
    private static DynamoTagLibrary instance;
    /**
     * Static, so the built-in tags are filled once per class load and every instance shares them.
     * Keyed by component name; adding an existing name replaces the stored tag.
     */
    private static Map<String, DynamoSystemTag> systemComponentList;
    /**
     * Filled only by addSystemTagList. Built-in names have no entry here, so findComponentByName
     * returns null for them.
     */
    private static Map<String, HtmlComponent> arbitraryComponentMap;
    
    /**
     * Builds the static maps. Nothing is rebuilt on a later call, because populateSystemTagList
     * returns early once the maps exist.
     */
    private DynamoTagLibrary() {
        populateSystemTagList();
    }

    public static DynamoTagLibrary getInstance() {
        if (instance == null) {
            instance = new DynamoTagLibrary();
        }
        return instance;
    }
    /**
     * Puts the tag and its component under the same name in both maps, so the two lookups stay
     * paired. An existing name, including a built-in one, is replaced in both maps. The maps exist
     * only after the constructor runs, which is guaranteed here because this is an instance
     * method.
     */
    public void addSystemTagList(String tagName, HtmlComponent component, DynamoSystemTag sysTag) {
        systemComponentList.put(tagName, sysTag);
        arbitraryComponentMap.put(tagName, component);
    }
    /**
     * Registers every built-in tag. Each entry must have its component name set before
     * assignAllowableAttributes is called, because that method branches on the name and would
     * throw on a null name.
     */
    private void populateSystemTagList() {
        // Guards against a second fill. The two maps are created together, so testing one of them
        // covers both.
        if (systemComponentList == null) {
            systemComponentList = new HashMap<>();
            arbitraryComponentMap = new HashMap<>();
            DynamoSystemTag sysTag = new DynamoSystemTag();
            sysTag.setComponentName("outputText");
            sysTag.setHtmlName("span");
            // The setter returns the same object it was given, so reassigning sysTag keeps working
            // whatever the populate helpers do.
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("outputText", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("label");
            sysTag.setHtmlName("label");
            sysTag = assignAllowableAttributes(sysTag);
            systemComponentList.put("label", sysTag);
            // view never goes through assignAllowableAttributes and has no HTML name or
            // setDunascriptTag call. Its attribute map therefore holds only what a new
            // DynamoSystemTag starts with.
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("view");
            systemComponentList.put("view", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("commandButton");
            sysTag.setHtmlName("a");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("commandButton", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("commandLink");
            sysTag.setHtmlName("a");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("commandLink", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("outputLink");
            sysTag.setHtmlName("a");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("outputLink", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("dataTable");
            sysTag.setHtmlName("table");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("dataTable", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("column");
            sysTag.setHtmlName("th");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("column", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("row");
            sysTag.setHtmlName("tr");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("row", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("image");
            sysTag.setHtmlName("img");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("image", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("inputHidden");
            sysTag.setHtmlName("input");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("inputHidden", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("inputSecret");
            sysTag.setHtmlName("input");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("inputSecret", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("inputText");
            sysTag.setHtmlName("input");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("inputText", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("inputRadio");
            sysTag.setHtmlName("input");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("inputRadio", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("textarea");
            sysTag.setHtmlName("textarea");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("textarea", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("outputFormat");
            sysTag.setHtmlName("span");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("outputFormat", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("panelGrid");
            sysTag.setHtmlName("table");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("panelGrid", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("panelGroup");
            sysTag.setHtmlName("table");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("panelGroup", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("radioButton");
            sysTag.setHtmlName("input");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("radioButton", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("selectBooleanCheckbox");
            sysTag.setHtmlName("input");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("selectBooleanCheckbox", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("selectManyListbox");
            sysTag.setHtmlName("select");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("selectManyListbox", sysTag);
             sysTag = new DynamoSystemTag();
             sysTag.setComponentName("selectOneMenu");
             sysTag.setHtmlName("select");
             sysTag = assignAllowableAttributes(sysTag);
             sysTag.setDunascriptTag(true);
             systemComponentList.put("selectOneMenu", sysTag);
             sysTag = new DynamoSystemTag();
             sysTag.setComponentName("selectManyMenu");
             sysTag.setHtmlName("select");
             sysTag = assignAllowableAttributes(sysTag);
             sysTag.setDunascriptTag(true);
             systemComponentList.put("selectManyMenu", sysTag);
             sysTag = new DynamoSystemTag();
             sysTag.setComponentName("calendar");
             sysTag.setHtmlName("input");
             sysTag = assignAllowableAttributes(sysTag);
             sysTag.setDunascriptTag(true);
            systemComponentList.put("calendar", sysTag);
             sysTag = new DynamoSystemTag();
             sysTag.setComponentName("modal");
             sysTag.setHtmlName("div");
             sysTag = assignAllowableAttributes(sysTag);
             sysTag.setDunascriptTag(true);
             systemComponentList.put("modal", sysTag);
             // message, like label and ajax, is registered without setDunascriptTag(true).
             sysTag = new DynamoSystemTag();
             sysTag.setComponentName("message");
             sysTag.setHtmlName("span");
             sysTag = assignAllowableAttributes(sysTag);
             systemComponentList.put("message", sysTag);
             // facet, include, ajax, fileUpload, the chart tags and panelBarItem get no HTML name.
             sysTag = new DynamoSystemTag();
             sysTag.setComponentName("facet");
             sysTag = assignAllowableAttributes(sysTag);
             sysTag.setDunascriptTag(true);
             systemComponentList.put("facet", sysTag);
             sysTag = new DynamoSystemTag();
             sysTag.setComponentName("include");
             sysTag = assignAllowableAttributes(sysTag);
             sysTag.setDunascriptTag(true);
             systemComponentList.put("include", sysTag);
             sysTag = new DynamoSystemTag();
             sysTag.setComponentName("ajax");
             sysTag = assignAllowableAttributes(sysTag);
             systemComponentList.put("ajax", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("fileUpload");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("fileUpload", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("tree");
            sysTag.setHtmlName("div");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("tree", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("panelBar");
            sysTag.setHtmlName("div");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("panelBar", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("linkGroup");
            sysTag.setHtmlName("ul");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("linkGroup", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("barchart");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("barchart", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("multibarchart");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("multibarchart", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("stackedbarchart");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("stackedbarchart", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("donut");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("donut", sysTag);
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("linegraph");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("linegraph", sysTag);
            // panelBarItem matches no branch in assignAllowableAttributes, so it accepts only
            // parentid and textContent. The same is true of message and ajax.
            sysTag = new DynamoSystemTag();
            sysTag.setComponentName("panelBarItem");
            sysTag = assignAllowableAttributes(sysTag);
            sysTag.setDunascriptTag(true);
            systemComponentList.put("panelBarItem", sysTag);
        }
    }

    /**
     * Fills the attribute map according to the component name. The else-if chain stops at the
     * first match, so a name listed in more than one branch only gets the first branch's
     * attributes. Names that match no branch keep just the two common entries added first.
     */
    private DynamoSystemTag assignAllowableAttributes(DynamoSystemTag sysTag) {
        // Every tag that reaches this method accepts parentid and textContent, whatever branch
        // follows.
        sysTag.getAttributeMap().put("parentid", "parentid");
        sysTag.getAttributeMap().put("textContent", "textContent");
        if (sysTag.getComponentName().equals("column")) {
            sysTag = populateColumnAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("row")) {
            sysTag = populateRowAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("image")) {
            sysTag = populateImageAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("facet")) {
            sysTag = populateFacetAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("panelBar")
                || sysTag.getComponentName().equals("linkGroup")) {
            sysTag = populatePanelAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("commandButton")) {
            sysTag = populateCommandButtonAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("commandLink")
                || (sysTag.getComponentName().equals("outputLink"))) {
            sysTag = populateCommandLinkAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("inputHidden")) {
            sysTag = populateInputHiddenAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("panelGroup")) {
            sysTag = populatePanelGroupAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("calendar")) {
            sysTag = populateCalendarAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("modal")) {
            sysTag = populateModalPanelAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("include")) {
            sysTag = populateIncludeAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("message")) {
            sysTag = populateMessageAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("fileUpload")) {
            sysTag = populateFileUploadAttributes(sysTag);
        } else if ((sysTag.getComponentName().equals("outputText"))
                || (sysTag.getComponentName().equals("outputFormat"))
                || (sysTag.getComponentName().equals("label"))) {
            sysTag = populateOutputTextAndFormatAttributes(sysTag);
        } else if ((sysTag.getComponentName().equals("dataTable"))
                || (sysTag.getComponentName().equals("panelGrid"))) {
            sysTag = populateDataTableAndPanelGridAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("inputText")
                || sysTag.getComponentName().equals("inputRadio")
                || sysTag.getComponentName().equals("inputSecret")
                || sysTag.getComponentName().equals("textarea")
                || sysTag.getComponentName().equals("selectBooleanCheckbox")
                || sysTag.getComponentName().equals("selectManyCheckbox")
                || sysTag.getComponentName().equals("selectManyMenu")
                || sysTag.getComponentName().equals("selectManyListbox")
                || sysTag.getComponentName().equals("selectOneMenu")
                || sysTag.getComponentName().equals("calendar")
                || sysTag.getComponentName().equals("selectOneListbox")) {
            sysTag = populateInputTextAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("tree")) {
            sysTag = populateCommandButtonAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("barchart")
                || sysTag.getComponentName().equals("multibarchart")
                || sysTag.getComponentName().equals("stackedbarchart")
                || sysTag.getComponentName().equals("areagraph")
                || sysTag.getComponentName().equals("linegraph")
                || sysTag.getComponentName().equals("statisticbox")) {
            sysTag = populateBarChartAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("donut")) {
            sysTag = populateDonutChartAttributes(sysTag);
        } else if (sysTag.getComponentName().equals("statisticbox")) {
            sysTag = populateGenericAttributes(sysTag);
        }
        return sysTag;
    }

    /**
     * Shared by dataTable and panelGrid. Only dataTable gets rows, first and var. Both tags accept
     * the table layout and caption attributes that follow.
     */
    private DynamoSystemTag populateDataTableAndPanelGridAttributes(DynamoSystemTag sysTag) {
        sysTag = populateGenericAttributes(sysTag);
        sysTag = populateStyleAttributes(sysTag);
        sysTag.getAttributeMap().put("bgcolor", "bgcolor");
        sysTag.getAttributeMap().put("bodyrows", "bodyrows");
        sysTag.getAttributeMap().put("border", "border");
        sysTag.getAttributeMap().put("captionClass", "captionClass");
        sysTag.getAttributeMap().put("captionStyle", "captionStyle");
        sysTag.getAttributeMap().put("cellpadding", "cellpadding");
        sysTag.getAttributeMap().put("cellspacing", "cellspacing");
        sysTag.getAttributeMap().put("columnClasses", "columnClasses");
        sysTag.getAttributeMap().put("footerClass", "footerClass");
        sysTag.getAttributeMap().put("headerClass", "headerClass");
        if (sysTag.getComponentName().equals("dataTable")) {
            sysTag.getAttributeMap().put("rows", "rows");
            sysTag.getAttributeMap().put("first", "first");
            sysTag.getAttributeMap().put("var", "var");
        }
        sysTag.getAttributeMap().put("rowClasses", "rowClasses");
        sysTag.getAttributeMap().put("rules", "rules");
        sysTag.getAttributeMap().put("summary", "summary");
        sysTag.getAttributeMap().put("width", "width");
        return sysTag;
    }

    /**
     * Adds to the map in this order: href, ajax handlers, action entries, style, generic, then the
     * second generic set. A later put with the same key replaces the earlier value, so the order
     * decides the final mapping.
     */
    private DynamoSystemTag populateCommandButtonAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("href", "href");
        sysTag = populateAjaxAttributes(sysTag);
        sysTag = populateActionAttributes(sysTag);
        sysTag = populateStyleAttributes(sysTag);
        sysTag = populateGenericAttributes(sysTag);
        sysTag = populateGeneric2Attributes(sysTag);
        return sysTag;
    }

    /**
     * Used for barchart, multibarchart, stackedbarchart and linegraph. populateGenericAttributes
     * runs after the value entry and puts value again with an empty name, so these tags end up
     * with value mapped to an empty name.
     */
    private DynamoSystemTag populateBarChartAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("xkey", "xkey");
        sysTag.getAttributeMap().put("ykeys", "ykeys");
        sysTag.getAttributeMap().put("labels", "labels");
        sysTag.getAttributeMap().put("value", "value");
        sysTag = populateStyleAttributes(sysTag);
        sysTag = populateGenericAttributes(sysTag);
        sysTag = populateGeneric2Attributes(sysTag);
        return sysTag;
    }

    /**
     * As with the bar charts, populateGenericAttributes replaces the value entry, leaving value
     * mapped to an empty name.
     */
    private DynamoSystemTag populateDonutChartAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("backgroundColor", "backgroundColor");
        sysTag.getAttributeMap().put("labelColor", "labelColor");
        sysTag.getAttributeMap().put("colors", "colors");
        sysTag.getAttributeMap().put("value", "value");
        sysTag = populateStyleAttributes(sysTag);
        sysTag = populateGenericAttributes(sysTag);
        sysTag = populateGeneric2Attributes(sysTag);
        return sysTag;
    }

    /**
     * Shared by commandLink and outputLink. The anchor attributes charset through target are added
     * for both.
     */
    private DynamoSystemTag populateCommandLinkAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("charset", "charset");
        sysTag.getAttributeMap().put("coords", "coords");
        sysTag.getAttributeMap().put("hreflang", "hreflang");
        sysTag.getAttributeMap().put("rel", "rel");
        sysTag.getAttributeMap().put("rev", "rev");
        sysTag.getAttributeMap().put("shape", "shape");
        sysTag.getAttributeMap().put("target", "target");
        sysTag = populateAjaxAttributes(sysTag);
        // outputLink gets no action, actionListener or type entries. Its value maps to href
        // through populateGenericAttributes instead.
        if (!sysTag.getComponentName().equals("outputLink")) {
            sysTag = populateActionAttributes(sysTag);
        }
        sysTag = populateStyleAttributes(sysTag);
        sysTag = populateGenericAttributes(sysTag);
        sysTag = populateGeneric2Attributes(sysTag);
        return sysTag;
    }

    /**
     * Common set for the input and select fields that reach this branch. The per-name blocks below
     * add only to the tags they name.
     */
    private DynamoSystemTag populateInputTextAttributes(DynamoSystemTag sysTag) {
        sysTag = populateAjaxAttributes(sysTag);
        sysTag = populateStyleAttributes(sysTag);
        sysTag = populateGenericAttributes(sysTag);
        sysTag = populateGeneric2Attributes(sysTag);
        // Only textarea accepts cols, rows and spellcheck.
        if (sysTag.getComponentName().equals("textarea")) {
            sysTag.getAttributeMap().put("cols", "cols");
            sysTag.getAttributeMap().put("rows", "rows");
            sysTag.getAttributeMap().put("spellcheck", "spellcheck");
        }
        if (sysTag.getComponentName().equals("inputRadio")) {
            sysTag.getAttributeMap().put("label", "label");
        }
        if (sysTag.getComponentName().equals("selectBooleanCheckbox")) {
            sysTag.getAttributeMap().put("checked", "checked");
        }
        // outputText is dispatched to populateOutputTextAndFormatAttributes, so it does not reach
        // this method through assignAllowableAttributes.
        if (sysTag.getComponentName().equals("outputText")) {
            sysTag.getAttributeMap().put("horizontalHeader", "horizontalHeader");
        }
        // These entries are added for every tag that reaches this method, after the per-name
        // blocks. accesskey is mapped to an empty name.
        sysTag.getAttributeMap().put("name", "name");
        sysTag.getAttributeMap().put("accesskey", "");
        sysTag.getAttributeMap().put("autocomplete", "autocomplete");
        sysTag.getAttributeMap().put("converter", "converter");
        sysTag.getAttributeMap().put("converterMessage", "converterMessage");
        sysTag.getAttributeMap().put("maxlength", "maxlength");
        sysTag.getAttributeMap().put("readonly", "readonly");
        sysTag.getAttributeMap().put("size", "size");
        sysTag.getAttributeMap().put("validator", "validator");
        sysTag.getAttributeMap().put("validatorMessage", "validatorMessage");
        sysTag.getAttributeMap().put("valueChangeListener", "valueChangeListener");
        sysTag.getAttributeMap().put("placeholder", "placeholder");
        return sysTag;
    }

    /**
     * facet accepts only name, mapped to an empty name, besides the two common entries.
     */
    private DynamoSystemTag populateFacetAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("name", "");
        return sysTag;
    }

    private DynamoSystemTag populateIncludeAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("page", "");
        return sysTag;
    }

    /**
     * fileUpload keeps only parentid and textContent.
     */
    private DynamoSystemTag populateFileUploadAttributes(DynamoSystemTag sysTag) {
        return sysTag;
    }

    /**
     * Used for panelBar and linkGroup. There is no populateStyleAttributes call, so styleClass
     * maps to class but style and class themselves are not accepted.
     */
    private DynamoSystemTag populatePanelAttributes(DynamoSystemTag sysTag) {
        sysTag = populateGenericAttributes(sysTag);
        sysTag = populateAjaxAttributes(sysTag);
        sysTag.getAttributeMap().put("width", "width");
        sysTag.getAttributeMap().put("height", "height");
        sysTag.getAttributeMap().put("styleClass", "class");
        return sysTag;
    }

    /**
     * image gets no style attributes; only generic, ajax and sizing entries are added.
     */
    private DynamoSystemTag populateImageAttributes(DynamoSystemTag sysTag) {
        sysTag = populateGenericAttributes(sysTag);
        sysTag = populateAjaxAttributes(sysTag);
        sysTag.getAttributeMap().put("alt", "alt");
        sysTag.getAttributeMap().put("width", "width");
        sysTag.getAttributeMap().put("height", "height");
        return sysTag;
    }

    /**
     * inputHidden gets no style or ajax entries. Its validation and conversion keys are listed
     * here rather than taken from populateInputTextAttributes.
     */
    private DynamoSystemTag populateInputHiddenAttributes(DynamoSystemTag sysTag) {
        sysTag = populateGenericAttributes(sysTag);
        sysTag.getAttributeMap().put("page", "page");
        sysTag.getAttributeMap().put("type", "type");
        sysTag.getAttributeMap().put("converter", "converter");
        sysTag.getAttributeMap().put("converterMessage", "converterMessage");
        sysTag.getAttributeMap().put("immediate", "immediate");
        sysTag.getAttributeMap().put("required", "required");
        sysTag.getAttributeMap().put("requiredMessage", "requiredMessage");
        sysTag.getAttributeMap().put("validator", "validator");
        sysTag.getAttributeMap().put("validatorMessage", "validatorMessage");
        sysTag.getAttributeMap().put("valueChangeListener", "valueChangeListener");
        return sysTag;
    }

    /**
     * Shared by outputText, outputFormat and label. Only label accepts for.
     */
    private DynamoSystemTag populateOutputTextAndFormatAttributes(DynamoSystemTag sysTag) {
        sysTag = populateStyleAttributes(sysTag);
        sysTag = populateGenericAttributes(sysTag);
        if (sysTag.getComponentName().equals("label")) {
            sysTag.getAttributeMap().put("for", "for");
        }
        sysTag.getAttributeMap().put("converter", "");
        sysTag.getAttributeMap().put("escape", "escape");
        sysTag.getAttributeMap().put("lang", "lang");
        return sysTag;
    }

    /**
     * The calendar set: style, generic and ajax entries, plus converter, escape and lang. It does
     * not include the input-field entries such as maxlength or placeholder.
     */
    private DynamoSystemTag populateCalendarAttributes(DynamoSystemTag sysTag) {
        sysTag = populateStyleAttributes(sysTag);
        sysTag = populateGenericAttributes(sysTag);
        sysTag = populateAjaxAttributes(sysTag);
        sysTag.getAttributeMap().put("converter", "");
        sysTag.getAttributeMap().put("escape", "escape");
        sysTag.getAttributeMap().put("lang", "lang");
        return sysTag;
    }

    /**
     * modal adds position and size keys (top, left, height, width, resizeable) on top of style,
     * generic and ajax.
     */
    private DynamoSystemTag populateModalPanelAttributes(DynamoSystemTag sysTag) {
        sysTag = populateStyleAttributes(sysTag);
        sysTag = populateGenericAttributes(sysTag);
        sysTag = populateAjaxAttributes(sysTag);
        sysTag.getAttributeMap().put("height", "height");
        sysTag.getAttributeMap().put("width", "width");
        sysTag.getAttributeMap().put("top", "top");
        sysTag.getAttributeMap().put("left", "left");
        sysTag.getAttributeMap().put("resizeable", "resizeable");
        sysTag.getAttributeMap().put("converter", "");
        sysTag.getAttributeMap().put("escape", "escape");
        sysTag.getAttributeMap().put("lang", "lang");
        return sysTag;
    }

    private DynamoSystemTag populateMessageAttributes(DynamoSystemTag sysTag) {
        sysTag = populateStyleAttributes(sysTag);
        sysTag = populateGenericAttributes(sysTag);
        sysTag.getAttributeMap().put("errorClass", "");
        sysTag.getAttributeMap().put("errorStyle", "");
        sysTag.getAttributeMap().put("fatalClass", "");
        sysTag.getAttributeMap().put("dir", "");
        sysTag.getAttributeMap().put("infoClass", "");
        sysTag.getAttributeMap().put("infoStyle", "");
        sysTag.getAttributeMap().put("warnClass", "");
        sysTag.getAttributeMap().put("warnStyle", "");
        sysTag.getAttributeMap().put("for", "");
        return sysTag;
    }

    /**
     * panelGroup adds id and rendered directly instead of calling populateGenericAttributes, so it
     * has no title, value, dir or tabindex entries.
     */
    private DynamoSystemTag populatePanelGroupAttributes(DynamoSystemTag sysTag) {
        sysTag = populateStyleAttributes(sysTag);
        sysTag.getAttributeMap().put("id", "id");
        sysTag.getAttributeMap().put("rendered", "");
        sysTag.getAttributeMap().put("layout", "");
        return sysTag;
    }

    /**
     * column gets only span and sort keys, with no id or style entries.
     */
    private DynamoSystemTag populateColumnAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("colspan", "colspan");
        sysTag.getAttributeMap().put("rowspan", "rowspan");
        sysTag.getAttributeMap().put("dataRowSpan", "dataRowSpan");
        sysTag.getAttributeMap().put("breakbefore", "breakbefore");
        sysTag.getAttributeMap().put("sortby", "sortby");
        sysTag.getAttributeMap().put("sortorder", "sortorder");
        return sysTag;
    }

    /**
     * row shares the span keys with column but has no sort keys.
     */
    private DynamoSystemTag populateRowAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("colspan", "colspan");
        sysTag.getAttributeMap().put("rowspan", "rowspan");
        sysTag.getAttributeMap().put("dataRowSpan", "dataRowSpan");
        return sysTag;
    }

    /**
     * Event handler attributes, each mapped to the same name. dir is also added by
     * populateGenericAttributes with the same value, so calling both in either order gives the
     * same entry.
     */
    private DynamoSystemTag populateAjaxAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("onblur", "onblur");
        sysTag.getAttributeMap().put("onchange", "onchange");
        sysTag.getAttributeMap().put("onclick", "onclick");
        sysTag.getAttributeMap().put("ondblclick", "ondblclick");
        sysTag.getAttributeMap().put("onfocus", "onfocus");
        sysTag.getAttributeMap().put("onkeydown", "onkeydown");
        sysTag.getAttributeMap().put("onkeypress", "onkeypress");
        sysTag.getAttributeMap().put("onkeyup", "onkeyup");
        sysTag.getAttributeMap().put("onmousedown", "onmousedown");
        sysTag.getAttributeMap().put("onmousemove", "onmousemove");
        sysTag.getAttributeMap().put("onmouseout", "onmouseout");
        sysTag.getAttributeMap().put("onmouseover", "onmouseover");
        sysTag.getAttributeMap().put("dir", "dir");
        sysTag.getAttributeMap().put("onselect", "onselect");
        return sysTag;
    }

    /**
     * action, actionListener, accesskey and alt are accepted but mapped to an empty name; type
     * keeps its own name.
     */
    private DynamoSystemTag populateActionAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("action", "");
        sysTag.getAttributeMap().put("actionListener", "");
        sysTag.getAttributeMap().put("accesskey", "");
        sysTag.getAttributeMap().put("alt", "");
        sysTag.getAttributeMap().put("type", "type");
        return sysTag;
    }

    /**
     * Both styleClass and class map to class, so either spelling ends up as the same attribute.
     */
    private DynamoSystemTag populateStyleAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("style", "style");
        sysTag.getAttributeMap().put("styleClass", "class");
        sysTag.getAttributeMap().put("class", "class");
        return sysTag;
    }

    /**
     * Only outputLink maps value to href; every other tag maps value to an empty name. Any value
     * entry put before this call is overwritten.
     */
    private DynamoSystemTag populateGenericAttributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("id", "id");
        sysTag.getAttributeMap().put("rendered", "");
        sysTag.getAttributeMap().put("format", "format");
        sysTag.getAttributeMap().put("title", "title");
        if (sysTag.getComponentName().equals("outputLink")) {
            sysTag.getAttributeMap().put("value", "href");
        } else {
            sysTag.getAttributeMap().put("value", "");
        }
        sysTag.getAttributeMap().put("dir", "dir");
        sysTag.getAttributeMap().put("tabindex", "tabindex");
        return sysTag;
    }

    private DynamoSystemTag populateGeneric2Attributes(DynamoSystemTag sysTag) {
        sysTag.getAttributeMap().put("disabled", "disabled");
        sysTag.getAttributeMap().put("image", "image");
        sysTag.getAttributeMap().put("immediate", "immediate");
        sysTag.getAttributeMap().put("lang", "lang");
        return sysTag;
    }

    /**
     * Gives the same result as findSystemTagByName for a non-null name, but scans every entry, so
     * lookup time grows with the number of tags. Returns null when no key matches.
     */
    public DynamoSystemTag __findSystemTagByName(final String tagName) {
        DynamoSystemTag systemTag = null;
        for (Map.Entry<String, DynamoSystemTag> tagEntry : systemComponentList.entrySet()) {
            if (tagEntry.getKey().equals(tagName)) {
                systemTag = tagEntry.getValue();
                break;
            }
        }
        return systemTag;
    }
    
    /**
     * Returns null for an unknown name. The returned tag is the instance stored in the shared map,
     * so changes made by a caller are seen by every later lookup.
     */
    public DynamoSystemTag findSystemTagByName(final String tagName) {
            return systemComponentList.get(tagName);
    }

    /**
     * Returns only components added through addSystemTagList. Returns null for built-in names and
     * unknown names.
     */
    public HtmlComponent findComponentByName(final String tagName) {
        return arbitraryComponentMap.get(tagName);
    }

}

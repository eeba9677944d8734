/*
 * Tag names for the page elements of the script language, each held as a string and compared as
 * written. Names are camelCase apart from a few single words, and the chart and graph names at the
 * end are entirely lowercase. Several field names differ from their values, so the value, not the
 * field name, is the text that must match.
 */
package com.pelbevo.projects.ulticoreparser.constants;

public class DynamoScriptElementConstants {

	//Program Elements
	public static final String VIEW = "view";
	public static final String OUTPUT_TEXT = "outputText";
	public static final String LABEL = "label";
	public static final String COMMAND_BUTTON = "commandButton";
	public static final String COMMAND_LINK = "commandLink";
	public static final String OUTPUT_LINK = "outputLink";
	public static final String DATA_TABLE = "dataTable";
	public static final String COLUMN = "column";
	public static final String ROW = "row";
	/**
	 * The value "image" differs from the field name, and it is not the HTML "img" found in
	 * HtmlScriptElementConstants.
	 */
	public static final String GRAPHIC_IMAGE = "image";
	public static final String INPUT_HIDDEN = "inputHidden";
	public static final String INPUT_SECRET = "inputSecret";
	public static final String INPUT_TEXT = "inputText";
	public static final String INPUT_RADIO = "inputRadio";
	/**
	 * Same text as HTML_TEXTAREA in HtmlScriptElementConstants, while the other input elements
	 * here carry an "input" prefix.
	 */
	public static final String INPUT_TEXTAREA = "textarea";
	public static final String OUTPUT_FORMAT = "outputFormat";
	public static final String PANEL_GRID = "panelGrid";
	public static final String PANEL_GROUP = "panelGroup";
	public static final String RADIO_BUTTON = "radioButton";
	public static final String SELECT_BOOLEAN_CHECK_BOX = "selectBooleanCheckbox";
	public static final String SELECT_MANY_CHECK_BOX = "selectManyCheckbox";
	public static final String SELECT_ONE_LIST_BOX = "selectOneListbox";
	public static final String SELECT_MANY_LIST_BOX = "selectManyListbox";
	/**
	 * The combo fields hold "selectOneMenu" and "selectManyMenu", not the word "combo".
	 */
	public static final String SELECT_ONE_COMBO = "selectOneMenu";
	public static final String SELECT_MANY_COMBO = "selectManyMenu";
	public static final String CALENDAR_BUTTON = "calendar";
	public static final String MODAL_PANEL = "modal";
	public static final String MESSAGE = "message";
	public static final String FACET = "facet";
	public static final String INCLUDE = "include";
	public static final String AJAX_SUPPORT = "ajax";
	public static final String FILE_UPLOAD = "fileUpload";
	public static final String TREE = "tree";
	public static final String TREE_ITEMS = "treeItems";
	public static final String SELECT_ITEMS = "selectItems";
	public static final String SELECT_ITEM = "selectItem";
	public static final String PANEL_BAR = "panelBar";
	public static final String PANEL_BAR_ITEM = "panelBarItem";
	public static final String LINK_GROUP = "linkGroup";
	public static final String FORM = "form";
	
	/**
	 * Chart and graph names are all lowercase with no camelCase, unlike the element names above.
	 */
	public static final String BAR_CHART = "barchart";
	public static final String MULTI_BAR_CHART = "multibarchart";
	public static final String STACKED_BAR_CHART = "stackedbarchart";
	public static final String DONUT_GRAPH = "donut";
	public static final String AREA_GRAPH = "areagraph";
	public static final String LINE_GRAPH = "linegraph";
	public static final String STATISTIC_BOX = "statisticbox";
}

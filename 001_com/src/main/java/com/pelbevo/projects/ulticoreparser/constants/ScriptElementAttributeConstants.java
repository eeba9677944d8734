/*
 * Holds attribute keys as public static final String constants, grouped under the comment
 * headings, with no state and no behaviour. Only their exact text matters, so spelling and case
 * must be kept when editing, because String.equals treats "readonly" and "readOnly" as different
 * keys. Several constants are named differently from the text they hold, so search by value when
 * tracing where a key is used.
 */
package com.pelbevo.projects.ulticoreparser.constants;

public class ScriptElementAttributeConstants {
	
	public static final String DIR = "dir";
	public static final String ESCAPE = "escape";
	public static final String ID = "id";
	public static final String LANG = "lang";
	public static final String RENDERED = "rendered";
	public static final String STYLE = "style";
	public static final String STYLE_CLASS = "styleClass";
	public static final String TITLE = "title";
	public static final String VALUE = "value";
	public static final String VALUE_TEXT_ONLY = "valueTextOnly";
	/**
	 * Holds "rvalue"; the constant's name does not contain this text, so a search for the key must
	 * use the value.
	 */
	public static final String RHS_EXPRESSION = "rvalue";
	
	public static final String FOOTER_CLASS = "footerClass";
	public static final String HEADER_CLASS = "headerClass";
	public static final String ROW_HEADER = "rowHeader";
	
	public static final String ACTION = "action";
	public static final String ACTION_LISTENER = "actionListener";
	public static final String ALT = "alt";
	public static final String DISABLED = "disabled";
	public static final String IMAGE = "image";
	public static final String IMMEDIATE = "immediate";
	
	/*
	 * Event attributes
	 */
	public static final String ON_BLUR = "onblur";
	/**
	 * Every key in this event group is all lowercase and starts with "on", unlike camelCase keys
	 * such as styleClass.
	 */
	public static final String ON_CHANGE = "onchange";
	public static final String ON_CLICK = "onclick";
	/**
	 * The key is the short form "ondblclick", not a spelled-out double-click word.
	 */
	public static final String ON_DOUBLE_CLICK = "ondblclick";
	public static final String ON_FOCUS = "onfocus";
	public static final String ON_KEY_DOWN = "onkeydown";
	public static final String ON_KEY_PRESS = "onkeypress";
	public static final String ON_KEY_UP = "onkeyup";	
	public static final String ON_MOUSE_DOWN = "onmousedown";
	public static final String ON_MOUSE_MOVE = "onmousemove";
	public static final String ON_MOUSE_OUT = "onmouseout";
	public static final String ON_MOUSE_OVER = "onmouseover";
	public static final String ON_SUBMIT = "onsubmit";
	public static final String ON_MOUSE_UP = "onmouseup";
	public static final String ON_SELECT = "onselect";
	
	/*
	 * HtmlInputResource attributes
	 */
	public static final String READ_ONLY = "readonly";
	/**
	 * READ_ONLY and TAB_INDEX hold all-lowercase text even though their names split the words with
	 * an underscore.
	 */
	public static final String TAB_INDEX = "tabindex";
	/*
	 * HtmlInputText
	 */
	public static final String TYPE = "type";
	public static final String TEXT_TYPE = "text";
	public static final String SUBMIT_TYPE = "submit";
	public static final String BUTTON_TYPE = "button";
	
	
	/*
	 * HtmlLink attributes
	 */
	public static final String CHARSET = "charset";
	public static final String COORDS = "coords";
	public static final String HREF_LANG = "hreflang";
	public static final String REL = "rel";
	public static final String REV = "rev";
	public static final String SHAPE = "shape";
	public static final String TARGET = "target";
	
	/*
	 * Html table specific attributes
	 */
	public static final String BG_COLOR = "bgcolor";
	public static final String BODY_ROWS = "bodyrows";
	public static final String BORDER = "border";
	public static final String CAPTION_CLASS = "captionClass";
	public static final String CAPTION_STYLE = "captionStyle";
	public static final String CELL_PADDING = "cellpadding";
	public static final String CELL_SPACING = "cellspacing";
	public static final String COLUMN_CLASSES = "columnClasses";
	public static final String FIRST = "first";
	public static final String ROW_CLASSES = "rowClasses";
	public static final String ROWS = "rows";
	public static final String SPELL_CHECK = "spellcheck";
	public static final String RULES = "rules";
	public static final String SUMMARY = "summary";
	public static final String VAR = "var";
	public static final String WIDTH = "width";
	
	/*
	 * Html HtmlOutputLabel attributes
	 */
	public static final String HEIGHT = "height";
	public static final String LABEL = "label";
	public static final String TOP = "top";
	public static final String LEFT = "left";
	/**
	 * Holds the spelling "resizeable"; a key written as "resizable" would not match it.
	 */
	public static final String RESIZEABLE = "resizeable";
	
	/*
	 * HtmlPanelGrid
	 */
	public static final String LONG_DESC = "longdesc";
	
	/*
	 * HtmlStylesheetEl attributes
	 */
	public static final String NAME = "name";
	
	/*
	 * HtmlViewParameter
	 */
	public static final String PAGE = "page";
	public static final String URL = "url";
	
	/*
	 * Component specific listeners
	 */
	public static final String VALUE_CHANGE_LISTENER = "valueChangeListener";
	
	/*
	 * JSF Input controller tags
	 */
	public static final String AUTO_COMPLETE = "autocomplete";
	public static final String MAX_LENGTH = "maxlength";
	public static final String SIZE = "size";
	public static final String CONVERTER = "converter";
	/**
	 * CONVERTER_MSSG, REQUIRED_MSSG and VALIDATOR_MSSG shorten Message only in the constant names;
	 * their values spell it out in full.
	 */
	public static final String CONVERTER_MSSG = "converterMessage";
	public static final String REQUIRED_MSSG = "requiredMessage";
	public static final String REQUIRED = "required";
	public static final String VALIDATOR = "validator";
	public static final String VALIDATOR_MSSG = "validatorMessage";
	
	/*
	 * Text Area attributes
	 */
	public static final String COLS = "cols";
	public static final String ERROR_CLASS = "errorClass";
	public static final String ERROR_STYLE = "errorStyle";
	public static final String FATAL_CLASS = "fatalClass";
	public static final String FATAL_STYLE = "fatalStyle";
	
	/*
	 * HtmlMessage attributes
	 */
	public static final String FOR = "for";
	public static final String INFO_CLASS = "infoClass";
	public static final String INFO_STYLE = "infoStyle";
	public static final String TOOLTIP = "tooltip";
	public static final String WARN_CLASS = "warnClass";
	public static final String WARN_STYLE = "warnStyle";
	
	/*
	 * HtmlOutputFormat
	 */
	public static final String PARAM = "param";
	/*
	 * HtmlPanelGroup
	 */
	public static final String LAYOUT = "layout";
	
	/*
	 * HtmlCommandButton attributes
	 */
	public static final String DISABLED_CLASS = "disabledClass";
	public static final String ENABLED_CLASS = "enabledClass";
	/*
	 * HtmlCommandLink attributes
	 */
	public static final String SELECTED_CLASS = "selectedClass";
	public static final String UNSELECTED_CLASS = "unselectedClass";
	/*
	 * Element attributes
	 */
	public static final String ACCESS_KEY = "accesskey";
	public static final String COL_SPAN = "colspan";
	public static final String ROW_SPAN = "rowspan";
	
	/*
	 * Column el attirbutes
	 */
	public static final String DATA_ROW_SPAN = "dataRowSpan";
	/**
	 * These three keys are all lowercase, while DATA_ROW_SPAN just above is camelCase.
	 */
	public static final String BREAK_BEFORE = "breakbefore";
	public static final String SORT_BY = "sortby";
	public static final String SORT_ORDER = "sortorder";
	
	public static final String AJAX = "ajax";
	public static final String RE_RENDER = "reRender";
	public static final String EVENT = "event";
	
	/**
	 * CLASS and STYLE_CLASS are separate keys, "class" and "styleClass", and do not stand for each
	 * other.
	 */
	public static final String CLASS = "class";
	public static final String HREF = "href";
	
	public static final String ITEM_LABEL = "itemLabel";
	public static final String ITEM_VALUE = "itemValue";
	public static final String SELECTED_VALUE_ATTRIBUTE = "selectedValue";
	public static final String SELECTED_TEXT_ATTRIBUTE = "selectedText";
	/**
	 * Holds "previousText"; the constant name ends in VALUE_ATTRIBUTE while the text ends in Text.
	 */
	public static final String PREVIOUS_VALUE_ATTRIBUTE = "previousText";
	
	public static final String TABLE_EL_POSITION = "xypos";
	
	public static final String CHECKED_ATTRIBUTE = "checked";
	/**
	 * Holds "ignoreParentFormLink", so the key's text cannot be read off the constant name.
	 */
	public static final String LINK_TO_FORM = "ignoreParentFormLink";
	public static final String PLACE_HOLDER = "placeholder";
	
	
	/*
	 * Dynamo Application attributes
	 */
	
	public static final String HTML_HORIZONTAL_HEADER = "horizontalHeader";
	/**
	 * HTML_FORMAT and HTML_ALIGN carry the HTML_ prefix only in their names; the keys are plain
	 * "format" and "align".
	 */
	public static final String HTML_FORMAT = "format";
	public static final String HTML_ALIGN = "align";
	
	public static final String DUNA_CHART_X_KEY = "xkey";
	/**
	 * The y key is plural, "ykeys", while the x key is singular, "xkey".
	 */
	public static final String DUNA_CHART_Y_KEY = "ykeys";
	public static final String DUNA_CHART_LABELS = "labels";
	
	public static final String DUNA_DONUT_BG_COLOR = "backgroundColor";
	public static final String DUNA_DONUT_LABEL_COLOR = "labelColor";
	public static final String DUNA_DONUT_COLOR = "colors";
	
	/**
	 * The trailing 2 is part of the key text.
	 */
	public static final String DATE_PICKER_CLASS = "datepicker2";
	
	public static final String DUNA_MODAL_WINDOW_WIDTH = "modalWidth";
	public static final String DUNA_MODAL_WINDOW_HEIGHT = "modalHeight";
	
	/**
	 * JS_WINDOW_WIDTH and JS_WINDOW_HEIGHT hold "minWidth" and "minHeight", keys separate from
	 * modalWidth and modalHeight above.
	 */
	public static final String JS_WINDOW_WIDTH = "minWidth";
	public static final String JS_WINDOW_HEIGHT = "minHeight";
	
	public static final String MAX_FRACTION_DIGITS = "maxFractionDigits";
	public static final String MIN_FRACTION_DIGITS = "minFractionDigits";
}

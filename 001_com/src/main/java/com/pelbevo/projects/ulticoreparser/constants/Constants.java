/*
 * Central store of string and char constants for the parser: folder and file names, markup
 * fragments, keys and tag names for XML configuration, method and class names kept as text, and
 * placeholder tokens. The class holds only public static final fields and no logic. Most values
 * are literals, but the few built with File.separator take the host platform's separator when the
 * class is initialised. Some values repeat across fields here and in the sibling constant classes,
 * so changing one field never changes another that holds the same text.
 */
package com.pelbevo.projects.ulticoreparser.constants;

import java.io.File;

/**
 * Fields set from a plain literal are compile-time constants, so Java copies their text into each
 * class that reads them, and a changed value only takes effect once those classes are recompiled.
 * The three paths joined with File.separator are not constant expressions, so they are read from
 * this class at run time.
 */
public class Constants {
	public static final String DYNAMO_CONTEXT = "dunaContext";
	/**
	 * Each folder name here is a single path segment with no separator; paths with several
	 * segments further down are joined with File.separator instead.
	 */
	public static final String SERVER_APP_FOLDER = "applications";
	public static final String SERVER_CONFIG_FOLDER = "config";
	public static final String SERVER_DOCROOT_FOLDER = "docroot";
	public static final String DYNAMO_MODULES_FOLDER = "dunamodules";
	public static final String CEREBRO_FOLDER = "Cerebro";
	public static final String DYNAMO_WEB_FOLDER = "web";
	public static final String DYNAMO_CONFIG_FOLDER = "DynamoConfig";
	public static final String SERVER_DOCUMENT_FOLDER = "DocImages";
	/**
	 * Built at class initialisation, so it gives "DynamoConfig/dynamo.xml" on a system whose
	 * separator is '/' and "DynamoConfig\dynamo.xml" where it is '\'.
	 */
	public static final String DYNAMO_CONFIG_FILE = DYNAMO_CONFIG_FOLDER + File.separator + "dynamo.xml";
	public static final String DYNAMO_EXPR_PREFIX = "{@";
	public static final String DYNAMO_EXPR_SUFFIX = "}";
	public static final String CONTEXT_ROOT_KEYWORD = "contextRoot";

	/**
	 * Read in order, the four chars spell the opening "<!--"; the third and fourth are the same
	 * '-' character.
	 */
	public static final char DUNA_SCRIPT_BEGIN_COMMENT_1ST_TOKEN = '<';
	public static final char DUNA_SCRIPT_BEGIN_COMMENT_2ND_TOKEN = '!';
	public static final char DUNA_SCRIPT_BEGIN_COMMENT_3RD_TOKEN = '-';
	public static final char DUNA_SCRIPT_BEGIN_COMMENT_4TH_TOKEN = '-';

	/**
	 * The three chars spell "-->"; the first two equal the third and fourth opening chars, so a
	 * run of dashes matches the tail of both sequences.
	 */
	public static final char DUNA_SCRIPT_END_COMMENT_1ST_TOKEN = '-';
	public static final char DUNA_SCRIPT_END_COMMENT_2ND_TOKEN = '-';
	public static final char DUNA_SCRIPT_END_COMMENT_3RD_TOKEN = '>';
	
	/**
	 * Every key here is lowercase except "summaryHeader", and String equality is case-sensitive,
	 * so the exact casing must be kept.
	 */
	public static final String  HTML_GROUP_BY = "groupby";
	public static final String  HTML_SUMMARY_COLUMN = "summarycol";
	public static final String  HTML_RECORD_KEY = "reckey";
	public static final String  HTML_GRAND_TOTAL_KEY = "grandtotal";
	public static final String  HTML_APPLY_UNDER = "applyunder";
	public static final String  HTML_SUMMARY_HEADER = "summaryHeader";
	public static final String  HTML_SEQUENCE_KEY = "sequence";
	public static final String  HTML_COLNAME_KEY = "colname";
	public static final String  HTML_ORIENTATION_KEY = "orientation";
	
	public static final String PORTRAIT_ORIENTATION = "portrait";
	public static final String LANDSCAPE_ORIENTATION = "landscape";
	/**
	 * Unlike the other two orientation values, this one contains a hyphen.
	 */
	public static final String PORTSCAPE_ORIENTATION = "port-scape";
	
	/**
	 * Unlike the option, ul and li entries below, these values are complete tags with their angle
	 * brackets.
	 */
	public static final String HTML_DATA_TABLE_HEADER_BEGIN = "<thead>";
	public static final String HTML_DATA_TABLE_HEADER_END = "</thead>";

	public static final String HTML_DATA_TABLE_BODY_BEGIN = "<tbody>";
	public static final String HTML_DATA_TABLE_BODY_END = "</tbody>";

	public static final String HTML_DATA_TABLE_FOOTER_BEGIN = "<tfoot>";
	public static final String HTML_DATA_TABLE_FOOTER_END = "</tfoot>";

	public static final String HTML_TH_OPEN = "<th>";
	public static final String HTML_TH_CLOSE = "</th>";

	/**
	 * The opening values are bare element names while the closing values are complete tags, so an
	 * opening tag needs brackets added, e.g. "<" + "li" + ">" gives "<li>".
	 */
	public static final String HTML_OPTION_OPEN = "option";
	public static final String HTML_OPTION_CLOSE = "</option>";

	public static final String HTML_UL_OPEN = "ul";
	public static final String HTML_UL_CLOSE = "</ul>";

	public static final String HTML_LI_OPEN = "li";
	public static final String HTML_LI_CLOSE = "</li>";
	
	public static final String HTML_TABLE_ROW_BEGIN = "<tr>";
	public static final String HTML_TABLE_ROW_END = "</tr>";
	
	public static final String HTML_TABLE_COL_BEGIN = "<td>";
	public static final String HTML_TABLE_COL_END = "</td>";
	
	/**
	 * Placed between an attribute name and its value, these give a quoted attribute: "orientation"
	 * + "=\"" + "portrait" + "\"" yields orientation="portrait".
	 */
	public static final String HTML_TAG_ATTRIB_BEGIN_ASSIG = "=\"";
	public static final String HTML_TAG_ATTRIB_END_QUOTE = "\"";
	
	/**
	 * Method names kept as plain strings, spelled exactly as written including the trailing 0; the
	 * compiler cannot check them against any method.
	 */
	public static final String GET_VALUE_METHOD_NAME = "getValue0";
	public static final String ARRAY_LIST_BUFFER_GETTER = "getBuffer0";
	public static final String GET_LABEL_METHOD_NAME = "getLabel0";
	public static final String GET_CHILDREN_METHOD_NAME = "getChildren0";
	
	/**
	 * Element names in kebab-case for the database instance entries in XML; TNS_PASSWORD_FIELD
	 * holds the same text as SECRET_TYPE_ATTRIBUTE.
	 */
	public static final String TNS_PARENT_NAME = "database-tns-names";
	public static final String TNS_DB_INSTANCE_NAME = "database-instance";
	public static final String TNS_NAME_FIELD = "tns-name";
	public static final String TNS_DIVISION_FIELD = "business-division";
	public static final String TNS_DRIVER_NAME_FIELD = "driver-name";
	public static final String TNS_DATABASE_URL_FIELD = "database-url";
	public static final String TNS_SCHEMA_NAME_FIELD = "schema-name";
	public static final String TNS_PASSWORD_FIELD = "password";
	
	public static final String CSS_TAG_NAME = "css";
	public static final String JAVASCRIPT_TAG_NAME = "js";
	public static final String IMAGES_TAG_NAME = "images";
	
	/**
	 * Holds the same text as DYNAMO_CONFIG_FOLDER but is a separate field, so the two can drift
	 * apart if only one is edited.
	 */
	public static final String DYNAMO_CONFIG_TAG_NAME = "DynamoConfig";
	public static final String SYSTEM_RESOURCES_TAG_NAME = "system-resources";
	public static final String RESOURCE_TAG_NAME = "resource";
	public static final String RESOURCE_NAME_TAG_NAME = "name";
	public static final String RESOURCE_URL_TAG_NAME = "url";
	
	public static final String SOURCE_PKGS_RESOURCE_NAME = "source-packages";
	
	public static final String TEMP_FILE_DIRECTIVE = "~";
	
	/**
	 * Fully qualified class names kept as strings; renaming or moving those classes is not caught
	 * at compile time.
	 */
	public static final String DYNAMO_UTIL_CLASS_NAME = "com.pelbevo.projects.ulticoreparser.beans.DynamoUtil";
	public static final String DYNAMO_CONTEXT_CLASS_NAME = "com.pelbevo.projects.dynamo.mvc.context.DynamoContext";
	public static final String DYNAMO_CONTEXT_BEAN_RETRIEVER_METHOD_NAME = "getBeanFromContext";
	
	/**
	 * Joining a prefix with a capitalised property name gives an accessor name, e.g. "set" +
	 * "Name" gives "setName".
	 */
	public static final String GETTER_PREFIX = "get";
	public static final String SETTER_PREFIX = "set";
	public static final String ADD_METHOD_NAME = "add";
	public static final String CONTAINS_METHOD_NAME = "contains";

	/**
	 * A complete JavaScript statement, with its argument and trailing semicolon, that can be used
	 * as an attribute value without changes.
	 */
	public static final String BTN_ONCLICK_EVENT = "buildAndSubmitForm(this);";
	public static final String BTN_CSS_CLASS = "btn btn-red big";
	public static final String HASH_TAG_TOKEN = "#";
	public static final String FORM_COMPONENT_ID_PREFIX = "id_";
	public static final String DYNAMO_SERVLET_URL_FLD = "dunaServletHidden";
	public static final String DYNAMO_SERVLET_NAME = "DynamoServlet";
	public static final String SYSTEM_ACCESS_PARAMETER = "system-access-param";
	public static final String IP_ADDR_PARAMETER = "ip-address";
	public static final String HOSTNAME_PARAMETER = "hostname";
	public static final String HTTP_DIRECTIVE = "http://";
	public static final String WWW_DIRECTIVE = "http://www.";
	public static final String HIDDEN_TYPE = "hidden";
	public static final String HIDDEN_THINGS_FORM = "hiddenthingsform";
	public static final String JS_RETURN_FALSE = "return false;";
	public static final String ELEMENT = "element";
	public static final String COMPONENT_LINK_MAP = "componentLinkMap";
	public static final String CONTEXT_VIEW_PAGE = "ContextViewPage";
	public static final String DYNAMO_ARRAY_LIST = "ArrayList";
	public static final String REQUESTING_RESOURCE = "requestingResource";
	public static final String SELECTED_VALUE_ATTRIBUTE_NAME = "selectedValue";
	
	public static final String FOLDER_RESOURCE_TYPE = "Folder";
	
	public static final String AJAX_CONTENT_HEADER = "AJAX";
	public static final String PARENT_COMPONENT_ID = "parentid";
	public static final String ACTION_EVENT_CLASS = "ActionEvent";
	public static final String VALUE_CHANGE_EVENT_CLASS = "ValueChangeEvent";
	
	public static final String SET_VALUE_EVENT_METHOD = "setActionValue";
	public static final String SET_EL_ID_EVENT_METHOD = "setElementID";
	public static final String SET_EL_PARENT_ID_EVENT_METHOD = "setElementParentID";
	public static final String SET_OLD_VALUE_EVENT_METHOD = "setOldValue";
	public static final String SET_NEW_VALUE_EVENT_METHOD = "setNewValue";
	public static final String XML_RESPONSE_ELEMENT_NAME = "xmlresponse";
	public static final String TEXT_CONTENT_ATTRIBUTE = "textContent";
	/**
	 * Every brace-tilde token below shares the "{~" opening with this one, so a search for "{~"
	 * matches all of them.
	 */
	public static final String CLIENT_SIDE_INDENT_TOKEN = "{~}";
	
	public static final String NONE_KEYWORK = "None";
	public static final String AMPERSAND_TOKEN = "{~and}";
	public static final String ASTERISK_TOKEN = "{~tms}";
	/**
	 * Each comparison operator sits beside a brace-tilde token; none of those tokens contain '<',
	 * '>', '&' or '*'.
	 */
	public static final String GREATER_OR_EQUALS_TOKEN = ">=";
	public static final String GE_TOKEN = "{~ge}";
	public static final String LESS_OR_EQUALS_TOKEN = "<=";
	public static final String LE_TOKEN = "{~le}";
	public static final String NOT_EQUALS_TOKEN = "<>";
	public static final String NE_TOKEN = "{~ne}";
	
	public static final String DYNAMO_DEFAULT_EXECUTE_METHOD = "execute";
	/**
	 * Extensions include their leading dot, so a base name is joined directly, e.g. "home" +
	 * ".duna" gives "home.duna".
	 */
	public static final String DYNAMO_FILE_EXTENSION = ".duna";
	public static final String CSS_FILE_EXTENSION = ".css";
	public static final String PNG_FILE_EXTENSION = ".png";
	public static final String NEW_LINE_STR = "\n";
	public static final String DYNAMO_FORM_COMPONENT_ID_LIST = "formCompIDStrList";
	

	public static final String CHOICE_CLASS = "choice";
	public static final String RADIO_TYPE_ATTRIBUTE = "radio";
	public static final String SECRET_TYPE_ATTRIBUTE = "password";

	/**
	 * Same text as NUMBER_TOKEN further down; the two fields are independent.
	 */
	public static final String SQL_NUMBER = "NUMBER";
	public static final String DATATYPE_MAPPING_TAG = "datatype";
	public static final String DATATYPE_NAME_ATTRIBUTE = "name";
	public static final String PLATFORM_TYPE_MAPPING_TAG = "mapping";
	public static final String PLATFORM_NAME_ATTRIBUTE = "platform";
	
	/**
	 * These flags are strings, not numbers, so they are matched as text, e.g. "1".equals(value),
	 * and not compared numerically.
	 */
	public static final String YES_KEYWORD = "YES";
	public static final String ONE = "1";
	public static final String ZERO = "0";
	
	public static final String ADMIN_PORTAL_PU = "adminPortalPU";
	public static final String REPORTS_PU = "reportsPU";
	public static final String FINULTIMATE_PU = "finultimatePU";
	public static final String HTML_BREAK = "<br/>";
	
	public static final String DYNAMO_DATA_TABLE_HEADER = "header";
	public static final String DYNAMO_DATA_TABLE_FOOTER = "footer";
	public static final String CHECK_INPUT_TYPE = "checkbox";

	public static final String SET_ROW_INDEX_METHOD = "setRowIndex";
	public static final String SET_COL_INDEX_METHOD = "setColumnIndex";
	/**
	 * Matches the value of String.class.getName(); JAVA_STRING_CLASS below matches
	 * String.class.toString(), which adds the "class " prefix.
	 */
	public static final String JAVA_STRING_CLASS_KEYWORD = "java.lang.String";
	/**
	 * Same values as DORM_ORACLE_STYLE and DORM_MYSQL_STYLE in DynamoAnnotationNameConstants.
	 */
	public static final String ORACLE_DBMS_NAME = "ORACLE";
	public static final String MYSQL_DBMS_NAME = "MYSQL";

	/**
	 * Names of the list methods size and get, kept as strings.
	 */
	public static final String ARRAY_LIST_SIZE = "size";
	public static final String ARRAY_LIST_GET = "get";
	
	public static final String JAVA_STRING_CLASS = "class java.lang.String";
	public static final String ULTI_DATA_FIELD = "ULTI_DATA_FIELD";
	public static final String ULTI_DATA_FIELDS = "ULTI_DATA_FIELDS";
	public static final String NORDEVEX_TYPE = "NORDEVEX_TYPE";
	public static final String NORDEVEX_TYPES = "NORDEVEX_TYPES";
	

	public static final String STUDIO_EMPTY_COMBO_SELECTION = "--Select Item--";
	/**
	 * Four space characters, not a tab character.
	 */
	public static final String TAB_INDENT_SPACE = "    ";
	public static final String ANNOTE_PREFIX = "@";
	public static final String COMMENT_PREFIX = "/*";
	public static final String CLASS_PREFIX = "class";
	public static final String PUBLIC_PREFIX = "public";
	public static final String FLOAT_TOKEN = "FLOAT";
	public static final String NUMBER_TOKEN = "NUMBER";
	/**
	 * The only type token that contains a space, so splitting on whitespace would break it into
	 * two words.
	 */
	public static final String DOUBLE_PRECISION_TOKEN = "DOUBLE PRECISION";
	public static final String DATE_TOKEN = "DATE";
	public static final String VARCHAR_TOKEN = "VARCHAR";
	public static final String DOUBLE_TOKEN = "double";
	/**
	 * Each package prefix ends with a dot, so a simple name is appended directly, e.g.
	 * "java.util." + "Date" gives "java.util.Date".
	 */
	public static final String JAVA_LANG_PKG_PREFIX = "java.lang.";
	public static final String JAVA_UTIL_PKG_PREFIX = "java.util.";
	public static final String JAVA_SQL_PKG_PREFIX = "java.sql.";
	
	public static final String INT_TYPE = "int";
	public static final String INTEGER_TYPE = "Integer";

	public static final String MONEY_DIGIT_ATTR_VALUE = "money-digit";
	public static final String MONEY_WORD_ATTR_VALUE = "money-word";
	public static final String DD_MM_YYYY_ATTR_VALUE = "DD/MM/YYYY";
	
	public static final String ALIGN_RIGHT = "right";
	public static final String ALIGN_LEFT = "left";
	
	/**
	 * Three-character markers; double uses R because D is already taken by the date marker.
	 */
	public static final String STRING_TYPE_INDICATOR = "{S}";
	public static final String INTEGER_TYPE_INDICATOR = "{I}";
	public static final String LONG_TYPE_INDICATOR = "{L}";
	public static final String DOUBLE_TYPE_INDICATOR = "{R}";
	public static final String DATE_TYPE_INDICATOR = "{D}";
	
	public static final String FILE_URI_DIRECTIVE = "file://";
	/**
	 * Built at class initialisation from File.separator; on a system using '/' this gives
	 * "Ultisure/assets/images", and the next field gives "assets/images/chartImage.jpg".
	 */
	public static final String INSURE_BI_IMAGE_FOLDER = "Ultisure" + File.separator + "assets" + File.separator + "images";
	public static final String BI_CHART_IMAGE_FILE = "assets" + File.separator + "images" + File.separator + "chartImage.jpg"; 
}

package com.pelbevo.bi.das.reports.handlers;

import com.pelrebex.projects.commons.money.Money;
import com.pelrebex.projects.commons.money.MoneyHandler;
import com.pelrebex.projects.util.exception.UnclosedParamTagException;
import com.pelbevo.projects.dynamo.payload.DDTSurrogate;
import com.pelbevo.projects.dynamo.payload.DispatchTableData;
import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance fields; all state during a build lives in the DynamoDispatchTable passed through
 * the methods and in its parameter map.
 */
public class NordevexHTMLReportBuilder {
	public static final String PARAMETER_START_CHAR_KEY = "ParamStartChar";
	public static final String SPECIAL_CHAR_SET_KEY = "SpecialCharSet";
	public static final String PARAMETER_END_CHAR_KEY = "ParamEndChar";
	/**
	 * passValueToParameterizedLine skips the start marker with a fixed offset of 2, so name
	 * extraction depends on this marker staying two characters long.
	 */
	public static final String DEFAULT_PARAMETER_START_CHAR = "{@";
	public static final String DEFAULT_PARAMETER_END_CHAR = "}";
	public static final String DEFAULT_SPECIAL_CHAR_SET = ":;.',?%/&=+-";
	/**
	 * Both buildDataTable versions treat any template line containing this text as a field line,
	 * and tokens containing it carry the field name, as in title="amount".
	 */
	public static final String DEFAULT_DATATABLE_START_CHAR = "title";
	public static final String DATATABLE_KEYWORD_KEY = "ParamKeyword"; 
	public static final String DEFAULT_DATATABLE_KEYWORD = "param"; 
	public static final String HTML_TR_OPEN = "<tr>";
	public static final String HTML_INVISIBLE_TR_OPEN = "<tr id=\"invisible\">";
	public static final String HTML_TD_OPEN = "<td>";
	public static final String HTML_INVISIBLE_TD_OPEN = "<td id=\"invisible\">";
	public static final String HTML_TD_CLOSE = "</td>";
	/**
	 * Opening of the row that lists a table's fields. buildTableReports finds it by substring
	 * after the DataTable line, and the row's own title value formalArgs is never taken as a
	 * field.
	 */
	public static final String HTML_FIELD_TR_OPEN = "<tr title=\"formalArgs\"";
	/**
	 * These attribute keys are matched with String.contains against the whole tag line, so a key
	 * counts as present wherever its text appears on that line.
	 */
	public static final String HTML_GROUP_BY = "groupby";
	public static final String HTML_SUMMARY_COLUMN = "summarycol";
	public static final String HTML_RECORD_KEY = "reckey";
	public static final String HTML_GRAND_TOTAL_KEY = "grandtotal";
	public static final String HTML_APPLY_UNDER = "applyunder";
	public static final String HTML_SEQUENCE_KEY = "sequence";
	public static final String HTML_COLSPAN = "colspan";
	public static final String HTML_ROWSPAN = "rowspan";
	public static final String HTML_CLASS = "class";
	public static final String HTML_ID = "id";
	public static final String HTML_COLNAME_KEY = "colname";
	public static final String HTML_ORIENTATION_KEY = "orientation";
	/**
	 * populateTable compares the orientation ignoring case and changes the layout only for
	 * portrait.
	 */
	public static final String PORTRAIT_ORIENTATION = "portrait";
	public static final String LANDSCAPE_ORIENTATION = "landscape";
	public static final String PORTSCAPE_ORIENTATION = "port-scape";
	public static final String HTML_ALIGN_KEY = "align";
	public static final String HTML_TR_CLOSE = "</tr>";
	/**
	 * Marks the start of a table in the template. The text after the first colon on that line, cut
	 * at a space and minus its last character, is the table's parameter name.
	 */
	public static final String HTML_DATATABLE_TITLE = "DataTable";
	/**
	 * Written in place of the DataTable line; populateTable writes the same markup for nested
	 * group tables and grand total tables.
	 */
	public static final String DEFAULT_HTML_TABLE_TAG = "<table class=\"center\" id=\"items\">";
	public static final String DEFAULT_HTML_END_TAG = "</table>";
	public static final String HTML_TH_OPEN = "<th>";
	public static final String HTML_TH_CLOSE = "</th>";
	
	public NordevexHTMLReportBuilder(){}
	

	/**
	 * This method finds all string tags matching {@code {@}}. If a string matching the tag is found, 
	 * then perform tag value replacement by the corresponding tag.
	 * @param reportObj
	 * @param srcURL
	 * @return
	 * @throws Exception
	 */
	public String processParameterPassing(DynamoDispatchTable reportObj, URL srcURL) throws Exception{
		String contentString = "";
		// Later parameter writes, such as grand totals and group-by tables, go to the object
		// returned by cloneEntity.
		DynamoDispatchTable report = reportObj.cloneEntity();
		// The template path comes from the report; as with java.io.File, a relative name resolves
		// against the working directory.
		RandomAccessFile templateRaf = new RandomAccessFile(new File(report.getTemplateFileName()), "r");
		byte []templateByteContent;
		try{
			// The whole file is read into one array and its length is cast to int, so the template
			// must fit in a single byte array.
			templateByteContent = new byte[(int)templateRaf.length()];
			templateRaf.readFully(templateByteContent);
		}finally{
			templateRaf.close();
		}
		// Bytes are decoded with the platform default charset.
		String templateFileContent = new String(templateByteContent);
		// Splitting on \n alone leaves a \r at the end of each line of a CRLF file; the final trim
		// removes it.
		String []lineArray = templateFileContent.split("\n");
		for(String lineStr : lineArray){
			// Tags are filled line by line, so a tag whose closing brace sits on a later line is
			// not found on its own line.
			contentString += passValueToParameterizedLine(lineStr,report, srcURL) + "\n";
		}
		// Substituted values may themselves contain newlines, so the text is split again to give
		// the table builder one physical line per element.
		lineArray = contentString.split("\n");
		// Tables are expanded only after every tag is filled, so markers and field lines are read
		// with their substituted text.
		lineArray = buildTableReports(lineArray, report, 0);
		contentString = "";
		for(String lineStr :lineArray){
			// Each element is trimmed, which drops template indentation. A populated table is one
			// element holding many lines, so only its outer ends are trimmed.
			contentString += lineStr.trim() + "\n";
		}
		return contentString;
	}

	
	private String passValueToParameterizedLine(String lineString, DynamoDispatchTable report, URL srcURL) throws UnclosedParamTagException{
		// Blank or whitespace-only lines are returned unchanged.
		if(!lineString.trim().equals("")){
			// Only the first tag is handled in each call; the recursion below takes the rest.
			int startIndex = match(lineString,DEFAULT_PARAMETER_START_CHAR);
			if(startIndex > -1){
				// The end is searched from the start marker, so a } earlier on the line is
				// ignored.
				int endIndex = lineString.indexOf(DEFAULT_PARAMETER_END_CHAR, startIndex);
				if(endIndex > -1){
					// The name runs from after "{@" to the first "}" after it. For example, "Hi
					// {@user}!" gives start 3, end 9 and name "user".
					String paramName = lineString.substring(startIndex+2, endIndex);
					Object paramValue = null;
					// A name containing := is never looked up; paramValue stays null and the tag
					// is removed from the line.
					if(!paramName.contains(":=")){
						// A name with no entry in the parameter map also gives null, and its tag
						// is replaced by an empty string.
						paramValue = report.getParameters().get(paramName);
						//** Adjust paramValue path for the graph to show if a graph style sheet (.js or .css) is passed. **
						if(srcURL != null && paramValue != null &&
								(paramValue.toString().toLowerCase().endsWith(".js") || 
								paramValue.toString().toLowerCase().endsWith(".css") ||
								paramValue.toString().toLowerCase().endsWith(".gif") ||
								paramValue.toString().toLowerCase().endsWith(".jpg") || 
								paramValue.toString().toLowerCase().endsWith(".png"))){
							//** Get the remaining path after the config top level folder **
							if(paramValue.toString().indexOf("config") > -1){
								// The +6 skips the six letters of "config"; for example,
								// "/app/config/css/report.css" becomes "/css/report.css". A value
								// without "config" keeps its whole path.
								paramValue = paramValue.toString().substring(paramValue.toString().indexOf("config") + 6);
							}
							//** Build the accessible URL from the source URL **
							paramValue = srcURL.getProtocol() + "://" + srcURL.getHost() + (srcURL.getPort() == -1 ? "" : ":" + srcURL.getPort()) + paramValue;
						}
					}
					if(paramValue != null){
						// String.replace changes every copy of this exact tag in the line, so a
						// tag used twice is filled in one step.
						lineString = lineString.replace(DEFAULT_PARAMETER_START_CHAR + paramName + DEFAULT_PARAMETER_END_CHAR, paramValue.toString());
					}else{
						lineString = lineString.replace(DEFAULT_PARAMETER_START_CHAR + paramName + DEFAULT_PARAMETER_END_CHAR, "");
					}
					// The recursive call finds the next tag. The substituted text is scanned
					// again, so a value that itself contains a {@...} tag is expanded in turn.
					lineString = passValueToParameterizedLine(lineString, report, srcURL);
				}else{
					// A "{@" with no "}" after it on the line fails the whole template.
					throw new UnclosedParamTagException("Unclosed parameter tag on the line: " + lineString);
				}
			}
		}
		return lineString;
	}
	
	
	/**
	 * Reads the quoted groupby value that follows the first groupby on the line and splits it on
	 * |, so groupby="region|branch" gives [region, branch]. A line without groupby gives an empty
	 * list, and the value must be closed by a second quote.
	 */
	private List<String> getBroupBy(String []contentLineArray, int index){
		List<String> linePartList = new ArrayList<String>();
		String contentLine = contentLineArray[index]; 
		if(contentLine.contains(HTML_GROUP_BY)){
			String contentLinePart = contentLine.substring(contentLine.indexOf(HTML_GROUP_BY));
			//** Eliminates the first quote **
			contentLinePart = contentLinePart.substring(contentLinePart.indexOf("\"")+1);
			contentLinePart = contentLinePart.substring(0,contentLinePart.indexOf("\""));
			// Each | ends one name and the text left after the loop is the last one. So an empty
			// value gives one empty name, and "a||b" gives a, an empty name and b.
			while(contentLinePart.indexOf("|") != -1){
				linePartList.add(contentLinePart.substring(0,contentLinePart.indexOf("|")));
				contentLinePart = contentLinePart.substring(contentLinePart.indexOf("|")+1);
			}
			linePartList.add(contentLinePart);
		}
		return linePartList;
	}
	
	
	/**
	 * Parses the summarycol attribute the same way as getBroupBy: a quoted, |-separated list,
	 * empty when the attribute is absent.
	 */
	private List<String> getSummaryColumns(String []contentLineArray, int index){
		List<String> linePartList = new ArrayList<String>();
		String contentLine = contentLineArray[index]; 
		if(contentLine.contains(HTML_SUMMARY_COLUMN)){
			String contentLinePart = contentLine.substring(contentLine.indexOf(HTML_SUMMARY_COLUMN));
			//** Eliminates the first quote **
			contentLinePart = contentLinePart.substring(contentLinePart.indexOf("\"")+1);
			contentLinePart = contentLinePart.substring(0,contentLinePart.indexOf("\""));
			while(contentLinePart.indexOf("|") != -1){
				linePartList.add(contentLinePart.substring(0,contentLinePart.indexOf("|")));
				contentLinePart = contentLinePart.substring(contentLinePart.indexOf("|")+1);
			}
			linePartList.add(contentLinePart);
		}
		return linePartList;
	}
	
	
	/**
	 * Returns the quoted reckey value, or an empty string when the line has none.
	 */
	private String getRecordKey(String []contentLineArray, int index){
		String contentLinePart = "";
		String contentLine = contentLineArray[index]; 
		if(contentLine.contains(HTML_RECORD_KEY)){
			contentLinePart = contentLine.substring(contentLine.indexOf(HTML_RECORD_KEY));
			//** Eliminates the first quote **
			contentLinePart = contentLinePart.substring(contentLinePart.indexOf("\"")+1);
			contentLinePart = contentLinePart.substring(0,contentLinePart.indexOf("\""));
		}
		return contentLinePart;
	}
	
	
	/**
	 * Returns the quoted orientation value or an empty string. An empty value never equals
	 * portrait, so populateTable uses its default layout.
	 */
	private String getDisplayOrientation(String []contentLineArray, int index){
		String contentLinePart = "";
		String contentLine = contentLineArray[index]; 
		if(contentLine.contains(HTML_ORIENTATION_KEY)){
			contentLinePart = contentLine.substring(contentLine.indexOf(HTML_ORIENTATION_KEY));
			//** Eliminates the first quote **
			contentLinePart = contentLinePart.substring(contentLinePart.indexOf("\"")+1);
			contentLinePart = contentLinePart.substring(0,contentLinePart.indexOf("\""));
		}
		return contentLinePart;
	}
	
	
	/**
	 * Parses the grandtotal attribute into the names of grand-total fields, in the same
	 * |-separated form as groupby.
	 */
	private List<String> getGrandTotalField(String []contentLineArray, int index){
		List<String> linePartList = new ArrayList<String>();
		String contentLine = contentLineArray[index]; 
		if(contentLine.contains(HTML_GRAND_TOTAL_KEY)){
			String contentLinePart = contentLine.substring(contentLine.indexOf(HTML_GRAND_TOTAL_KEY));
			//** Eliminates the first quote **
			contentLinePart = contentLinePart.substring(contentLinePart.indexOf("\"")+1);
			contentLinePart = contentLinePart.substring(0,contentLinePart.indexOf("\""));
			while(contentLinePart.indexOf("|") != -1){
				linePartList.add(contentLinePart.substring(0,contentLinePart.indexOf("|")));
				contentLinePart = contentLinePart.substring(contentLinePart.indexOf("|")+1);
			}
			linePartList.add(contentLinePart);
		}
		return linePartList;
	}
	
	/**
	 * This is where the embedded HTML report tags are implemented as well as where 
	 * function attributes are implemented.
	 * @param contentLineArray content line array
	 * @param report A Dynamo Dispatch Table used for report configuration
	 * @param offsetIndex represent an the offset index from the beginning of the array.
	 * @return
	 */
	private String[] buildTableReports(String []contentLineArray, DynamoDispatchTable report, int offsetIndex){
		// Searching from offsetIndex skips tables already expanded. A line counts when its trimmed
		// text contains DataTable anywhere.
		int beginIndex = matchSubstring(contentLineArray,HTML_DATATABLE_TITLE,offsetIndex);
		if(beginIndex > -1){
			//** Build the table **
			String tableName = contentLineArray[beginIndex].split(":")[1];
			tableName = tableName.split(" ")[0];
			tableName = tableName.substring(0, tableName.length()-1);
			//** Replace the report initial tag **
			contentLineArray[beginIndex] = DEFAULT_HTML_TABLE_TAG;
			// The field row must follow the marker; when none is found the index is -1 and the
			// next array access fails.
			beginIndex = matchSubstring(contentLineArray,HTML_FIELD_TR_OPEN,beginIndex+1);
			List<String> groupByList = null;
			List<String> summaryColList = null;
			String reckey = "";
			String orientation = "";
			List<String> grandtotalFieldList = null;
			// Only the field row is checked for these attributes. Either one switches the table to
			// the attribute-aware builder, and the lists stay null on the other path.
			if(contentLineArray[beginIndex].contains(HTML_GROUP_BY) || contentLineArray[beginIndex].contains(HTML_GRAND_TOTAL_KEY)){
				groupByList = getBroupBy(contentLineArray,beginIndex);
				summaryColList = getSummaryColumns(contentLineArray,beginIndex);
				reckey = getRecordKey(contentLineArray,beginIndex);
				orientation = getDisplayOrientation(contentLineArray, beginIndex);
				grandtotalFieldList = getGrandTotalField(contentLineArray, beginIndex);
			}
			// The block ends at the first later line that is exactly the closing tr tag once
			// trimmed, ignoring case, so that tag must stand on its own line.
			int endIndex = match(contentLineArray,HTML_TR_CLOSE,beginIndex+1);
			String []tableStructureArray = new String[(endIndex-beginIndex)];
			for(int i=beginIndex; i<=(endIndex-1); i++){
				tableStructureArray[i-beginIndex] = contentLineArray[i];
			}
			String populatedTable = "";
			// This test mirrors the one above, so the plain builder is used exactly when the
			// attribute lists were not read.
			if(!contentLineArray[beginIndex].contains(HTML_GROUP_BY) && !contentLineArray[beginIndex].contains(HTML_GRAND_TOTAL_KEY)){
				populatedTable = buildDataTable(tableName,tableStructureArray,report);
			}else{
				populatedTable = buildDataTable(tableName,tableStructureArray,groupByList,summaryColList, reckey, orientation, grandtotalFieldList, report);
			}
			List<String> tableStructureList = new ArrayList<String>();
			// Lines outside the block are copied, the populated table is placed once at
			// beginIndex, and the rest of the block, closing tag included, is dropped. With the
			// block at 5 to 9 in a 12-line array, the result has 8 elements.
			for(int i=0; i<=contentLineArray.length-1; i++){
				if(!(i<beginIndex || i>endIndex)){
					if(i == beginIndex){
						tableStructureList.add(populatedTable);
					}
				}else{
					tableStructureList.add(contentLineArray[i]);
				}
			}
			int index = 0;
			contentLineArray = new String[tableStructureList.size()];
			for(String lineString : tableStructureList){
				contentLineArray[index++] =lineString; 	
			}
			//** Build the next table of the report **
			return buildTableReports(contentLineArray, report, beginIndex+1);
		}else{
			return contentLineArray;
		}
	}
	
	/**
	 * This is used when passing all table column names as they are.
	 * @return
	 */
	private String buildDataTable(String tableName, String []tableBlock, DynamoDispatchTable report){
		String tableString = "";
		List<String> tableFieldList = new ArrayList<String>();
		for(String tagLine: tableBlock){
			// Only lines containing title hold fields, and the field row itself is among them.
			if(tagLine.contains(DEFAULT_DATATABLE_START_CHAR)){
				if(!tagLine.contains(":=")){
					// Tokens are split on single spaces, so each field token must read
					// title="name" with no space inside and the closing quote as its last
					// character.
					String []tagTokens = tagLine.split(" ");
					for(String tagToken : tagTokens){
						if(tagToken.contains(DEFAULT_DATATABLE_START_CHAR)){
							String fieldName = getFieldName(tagToken);
							// The field row's own title value is formalArgs, which this check
							// keeps out of the column list.
							if(!fieldName.startsWith("formalArgs")){
								tableFieldList.add(fieldName);
							}
						}
					}
				}else{
					// A computed field such as th title="total := a+b;" splits at := into a left
					// part ending in "total and a right part starting with a+b;. getFieldName
					// gives total, and the right side is cut after the first semicolon.
					String []assignmentParts = tagLine.split(":=");
					String fieldName = getFieldName(assignmentParts[0]);
					// indexOf returns -1 when there is no semicolon, so +1 gives 0 and the right
					// side becomes empty.
					String rValue = assignmentParts[1].substring(0,assignmentParts[1].indexOf(";")+1);
					fieldName = fieldName + " := " + rValue;
					if(!fieldName.startsWith("formalArgs")){
						tableFieldList.add(fieldName);
					}
				}
			}
		}
		int tabFieldIndx = 0;
		String []tableFields = new String[tableFieldList.size()];
		for(String tableField : tableFieldList){
			tableFields[tabFieldIndx++] = tableField;
		}
		// The order of field lines and tokens in the template becomes the column order.
		return populateTable(tableName,tableFields,report);
	}

	/**
	 * This is used for data tables with fields as Htmltablefields. 
	 * Only specify summary columns and group by fields.
	 * @param tableName
	 * @param tableBlock
	 * @param groupByList
	 * @param summaryColList
	 * @param report
	 * @return
	 */
	private String buildDataTable(String tableName, String []tableBlock, List<String> groupByList, List<String> summaryColList
			, String reckey, String orientation, List<String> grandtotalFieldList, DynamoDispatchTable report){
		String tableString = "";
		List<HtmlTableField> tableFieldList = new ArrayList<HtmlTableField>();
		for(String tagLine: tableBlock){
			// A new field object is made for each line of the block; lines without title are
			// passed over.
			HtmlTableField tableField = new HtmlTableField();
			if(tagLine.contains(DEFAULT_DATATABLE_START_CHAR)){
				if(!tagLine.contains(":=")){
					String []tagTokens = tagLine.split(" ");
					for(String tagToken : tagTokens){
						if(tagToken.contains(DEFAULT_DATATABLE_START_CHAR)){
							String fieldName = getFieldName(tagToken);
							if(!fieldName.startsWith("formalArgs")){
								tableField.setFieldName(fieldName);
								//** colspan, colname, applyunder, align **
								if(tagLine.contains(HTML_COLNAME_KEY))
									tableField.extractAttribute(tagLine, HTML_COLNAME_KEY, true);
								if(tagLine.contains(HTML_COLSPAN))
									tableField.extractAttribute(tagLine, HTML_COLSPAN, false);
								if(tagLine.contains(HTML_APPLY_UNDER))
									tableField.extractAttribute(tagLine, HTML_APPLY_UNDER, true);
								if(tagLine.contains(HTML_ALIGN_KEY))
									tableField.extractAttribute(tagLine, HTML_ALIGN_KEY, false);
								if(tagLine.contains(HTML_SEQUENCE_KEY))
									tableField.extractAttribute(tagLine, HTML_SEQUENCE_KEY, true);
								if(tagLine.contains(HTML_CLASS))
									tableField.extractAttribute(tagLine, HTML_CLASS, false);
								if(tagLine.contains(HTML_ID))
									tableField.extractAttribute(tagLine, HTML_ID, false);
								// The record key match ignores case, but the grand total check
								// below uses List.contains and so needs the exact case.
								if(tableField.getFieldName().equalsIgnoreCase(reckey)){
									tableField.setRecordKey(true);
								}
								if(grandtotalFieldList.contains(tableField.getFieldName())){
									tableField.setGrandtotalField(true);
								}
								tableFieldList.add(tableField);
							}
						}
					}
				}else{
					//** colspan, colname, applyunder, align **
					if(tagLine.contains(HTML_COLNAME_KEY))
						tableField.extractAttribute(tagLine, HTML_COLNAME_KEY, true);
					if(tagLine.contains(HTML_COLSPAN))
						tableField.extractAttribute(tagLine, HTML_COLSPAN, false);
					if(tagLine.contains(HTML_APPLY_UNDER))
						tableField.extractAttribute(tagLine, HTML_APPLY_UNDER, true);
					if(tagLine.contains(HTML_ALIGN_KEY))
						tableField.extractAttribute(tagLine, HTML_ALIGN_KEY, false);
					if(tagLine.contains(HTML_SEQUENCE_KEY))
						tableField.extractAttribute(tagLine, HTML_SEQUENCE_KEY, true);
					if(tagLine.contains(HTML_CLASS))
						tableField.extractAttribute(tagLine, HTML_CLASS, false);
					if(tagLine.contains(HTML_ID))
						tableField.extractAttribute(tagLine, HTML_ID, false);
					// Skips one character past the start of title and then past the first quote.
					// So th title="total := a+b;" colname="Total" becomes total := a+b;"
					// colname="Total".
					tagLine = tagLine.substring(tagLine.indexOf(DEFAULT_DATATABLE_START_CHAR)+1);
					tagLine = tagLine.substring(tagLine.indexOf("\"")+1);
					String []assignmentParts = tagLine.split(":=");
					// The part before := has no = here, so getFieldName only trims it; the rest is
					// cut after the first semicolon, as in the plain builder.
					String fieldName = getFieldName(assignmentParts[0]);
					String rValue = assignmentParts[1].substring(0,assignmentParts[1].indexOf(";")+1);
					fieldName = fieldName + " := " + rValue;
					if(!fieldName.startsWith("formalArgs")){
						tableField.setFieldName(fieldName);
						
						if(tableField.getFieldName().equalsIgnoreCase(reckey)){
							tableField.setRecordKey(true);
						}
						if(grandtotalFieldList.contains(tableField.getFieldName())){
							tableField.setGrandtotalField(true);
						}
						
						tableFieldList.add(tableField);
					}
				}
			}
		}
		int tabFieldIndx = 0;
		HtmlTableField []tableFields = new HtmlTableField[tableFieldList.size()];
		for(HtmlTableField tableField : tableFieldList){
			tableFields[tabFieldIndx++] = tableField;
		}
		//** Reconstruct the DispatchTable for group by **
		if(groupByList.size() > 0){
			report = reconstructReportParameters(tableName, groupByList, reckey, report);
		}
		// reckey and orientation may be empty strings when the field row lacks those attributes.
		return populateTable(tableName,tableFields,groupByList, reckey, orientation, summaryColList, report);
	}
	
	
	/**
	 * This method splits the report table into a group by table and one detail table per record key value.
	 * @param tableName
	 * @param groupByList
	 * @param reckey
	 * @param report
	 * @return
	 */
	public DynamoDispatchTable reconstructReportParameters(String tableName, List<String> groupByList, String reckey, DynamoDispatchTable report){
		DDTSurrogate groupByTableData = new DDTSurrogate();
		DDTSurrogate groupDetailTableData = new DDTSurrogate();
		// Column names follow the order of groupByList.
		groupByTableData.setColumnName(groupByList.toArray(new String[groupByList.size()]));
		// The table entry must be a DDTSurrogate or absent; when it is absent the report is
		// returned unchanged.
		DDTSurrogate tableData = (DDTSurrogate)report.getParameters().get(tableName);
		if(tableData != null){
			// Every source row gives one group-by row, so equal group values appear as many times
			// as they do in the source.
			for(int i=0; i<=tableData.getData().length-1; i++){
				String []dataRow = new String[groupByList.size()];
				int groupIndex = 0;
				// Values are collected in source column order. A group-by name that matches no
				// column leaves a null at the end of the row.
				for(int j=0; j<=tableData.getData()[i].length-1; j++){
					for(String groupByField : groupByList){
						if(groupByField.equalsIgnoreCase(tableData.getColumnName()[j])){
							dataRow[groupIndex++] = tableData.getData()[i][j];
							break;
						}
					}
				}
				groupByTableData.addData(dataRow);
			}
			// The detail columns are whatever minusColumnList returns for the group-by names.
			List<String> groupDetailColumnsList = tableData.minusColumnList(groupByList);
			groupDetailTableData.setColumnName(groupDetailColumnsList.toArray(new String[groupDetailColumnsList.size()]));
			int group_det_rowSize = groupDetailColumnsList.size();
			// Detail rows are built in the same order and count as the source rows.
			// filterGroupDetail depends on that index alignment, so equal rows are all kept here.
			List<String[]> groupDetailRows = new ArrayList<String[]>();
			for(int i=0; i<=tableData.getData().length-1; i++){
				String []dataRow = new String[group_det_rowSize];
				int groupDetIndex = 0;
				// Detail values follow the detail column order and are matched by name, ignoring
				// case.
				for(String groupDetField : groupDetailColumnsList){
					for(int j=0; j<=tableData.getData()[i].length-1; j++){
						if(groupDetField.equalsIgnoreCase(tableData.getColumnName()[j])){
							dataRow[groupDetIndex++] = tableData.getData()[i][j];
							break;
						}
					}
				}
				groupDetailRows.add(dataRow);
			}
			groupDetailTableData.setData(groupDetailRows.toArray(new String[groupDetailRows.size()][]));
			// Gives one entry per distinct value of the record key column.
			List<ReportRecordKey> reckeyList = buildRecordKeyList(tableData,reckey);
			//** Store the detail rows of each record key under the key value **
			for(ReportRecordKey reportReckey : reckeyList){
				// With record key column region and rows East, East, West, the entry for East
				// holds detail rows 0 and 1, and the entry for West holds row 2.
				DDTSurrogate reckeyTableData = filterGroupDetail(tableData,groupDetailTableData,reportReckey);
				// Detail tables are stored under the key value itself, so a value equal to another
				// parameter name replaces that parameter.
				report.getParameters().put(reportReckey.getReckeyValue(), reckeyTableData);
			}
			//** Replace the old report entry by the new group by report table **
			report.getParameters().put(tableName, groupByTableData);
		}
		// The report passed in is modified in place and returned.
		return report; 
	}


	/**
	 * This version of {@code reconstructReportParameters} builds the report field data of the named table.
	 * @param tableName
	 * @param report
	 * @param tableFields
	 * @param summaryColList
	 * @return
	 */
	public List<DispatchTableData> reconstructReportParameters(String tableName, DynamoDispatchTable report, HtmlTableField []tableFields, List<String> summaryColList){
		DDTSurrogate tableData = (DDTSurrogate)report.getParameters().get(tableName);	
		// Grouping starts at column 0 and goes one column deeper per recursion level.
		return reconstructReportFieldData(tableName, summaryColList, tableData,0);
	}
	
	
	/**
	 * This method construct report field data given the report parameters.
	 * @param tableData The table data file.
	 * @param columnPos The column position  
	 * @return
	 */
	public List<DispatchTableData> reconstructReportFieldData(String tableName, List<String> summaryColList, DDTSurrogate tableData, int columnPos){
		List<DispatchTableData> fieldDataList = new ArrayList<DispatchTableData>();
		DDTSurrogate groupByTableData = new DDTSurrogate();
		DDTSurrogate groupDetailTableData = new DDTSurrogate();
		//** Group By Table **
		List<DispatchTableData> columnFieldDataList = getDistinctColumnFieldList(tableData,columnPos);
		for(DispatchTableData colFieldData : columnFieldDataList){
			DDTSurrogate rowData = getFieldRowList(tableData,colFieldData,columnPos);
			// The row span is the number of rows that share this value.
			colFieldData.setRowSpanValue(rowData.getData().length);
			// Recursion goes on while a column remains to the right of columnPos, counted on the
			// first row. Rows (East, B1), (East, B2), (West, B3) give East with span 2 and details
			// B1 and B2, and West with span 1 and detail B3. An empty table gives no groups, so
			// its first row is never read.
			if(columnPos < tableData.getData()[0].length - 1){
				List<DispatchTableData> detailFieldList = reconstructReportFieldData(tableName, summaryColList, rowData, columnPos + 1);
				colFieldData.getDetailFieldList().addAll(detailFieldList);
			}
			//** Fill the summary col list. **
			if(columnPos == 0){
				for(String summaryCol : summaryColList){
					DispatchTableData summaryFieldData = new DispatchTableData();
					summaryFieldData.setFieldName(summaryCol);
					colFieldData.getSummaryFieldList().add(summaryFieldData);
				}
			}
			fieldDataList.add(colFieldData);
		}
		return fieldDataList;
	}


	/**
	 * This method finds unique columns that can be grouped together.
	 * @param tableData  A data table the contains all tabular data of a report.
	 * @param columnPos The column position.
	 * @return
	 */
	public List<DispatchTableData> getDistinctColumnFieldList(DDTSurrogate tableData, int columnPos){
		List<DispatchTableData> fieldDataList = new ArrayList<DispatchTableData>();
		// Distinctness rests on List.contains, and so on how DispatchTableData defines equals; the
		// first occurrence of each value is kept.
		for(int i=0; i<=tableData.getData().length-1; i++){
			DispatchTableData fieldData = new DispatchTableData();
			fieldData.setFieldName(tableData.getColumnName()[columnPos]);
			fieldData.setFieldValue(tableData.getData()[i][columnPos]);
			if(!fieldDataList.contains(fieldData)){
				fieldDataList.add(fieldData);
			}
		}
		return fieldDataList;
	}


	/**
	 * This method build a row for a given field that groups all other tables together.
	 * @param tableData The table data that needs to be grouped.
	 * @param colFieldData The field name and value to use as a reference for data 
	 * projection.
	 * @param columnPos The column name to find value for group by.
	 * @return
	 */
	public DDTSurrogate getFieldRowList(DDTSurrogate tableData, DispatchTableData colFieldData, int columnPos){
		DDTSurrogate rowData = new DDTSurrogate();
		rowData.setColumnName(tableData.getColumnName());
		for(int i=0; i<=tableData.getData().length-1; i++){
			// The name check does not depend on the row, and the value comparison is
			// case-sensitive. Matching rows keep all their columns.
			if(tableData.getColumnName()[columnPos].equals(colFieldData.getFieldName()) && 
					tableData.getData()[i][columnPos].equals(colFieldData.getFieldValue())){
				rowData.addData(tableData.getData()[i]);
			}
		}
		return rowData;
	}
	
	
	/**
	 * Returns the first field whose name matches ignoring case, or null.
	 */
	public HtmlTableField findField(HtmlTableField []tableFields, String fieldName){
		HtmlTableField field = null;
		for(HtmlTableField tabField : tableFields){
			if(tabField.getFieldName().equalsIgnoreCase(fieldName)){
				field = tabField;
				break;
			}
		}
		return field;
	}
	
	
	/**
	 * This method keeps the group detail rows whose record key column holds the given record key value.
	 * @param tableData
	 * @param groupDetailTableData
	 * @param reckey
	 * @return
	 */
	public DDTSurrogate filterGroupDetail(DDTSurrogate tableData, DDTSurrogate groupDetailTableData, ReportRecordKey reckey){
		DDTSurrogate reckeyTableData = new DDTSurrogate();
		reckeyTableData.setColumnName(groupDetailTableData.getColumnName());
		for(int i=0; i<=tableData.getData().length-1; i++){
			// Row i of the source and row i of the detail table are the same record. So the key is
			// read from the source row while the detail row is copied, and the comparison ignores
			// case.
			if(reckey.getReckeyValue().equalsIgnoreCase(tableData.getData()[i][reckey.getReckeyPosition()])){
				reckeyTableData.addData(groupDetailTableData.getData()[i]);
			}
		}
		return reckeyTableData;
	}
	
	
	/**
	 * This method populates the table by looping through all possible data points found within the DDT surrogate table.
	 * @param tableFields
	 * @param fieldDataList
	 * @param report
	 * @return
	 */
	private String populateTable(HtmlTableField []tableFields, List<DispatchTableData> fieldDataList,
			DynamoDispatchTable report){
		String htmlRowData = "";
		// All groups are written inside this one opening row.
		htmlRowData += "<tr>\n";
		//** Find all grand total columns and initialize their parameter values. **
		List<HtmlTableField> gtFieldList = findGrandtotalFieldList(tableFields);
		for(HtmlTableField gtField : gtFieldList){
			// Grand total entries start at 0 before any group is written.
			report.getParameters().put(gtField.getFieldName(), 0);
		}
		for(DispatchTableData fieldData : fieldDataList){
			// Each top-level group gets its own sequence map, so sequence numbers restart at 1 for
			// every group.
			Map<String,Integer> itemSequenceMap = new HashMap<String,Integer>();
			// Each entry is stored under its field name before it is written, replacing any
			// earlier entry of that name, so constructHTMLTag reads the current group from the
			// report.
			report.getParameters().put(fieldData.getFieldName(), fieldData);
			htmlRowData += constructHTMLTag(tableFields,report,null, itemSequenceMap, 0);
		}
		return htmlRowData;
	}
	
	
	/**
	 * Writes the cells for one group level and recurses into its detail fields, whose data is read
	 * from innerReport. Grand total cells come after all other cells.
	 */
	public String constructHTMLTag(HtmlTableField []tableFields, DynamoDispatchTable report, DynamoDispatchTable innerReport, Map<String,Integer> itemSequenceMap, int rowIndex){
		List<HtmlSummaryField> summaryDataList = new ArrayList<HtmlSummaryField>();
		String htmlRowData = "";
		DispatchTableData fieldData = null;
			String fieldName = "";
			Object fieldValue = null;
			for(HtmlTableField tableField : tableFields){
				if(!tableField.isGrandtotalField() && !tableField.isSummaryColumn()){
					fieldName = "";
					// For a computed field, only the part before := is used as the name.
					if(tableField.getFieldName().contains(":=")){
						fieldName = tableField.getFieldName().substring(0, tableField.getFieldName().indexOf(":=")).trim();
					}else{
						fieldName = tableField.getFieldName();
					}
					if(!tableField.getFieldName().contains(":=")){
						// Inside a recursion step the lookup uses innerReport, which holds only
						// the detail being written; at the top level it uses the report.
						fieldData = (DispatchTableData)(innerReport != null ? innerReport : report).getParameters().get(fieldName);
						//** Determine sequences after determining the correct field data **
						if(tableField.getAttributeValue(HTML_SEQUENCE_KEY) != null && tableField.getAttributeValue(HTML_SEQUENCE_KEY).equalsIgnoreCase("true")){
							Object sequenceValue = itemSequenceMap.get(fieldName);
							int sequenceIntVal = 0;
							if(sequenceValue != null){
								sequenceIntVal = Integer.parseInt(sequenceValue.toString());
								sequenceIntVal += 1;
								fieldValue = sequenceIntVal;
							}else{
								sequenceIntVal += 1;
								fieldValue = sequenceIntVal;
							}
							//** Update the sequence map **
							itemSequenceMap.put(fieldName, sequenceIntVal);
						}else{
							fieldValue = fieldData.getFieldValue();
						}
					}
					// The rowspan is set on the shared field object just before its tag is built,
					// so each cell carries the span of the group it belongs to.
					tableField.createAttribute(HTML_ROWSPAN, String.valueOf(fieldData.getRowSpanValue()));
					if(fieldValue != null){
						htmlRowData += tableField.constructTag(HTML_TH_OPEN) + escapeHtml(fieldValue.toString()) + HTML_TH_CLOSE + "\n";
					}else{
						htmlRowData += tableField.constructTag(HTML_TH_OPEN) + HTML_TH_CLOSE + "\n";
					}
					if(fieldData.getDetailFieldList().size() > 0){
						// rowIndex is reset to 0 here, so each recursive call receives 1.
						rowIndex = 0;
							for(DispatchTableData innerFieldData : fieldData.getDetailFieldList()){
								// Each detail gets a fresh innerReport and sequence map. After the
								// loop, both variables still refer to the last detail's, and later
								// fields in this call read from them.
								innerReport = new DynamoDispatchTable();
								innerReport.getParameters().put(innerFieldData.getFieldName(), innerFieldData);
								itemSequenceMap = new HashMap<String,Integer>();
								htmlRowData += constructHTMLTag(tableFields, report, innerReport, itemSequenceMap, rowIndex+1);
							}
					}
				}else
				if(tableField.isSummaryColumn()){
					//** This checks for summary columns. **
					fieldName = "";
					if(tableField.getFieldName().contains(":=")){
						fieldName = tableField.getFieldName().substring(0, tableField.getFieldName().indexOf(":=")).trim();
					}else{
						fieldName = tableField.getFieldName();
					}
					if(!tableField.getFieldName().contains(":=")){
						fieldData = (DispatchTableData)(innerReport != null ? innerReport : report).getParameters().get(fieldName);
						//** Determine sequences after determining the correct field data **
						if(tableField.getAttributeValue(HTML_SEQUENCE_KEY) != null && tableField.getAttributeValue(HTML_SEQUENCE_KEY).equalsIgnoreCase("true")){
							Object sequenceValue = itemSequenceMap.get(fieldName);
							int sequenceIntVal = 0;
							if(sequenceValue != null){
								sequenceIntVal = Integer.parseInt(sequenceValue.toString());
								sequenceIntVal += 1;
								fieldValue = sequenceIntVal;
							}else{
								sequenceIntVal += 1;
								fieldValue = sequenceIntVal;
							}
							//** Update the sequence map **
							itemSequenceMap.put(fieldName, sequenceIntVal);
						}else{
							fieldValue = fieldData.getFieldValue();
						}
					}
					tableField.createAttribute(HTML_ROWSPAN, String.valueOf(fieldData.getRowSpanValue()));
					if(fieldValue != null){
						htmlRowData += tableField.constructTag(HTML_TH_OPEN) + escapeHtml(fieldValue.toString()) + HTML_TH_CLOSE + "\n";
					}else{
						htmlRowData += tableField.constructTag(HTML_TH_OPEN) + HTML_TH_CLOSE + "\n";
					}
					// Summary cells also record their value and applyunder column, so the grand
					// total cells below can add them up.
					HtmlSummaryField summaryData = new HtmlSummaryField();
					summaryData.setSummaryValue(fieldValue.toString());
					summaryData.setApplyUnderColumn(tableField.getAttributeValue(HTML_APPLY_UNDER));
					summaryDataList.add(summaryData);
				}
			}
			for(HtmlTableField tableField : tableFields){
				if(tableField.isGrandtotalField()){
					// Grand total cells come after the other cells. Each one adds every summary
					// value under the same applyunder column, so values 10 and 5 give 15.0,
					// written as a plain double.
					double fValue = 0.0f;
					for(HtmlSummaryField summaryData : summaryDataList){
						if(tableField.getAttributeValue(HTML_APPLY_UNDER).equals(summaryData.getApplyUnderColumn())){
							fValue += Double.parseDouble(summaryData.getSummaryValue().toString());
						}
					}
					// The span comes from the last field data read in this call.
					tableField.createAttribute(HTML_ROWSPAN, String.valueOf(fieldData.getRowSpanValue()));
					htmlRowData += tableField.constructTag(HTML_TH_OPEN) + fValue + HTML_TH_CLOSE + "\n";
				}
			}
		return htmlRowData;
	}
	
	
	/**
	 * This method populates the table by looping through all possible data points found within 
	 * the DDT surrogate table.
	 * @param tableName
	 * @param tableFields
	 * @param report
	 * @return
	 */
	private String populateTable(String tableName, String []tableFields, DynamoDispatchTable report){
		String htmlRowData = "";
		// The table entry must exist. Its index is reset to -1, and rows are visited through
		// next() until it returns false.
		DDTSurrogate tableData = (DDTSurrogate)report.getParameters().get(tableName);
		tableData.setIndex(-1);
		boolean hasMoreRows = tableData.next();
		while(hasMoreRows){
			htmlRowData += HTML_TR_OPEN + "\n";
			for(String tableField : tableFields){
				Object fieldValue = null;
				// Computed fields have no column, so their cells are written empty.
				if(!tableField.contains(":=")){
					fieldValue = tableData.getFieldValue(tableField);
				}
				if(fieldValue != null){
					htmlRowData += HTML_TH_OPEN + escapeHtml(fieldValue.toString()) + HTML_TH_CLOSE + "\n";
				}else{
					htmlRowData += HTML_TH_OPEN + HTML_TH_CLOSE + "\n";
				}
			}
			htmlRowData += HTML_TR_CLOSE + "\n";
			hasMoreRows = tableData.next();
		}
		return htmlRowData;
	}
	
	
	private String populateTable(String tableName, HtmlTableField []tableFields, List<String> groupByFieldList,
			String reckey, String orientation, List<String> summaryColList, DynamoDispatchTable report){
		String htmlRowData = "";
		//** Initialize all grand total field values **
		List<HtmlTableField> gtFieldList = findGrandtotalFieldList(tableFields);
		//** Initially set the grand total values to zeros **
		for(HtmlTableField gtField : gtFieldList){
			// Stored as Integer 0, whose text "0" both the money conversion and Double.valueOf
			// below can read.
			report.getParameters().put(gtField.getFieldName(), 0);
		}
		DDTSurrogate tableData = null;
		Object parameter = report.getParameters().get(tableName);
		// A String entry is a reference: its text is looked up as another parameter key to find
		// the table.
		if(parameter instanceof String){
			tableData = (DDTSurrogate)report.getParameters().get(parameter);
		}else{
			tableData = (DDTSurrogate)parameter;
		}
		// One sequence map serves every row, so a sequence field numbers the rows 1, 2, 3 across
		// the whole table; inner detail tables keep their own counters.
		Map<String,Integer> itemSequenceMap = new HashMap<String,Integer>();
		if(tableData != null){
			tableData.setIndex(-1);
			boolean hasMoreRows = tableData.next();
			// The inner header depends only on the fields, so it is built once and repeated for
			// every group.
			String innerTableHeader = generateInnerTableHeader(tableFields, groupByFieldList, summaryColList);
			while(hasMoreRows){
				htmlRowData += HTML_TR_OPEN + "\n";
				// Grouped and portrait rows hold their content in a nested table inside a single
				// cell.
				if(groupByFieldList.size() > 0 || orientation.equalsIgnoreCase(PORTRAIT_ORIENTATION)){
					htmlRowData += HTML_TD_OPEN + "\n";
					htmlRowData += "<table class=\"center\" id=\"items\">\n";
				}else if(orientation.equalsIgnoreCase(PORTSCAPE_ORIENTATION)){
				}
				// Tracks whether this row's inner detail table was written, so it appears only
				// once per row.
				boolean innerTablePopulated = false;
				Object keyValue = null;	
				List<HtmlSummaryField> summaryValueList = new ArrayList<HtmlSummaryField>();
				for(HtmlTableField tableField : tableFields){
					Object fieldValue = null;
					String fieldName = "";
					if(tableField.getFieldName().contains(":=")){
						fieldName = tableField.getFieldName().substring(0, tableField.getFieldName().indexOf(":=")).trim();
					}else{
						fieldName = tableField.getFieldName();
					}
					// Summary and grand-total fields are never written as cells here; summary
					// columns are handled in the last branch.
					if(!summaryColList.contains(fieldName) && !tableField.isGrandtotalField()){
						if(groupByFieldList.contains(fieldName)){
							if(!tableField.getFieldName().contains(":=")){
								//** Determine sequences after determining the correct field data **
								if(tableField.getAttributeValue(HTML_SEQUENCE_KEY) != null && tableField.getAttributeValue(HTML_SEQUENCE_KEY).equalsIgnoreCase("true")){
									Object sequenceValue = itemSequenceMap.get(fieldName);
									int sequenceIntVal = 0;
									if(sequenceValue != null){
										sequenceIntVal = Integer.parseInt(sequenceValue.toString());
										sequenceIntVal += 1;
										fieldValue = sequenceIntVal;
									}else{
										sequenceIntVal += 1;
										fieldValue = sequenceIntVal;
									}
									//** Update the sequence map **
									itemSequenceMap.put(fieldName, sequenceIntVal);
								}else{
									fieldValue = tableData.getFieldValue(tableField.getFieldName());
								}
							}
							// In grouped tables, the record key's value picks the detail table for
							// this row, so the record key must be a group-by field listed before
							// any non-group-by field.
							if(tableField.isRecordKey()){
								keyValue = fieldValue;
							}
							if(fieldValue != null){
								htmlRowData += tableField.constructTag(HTML_TH_OPEN) + escapeHtml(fieldValue.toString()) + HTML_TH_CLOSE + "\n";
							}else{
								htmlRowData += tableField.constructTag(HTML_TH_OPEN) + HTML_TH_CLOSE + "\n";
							}
						}else 
						if(!innerTablePopulated && groupByFieldList.size() > 0){
							htmlRowData += innerTableHeader;
							// A detail table must exist under keyValue's text;
							// reconstructReportParameters stores one for each distinct key value.
							htmlRowData += generateInnerTableData(tableFields, report, keyValue.toString(), groupByFieldList, summaryColList);
							innerTablePopulated = true;
						}else if(groupByFieldList.size() == 0){
							if(!tableField.getFieldName().contains(":=")){
								//** Determine sequences after determining the correct field data **
								if(tableField.getAttributeValue(HTML_SEQUENCE_KEY) != null && tableField.getAttributeValue(HTML_SEQUENCE_KEY).equalsIgnoreCase("true")){
									Object sequenceValue = itemSequenceMap.get(fieldName);
									int sequenceIntVal = 0;
									if(sequenceValue != null){
										sequenceIntVal = Integer.parseInt(sequenceValue.toString());
										sequenceIntVal += 1;
										fieldValue = sequenceIntVal;
									}else{
										sequenceIntVal += 1;
										fieldValue = sequenceIntVal;
									}
									//** Update the sequence map **
									itemSequenceMap.put(fieldName, sequenceIntVal);
								}else{
									fieldValue = tableData.getFieldValue(tableField.getFieldName());
								}
							}
							
							// Portrait writes each field as its own row of label and value.
							if(orientation.equalsIgnoreCase(PORTRAIT_ORIENTATION)){
								htmlRowData += generatePortraitDataEntry(tableField, fieldValue, groupByFieldList, summaryColList);
							}else{
								if(fieldValue != null){
									htmlRowData += tableField.constructTag(HTML_TH_OPEN) + escapeHtml(fieldValue.toString()) + HTML_TH_CLOSE + "\n";
								}else{
									htmlRowData += tableField.constructTag(HTML_TH_OPEN) + HTML_TH_CLOSE + "\n";
								}
							}
							//** Process Grand Total values **
							for(HtmlTableField gtField : gtFieldList){
								if(gtField.getAttributeValue(HTML_APPLY_UNDER).equals(fieldName)){
									Object gtObjValue = report.getParameters().get(gtField.getFieldName());
									MoneyHandler moneyHandler = new MoneyHandler();
									if(gtObjValue != null){
										double gtValue = moneyHandler.getMoneyInNumericForm(gtObjValue.toString());
										//** Add the new amount to the previous value **
										gtValue += moneyHandler.getMoneyInNumericForm(fieldValue.toString());
										report.getParameters().put(gtField.getFieldName(), gtValue);
									}else{
										double gtValue = moneyHandler.getMoneyInNumericForm(fieldValue.toString());
										report.getParameters().put(gtField.getFieldName(), gtValue);
									}
								}
							}
						}
					}else if(!tableField.isGrandtotalField() && summaryColList.size() > 0 && groupByFieldList.size() > 0){
						//** Process summary column containing data that will be used as a grand total. **
						HtmlSummaryField summaryField = new HtmlSummaryField();
						summaryField.setApplyUnderColumn(tableField.getAttributeValue(HTML_APPLY_UNDER));
						if(!tableField.getFieldName().contains(":=")){
							fieldValue = tableData.getFieldValue(tableField.getFieldName());
						}
						//** Process Grand Total values **
						for(HtmlTableField gtField : gtFieldList){
							if(gtField.getAttributeValue(HTML_APPLY_UNDER).equals(fieldName)){
								Object gtObjValue = report.getParameters().get(gtField.getFieldName());
								MoneyHandler moneyHandler = new MoneyHandler();
								if(gtObjValue != null){
									double gtValue = moneyHandler.getMoneyInNumericForm(gtObjValue.toString());
									//** Add the new amount to the previous value **
									gtValue += moneyHandler.getMoneyInNumericForm(fieldValue.toString());
									report.getParameters().put(gtField.getFieldName(), gtValue);
								}else{
									double gtValue = moneyHandler.getMoneyInNumericForm(fieldValue.toString());
									report.getParameters().put(gtField.getFieldName(), gtValue);
								}
							}
						}
						// The raw field value is kept; generateInnerTableSummary escapes its text
						// when it writes the cell.
						summaryField.setSummaryValue(fieldValue);
						summaryValueList.add(summaryField);
					}
				}
				//** Shows always unless in portrait mode. **
				if(!orientation.equalsIgnoreCase(PORTRAIT_ORIENTATION)){
					htmlRowData += generateInnerTableSummary(summaryValueList,groupByFieldList,summaryColList,tableFields);
				}else{
					htmlRowData += "<tr>\n";
					htmlRowData += "<td></td>\n";
					htmlRowData += "<td></td>\n";
					htmlRowData += "</tr>\n";
				}
				// Closes the nested table that was opened at the start of the row under the same
				// condition.
				if(groupByFieldList.size() > 0 || orientation.equalsIgnoreCase(PORTRAIT_ORIENTATION)){
					htmlRowData += "</table>\n";
					if(orientation.equalsIgnoreCase(PORTRAIT_ORIENTATION)){
						//** This tag is used to separate consecutive tables. **
						htmlRowData += "<br/>\n";
					}
					htmlRowData += HTML_TD_CLOSE + "\n";
				}
				
				htmlRowData += HTML_TR_CLOSE + "\n";
				hasMoreRows = tableData.next();
			}
			
		}
		//** Generate Grand Total Table if there are any GT fields **
		if(gtFieldList.size() > 0){
			// Portrait writes one row per grand total, with its colname label and the total
			// formatted by Money.
			if(orientation.equalsIgnoreCase(PORTRAIT_ORIENTATION)){
				for(HtmlTableField gtField : gtFieldList){
					htmlRowData += HTML_TR_OPEN + "\n";
					if(gtField != null){
						Object gtObjValue = report.getParameters().get(gtField.getFieldName());
						htmlRowData += gtField.constructTag(HTML_TH_OPEN) + gtField.getAttributeValue(HTML_COLNAME_KEY) + " " + 
								Money.valueOf(Double.valueOf(gtObjValue.toString()).doubleValue()).getFormattedAmount() + HTML_TH_CLOSE + "\n";
					}
					htmlRowData += HTML_TR_CLOSE + "\n";
				}
			}else{
				htmlRowData += HTML_TR_OPEN + "\n";
				htmlRowData += HTML_TD_OPEN + "\n";
				htmlRowData += "<table class=\"center\" id=\"items\">\n";
				htmlRowData += HTML_TR_OPEN + "\n";
				// Cells follow the column order of tableFields; a column with no grand total
				// applying under it gets no cell at all.
				for(HtmlTableField tableField : tableFields){
					String fieldName = "";
					if(tableField.getFieldName().contains(":=")){
						fieldName = tableField.getFieldName().substring(0, tableField.getFieldName().indexOf(":=")).trim();
					}else{
						fieldName = tableField.getFieldName();
					}
					HtmlTableField gtField = findGrandTotalEntry(gtFieldList, fieldName);
					if(gtField != null){
						Object gtObjValue = report.getParameters().get(gtField.getFieldName());
						// Double.valueOf reads both the initial Integer 0 and the accumulated
						// double through their text.
						htmlRowData += gtField.constructTag(HTML_TH_OPEN) + gtField.getAttributeValue(HTML_COLNAME_KEY) + " "
								+ Money.valueOf(Double.valueOf(gtObjValue.toString()).doubleValue()).getFormattedAmount()  + HTML_TH_CLOSE + "\n";
					}
				}
				htmlRowData += HTML_TR_CLOSE + "\n";
				htmlRowData += "</table>\n";
				htmlRowData += HTML_TD_CLOSE + "\n";
				htmlRowData += HTML_TR_CLOSE + "\n";
			}
		}
		return htmlRowData;
	}
	
	
	/**
	 * Returns the first non-null grand total whose applyunder value equals the column name
	 * exactly, or null. Each grand total field needs an applyunder attribute.
	 */
	private HtmlTableField findGrandTotalEntry(List<HtmlTableField> gtFieldList, String fieldName){
		HtmlTableField grandTotalField = null;
		for(HtmlTableField gtField : gtFieldList){
			if(gtField != null && gtField.getAttributeValue(HTML_APPLY_UNDER).equals(fieldName)){
				grandTotalField = gtField;
				break;
			}
		}
		return grandTotalField;
	}
	
	
	/**
	 * Keeps the grand total fields in the order they appear in the array.
	 */
	private List<HtmlTableField> findGrandtotalFieldList(HtmlTableField []tableFields){
		List<HtmlTableField> fieldList = new ArrayList<HtmlTableField>(); 
		for(HtmlTableField htmlField : tableFields){
			if(htmlField.isGrandtotalField())
				fieldList.add(htmlField);
		}
		return fieldList;
	}
	
	
	/**
	 * Builds one row that puts each summary value under the column named by its applyunder
	 * attribute. For a summary with applyunder="amount" and value 12, the amount column shows 12
	 * and the other detail columns stay empty.
	 */
	private String generateInnerTableSummary(List<HtmlSummaryField> summaryValueList, List<String> groupByFieldList,
			List<String> summaryColList, HtmlTableField[] tableFields){
		String htmlRowData = HTML_TR_OPEN + "\n";
		HtmlTableField field;
		for(int i=0; i<tableFields.length; i++){
			field = tableFields[i];
			String fieldName = "";
			boolean isSummaryField = false;
			if(field.getFieldName().contains(":=")){
				fieldName = field.getFieldName().substring(0, field.getFieldName().indexOf(":=")).trim();
				isSummaryField = summaryColList.contains(fieldName);
			}else{
				fieldName = field.getFieldName();
			}
			// Group-by, summary and grand total columns get no cell, as in the inner header, so
			// summaries sit under their detail columns.
			if(!(groupByFieldList.contains(fieldName) || summaryColList.contains(fieldName) || field.isGrandtotalField() || isSummaryField)){
				HtmlSummaryField summary = findSummaryField(summaryValueList,fieldName);
				if(summary != null){
					htmlRowData += field.constructTag(HTML_TH_OPEN) + escapeHtml(summary.getSummaryValue().toString()) + HTML_TH_CLOSE + "\n";
				}else{
					htmlRowData += field.constructTag(HTML_TH_OPEN) + HTML_TH_CLOSE + "\n";
				}
			}
		}
		htmlRowData += HTML_TR_CLOSE + "\n";
		return htmlRowData;
	}
	
	
	/**
	 * Returns the first summary whose applyunder column matches ignoring case, or null; every
	 * summary entry needs that column set.
	 */
	private HtmlSummaryField findSummaryField(List<HtmlSummaryField> summaryValueList, String fieldName){
		HtmlSummaryField field = null;
		for(HtmlSummaryField sumFld : summaryValueList){
			if(sumFld.getApplyUnderColumn().equalsIgnoreCase(fieldName)){
				field = sumFld;
				break;
			}
		}
		return field;
	}



	/**
	 * Builds the header row for inner detail tables, using each column's colname attribute as its
	 * label.
	 */
	private String generateInnerTableHeader(HtmlTableField[] tableFields, List<String> groupByFieldList,
			List<String> summaryColList){
		String htmlRowData = HTML_TR_OPEN + "\n";
		for(HtmlTableField field : tableFields){
			// Uses the same field filter as generateInnerTableData, so header cells and data cells
			// line up.
			if(!groupByFieldList.contains(field.getFieldName()) && !summaryColList.contains(field.getFieldName()) && !field.isGrandtotalField()){
				boolean isSummaryField = false;
				if(field.getFieldName().contains(":=")){
					String fieldName = field.getFieldName().substring(0, field.getFieldName().indexOf(":=")).trim();
					isSummaryField = summaryColList.contains(fieldName);
				}
				if(!isSummaryField)
					htmlRowData += field.constructTag(HTML_TH_OPEN) + field.getAttributeValue(HTML_COLNAME_KEY) + HTML_TH_CLOSE + "\n";
			}
		}
		htmlRowData += HTML_TR_CLOSE + "\n";
		return htmlRowData;
	}
	
	
	/**
	 * Always returns a row, which is empty when the field is filtered out; otherwise it holds a
	 * label cell from colname followed by the value cell.
	 */
	private String generatePortraitDataEntry(HtmlTableField field, Object fieldValue, List<String> groupByFieldList,
			List<String> summaryColList){
		String htmlRowData = HTML_TR_OPEN + "\n";
		if(!groupByFieldList.contains(field.getFieldName()) && !summaryColList.contains(field.getFieldName()) && !field.isGrandtotalField()){
			boolean isSummaryField = false;
			if(field.getFieldName().contains(":=")){
				String fieldName = field.getFieldName().substring(0, field.getFieldName().indexOf(":=")).trim();
				isSummaryField = summaryColList.contains(fieldName);
			}
			if(!isSummaryField){
				if(fieldValue != null){
					htmlRowData += field.constructTag(HTML_TD_OPEN) + field.getAttributeValue(HTML_COLNAME_KEY) + HTML_TD_CLOSE + "\n";
					htmlRowData += field.constructTag(HTML_TD_OPEN) + escapeHtml(fieldValue.toString()) + HTML_TD_CLOSE + "\n";
				}else{
					htmlRowData += field.constructTag(HTML_TD_OPEN) + field.getAttributeValue(HTML_COLNAME_KEY) + HTML_TD_CLOSE + "\n";
					htmlRowData += field.constructTag(HTML_TD_OPEN) + HTML_TD_CLOSE + "\n";
				}
			}
		}
		htmlRowData += HTML_TR_CLOSE + "\n";
		return htmlRowData;
	}
	
	
	private String generateInnerTableData(HtmlTableField []tableFields, DynamoDispatchTable report,
			String reckey, List<String> groupByFieldList, List<String> summaryColList){
		// The detail table is the one stored under the record key value by
		// reconstructReportParameters, and it must exist.
		DDTSurrogate tableData = (DDTSurrogate)report.getParameters().get(reckey);
		tableData.setIndex(-1);
		boolean hasMoreRows = tableData.next();
		// A fresh map per group makes sequence numbers restart at 1 in every inner table.
		Map<String,Integer> itemSequenceMap = new HashMap<String,Integer>();
		String htmlRowData = "";
		while(hasMoreRows){
			htmlRowData += HTML_TR_OPEN + "\n";
			for(HtmlTableField tableField : tableFields){
				Object fieldValue = null;
				if(!groupByFieldList.contains(tableField.getFieldName()) && !summaryColList.contains(tableField.getFieldName()) && !tableField.isGrandtotalField()){
					boolean isSummaryField = false;
					if(tableField.getFieldName().contains(":=")){
						String fieldName = tableField.getFieldName().substring(0, tableField.getFieldName().indexOf(":=")).trim();
						isSummaryField = summaryColList.contains(fieldName);
					}
					if(!isSummaryField){
						// Computed fields get empty cells, since no value is read for them.
						if(!tableField.getFieldName().contains(":=")){
							//** Determine sequences after determining the correct field data **
							if(tableField.getAttributeValue(HTML_SEQUENCE_KEY) != null && tableField.getAttributeValue(HTML_SEQUENCE_KEY).equalsIgnoreCase("true")){
								Object sequenceValue = itemSequenceMap.get(tableField.getFieldName());
								int sequenceIntVal = 0;
								if(sequenceValue != null){
									sequenceIntVal = Integer.parseInt(sequenceValue.toString());
									sequenceIntVal += 1;
									fieldValue = sequenceIntVal;
								}else{
									sequenceIntVal += 1;
									fieldValue = sequenceIntVal;
								}
								//** Update the sequence map **
								itemSequenceMap.put(tableField.getFieldName(), sequenceIntVal);
							}else{
								fieldValue = tableData.getFieldValue(tableField.getFieldName());
							}
						}
						
						if(fieldValue != null){
							htmlRowData += tableField.constructTag(HTML_TH_OPEN) + escapeHtml(fieldValue.toString()) + HTML_TH_CLOSE + "\n";
						}else{
							htmlRowData += tableField.constructTag(HTML_TH_OPEN) + HTML_TH_CLOSE + "\n";
						}
					}
				}
			}
			htmlRowData += HTML_TR_CLOSE + "\n";
			hasMoreRows = tableData.next();
		}
		return htmlRowData;
	}

	
	
	/**
	 * This method builds a record list that contains unique record keys defined by the {@code reckey} identifier.
	 * @param tableData
	 * @param reckey
	 * @return
	 */
	public List<ReportRecordKey> buildRecordKeyList(DDTSurrogate tableData, String reckey){
		List<ReportRecordKey> reckeyList = new ArrayList<ReportRecordKey>();
		// A record key name not found among the columns gives -1 and an empty list.
		int reckeyColPos = tableData.getColumnPosition(reckey);
		if(reckeyColPos > -1){
			for(int i=0; i<=tableData.getData().length-1; i++){
				ReportRecordKey repReckey = new ReportRecordKey();
				repReckey.setReckeyName(reckey);
				repReckey.setReckeyValue(tableData.getData()[i][reckeyColPos]);
				repReckey.setReckeyPosition(reckeyColPos);
				// Keeps the first occurrence of each key value; equality is whatever
				// ReportRecordKey.equals defines.
				if(!reckeyList.contains(repReckey)){
					reckeyList.add(repReckey);
				}
			}
		}
		return reckeyList;
	}
	
	
	/**
	 * Takes the text after the first = and before any second =, then drops its first and last
	 * characters, so title="amount" gives amount. Without an =, the token is only trimmed.
	 */
	public String getFieldName(String tagToken){
		String fieldName = "";
		if(tagToken.contains("=")){
			String []tokenParts = tagToken.split("=");
			fieldName = tokenParts[1].substring(1,tokenParts[1].length()-1);
		}else{
			fieldName = tagToken.trim();
		}
		return fieldName;
	}
	
	
	/**
	 * Gives the same result as lineString.indexOf(paramStr).
	 */
	public int match(String lineString, String paramStr){
		int index = -1;
		if(lineString.contains(paramStr)){
			index = lineString.indexOf(paramStr);
		}
		return index;
	}
	
	/**
	 * Finds the first line from startRowIndex whose trimmed text equals paramStr ignoring case, or
	 * returns -1.
	 */
	public int match(String []lines, String paramStr, int startRowIndex){
		int index = -1;
		for(int i=startRowIndex; i<=lines.length-1; i++){
				if(lines[i].trim().equalsIgnoreCase(paramStr)){
					index = i;
					break;
				}
		}
		return index;	
	}
	
	/**
	 * Finds the end line that closes the block begun before startRowIndex, skipping nested blocks.
	 * For lines begin, begin, end, end searched from 1, the nested pair at 1 and 2 is skipped and
	 * 3 is returned. An unclosed nested block gives -1.
	 */
	public int match(String []lines, String beginStr, String endStr, int startRowIndex){
		int index = -1;
		for(int i=startRowIndex; i<=lines.length-1; i++){
			if(lines[i].trim().equalsIgnoreCase(beginStr)){
				//** A nested block is skipped up to its own end **
				i = match(lines,beginStr,endStr,i+1);
				if(i < 0) break;
			}else
			if(lines[i].trim().equalsIgnoreCase(endStr)){
				index = i;
				break;
			}
		}
		return index;	
	}
	
	/**
	 * Finds the first line from startRowIndex whose trimmed text contains paramStr,
	 * case-sensitive, or returns -1.
	 */
	public int matchSubstring(String []lines, String paramStr, int startRowIndex){
		int index = -1;
		for(int i=startRowIndex; i<=lines.length-1; i++){
			if(lines[i].trim().contains(paramStr)){
				index = i;
				break;
			}
		}
		return index;	
	}
	
	/**
	 * Returns a copy without the entries from startIndex to endIndex inclusive; removing 1 to 2
	 * from five entries leaves entries 0, 3 and 4.
	 */
	public String []removeArrayEntries(String []arrayObj, int startIndex, int endIndex){
		List<String> shrunkArray = new ArrayList<String>();
		for(int i=0; i<=arrayObj.length-1; i++){
			if(i < startIndex || i > endIndex){
				shrunkArray.add(arrayObj[i]);
			}
		}
		return shrunkArray.toArray(new String[shrunkArray.size()]);
	}
	
	/**
	 * Applied to data and summary values before they are placed in a cell.
	 */
	private static String escapeHtml(String text){
		// Replaces the five markup characters so data values cannot open tags or end attribute
		// values. Each character is handled once, so an existing "&amp;" becomes "&amp;amp;".
		StringBuilder escaped = new StringBuilder(text.length());
		for(int i=0; i<text.length(); i++){
			char c = text.charAt(i);
			switch(c){
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}

/*
 * Holds the runtime state of one object of a script-defined class: its attribute values, one
 * instance per superclass, and the class annotations. Methods and operators are found through
 * ClassProcessor's class map, keyed by className. A call goes through processCall, which drains
 * the parameter stack into a clone of the method and hands it to executeStatementBlock. There a
 * StatementBuilder runs the body, and its attribute list becomes this instance's. Attribute,
 * method and operator lookups fall back through the super instances in list order. The same object
 * also builds a CREATE TABLE statement from its Table and Column annotations, and moves values
 * between FieldData lists and its own reflected getters and setters, converting between related
 * Java types.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import com.pelbevo.projects.annotations.processor.DDLProcessor;
import com.pelrebex.projects.commons.DateUtil;
import com.pelrebex.projects.commons.money.Money;
import com.pelrebex.projects.commons.money.MoneyHandler;
import com.pelrebex.projects.util.exception.UnknownSQLDatatypeException;
import com.quametro.projects.field.operators.QueryFieldOperators;
import com.quametro.projects.field.operators.QueryGateOperators;
import com.quametro.projects.query.operators.EntityOperatorHolder;
import com.quametro.projects.query.operators.QueryRange;
import com.pelbevo.abstractobjects.BaseData;
import com.pelbevo.abstractobjects.FieldData;
import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationAttribute;
import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParameterStack;
import com.pelbevo.projects.ulticoreparser.dataobjects.StatementBuilder;
import com.pelbevo.xmlconfig.dataobjects.PlatformDatatype;
import com.pelbevo.xmlconfig.dataobjects.SQLDataTypeMapping;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends LexicalScanner, and executeStatementBlock below takes the place of the inherited one; it
 * is reached through processCall.
 */
public class NordevexInstance extends LexicalScanner implements Serializable {

	/**
	 * Compared first by equals, and printed before ISA[className] by the built-in toString form.
	 */
	private String instanceName = "";
	/**
	 * Key into ClassProcessor's class map for the method, operator and superclass lookups.
	 */
	private String className = "";
	/**
	 * Starts with the four implicit entries added by initializeImplicitMembers.
	 * executeStatementBlock swaps in the list held by the statement builder's enclosing entity
	 * each time a body runs.
	 */
	private List<MemberAttribute> attributeList = new ArrayList<MemberAttribute>();			
	/**
	 * Searched in order after this instance's own members. Each super instance searches its own
	 * supers before the next one in this list is tried.
	 */
	private List<NordevexInstance> superClassInstanceList = new ArrayList<NordevexInstance>();
	/**
	 * Holds a clone of the method being run by processCall. executeStatementBlock empties its
	 * argument and actual parameter lists while binding them, then stores the body's result on it.
	 */
	private MemberMethod calledMethod = new MemberMethod();
	/**
	 * Receives a clone of the attribute last found by findMemberAttribute, so edits made through
	 * it do not reach the attribute list.
	 */
	private MemberAttribute selectedAttribute = new MemberAttribute();
	/**
	 * Filled by callers with call arguments and drained completely by processCall before each body
	 * runs.
	 */
	private ParameterStack parameterStack = new ParameterStack();
	private String enclosedClassName = "";
	/**
	 * Class-level annotations, looked up by name without the leading @ sign, as "Table".
	 */
	private List<Annotation> annotationList = new ArrayList<Annotation>();
	
	/**
	 * Replaced with a new holder by populateOperatorsList and intializeOperatorsList.
	 */
	public EntityOperatorHolder operatorHolder;

	private QueryFieldOperators queryOperators = new QueryFieldOperators();
	private Map<String,QueryRange> queryRangeMap = new HashMap<String, QueryRange>();
	private QueryGateOperators queryGateOperators = new QueryGateOperators();
	private int limitCount = 0;
	/**
	 * Marked transient, so Java serialization skips it and a deserialized instance reads false.
	 */
	private transient boolean selected = false;
	

	/**
	 * Every new instance, clones included, begins with the four implicit attributes, since the
	 * constructor makes the first call.
	 */
	public NordevexInstance(){
		initializeImplicitMembers();
	}
	
	/**
	 * Appends four private attributes named after the query fields. Each holds a freshly built
	 * value of its type, not the object in the matching Java field. Every call appends four more
	 * entries, because nothing checks for names already present.
	 */
	public void initializeImplicitMembers(){
		MemberAttribute attribute = new MemberAttribute();
		attribute.setAttributeName("queryRangeMap");
		attribute.setAttributeValue(new HashMap<String, QueryRange>());
		attribute.setTypeName("HashMap");
		attribute.getModifierList().add("private");
		attributeList.add(attribute);

		attribute = new MemberAttribute();
		attribute.setAttributeName("operatorHolder");
		attribute.setAttributeValue(new EntityOperatorHolder());
		attribute.setTypeName("EntityOperatorHolder");
		attribute.getModifierList().add("private");
		attributeList.add(attribute);

		attribute = new MemberAttribute();
		attribute.setAttributeName("queryOperators");
		attribute.setAttributeValue(new QueryFieldOperators());
		attribute.setTypeName("QueryFieldOperators");
		attribute.getModifierList().add("private");
		attributeList.add(attribute);

		attribute = new MemberAttribute();
		attribute.setAttributeName("queryGateOperators");
		attribute.setAttributeValue(new QueryGateOperators());
		attribute.setTypeName("QueryGateOperators");
		attribute.getModifierList().add("private");
		attributeList.add(attribute);
	}
	

	/**
	 * Copies names, attributes, superclass instances and annotations one by one. The new
	 * instance's own implicit attributes make way for the copied ones. calledMethod, the
	 * parameter stack, the query operators, limitCount and selected keep the new instance's
	 * defaults.
	 */
	@Override
	public NordevexInstance clone(){
		NordevexInstance instance = new NordevexInstance();
		instance.instanceName = this.instanceName;
		instance.className = this.className;
		instance.enclosedClassName = this.enclosedClassName;
		
		instance.getAttributeList().clear();
		for(MemberAttribute attribute:this.attributeList){
			instance.getAttributeList().add(attribute.clone());
		}
		
		for(NordevexInstance superInstance: this.superClassInstanceList){
			instance.getSuperClassInstanceList().add(superInstance.clone());
		}
		for(Annotation annote: this.annotationList){
			instance.getAnnotationList().add(annote.clone());
		}
		
		return instance;
	}
	
	
	/**
	 * Builds a CREATE TABLE statement from the Table class annotation and the Column annotation of
	 * each attribute. Example with no SQLStyle and both types known to the mapping: table T has
	 * column id of INT with constraint PK, and column name of VARCHAR(20) with constraint NOT
	 * NULL. The result is "CREATE TABLE T(id INT, name VARCHAR(20) NOT NULL, PRIMARY KEY(id))".
	 */
	public String constructCreateSQL(){
		String createSQL = "";
		createSQL = "CREATE TABLE ";
		String primaryKeys ="";
		// The annotation is matched under the name "Table", the literal without its @.
		Annotation annote = findClassAnnotation("@Table".substring(1));
		
		if (annote != null){
			AnnotationAttribute tableNameAttribute = annote.findAnnotationAttribute("name");
			AnnotationAttribute sqlStyleAttribute = annote.findAnnotationAttribute("SQLStyle");
			AnnotationAttribute connectionNameAttribute = annote.findAnnotationAttribute("connectionName");
			
			// Without both name and connectionName the result stays "CREATE TABLE ".
			// connectionName is required even though only name goes into the statement.
			if (tableNameAttribute != null && connectionNameAttribute != null ){
				
				createSQL += tableNameAttribute.getAttributeValue() + '(';
				
				// An attribute adds nothing when it has no Column annotation, or when its Column
				// lacks name or datatype.
				for (MemberAttribute attribute: this.attributeList){
					Annotation attribAnnote = attribute.findFieldAnnotation("@Column".substring(1));
					
					if (attribAnnote != null) {
						AnnotationAttribute columnNameAttribute = attribAnnote.findAnnotationAttribute("name");
						AnnotationAttribute columnDataTypeAttribute = attribAnnote.findAnnotationAttribute("datatype");
						
						if (columnNameAttribute != null && columnDataTypeAttribute != null ){
							
							// An unknown type makes getDataTypeOfStyle throw. The catch then
							// writes the declared type as given, so one unmapped column does not
							// stop the statement.
							try {
								if (sqlStyleAttribute != null)
									createSQL+=(columnNameAttribute.getAttributeValue()+" "+getDataTypeOfStyle(columnDataTypeAttribute.getAttributeValue(), sqlStyleAttribute.getAttributeValue()));
								else
									createSQL+=(columnNameAttribute.getAttributeValue()+" "+getDataTypeOfStyle(columnDataTypeAttribute.getAttributeValue(), ""));
							} catch (Exception ex) {
								createSQL+=(columnNameAttribute.getAttributeValue()+" "+columnDataTypeAttribute.getAttributeValue());
								ex.printStackTrace();
							}

							AnnotationAttribute constraintAttribute = attribAnnote.findAnnotationAttribute("constraint");
							if (constraintAttribute != null){
								// Constraints are comma separated, and each entry is trimmed
								// before matching. For example, "PK, NOT NULL" gives two entries.
								String[] constraintBuffer = constraintAttribute.getAttributeValue().split(String.valueOf(','));
								for (String constraint: constraintBuffer){
									constraint = constraint.trim();
									if (constraint.equals("PRIMARY KEY") || constraint.equals("PK")){
										// Primary key columns are only collected here, each
										// followed by a comma. They are emitted once, as a
										// table-level clause, after all columns.
										primaryKeys += columnNameAttribute.getAttributeValue()+","; 
									}
									else if (constraint.equals("NOT NULL")) 
										createSQL+=(" "+constraint+" ");
									else if (constraint.startsWith("FK")) {
										// Drops the three characters of "FK:" and splits at the
										// first dot, so "FK:orders.id" gives table orders and
										// column id.
										String fKeyString = constraint.substring(("FK"+String.valueOf(':')).length());
										String fkTableName = fKeyString.substring(0, fKeyString.indexOf('.'));
										String fkColumnName = fKeyString.substring(fKeyString.indexOf('.')+1, fKeyString.length());
										
										// MYSQL and a missing style add a separate FOREIGN KEY
										// clause, ORACLE adds an inline REFERENCES clause, and any
										// other style adds nothing.
										if (sqlStyleAttribute != null){
											if (sqlStyleAttribute.getAttributeValue().equals("MYSQL"))
												createSQL+=(", FOREIGN KEY ("+fkColumnName+")"+" REFERENCES "+fkTableName +'('+fkColumnName+')'+" ");
											else if (sqlStyleAttribute.getAttributeValue().equals("ORACLE")) 
												createSQL+=(" REFERENCES "+fkTableName +'('+fkColumnName+')'+" ");
										}
										else 
											createSQL+=(", FOREIGN KEY ("+fkColumnName+")"+" REFERENCES "+fkTableName +'('+fkColumnName+')'+" ");
											
									}
								}

								// Trimming drops the space left after NOT NULL or a REFERENCES
								// clause, before the column separator is added.
								createSQL = createSQL.trim();
								createSQL += ',' + " ";
							}
							else {
								createSQL = createSQL.trim();
								createSQL += ',' + " ";
							}	
						}
					}
				}

				// primaryKeys ends with a comma, so the last character is cut: "id,code," becomes
				// PRIMARY KEY(id,code), followed by the closing parenthesis of the column list.
				if (primaryKeys.length() > 0){
					if (sqlStyleAttribute != null){
						if (sqlStyleAttribute.getAttributeValue().equals("MYSQL")) {
							createSQL+="PRIMARY KEY("+ primaryKeys.trim().substring(0,primaryKeys.trim().length()-1) +')'+')';
						}
						else if (sqlStyleAttribute.getAttributeValue().equals("ORACLE")){
							// Under ORACLE the key clause carries a fixed constraint name. A style
							// other than MYSQL or ORACLE appends no key clause and no closing
							// parenthesis.
							createSQL+=" CONSTRAINT duna_constraint_pk PRIMARY KEY("+ primaryKeys.trim().substring(0,primaryKeys.trim().length()-1) +')'+')';
						}
					}
					else
						createSQL+="PRIMARY KEY("+ primaryKeys.trim().substring(0,primaryKeys.trim().length()-1) +')'+')';
				}
				else {
					// Without primary keys, the trailing column separator is cut and the statement
					// is closed with ");". This branch alone ends in a semicolon.
					createSQL = createSQL.trim().substring(0, createSQL.trim().length()-1) + ')' + ';';
				}
			}
		}

		return createSQL;
	}
	

	/**
	 * Replaces operatorHolder with a fresh holder and fills it from this instance and its
	 * queryOperators. A failure is printed, and the fresh holder stays in place.
	 */
	public void populateOperatorsList(){
		setOperatorHolder(new EntityOperatorHolder());
		try {
			getOperatorHolder().populateOperatorList(this, this.getQueryOperators());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Like populateOperatorsList, but the fresh holder is filled with defaults for this instance
	 * instead of from queryOperators.
	 */
	public void intializeOperatorsList(){
		setOperatorHolder(new EntityOperatorHolder());
		try {
			getOperatorHolder().initialiseOperatorListWithDefaults(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Returns the first annotation whose name matches exactly, or null when none does.
	 */
	public Annotation findClassAnnotation(String annotationName) {
		Annotation foundAnnote = null;
		
		for (Annotation annote: this.getAnnotationList()){
			if (annote.getAnnotationName().equals(annotationName)) {
				foundAnnote = annote;
				break;
			}
		}
		
		return foundAnnote;
	}
	
	/**
	 * Returns an empty string when the Table annotation or its name is absent; getConnectionName
	 * below follows the same rule for connectionName.
	 */
	public String getTableName(){
		String tableName = "";
		Annotation annote = findClassAnnotation("@Table".substring(1));
		
		if (annote != null){
			AnnotationAttribute tableNameAttribute = annote.findAnnotationAttribute("name");
			if (tableNameAttribute != null)
				tableName = tableNameAttribute.getAttributeValue();
		}
		
		return tableName;
	}
	
	public String getConnectionName(){
		String connectionName = "";
		Annotation annote = findClassAnnotation("@Table".substring(1));
		
		if (annote != null){
			AnnotationAttribute connectionNameAttribute = annote.findAnnotationAttribute("connectionName");
			if (connectionNameAttribute != null)
				connectionName = connectionNameAttribute.getAttributeValue();
		}
		
		return connectionName;
	}
	

	public void encryptFields(){
		
	}
	
	 
	/* Use the DynamoUtil to map the datatype to its equivalent platform-specific type.
	  * */
	public String getDataTypeOfStyle(String dataTypeName, String sqlStyle) throws UnknownSQLDatatypeException{
		String dataTypeOfStyle = "";
		// Example under style ORACLE: "VARCHAR(20)" is looked up as "VARCHAR". If the mapping has
		// an ORACLE entry for it, that entry's name plus "(20)" is returned.
		DynamoUtil dynamoUtil = DynamoUtil.getInstance();
		
		String dataTypeStandardName = "";
		String qualifyingSizeOrFormatString = "";

		
		// The part before '(' is the key looked up in the mapping table. The remainder keeps
		// the size from '(' on. For "VARCHAR(20)" the key is "VARCHAR" and the kept suffix is
		// "(20)".
		if (dataTypeName.indexOf('(') > -1 && dataTypeName.indexOf('(') > -1){
			dataTypeStandardName = dataTypeName.substring(0, dataTypeName.indexOf('('));
			qualifyingSizeOrFormatString = dataTypeName.substring(dataTypeName.indexOf('('), dataTypeName.length());
		}
		else {
			// Without a parenthesis the whole text is the key, and the suffix stays empty.
			dataTypeStandardName = dataTypeName;
		}

		
		// A type missing from the mapping table throws UnknownSQLDatatypeException even under
		// MYSQL, so the table acts as the list of accepted types.
		SQLDataTypeMapping dataTypeMapping = dynamoUtil.findSQLDataTypeMapping(dataTypeStandardName);
		
		if (dataTypeMapping != null){
			// MYSQL (compared ignoring case) and a blank style both return the declared text
			// unchanged, size included.
			if (sqlStyle.equalsIgnoreCase("MYSQL") || sqlStyle.trim().equals("")) {
				dataTypeOfStyle = dataTypeName;
			}
			
			else {
				PlatformDatatype platformDatatype = dataTypeMapping.findPlatformDatatypeMapping(sqlStyle);
				if (platformDatatype != null){
					dataTypeOfStyle = platformDatatype.getDatatypeName() + qualifyingSizeOrFormatString;
				}
				else {
					// A known type with no entry for this style also falls back to the declared
					// text.
					dataTypeOfStyle = dataTypeName;
				}
			}
			
			return dataTypeOfStyle;
		}
		else {
			throw new UnknownSQLDatatypeException("The Datatype '"+dataTypeName+"' is unknown to Dynamo, please ensure that "
					+"the applied datatypes follow MySQL standard syntax.");
		}
	}
	
	/**
	 * When the name contains PlatformRuntime, the result keeps the text from the first "::" on,
	 * separator included. Other names are returned as stored.
	 */
	public String getEnclosedClassNameIgnorePlatformDirective(){
		String refinedClassName = this.enclosedClassName;
		
		if (refinedClassName.contains("PlatformRuntime")){
			refinedClassName = refinedClassName.substring(refinedClassName.indexOf(String.valueOf(':')+String.valueOf(':')));
		}
		
		return refinedClassName;
	}
	
	/**
	 * Two instances are equal only when their instance names match. If the class defines a script
	 * method named equals1, that method must also return text that parses as true. Without such a
	 * method, matching names alone make them equal.
	 */
	@Override
	public boolean equals(Object object){
		boolean isEquals = false;
		if (object instanceof NordevexInstance && ((NordevexInstance)object).getInstanceName().equals(this.getInstanceName())){
			MemberMethod equalsMethod = this.findMemberMethod("equals1");
			if (equalsMethod != null){
				// The compared object is added as an actual parameter, so executeStatementBlock
				// can bind it to the method's argument name when the counts match.
				equalsMethod.getActualParamList().add(object);
				// The result is turned to text and parsed, so anything but "true", ignoring case,
				// gives false.
				String equalsObj = this.processCall(equalsMethod).toString();
				isEquals = Boolean.parseBoolean(equalsObj);
			}
			else {
				isEquals = true;
			}
		}
		
		return isEquals;
	}
	
	/**
	 * A script method named toString0 supplies the text when it returns a non-null value.
	 * Otherwise the built-in form is used: instance name, class name in ISA[...], each super
	 * instance's text, then each attribute's XML text, one per line, closed by a parenthesis.
	 */
	@Override
	public String toString(){
		String instanceStr = "";
		MemberMethod toStringMethod = this.findMemberMethod("toString0");
		
		if (toStringMethod != null) {
			Object valObj = this.processCall(toStringMethod);
			if (valObj != null)
				instanceStr = valObj.toString();
			else {
				instanceStr = this.instanceName + " ISA[" + this.className +"] (\n";
				
				// Super instances print through their own toString, so a toString0 defined for a
				// super instance's class shapes that part.
				for (NordevexInstance superInstance: this.superClassInstanceList){
					instanceStr+=superInstance+"\n";
				}
				
				for (MemberAttribute attribute: this.attributeList){
					instanceStr+=attribute.toXMLString()+"\n";
				}

				instanceStr = instanceStr.trim() + "\n)";
			}
		}
		else {
			instanceStr = this.instanceName + " ISA[" + this.className +"] (\n";
			
			for (NordevexInstance superInstance: this.superClassInstanceList){
				instanceStr+=superInstance+"\n";
			}
			
			for (MemberAttribute attribute: this.attributeList){
				instanceStr+=attribute.toXMLString()+"\n";
			}

			instanceStr = instanceStr.trim() + "\n)";
		}
		
		return instanceStr;
	}
	
	
	/**
	 * Looks up this instance's class in ClassProcessor's class map and asks that class whether the
	 * given name is among its parents. The super instance list is not consulted.
	 */
	public boolean hasSuperClass(String className){
		boolean hasSuper = false;
		ClassBuilder cb = ClassProcessor.getClassMap().get(getClassName());
		hasSuper = cb.getNordevexClass().hasParentClass(className);
		return hasSuper;
	}
	
	
	/**
	 * Runs a script method on this instance and returns what its body produced. It works on a
	 * clone of the method and moves every parameter left on the parameter stack into that clone.
	 * executeStatementBlock then binds the parameters and executes the body.
	 */
	public Object processCall(MemberMethod method){
		Object returnValue = null;
		this.calledMethod = method.clone();
		Object param = null;
		
		boolean eos = false;
		// Emptiness is tested before each pop, and only values popped while the stack was
		// non-empty are kept, so the stack ends empty.
		while(!eos){
			eos= this.getParameterStack().getStackStructure().size() == 0;
			param = this.getParameterStack().pop();

			// Inserting each popped value at the front restores push order. Pushing a then b pops
			// b then a, giving [a, b]. Values already in the list, as in equals, stay after them.
			if (!eos) this.calledMethod.getActualParamList().add(0, param);
		}
		executeStatementBlock();

		
		// executeStatementBlock stores the body's result on calledMethod, where it is read back.
		returnValue = this.calledMethod.getResult();
		
		return returnValue;
	}
	
	/**
	 * Binds the called method's argument names to its actual parameters in a new dispatch table,
	 * then runs the method body in a StatementBuilder tied to this instance. Binding happens only
	 * when the two counts match. Otherwise abbort is called with a message naming the method.
	 */
	@Override
	public void executeStatementBlock(){
		LexicalScanner ls = new StatementBuilder(this);
		
		ls.setOwnerClass(this);
		
		if (this.calledMethod.getActualParamList().size() ==  this.calledMethod.getArgumentList().size()) {
			ls.setDispatchTable(new DynamoDispatchTable());
			// Both lists are consumed pairwise from the front, so the first argument name gets the
			// first actual parameter. Afterwards both lists of calledMethod are empty.
			while (this.calledMethod.getArgumentList().size() != 0){
				String argName = this.calledMethod.getArgumentList().remove(0);
				Object argValue = this.calledMethod.getActualParamList().remove(0);
				ls.getDispatchTable().getParameters().put(argName,argValue);
			}
		}
		else if ( this.calledMethod.getActualParamList().size() >  this.calledMethod.getArgumentList().size()){
			abbort("Error: Function call: more arguments than defined signature of '"+this.calledMethod.getMethodName()+"'");
		}
		else if ( this.calledMethod.getActualParamList().size() <this.calledMethod.getArgumentList().size()){
			abbort("Error: Function call: fewer arguments than defined signature of '"+this.calledMethod.getMethodName()+"'");
		}
	
		ls.setExpressionString(this.calledMethod.getMethodBody());
		ls.executeStatementBlock();
		
		// Adopting the enclosing entity's attribute list makes assignments done by the body
		// visible on this instance.
		this.attributeList = ((NordevexInstance)((StatementBuilder)ls).getEnclosingEntity()).getAttributeList();
		this.calledMethod.setResult(ls.getResult());
	}
	
	/**
	 * Searches this instance's own attributes first, then each super instance in order, each of
	 * which recurses into its own supers. The live attribute is returned so callers can change it;
	 * only selectedAttribute receives a clone.
	 */
	public MemberAttribute findMemberAttribute(String attributeName){
		MemberAttribute foundAttribute = null;
		
		for(MemberAttribute attribute:this.attributeList){
			if (attribute.getAttributeName().equals(attributeName)) {
				foundAttribute = attribute;
				break;
			}
		}
		
		if (foundAttribute == null && this.superClassInstanceList != null && this.superClassInstanceList.size() > 0) {
			for(NordevexInstance superInstance:superClassInstanceList){
				foundAttribute = superInstance.findMemberAttribute(attributeName);
				if (foundAttribute != null) break;
			}
		}
		if (foundAttribute != null)
			selectedAttribute = foundAttribute.clone();
		
		return foundAttribute;
	}
	

	/**
	 * Replaces the stored attribute that matches under MemberAttribute's equals, here or in the
	 * first super chain holding one. Returns -1 when nothing matched. Otherwise it returns a
	 * position in whichever list held the match, which is not necessarily this one.
	 */
	public int insertMemberAttribute(MemberAttribute attribute){
		int index = -1;
		
		index = attributeList.indexOf(attribute);
		
		if (index > -1){

			attributeList.set(index, attribute);
		}
		else if (this.superClassInstanceList != null && this.superClassInstanceList.size() > 0) {
			for(NordevexInstance superInstance:superClassInstanceList){
				index = superInstance.insertMemberAttribute(attribute);
				if (index > -1) break;
			}
		}
		
		return index;
	}
	
	
	/**
	 * Matches through a probe attribute that has only its name set, so the result depends on how
	 * MemberAttribute's equals treats that probe. Only this instance's own list is searched, and
	 * an unmatched name changes nothing.
	 */
	public void setMemberAttribute(String attributeName, Object attributeValue){
		MemberAttribute attribute = new MemberAttribute();
		attribute.setAttributeName(attributeName);
		
		int index = attributeList.indexOf(attribute);
		if (index > -1) {
			attribute = attributeList.get(index);
			attribute.setAttributeValue(attributeValue);
			attributeList.set(index, attribute);
		}
	}
	
	 /**
	  * Looks in the method map of this instance's class, then in super instances in order, and
	  * returns null when no class in the chain defines the method. The result is a clone, so
	  * callers such as equals and processCall can change its parameter lists without touching the
	  * class's definition.
	  */
	 public MemberMethod findMemberMethod(String methodName){
		MemberMethod foundMethod = null;
		
		ClassBuilder cb = ClassProcessor.getClassMap().get(getClassName());
		foundMethod = cb.getNordevexClass().getMethodMap().get(methodName);
		
		
		if (foundMethod == null && this.superClassInstanceList != null && this.superClassInstanceList.size() > 0) {
			for(NordevexInstance superInstance:superClassInstanceList){
				foundMethod = superInstance.findMemberMethod(methodName);
				if (foundMethod != null) break;
			}
		} 
		
		MemberMethod clonedfoundMethod = null;
		if (foundMethod != null)
			clonedfoundMethod = foundMethod.clone();
		
		return clonedfoundMethod;
	}

	

	/**
	 * Same search as findMemberMethod, over the operator map keyed by operator text, but the
	 * stored definition is returned without cloning.
	 */
	public MemberMethod findMemberOperator(String operatorString){
		MemberMethod foundOperator = null;
		
		ClassBuilder cb = ClassProcessor.getClassMap().get(getClassName());
		foundOperator = cb.getNordevexClass().getOperatorMap().get(operatorString);
		
		
		if (foundOperator == null && this.superClassInstanceList != null && this.superClassInstanceList.size() > 0) {
			for(NordevexInstance superInstance:superClassInstanceList){
				foundOperator = superInstance.findMemberOperator(operatorString);
				if (foundOperator != null) break;
			}
		} 
		
		return foundOperator;
	}
	
	/**
	 * Collects reflected fields declared by the runtime class and by its direct superclass only.
	 * Fields declared further up are not included.
	 */
	public List<Field> getFieldList(){
		List<Field> fieldList = new ArrayList<Field>();

		for (Field field:this.getClass().getDeclaredFields()) {
			fieldList.add(field);
		}
		
		for (Field field:this.getClass().getSuperclass().getDeclaredFields()) {
			fieldList.add(field);
		}
		
		return fieldList;
	}
	
	public void setFieldList(List<FieldData> fieldList){
		this.setFieldDataList(fieldList);
	}


	/**
	 * Builds one FieldData per zero-argument get or is method of the runtime class and its direct
	 * superclass, when the method's backing field carries a javax.persistence.Column annotation.
	 * The order follows getDeclaredMethods, which guarantees none.
	 */
	public List<FieldData> getFieldDataList(){
		List<FieldData> fieldList = new ArrayList<FieldData>();
		FieldData data = null;
	
		for (Method method:this.getClass().getDeclaredMethods()) {
			data = buildFieldData(method);
			if (data != null) fieldList.add(data);
		}
		
		for (Method method:this.getClass().getSuperclass().getDeclaredMethods()) {
			data = buildFieldData(method);
			if (data != null) fieldList.add(data);
		}
		
		
		return fieldList;
	}
	
	
	/**
	 * Returns null for methods that are not persistable getters. A get method takes its name from
	 * the text after "get" and its encryptable flag from element 2 of the field's annotation text.
	 * An is method takes its name from the text after "is" and the primitive boolean type. A
	 * failing invoke is printed, and the value stays unset.
	 */
	private FieldData buildFieldData(Method method){
		FieldData data = null;
		
		if ((method.getName().startsWith("get") || method.getName().startsWith("is")) && method.getParameterTypes().length == 0 && isPersistable(method)) {
			data = new FieldData();
			
			if (method.getName().startsWith("get")) {
				data.setFieldName(DynamoUtil.getFieldNameStartingWithALowerCaseLetter(method.getName().substring(3)));
				data.setEncryptable(this.isEncryptable(method));
			}
			else if (method.getName().startsWith("is")) {
				data.setFieldName(DynamoUtil.getFieldNameStartingWithALowerCaseLetter(method.getName().substring(2)));
				data.setDataType(BaseData.BOOLEAN_PRIMITIVE_TYPE);
			}
			
			try {
				data.setFieldValue(method.invoke(this));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
		}
		
		return data;
	}
	
	
	/**
	 * For each entry, the first matching setter declared by the runtime class wins; failing that,
	 * one in its direct superclass. Exceptions are caught per entry, so one failed conversion does
	 * not stop the remaining entries.
	 */
	public void setFieldDataList(List<FieldData> fieldDataList){

		boolean foundField = false;
		for(FieldData data: fieldDataList) {
			try {
				foundField = false;
				
				for (Method method:this.getClass().getDeclaredMethods()) {
					foundField = setValueByMethodInvoke(method,data);
					if (foundField) break;
				}
				
				//Get the super class field if the structure is multi-leveled
				if (!foundField) {
					for (Method method:this.getClass().getSuperclass().getDeclaredMethods()) {
						foundField = setValueByMethodInvoke(method,data);
						if (foundField) break;
					}
				}
			
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
	}
	

	/**
	 * Public entry to setValueByMethodInvoke for callers outside this class.
	 */
	public boolean putValueInCapsule(Method method, FieldData data) throws Exception {
		return setValueByMethodInvoke(method, data);
	}
	
	
	/**
	 * Calls the method only when its name is set plus the field name, compared ignoring case, and
	 * the value is non-null; the return value tells whether it did. The value's class text, minus
	 * its leading "class ", is compared with the setter's parameter type to pick a conversion. Any
	 * unmatched pair passes the value unchanged.
	 */
	private boolean setValueByMethodInvoke(Method method, FieldData data) throws Exception{
		boolean foundField = false;
		
		if (method.getName().startsWith("set") && method.getName().substring(3).equalsIgnoreCase(data.getFieldName()) && data.getFieldValue() != null) {

			if ((data.getFieldValue().getClass().toString().substring(6).equals(BaseData.BOOLEAN_OBJECT_TYPE) || data.getFieldValue().getClass().toString().equals(BaseData.BOOLEAN_PRIMITIVE_TYPE)) && getParameterType(method).equals(BaseData.STRING_TYPE)) {
				// A Boolean going to a String setter is stored as "T" or "F" through
				// getBooleanString.
				method.invoke(this,getBooleanString(Boolean.parseBoolean(data.getFieldValue().toString())));
			}
			
			else if (data.getFieldValue().getClass().toString().substring(6).equals(BaseData.STRING_TYPE) && (getParameterType(method).equals(BaseData.BOOLEAN_OBJECT_TYPE) || getParameterType(method).equals(BaseData.BOOLEAN_PRIMITIVE_TYPE))) {
				// A String going to a boolean setter is true only when it is exactly "T".
				method.invoke(this,getStringAsBoolean(data.getFieldValue().toString()));
				
			}

			
			else if (data.getFieldValue().getClass().toString().substring(6).equals(BaseData.UTIL_DATE_TYPE) &&  getParameterType(method).equals(BaseData.SQL_DATE_TYPE)) {
				method.invoke(this, DateUtil.toSQLDate((Date)data.getFieldValue()));
			}
			
			
			else if (data.getFieldValue().getClass().toString().substring(6).equals(BaseData.SQL_DATE_TYPE) &&  getParameterType(method).equals(BaseData.UTIL_DATE_TYPE)) {
				method.invoke(this, DateUtil.toUtilDate((java.sql.Date)data.getFieldValue()));
			}
			
			
			else if (data.getFieldValue().getClass().toString().substring(6).equals(BaseData.SQL_TIMESTAMP_TYPE) &&  getParameterType(method).equals(BaseData.SQL_DATE_TYPE)) {
				// The java.sql.Date is built from the Timestamp's millisecond time.
				method.invoke(this, new java.sql.Date(((java.sql.Timestamp)data.getFieldValue()).getTime()));
			}
			
			
			else if (data.getFieldValue().getClass().toString().substring(6).equals(BaseData.SQL_DATE_TYPE) &&  getParameterType(method).equals(BaseData.SQL_TIMESTAMP_TYPE)) {
				method.invoke(this, ((java.sql.Date)data.getFieldValue()));
			}

			
			// Monetary Data Variables
			else if (data.getFieldValue().getClass().toString().substring(6).equals(BaseData.MONEY_TYPE) &&  getParameterType(method).equals(BaseData.BIGDECIMAL_TYPE)) {
				method.invoke(this, ((Money)data.getFieldValue()).getAmount());
			}

			else if (data.getFieldValue().getClass().toString().substring(6).equals(BaseData.BIGDECIMAL_TYPE) &&  getParameterType(method).equals(BaseData.MONEY_TYPE)) {
				// A Money built from a BigDecimal always takes currency NGN. Its formatted amount
				// and its words come from MoneyHandler, using the double value of the amount.
				Money money = new Money();
				MoneyHandler handler = new MoneyHandler();
				handler.setCurrency("NGN");
				money.setAmount((BigDecimal)data.getFieldValue());
				money.setFormattedAmount(handler.getMoneyDigitsInStandardForm(money.getAmount().doubleValue()));
				money.setAmountInWords(handler.convertToWords(money.getAmount().doubleValue()));
				method.invoke(this, money);
			}

			
			else if (data.getFieldValue().getClass().toString().substring(6).equals(BaseData.BIGDECIMAL_TYPE) &&  getParameterType(method).equals(BaseData.DOUBLE_PRIMITIVE_TYPE)) {
				method.invoke(this, ((BigDecimal)data.getFieldValue()).doubleValue());
			}
			
			else if ((data.getFieldValue() instanceof Double || data.getFieldValue().getClass().toString().substring(6).equals(BaseData.DOUBLE_PRIMITIVE_TYPE)) &&  getParameterType(method).equals(BaseData.BIGDECIMAL_TYPE)) {
				// The double goes through its decimal text, so 0.1 becomes BigDecimal 0.1 rather
				// than its binary expansion.
				method.invoke(this, BigDecimal.valueOf(Double.parseDouble(data.getFieldValue().toString())));
			}
			
			
			else if (data.getFieldValue().getClass().toString().substring(6).equals(BaseData.BIGDECIMAL_TYPE) &&  (getParameterType(method).equals(BaseData.LONG_TYPE) || getParameterType(method).equals(BaseData.LONG_OBJECT_TYPE))) {
				// longValue drops the fraction, so 12.75 becomes 12.
				method.invoke(this, ((BigDecimal)data.getFieldValue()).longValue());
			}
			
			else if ((data.getFieldValue().getClass().toString().substring(6).equals(BaseData.LONG_TYPE) || data.getFieldValue().getClass().toString().substring(6).equals(BaseData.LONG_OBJECT_TYPE)) &&  getParameterType(method).equals(BaseData.BIGDECIMAL_TYPE)) {
				method.invoke(this, BigDecimal.valueOf(((Long)data.getFieldValue()).longValue()));
			}
			
			
			else if (data.getFieldValue().getClass().toString().substring(6).equals(BaseData.BIGDECIMAL_TYPE) &&  (getParameterType(method).equals(BaseData.INT_TYPE) || getParameterType(method).equals(BaseData.INTEGER_OBJECT_TYPE))) {
				// Passing through long and casting to int also drops the fraction; values beyond
				// int range wrap around.
				method.invoke(this, (int)((BigDecimal)data.getFieldValue()).longValue());
			}
			
			else if ((data.getFieldValue().getClass().toString().substring(6).equals(BaseData.INT_TYPE) || data.getFieldValue().getClass().toString().substring(6).equals(BaseData.INTEGER_OBJECT_TYPE)) &&  getParameterType(method).equals(BaseData.BIGDECIMAL_TYPE)) {
				method.invoke(this, BigDecimal.valueOf(((Integer)data.getFieldValue()).intValue()));
			}

			else if ((data.getFieldValue().getClass().toString().substring(6).equals(BaseData.LONG_TYPE) || data.getFieldValue().getClass().toString().substring(6).equals(BaseData.LONG_OBJECT_TYPE)) &&  (getParameterType(method).equals(BaseData.INT_TYPE) || getParameterType(method).equals(BaseData.INTEGER_OBJECT_TYPE))) {
				// Parses the value's text as a long and casts it to int, so values outside int
				// range wrap around.
				method.invoke(this, (int)Long.parseLong(data.getFieldValue().toString()));
			}

			
			else method.invoke(this, data.getFieldValue());

			// Set after whichever conversion ran. A failing invoke throws before this line and
			// reaches the caller's catch.
			foundField = true;

		}
		
		return foundField;
	}


	/**
	 * Returns the first parameter's type text without its leading "class ", so a String parameter
	 * gives java.lang.String. Primitives such as int print without that prefix and are returned as
	 * they are. The method must take at least one parameter.
	 */
	public static String getParameterType(Method method){
		String type = "";

		if (method.getParameterTypes()[0].toString().startsWith("class"))
			type = method.getParameterTypes()[0].toString().substring(6);
		else 
			type = method.getParameterTypes()[0].toString();
		
		return type;
	}
	
	
	/**
	 * Scans fields declared by the runtime class only and reads each one marked as identifier.
	 * When several are marked, the last one scanned wins; when none is, null comes back.
	 */
	public Object getIdentifierValue(){
		Object value = null;
		
		for (Field field:this.getClass().getDeclaredFields()) {
			if (isObjectIdentifier(field)){
				try { 
					field.setAccessible(true);
					value = field.get(this);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		
		return value;
	}
	
	public boolean isObjectIdentifier(Field field){
		boolean isIdentifier = false;
		
		if (field != null){
			java.lang.annotation.Annotation[] annotations =  field.getDeclaredAnnotations();
			if (annotations != null && annotations.length > 0) {
				for(java.lang.annotation.Annotation annotation: annotations){
					String annotationStr = DDLProcessor.annotationText(annotation);
					if (annotationStr.startsWith("@"+BaseData.OBJECT_ELEMENT_TYPE)){
						annotationStr = annotationStr.substring(new String("@"+BaseData.OBJECT_ELEMENT_TYPE+"(").length(), annotationStr.length()-1);
						String[] annotationVals = annotationStr.split(", ");
						String[] val = annotationVals[1].split("=");
						String value = val[1].substring(0, val[1].length());
						isIdentifier = Boolean.parseBoolean(value);
					}
				}
			}
		}
		
		return isIdentifier;
	}
	
	/**
	 * Reads element 2 of the same annotation text. The null that getAnnotationValue returns for a
	 * missing field, and its empty string for a missing annotation, both parse as false.
	 */
	public boolean isEncryptable(Method method){
		return Boolean.parseBoolean(getAnnotationValue(method, 2));
	}
	
	
	public boolean isPersistable(Method method){
		boolean persistable = false;
		Field field = getFieldFromMethod(method);
		
		if (field != null){
			java.lang.annotation.Annotation[] annotations =  field.getDeclaredAnnotations();
			for(java.lang.annotation.Annotation annotation: annotations){
				String annotationStr = DDLProcessor.annotationText(annotation);
				if (annotationStr.startsWith("@javax.persistence.Column")){
					persistable = true;
				}
			}
		}
		
		
		return persistable;
	}
	
	
	/**
	 * Derives the field name from a get/is method by lowercasing its first letter, for example
	 * getAmount to "amount". It searches the fields declared by the method's declaring class and
	 * returns null when the name is missing.
	 */
	public Field getFieldFromMethod(Method method){
		Field field = null;
		
		 if (method.getName().startsWith("get") || method.getName().startsWith("is")) {
				try {
					if (method.getName().startsWith("get")) {
						String fieldName = method.getName().substring(3);
						// replaceFirst swaps the first occurrence of the first letter, which is
						// the first character itself. A bare get or is name throws at charAt and,
						// like a missing field, ends as null.
						fieldName = fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(Character.toLowerCase(fieldName.charAt(0))));
						field =  method.getDeclaringClass().getDeclaredField(fieldName);
					}
					else {
						String fieldName = method.getName().substring(2);
						fieldName = fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(Character.toLowerCase(fieldName.charAt(0))));
						field =  method.getDeclaringClass().getDeclaredField(fieldName);
					}
					
				} catch (Exception ex) {
						
				}
		 }
	
		return field;
	}
	
	/**
	 * Builds set plus the getter's name without its prefix, and looks it up with the given
	 * parameter type among methods declared by the runtime class. Any failure, a missing method
	 * included, gives null.
	 */
	public Method getSetterMethod(Method getterMethod, Class<?>  classtype){
		Method setterMethod = null;
		String methodName = "";
		
		 if (getterMethod.getName().startsWith("get") || getterMethod.getName().startsWith("is")) {
				try {
					if (getterMethod.getName().startsWith("get")) {
						methodName = "set"+getterMethod.getName().substring(3);
					}
					else {
						methodName = "set"+getterMethod.getName().substring(2);
					}
					
					setterMethod =  this.getClass().getDeclaredMethod(methodName, classtype);
					
				} catch (Exception ex) {
						
				}
		 }
	
		return setterMethod;
	}
	
	/**
	 * Accepts a Method, which is resolved to its backing field, or a Field. Returns the value of
	 * element elementNo from the field's annotation text. It returns null when no field is found
	 * and an empty string when no annotation matches; a later matching annotation overwrites an
	 * earlier one.
	 */
	public String getAnnotationValue(Object method, int elementNo){
		String value = "";
		Field field = null;
		
		if (method instanceof Method)
			field = getFieldFromMethod((Method)method);
		else  {
			field = (Field)method;
		}
			
		if (field != null){
			java.lang.annotation.Annotation[] annotations =  field.getDeclaredAnnotations();
			if (annotations != null && annotations.length > 0) {
				for(java.lang.annotation.Annotation annotation: annotations){
					String annotationStr = DDLProcessor.annotationText(annotation);
					if (annotationStr.startsWith("@"+BaseData.OBJECT_ELEMENT_TYPE)){
						annotationStr = annotationStr.substring(new String("@"+BaseData.OBJECT_ELEMENT_TYPE+"(").length(), annotationStr.length()-1);
						String[] annotationVals = annotationStr.split(", ");
						String[] val = annotationVals[elementNo].split("=");
						value = val[1].substring(0, val[1].length());
					}
				}
			}
		}
		else value = null;
		
		 
		return value;
	}
	
	
	/**
	 * Encodes true as "T" and false as "F", the form getStringAsBoolean reads back.
	 */
	public String getBooleanString(boolean boolVal){
		String boolStr = "F";
		
		if (boolVal)
			boolStr = "T";

		return boolStr;
	}

	/**
	 * Only the exact text "T" is true; "t", "true" and any other text give false.
	 */
	public boolean getStringAsBoolean(String boolStr){
		boolean boolVal = false;
		
		if (boolStr.equals("T"))
			boolVal = true;
		
		return boolVal;
	}
	
	// ===========================Setters And Getter===============================
	
	public String getInstanceName() {
		return instanceName;
	}
	
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	
	public String getClassName() {
		return className;
	}
	
	public void setClassName(String className) {
		this.className = className;
	}
	
	/**
	 * Returned without copying, so callers such as clone add to the live list.
	 */
	public List<MemberAttribute> getAttributeList() {
		return attributeList;
	}
	
	public void setAttributeList(List<MemberAttribute> attributeList) {
		this.attributeList = attributeList;
	}
	
	public MemberMethod getCalledMethod() {
		return calledMethod;
	}
	
	public void setCalledMethod(MemberMethod calledMethod) {
		this.calledMethod = calledMethod;
	}
	
	public ParameterStack getParameterStack() {
		return parameterStack;
	}
	
	public void setParameterStack(ParameterStack parameterStack) {
		this.parameterStack = parameterStack;
	}

	public MemberAttribute getSelectedAttribute() {
		return selectedAttribute;
	}

	public void setSelectedAttribute(MemberAttribute selectedAttribute) {
		this.selectedAttribute = selectedAttribute;
	}

	public List<NordevexInstance> getSuperClassInstanceList() {
		return superClassInstanceList;
	}
	public void setSuperClassInstanceList(List<NordevexInstance> superClassInstanceList) {
		this.superClassInstanceList = superClassInstanceList;
	}

	public String getEnclosedClassName() {
		return enclosedClassName;
	}

	public void setEnclosedClassName(String enclosedClassName) {
		this.enclosedClassName = enclosedClassName;
	}

	public List<Annotation> getAnnotationList() {
		return annotationList;
	}

	public void setAnnotationList(List<Annotation> annotationList) {
		this.annotationList = annotationList;
	}

	
	public EntityOperatorHolder getOperatorHolder() {
		return operatorHolder;
	}

	/**
	 * Set to a new holder by both operator-list builders above, discarding any earlier holder.
	 */
	public void setOperatorHolder(EntityOperatorHolder operatorHolder) {
		this.operatorHolder = operatorHolder;
	}


	// Query Operator Properties
	public QueryFieldOperators getQueryOperators() {
		return queryOperators;
	}
	
	
	public void setQueryOperators(QueryFieldOperators queryOperators) {
		this.queryOperators = queryOperators;
	}


	public Map<String, QueryRange> getQueryRangeMap() {
		return queryRangeMap;
	}

	public int getLimitCount() {
		return limitCount;
	}

	public void setLimitCount(int limitCount) {
		this.limitCount = limitCount;
	}


	/**
	 * Replaces only the Java field. The queryRangeMap entry in the attribute list keeps its own
	 * value.
	 */
	public void setQueryRangeMap(Map<String, QueryRange> queryRangeMap) {
		this.queryRangeMap = queryRangeMap;
	}


	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}


	public QueryGateOperators getQueryGateOperators() {
		return queryGateOperators;
	}


	public void setQueryGateOperators(QueryGateOperators queryGateOperators) {
		this.queryGateOperators = queryGateOperators;
	}

}

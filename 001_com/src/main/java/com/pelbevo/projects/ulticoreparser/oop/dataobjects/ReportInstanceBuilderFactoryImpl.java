/*
 * Turns a report entity and its subreports into objects of a dynamic class model and, when the
 * report names no template file, into generated page markup. constructInstanceGraph fixes the
 * order of work: it writes the main report's markup first, then defines the bean class, the report
 * class and one class per subreport and registers them in ClassProcessor's class map, then creates
 * objects and fills them through their generated setters, and finally closes the markup. Methods
 * are stored under their name followed by their argument count, and every later lookup rebuilds
 * that key. The markup builds up in a static string shared by all instances and is read and
 * replaced through the static accessors.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.abstractobjects.AbstractTemplateDataType;
import com.pelbevo.abstractobjects.FieldValueType;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.payload.DDTSurrogate;
import com.pelbevo.projects.report.entities.ReportTemplateParamEntity;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportFieldMetaEntity;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationAttribute;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportInstanceBuilderFactoryImpl implements InstanceBuilderFactory {
	/**
	 * Name of the generated bean class; the bean instance name and every value binding in the
	 * generated markup start from it.
	 */
	public static final String GENERATED_REPORT_BEAN_CLASS_NAME = "DynamoReportBean";
	/**
	 * Class name of the main report's row object, and also the class map key the injection methods
	 * look up, so the builder must have registered it before any injection runs.
	 */
	public static final String GENERATED_REPORT_DO_CLASS_NAME = "NordevexReport";
	/**
	 * Suffix of each subreport row class; the full name puts DynamoUtil.getDigitTierName of the
	 * 1-based subreport position in front of it, and the builder, the injectors and the page
	 * builder each rebuild that same name from the index.
	 */
	public static final String GENERATED_SUBREPORT_DO_CLASS_NAME = "NordevexSubreport";
	/**
	 * Bean attribute name written literally into the main list table's value binding, while the
	 * builder derives the attribute name from GENERATED_REPORT_DO_CLASS_NAME plus List, so a
	 * change to either one needs the other to follow.
	 */
	public static final String GENERATED_REPORT_DO_LIST_CLASS_NAME = "nordevexReportList";
	public static final String GENERATED_SUBREPORT_DO_LIST_CLASS_SUFFIX = "nordevexSubreportList";
	/**
	 * Static, so every factory instance shares one markup string, and constructing any new
	 * instance empties it for all of them.
	 */
	private static String generatedTemplateSource;
	/**
	 * Set to true by the main page builder when the report has no template file; the subreport
	 * page builder writes markup only while it is true. Nothing in this class sets it back to
	 * false, so it stays true for later reports handled by the same instance.
	 */
	private boolean generateIntuitiveTemplate;
	
	public ReportInstanceBuilderFactoryImpl() {
		super();
		// Because the field is static, this discards markup that another instance may still hold.
		generatedTemplateSource = "";
	}

	/**
	 * Method is used to construct the instance objects and calling methods.
	 */
	@Override
	public NordevexInstance constructInstanceGraph(AbstractEntity entity) {
		NordevexInstance beanInstance = null;
		// The cast requires a NordevexReportEntity; any other entity type throws
		// ClassCastException here, before any class or markup is built.
		NordevexReportEntity reportEntity = (NordevexReportEntity) entity;
		
        // The main page markup is written before anything else, because this call also sets the
        // flag that decides whether the subreport markup below is produced at all.
        constructPageGraphIntuitively(reportEntity);
		// Every class, the subreport classes included, is defined and registered before any data
		// is injected, because the injectors fetch those classes from the class map by name.
		beanInstance = buildBeanObjectGraphFromReportEntity(reportEntity);
		// Fills the main report object and its list; the returned bean is the same instance that
		// was passed in.
		beanInstance = injectReportDataToBean(beanInstance, reportEntity);
		
		int subreportIndex = 0;
		for(NordevexSubreportEntity subreport : reportEntity.getSubreportList()) {
		   subreportIndex++;
		   // Table data is found in the report parameters under the subreport's title. A subreport
		   // with no such entry is skipped but still advances the index, as the builder does.
		   DDTSurrogate tableData = (DDTSurrogate) reportEntity.getParameters().get(subreport.getReportTitle());
		   if(tableData != null) {
			   // The page builder receives the 0-based index and adds 1 itself. The injector
			   // receives the 1-based index, matching the builder numbering that starts at 1.
			   constructPageGraphIntuitively(subreport, subreportIndex - 1);
		       beanInstance = injectReportDataToBean(beanInstance, subreport, tableData, subreportIndex);
		   }
		}
		
		// The closing tags are appended only when some markup exists, and only once, after every
		// subreport has appended its part, so all section markup comes before them. When the
		// report named a template file the page builder leaves the string untouched.
		if(generatedTemplateSource.trim().length() > 0) {
			generatedTemplateSource  += GeneratedReportTemplateProperties.DIV_END_TAG;
			generatedTemplateSource  += GeneratedReportTemplateProperties.DIV_END_TAG;
			generatedTemplateSource  += GeneratedReportTemplateProperties.HTML_BODY_END_TAG;
			generatedTemplateSource  += GeneratedReportTemplateProperties.HTML_END_TAG;
		}
		
		return beanInstance;
	}

	/**
	 * Adds a private attribute with a getter and a setter to the given class and returns that same
	 * class object, so the reassignments in callers keep one reference. Calling it again with a
	 * name that already exists replaces the attribute and both methods in their maps.
	 */
	public NordevexClass constructAttribute(NordevexClass dynamoReportClass,  String fieldNameAttrName) {
		MemberAttribute reportFieldAttribute = new MemberAttribute();
		reportFieldAttribute.setAttributeName(fieldNameAttrName);
		reportFieldAttribute.getModifierList().add("private");
		dynamoReportClass.getAttributeMap().put(fieldNameAttrName, reportFieldAttribute);
		
		//Construct the getter and setter for the attribute
		MemberMethod method = constructDynamicGetterMethod(fieldNameAttrName, reportFieldAttribute.buildGettersAndSettersBody(EcapsulationType.GETTER_ONLY));
		// Methods are keyed by name plus argument count: the getter, built with a count of 0,
		// lands under its get-name followed by 0, and the setter under its set-name followed by 1,
		// which is the key the injectors search for later.
		dynamoReportClass.getMethodMap().put(method.getMethodName()+method.getArgumentListSize(), method);
		
	    method = constructDynamicSetterMethod(fieldNameAttrName, reportFieldAttribute.buildGettersAndSettersBody(EcapsulationType.SETTER_ONLY));
		dynamoReportClass.getMethodMap().put(method.getMethodName()+method.getArgumentListSize(), method);
		
		return dynamoReportClass;
	}
	
	/**
	 * Builds the whole class model for a report and returns a live bean object. The report class
	 * gets an attribute with getter and setter for each non-null field meta and a compute method
	 * for each derived field that has routine source; the bean class gets a report attribute, a
	 * report list attribute and the same pair for each subreport. Both classes are registered in
	 * the class map by name, replacing any earlier class of that name, and the bean object is also
	 * registered in the instance map.
	 */
	public NordevexInstance buildBeanObjectGraphFromReportEntity(NordevexReportEntity reportEntity) {
		NordevexInstance beanInstance = new NordevexInstance();
		ClassBuilder beanBuilder = new ClassBuilder();
		NordevexClass dynamoBeanClass = new NordevexClass();
		dynamoBeanClass.setClassName(GENERATED_REPORT_BEAN_CLASS_NAME);
		
		Annotation annotation = new Annotation();
		// substring(1) drops the leading @, so the annotation is named BeanScope; its single
		// attribute sets Scope to SESSION.
		annotation.setAnnotationName("@BeanScope".substring(1));
		AnnotationAttribute annoteAttribute = new AnnotationAttribute();
		annoteAttribute.setAttributeName("Scope");
		annoteAttribute.setAttributeValue("SESSION");
		annotation.getAttributeList().add(annoteAttribute);
		dynamoBeanClass.getAnnotationList().add(annotation);
		
		//Construct constructor for the bean
		Constructor beanConstructor = new Constructor();
		// Constructor bodies use the begin/end block form, the same form that derived-field
		// routines are converted into below.
		beanConstructor.setDefinition("begin\n end;");
		dynamoBeanClass.getConstructorList().add(beanConstructor);
		
		ClassBuilder builder = new ClassBuilder();
		NordevexClass dynamoReportClass = new NordevexClass();
		dynamoReportClass.setClassName(GENERATED_REPORT_DO_CLASS_NAME);
		
		//Construct constructor for the domain object
		beanConstructor = new Constructor();
		beanConstructor.setDefinition("begin\n end;");
		dynamoReportClass.getConstructorList().add(beanConstructor);
		

		//Process fields on the entity
		for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
			// Null entries get no attribute, so the report class can have fewer attributes than
			// the meta list has entries.
			if(fieldMeta == null)
				continue;
			dynamoReportClass = constructAttribute(dynamoReportClass, fieldMeta.getEntityFieldName());
			
            // Every non-null entry is cast to NordevexReportFieldMetaEntity, so the list must hold
            // only that type. A compute method is generated only for DERIVED fields whose routine
            // source is not blank after trimming.
            if(((NordevexReportFieldMetaEntity) fieldMeta).getFieldValueType() == FieldValueType.DERIVED && ((NordevexReportFieldMetaEntity) fieldMeta).getRoutineSourceCode().trim().length() > 0) {
            	//Compute the method name
            	String methodName = "compute" + DynamoUtil.getFieldNameStartingWithAnUpperCaseLetter(((NordevexReportFieldMetaEntity) fieldMeta).getEntityFieldName().trim()) + "Value";
            	
            	// The routine source must begin with exactly this signature, because only its
            	// length decides how much is cut off. For a field whose converted name is Tax,
            	// public function computeTaxValue() is 33 characters, so the body starts at index
            	// 33; a source shorter than the signature throws StringIndexOutOfBoundsException.
            	String methodSignature = "public function compute" + DynamoUtil.getFieldNameStartingWithAnUpperCaseLetter(((NordevexReportFieldMetaEntity) fieldMeta).getEntityFieldName().trim()) + "Value" + "()";
            	String methodBody = ((NordevexReportFieldMetaEntity) fieldMeta).getRoutineSourceCode();
            	//Remove the method signature
            	methodBody = methodBody.substring(methodSignature.length());
            	// Every brace, nested ones and any inside string literals included, is replaced,
            	// so { return a; } becomes begin return a; end;.
            	methodBody = methodBody.replace("{", "begin");
            	methodBody = methodBody.replace("}", "end;");
				
				// Compute methods take no arguments, so their key ends in 0, which matches the
				// lookups in the injection methods.
				MemberMethod method = constructDynamicMethod(methodName, methodBody);
				dynamoReportClass.getMethodMap().put(method.getMethodName()+method.getArgumentListSize(), method);
            }

		}
		
		builder.setNordevexClass(dynamoReportClass);
		// The report class must be in the class map before injection; this entry replaces any
		// earlier class registered under the same name.
		ClassProcessor.getClassMap().put(builder.getNordevexClass().getClassName(), builder);
		
		// The bean gets one attribute for the single report object, named by DataModelExtractor's
		// conversion of the report class name.
		dynamoBeanClass = constructAttribute(dynamoBeanClass, DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(dynamoReportClass.getClassName()));
		
		//The list of domain objects, camel formatted
		dynamoBeanClass = constructAttribute(dynamoBeanClass, DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(dynamoReportClass.getClassName()) + "List");
		
		// Subreports are numbered from 1 in list order. The injectors rebuild class and attribute
		// names from the same number, so getSubreportList must return the subreports in the same
		// order for building and for injecting.
		int subreportIndex = 0;
		for(NordevexSubreportEntity subreport : reportEntity.getSubreportList()) {
		   subreportIndex++;
		   dynamoBeanClass = buildBeanObjectGraphFromSubreportEntity(dynamoBeanClass, subreport, subreportIndex);
		}
		
		// The bean class is registered only after every subreport attribute has been added, so the
		// object created next carries all of them.
		beanBuilder.setNordevexClass(dynamoBeanClass);
		ClassProcessor.getClassMap().put(beanBuilder.getNordevexClass().getClassName(), beanBuilder);
		// The bean object is created from the registered builder; its attributes are empty until
		// the injection methods fill them.
		beanInstance = (NordevexInstance) ParseUtil.invokeConstructor(beanBuilder, 0);
		beanInstance.setInstanceName(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(beanBuilder.getNordevexClass().getClassName()));
		// Published in the instance map under its name, replacing any earlier bean of that name.
		ClassProcessor.getInstanceMap().put(beanInstance.getInstanceName(), beanInstance);
		return beanInstance;
	}
	
	

	/**
	 * Variant that takes an existing bean class. It rebuilds and re-registers the report domain
	 * class without compute methods, adds the report and subreport attributes to the given bean
	 * class, and returns it. No instance is created.
	 */
	public NordevexClass buildBeanObjectGraphFromReportEntity(NordevexReportEntity reportEntity, NordevexClass dynamoBeanClass) {
		// Unlike the other overload, the report class registered here has no compute methods, so
		// report objects created from it afterwards run no derived-field routines.
		ClassBuilder builder = new ClassBuilder();
		NordevexClass dynamoReportClass = new NordevexClass();
		dynamoReportClass.setClassName(GENERATED_REPORT_DO_CLASS_NAME);
		
		//Construct constructor for the domain object
		Constructor beanConstructor = new Constructor();
		beanConstructor.setDefinition("begin\n end;");
		dynamoReportClass.getConstructorList().add(beanConstructor);
		

		//Process fields on the entity
		for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
			// Null metas are skipped, and the attributes otherwise follow the order of the meta
			// list.
			if(fieldMeta == null)
				continue;
			dynamoReportClass = constructAttribute(dynamoReportClass, fieldMeta.getEntityFieldName());
		}
		
		builder.setNordevexClass(dynamoReportClass);
		// Registering under the same name replaces whatever report class the other overload
		// registered.
		ClassProcessor.getClassMap().put(builder.getNordevexClass().getClassName(), builder);
		
		dynamoBeanClass = constructAttribute(dynamoBeanClass, DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(dynamoReportClass.getClassName()));
		
		//The list of domain objects, camel formatted
		dynamoBeanClass = constructAttribute(dynamoBeanClass, DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(dynamoReportClass.getClassName()) + "List");
		
		
		// Subreport classes are built exactly as in the other overload, compute methods included.
		int subreportIndex = 0;
		for(NordevexSubreportEntity subreport : reportEntity.getSubreportList()) {
		   subreportIndex++;
		   dynamoBeanClass = buildBeanObjectGraphFromSubreportEntity(dynamoBeanClass, subreport, subreportIndex);
		}
		
		return dynamoBeanClass;	
	}
	
	
	/**
	 * Builds and registers the row class for one subreport and adds two attributes for it to the
	 * bean class, returning that same bean class. The class name is the tier name of
	 * subreportIndex followed by NordevexSubreport, and the injectors and the page builder compute
	 * the same name from the same index.
	 */
	public NordevexClass buildBeanObjectGraphFromSubreportEntity(NordevexClass dynamoBeanClass, NordevexSubreportEntity reportEntity, int subreportIndex) {
		ClassBuilder builder = new ClassBuilder();
		NordevexClass dynamoReportClass = new NordevexClass();
		dynamoReportClass.setClassName(DynamoUtil.getDigitTierName(subreportIndex) + GENERATED_SUBREPORT_DO_CLASS_NAME);
		//Add a compute method for each derived field with routine source
		for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
			// The type is checked with instanceof before the cast, so null entries and other meta
			// types are skipped for compute methods instead of failing.
			if(fieldMeta instanceof NordevexSubreportFieldMetaEntity && ((NordevexSubreportFieldMetaEntity) fieldMeta).getFieldValueType() == FieldValueType.DERIVED && ((NordevexSubreportFieldMetaEntity) fieldMeta).getRoutineSourceCode().trim().length() > 0) {
				String fieldPart = DynamoUtil.getFieldNameStartingWithAnUpperCaseLetter(((NordevexSubreportFieldMetaEntity) fieldMeta).getEntityFieldName().trim());
				// As in the main report builder, the signature is cut off by length only, so the
				// routine must begin with it exactly.
				String methodBody = ((NordevexSubreportFieldMetaEntity) fieldMeta).getRoutineSourceCode().substring(("public function compute" + fieldPart + "Value" + "()").length());
				MemberMethod method = constructDynamicMethod("compute" + fieldPart + "Value", methodBody.replace("{", "begin").replace("}", "end;"));
				dynamoReportClass.getMethodMap().put(method.getMethodName()+method.getArgumentListSize(), method);
			}
		}
		
		//Construct constructor for the domain object
		Constructor beanConstructor = new Constructor();
		beanConstructor.setDefinition("begin\n end;");
		dynamoReportClass.getConstructorList().add(beanConstructor);
		

		//Process fields on the entity
		for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
			// A null entry gets no attribute; other entries of any meta type get one, since only
			// getEntityFieldName is used here.
			if(fieldMeta == null)
				continue;
			dynamoReportClass = constructAttribute(dynamoReportClass, fieldMeta.getEntityFieldName());
		}
		
		builder.setNordevexClass(dynamoReportClass);
		ClassProcessor.getClassMap().put(builder.getNordevexClass().getClassName(), builder);
		
		// Each subreport adds its own pair of bean attributes, one for a single object and one for
		// its list, both named from its class name.
		dynamoBeanClass = constructAttribute(dynamoBeanClass, DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(dynamoReportClass.getClassName()));
		
		//The list of domain objects, camel formatted
		dynamoBeanClass = constructAttribute(dynamoBeanClass, DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(dynamoReportClass.getClassName()) + "List");
		
		
		return dynamoBeanClass;	
	}

    //+++++ Data injection Methods begin +++++++
    public NordevexInstance injectReportDataToBean(NordevexInstance instance, NordevexReportEntity reportEntity) {
    	//Construct the report instance
    	ClassBuilder dynamoReportClass = ClassProcessor.getClassMap().get(GENERATED_REPORT_DO_CLASS_NAME);
    	// This first, empty report object stays in the bean when the entity has several rows or
    	// none, because only the single-row branch replaces it.
    	NordevexInstance dynamoReportInstance = (NordevexInstance) ParseUtil.invokeConstructor(dynamoReportClass, 0);
    	
		//Set the reference of the single report instance into the bean instance
    	MemberAttribute dynamoReportAttribute = instance.findMemberAttribute(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(GENERATED_REPORT_DO_CLASS_NAME));
    	if(dynamoReportAttribute != null) {
    		dynamoReportAttribute.setAttributeValue(dynamoReportInstance);
    	}
    	
    	//Construct an instance of ArrayList to hold report object
    	ClassBuilder arrayListClass = ClassProcessor.getClassMap().get("ArrayList");
    	// The list is made from a class registered in the class map as ArrayList; this class never
    	// registers one, so that entry must already exist.
    	NordevexInstance reportListInstance = (NordevexInstance) ParseUtil.invokeConstructor(arrayListClass, 0);
    	reportListInstance.setEnclosedClassName(GENERATED_REPORT_DO_CLASS_NAME);
    	
    	// Here List is appended before the name conversion, while the builder converts the class
    	// name first and then appends List; both must give the same name for the list to be
    	// attached.
    	MemberAttribute reportListAttribute = instance.findMemberAttribute(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(GENERATED_REPORT_DO_CLASS_NAME + "List"));
    	if(reportListAttribute != null) {
    		reportListAttribute.setAttributeValue(reportListInstance);
    	}
    	
    	// Chooses single or list mode from the two row sources. A source with exactly one row
    	// selects single mode even if the other holds more: with two object rows and one abstract
    	// row, the single branch runs and uses the abstract row. With both sources empty neither
    	// branch runs, leaving the empty report object and an empty list.
    	if(reportEntity.getObjectFieldList().size() == 1 || reportEntity.getAbstractFieldList().size() == 1) { //Then single object
    		NordevexInstance reportInstance = null;
    		// Object rows win when both sources hold exactly one row.
    		if(reportEntity.getObjectFieldList().size() == 1) {
    			reportInstance = injectDataIntoDynamoReportInstance(reportEntity.getObjectFieldList().get(0), reportEntity);
    		}else if(reportEntity.getAbstractFieldList().size() == 1) {
    			reportInstance = injectAbstractDataIntoDynamoReportInstance(reportEntity.getAbstractFieldList().get(0), reportEntity);
    		}
    		
    		//Set the reference of the single report instance into the bean instance
        		dynamoReportAttribute.setAttributeValue(reportInstance);

    	    //Inject the report instance into the list of reports
    		MemberMethod addMethod = ((NordevexInstance)reportListAttribute.getAttributeValue()).findMemberMethod("add1");
    		// add1 is the key of the one-argument add method. Every call on a dynamic object in
    		// this class follows one sequence: give the parameter stack a fresh list, push the
    		// argument, set the called method, clear its actual parameter list, then processCall.
    		if(addMethod != null) {
	    		((NordevexInstance)reportListAttribute.getAttributeValue()).getParameterStack().setStackStructure(new ArrayList<Object>());
	    		((NordevexInstance)reportListAttribute.getAttributeValue()).getParameterStack().push(reportInstance);
	    		((NordevexInstance)reportListAttribute.getAttributeValue()).setCalledMethod(addMethod);
	    		addMethod.setActualParamList(new ArrayList<Object>());
	    		((NordevexInstance)reportListAttribute.getAttributeValue()).processCall(addMethod);
    		}
    		
    	}else if(reportEntity.getObjectFieldList().size() > 1 || reportEntity.getAbstractFieldList().size() > 1) {//Then list
    		// With several rows, object rows are used when there are more than one of them, and
    		// abstract rows otherwise. Each row becomes a new report object appended to the list
    		// in row order.
    		if(reportEntity.getObjectFieldList().size() > 1) {
        		for(List<Object> fieldList : reportEntity.getObjectFieldList()) {
        			NordevexInstance reportInstance = null;
   		    		reportInstance = injectDataIntoDynamoReportInstance(fieldList, reportEntity);
   	    		
        		    //Inject the report instance into the list of reports
   		    		MemberMethod addMethod = ((NordevexInstance)reportListAttribute.getAttributeValue()).findMemberMethod("add1");
	        		if(addMethod != null) {
	        		  	((NordevexInstance)reportListAttribute.getAttributeValue()).getParameterStack().setStackStructure(new ArrayList<Object>());
	        	    	((NordevexInstance)reportListAttribute.getAttributeValue()).getParameterStack().push(reportInstance);
	        	    	((NordevexInstance)reportListAttribute.getAttributeValue()).setCalledMethod(addMethod);
	        	    	addMethod.setActualParamList(new ArrayList<Object>());
	        	    	((NordevexInstance)reportListAttribute.getAttributeValue()).processCall(addMethod);
	        		}
        		}
    		}else if(reportEntity.getAbstractFieldList().size() > 1) {
        		// Abstract rows go through the variant that unwraps each field's value and passes
        		// nulls through.
        		for(List<AbstractDataField> fieldList : reportEntity.getAbstractFieldList()) {
        			NordevexInstance reportInstance = null;
   		    		reportInstance = injectAbstractDataIntoDynamoReportInstance(fieldList, reportEntity);
   	    		
        		    //Inject the report instance into the list of reports
   		    		MemberMethod addMethod = ((NordevexInstance)reportListAttribute.getAttributeValue()).findMemberMethod("add1");
	        		if(addMethod != null) {
	        		  	((NordevexInstance)reportListAttribute.getAttributeValue()).getParameterStack().setStackStructure(new ArrayList<Object>());
	        	    	((NordevexInstance)reportListAttribute.getAttributeValue()).getParameterStack().push(reportInstance);
	        	    	((NordevexInstance)reportListAttribute.getAttributeValue()).setCalledMethod(addMethod);
	        	    	addMethod.setActualParamList(new ArrayList<Object>());
	        	    	((NordevexInstance)reportListAttribute.getAttributeValue()).processCall(addMethod);
	        		}
        		}
    		}
    	}
    	
    	

		// The same bean object that was passed in, now holding the report object and the report
		// list.
		return instance;
	}
    
    /**
     * Fills one subreport's object and list in the bean from a row table, then runs the
     * subreport's compute methods. subreportIndex must be the same 1-based number used when the
     * subreport class was built, since every class and attribute name here is rebuilt from it.
     */
    public NordevexInstance injectReportDataToBean(NordevexInstance instance, NordevexSubreportEntity reportEntity, DDTSurrogate tableData, int subreportIndex) {
    	//Construct the report instance
    	ClassBuilder dynamoReportClass = ClassProcessor.getClassMap().get(DynamoUtil.getDigitTierName(subreportIndex) + GENERATED_SUBREPORT_DO_CLASS_NAME);
    	// This empty subreport object stays the attribute value unless the table has exactly one
    	// row.
    	NordevexInstance dynamoReportInstance = (NordevexInstance) ParseUtil.invokeConstructor(dynamoReportClass, 0);
    	
		//Set the reference of the single report instance into the bean instance
    	MemberAttribute dynamoReportAttribute = instance.findMemberAttribute(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(DynamoUtil.getDigitTierName(subreportIndex) + GENERATED_SUBREPORT_DO_CLASS_NAME));
    	if(dynamoReportAttribute != null) {
    		dynamoReportAttribute.setAttributeValue(dynamoReportInstance);
    	}
    	
    	//Construct an instance of ArrayList to hold report object
    	ClassBuilder arrayListClass = ClassProcessor.getClassMap().get("ArrayList");
    	NordevexInstance reportListInstance = (NordevexInstance) ParseUtil.invokeConstructor(arrayListClass, 0);
    	reportListInstance.setEnclosedClassName(DynamoUtil.getDigitTierName(subreportIndex) + GENERATED_SUBREPORT_DO_CLASS_NAME);
    	
    	MemberAttribute reportListAttribute = instance.findMemberAttribute(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(DynamoUtil.getDigitTierName(subreportIndex) + GENERATED_SUBREPORT_DO_CLASS_NAME + "List"));
    	if(reportListAttribute != null) {
    		reportListAttribute.setAttributeValue(reportListInstance);
    	}
    	
    	// The row count is the length of getData(): one row selects single mode, more than one
    	// selects list mode, and zero rows leave only the empty object and the empty list.
    	if(tableData.getData().length == 1) { //Then single object
    		// The cursor is moved only when its index is negative, so a table already standing on
    		// a row is read where it stands.
    		if(tableData.getIndex() < 0)
    			tableData.next();//Go to next row
    		NordevexInstance reportInstance = injectDataIntoDynamoReportInstance(tableData, reportEntity, subreportIndex);
    		
    		//Set the reference of the single report instance into the bean instance
        		dynamoReportAttribute.setAttributeValue(reportInstance);

    	    //Inject the report instance into the list of reports
    		MemberMethod addMethod = ((NordevexInstance)reportListAttribute.getAttributeValue()).findMemberMethod("add1");
    		if(addMethod != null) {
	    		((NordevexInstance)reportListAttribute.getAttributeValue()).getParameterStack().setStackStructure(new ArrayList<Object>());
	    		((NordevexInstance)reportListAttribute.getAttributeValue()).getParameterStack().push(reportInstance);
	    		((NordevexInstance)reportListAttribute.getAttributeValue()).setCalledMethod(addMethod);
	    		addMethod.setActualParamList(new ArrayList<Object>());
	    		((NordevexInstance)reportListAttribute.getAttributeValue()).processCall(addMethod);
    		}
    		
    	}else if(tableData.getData().length > 1) {//Then list
    		
    		// Rows are read from the cursor's current position onward; each call to next() that
    		// returns true produces one object, appended to the list in that order.
    		while(tableData.next()) {
    		   NordevexInstance reportInstance = null;
    		   reportInstance = injectDataIntoDynamoReportInstance(tableData, reportEntity, subreportIndex);
	    		
    		    //Inject the report instance into the list of reports
		    		MemberMethod addMethod = ((NordevexInstance)reportListAttribute.getAttributeValue()).findMemberMethod("add1");
	    		if(addMethod != null) {
	    		  	((NordevexInstance)reportListAttribute.getAttributeValue()).getParameterStack().setStackStructure(new ArrayList<Object>());
	    	    	((NordevexInstance)reportListAttribute.getAttributeValue()).getParameterStack().push(reportInstance);
	    	    	((NordevexInstance)reportListAttribute.getAttributeValue()).setCalledMethod(addMethod);
	    	    	addMethod.setActualParamList(new ArrayList<Object>());
	    	    	((NordevexInstance)reportListAttribute.getAttributeValue()).processCall(addMethod);
	    		}
    		}
	    	
    	}
    	
    	
    	//Execute any method that has logic for the reportEntity that starts with compute e.g computeTotalCharge()
		for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
			// Compute methods run on whatever object the bean's subreport attribute holds: the
			// filled object in single mode, but in list mode the empty object created at the top,
			// since the row objects in the list are not passed to compute here.
			if(fieldMeta == null)
				continue;
			
            // Every non-null entry is cast to NordevexSubreportFieldMetaEntity here, with no
            // instanceof test.
            if(((NordevexSubreportFieldMetaEntity) fieldMeta).getFieldValueType() == FieldValueType.DERIVED && ((NordevexSubreportFieldMetaEntity) fieldMeta).getRoutineSourceCode().trim().length() > 0) {
              	//Compute the method name
              	String methodName = "compute" + DynamoUtil.getFieldNameStartingWithAnUpperCaseLetter(((NordevexSubreportFieldMetaEntity) fieldMeta).getEntityFieldName().trim()) + "Value";
              	
                //Get the reference the subreport attribute in the bean instance
    	    	MemberAttribute rptAttribute = instance.findMemberAttribute(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(DynamoUtil.getDigitTierName(subreportIndex) + GENERATED_SUBREPORT_DO_CLASS_NAME));
    	    	if (rptAttribute != null) {
    	    		// The suffix 0 matches the key of a zero-argument compute method; when no such
    	    		// method exists the call is skipped.
    	    		MemberMethod method = ((NordevexInstance)rptAttribute.getAttributeValue()).findMemberMethod(methodName+String.valueOf(0));
    	    		if(method != null) {
    	    			((NordevexInstance)rptAttribute.getAttributeValue()).processCall(method);
    	    		}
    	    	}
            }
		}
    	
		return instance;
	}
    
    
    /**
     * Creates one report object from a row of raw values and runs its compute methods. Values are
     * matched to field metas by position: value i goes to meta i, and a null meta skips its value
     * without shifting the rest. A row longer than the meta list makes get throw
     * IndexOutOfBoundsException; a shorter row leaves the remaining fields unset.
     */
    public NordevexInstance injectDataIntoDynamoReportInstance(List<Object> fieldList, NordevexReportEntity reportEntity) {
    	ClassBuilder reportClass = ClassProcessor.getClassMap().get(GENERATED_REPORT_DO_CLASS_NAME);
    	NordevexInstance reportInstance = (NordevexInstance) ParseUtil.invokeConstructor(reportClass, 0);
    	
    	int fieldIndex = 0;
		for(Object field : fieldList) {
			// The index advances before the null check, which keeps later values aligned with
			// their metas.
			AbstractFieldMetaEntity fieldMeta = (AbstractFieldMetaEntity) reportEntity.getAbstractFieldMetaList().get(fieldIndex++);
			if(fieldMeta == null)
				continue;
			
		    //Get the reference of the setter
			MemberMethod method = reportInstance.findMemberMethod("set" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(fieldMeta.getEntityFieldName()) + String.valueOf(1));
			// The setter is found with the same DynamoUtil conversion used when it was defined,
			// plus the argument count 1; a field whose setter is missing is silently left unset.
			if(method != null) {
				reportInstance.getParameterStack().setStackStructure(new ArrayList<Object>());
				reportInstance.getParameterStack().push(field);
				reportInstance.setCalledMethod(method);
	    		method.setActualParamList(new ArrayList<Object>());
				reportInstance.processCall(method);
			}
		}
		
		//Execute any method that has logic for the reportEntity that starts with compute e.g computeTotalCharge()
		for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
			// Compute methods run only after every setter has been called, so a routine can read
			// any field of the row.
			if(fieldMeta == null)
				continue;
			
            // Each non-null meta must be a NordevexReportFieldMetaEntity for this cast to succeed.
            if(((NordevexReportFieldMetaEntity) fieldMeta).getFieldValueType() == FieldValueType.DERIVED && ((NordevexReportFieldMetaEntity) fieldMeta).getRoutineSourceCode().trim().length() > 0) {
              	//Compute the method name
              	String methodName = "compute" + DynamoUtil.getFieldNameStartingWithAnUpperCaseLetter(((NordevexReportFieldMetaEntity) fieldMeta).getEntityFieldName().trim()) + "Value";
              	
				MemberMethod method = reportInstance.findMemberMethod(methodName+String.valueOf(0));
				if(method != null) reportInstance.processCall(method);
            }
		}
		
		return reportInstance;
    }
    
    /**
     * Same as the raw-value version, but each entry is an AbstractDataField whose getFieldValue is
     * passed to the setter. Matching is by position, with the same rules for null metas and row
     * length.
     */
    public NordevexInstance injectAbstractDataIntoDynamoReportInstance(List<AbstractDataField> fieldList, NordevexReportEntity reportEntity) {
    	ClassBuilder reportClass = ClassProcessor.getClassMap().get(GENERATED_REPORT_DO_CLASS_NAME);
    	NordevexInstance reportInstance = (NordevexInstance) ParseUtil.invokeConstructor(reportClass, 0);
    	
    	int fieldIndex = 0;
		for(AbstractDataField field : fieldList) {
			AbstractFieldMetaEntity fieldMeta = (AbstractFieldMetaEntity) reportEntity.getAbstractFieldMetaList().get(fieldIndex++);
			if(fieldMeta == null)
				continue;
			
		    //Get the reference of the setter
			MemberMethod method = reportInstance.findMemberMethod("set" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(fieldMeta.getEntityFieldName()) + String.valueOf(1));
			if(method != null) {
				reportInstance.getParameterStack().setStackStructure(new ArrayList<Object>());
				// A null field still reaches the setter, which then runs with null.
				if(field != null)
				  reportInstance.getParameterStack().push(field.getFieldValue());
				else
				  reportInstance.getParameterStack().push(null);
				  
				reportInstance.setCalledMethod(method);
	    		method.setActualParamList(new ArrayList<Object>());
				reportInstance.processCall(method);
			}
		}
		
		//Execute any method that has logic for the reportEntity that starts with compute e.g computeTotalCharge()
		for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
			// As in the raw-value version, compute methods run after all setters.
			if(fieldMeta == null)
				continue;
			
            if(((NordevexReportFieldMetaEntity) fieldMeta).getFieldValueType() == FieldValueType.DERIVED && ((NordevexReportFieldMetaEntity) fieldMeta).getRoutineSourceCode().trim().length() > 0) {
              	//Compute the method name
              	String methodName = "compute" + DynamoUtil.getFieldNameStartingWithAnUpperCaseLetter(((NordevexReportFieldMetaEntity) fieldMeta).getEntityFieldName().trim()) + "Value";
              	
				MemberMethod method = reportInstance.findMemberMethod(methodName+String.valueOf(0));
				if(method != null) reportInstance.processCall(method);
            }
		}
		
		return reportInstance;
    }
    
    /**
     * Calls the one-argument setter for fieldNameAttrName on the given object with fieldValue and
     * returns the same object. When no setter with that name exists, nothing is called.
     */
    public NordevexInstance callSetterMethod(NordevexInstance reportInstance, String fieldNameAttrName, Object fieldValue) {
	    //Get the reference of the setter
		MemberMethod method = reportInstance.findMemberMethod("set" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(fieldNameAttrName) + String.valueOf(1));
		if(method != null) {
			// The stack gets a fresh list before the push, so values pushed by an earlier call do
			// not remain on it for this one.
			reportInstance.getParameterStack().setStackStructure(new ArrayList<Object>());
			reportInstance.getParameterStack().push(fieldValue);
			reportInstance.setCalledMethod(method);
    		method.setActualParamList(new ArrayList<Object>());
			reportInstance.processCall(method);
		}
		
		return reportInstance;
    }
    
    
    /**
     * Creates one subreport object from the table's current row, fetching each value by the meta's
     * entity field name rather than by position. No compute methods run here; the caller runs them
     * on the bean's subreport attribute.
     */
    public NordevexInstance injectDataIntoDynamoReportInstance(DDTSurrogate tableData, NordevexSubreportEntity reportEntity, int subreportIndex) {
    	ClassBuilder reportClass = ClassProcessor.getClassMap().get(DynamoUtil.getDigitTierName(subreportIndex) + GENERATED_SUBREPORT_DO_CLASS_NAME);
    	NordevexInstance reportInstance = (NordevexInstance) ParseUtil.invokeConstructor(reportClass, 0);
    	
		for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
			if(fieldMeta == null)
				continue;
			Object field = tableData.getFieldValue(fieldMeta.getEntityFieldName());
			
		    //Get the reference of the setter
			MemberMethod method = reportInstance.findMemberMethod("set" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(fieldMeta.getEntityFieldName()) + String.valueOf(1));
			if(method != null) {
				reportInstance.getParameterStack().setStackStructure(new ArrayList<Object>());
				reportInstance.getParameterStack().push(field);
				reportInstance.setCalledMethod(method);
	    		method.setActualParamList(new ArrayList<Object>());
				reportInstance.processCall(method);
			}
		}
		
		return reportInstance;
    }
    //+++++ Data injection Methods end +++++++
    
    
    
	public MemberMethod constructDynamicSetterMethod(String attributeName, String methodBody) {
		// Builds a one-argument setter named set plus the converted attribute name; the attribute
		// name doubles as the parameter name, and the count of 1 gives the map key its suffix 1.
		MemberMethod method = new MemberMethod();
		method.setMethodName("set" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(attributeName));
		method.getArgumentList().add(attributeName);
		method.setArgumentListSize(1);
		method.setSerialArgList(attributeName);
		
		method.setMethodBody(methodBody);
		
		return method;
	}
	
	/**
	 * Builds a zero-argument getter named get plus the converted attribute name; with a count of
	 * 0, its map key ends in 0.
	 */
	public MemberMethod constructDynamicGetterMethod(String attributeName, String methodBody) {
		MemberMethod method = new MemberMethod();
		method.setMethodName("get" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(attributeName));
		method.setArgumentListSize(0);
		method.setMethodBody(methodBody);
		
		return method;
	}	
	
	
    /**
     * Writes the main report's markup, but only when the template file name is blank. It resets
     * the shared string to the header, then adds either one labelled row per field for a single
     * record or a data table with one column per field for several records; with no rows nothing
     * follows the header. As a side effect it stores money formats on the field metas.
     */
    public void constructPageGraphIntuitively(NordevexReportEntity reportEntity) {
    	if(reportEntity.getTemplateFileName().trim().length() == 0) {
    		// Read later by the subreport page builder, so this method must run before it.
    		generateIntuitiveTemplate = true;
    		
    		//Augment the main report header template details
    		GeneratedReportTemplateProperties.REPORT_LOGO_FILE = reportEntity.getLogoFileUrl();
    		// These are static properties, so each call overwrites the values left by the previous
    		// report.
    		GeneratedReportTemplateProperties.REPORT_TITLE = reportEntity.getReportTitle();
    		
    		// Plain assignment, not append, so markup left over from an earlier report is
    		// discarded here.
    		generatedTemplateSource = GeneratedReportTemplateProperties.getTemplateHeaderMarkup();
    		// Uses the same size tests as the main report injector, so the markup and the data
    		// agree on single or list form.
    		if(reportEntity.getObjectFieldList().size() == 1 || reportEntity.getAbstractFieldList().size() == 1) { //Then single object
    			generatedTemplateSource += GeneratedReportTemplateProperties.SINGLE_RECORD_REPORT_CONTAINER_BEGIN;
    			// Each field gets one row with a label derived from its database field name and a
    			// text area holding an outputText bound to that field.
    			for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
    				ComponentTag textAreaElement = new ComponentTag();
    				textAreaElement.setComponentName("textarea");
    				textAreaElement.setDynamoTag(false);
    				
        			ComponentTag dunaOutputTextElement = new ComponentTag();
        			dunaOutputTextElement.setComponentName("outputText");
       				dunaOutputTextElement.setDynamoTag(true);
       				TagAttribute attribute = new TagAttribute();
       				attribute.setAttributeName("value");
       				// The binding goes from bean to report object to field: for a field named
       				// total it is {@ followed by the bean name, a dot, the report object name and
       				// .total}, both names coming from DynamoUtil's conversion of the class name
       				// constants.
       				attribute.setAttributeValue("{@" + DynamoUtil.getFieldNameStartingWithALowerCaseLetter(GENERATED_REPORT_BEAN_CLASS_NAME) + String.valueOf('.') + DynamoUtil.getFieldNameStartingWithALowerCaseLetter(GENERATED_REPORT_DO_CLASS_NAME) + String.valueOf('.') + fieldMeta.getEntityFieldName() + "}");
       				dunaOutputTextElement.getAttributeList().add(attribute);
       				
       				//Set the value to text only
       				attribute = new TagAttribute();
       				attribute.setAttributeName("valueTextOnly");
       				attribute.setAttributeValue("true");
       				dunaOutputTextElement.getAttributeList().add(attribute);
       				
       				
					// Only report field metas get format attributes; any other meta type gets the
					// value binding only.
					if (fieldMeta instanceof NordevexReportFieldMetaEntity) {
						// The report parameter named like the field decides a money format, and
						// the result is written back onto the field meta, so it stays after this
						// call and applies whenever the meta is rendered again.
						ReportTemplateParamEntity reportParam = (ReportTemplateParamEntity) reportEntity.findReportParameterByName(((NordevexReportFieldMetaEntity)fieldMeta).getEntityFieldName());

						if (reportParam != null) {
							if (reportParam.getDataType() == AbstractTemplateDataType.MONEY_DIGIT_TYPE) {
								((NordevexReportFieldMetaEntity)fieldMeta).setReportFieldFormatType(ReportFieldFormatType.MONEY_DIGIT);
							} else if (reportParam.getDataType() == AbstractTemplateDataType.MONEY_WORD_TYPE) {
								((NordevexReportFieldMetaEntity)fieldMeta).setReportFieldFormatType(ReportFieldFormatType.MONEY_WORD);
							}
						}
						
						// A MONEY_DIGIT or MONEY_WORD format already on the meta is used even when
						// no parameter matches.
						if(((NordevexReportFieldMetaEntity)fieldMeta).getReportFieldFormatType() == ReportFieldFormatType.MONEY_DIGIT) {
							attribute = new TagAttribute();
							attribute.setAttributeName("format");
							attribute.setAttributeValue("money-digit");
							dunaOutputTextElement.getAttributeList().add(attribute);	
						}else if(((NordevexReportFieldMetaEntity)fieldMeta).getReportFieldFormatType() == ReportFieldFormatType.MONEY_WORD) {
							attribute = new TagAttribute();
							attribute.setAttributeName("format");
							attribute.setAttributeValue("money-word");
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
					    
						
						// Fraction digit limits are added only when positive, so 0 or a negative
						// value adds no attribute.
						if(((NordevexReportFieldMetaEntity)fieldMeta).getMaxFractionDigits() > 0) {
							attribute = new TagAttribute();
							attribute.setAttributeName("maxFractionDigits");
							attribute.setAttributeValue(String.valueOf(((NordevexReportFieldMetaEntity)fieldMeta).getMaxFractionDigits()));
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
						
						if(((NordevexReportFieldMetaEntity)fieldMeta).getMinFractionDigits() > 0) {
							attribute = new TagAttribute();
							attribute.setAttributeName("minFractionDigits");
							attribute.setAttributeValue(String.valueOf(((NordevexReportFieldMetaEntity)fieldMeta).getMinFractionDigits()));
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
					}	
    				
    				textAreaElement.getEmbeddedComponentList().add(dunaOutputTextElement);
    				
    				generatedTemplateSource += GeneratedReportTemplateProperties.HTML_TABLE_ROW_BEGIN + "\n" 
    				                        + GeneratedReportTemplateProperties.SINGLE_RECORD_FIELD_COL_START + DynamoUtil.delimitUnderscorePoints(fieldMeta.getDatabaseFieldName(), " ") + GeneratedReportTemplateProperties.SINGLE_RECORD_FIELD_COL_END + "\n" 
    				                        + GeneratedReportTemplateProperties.SINGLE_RECORD_FIELD_COL_START + textAreaElement.toString() + GeneratedReportTemplateProperties.SINGLE_RECORD_FIELD_COL_END + "\n" 
    				                        + GeneratedReportTemplateProperties.HTML_TABLE_ROW_END  + "\n";
                }
    			generatedTemplateSource += GeneratedReportTemplateProperties.SINGLE_RECORD_REPORT_CONTAINER_END;
    			generatedTemplateSource  += GeneratedReportTemplateProperties.DIV_END_TAG;
    			generatedTemplateSource  += GeneratedReportTemplateProperties.LINE_BREAK_TAG;
    			generatedTemplateSource  += GeneratedReportTemplateProperties.CLEAR_LINE;
    		}else if(reportEntity.getObjectFieldList().size() > 1 || reportEntity.getAbstractFieldList().size() > 1) {//Then list
    			// In list mode the whole table is built as a tag tree and turned into text once,
    			// at the end.
    			ComponentTag dataTableElement = new ComponentTag();
    			dataTableElement.setComponentName("dataTable");
    			dataTableElement.setDynamoTag(true);
    			TagAttribute attribute = new TagAttribute();
    			attribute.setAttributeName("id");
    			attribute.setAttributeValue("items");
    			dataTableElement.getAttributeList().add(attribute);
    			
    			attribute = new TagAttribute();
    			attribute.setAttributeName("class");
    			attribute.setAttributeValue("w3-table-all");
    			dataTableElement.getAttributeList().add(attribute);
    			
    			attribute = new TagAttribute();
    			attribute.setAttributeName("value");
    			// The table iterates the bean's report list, named here by
    			// GENERATED_REPORT_DO_LIST_CLASS_NAME instead of a converted class name.
    			attribute.setAttributeValue("{@" + DynamoUtil.getFieldNameStartingWithALowerCaseLetter(GENERATED_REPORT_BEAN_CLASS_NAME) + String.valueOf('.') + GENERATED_REPORT_DO_LIST_CLASS_NAME + "}");
    			dataTableElement.getAttributeList().add(attribute);
    			
    			// Each row is exposed as ultiReport, which the column bindings below reference, so
    			// renaming it means changing both.
    			String varName = "ultiReport";
    			attribute = new TagAttribute();
    			attribute.setAttributeName("var");
    			attribute.setAttributeValue(varName);
    			dataTableElement.getAttributeList().add(attribute);
    			
    			// The table's header facet holds the report title.
    			ComponentTag dunaFacetElement = new ComponentTag();
    			dunaFacetElement.setComponentName("facet");
    			dunaFacetElement.setDynamoTag(true);
    			attribute = new TagAttribute();
    			attribute.setAttributeName("name");
    			attribute.setAttributeValue("header");
    			dunaFacetElement.getAttributeList().add(attribute);
    			
    			ComponentTag dunaOutputTextElement = new ComponentTag();
    			dunaOutputTextElement.setComponentName("outputText");
    			dunaOutputTextElement.setDynamoTag(true);
    			attribute = new TagAttribute();
    			attribute.setAttributeName("value");
    			attribute.setAttributeValue(reportEntity.getReportTitle());
    			dunaOutputTextElement.getAttributeList().add(attribute);
    			dunaFacetElement.getEmbeddedComponentList().add(dunaOutputTextElement);
    			
    			dataTableElement.getEmbeddedComponentList().add(dunaFacetElement);
    			
    			// One column per field meta in list order, each with a bold header derived from
    			// the database field name and a cell bound to the row variable.
    			for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
	    			ComponentTag columnElement = new ComponentTag();
	    			columnElement.setComponentName("column");
	    			columnElement.setDynamoTag(true);
	    			
	    			dunaFacetElement = new ComponentTag();
	    			dunaFacetElement.setComponentName("facet");
	    			dunaFacetElement.setDynamoTag(true);
	    			attribute = new TagAttribute();
	    			attribute.setAttributeName("name");
	    			attribute.setAttributeValue("header");
	    			dunaFacetElement.getAttributeList().add(attribute);
	    			
	    			attribute = new TagAttribute();
	    			attribute.setAttributeName("value");
	    			attribute.setAttributeValue("<b>" + DynamoUtil.delimitUnderscorePoints(fieldMeta.getDatabaseFieldName(), " ") + "</b>");
	    			dunaFacetElement.getAttributeList().add(attribute);
	    			columnElement.getEmbeddedComponentList().add(dunaFacetElement);
	    			
	    			dunaOutputTextElement = new ComponentTag();
	    			dunaOutputTextElement.setComponentName("outputText");
	    			dunaOutputTextElement.setDynamoTag(true);
	    			attribute = new TagAttribute();
	    			attribute.setAttributeName("value");
	    			// For a field named total the cell binding is {@ultiReport.total}.
	    			attribute.setAttributeValue("{@" + varName + String.valueOf('.') + fieldMeta.getEntityFieldName() + "}");
	    			dunaOutputTextElement.getAttributeList().add(attribute);
					
	    			attribute = new TagAttribute();
	    			attribute.setAttributeName("style");
	    			attribute.setAttributeValue(GeneratedReportTemplateProperties.TABLE_FIELD_STYLE);
	    			dunaOutputTextElement.getAttributeList().add(attribute);
	    			
    				// Format attributes follow the same rules as in the single-record layout and
    				// also write the format back onto the meta.
    				if (fieldMeta instanceof NordevexReportFieldMetaEntity) {
						ReportTemplateParamEntity reportParam = (ReportTemplateParamEntity) reportEntity.findReportParameterByName(((NordevexReportFieldMetaEntity)fieldMeta).getEntityFieldName());
					
						if (reportParam != null) {
							if (reportParam.getDataType() == AbstractTemplateDataType.MONEY_DIGIT_TYPE) {
								((NordevexReportFieldMetaEntity)fieldMeta).setReportFieldFormatType(ReportFieldFormatType.MONEY_DIGIT);
							} else if (reportParam.getDataType() == AbstractTemplateDataType.MONEY_WORD_TYPE) {
								((NordevexReportFieldMetaEntity)fieldMeta).setReportFieldFormatType(ReportFieldFormatType.MONEY_WORD);
							}
						}
						
						if(((NordevexReportFieldMetaEntity)fieldMeta).getReportFieldFormatType() == ReportFieldFormatType.MONEY_DIGIT) {
							attribute = new TagAttribute();
							attribute.setAttributeName("format");
							attribute.setAttributeValue("money-digit");
							dunaOutputTextElement.getAttributeList().add(attribute);	
						}else if(((NordevexReportFieldMetaEntity)fieldMeta).getReportFieldFormatType() == ReportFieldFormatType.MONEY_WORD) {
							attribute = new TagAttribute();
							attribute.setAttributeName("format");
							attribute.setAttributeValue("money-word");
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
					    
						
						if(((NordevexReportFieldMetaEntity)fieldMeta).getMaxFractionDigits() > 0) {
							attribute = new TagAttribute();
							attribute.setAttributeName("maxFractionDigits");
							attribute.setAttributeValue(String.valueOf(((NordevexReportFieldMetaEntity)fieldMeta).getMaxFractionDigits()));
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
						
						if(((NordevexReportFieldMetaEntity)fieldMeta).getMinFractionDigits() > 0) {
							attribute = new TagAttribute();
							attribute.setAttributeName("minFractionDigits");
							attribute.setAttributeValue(String.valueOf(((NordevexReportFieldMetaEntity)fieldMeta).getMinFractionDigits()));
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
					}	
	    			
	    			columnElement.getEmbeddedComponentList().add(dunaOutputTextElement);
	    			
	    			dataTableElement.getEmbeddedComponentList().add(columnElement);
    			}
    			
    			
    			
    			// Appended after the header; the closing tags come later, from
    			// constructInstanceGraph.
    			generatedTemplateSource += dataTableElement.toString();
    		}
    	}
    }
    
    
    
    /**
     * Appends one subreport's markup after the main report's, and only while the flag set by the
     * main page builder is true. subreportIndex arrives 0-based and becomes the 1-based tier name
     * by adding 1, so the bindings name the same bean attributes the builder created for that
     * subreport.
     */
    public void constructPageGraphIntuitively(NordevexSubreportEntity reportEntity, int subreportIndex) {
    	if(generateIntuitiveTemplate) {
    		
    		// Single or list layout is chosen from the subreport's own row lists.
    		if(reportEntity.getObjectFieldList().size() == 1 || reportEntity.getAbstractFieldList().size() == 1) { //Then single object
    			generatedTemplateSource += GeneratedReportTemplateProperties.SINGLE_RECORD_REPORT_CONTAINER_BEGIN;
    			for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
    				ComponentTag textAreaElement = new ComponentTag();
    				textAreaElement.setComponentName("textarea");
    				textAreaElement.setDynamoTag(false);
    				
        			ComponentTag dunaOutputTextElement = new ComponentTag();
        			dunaOutputTextElement.setComponentName("outputText");
       				dunaOutputTextElement.setDynamoTag(true);
       				TagAttribute attribute = new TagAttribute();
       				attribute.setAttributeName("value");
       				// For the first subreport, passed index 0, the tier name is computed for 1,
       				// matching the class the builder named for position 1.
       				attribute.setAttributeValue("{@" + DynamoUtil.getFieldNameStartingWithALowerCaseLetter(GENERATED_REPORT_BEAN_CLASS_NAME) + String.valueOf('.') + DynamoUtil.getFieldNameStartingWithALowerCaseLetter(DynamoUtil.getDigitTierName(subreportIndex + 1) + GENERATED_SUBREPORT_DO_CLASS_NAME) + String.valueOf('.') + fieldMeta.getEntityFieldName() + "}");
       				dunaOutputTextElement.getAttributeList().add(attribute);
       				
       				//Set the value to text only
       				attribute = new TagAttribute();
       				attribute.setAttributeName("valueTextOnly");
       				attribute.setAttributeValue("true");
       				dunaOutputTextElement.getAttributeList().add(attribute);

					if (fieldMeta instanceof NordevexSubreportFieldMetaEntity) {
						// Subreport parameters are found with findSubreportTemplateParam on the
						// subreport entity, not among the main report's parameters.
						ReportTemplateParamEntity reportParam = (ReportTemplateParamEntity) reportEntity.findSubreportTemplateParam(((NordevexSubreportFieldMetaEntity)fieldMeta).getEntityFieldName());
						if (reportParam != null) {
							if (reportParam.getDataType() == AbstractTemplateDataType.MONEY_DIGIT_TYPE) {
								((NordevexSubreportFieldMetaEntity)fieldMeta).setReportFieldFormatType(ReportFieldFormatType.MONEY_DIGIT);
							} else if (reportParam.getDataType() == AbstractTemplateDataType.MONEY_WORD_TYPE) {
								((NordevexSubreportFieldMetaEntity)fieldMeta).setReportFieldFormatType(ReportFieldFormatType.MONEY_WORD);
							}
						}
						
						if(((NordevexSubreportFieldMetaEntity)fieldMeta).getReportFieldFormatType() == ReportFieldFormatType.MONEY_DIGIT) {
							attribute = new TagAttribute();
							attribute.setAttributeName("format");
							attribute.setAttributeValue("money-digit");
							dunaOutputTextElement.getAttributeList().add(attribute);	
						}else if(((NordevexSubreportFieldMetaEntity)fieldMeta).getReportFieldFormatType() == ReportFieldFormatType.MONEY_WORD) {
							attribute = new TagAttribute();
							attribute.setAttributeName("format");
							attribute.setAttributeValue("money-word");
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
					    
						
						if(((NordevexSubreportFieldMetaEntity)fieldMeta).getMaxFractionDigits() > 0) {
							attribute = new TagAttribute();
							attribute.setAttributeName("maxFractionDigits");
							attribute.setAttributeValue(String.valueOf(((NordevexSubreportFieldMetaEntity)fieldMeta).getMaxFractionDigits()));
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
						
						if(((NordevexSubreportFieldMetaEntity)fieldMeta).getMinFractionDigits() > 0) {
							attribute = new TagAttribute();
							attribute.setAttributeName("minFractionDigits");
							attribute.setAttributeValue(String.valueOf(((NordevexSubreportFieldMetaEntity)fieldMeta).getMinFractionDigits()));
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
					}
    				
    				textAreaElement.getEmbeddedComponentList().add(dunaOutputTextElement);
    				
    				generatedTemplateSource += GeneratedReportTemplateProperties.HTML_TABLE_ROW_BEGIN + "\n" 
    				                        + GeneratedReportTemplateProperties.SINGLE_RECORD_FIELD_COL_START + DynamoUtil.delimitUnderscorePoints(fieldMeta.getDatabaseFieldName(), " ") + GeneratedReportTemplateProperties.SINGLE_RECORD_FIELD_COL_END + "\n" 
    				                        + GeneratedReportTemplateProperties.SINGLE_RECORD_FIELD_COL_START + textAreaElement.toString() + GeneratedReportTemplateProperties.SINGLE_RECORD_FIELD_COL_END + "\n" 
    				                        + GeneratedReportTemplateProperties.HTML_TABLE_ROW_END  + "\n";
                }
    			generatedTemplateSource += GeneratedReportTemplateProperties.SINGLE_RECORD_REPORT_CONTAINER_END;
    			generatedTemplateSource  += GeneratedReportTemplateProperties.DIV_END_TAG;
    			generatedTemplateSource  += GeneratedReportTemplateProperties.LINE_BREAK_TAG;
    			generatedTemplateSource  += GeneratedReportTemplateProperties.CLEAR_LINE;
    		}else if(reportEntity.getObjectFieldList().size() > 1 || reportEntity.getAbstractFieldList().size() > 1) {//Then list
    			// The list binding comes from DynamoUtil's conversion of the tier name, the class
    			// suffix and List, and must match the bean attribute the builder derived for this
    			// subreport.
    			String subreportListName = DynamoUtil.getFieldNameStartingWithALowerCaseLetter(DynamoUtil.getDigitTierName(subreportIndex + 1) + GENERATED_SUBREPORT_DO_CLASS_NAME + "List");
    			ComponentTag dataTableElement = new ComponentTag();
    			dataTableElement.setComponentName("dataTable");
    			dataTableElement.setDynamoTag(true);
    			// The subreport table gets the same id, items, as the main table, and no class
    			// attribute.
    			TagAttribute attribute = new TagAttribute();
    			attribute.setAttributeName("id");
    			attribute.setAttributeValue("items");
    			dataTableElement.getAttributeList().add(attribute);
    			
    			attribute = new TagAttribute();
    			attribute.setAttributeName("value");
    			attribute.setAttributeValue("{@" + DynamoUtil.getFieldNameStartingWithALowerCaseLetter(GENERATED_REPORT_BEAN_CLASS_NAME) + String.valueOf('.') + subreportListName + "}");
    			dataTableElement.getAttributeList().add(attribute);
    			
    			// Rows are exposed as ultiSubreport, which the column bindings below use.
    			String varName = "ultiSubreport";
    			attribute = new TagAttribute();
    			attribute.setAttributeName("var");
    			attribute.setAttributeValue(varName);
    			dataTableElement.getAttributeList().add(attribute);
    			
    			ComponentTag dunaFacetElement = new ComponentTag();
    			dunaFacetElement.setComponentName("facet");
    			dunaFacetElement.setDynamoTag(true);
    			attribute = new TagAttribute();
    			attribute.setAttributeName("name");
    			attribute.setAttributeValue("header");
    			dunaFacetElement.getAttributeList().add(attribute);
    			
    			ComponentTag dunaOutputTextElement = new ComponentTag();
    			dunaOutputTextElement.setComponentName("outputText");
    			dunaOutputTextElement.setDynamoTag(true);
    			attribute = new TagAttribute();
    			attribute.setAttributeName("value");
    			attribute.setAttributeValue(reportEntity.getReportTitle());
    			dunaOutputTextElement.getAttributeList().add(attribute);
    			dunaFacetElement.getEmbeddedComponentList().add(dunaOutputTextElement);
    			
    			dataTableElement.getEmbeddedComponentList().add(dunaFacetElement);
    			
    			// Columns are built as for the main list table, with each cell bound to
    			// ultiSubreport followed by the field name.
    			for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
	    			ComponentTag columnElement = new ComponentTag();
	    			columnElement.setComponentName("column");
	    			columnElement.setDynamoTag(true);
	    			
	    			dunaFacetElement = new ComponentTag();
	    			dunaFacetElement.setComponentName("facet");
	    			dunaFacetElement.setDynamoTag(true);
	    			attribute = new TagAttribute();
	    			attribute.setAttributeName("name");
	    			attribute.setAttributeValue("header");
	    			dunaFacetElement.getAttributeList().add(attribute);
	    			
	    			attribute = new TagAttribute();
	    			attribute.setAttributeName("value");
	    			attribute.setAttributeValue("<b>" + DynamoUtil.delimitUnderscorePoints(fieldMeta.getDatabaseFieldName(), " ") + "</b>");
	    			dunaFacetElement.getAttributeList().add(attribute);
	    			columnElement.getEmbeddedComponentList().add(dunaFacetElement);
	    			
	    			dunaOutputTextElement = new ComponentTag();
	    			dunaOutputTextElement.setComponentName("outputText");
	    			dunaOutputTextElement.setDynamoTag(true);
	    			attribute = new TagAttribute();
	    			attribute.setAttributeName("value");
	    			attribute.setAttributeValue("{@" + varName + String.valueOf('.') + fieldMeta.getEntityFieldName() + "}");
	    			dunaOutputTextElement.getAttributeList().add(attribute);
					
	    			attribute = new TagAttribute();
	    			attribute.setAttributeName("style");
	    			attribute.setAttributeValue(GeneratedReportTemplateProperties.TABLE_FIELD_STYLE);
	    			dunaOutputTextElement.getAttributeList().add(attribute);				
	    			
					// Formats come from subreport parameters and are written back onto the meta,
					// as in the single-record branch.
					if (fieldMeta instanceof NordevexSubreportFieldMetaEntity) {
						ReportTemplateParamEntity reportParam = (ReportTemplateParamEntity) reportEntity.findSubreportTemplateParam(((NordevexSubreportFieldMetaEntity)fieldMeta).getEntityFieldName());
						if (reportParam != null) {
							if (reportParam.getDataType() == AbstractTemplateDataType.MONEY_DIGIT_TYPE) {
								((NordevexSubreportFieldMetaEntity)fieldMeta).setReportFieldFormatType(ReportFieldFormatType.MONEY_DIGIT);
							} else if (reportParam.getDataType() == AbstractTemplateDataType.MONEY_WORD_TYPE) {
								((NordevexSubreportFieldMetaEntity)fieldMeta).setReportFieldFormatType(ReportFieldFormatType.MONEY_WORD);
							}
						}
						
						if(((NordevexSubreportFieldMetaEntity)fieldMeta).getReportFieldFormatType() == ReportFieldFormatType.MONEY_DIGIT) {
							attribute = new TagAttribute();
							attribute.setAttributeName("format");
							attribute.setAttributeValue("money-digit");
							dunaOutputTextElement.getAttributeList().add(attribute);	
						}else if(((NordevexSubreportFieldMetaEntity)fieldMeta).getReportFieldFormatType() == ReportFieldFormatType.MONEY_WORD) {
							attribute = new TagAttribute();
							attribute.setAttributeName("format");
							attribute.setAttributeValue("money-word");
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
					    
						
						if(((NordevexSubreportFieldMetaEntity)fieldMeta).getMaxFractionDigits() > 0) {
							attribute = new TagAttribute();
							attribute.setAttributeName("maxFractionDigits");
							attribute.setAttributeValue(String.valueOf(((NordevexSubreportFieldMetaEntity)fieldMeta).getMaxFractionDigits()));
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
						
						if(((NordevexSubreportFieldMetaEntity)fieldMeta).getMinFractionDigits() > 0) {
							attribute = new TagAttribute();
							attribute.setAttributeName("minFractionDigits");
							attribute.setAttributeValue(String.valueOf(((NordevexSubreportFieldMetaEntity)fieldMeta).getMinFractionDigits()));
							dunaOutputTextElement.getAttributeList().add(attribute);
						}
					}
	    			
	    			columnElement.getEmbeddedComponentList().add(dunaOutputTextElement);
	    			
	    			dataTableElement.getEmbeddedComponentList().add(columnElement);
    			}
    			
    			// Appended after the earlier markup; constructInstanceGraph adds the closing tags
    			// once every subreport is done.
    			generatedTemplateSource += dataTableElement.toString();
    		}
    	}
    }    
    
    
    
	/**
	 * Builds a zero-argument method with the given body; the compute methods are created through
	 * it, so their keys end in 0, which is what the injectors look up.
	 */
	public MemberMethod constructDynamicMethod(String methodName, String methodBody) {
		MemberMethod method = new MemberMethod();
		method.setMethodName(methodName);
		method.setArgumentListSize(0); //No arguments
		method.setMethodBody(methodBody);
		
		return method;
	}


	/**
	 * Returns the shared markup, which is complete only after constructInstanceGraph has appended
	 * the closing tags.
	 */
	public static String getGeneratedTemplateSource() {
		return generatedTemplateSource;
	}


	/**
	 * Replaces the markup for every instance; later page building appends to this value, or
	 * overwrites it when a report has no template file.
	 */
	public static void setGeneratedTemplateSource(String genTemplateSource) {
		generatedTemplateSource = genTemplateSource;
	}


}

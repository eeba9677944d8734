/*
 * Builds an interpreted bean class and a chart data class for a chart entity at run time,
 * registers both in ClassProcessor's maps, then creates the bean instance and fills it with the
 * chart's settings and plotted data points. constructInstanceGraph drives the flow.
 * buildBeanObjectGraphFromReportEntity defines both classes, giving the bean item-list attributes
 * that depend on the chart type, and instantiates the bean. injectReportDataToBean then creates
 * the chart instance and fills the matching item lists with item objects built by reflection: x
 * values come from the horizontal field's report column and y values from each vertical field's
 * column. Interpreted instances are driven through their parameter stack and processCall, real
 * Java objects through StatementBuilder's reflective calls, and the report builder in the field
 * adds the associated report's attributes and rows to the same bean.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.payload.DDTSurrogate;
import com.pelbevo.projects.report.entities.ChartType;
import com.pelbevo.projects.report.entities.NordevexChartEntity;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportEntity;
import com.pelbevo.projects.report.entities.NordevexVerticalFieldEntity;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationAttribute;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParseUtil;
import com.pelbevo.projects.ulticoreparser.dataobjects.StatementBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChartInstanceBuilderFactoryImpl implements InstanceBuilderFactory{
	/**
	 * Name of the generated bean class; the class is registered under it in ClassProcessor's class
	 * map, and the bean instance's name is derived from it.
	 */
	public static final String GENERATED_REPORT_BEAN_CLASS_NAME = "DynamoReportBean";
	public static final String GENERATED_CHART_DO_CLASS_NAME = "NordevexChart";
	
	/**
	 * Bean attribute names for the item lists; which of them a bean gets depends on the chart
	 * type, and instantiateAndPopulateGraphItems looks each up by exactly this name.
	 */
	public static final String DATA_ITEM_LIST = "dataItemList";
	public static final String MULTI_DATA_ITEM_LIST = "multiDataItemList";
	public static final String DONUT_DATA_ITEM_LIST = "donutDataItemList";
	public static final String AREA_DATA_ITEM_LIST = "areaDataItemList";
	public static final String LINE_DATA_ITEM_LIST = "lineDataItemList";
	
	
	/**
	 * Fully qualified names loaded with Class.forName in constructPlatformInstance, so they must
	 * name classes with a no-argument constructor.
	 */
	public static final String BAR_CHART_ITEM = "com.pelbevo.projects.dynamo.mvc.model.BarChartItem";
	public static final String MULTI_BAR_CHART_ITEM = "com.pelbevo.projects.dynamo.mvc.model.MultiBarChartItem";
	public static final String AXIS_POINT_ITEM = "com.pelbevo.projects.dynamo.mvc.model.AxisPoint";
	

	/**
	 * Method names resolved reflectively on the item objects: the setters are looked up with one
	 * parameter and the getter with none.
	 */
	public static final String DATA_ITEM_X_AXIS_SETTER_METHOD = "setxAxisValue";
	public static final String DATA_ITEM_Y_AXIS_SETTER_METHOD = "setyAxisValue";
	public static final String DATA_POINT_LABEL_SETTER_METHOD = "setPointLabel";
	public static final String DATA_POINT_VALUE_SETTER_METHOD = "setPointValue";
	public static final String DATA_ITEM_Y_AXIS_GETTER_METHOD = "getyAxisValue";

	/**
	 * Reassigned at the start of every constructInstanceGraph call and used by
	 * buildBeanObjectGraphFromReportEntity, so it is never null there.
	 */
	private ReportInstanceBuilderFactoryImpl reportBuilder;
	
	
	public ChartInstanceBuilderFactoryImpl() {
		super();
	}

	/**
	 * Order matters: the class graph must exist before chart data is injected, and the report's
	 * rows and subreport data go into the same bean afterwards. A new report builder is made on every call because
	 * buildBeanObjectGraphFromReportEntity uses it, which replaces any builder set through
	 * setReportBuilder.
	 */
	@Override
	public NordevexInstance constructInstanceGraph(AbstractEntity entity) {
		NordevexInstance beanInstance = null;

		this.reportBuilder = new ReportInstanceBuilderFactoryImpl();
		
		// Any entity that is not a NordevexChartEntity fails here with a ClassCastException.
		NordevexChartEntity chartEntity = (NordevexChartEntity)entity;
		beanInstance = this.buildBeanObjectGraphFromReportEntity(chartEntity);
		// Runs after the bean is built because it looks up the chart class that
		// buildBeanObjectGraphFromReportEntity registered.
		beanInstance = this.injectReportDataToBean(beanInstance, chartEntity);
		//The rows of the associated report go into the bean's report attributes
		beanInstance = this.reportBuilder.injectReportDataToBean(beanInstance, chartEntity.getAssociatedReport());
		
		// Counts only subreports whose data is found, so indices are 1-based and gap-free: of
		// three subreports where only the first and third have data, those get 1 and 2.
		int subreportIndex = 0;
		for(NordevexSubreportEntity subreport : chartEntity.getAssociatedReport().getSubreportList()) {
			// The report's parameter map is keyed by subreport title, and a value found there must
			// be a DDTSurrogate or the cast fails.
			DDTSurrogate tableData = (DDTSurrogate)chartEntity.getAssociatedReport().getParameters().get(subreport.getReportTitle());
			if(tableData != null)
				beanInstance = this.reportBuilder.injectReportDataToBean(beanInstance, subreport, tableData, ++subreportIndex);
		}
		
		return beanInstance;
	}
	
	/**
	 * Adds a private attribute to the class plus a getter and a setter, stored in the method map
	 * under name plus argument count, e.g. "chartTitle" gives keys "getChartTitle0" and
	 * "setChartTitle1". The same class object is returned, so callers can chain these calls.
	 */
	private NordevexClass constructAttribute(NordevexClass dynamoReportClass, String fieldNameAttrName) {
		MemberAttribute reportFieldAttribute = new MemberAttribute();
		reportFieldAttribute.setAttributeName(fieldNameAttrName);
		reportFieldAttribute.getModifierList().add("private");
		dynamoReportClass.getAttributeMap().put(fieldNameAttrName, reportFieldAttribute);
		
		MemberMethod method = this.constructDynamicGetterMethod(fieldNameAttrName, reportFieldAttribute.buildGettersAndSettersBody(EcapsulationType.GETTER_ONLY));
		dynamoReportClass.getMethodMap().put(method.getMethodName() + method.getArgumentListSize(), method);
		method = this.constructDynamicSetterMethod(fieldNameAttrName, reportFieldAttribute.buildGettersAndSettersBody(EcapsulationType.SETTER_ONLY));
		dynamoReportClass.getMethodMap().put(method.getMethodName() + method.getArgumentListSize(), method);
		return dynamoReportClass;
	}
	

	/**
	 * Defines the bean class with its annotation, its chart-type item lists, the chart attributes
	 * and the report attributes, registers both generated classes, then creates and registers the
	 * bean instance.
	 */
	private NordevexInstance buildBeanObjectGraphFromReportEntity(NordevexChartEntity chartEntity) {
		NordevexInstance beanInstance = new NordevexInstance();
		ClassBuilder beanBuilder = new ClassBuilder();
		NordevexClass dynamoBeanClass = new NordevexClass();
		dynamoBeanClass.setClassName(GENERATED_REPORT_BEAN_CLASS_NAME);
		
		Annotation annotation = new Annotation();
		// substring(1) drops the leading @, so the annotation is stored as BeanScope with Scope
		// set to SESSION.
		annotation.setAnnotationName("@BeanScope".substring(1));
		AnnotationAttribute annoteAttribute = new AnnotationAttribute();
		annoteAttribute.setAttributeName("Scope");
		annoteAttribute.setAttributeValue("SESSION");
		annotation.getAttributeList().add(annoteAttribute);
		dynamoBeanClass.getAnnotationList().add(annotation);
		
		
		// Bar and simple pie share dataItemList, stacked bar and multiple pie share
		// multiDataItemList, and COMBINED gets all five lists. Any other chart type gets no item
		// list; the chain in injectReportDataToBean must keep the same types and names.
		if(chartEntity.getChartType() == ChartType.BAR)
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, DATA_ITEM_LIST);
		else if(chartEntity.getChartType() == ChartType.STACKED_BAR)
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, MULTI_DATA_ITEM_LIST);
		else if(chartEntity.getChartType() == ChartType.SIMPLE_PIE)
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, DATA_ITEM_LIST);
		else if(chartEntity.getChartType() == ChartType.MULTIPLE_PIE)
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, MULTI_DATA_ITEM_LIST);
		else if(chartEntity.getChartType() == ChartType.XY_AREA)
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, AREA_DATA_ITEM_LIST);
		else if(chartEntity.getChartType() == ChartType.DONUT)
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, DONUT_DATA_ITEM_LIST);
		else if(chartEntity.getChartType() == ChartType.XY_LINE)
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, LINE_DATA_ITEM_LIST);
		else if(chartEntity.getChartType() == ChartType.COMBINED) {
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, DATA_ITEM_LIST);
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, MULTI_DATA_ITEM_LIST);
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, AREA_DATA_ITEM_LIST);
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, DONUT_DATA_ITEM_LIST);
			dynamoBeanClass = this.constructAttribute(dynamoBeanClass, LINE_DATA_ITEM_LIST);
		}
		// Both generated classes get a constructor with this empty begin/end body;
		// ParseUtil.invokeConstructor is later called with 0 to instantiate them.
		Constructor beanConstructor = new Constructor();
		beanConstructor.setDefinition("begin\n end;");
		dynamoBeanClass.getConstructorList().add(beanConstructor);
		
		ClassBuilder builder = new ClassBuilder();
		NordevexClass dynamoChartClass = new NordevexClass();
		dynamoChartClass.setClassName(GENERATED_CHART_DO_CLASS_NAME);
		beanConstructor = new Constructor();
		beanConstructor.setDefinition("begin\n end;");
		dynamoChartClass.getConstructorList().add(beanConstructor);
		
		String fieldNameAttrName = "verticalFieldList";
		dynamoChartClass = this.constructAttribute(dynamoChartClass, fieldNameAttrName);

		fieldNameAttrName = "chartTitle";
		dynamoChartClass = this.constructAttribute(dynamoChartClass, fieldNameAttrName);

		fieldNameAttrName = "reportName";
		dynamoChartClass = this.constructAttribute(dynamoChartClass, fieldNameAttrName);
		
		fieldNameAttrName = "horizontalFieldName";
		dynamoChartClass = this.constructAttribute(dynamoChartClass, fieldNameAttrName);
		
		fieldNameAttrName = "verticalFieldName";
		dynamoChartClass = this.constructAttribute(dynamoChartClass, fieldNameAttrName);

		fieldNameAttrName = "plotOrientation";
		dynamoChartClass = this.constructAttribute(dynamoChartClass, fieldNameAttrName);

		fieldNameAttrName = "chartType";
		dynamoChartClass = this.constructAttribute(dynamoChartClass, fieldNameAttrName);
		
		fieldNameAttrName = "dimension";
		dynamoChartClass = this.constructAttribute(dynamoChartClass, fieldNameAttrName);
		
		builder.setNordevexClass(dynamoChartClass);
		
		// Registering under the chart class name lets injectReportDataToBean and
		// injectDataIntoDynamoReportInstance find it through GENERATED_CHART_DO_CLASS_NAME.
		ClassProcessor.getClassMap().put(builder.getNordevexClass().getClassName(), builder);
		// The bean holds one chart instance and a list of them; injectReportDataToBean finds both
		// attributes by deriving names the same way, so a change here must be matched there.
		String attributeNameOfChartClassInBean = DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(dynamoChartClass.getClassName());
		dynamoBeanClass = this.constructAttribute(dynamoBeanClass, attributeNameOfChartClassInBean);
		dynamoBeanClass = this.constructAttribute(dynamoBeanClass, attributeNameOfChartClassInBean + "List");
		
		
		NordevexReportEntity reportEntity = chartEntity.getAssociatedReport();
		// Report attributes go into the same bean class before it is registered and instantiated,
		// so the new instance carries them too.
		dynamoBeanClass = this.reportBuilder.buildBeanObjectGraphFromReportEntity(reportEntity,dynamoBeanClass);
		

		beanBuilder.setNordevexClass(dynamoBeanClass);

		ClassProcessor.getClassMap().put(beanBuilder.getNordevexClass().getClassName(), beanBuilder);			
		
		// The instance name is derived from the class name and used as the key in ClassProcessor's
		// instance map.
		beanInstance = (NordevexInstance)ParseUtil.invokeConstructor(beanBuilder, 0);
		beanInstance.setInstanceName(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(beanBuilder.getNordevexClass().getClassName()));
		ClassProcessor.getInstanceMap().put(beanInstance.getInstanceName(), beanInstance);			
		return beanInstance;
	}
	
	/**
	 * Sets the bean's chart attribute to a new chart instance and its list attribute to a new
	 * list, then fills them when vertical fields exist and builds the item list or lists for the
	 * chart type.
	 */
	private NordevexInstance injectReportDataToBean(NordevexInstance instance, NordevexChartEntity  chartEntity) {
		ClassBuilder dynamoReportClass = ClassProcessor.getClassMap().get(GENERATED_CHART_DO_CLASS_NAME);
		NordevexInstance dynamoReportInstance = (NordevexInstance)ParseUtil.invokeConstructor(dynamoReportClass, 0);
		// Either attribute may be missing from the bean, so each is only set when found.
		MemberAttribute dynamoReportAttribute = instance.findMemberAttribute(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(GENERATED_CHART_DO_CLASS_NAME));
		if(dynamoReportAttribute != null)
			dynamoReportAttribute.setAttributeValue(dynamoReportInstance);
		
		ClassBuilder arrayListClass = ClassProcessor.getClassMap().get("ArrayList");
		NordevexInstance reportListInstance = (NordevexInstance)ParseUtil.invokeConstructor(arrayListClass, 0);
		reportListInstance.setEnclosedClassName(GENERATED_CHART_DO_CLASS_NAME);
		MemberAttribute reportListAttribute = instance.findMemberAttribute(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(GENERATED_CHART_DO_CLASS_NAME +  "List"));
		if(reportListAttribute != null)
			reportListAttribute.setAttributeValue(reportListInstance);
		
		// With no vertical fields the chart attribute keeps the empty instance made above and the
		// chart list stays empty.
		if(chartEntity.getVerticalFieldList().size() > 0)
		{
			NordevexInstance reportInstance = this.injectDataIntoDynamoReportInstance(chartEntity.getVerticalFieldList(),chartEntity);
			dynamoReportAttribute.setAttributeValue(reportInstance);
			// "add1" is the interpreted list's add method key (name plus one argument); the add
			// runs on the list instance itself and the same instance is stored back.
			reportListAttribute.setAttributeValue(this.callSetterMethod((NordevexInstance)reportListAttribute.getAttributeValue(), "add1", reportInstance, true));
		}
		
		// Same type-to-list mapping as in buildBeanObjectGraphFromReportEntity, with the item
		// class to create for each list.
		if(chartEntity.getChartType() == ChartType.BAR) {
			instance = this.instantiateAndPopulateGraphItems(instance, chartEntity,BAR_CHART_ITEM,DATA_ITEM_LIST); 
		}  
		else if(chartEntity.getChartType() == ChartType.STACKED_BAR) {
			instance = this.instantiateAndPopulateGraphItems(instance, chartEntity,MULTI_BAR_CHART_ITEM,MULTI_DATA_ITEM_LIST);
		}
		else if(chartEntity.getChartType() == ChartType.SIMPLE_PIE) {
			instance = this.instantiateAndPopulateGraphItems(instance,  chartEntity, BAR_CHART_ITEM, DATA_ITEM_LIST);
		}
		else if(chartEntity.getChartType() == ChartType.MULTIPLE_PIE) {
			instance = this.instantiateAndPopulateGraphItems(instance,  chartEntity, MULTI_BAR_CHART_ITEM, MULTI_DATA_ITEM_LIST);
		}
		else if(chartEntity.getChartType() == ChartType.XY_AREA) {
			instance = this.instantiateAndPopulateGraphItems(instance,  chartEntity, BAR_CHART_ITEM, AREA_DATA_ITEM_LIST);
		}
		else if(chartEntity.getChartType() == ChartType.DONUT) {
			instance = this.instantiateAndPopulateGraphItems(instance,  chartEntity, BAR_CHART_ITEM, DONUT_DATA_ITEM_LIST);
		}
		else if(chartEntity.getChartType() == ChartType.XY_LINE) {
			instance = this.instantiateAndPopulateGraphItems(instance,  chartEntity, BAR_CHART_ITEM, LINE_DATA_ITEM_LIST);
		}
		else if(chartEntity.getChartType() == ChartType.COMBINED) {
			instance = this.instantiateAndPopulateGraphItems(instance,  chartEntity, BAR_CHART_ITEM, DATA_ITEM_LIST);
			instance = this.instantiateAndPopulateGraphItems(instance,  chartEntity, MULTI_BAR_CHART_ITEM, MULTI_DATA_ITEM_LIST);
			instance = this.instantiateAndPopulateGraphItems(instance,  chartEntity, BAR_CHART_ITEM, AREA_DATA_ITEM_LIST);
			instance = this.instantiateAndPopulateGraphItems(instance,  chartEntity, BAR_CHART_ITEM, DONUT_DATA_ITEM_LIST);
			instance = this.instantiateAndPopulateGraphItems(instance,  chartEntity, BAR_CHART_ITEM, LINE_DATA_ITEM_LIST);
		}
		
		return instance;
	}
	
	/**
	 * Builds one item per report row: the x value comes from the horizontal field and the y value
	 * or values from the vertical fields in field order. The filled list is stored in the bean
	 * attribute named itemListName.
	 */
	private NordevexInstance instantiateAndPopulateGraphItems(NordevexInstance instance, NordevexChartEntity chartEntity, String chartItemName, String itemListName) {
		ClassBuilder arrayListClass = ClassProcessor.getClassMap().get("ArrayList");
		NordevexInstance reportListInstance = (NordevexInstance)ParseUtil.invokeConstructor(arrayListClass, 0);
		reportListInstance.setEnclosedClassName(chartItemName);
		MemberAttribute reportListAttribute = instance.findMemberAttribute(itemListName);

		
		
		NordevexReportEntity reportEntity = chartEntity.getAssociatedReport();
		
		// One inner list per vertical field holding that field's column; the transpose turns it
		// into one inner list per row.
		List<List<Object>> yValueListOfList = new ArrayList<List<Object>>();
		
		List<Object> xValueList = this.findFieldValueList(chartEntity.getHorizontalFieldName(), reportEntity);
		List<Object> yValueList = null;
		for(NordevexVerticalFieldEntity vField : chartEntity.getVerticalFieldList()) {
			yValueList = this.findFieldValueList(vField.getFieldName(), reportEntity);
			yValueListOfList.add(yValueList);
		}  
		yValueListOfList = this.transformMatrix(yValueListOfList);
		try {
			int colCount = 0;
			// x and y values come from the same report rows in the same order, so colCount indexes
			// the transposed row that matches xData.
			for(Object xData : xValueList) {  
				Class<?> parameterList = null;
				PlatformInstance dataItemInstance = this.constructPlatformInstance(chartItemName, parameterList);
				// One vertical field: the row's transposed list has one entry, hence get(0), and
				// the y value is parsed as a double from its string form.
				if(chartEntity.getVerticalFieldList().size() == 1) {
					dataItemInstance = callSetterMethod(dataItemInstance, DATA_ITEM_X_AXIS_SETTER_METHOD, xData.toString());
					
					dataItemInstance = callSetterMethod(dataItemInstance, DATA_ITEM_Y_AXIS_SETTER_METHOD, Double.parseDouble(yValueListOfList.get(colCount++).get(0).toString()));
					reportListInstance = callSetterMethod(reportListInstance, "add1", dataItemInstance,true);
				}
				else if(chartEntity.getVerticalFieldList().size() > 1) {
					PlatformInstance multiChartItemInstance = this.constructPlatformInstance(
							MULTI_BAR_CHART_ITEM, parameterList);
					PlatformInstance axisPointItemInstance = this.constructPlatformInstance(
							AXIS_POINT_ITEM, parameterList);
					// The x axis point takes the horizontal field name as label and the row's x
					// value as a string.
					axisPointItemInstance = callSetterMethod(axisPointItemInstance, DATA_POINT_LABEL_SETTER_METHOD, chartEntity.getHorizontalFieldName());
					axisPointItemInstance = callSetterMethod(axisPointItemInstance, DATA_POINT_VALUE_SETTER_METHOD, xData.toString());
					multiChartItemInstance = callSetterMethod(multiChartItemInstance, DATA_ITEM_X_AXIS_SETTER_METHOD, axisPointItemInstance);
					
					int rowCount = 0;
					// Row example: with x values Jan, Feb and fields Sales, Cost transposed to
					// [[10,4],[12,5]], row 0 yields x point (horizontal name, "Jan") and y points
					// (Sales,10.0), (Cost,4.0).
					yValueList = yValueListOfList.get(colCount++);
					for(NordevexVerticalFieldEntity vField : chartEntity.getVerticalFieldList()) {
						axisPointItemInstance = this.constructPlatformInstance(
								AXIS_POINT_ITEM, parameterList);
						Object yValue = yValueList.get(rowCount++);
						// The platform setter returns the instance passed in, so the label lands
						// on the new axis point created just above.
						dataItemInstance = callSetterMethod(axisPointItemInstance, DATA_POINT_LABEL_SETTER_METHOD, vField.getFieldName());
						axisPointItemInstance = callSetterMethod(axisPointItemInstance, DATA_POINT_VALUE_SETTER_METHOD, Double.parseDouble(yValue.toString()));
						// Appends the axis point to the list returned by the item's y-axis getter
						// rather than calling a setter.
						multiChartItemInstance = callGetterMethod(multiChartItemInstance, DATA_ITEM_Y_AXIS_GETTER_METHOD, axisPointItemInstance);
					}
					reportListInstance = callSetterMethod(reportListInstance, "add1", multiChartItemInstance,true);
				}
			}
			reportListAttribute.setAttributeValue(reportListInstance);
			// A clone of the filled attribute is also appended to the instance's attribute list.
			instance.getAttributeList().add(reportListAttribute.clone());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return instance;
	}
	
	/**
	 * Creates a chart instance, fills its verticalFieldList with the field names, skipping null
	 * entries, and sets the scalar chart settings through the generated setters.
	 */
	private NordevexInstance injectDataIntoDynamoReportInstance(List<NordevexVerticalFieldEntity> fieldList, NordevexChartEntity chartEntity) {
		ClassBuilder reportClass = ClassProcessor.getClassMap().get(GENERATED_CHART_DO_CLASS_NAME);
		NordevexInstance reportInstance = (NordevexInstance)ParseUtil.invokeConstructor(reportClass, 0);
		String fieldNameAttrName = "verticalFieldList";
		MemberAttribute listAttribute = reportInstance.findMemberAttribute(fieldNameAttrName);
		// When the constructed instance already holds a list instance it is filled in place;
		// otherwise a new String list is made, filled and assigned.
		if(listAttribute != null && listAttribute.getAttributeValue() instanceof NordevexInstance) {
			NordevexInstance listInstance = (NordevexInstance)listAttribute.getAttributeValue();
			MemberMethod addMethod = listInstance.findMemberMethod("add1");
			if(addMethod != null) {
				for(NordevexVerticalFieldEntity  field : fieldList) {
				if(field != null)
				{
						// Each call starts from a new parameter stack holding only the one
						// argument, with the called method and a fresh actual-parameter list set
						// before processCall.
						listInstance.getParameterStack().setStackStructure(new ArrayList<Object>());
						listInstance.getParameterStack().push(field.getFieldName());
						listInstance.setCalledMethod(addMethod);
						addMethod.setActualParamList(new ArrayList<Object>());
						listInstance.processCall(addMethod);
					}
				}
			}

		}
		else {
			ClassBuilder arrayListClass = ClassProcessor.getClassMap().get("ArrayList");
			NordevexInstance listInstance = (NordevexInstance)ParseUtil.invokeConstructor(arrayListClass, 0);
			listInstance.setEnclosedClassName("String");
			MemberMethod addMethod = listInstance.findMemberMethod("add1");
			if(addMethod != null) {
				for(NordevexVerticalFieldEntity  field : fieldList) {
				if(field != null)
				{
						listInstance.getParameterStack().setStackStructure(new ArrayList<Object>());
						listInstance.getParameterStack().push(field.getFieldName());
						listInstance.setCalledMethod(addMethod);
						addMethod.setActualParamList(new ArrayList<Object>());
						listInstance.processCall(addMethod);
					}
				}
			}
			listAttribute.setAttributeValue(listInstance);
		}
		
		// callSetterMethod turns each attribute name into its setter key, e.g. "chartTitle" into
		// "setChartTitle1"; chartType is passed as the entity returns it.
		reportInstance = callSetterMethod(reportInstance, "chartTitle", chartEntity.getChartTitle(),false);
		reportInstance = callSetterMethod(reportInstance, "reportName", chartEntity.getReportName(),false);
		reportInstance = callSetterMethod(reportInstance, "horizontalFieldName", chartEntity.getHorizontalFieldName(),false);
		reportInstance = callSetterMethod(reportInstance, "verticalFieldName", chartEntity.getVerticalFieldName(),false);
		reportInstance = callSetterMethod(reportInstance, "plotOrientation", chartEntity.getPlotOrientation(),false);
		reportInstance = callSetterMethod(reportInstance, "chartType", chartEntity.getChartType(),false);
		reportInstance = callSetterMethod(reportInstance, "dimension", chartEntity.getDimension(),false);
		
		
		return reportInstance;
		
	}
	
	/**
	 * Invokes a one-argument method on an interpreted instance. Without useMemberNameDirectly the
	 * key is built as set + capitalised name + 1, matching the keys made by constructAttribute;
	 * with it the name is used as given, e.g. "add1". If no method is found, nothing happens and
	 * the instance comes back unchanged.
	 */
	private NordevexInstance callSetterMethod(NordevexInstance reportInstance, String memberName, Object fieldValue,boolean useMemberNameDirectly) {
		MemberMethod method = null;
		if(!useMemberNameDirectly)
			method = reportInstance.findMemberMethod("set" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(memberName) + String.valueOf(1));
		else
			method = reportInstance.findMemberMethod(memberName);
			
		if(method != null) {
			reportInstance.getParameterStack().setStackStructure(new ArrayList<Object>());
			reportInstance.getParameterStack().push(fieldValue);
			reportInstance.setCalledMethod(method);
			method.setActualParamList(new ArrayList<Object>());
			reportInstance.processCall(method);
		}
		return reportInstance;
	}
	
	/**
	 * Calls a one-argument method on the real Java object wrapped by a PlatformInstance.
	 */
	private PlatformInstance callSetterMethod(PlatformInstance reportInstance, String memberName, Object fieldValue)
			throws Exception {
		StatementBuilder stmtBuilder = new StatementBuilder();
		java.lang.reflect.Method method = stmtBuilder.findPlatformMethod(
				reportInstance.getInstanceValue().getClass(), 
				memberName, 1);
		Object[] parameterList = new Object[1];
		parameterList[0] = fieldValue;
		// A void method only mutates the wrapped object; a non-void result replaces the wrapped
		// object and its recorded class name, so the returned wrapper then holds that result.
		if(method.getReturnType().getName().equals("void")) {
			stmtBuilder.callPlaformMethod(reportInstance.getInstanceValue(), method, 
					parameterList);
		}
		else {		
			Object platReturnValue = stmtBuilder.callPlaformMethod(reportInstance.getInstanceValue(), method, 
					parameterList);
			reportInstance.setInstanceValue(platReturnValue);
			reportInstance.setClassFQName(reportInstance.getInstanceValue().getClass().getName());
		}
		return reportInstance;
	}
	
	/**
	 * Calls a zero-argument method on the wrapped object; the wrapper itself is never replaced.
	 */
	private PlatformInstance callGetterMethod(PlatformInstance reportInstance, String memberName, PlatformInstance fieldValue)
			throws Exception {
		StatementBuilder stmtBuilder = new StatementBuilder();
		java.lang.reflect.Method method = stmtBuilder.findPlatformMethod(
				reportInstance.getInstanceValue().getClass(), 
				memberName, 0);
		Object[] parameterList = new Object[0];
		if(method.getReturnType().getName().equals("void")) {
			stmtBuilder.callPlaformMethod(reportInstance.getInstanceValue(), method, 
					parameterList);
		}
		else {		
			Object platReturnValue = stmtBuilder.callPlaformMethod(reportInstance.getInstanceValue(), method, 
					parameterList);
			// For the y-axis getter the result is cast to ArrayList and fieldValue is appended to
			// it; any other return type fails the cast.
			if(memberName.equals(DATA_ITEM_Y_AXIS_GETTER_METHOD))
				((ArrayList)platReturnValue).add(fieldValue);
		}
		return reportInstance;
	}
	
	/**
	 * The argument is named after the attribute and the size is set to 1, so constructAttribute
	 * files the method under "set" + capitalised name + "1".
	 */
	private MemberMethod constructDynamicSetterMethod(String attributeName, String methodBody) {
		MemberMethod method = new MemberMethod();
		
		method.setMethodName("set" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(attributeName));
		method.getArgumentList().add(attributeName);
		method.setArgumentListSize(1);
		method.setSerialArgList(attributeName);
		method.setMethodBody(methodBody);
		
		return method;
	}

	
	/**
	 * Zero arguments, so the method map key ends in 0.
	 */
	private MemberMethod constructDynamicGetterMethod(String attributeName, String methodBody) {
		MemberMethod method = new MemberMethod();
		
		method.setMethodName("get" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(attributeName));
		method.setArgumentListSize(0);
		method.setMethodBody(methodBody);
		
		return method;
	}
	
	/**
	 * Loads the class by name and calls its declared no-argument constructor; a missing class, a
	 * missing constructor or a failing constructor surfaces as the thrown exception.
	 */
	public PlatformInstance constructPlatformInstance(String fullyQualifiedName, Class<?> parameterList) throws Exception {
		PlatformInstance instance = new PlatformInstance();
		
		Class objectValue = Class.forName(fullyQualifiedName);
		java.lang.reflect.Constructor constructor = objectValue.getDeclaredConstructor();
		instance.setInstanceValue(constructor.newInstance());
		instance.setClassFQName(fullyQualifiedName);
		return instance;
	}
	
	/**
	 * Finds the field's column index by its position in the report's field metadata, e.g. "sales"
	 * among [region, month, sales] gives 2, then reads that column from every row.
	 */
	public List<Object> findFieldValueList(String fieldName,	NordevexReportEntity	 reportEntity) {
		int columnCount = 0;
		for(AbstractFieldMetaEntity fieldMeta : reportEntity.getAbstractFieldMetaList()) {
			// If no field matches, the index equals the metadata count; with no rows an empty list
			// is returned, otherwise rows of that length throw IndexOutOfBoundsException.
			if(fieldMeta.getEntityFieldName().equals(fieldName))
				break;
			columnCount++;
		}
		
		return this.getFieldColumnValueList(reportEntity, columnCount);
	}
	 /**
	  * Reads one column from every row in row order; any row shorter than columnPosition + 1
	  * throws IndexOutOfBoundsException.
	  */
	 public List<Object> getFieldColumnValueList(NordevexReportEntity	report, int columnPosition) {
		 List<Object> colValueList = new ArrayList<Object>();
		 for(List<Object>  rowList : report.getObjectFieldList()) {
			 Object colValue = rowList.get(columnPosition);
			 colValueList.add(colValue);
		 }
		 return colValueList;
	 }
	 
 /**
  * Transposes a list of equal-length lists: two vertical fields over three report rows (2 lists of
  * 3) become 3 lists of 2, one per row, holding each field's value in field order. The column
  * count comes from the first inner list, so no inner list may be shorter than the first. An
  * empty input gives an empty result.
  */
 public List<List<Object>> transformMatrix(List<List<Object>> matrix) {
	List<List<Object>> yValueListOfList = new ArrayList<List<Object>>();
	int rows = matrix.size();
	// The empty check keeps get(0) from being called on an empty matrix.
	int cols = rows == 0 ? 0 : matrix.get(0).size();
		for(int j=0; j<=cols-1; j++) {
			List<Object> yValueList = new ArrayList<Object>();
			for(int i=0; i<=rows - 1; i++) {
				yValueList.add(matrix.get(i).get(j));
			}
			yValueListOfList.add(yValueList);
		}
	return yValueListOfList;
}

	public ReportInstanceBuilderFactoryImpl getReportBuilder() {
		return reportBuilder;
	}

	public void setReportBuilder(ReportInstanceBuilderFactoryImpl reportBuilder) {
		this.reportBuilder = reportBuilder;
	}		
}

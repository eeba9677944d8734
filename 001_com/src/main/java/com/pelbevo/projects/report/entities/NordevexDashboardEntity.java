/*
 * Holds one dashboard item row of the NORDEVEX_DASHBOARD table. It stores the item's layout (CSS
 * class, column and row span, visible rows), what it shows (table or chart model, chart type, axis
 * field names, orientation, dimension) and its approval data, plus in-memory lists of field
 * metadata, query parameters, user groups, vertical fields and child items. Enum columns are
 * stored by ordinal, and the int setter overloads turn stored numbers back into constants, leaving
 * the field unchanged on an unknown value. cloneEntity copies the item with its ID and name
 * cleared, while cloneFully keeps them. Equality and hashing use only the item name, ignoring
 * case.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.annotations.types.SequenceKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Mapped by JPA to NORDEVEX_DASHBOARD. The columnDefinition strings give Oracle-style column types
 * used when DDL is generated from this mapping.
 */
@Entity
@Table(name="NORDEVEX_DASHBOARD")
public class NordevexDashboardEntity extends AbstractEntity implements Serializable
{
	/**
	 * Primary key. cloneEntity sets it to 0 on the copy, while cloneFully keeps the original
	 * value.
	 */
	@Id
	@SequenceKey(name="nordevexDashboardEntity.nordevexDashboardID")
	@Column(name="NORDEVEX_DASHBRD_ID", columnDefinition="NUMBER(12)")
	private long nordevexDashboardID;

	/**
	 * Item name. It alone decides equals and hashCode, compared without regard to case, and
	 * cloneEntity clears it to "" on the copy.
	 */
	@Column(name="DASHBOARD_ITEM_NAME",  columnDefinition="VARCHAR2(150)")
	private String dashboardItemName;
	
	/**
	 * ID of another item in the same table. Neither clone method copies it, so every copy keeps
	 * the constructor's 0.
	 */
	@Column(name="SUPER_ULTI_DASHBRD_ID",  columnDefinition="NUMBER(12)")
	private long  parentNordevexDashboardID;
	
	@Column(name="APPLICATION_ID",  columnDefinition="NUMBER(12)")
	private long  applicationID;
	
	@Column(name="CSS_CLASS_NAME", columnDefinition="VARCHAR2(60)")
	private String cssClassName;

	/**
	 * Stored as the enum's ordinal, so reordering or inserting DashboardModelType constants
	 * changes how existing rows are read. The same holds for every enum column below.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name="DASHBRD_MODEL_ID", columnDefinition="NUMBER(1)")
	private DashboardModelType dashboardModelType;
	
	/**
	 * Read by getChartTypeName, which folds several chart types into one shared name.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name="CHART_TYP_NAME", columnDefinition="NUMBER(3)")
	private ChartType chartType;
	
	@Column(name="X_COORD_FNAME", columnDefinition="VARCHAR2(60)")
	private String horizontalFieldName;
	
	@Column(name="Y_COORD_FNAME", columnDefinition="VARCHAR2(60)")
	private String verticalFieldName;
	
	/**
	 * Starts as null, unlike the other enum fields, so callers must allow for an unset
	 * orientation. setPlotOrientation(int) fills it from 0 or 1.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name="PLOT_ORIENTATION", columnDefinition="Number(1)")
	private PlotOrientationType plotOrientation;
	
	/**
	 * Also null until set. setDimension(int) fills it from 0 or 1.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name="CHART_DIM", columnDefinition="Number(1)")
	private ChartDimension dimension;
	
	@Column(name="CHART_OPTION_NO", columnDefinition="NUMBER(3)")
	private int chartOptionNumber;
	
	@Column(name="MODEL_COL_SPAN", columnDefinition="NUMBER(1)")
	private DashboardItemColumnSpanType modelColumnSpan;
	
	@Column(name="MODEL_ROW_SPAN", columnDefinition="NUMBER(2)")
	private DashboardItemRowSpanType modelRowSpan;
	
	@Column(name="VISIBLE_ROWS", columnDefinition="NUMBER(3)")
	private int visibleRows;
	

	/**
	 * Both clone methods copy the approval status and approver name, even though cloneEntity
	 * clears the ID and the name.
	 */
	@Column(name="APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	
	@Column(name="APPROVER_NAME", columnDefinition="VARCHAR2(60)")
	private String approver = "";
	
	/**
	 * Java's transient keyword keeps these lists and applicationName out of JPA persistence and
	 * out of Java serialization. They are filled in memory, and the constructor starts each list
	 * empty.
	 */
	private transient List<DashboardFieldMetaEntity> dashboardModelFieldList;
	private transient List<DashboardQueryParameterEntity> dashboardQueryFieldList;
	private transient List<DashboardUserGroupEntity> dashboardUserGroupList;
	private transient List<DashboardVerticalFieldEntity> verticalFieldList;
	/**
	 * Not marked transient, unlike its neighbours, so it takes part in serialization. It holds
	 * nested items of this same type, and both clone methods copy them recursively.
	 */
	private List<NordevexDashboardEntity> childDashboardItemList;
	private transient String applicationName;
	
	/**
	 * Each instance creates its own action trail. Neither clone method copies it, so a copy starts
	 * with a fresh one.
	 */
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
	
	/**
	 * Gives every field a non-null default except plotOrientation and dimension, so the clone
	 * loops and find methods can iterate the lists without null checks. With both types set to
	 * NONE, isTableModel and isChartModel return false and getChartTypeName returns "".
	 */
	public NordevexDashboardEntity()
	{
		nordevexDashboardID = 0;
		dashboardItemName = "";
		parentNordevexDashboardID = 0;
		cssClassName = "";
		dashboardModelType = DashboardModelType.NONE;
		chartType = ChartType.NONE;
		modelColumnSpan = DashboardItemColumnSpanType.ONE;
		modelRowSpan = DashboardItemRowSpanType.ONE;
		chartOptionNumber = 0;
		visibleRows = 0;
		applicationID = 0;
		applicationName = "";
		horizontalFieldName = "";
		verticalFieldName = "";
		plotOrientation = null;
		this.dimension = null;
		dashboardModelFieldList = new ArrayList<DashboardFieldMetaEntity>();
		dashboardQueryFieldList = new ArrayList<DashboardQueryParameterEntity>();
		dashboardUserGroupList = new ArrayList<DashboardUserGroupEntity>();
		verticalFieldList = new ArrayList<DashboardVerticalFieldEntity>();
		childDashboardItemList = new ArrayList<NordevexDashboardEntity>();
		this.approvalStatusID = 0;
		this.approver = "";
	}
	
	@Override
	public NordevexDashboardEntity cloneEntity()
	{
		NordevexDashboardEntity entity = new NordevexDashboardEntity();
		entity.nordevexDashboardID = 0;
		entity.dashboardItemName = "";
		entity.cssClassName = this.cssClassName;
		entity.dashboardModelType = this.dashboardModelType;
		entity.chartType = this.chartType;
		entity.modelColumnSpan = this.modelColumnSpan;
		entity.modelRowSpan = this.modelRowSpan;
		entity.chartOptionNumber = this.chartOptionNumber;
		entity.visibleRows = this.visibleRows;
		entity.applicationID = this.applicationID;
		entity.horizontalFieldName = this.horizontalFieldName;
		entity.verticalFieldName = this.verticalFieldName;
		entity.plotOrientation = this.plotOrientation;
		entity.dimension = this.dimension;
		for(DashboardFieldMetaEntity dfmEntity : this.dashboardModelFieldList)
			entity.dashboardModelFieldList.add(dfmEntity.cloneEntity());
		for(DashboardQueryParameterEntity queryParam : this.dashboardQueryFieldList)
			entity.dashboardQueryFieldList.add(queryParam.cloneEntity());
		for(DashboardUserGroupEntity dugEntity : this.dashboardUserGroupList)
			entity.dashboardUserGroupList.add(dugEntity.cloneEntity());
		for(DashboardVerticalFieldEntity verticalField : this.verticalFieldList)
			entity.verticalFieldList.add(verticalField.cloneEntity());
		for(NordevexDashboardEntity childDashlet : this.childDashboardItemList)
			entity.childDashboardItemList.add(childDashlet.cloneEntity());
		
		entity.approvalStatusID = this.approvalStatusID;
		entity.approver = this.approver;
		
		return entity;
	}
	
	/**
	 * Works like cloneEntity but keeps the ID and item name, and calls cloneFully on every
	 * element, so the whole tree, nested child items included, is copied with its identities.
	 * Parent ID, application name and action trail are still not copied.
	 */
	public NordevexDashboardEntity cloneFully()
	{
		NordevexDashboardEntity entity = new NordevexDashboardEntity();
		entity.nordevexDashboardID = this.nordevexDashboardID;
		entity.dashboardItemName = this.dashboardItemName;
		entity.cssClassName = this.cssClassName;
		entity.dashboardModelType = this.dashboardModelType;
		entity.chartType = this.chartType;
		entity.modelColumnSpan = this.modelColumnSpan;
		entity.modelRowSpan = this.modelRowSpan;
		entity.chartOptionNumber = this.chartOptionNumber;
		entity.visibleRows = this.visibleRows;
		entity.applicationID = this.applicationID;
		entity.horizontalFieldName = this.horizontalFieldName;
		entity.verticalFieldName = this.verticalFieldName;
		entity.plotOrientation = this.plotOrientation;
		entity.dimension = this.dimension;
		for(DashboardFieldMetaEntity dfmEntity : this.dashboardModelFieldList)
			entity.dashboardModelFieldList.add(dfmEntity.cloneFully());
		for(DashboardQueryParameterEntity queryParam : this.dashboardQueryFieldList)
			entity.dashboardQueryFieldList.add(queryParam.cloneFully());
		for(DashboardUserGroupEntity dugEntity : this.dashboardUserGroupList)
			entity.dashboardUserGroupList.add(dugEntity.cloneFully());
		for(DashboardVerticalFieldEntity verticalField : this.verticalFieldList)
			entity.verticalFieldList.add(verticalField.cloneFully());
		for(NordevexDashboardEntity childDashlet : this.childDashboardItemList)
			entity.childDashboardItemList.add(childDashlet.cloneFully());
		
		entity.approvalStatusID = this.approvalStatusID;
		entity.approver = this.approver;
		
		return entity;
	}
	
	@Override
	public boolean equals(Object o)
	{
		return o instanceof NordevexDashboardEntity && ((NordevexDashboardEntity)o).getDashboardItemName().equalsIgnoreCase(this.getDashboardItemName());
	}
	
	@Override
	public int hashCode()
	{
		return this.getDashboardItemName() == null ? 0 : this.getDashboardItemName().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
	}
	
	/**
	 * Both model tests compare the constant directly, so NONE or null makes each one false.
	 */
	public boolean isTableModel()
	{
		return dashboardModelType == DashboardModelType.TABLE_MODEL;
	}
	
	public boolean isChartModel()
	{
		return dashboardModelType == DashboardModelType.CHART_MODEL;
	}
	
	/**
	 * Maps chartType to a lowercase name. COMBINED and STACKED_BAR give "bar"; SIMPLE_PIE,
	 * MULTIPLE_PIE and CUSTOME_PIE give "pie"; XY_AREA and STACKED_XY_AREA give "line". Every
	 * other listed type uses its own constant. NONE, null or any unlisted type falls through every
	 * test and returns "".
	 */
	public String getChartTypeName()
	{
		String chartTypeName = "";
		
		// Some branches lowercase toString() rather than name(), so their result follows any
		// toString override on ChartType.
		if(this.chartType == ChartType.BAR) chartTypeName = ChartType.BAR.name().toLowerCase();
		else
		if(this.chartType == ChartType.DONUT) chartTypeName = ChartType.DONUT.name().toLowerCase();
		else
		if(this.chartType == ChartType.HISTOGRAM) chartTypeName = ChartType.HISTOGRAM.name().toLowerCase();
		else
		if(this.chartType == ChartType.METER_GUAGE) chartTypeName = ChartType.METER_GUAGE.toString().toLowerCase();
		else
		if(this.chartType == ChartType.COMBINED) chartTypeName = ChartType.BAR.name().toLowerCase();
		else
		if(this.chartType == ChartType.MULTIPLE_PIE) chartTypeName = "pie";
		else
		if(this.chartType == ChartType.OHLC) chartTypeName = ChartType.OHLC.name().toLowerCase();
		else
		if(this.chartType == ChartType.SIMPLE_PIE) chartTypeName = "pie";
		else
		if(this.chartType == ChartType.CUSTOME_PIE) chartTypeName = "pie";
		else
		if(this.chartType == ChartType.SCATTER) chartTypeName = ChartType.SCATTER.name().toLowerCase();
		else
		if(this.chartType == ChartType.STACKED_BAR) chartTypeName = ChartType.BAR.name().toLowerCase();
		else
		if(this.chartType == ChartType.STACKED_XY_AREA) chartTypeName = "line";
		else
		if(this.chartType == ChartType.TIME_SERIES) chartTypeName = ChartType.TIME_SERIES.toString().toLowerCase();
		else
		if(this.chartType == ChartType.XY_AREA) chartTypeName = "line";
		else
		if(this.chartType == ChartType.XY_BAR) chartTypeName = ChartType.XY_BAR.toString().toLowerCase();
		else
		if(this.chartType == ChartType.XY_LINE) chartTypeName = ChartType.XY_LINE.toString().toLowerCase();
		else
		if(this.chartType == ChartType.MULTIPLE_AXIS) chartTypeName = ChartType.MULTIPLE_AXIS.toString().toLowerCase();
		
		
		
		return chartTypeName;
	}

	/**
	 * Scans dashboardModelFieldList in order and returns the first element whose entity meta name
	 * ID equals the argument. Returns null when none matches or the list is empty.
	 */
	public DashboardFieldMetaEntity findDashboardFieldMetaByID(long fieldMetaID)
	{
		DashboardFieldMetaEntity fieldMeta = null;
		
		for(DashboardFieldMetaEntity entity: this.dashboardModelFieldList)
			if(entity.getEntityMetaNameID() == fieldMetaID) {fieldMeta = entity; break;}

		return fieldMeta;
	}
	
	/**
	 * Scans the same list, but compares the field meta name with case-sensitive equals, unlike the
	 * case-insensitive item name check in equals. Returns the first match, or null.
	 */
	public DashboardFieldMetaEntity findDashboardFieldMetaByName(String fieldMetaName)
	{
		DashboardFieldMetaEntity fieldMeta = null;
		
		for(DashboardFieldMetaEntity entity: this.dashboardModelFieldList)
			if(entity.getFieldMetaName().equals(fieldMetaName)) {fieldMeta = entity; break;}

		return fieldMeta;
	}
	
	public long getNordevexDashboardID() {
		return nordevexDashboardID;
	}

	public void setNordevexDashboardID(long nordevexDashboardID) {
		this.nordevexDashboardID = nordevexDashboardID;
	}


	public long getApplicationID() {
		return applicationID;
	}


	public void setApplicationID(long applicationID) {
		this.applicationID = applicationID;
	}


	public String getCssClassName() {
		return cssClassName;
	}

	public void setCssClassName(String cssClassName) {
		this.cssClassName = cssClassName;
	}

	public DashboardModelType getDashboardModelType() {
		return dashboardModelType;
	}
	
	public void setDashboardModelType(DashboardModelType dashboardModelType) {
		this.dashboardModelType = dashboardModelType;
	}
	
	/**
	 * Turns a stored ordinal back into a constant. Only CHART_MODEL and TABLE_MODEL are
	 * recognised, so any other value, NONE's ordinal included, leaves the current type unchanged
	 * rather than resetting it.
	 */
	public void setDashboardModelType(int dashboardModelTypeOrd)
	{
		if(dashboardModelTypeOrd == DashboardModelType.CHART_MODEL.ordinal()) 
			this.dashboardModelType = DashboardModelType.CHART_MODEL;
		else
		if(dashboardModelTypeOrd == DashboardModelType.TABLE_MODEL.ordinal()) 
			this.dashboardModelType = DashboardModelType.TABLE_MODEL;
	}

	public ChartType getChartType() {
		return chartType;
	}

	public void setChartType(ChartType chartType) {
		this.chartType = chartType;
	}
	
	/**
	 * Tests the ordinal against each listed constant in turn and takes the first match. NONE and
	 * out-of-range values match nothing and leave chartType as it was. A constant added to
	 * ChartType would match nothing here until it gets its own branch.
	 */
	public void setChartType(int chartTypeOrd)
	{
		if(chartTypeOrd == ChartType.BAR.ordinal()) this.chartType = ChartType.BAR;
		else
		if(chartTypeOrd == ChartType.DONUT.ordinal()) this.chartType = ChartType.DONUT;
		else
		if(chartTypeOrd == ChartType.HISTOGRAM.ordinal()) this.chartType = ChartType.HISTOGRAM;
		else
		if(chartTypeOrd == ChartType.METER_GUAGE.ordinal()) this.chartType = ChartType.METER_GUAGE;
		else
		if(chartTypeOrd == ChartType.COMBINED.ordinal()) this.chartType = ChartType.COMBINED;
		else
		if(chartTypeOrd == ChartType.MULTIPLE_PIE.ordinal()) this.chartType = ChartType.MULTIPLE_PIE;
		else
		if(chartTypeOrd == ChartType.OHLC.ordinal()) this.chartType = ChartType.OHLC;
		else
		if(chartTypeOrd == ChartType.SIMPLE_PIE.ordinal()) this.chartType = ChartType.SIMPLE_PIE;
		else
		if(chartTypeOrd == ChartType.CUSTOME_PIE.ordinal()) this.chartType = ChartType.CUSTOME_PIE;
		else
		if(chartTypeOrd == ChartType.SCATTER.ordinal()) this.chartType = ChartType.SCATTER;
		else
		if(chartTypeOrd == ChartType.STACKED_BAR.ordinal()) this.chartType = ChartType.STACKED_BAR;
		else
		if(chartTypeOrd == ChartType.STACKED_XY_AREA.ordinal()) this.chartType = ChartType.STACKED_XY_AREA;
		else
		if(chartTypeOrd == ChartType.TIME_SERIES.ordinal()) this.chartType = ChartType.TIME_SERIES;
		else
		if(chartTypeOrd == ChartType.XY_AREA.ordinal()) this.chartType = ChartType.XY_AREA;
		else
		if(chartTypeOrd == ChartType.XY_BAR.ordinal()) this.chartType = ChartType.XY_BAR;
		else
		if(chartTypeOrd == ChartType.XY_LINE.ordinal()) this.chartType = ChartType.XY_LINE;
		else
		if(chartTypeOrd == ChartType.MULTIPLE_AXIS.ordinal()) this.chartType = ChartType.MULTIPLE_AXIS;
	}

	public DashboardItemColumnSpanType getModelColumnSpan() {
		return modelColumnSpan;
	}

	
	/**
	 * Parses the span constant's toString text as an integer and multiplies by 25. The text must
	 * be digits, or parseInt throws NumberFormatException. For example, a span whose text is "3"
	 * gives 75. The two number getters below parse the same way without scaling.
	 */
	public int getModelColumnSpanPercent() {
		return Integer.parseInt(modelColumnSpan.toString()) * 25;
	}
	
	public int getModelColumnSpanNumber() {
		return Integer.parseInt(modelColumnSpan.toString());
	}
	
	public int getModelRowSpanNumber() {
		return Integer.parseInt(modelRowSpan.toString());
	}

	public void setModelColumnSpan(DashboardItemColumnSpanType modelColumnSpan) {
		this.modelColumnSpan = modelColumnSpan;
	}
	
	/**
	 * Tests the value against the FOUR, ONE, THREE and TWO ordinals in that order. Any other value
	 * leaves the column span unchanged.
	 */
	public void setModelColumnSpan(int modelColumnSpanOrd)
	{
		if(modelColumnSpanOrd == DashboardItemColumnSpanType.FOUR.ordinal()) this.modelColumnSpan = DashboardItemColumnSpanType.FOUR;
		else
		if(modelColumnSpanOrd == DashboardItemColumnSpanType.ONE.ordinal()) this.modelColumnSpan = DashboardItemColumnSpanType.ONE;
		else
		if(modelColumnSpanOrd == DashboardItemColumnSpanType.THREE.ordinal()) this.modelColumnSpan = DashboardItemColumnSpanType.THREE;
		else
		if(modelColumnSpanOrd == DashboardItemColumnSpanType.TWO.ordinal()) this.modelColumnSpan = DashboardItemColumnSpanType.TWO;
	}

	public DashboardItemRowSpanType getModelRowSpan() {
		return modelRowSpan;
	}

	public void setModelRowSpan(DashboardItemRowSpanType modelRowSpan) {
		this.modelRowSpan = modelRowSpan;
	}
	
	/**
	 * Checks the value against ordinals one by one and takes the first match, covering ONE through
	 * TEN. A value matching none leaves the row span as it was.
	 */
	public void setModelRowSpan(int modelRowSpanOrd)
	{
		if(modelRowSpanOrd == DashboardItemColumnSpanType.FOUR.ordinal()) this.modelRowSpan = DashboardItemRowSpanType.FOUR;
		else
		if(modelRowSpanOrd == DashboardItemRowSpanType.ONE.ordinal()) this.modelRowSpan = DashboardItemRowSpanType.ONE;
		else
		if(modelRowSpanOrd == DashboardItemRowSpanType.THREE.ordinal()) this.modelRowSpan = DashboardItemRowSpanType.THREE;
		else
		if(modelRowSpanOrd == DashboardItemColumnSpanType.TWO.ordinal()) this.modelRowSpan = DashboardItemRowSpanType.TWO;
		else
		if(modelRowSpanOrd == DashboardItemRowSpanType.FIVE.ordinal()) this.modelRowSpan = DashboardItemRowSpanType.FIVE;
		else
		if(modelRowSpanOrd == DashboardItemRowSpanType.SIX.ordinal()) this.modelRowSpan = DashboardItemRowSpanType.SIX;
		else
		if(modelRowSpanOrd == DashboardItemRowSpanType.SEVEN.ordinal()) this.modelRowSpan = DashboardItemRowSpanType.SEVEN;
		else
		if(modelRowSpanOrd == DashboardItemRowSpanType.EIGHT.ordinal()) this.modelRowSpan = DashboardItemRowSpanType.EIGHT;
		else
		if(modelRowSpanOrd == DashboardItemRowSpanType.NINE.ordinal()) this.modelRowSpan = DashboardItemRowSpanType.NINE;
		else
		if(modelRowSpanOrd == DashboardItemRowSpanType.TEN.ordinal()) this.modelRowSpan = DashboardItemRowSpanType.TEN;
	}

	
	public int getVisibleRows() {
		return visibleRows;
	}

	public void setVisibleRows(int visibleRows) {
		this.visibleRows = visibleRows;
	}

	public int getApprovalStatusID() {
		return approvalStatusID;
	}

	public void setApprovalStatusID(int approvalStatusID) {
		this.approvalStatusID = approvalStatusID;
	}

	public String getApprover() {
		return approver;
	}

	@Override
	public void setApprover(String approver) {
		this.approver = approver;
	}

	public List<DashboardFieldMetaEntity> getDashboardModelFieldList() {
		return dashboardModelFieldList;
	}

	/**
	 * Stores the caller's list itself. A null list makes cloneEntity, cloneFully and both find
	 * methods throw NullPointerException when they iterate it. The other list setters store their
	 * lists the same way.
	 */
	public void setDashboardModelFieldList(
			List<DashboardFieldMetaEntity> dashboardModelFieldList) {
		this.dashboardModelFieldList = dashboardModelFieldList;
	}

	public List<DashboardQueryParameterEntity> getDashboardQueryFieldList() {
		return dashboardQueryFieldList;
	}

	public void setDashboardQueryFieldList(
			List<DashboardQueryParameterEntity> dashboardQueryFieldList) {
		this.dashboardQueryFieldList = dashboardQueryFieldList;
	}

	public BusinessActionTrailEntity getActionTrail() {
		return actionTrail;
	}

	public void setActionTrail(BusinessActionTrailEntity actionTrail) {
		this.actionTrail = actionTrail;
	}

	public String getDashboardItemName() {
		return dashboardItemName;
	}

	public void setDashboardItemName(String dashboardItemName) {
		this.dashboardItemName = dashboardItemName;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public List<DashboardUserGroupEntity> getDashboardUserGroupList() {
		return dashboardUserGroupList;
	}

	public void setDashboardUserGroupList(
			List<DashboardUserGroupEntity> dashboardUserGroupList) {
		this.dashboardUserGroupList = dashboardUserGroupList;
	}

	public List<DashboardVerticalFieldEntity> getVerticalFieldList() {
		return verticalFieldList;
	}

	public void setVerticalFieldList(
			List<DashboardVerticalFieldEntity> verticalFieldList) {
		this.verticalFieldList = verticalFieldList;
	}

	public String getHorizontalFieldName() {
		return horizontalFieldName;
	}

	public void setHorizontalFieldName(String horizontalFieldName) {
		this.horizontalFieldName = horizontalFieldName;
	}

	public String getVerticalFieldName() {
		return verticalFieldName;
	}

	public void setVerticalFieldName(String verticalFieldName) {
		this.verticalFieldName = verticalFieldName;
	}

	public PlotOrientationType getPlotOrientation() {
		return plotOrientation;
	}

	public void setPlotOrientation(PlotOrientationType plotOrientation) {
		this.plotOrientation = plotOrientation;
	}
	
	/**
	 * Reads the literal values 0 as VERTICAL and 1 as HORIZONTAL, not ordinals. Any other value
	 * leaves the orientation unchanged, possibly still null.
	 */
	public void setPlotOrientation(int orientation)
	{
		if(orientation == 0) this.plotOrientation = PlotOrientationType.VERTICAL;
		else
		if(orientation == 1) this.plotOrientation = PlotOrientationType.HORIZONTAL;
	}

	public ChartDimension getDimension() {
		return dimension;
	}

	public void setDimension(ChartDimension dimension) {
		this.dimension = dimension;
	}

	/**
	 * Reads 0 as two dimensions and 1 as three. Other values leave the dimension unchanged,
	 * possibly still null.
	 */
	public void setDimension(int dimensionOrd)
	{
		if(dimensionOrd == 0) this.dimension = ChartDimension.TWO_DIMENSION;
		else
		if(dimensionOrd == 1)this.dimension = ChartDimension.THREE_DIMENSION;
	}

	public List<NordevexDashboardEntity> getChildDashboardItemList() {
		return childDashboardItemList;
	}


	/**
	 * Replaces the in-memory child list. Each child's parent ID is a separate field that this
	 * setter does not touch.
	 */
	public void setChildDashboardItemList(
			List<NordevexDashboardEntity> childDashboardItemList) {
		this.childDashboardItemList = childDashboardItemList;
	}

	public long getParentNordevexDashboardID() {
		return parentNordevexDashboardID;
	}

	public void setParentNordevexDashboardID(long parentNordevexDashboardID) {
		this.parentNordevexDashboardID = parentNordevexDashboardID;
	}

	public int getChartOptionNumber() {
		return chartOptionNumber;
	}

	public void setChartOptionNumber(int chartOptionNumber) {
		this.chartOptionNumber = chartOptionNumber;
	}
	
	
}

/*
 * Holds one chart row: its title, the report it belongs to by name, the field names for the
 * horizontal and vertical axes, three enum settings stored as ordinals, an application ID, an
 * approval status and an approver. Two more links, a list of vertical field entities and the
 * associated report entity, live only in memory. The constructor creates them empty so that
 * cloneEntity can deep-copy them. The int overloads of setPlotOrientation, setChartType and
 * setDimension turn a stored number back into an enum constant and ignore numbers they do not
 * know. Equality goes by chart ID, or by title when the compared chart has ID 0, so hashCode
 * returns a constant.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The Entity abstraction of the NORDEVEX_CHART table in the database.
 * This table represents a chart of another report.
 *
 */
@Entity
@Table(name = "NORDEVEX_CHART")
public class NordevexChartEntity extends AbstractEntity implements Serializable {

    /**
     * Primary key; a fresh entity carries 0, and equals reads 0 on the argument as "no ID yet" and
     * compares titles instead.
     */
    @Id
    @Column(name = "CHART_ID", columnDefinition = "Number(12)")
    private long chartID;
    @Column(name = "CHART_TITLE", columnDefinition = "VARCHAR2(255)")
    private String chartTitle;
    @Column(name = "REPORT_NAME", columnDefinition = "VARCHAR2(100)")
    private String reportName;
    @Column(name = "X_COORD_FNAME", columnDefinition = "VARCHAR2(60)")
    private String horizontalFieldName;
    @Column(name = "Y_COORD_FNAME", columnDefinition = "VARCHAR2(60)")
    private String verticalFieldName;
    /**
     * Stored as the constant's ordinal in a one-digit column, so reordering or inserting constants
     * in PlotOrientationType would change the meaning of rows already saved; the same holds for
     * chartType and dimension below.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PLOT_ORIENTATION", columnDefinition = "Number(1)")
    private PlotOrientationType plotOrientation;
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "CHART_TYPE", columnDefinition = "Number(1)")
    private ChartType chartType;
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "CHART_DIM", columnDefinition = "Number(1)")
    private ChartDimension dimension;
    @Column(name = "APPLIC_SYS_ID", columnDefinition = "Number(12)")
    private long applicationID;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    /**
     * Starts as an empty string rather than null; approvalStatusID has no initializer and starts
     * at 0.
     */
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    /**
     * Both links are marked transient, so neither JPA nor Java serialization stores them; they are
     * filled only by the constructor or their setters.
     */
    private transient List<NordevexVerticalFieldEntity> verticalFieldList;
    private transient NordevexReportEntity associatedReport;

    /**
     * Sole Constructor.
     */
    public NordevexChartEntity() {
        // Every string field starts as "" and the three enum fields as null, so on a fresh entity
        // the string getters return empty text while the enum getters return null.
        chartID = 0;
        chartTitle = "";
        reportName = "";
        horizontalFieldName = "";
        verticalFieldName = "";
        applicationID = 0;
        plotOrientation = null;
        chartType = null;
        dimension = null;
        applicationID = 0;
        // The list and the report are created here so that cloneEntity can add to the new copy's
        // list and call cloneEntity on its report without null checks.
        verticalFieldList = new ArrayList<NordevexVerticalFieldEntity>();
        associatedReport = new NordevexReportEntity();
    }

    @Override
    public NordevexChartEntity cloneEntity() {
        NordevexChartEntity entity = new NordevexChartEntity();
        entity.chartID = chartID;
        entity.chartTitle = chartTitle;
        entity.reportName = reportName;
        entity.horizontalFieldName = horizontalFieldName;
        entity.verticalFieldName = verticalFieldName;
        entity.applicationID = applicationID;
        entity.plotOrientation = plotOrientation;
        entity.chartType = chartType;
        entity.dimension = dimension;
        entity.applicationID = applicationID;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;

        // Each vertical field and the report are cloned, so the copy shares none of these objects
        // with the original; a null list or report passed in through a setter makes this step
        // throw NullPointerException.
        for (NordevexVerticalFieldEntity verticalField : verticalFieldList) {
            entity.verticalFieldList.add(verticalField.cloneEntity());
        }
        entity.associatedReport = associatedReport.cloneEntity();
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        if (o instanceof NordevexChartEntity) {
            // Only the argument's ID picks the branch: when it is 0 the titles are compared,
            // otherwise the IDs. For example, a saved chart with ID 7 titled "Sales" equals an
            // unsaved chart titled "Sales" when the unsaved one is the argument, but with the
            // roles swapped 0 == 7 is compared and the result is false.
            if (((NordevexChartEntity) o).getChartID() == 0l) {
                // A null title on the argument throws NullPointerException here.
                eqls = ((NordevexChartEntity) o).getChartTitle().equals(getChartTitle());
            } else {
                eqls = ((NordevexChartEntity) o).getChartID() == getChartID();
            }
        }
        return eqls;
    }

    @Override
    public int hashCode() {
        // equals goes by ID or by title, so equal charts may share no field; only a constant fits.
        return NordevexChartEntity.class.getName().hashCode();
    }

    /**
     * @return the chartID
     */
    public long getChartID() {
        return chartID;
    }

    /**
     * @param chartID the chartID to set
     */
    public void setChartID(long chartID) {
        this.chartID = chartID;
    }

    /**
     * @return the chartTitle
     */
    public String getChartTitle() {
        return chartTitle;
    }

    /**
     * @param chartTitle the chartTitle to set
     */
    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    /**
     * @return the reportName
     */
    public String getReportName() {
        return reportName;
    }

    /**
     * @param reportName the reportName to set
     */
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    /**
     * @return the horizontalFieldName
     */
    public String getHorizontalFieldName() {
        return horizontalFieldName;
    }

    /**
     * @param xCoordinateFieldName the horizontalFieldName to set
     */
    public void setHorizontalFieldName(String xCoordinateFieldName) {
        this.horizontalFieldName = xCoordinateFieldName;
    }

    /**
     * @return the plotOrientation
     */
    public PlotOrientationType getPlotOrientation() {
        return plotOrientation;
    }

    /**
     * @param plotOrientation the plotOrientation to set
     */
    public void setPlotOrientation(PlotOrientationType plotOrientation) {
        this.plotOrientation = plotOrientation;
    }

    /**
     * @param orientation the plotOrientation to set
     */
    public void setPlotOrientation(int orientation) {
        // Maps 0 to VERTICAL and 1 to HORIZONTAL; any other value leaves plotOrientation as it
        // was, which is null on a fresh entity.
        if (orientation == 0) {
            plotOrientation = PlotOrientationType.VERTICAL;
        } else if (orientation == 1) {
            plotOrientation = PlotOrientationType.HORIZONTAL;
        }
    }

    /**
     * @return the chartType
     */
    public ChartType getChartType() {
        return chartType;
    }

    /**
     * @param chartType the chartType to set
     */
    public void setChartType(ChartType chartType) {
        this.chartType = chartType;
    }

    /**
     * Turns a stored ordinal back into a constant by testing each listed ChartType's ordinal in
     * turn; a value that matches none of them, such as -1, leaves chartType unchanged instead of
     * throwing.
     */
    public void setChartType(int chartTypeOrd) {
        if (chartTypeOrd == ChartType.BAR.ordinal()) {
            chartType = ChartType.BAR;
        } else if (chartTypeOrd == ChartType.DONUT.ordinal()) {
            chartType = ChartType.DONUT;
        } else if (chartTypeOrd == ChartType.HISTOGRAM.ordinal()) {
            chartType = ChartType.HISTOGRAM;
        } else if (chartTypeOrd == ChartType.METER_GUAGE.ordinal()) {
            chartType = ChartType.METER_GUAGE;
        } else if (chartTypeOrd == ChartType.COMBINED.ordinal()) {
            chartType = ChartType.COMBINED;
        } else if (chartTypeOrd == ChartType.MULTIPLE_PIE.ordinal()) {
            chartType = ChartType.MULTIPLE_PIE;
        } else if (chartTypeOrd == ChartType.OHLC.ordinal()) {
            chartType = ChartType.OHLC;
        } else if (chartTypeOrd == ChartType.SIMPLE_PIE.ordinal()) {
            chartType = ChartType.SIMPLE_PIE;
        } else if (chartTypeOrd == ChartType.SCATTER.ordinal()) {
            chartType = ChartType.SCATTER;
        } else if (chartTypeOrd == ChartType.STACKED_BAR.ordinal()) {
            chartType = ChartType.STACKED_BAR;
        } else if (chartTypeOrd == ChartType.STACKED_XY_AREA.ordinal()) {
            chartType = ChartType.STACKED_XY_AREA;
        } else if (chartTypeOrd == ChartType.TIME_SERIES.ordinal()) {
            chartType = ChartType.TIME_SERIES;
        } else if (chartTypeOrd == ChartType.XY_AREA.ordinal()) {
            chartType = ChartType.XY_AREA;
        } else if (chartTypeOrd == ChartType.XY_BAR.ordinal()) {
            chartType = ChartType.XY_BAR;
        } else if (chartTypeOrd == ChartType.XY_LINE.ordinal()) {
            chartType = ChartType.XY_LINE;
        }
    }

    /**
     * @return the dimension
     */
    public ChartDimension getDimension() {
        return dimension;
    }

    /**
     * @param dimension the dimension to set
     */
    public void setDimension(ChartDimension dimension) {
        this.dimension = dimension;
    }

    public void setDimension(int dimensionOrd) {
        // 0 gives TWO_DIMENSION and 1 gives THREE_DIMENSION; other values are ignored and the
        // previous dimension stays.
        if (dimensionOrd == 0) {
            dimension = ChartDimension.TWO_DIMENSION;
        } else if (dimensionOrd == 1) {
            dimension = ChartDimension.THREE_DIMENSION;
        }
    }

    /**
     * @return the verticalFieldName
     */
    public String getVerticalFieldName() {
        return verticalFieldName;
    }

    /**
     * @param verticalFieldName the verticalFieldName to set
     */
    public void setVerticalFieldName(String verticalFieldName) {
        this.verticalFieldName = verticalFieldName;
    }

    /**
     * @return the verticalFieldList
     */
    public List<NordevexVerticalFieldEntity> getVerticalFieldList() {
        // Returns the entity's own list, not a copy, so adding to it changes this chart's vertical
        // fields directly.
        return verticalFieldList;
    }

    /**
     * @param verticalFieldList the verticalFieldList to set
     */
    public void setVerticalFieldList(List<NordevexVerticalFieldEntity> verticalFieldList) {
        this.verticalFieldList = verticalFieldList;
    }

    /**
     * @return the associatedReport
     */
    public NordevexReportEntity getAssociatedReport() {
        return associatedReport;
    }

    /**
     * @param associatedReport the associatedReport to set
     */
    public void setAssociatedReport(NordevexReportEntity associatedReport) {
        this.associatedReport = associatedReport;
    }

    /**
     * @return the approvalStatusID
     */
    public int getApprovalStatusID() {
        return approvalStatusID;
    }

    /**
     * @param approvalStatusID the approvalStatusID to set
     */
    public void setApprovalStatusID(int approvalStatusID) {
        this.approvalStatusID = approvalStatusID;
    }

    /**
     * @return the approver
     */
    public String getApprover() {
        return approver;
    }

    @Override
    public void setApprover(String approver) {
        this.approver = approver;
    }

    /**
     * @return the applicationID
     */
    public long getApplicationID() {
        return applicationID;
    }

    /**
     * @param applicationID the applicationID to set
     */
    public void setApplicationID(long applicationID) {
        this.applicationID = applicationID;
    }
}

package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.projects.report.entities.ChartDimension;
import com.pelbevo.projects.report.entities.ChartType;
import com.pelbevo.projects.report.entities.PlotOrientationType;
import com.pelbevo.projects.report.entities.NordevexChartEntity;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexVerticalFieldEntity;
import java.util.Base64;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.util.TableOrder;

/**
 * Renders a NordevexChartEntity as a JFreeChart and returns it as Base64 PNG text. Each series is
 * one column of the associated report, read row by row.
 */
public class ChartPlotHandler {

    public ChartPlotHandler(){
    }

    /**
     * Only pie and bar types build a chart. If no chart was built, or rendering or encoding
     * throws, the exception is caught and printed, and the empty string is returned.
     */
    public String buildChart(NordevexChartEntity ultiChart){

        String encodedStr="";

        JFreeChart chart=null;
        if (ultiChart.getChartType()==ChartType.SIMPLE_PIE
                ||ultiChart.getChartType()==ChartType.MULTIPLE_PIE){
            chart=createPieChart(ultiChart);
        }else if (ultiChart.getChartType()==ChartType.BAR
                 ||ultiChart.getChartType()==ChartType.STACKED_BAR
                 ||ultiChart.getChartType()==ChartType.XY_BAR){
            chart=createBarChart(ultiChart);
        }

        final int width = 700;    /* Width of the image */
        final int height = 475;    /* Height of the image */
        BufferedImage buffImg;
        try{

            // TYPE_INT_RGB has no alpha channel, so the PNG has an opaque background. The null
            // argument means no rendering info is collected.
            buffImg=chart.createBufferedImage(width, height, BufferedImage.TYPE_INT_RGB, null);

            byte[] encodedImg = ChartUtilities.encodeAsPNG(buffImg);
            // Base64 lets the PNG bytes travel as a plain string.
            encodedStr = Base64.getEncoder().encodeToString(encodedImg);

        }catch(Exception ex){
            ex.printStackTrace();
        }

        return encodedStr;

    }

    /**
     * Each x value becomes a slice label whose size is the matching y value of the first vertical
     * field, parsed from its toString(). With several fields, all series also go into catDataset,
     * which only the multiple-pie variants use.
     */
    public JFreeChart createPieChart(NordevexChartEntity ultiChart){

        JFreeChart chart=null;

        List<List<Object>> yValueListOfList=new ArrayList<List<Object>>();

        NordevexReportEntity reportEntity=ultiChart.getAssociatedReport();
        List<Object> xValueList=findFieldValueList(ultiChart.getHorizontalFieldName(), reportEntity);

        for(NordevexVerticalFieldEntity vField:ultiChart.getVerticalFieldList()){
            List<Object> yValueList=findFieldValueList(vField.getFieldName(), reportEntity);
            yValueListOfList.add(yValueList);
        }

        DefaultPieDataset dataset=new DefaultPieDataset();
        CategoryDataset catDataset=null;
        int colCount=0;
        for(Object xData:xValueList){
            // colCount walks the first y series in step with x. Both come from the same report
            // rows, so they have the same length.
            if (yValueListOfList.size()>=1){
                dataset.setValue(xData.toString(), Double.parseDouble(yValueListOfList.get(0).get(colCount++).toString()));
            }
            if (yValueListOfList.size()>1){
                // This matrix depends only on the y lists, so every pass over xValueList builds
                // the same dataset. Rows are series and columns are report rows, and the width is
                // taken from the first series. For example, 2 vertical fields over 3 rows gives a
                // 2x3 array.
                double[][] yData=new double[yValueListOfList.size()][yValueListOfList.get(0).size()];
                for (int i = 0; i <= yValueListOfList.size()-1; i++) {
                    for (int j = 0; j <= yValueListOfList.get(i).size()-1; j++) {
                        yData[i][j]=Double.parseDouble(yValueListOfList.get(i).get(j).toString());

                    }
                }
                // Rows are keyed by vertical field name and columns by the x value of each report
                // row, so a horizontal field "month" gives columns such as "Jan", "Feb" and so on.
                catDataset = createKeyedDataset(ultiChart, xValueList, yData);
            }
        }

        /*
         *
         * Pie Charts
         *
        */
        if (ultiChart.getChartType()==ChartType.SIMPLE_PIE){
            // With several fields, the simple pie shows the first one.
            if (ultiChart.getDimension()==ChartDimension.THREE_DIMENSION){
                chart = ChartFactory.createPieChart3D(ultiChart.getChartTitle() , dataset , true , true , false);
            }else if (ultiChart.getDimension()==ChartDimension.TWO_DIMENSION){
                chart = ChartFactory.createPieChart(ultiChart.getChartTitle() , dataset , true , true , false);
            }
        }else if (ultiChart.getChartType()==ChartType.MULTIPLE_PIE){

            if (ultiChart.getDimension()==ChartDimension.THREE_DIMENSION){
                // HORIZONTAL maps to BY_ROW, giving one pie per series. VERTICAL maps to
                // BY_COLUMN, giving one pie per report row. Any other orientation leaves chart
                // null.
                if (ultiChart.getPlotOrientation()==PlotOrientationType.HORIZONTAL){
                    chart=ChartFactory.createMultiplePieChart3D(ultiChart.getChartTitle() , catDataset , TableOrder.BY_ROW,true , true , false);
                }else if (ultiChart.getPlotOrientation()==PlotOrientationType.VERTICAL){
                    chart=ChartFactory.createMultiplePieChart3D(ultiChart.getChartTitle() , catDataset , TableOrder.BY_COLUMN,true , true , false);
                }
            }else if (ultiChart.getDimension()==ChartDimension.TWO_DIMENSION){
                if (ultiChart.getPlotOrientation()==PlotOrientationType.HORIZONTAL){
                    chart=ChartFactory.createMultiplePieChart(ultiChart.getChartTitle() , catDataset , TableOrder.BY_ROW,true , true , false);
                }else if (ultiChart.getPlotOrientation()==PlotOrientationType.VERTICAL){
                    chart=ChartFactory.createMultiplePieChart(ultiChart.getChartTitle() , catDataset , TableOrder.BY_COLUMN,true , true , false);
                }
            }
        }

        return chart;
    }

    /**
     * A single series is keyed by the vertical field name as row and the x value as column. The
     * value-axis label is always the first vertical field's name, even with several series.
     */
    public JFreeChart createBarChart(NordevexChartEntity ultiChart){

        JFreeChart chart=null;

        List<List<Object>> yValueListOfList=new ArrayList<List<Object>>();

        NordevexReportEntity reportEntity=ultiChart.getAssociatedReport();
        List<Object> xValueList=findFieldValueList(ultiChart.getHorizontalFieldName(), reportEntity);

        for(NordevexVerticalFieldEntity vField:ultiChart.getVerticalFieldList()){
            List<Object> yValueList=findFieldValueList(vField.getFieldName(), reportEntity);
            yValueListOfList.add(yValueList);
        }

        DefaultCategoryDataset dataset=new DefaultCategoryDataset();
        CategoryDataset catDataset=null;
        int colCount=0;
        for(Object xData:xValueList){
            if (yValueListOfList.size()==1){
                // The column key is xData.toString(), so repeated x values overwrite earlier bars
                // instead of adding new ones. The same holds for pie slice keys above.
                dataset.setValue(Double.parseDouble(yValueListOfList.get(0).get(colCount++).toString()), ultiChart.getVerticalFieldName(), xData.toString());
            }else if (yValueListOfList.size()>1){
                double[][] yData=new double[yValueListOfList.size()][yValueListOfList.get(0).size()];
                for (int i = 0; i <= yValueListOfList.size()-1; i++) {
                    for (int j = 0; j <= yValueListOfList.get(i).size()-1; j++) {
                        yData[i][j]=Double.parseDouble(yValueListOfList.get(i).get(j).toString());

                    }
                }
                catDataset = createKeyedDataset(ultiChart, xValueList, yData);
            }
        }

        // Vertical is the default; only HORIZONTAL flips the bars.
        PlotOrientation orientation=PlotOrientation.VERTICAL;
        if (ultiChart.getPlotOrientation()==PlotOrientationType.HORIZONTAL){
            orientation=PlotOrientation.HORIZONTAL;
        }
        /*
         *
         * Bar Charts
         *
        */
        if (ultiChart.getChartType()==ChartType.BAR){
            if (ultiChart.getDimension()==ChartDimension.THREE_DIMENSION){
                if (yValueListOfList.size()==1){
                    chart = ChartFactory.createBarChart3D(ultiChart.getChartTitle(), ultiChart.getHorizontalFieldName(), ultiChart.getVerticalFieldList().get(0).getFieldName(), dataset, orientation , true , true , false);
                }else if (yValueListOfList.size()>1){
                    chart = ChartFactory.createBarChart3D(ultiChart.getChartTitle(), ultiChart.getHorizontalFieldName(), ultiChart.getVerticalFieldList().get(0).getFieldName(), catDataset, orientation , true , true , false);
                }

            }else if (ultiChart.getDimension()==ChartDimension.TWO_DIMENSION){
                if (yValueListOfList.size()==1){
                    chart = ChartFactory.createBarChart(ultiChart.getChartTitle(), ultiChart.getHorizontalFieldName(), ultiChart.getVerticalFieldList().get(0).getFieldName(), dataset, orientation , true , true , false);
                }else if (yValueListOfList.size()>1){
                    chart = ChartFactory.createBarChart(ultiChart.getChartTitle(), ultiChart.getHorizontalFieldName(), ultiChart.getVerticalFieldList().get(0).getFieldName(), catDataset, orientation , true , true , false);
                }
            }
        }else if (ultiChart.getChartType()==ChartType.STACKED_BAR){
            if (ultiChart.getDimension()==ChartDimension.THREE_DIMENSION){
                if (yValueListOfList.size()==1){
                    chart = ChartFactory.createStackedBarChart3D(ultiChart.getChartTitle(), ultiChart.getHorizontalFieldName(), ultiChart.getVerticalFieldList().get(0).getFieldName(), dataset, orientation , true , true , false);
                }else if (yValueListOfList.size()>1){
                    chart = ChartFactory.createStackedBarChart3D(ultiChart.getChartTitle(), ultiChart.getHorizontalFieldName(), ultiChart.getVerticalFieldList().get(0).getFieldName(), catDataset, orientation , true , true , false);
                }

            }else if (ultiChart.getDimension()==ChartDimension.TWO_DIMENSION){
                if (yValueListOfList.size()==1){
                    chart = ChartFactory.createStackedBarChart(ultiChart.getChartTitle(), ultiChart.getHorizontalFieldName(), ultiChart.getVerticalFieldList().get(0).getFieldName(), dataset, orientation , true , true , false);
                }else if (yValueListOfList.size()>1){
                    chart = ChartFactory.createStackedBarChart(ultiChart.getChartTitle(), ultiChart.getHorizontalFieldName(), ultiChart.getVerticalFieldList().get(0).getFieldName(), catDataset, orientation , true , true , false);
                }
            }
        }else if (ultiChart.getChartType()==ChartType.XY_BAR){

        }

        return chart;

    }

    /**
     * Returns back a list of column values - a series if you will - for the given column name
     * @param fieldName    - a field name corresponding to the associated column name in the report ... we need
     * this because our column order in the object is the same order we are presenting the grid. Therefore, a
     * column should be referenced by its location in the array index !
     * @param reportEntity - report object containing a list of objects from the back end
     * @return the values of the matching column, one per row
     */
    public List<Object> findFieldValueList(String fieldName, NordevexReportEntity reportEntity){

        List<Object> colValueList=new ArrayList<Object>();

        //  Iterate through the list of field meta objects until you find the given field meta entity
        //  and keep the location
        int columnCount=0;
        // Matching uses case-sensitive equals and the first match wins. If nothing matches,
        // columnCount ends one past the last column, and the row lookup below throws
        // IndexOutOfBoundsException.
        for(AbstractFieldMetaEntity fieldMeta: reportEntity.getAbstractFieldMetaList()){

            if (fieldMeta.getEntityFieldName().equals(fieldName)){
                break;
            }
            columnCount++;
        }

        colValueList=getFieldColumnValueList(reportEntity, columnCount);
        return colValueList;
    }

    public List<Object> getFieldColumnValueList(NordevexReportEntity report, int columnPosition){

        List<Object> colValueList=new ArrayList<Object>();

        // Returns one value per report row, in row order. Every row must hold at least
        // columnPosition+1 entries.
        for(List<Object> rowList:report.getObjectFieldList()){

            Object colValue = rowList.get(columnPosition);
            colValueList.add(colValue);
        }

        return colValueList;

    }

    /**
     * Transposes row lists into column lists: 2 rows of 3 give 3 lists of 2. An empty matrix
     * throws at get(0). Every row must be at least as long as the first.
     */
    public List<List<Object>> transformMatrix(List<List<Object>> matrix){

        List<List<Object>> yValueListOfList=new ArrayList<List<Object>>();

        int rows=matrix.size();
        int cols=matrix.get(0).size();

        for (int j = 0; j <= cols-1; j++) {
            List<Object> yValueList=new ArrayList<Object>();
            for (int i = 0; i <= rows-1; i++) {

                yValueList.add(matrix.get(i).get(j));
            }

            yValueListOfList.add(yValueList);

        }

        return yValueListOfList;
    }

    private CategoryDataset createKeyedDataset(NordevexChartEntity ultiChart, List<Object> xValueList, double[][] yData){
        DefaultCategoryDataset keyed=new DefaultCategoryDataset();
        List<NordevexVerticalFieldEntity> vFields=ultiChart.getVerticalFieldList();
        for (int i = 0; i < yData.length; i++) {
            for (int j = 0; j < yData[i].length; j++) {
                keyed.addValue(yData[i][j], vFields.get(i).getFieldName(), xValueList.get(j).toString());
            }
        }
        return keyed;
    }
}

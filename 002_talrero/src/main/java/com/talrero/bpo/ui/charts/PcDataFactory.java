package com.talrero.bpo.ui.charts;

/**
* Factory class for chart data items.
*/

public class PcDataFactory implements IPlotConstants {

    /**
    * Get data item for graph type
     * @param graphTypeName name of chart, used in PC.
     * @return data item of type required by chart
    */
    public static DataItem getDataItem( String graphTypeName ) {
        // Exact, case-sensitive match. A null or unknown name matches nothing and yields null.
        for ( int i = 0;  i < GRAPH_TYPES.length;  i++ ) {
            if ( GRAPH_TYPES [i].equals( graphTypeName ) ) {
                // The loop position equals the GRAPH_TYPE_*_INDEX value, so "Stock" at 7 gives a
                // StockData.
                return getDataItem( i );
            }
        }
        // not found
        return null;
    }

    /**
    * Factory method to get data item for graph type
    * @param graphTypeIndex the array index of requested graph type       
    * @return data item of type required by chart
    */
    public static DataItem getDataItem( int graphTypeIndex ) {
        // Each call builds a new item. An index outside 0 to 12 hits no case and returns null.
        DataItem dataItem = null;
            switch( graphTypeIndex ) {
            case GRAPH_TYPE_BAR_INDEX :
            case GRAPH_TYPE_PIE_INDEX :
            case GRAPH_TYPE_LINE_INDEX :
            case GRAPH_TYPE_STEP_INDEX :
            case GRAPH_TYPE_LINE_BAR_COMBO_INDEX :
            case GRAPH_TYPE_AREA_INDEX :
            case GRAPH_TYPE_RADAR_INDEX :
            case GRAPH_TYPE_PARETO_INDEX :
                // Eight types share StandardData, and XY and Time both use PlotData.
                dataItem = new StandardData();
                break;
            case GRAPH_TYPE_X_Y_PLOT_INDEX :
                dataItem = new PlotData();
                break;
            case GRAPH_TYPE_STOCK_INDEX:
                dataItem = new StockData();
                break;
            case GRAPH_TYPE_TIME_PLOT_INDEX:
                dataItem = new PlotData();
                break;
           case GRAPH_TYPE_BOX_PLOT_INDEX:
                dataItem = new BoxPlotData();
                break;
           case GRAPH_TYPE_GAUGE_INDEX:
               dataItem = new GaugeData();
               break;
            }        
        return dataItem;
    }
    
}

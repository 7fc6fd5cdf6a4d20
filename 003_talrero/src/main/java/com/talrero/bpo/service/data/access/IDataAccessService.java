package com.talrero.bpo.service.data.access;

import com.talrero.bpo.common.service.IBaseWebService;

/**
 * The interface of the service that allows extracting data from BPO run-time. 
 * 
 */
public interface IDataAccessService extends IBaseWebService {
    
    /**
     * Extracts data from BPO Run-time and returns them in a corresponding representation format. 
     * 
     * @param dataType specifies the type of data to be extracted: KPI definition, KPI instance
     *        reading, dimension instance or problem; for valid values see {@link DataType}
     * @param queryArrays specifies information used to drive the extraction of data such as KPI IDs used to
     *        group KPI instance readings, e.g. <tt>[KEY1], [kpi1 kpi2]</tt>
     * @param order specifies the order used to sort KPI instance readings within each group, e.g.
     *        <tt>timeStamp:DESC</tt>
     * @param timeFrame (optional) the timeframe of data to be extracted
     * @param datePrecision the date precision used to aggregate the data; see {@link DatePrecision}
     * @param dataCap (optional) the maximum number of records to return within each of the groups
     * 
     * @return a result object containing the extracted data in the corresponding representation
     *         format
     */
    Result extractData(String dataType, String[] queryArrays, String[] order, String[] timeFrame, 
            String datePrecision, int dataCap);
}

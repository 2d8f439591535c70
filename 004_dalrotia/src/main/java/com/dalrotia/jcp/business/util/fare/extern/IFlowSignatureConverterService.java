package com.dalrotia.jcp.business.util.fare.extern;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Callers must null-check the result, since the contract allows null when nothing is fetched.
 */
public interface IFlowSignatureConverterService {
    
    /**
     * Fetch information and convert it to flow signature
     * 
     * @param flowData
     *            Flow datamap with information
     * @return Flow signature with extracted information or null if no
     *         information could be fetched
     */
    public FlowSignature fetchFlowSignature(DataMap flowData);
}

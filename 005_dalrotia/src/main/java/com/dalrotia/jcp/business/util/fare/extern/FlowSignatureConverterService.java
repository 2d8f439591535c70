/*
 * Offers the static FlowSignatureConverter lookup as a service bean with no state of its own.
 */
package com.dalrotia.jcp.business.util.fare.extern;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.util.fare.extern.FlowSignatureConverter;
import com.dalrotia.ocg.util.dictionary.DataMap;

@ServiceBean
public class FlowSignatureConverterService implements IFlowSignatureConverterService {

    /**
     * @see com.dalrotia.jcp.business.util.fare.extern.IFlowSignatureConverterService#fetchFlowSignature(com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public FlowSignature fetchFlowSignature(DataMap dm) {
        // The DataMap is passed on unchanged, and the converter's FlowSignature is returned as is.
        return FlowSignatureConverter.fetchFlowSignature(dm);
    }

}

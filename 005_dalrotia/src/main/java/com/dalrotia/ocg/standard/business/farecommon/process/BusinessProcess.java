package com.dalrotia.ocg.standard.business.farecommon.process;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.BusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.request.BusinessRequest;

/***
 * Interface for all business process engines
 */
public interface BusinessProcess
{

    /**
     * Process for a BusinessRequest.
     * 
     * @param request the processed request
     * @param fareContext context of current process
     * @return	BusinessResponse response related to request
     */
    public   BusinessResponse processRequest( BusinessRequest request, FareContext fareContext) 
                                              throws FareBaseException ;

}

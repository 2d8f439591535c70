package com.dalrotia.ocg.standard.business.farecommon.businessresponse;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.objectmodel.farecommon.FareObjectModelInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Interface specification on the response of an Fare Business call.
 * 
 */
public interface FareBeanResponseInterface extends com.dalrotia.ocg.framework.businesscontext.BusinessResponse {
    /**
     * Get the object model response object.
     * 
     * @return the object response
     */
    FareObjectModelInterface getBeanResponse();

    /**
     * Indicates if we have to return a "SUCCESS" or a "FAIL" in TX_STATUS.
     * 
     * @return the boolean
     */
    boolean isSuccess();

    /**
     * Give the datamap representation of itself.
     * 
     * @param context
     *            the site context used when building the datamap
     * @return The datamap representation of itself
     */
    DataMap toDataMap(SiteContext context);

}

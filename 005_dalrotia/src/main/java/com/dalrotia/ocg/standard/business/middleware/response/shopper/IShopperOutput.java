package com.dalrotia.ocg.standard.business.middleware.response.shopper;

import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Contract of the shopper responses: a service response that also keeps the errors with the
 * original codes returned by the middleware.
 */
public interface IShopperOutput extends ServiceResponse {

    /**
     * @return true if the shopping succeeded
     */
    boolean isSuccess();

    /**
     * @return the errors with their original middleware codes, or null if none was retained
     */
    ErrorList getRetainedOriginalErrors();

    /**
     * @param error the error as returned by the middleware
     * @param deDups true to skip an error already in the list
     */
    void addRetainedOriginalError(Error error, boolean deDups);
}

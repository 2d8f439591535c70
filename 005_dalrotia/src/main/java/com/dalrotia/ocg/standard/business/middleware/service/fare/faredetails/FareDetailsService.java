/*
 * Defines the fare-details contract that FareDetailsCommand relies on. A Service implementing it
 * offers a typed entry point and a variant taking any Serializable. Nested PreProcessor and
 * PostProcessor types extend the generic Service ones.
 */
package com.dalrotia.ocg.standard.business.middleware.service.fare.faredetails;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

public interface FareDetailsService
    extends Service
{

    /**
     * Takes an untyped Serializable rather than a FareDetailsInput, and FareDetailsCommand never
     * calls it.
     */
    FareDetailsResponse processFareDetails_preprocessed(Serializable serializable, SiteContext siteContext)
    throws BaseException;

    /**
     * Typed entry point reached from FareDetailsCommand.execute after both the service and the
     * input have been cast.
     */
    FareDetailsResponse processFareDetails(FareDetailsInput fareDetailsInput, SiteContext siteContext)
    throws BaseException;

    interface PreProcessor
        extends Service.PreProcessor
    {
        /**
         * FareDetailsCommand.preprocess casts its preprocessor to this interface and calls this
         * method with the input cast to FareDetailsInput.
         */
        PreProcessorResult preprocessFareDetails(FareDetailsInput input, SiteContext siteContext)
        throws BaseException;
    }

    /**
     * This is the post processor interface tagging interface, it does not declare anything
     * 
     */
    interface PostProcessor
        extends Service.PostProcessor
    {

    }
}

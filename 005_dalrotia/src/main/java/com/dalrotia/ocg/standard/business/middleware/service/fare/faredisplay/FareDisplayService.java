/*
 * Defines the fare-display contract used by FareDisplayCommand. It has a typed entry point and a
 * variant accepting any Serializable. Nested PreProcessor and PostProcessor types extend the
 * generic Service ones for this service.
 */
package com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

public interface FareDisplayService
    extends Service
{

    /**
     * Accepts an untyped Serializable instead of a FareDisplayInput, and FareDisplayCommand does
     * not call it.
     */
    FareDisplayResponse processFareDisplay_preprocessed(Serializable serializable, SiteContext siteContext)
    throws BaseException;

    /**
     * Typed entry point that FareDisplayCommand.execute calls after casting the service and the
     * input.
     */
    FareDisplayResponse processFareDisplay(FareDisplayInput fareDisplayInput, SiteContext siteContext)
    throws BaseException;

    interface PreProcessor
        extends Service.PreProcessor
    {
        /**
         * FareDisplayCommand.preprocess reaches this method after casting its preprocessor to this
         * interface.
         */
        PreProcessorResult preprocessFareDisplay(FareDisplayInput input, SiteContext siteContext)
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

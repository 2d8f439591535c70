/*
 * Defines the fare-rules contract that FareRulesAdaptor implements over a Fare object and that
 * FareRulesCommand calls. It has a typed entry point and an untyped Serializable variant. Nested
 * PreProcessor and PostProcessor types extend the generic Service ones.
 */
package com.dalrotia.ocg.standard.business.middleware.service.fare.farerules;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

public interface FareRulesService
    extends Service
{

    /**
     * Takes any Serializable, and FareRulesAdaptor forwards it unchanged to
     * Fare.processFareRules_preprocessed.
     */
    FareRulesResponse processFareRules_preprocessed(Serializable serializable, SiteContext siteContext)
    throws BaseException;

    /**
     * Takes a FareNotesInput, which FareRulesCommand.execute supplies and FareRulesAdaptor
     * forwards to Fare.processFareRules.
     */
    FareRulesResponse processFareRules(FareNotesInput fareNotesInput, SiteContext siteContext)
    throws BaseException;

    interface PreProcessor
        extends Service.PreProcessor
    {
        /**
         * Called by FareRulesCommand.preprocess after it casts the preprocessor to this interface
         * and the input to FareNotesInput.
         */
        PreProcessorResult preprocessFareRules(FareNotesInput input, SiteContext siteContext) throws BaseException;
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

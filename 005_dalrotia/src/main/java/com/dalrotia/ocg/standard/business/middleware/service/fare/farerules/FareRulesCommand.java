/*
 * Connects fare-rules requests to the generic ServiceCommand contract. preprocess hands the input
 * to a FareRulesService.PreProcessor, and execute hands it to a FareRulesService. Both cast the
 * input to FareNotesInput and pass the site context through. Unlike the other fare commands,
 * execute declares only BaseException, matching FareRulesService.processFareRules.
 */
package com.dalrotia.ocg.standard.business.middleware.service.fare.farerules;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

public class FareRulesCommand
    implements ServiceCommand
{
    private static final long serialVersionUID = -2988422397510168564L;

    public Serializable execute(Service service, Serializable input, SiteContext siteContext) throws BaseException {
        // The expected input type is FareNotesInput, and any other input type gives a
        // ClassCastException.
        return ((FareRulesService) service).processFareRules((FareNotesInput) input, siteContext);
    }

    public PreProcessorResult preprocess(Service.PreProcessor preprocessor, Serializable input, SiteContext siteContext)
        throws BaseException {
        return ((FareRulesService.PreProcessor) preprocessor).preprocessFareRules((FareNotesInput) input, siteContext);
    }
}

package com.dalrotia.ocg.standard.business.faredisplay.air.request.preprocess;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.standard.business.faredisplay.air.context.PreProcessContext;

/**
 * Preprocessor interface which allows to add missing information in the request.
 * 
 */
public interface PreProcessor
{
    /**
     * Implementations fill in missing request data in place on requestToModify.
     */
    void process(FareDisplayInput requestToModify, PreProcessContext context);
}

/*
 * Bridges fare-display requests to the generic ServiceCommand contract. execute casts the service
 * to FareDisplayService, and preprocess casts the preprocessor to FareDisplayService.PreProcessor.
 * Both cast the input to FareDisplayInput and forward the site context unchanged. The command
 * holds no fields besides its serialization version.
 */
package com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.rmi.RemoteException;

public class FareDisplayCommand
    implements ServiceCommand
{

    /**
     * Java serialization compares this value on deserialization, so changing it makes earlier
     * serialized instances incompatible.
     */
    private static final long serialVersionUID = -2988422397510168564L;

    public Serializable execute(Service service, Serializable input, SiteContext siteContext) throws BaseException,
                                                                                             RemoteException {
        // Uses the typed processFareDisplay entry point. A service or input of the wrong type
        // raises a ClassCastException here.
        return ((FareDisplayService) service).processFareDisplay((FareDisplayInput) input, siteContext);
    }

    public PreProcessorResult preprocess(Service.PreProcessor preprocessor, Serializable input, SiteContext siteContext)
        throws BaseException {
        // A preprocessor that does not implement FareDisplayService.PreProcessor fails with a
        // ClassCastException before any preprocessing.
        return ((FareDisplayService.PreProcessor) preprocessor).preprocessFareDisplay((FareDisplayInput) input,
                siteContext);
    }
}

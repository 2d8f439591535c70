/*
 * Adapts location decoding to the generic ServiceCommand contract. execute casts the given Service
 * to LocationDecodingService and the input to LocationDecodingInput, then delegates with the site
 * context unchanged. preprocess returns null without touching its arguments, so a caller that runs
 * preprocessing for this command gets no PreProcessorResult.
 */
package com.dalrotia.ocg.standard.business.middleware.service.decoding;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.LocationDecodingInput;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.rmi.RemoteException;

public class LocationDecodingCommand
    implements ServiceCommand
{
    /**
     * Java serialization compares this value on deserialization, so changing it makes previously
     * serialized instances incompatible.
     */
    private static final long serialVersionUID = -4138849588897769559L;

    public Serializable execute(Service service, Serializable input, SiteContext siteContext) throws BaseException,
                                                                                             RemoteException {
        // A service that is not a LocationDecodingService, or an input that is not a
        // LocationDecodingInput, fails here with a ClassCastException before any decoding runs.
        return ((LocationDecodingService) service).processLocationDecoding((LocationDecodingInput) input, siteContext);
    }

    public PreProcessorResult preprocess(Service.PreProcessor preprocessor, Serializable input, SiteContext siteContext)
        throws BaseException {
        // Location decoding has no preprocessing step
        return null;
    }

}

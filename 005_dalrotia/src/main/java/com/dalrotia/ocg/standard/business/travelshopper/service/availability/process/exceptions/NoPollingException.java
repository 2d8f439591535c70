/*
 * Signals that the given polling input needs no polling. The field path is fixed: a static helper
 * builds it to point at the requests element of the polling input, so callers pass no arguments.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;

/**
 * Indicates that no polling is needed for the given input
 */
public class NoPollingException extends TravelShopperDataException {
    
    private static final long serialVersionUID = -8032590481267946394L;

    /**
     * Constructor.
     */
    public NoPollingException()  {
        super("No polling needed for the given input", getPath());
    }

    /**
     * Static so it can run inside the super call; each exception gets a freshly built path rather
     * than a shared one.
     */
    private static EntityPath getPath() {
        EntityPath path = new EntityPath();
        path.append(Tags.travelshopper.request.AvailabilityPollingInput.requests);
        return path;
    }
}

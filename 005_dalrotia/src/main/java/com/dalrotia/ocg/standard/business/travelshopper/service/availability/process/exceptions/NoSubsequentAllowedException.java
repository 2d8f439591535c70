/*
 * Signals that no subsequent availability request can be made from the given input. It always
 * points at the requests element of the subsequent availability input, through a path that a
 * static helper builds before the superclass constructor runs.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;

/**
 * Indicates that no subsequent request can be performed for the given input
 */
public class NoSubsequentAllowedException extends TravelShopperDataException {

    private static final long serialVersionUID = 1537045639461860204L;

    /**
     * Constructor.
     */
    public NoSubsequentAllowedException()  {
        super("No subsequent request can be performed for the given input", getPath());
    }

    /**
     * Each call creates a new EntityPath, so separate exceptions never share one mutable path
     * object.
     */
    private static EntityPath getPath() {
        EntityPath path = new EntityPath();
        path.append(Tags.travelshopper.request.SubsequentAvailabilityInput.requests);
        return path;
    }

}

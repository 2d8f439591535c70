/*
 * Signals that no path to the requested system satisfies the constraints of the request; it
 * carries a fixed message, error code 10003 and the field path supplied by the caller.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;

public class TargetSystemNotReachableException extends TravelShopperDataException {

    
    private static final long serialVersionUID = 7035789235455507283L;
    
    public TargetSystemNotReachableException(EntityPath fieldPath) {
        super("There is no path to the requested system compliant with your request",
                fieldPath, 10003);
    }

}

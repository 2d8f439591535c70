/*
 * Signals that a requested target system is not allowed. It is a data error with a fixed message,
 * the caller's field path and code 10003, which AllTargetSystemsExcludedException and
 * TargetSystemNotReachableException also use.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;

public class TargetSystemNotAllowedException extends TravelShopperDataException {

    
    private static final long serialVersionUID = 1162472459571531262L;
    
    public TargetSystemNotAllowedException(EntityPath fieldPath) {
        super("Target system not allowed", fieldPath, 10003);
    }

}

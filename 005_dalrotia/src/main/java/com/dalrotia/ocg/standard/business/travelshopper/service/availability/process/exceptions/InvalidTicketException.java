/*
 * Reports an invalid ticket in the input as a data error. The four constructors forward to the
 * matching superclass constructors, so callers choose whether to supply a custom message, a
 * numeric error code, both or neither, always together with the field path.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;

/**
 * Indicates that a valid Ticket is required
 * but the input is invalid
 */
public class InvalidTicketException extends TravelShopperDataException {
    private static final long serialVersionUID = -1720133395677712694L;
    
    public InvalidTicketException(String message, EntityPath fieldPath) {
        super(message, fieldPath);
    }

    public InvalidTicketException(EntityPath fieldPath) {
        super(fieldPath);
    }

    public InvalidTicketException(EntityPath fieldPath, int error) {
        super(fieldPath,error);
    }

    public InvalidTicketException(String message, EntityPath fieldPath, int error) {
        super(message, fieldPath, error);
    }


    public static void main(String[] args) {
    }

}

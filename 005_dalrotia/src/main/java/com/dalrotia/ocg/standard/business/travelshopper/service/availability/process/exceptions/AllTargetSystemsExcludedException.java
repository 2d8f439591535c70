/*
 * Signals that a request's own exclusions leave no route to any travel provider for a given
 * product; it is raised as a data error with error code 10003 and the entity path of the offending
 * field.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;

public class AllTargetSystemsExcludedException extends TravelShopperDataException {


    private static final long serialVersionUID = -4267008588559090334L;
    
    /**
     * product must be non-null, because its toString result is concatenated into the message
     * without a null check.
     */
    public AllTargetSystemsExcludedException(ProductTypeEnum product, EntityPath fieldPath) {
        super("Your request excludes all existing paths to access to travel providers for product '"
                + product.toString() + "': we are unable to process your request.", 
                fieldPath, 10003);
    }

}

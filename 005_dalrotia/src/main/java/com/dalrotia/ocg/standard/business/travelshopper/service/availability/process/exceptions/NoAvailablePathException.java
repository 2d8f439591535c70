/*
 * Signals that, for the given product and the site configuration, no access path to the requested
 * systems remains. It is a data error with code 23001 and the caller's field path, and product
 * must be non-null because its toString is concatenated unguarded.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;

public class NoAvailablePathException extends TravelShopperDataException {

    
    private static final long serialVersionUID = -1153839038984601033L;
    
    public NoAvailablePathException(ProductTypeEnum product, EntityPath fieldPath) {
        super("There is no available path to access the systems your requested from product '" 
                + product.toString() + "' and according to your site configuration.",
                fieldPath, 23001);
    }

}

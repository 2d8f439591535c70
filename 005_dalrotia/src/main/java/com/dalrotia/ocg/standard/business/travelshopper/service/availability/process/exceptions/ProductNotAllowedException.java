/*
 * Signals that the requested product is not allowed on the site. It is a data error with code
 * 23001, the same code NoAvailablePathException uses, plus the field path; product must be
 * non-null because its toString is concatenated unguarded.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;

public class ProductNotAllowedException extends TravelShopperDataException {

    
    private static final long serialVersionUID = 5568253540470583745L;
    
    public ProductNotAllowedException(
            ProductTypeEnum product,
            EntityPath fieldPath) {
        super("The product '" + product.toString() + "' is not allowed on your site.",
                fieldPath,
                23001);
    }

}

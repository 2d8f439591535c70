/*
 * Entry-point validator for StarPricer availability inputs that picks a concrete validator per
 * request and delegates the whole check to it.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface;
import com.dalrotia.ocg.standard.business.starpricer.ProcessStarPricerFromPNRAvailability;
import com.dalrotia.ocg.standard.business.starpricer.frompnr.validation.StarPricerFromPNRInputValidator;

public class StarPricerInputValidator implements AvailabilityInputValidatorInterface{

    @Override
    public boolean validate(AvailabilityInput input, ErrorList errorList, SiteContext siteContext) {
        // A from-PNR request, as judged by ProcessStarPricerFromPNRAvailability with the site
        // context, gets the from-PNR validator, a subtype of the standard one; any other request
        // gets the standard validator. A new validator is built for each call.
        StandardStarPricerInputValidator inputValidator = ProcessStarPricerFromPNRAvailability.isStarPricerFromPNR(input, siteContext)
                ? new StarPricerFromPNRInputValidator() : new StandardStarPricerInputValidator();
        return inputValidator.validate(input, errorList, siteContext); 
    }
    
    public boolean validate(SubsequentAvailabilityInput input, ErrorList errorList, SiteContext siteContext){
        // Subsequent inputs are refused with an exception rather than a false result, so nothing
        // is added to errorList.
        throw new UnsupportedOperationException("subsequent StarPricer requests are not supported");
    }

}

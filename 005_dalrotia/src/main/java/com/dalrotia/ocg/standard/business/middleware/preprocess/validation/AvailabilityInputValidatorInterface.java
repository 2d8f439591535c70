package com.dalrotia.ocg.standard.business.middleware.preprocess.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

/**
 * The validator of an availability input; invalid data are reported in the error list.
 */
public interface AvailabilityInputValidatorInterface extends InputValidatorInterface
{
    /**
     * @param input the request
     * @param errorList the list of observations about the request
     * @param siteContext the site
     * @return true if the request is ok
     */
    boolean validate(AvailabilityInput input, ErrorList errorList, SiteContext siteContext);

    /**
     * @param input the subsequent request
     * @param errorList the list of observations about the request
     * @param siteContext the site
     * @return true if the request is ok
     */
    boolean validate(SubsequentAvailabilityInput input, ErrorList errorList, SiteContext siteContext);
}

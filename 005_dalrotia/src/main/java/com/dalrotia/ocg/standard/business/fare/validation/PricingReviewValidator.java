package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorListAdaptor;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validator bridge between fare business service layer and "common" validation
 * framework.
 *
 */
public class PricingReviewValidator
{
    /** Default logger */
    static final Logger s_logger = LoggerFactory.getLogger( PricingReviewValidator.class );

    /**
     * Validate the Pricing Request.
     *
     * @param request
     *            the request to validate
     * @param errorList
     *            a reference to the list of errors that will be filled with
     *            context (error, place, generic message)
     * @param siteContext
     *            the site context
     * @param flowSignature
     *            the signature of the business flow calling the validation
     *
     * @return true if valid
     */
    public boolean validate(final PricingRequest request,
		final ErrorList errorList,
		final SiteContext siteContext,
		final FlowSignature flowSignature)
	{
        // Now do the needed check on the input
        // Input validation framework setup
        boolean success = true;
        // Errors found by the validators are recorded into errorList through this context.
        final ValidationContext validationContext = new ValidationContext( errorList );
        final FaringValidationFactory factory = FaringValidationFactory.getFaringInstance();
        // Pushes the faring factory, features built from this call's flow signature and site
        // context, and the shared faring errors. They are popped once the request validator
        // returns.
        validationContext.pushContext( factory, new FaringValidationFeatures( flowSignature, siteContext ), FaringValidationErrors.getFaringInstance() );
        success &= factory.getPricingRequestValidator().validate( request, validationContext );
        validationContext.popContext();
        return success;
    }

    /**
     * Validates the input and reports the messages in the standard error model.
     * It validates the input by internally using ValidationContext and converting
     * the error list modelled accordingly
     *
     * @param request
     *            the request to validate
     * @param stdErrorList
     *            a reference to the standard list of errors that will be
     *            filled with the validation messages
     * @param siteContext
     *            the site context
     * @param flowSignature
     *            the signature of the business flow calling the validation
     *
     * @return true if valid
     */
    public boolean validate(final PricingRequest request,
		final com.dalrotia.ocg.framework.error.ErrorList stdErrorList,
		final SiteContext siteContext,
		final FlowSignature flowSignature)
	{
    	// Std error list should be non-null. It must be initialised
    	// before calling this method.
        if( stdErrorList == null){
       	 // Returns false without validating, so the request is treated as invalid and nothing is
       	 // written.
       	 s_logger.error( "valide() call with a non-initialized ErrorList object!!");
         return false;
        }

       // Valdate the input using new framework
       ErrorList freshValidationMessages = new ErrorList();
       // Validates into a fresh list, so only this call's messages are converted and merged into
       // the caller's list.
       boolean isInputValid = validate(request,freshValidationMessages,siteContext,flowSignature);

		// convert the framework supported ErrorList to standard ErrorList
		com.dalrotia.ocg.framework.error.ErrorList stdFreshMessages = ErrorListAdaptor.convertToStandardErrorList(freshValidationMessages);

		// The incoming stdErrorList may not be empty.Add the fresh Validation messages
		stdErrorList.add(stdFreshMessages ,false); // false - not to allow duplicate error

        // The result reflects only this validation, not any errors already present in
        // stdErrorList.
        return(isInputValid) ;
    }

}

/*
 * Accepts availability, subsequent availability and purchase condition inputs unconditionally.
 * Each validate method returns true without reading the input, the error list or the context, so
 * no error is ever added to the list.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.PurchaseConditionInputValidatorInterface;

/** Validator that accepts every input */
public class DummyValidator implements AvailabilityInputValidatorInterface, PurchaseConditionInputValidatorInterface
{
    /*
     * @see com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface#validate(com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput, com.dalrotia.ocg.standard.business.middleware.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    public boolean validate( final AvailabilityInput input, final ErrorList errors, final SiteContext context )
    {
        // Returns true even for a null input, because the argument is never dereferenced.
        return( true );
    }

    /**
     * An overload picked at compile time when the argument's static type is
     * SubsequentAvailabilityInput.
     */
    public boolean validate( final SubsequentAvailabilityInput input, final ErrorList errors, final SiteContext context )
    {
        // Like the other overloads, it passes any argument, null included, and leaves the error
        // list empty.
        return( true );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.middleware.preprocess.validation.PurchaseConditionInputValidatorInterface#validate(com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput, com.dalrotia.ocg.standard.business.middleware.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    public boolean validate( final PurchaseConditionInput input, final ErrorList errors, final SiteContext context )
    {
        // Purchase condition inputs pass as well, whatever their content.
        return( true );
    }
}

package com.dalrotia.ocg.standard.business.middleware.response.pricing;

import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * Extension to the PricingResponseImpl to provide a specific operation returning a {@link PricingOutput}.
 * 
 */
public class MiddlewarePricingResponseImpl extends AbstractServiceResponseImpl implements MiddlewarePricingResponse {
    /**
     * Generated SerialUID.
     */
    private static final long serialVersionUID = -778372400639418903L;

    /**
     * @param output pricing output
     * @param errorList error list
     */
    public MiddlewarePricingResponseImpl(PricingOutput output, ErrorList errorList) {
        super(output, errorList);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse#getPricingOutput()
     */
    @Override
    public PricingOutput getPricingOutput() {
        // super is required here. A plain getOutput() call would dispatch to the override below
        // and throw.
        return (PricingOutput) (super.getOutput());
    }

    /* (non-Javadoc)
     * @see
     * com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse#getOutput()
     */
    @Override
    public Output getOutput() {
        // Any call to getOutput() on this object ends here, including calls made through a plain
        // ServiceResponse reference. Only getPricingOutput, via super.getOutput(), reads the
        // stored output.
        throw new UnsupportedOperationException("Output is pricing-typed here; please call getPricingOutput() instead.");
    }
}

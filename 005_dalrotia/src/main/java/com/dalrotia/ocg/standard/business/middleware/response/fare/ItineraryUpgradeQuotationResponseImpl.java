package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.upgradequotation.UpgradeQuotationOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * Implements the {@link ItineraryUpgradeQuotationResponse} interface
 * 
 * @see ItineraryUpgradeQuotationResponse
 * 
 */
public class ItineraryUpgradeQuotationResponseImpl extends AbstractServiceResponseImpl implements
    ItineraryUpgradeQuotationResponse {
    /**
     * class UID used during de/serialization operations
     */
    private static final long serialVersionUID = 1L;

    /**
     * Create a Response with the given Output and errors
     * @param output {@link UpgradeQuotationOutput}
     * @param errorList {@link ErrorList}
     */
    public ItineraryUpgradeQuotationResponseImpl(UpgradeQuotationOutput output, ErrorList errorList) {
        // The parameter type is what the cast in getBookedItineraryUpgradeOutput relies on.
        // Widening it to a general output would let that cast throw ClassCastException.
        super(output, errorList);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.response.fare.
     * ItineraryUpgradeQuotationResponse#getBookedItineraryUpgradeOutput()
     */
    @Override
    public UpgradeQuotationOutput getBookedItineraryUpgradeOutput() {
        // getOutput is not overridden here, so the generic ServiceResponse accessor still reaches
        // the same output, untyped.
        return (UpgradeQuotationOutput) (super.getOutput());
    }
}

package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.upgradequotation.UpgradeQuotationOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Response for the Itinerary Upgrade Quotation
 *
 */
public interface ItineraryUpgradeQuotationResponse extends ServiceResponse {
    /**
     * Gets the Upgrade Quotation output
     * @return {@link UpgradeQuotationOutput}
     */
    UpgradeQuotationOutput getBookedItineraryUpgradeOutput();
}

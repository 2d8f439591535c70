/*
 * Converts a polling availability result through the parent adaptor, then fills in missing element
 * indexes on panels that still need polling. The index comes from the polling converter context,
 * looked up with each panel's backend transaction data. adapt must run the parent conversion
 * first, because the panels to complete exist only in the response it returns.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.AsynchronousTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.AvailabilityPollingConverterContext;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

import java.util.Iterator;

public class PollingAdaptor extends AirToSEMResponseAdaptor {

    /**
     * Constructor for PollingAdaptor.
     * 
     * @param converterContext
     */
    public PollingAdaptor(AvailabilityPollingConverterContext converterContext) {
        super(converterContext);
    }

    @Override
    public MiddlewareAvailabilityResponse adapt(SiteContext context) {
        // The parent conversion must run first; a null response passes through unchanged.
        MiddlewareAvailabilityResponse response = super.adapt(context);
        complementPanelWithPollingInfo(response);
        return response;
    }

    /**
     * Sets the element index of every panel that needs polling and has no element index yet, using the backend
     * transaction data of the panel.
     * 
     * @param response
     */
    protected void complementPanelWithPollingInfo(MiddlewareAvailabilityResponse response) {
        if (response != null) {
            AvailabilityOutput availOutput = response.getAvailabilityOutput();
            for (Iterator it = availOutput.getResponsesIterator(); it.hasNext();) {
                ProviderAvailabilityOutput providerOutput = (ProviderAvailabilityOutput) it.next();
                for (Iterator it2 = providerOutput.getPanelsIterator(); it2.hasNext();) {
                    Panel p = (Panel) it2.next();
                    // Boolean.TRUE.equals treats a null polling flag as false, and an index that
                    // is already set is never overwritten.
                    if (Boolean.TRUE.equals(p.getPollingNeeded()) && p.getElementIndex() == null) {
                        // The cast holds because the constructor only accepts an
                        // AvailabilityPollingConverterContext. The panel's backend data must be
                        // AsynchronousTransactionContextualData, or the cast throws.
                        Byte elementIndex = ((AvailabilityPollingConverterContext) m_converterContext)
                                .getElementIndex((AsynchronousTransactionContextualData) p.getBackendTransactionData());
                        p.setElementIndex(elementIndex);
                    }
                }
            }
        }
    }

}

/*
 * Makes a synchronous availability service, given as the adaptee, look asynchronous to its
 * callers. processAvailability still runs the full wrapped call. On success it drops that result
 * and returns a single provider output flagged as needing polling. Polling answers with an empty
 * output, and subsequent-availability requests go straight to the wrapped service, so the data
 * found by the first call is never handed back.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Adaptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AsynchronousAvailabilityService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;

/**
 * This Adaptor wraps a synchronous {@link AvailabilityService} and makes it look asynchronous: a successful
 * availability response is replaced by a response asking for polling, and polling returns an empty output.
 */
public class FakeAsynchronousAdaptor extends Adaptor implements AsynchronousAvailabilityService {

    /**
     * The adaptee is typed Object because ConnectorLocator.wrap builds adaptors reflectively
     * through a one-argument Object constructor; the value must still implement
     * AvailabilityService for later calls to work.
     */
    public FakeAsynchronousAdaptor(final Object adaptee) {
        super(adaptee);
        TravelShopperLog.debug("FakeAsynchronousAdaptor instantiated");
    }

    /**
     * The cast happens on each call rather than in the constructor, so an adaptee of the wrong
     * type only fails, with ClassCastException, when a service method is first used.
     */
    private AvailabilityService getAdaptee() {
        return (AvailabilityService) m_adaptee;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService#processAvailability(com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput,com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    public MiddlewareAvailabilityResponse processAvailability(final AvailabilityInput request, final SiteContext siteContext) throws Exception {
        TravelShopperLog.debug("processAvailability");

        // The wrapped call runs in full and any exception it throws propagates unchanged; on
        // success its availability data is discarded below.
        MiddlewareAvailabilityResponse response = getAdaptee().processAvailability(request, siteContext);
        // A failed response is passed through as-is, so its errors reach the caller instead of
        // being hidden behind a polling request.
        if (!response.isSuccess()) {
            return response;
        }
        // The only content of the replacement output is this one provider entry, which carries
        // nothing but the polling flag.
        ProviderAvailabilityOutput providerOutput = new ProviderAvailabilityOutput();

        /* Forces the caller to poll for the results */
        providerOutput.setPollingNeeded(new Boolean(true));
        AvailabilityOutput output = new AvailabilityOutput();
        output.addResponse(providerOutput);

        return new MiddlewareAvailabilityResponseImpl(output, new ErrorList());
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AsynchronousAvailabilityService#processAvailabilityPolling(com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput,com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    public MiddlewareAvailabilityResponse processAvailabilityPolling(final AvailabilityPollingInput request, final SiteContext siteContext) throws Exception {

        // Both arguments are ignored; every poll yields an output with no provider responses and a
        // new, empty error list.
        TravelShopperLog.debug("processAvailabilityPolling");

        //Create response
        return new MiddlewareAvailabilityResponseImpl(new AvailabilityOutput(), new ErrorList());
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService#processSubsequentAvailability(com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput,
     *      com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    public MiddlewareAvailabilityResponse processSubsequentAvailability(final SubsequentAvailabilityInput request, final SiteContext siteContext)
            throws Exception {

        TravelShopperLog.debug("processSubsequentAvailability");

        // Not faked: results and exceptions come straight from the wrapped service.
        return getAdaptee().processSubsequentAvailability(request, siteContext);
    }

}

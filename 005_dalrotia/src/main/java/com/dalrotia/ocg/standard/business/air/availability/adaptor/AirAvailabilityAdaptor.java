/*
 * Adapts middleware availability requests to an AirAvailabilityIF adaptee and converts its DataMap
 * output back into a MiddlewareAvailabilityResponse. processAvailability wraps the input in a
 * converter context and picks a timetable or multi-availability request adaptor to build a request
 * list. It then calls the adaptee with deferred move-downs or in plain multiple mode, stores the
 * output on the context and runs the context's response adaptor. processAvailabilityPolling
 * follows the same path through a polling context without a request adaptor. Adaptee and
 * conversion times are logged separately.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProcessingModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.convert.MultiAvailabilityRequestAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.convert.SEMToAirRequestAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert.AirToSEMResponseAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityIF;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.air.timetable.adaptor.TimeTableRequestAdaptor;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Adaptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AsynchronousAvailabilityService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * AvailabilityRequest Adaptor <br>
 * 
 */

public class AirAvailabilityAdaptor extends Adaptor implements
        AvailabilityService, AsynchronousAvailabilityService {

    private static Logger s_logger = LoggerFactory
            .getLogger(AirAvailabilityAdaptor.class);

    /**
     * Copied into each context that processAvailability creates, so the setter affects only calls
     * made after it. Polling contexts never receive it.
     */
    private boolean m_forceInputValidation = false;

    /**
     * The constructor which instantiates the adaptor with the given adaptee
     */
    public AirAvailabilityAdaptor(Object adaptee_) {
        // getAdaptee later casts the inherited m_adaptee to AirAvailabilityIF. An adaptee of
        // another type therefore fails with ClassCastException on the first processing call, not
        // here.
        super(adaptee_);
    } // End of Constructor

    /**
     * The method which is responsible of sending the availability request using
     * all the required conversion jobs.
     * 
     * @param request_
     *            The AvailabilityInput which is received from the Middleware
     * @return MiddlewareAvailabilityResponse -> The formatted result of the
     *         request
     * @throws Exception
     */
    public MiddlewareAvailabilityResponse processAvailability(
            AvailabilityInput request_, SiteContext siteContext_)
            throws Exception {
        MiddlewareAvailabilityResponse l_semResponse = null;

        AirAvailabilityConverterContext l_converterContext = new AirAvailabilityConverterContext(
                request_);
        l_converterContext.setForceInputValidation(new Boolean(
                m_forceInputValidation));
        SEMToAirRequestAdaptor l_requestAdaptor = getRequestAdaptor(l_converterContext);
        DataMap l_output = null;
        // Only the first product preference decides the processing mode. It must be non-null,
        // because getPanelProcessingMode is called on it below.
        ProductPreference l_prodPref = request_
                .getRequestAt(0);
        // Turns the single middleware input into the list of requests that the adaptee processes
        // together.
        DataList l_multipleRequests = l_requestAdaptor
                .adaptMultipleAvailability(l_converterContext, siteContext_);

        long l_airAvailStart;
        long l_airAvailStop;
        // Only CONTINUOUS selects deferred move-downs. Any other mode, including null, goes to
        // processMultipleAvailabilities, because CONTINUOUS.equals(null) is false.
        if (ProcessingModeEnum.CONTINUOUS.equals(l_prodPref
                .getPanelProcessingMode())) {
            l_airAvailStart = System.currentTimeMillis();
            l_output = getAdaptee()
                    .processAvailabilitiesWithDeferredMoveDowns(
                            l_multipleRequests, siteContext_);
            l_airAvailStop = System.currentTimeMillis();
        } else {
            l_airAvailStart = System.currentTimeMillis();
            l_output = getAdaptee()
                    .processMultipleAvailabilities(l_multipleRequests,
                            siteContext_);
            l_airAvailStop = System.currentTimeMillis();
        }
        // The logged duration covers only the adaptee call, not the request or response
        // conversion.
        if (s_logger.isInfoEnabled()) {
            s_logger.info("The AirAvailabilityBean processed the request in: "
                    + (l_airAvailStop - l_airAvailStart) + " ms");
        }
        // The response adaptor is taken from the same context that now holds the adaptee output.
        l_converterContext.setAvailabilityResult(l_output);
        AirToSEMResponseAdaptor l_responseAdaptor = l_converterContext
                .getResponseAdaptor();
        long dmToSemStart = System.currentTimeMillis();
        l_semResponse = l_responseAdaptor.adapt(siteContext_);
        long dmToSemStop = System.currentTimeMillis();

        // Check for tier level biasing..
        if (l_requestAdaptor.isAvailBiasedByTierLevel()) {
            l_semResponse.getAvailabilityOutput().setIsAvailBiasedByTierLevel(
                    true);
        }

        if (s_logger.isInfoEnabled()) {
            s_logger.info("The airavail DM -> SEM conversion took: "
                    + (dmToSemStop - dmToSemStart) + " ms");
        }

        return l_semResponse;
    }

    /**
     * Always returns null, whatever the input.
     */
    public MiddlewareAvailabilityResponse processSubsequentAvailability(
            SubsequentAvailabilityInput request_, SiteContext siteContext_)
            throws Exception {
        // Subsequent availability is not handled by this adaptor
        return null;
    }

    /**
     * Decides on the first product preference of the original request via
     * AvailUtil.isTimeTableRequested and creates a new adaptor on every call.
     */
    private SEMToAirRequestAdaptor getRequestAdaptor(
            AirAvailabilityConverterContext converterContext_) {
        SEMToAirRequestAdaptor l_requestAdaptor = null;
        AvailabilityInput l_availInput = converterContext_
                .getAvailabilityRequest().getOriginalRequest();
        ProductPreference l_prodPref = l_availInput
                .getRequestAt(0);

        // TimeTable
        if (AvailUtil.isTimeTableRequested(l_prodPref)) {
            l_requestAdaptor = new TimeTableRequestAdaptor();
        } else {
            l_requestAdaptor = new MultiAvailabilityRequestAdaptor();
        }
        return l_requestAdaptor;
    }

    /**
     * Polls the adaptee for the given requests and adapts its result into a
     * middleware response.
     * 
     * @param request_
     *            AvailabilityPollingInput
     * @param siteContext_
     *            SiteContext
     * @return MiddlewareAvailabilityResponse
     */
    public MiddlewareAvailabilityResponse processAvailabilityPolling(
            AvailabilityPollingInput request_, SiteContext siteContext_)
            throws Exception {
        if (s_logger.isDebugEnabled()) {
            s_logger
                    .debug("Polling previous move downs : processAvailabilityPolling : request size = "
                            + request_.getRequestsSize());
        }
        // The polling context is used only to build the response; the adaptee receives the raw
        // polling input directly.
        AirAvailabilityConverterContext converterContext = new AvailabilityPollingConverterContext(
                request_);
        // Both variables are reused to time the adaptee call first and then the response
        // conversion.
        long processStart = 0l;
        long processEnd = 0l;

        processStart = System.currentTimeMillis();
        DataMap output = getAdaptee()
                .processAvailabilityPolling(request_, siteContext_);
        processEnd = System.currentTimeMillis();
        if (s_logger.isDebugEnabled()) {
            s_logger
                    .debug("processAvailabilityPolling(...) : AirAvailabilityBean polling process took : "
                            + (processEnd - processStart) + "ms");
        }
        converterContext.setAvailabilityResult(output);
        AirToSEMResponseAdaptor responseAdaptor = converterContext
                .getResponseAdaptor();
        processStart = System.currentTimeMillis();
        MiddlewareAvailabilityResponse middlewareResponse = responseAdaptor
                .adapt(siteContext_);
        processEnd = System.currentTimeMillis();
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("processAvailabilityPolling(...) : "
                    + "AvailabilityOutput -> MiddlewareAvailabilityResponse "
                    + "adaptation took : " + (processEnd - processStart)
                    + "ms; processAvailabilityPolling(...) finished");
        }
        return middlewareResponse;
    }

    public void setForceInputValidation(boolean forceInputValidation) {
        m_forceInputValidation = forceInputValidation;
    }

    /**
     * The cast happens on every call.
     */
    protected AirAvailabilityIF getAdaptee() {
        return (AirAvailabilityIF) m_adaptee;
    }
}

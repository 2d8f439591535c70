package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess.AirRepricing;
import com.dalrotia.ocg.standard.business.fare.util.StopoverFlagUtility;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This request pre-slices the appropriate segments and/or passengers before the pricing can take place.
 * 
 */
public class RepriceRequest
        extends PriceRequest {

    /** OCG Logger */
    private static Logger s_logger = LoggerFactory.getLogger(RepriceRequest.class);

    /**
     * Creates a reprice request.
     * 
     * @param fareCommandImplementation the fareCommandImplementation to use, containing tasks related to pricing command
     * @param tripList the trip list
     * @param isBooking the booking indicator
     */
    public RepriceRequest(final FareCommandsCommon fareCommandImplementation,
            final TripList tripList,
            final boolean isBooking) {

        super(fareCommandImplementation,
                tripList,
                isBooking);
    }

    /**
     * Creates a reprice request for the requested travellers.
     * 
     * @param fareCommandImplementation the fareCommandImplementation to use, containing tasks related to pricing command
     * @param tripList the trip list
     * @param isBooking the booking indicator
     * @param requestedTravellers of traveller to customize pricing.
     */
    public RepriceRequest(final FareCommandsCommon fareCommandImplementation,
            final TripList tripList,
            final boolean isBooking,
            final List<Traveller> requestedTravellers) {
        super(fareCommandImplementation,
                tripList,
                isBooking,
                requestedTravellers);
    }

    /**
     * getter method for the static field logger.
     * 
     * @return the logger
     */
    protected static Logger getLogger() {
        return s_logger;
    }

    /**
     * @see super#execute(FareContext, TravellerGroup, Itinerary, PnrInfo, CommonPricingRequest)
     */
    @Override
    public Response execute(final FareContext fareContext,
            final TravellerGroup travellerGroup,
            final Itinerary itinerary,
            final PnrInfo pnrInfo,
            final CommonPricingRequest pricingRequester)
            throws FareTechnicalException,
           FareFunctionalException {

        // The stopover list is written into m_dataMapIn before AirRepricing reads it.
        getLogger().info("execute(FareContext fareContext)");

        TravellerGroup selectedTravellerGroup = travellerGroup;

        // The traveller group is split only when specific travellers were requested and
        // SITE_UPG_SPLIT_PRICIN_PAX is on. Otherwise the full group passed in is priced.
        if (m_listRequestedTravellers != null
            && FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
                "SITE_UPG_SPLIT_PRICIN_PAX")) {
            // split the traveller group according to the requested travellers
            selectedTravellerGroup = splitTravellerGroup();
        }
        /*
         * Trigerred by SITE_PNR_PRIC_BOUND_LIMIT
         * This code is used to set stop over on segment
         */

        if (FareDatabaseHandler
                .getBooleanParameter(fareContext.getSiteContext(), "SITE_PNR_PRIC_BOUND_LIMIT")) {
            // This adds LIST_FORCE_STOP_OVER to the shared input map, which the repricing call
            // then receives.
            setStopOverFlag(itinerary, m_dataMapIn);
        }

        final AirRepricing airRepricing = new AirRepricing(m_fareCommandImplementation, m_isBooking);

        return airRepricing.process(m_dataMapIn, selectedTravellerGroup, itinerary, pnrInfo, fareContext,
            pricingRequester);
    }

    /**
     * Adds the forced stopover segments of the itinerary to the input data.
     * 
     * @param itinerary instance
     * @param m_dataMapIn Input object
     */
    private static final void setStopOverFlag(
            final Itinerary itinerary,
            final DataMap m_dataMapIn) {
        final StopoverFlagUtility stopoverFlagUtility = new StopoverFlagUtility();
        // A set collapses duplicate segment IDs, and the entries are listed in no defined order.
        final Set<Integer> setForceStopOver = new HashSet<Integer>();

        // call to set stop over flag
        stopoverFlagUtility.addStopoverFlagsToRequest(itinerary,
                setForceStopOver);

        // create the set of force stop over segments
        if (!setForceStopOver.isEmpty()) {
            final DataList dlForceStopover = new DataList();

            final Iterator<Integer> itForceStopOver = setForceStopOver
                    .iterator();
            while (itForceStopOver.hasNext()) {
                final DataMap dmForceStopover = new DataMap();
                final Integer segmentID = itForceStopOver.next();
                dmForceStopover.put("SEGMENT_ID", segmentID);
                dlForceStopover.add(dmForceStopover);
            }
            m_dataMapIn.put("LIST_FORCE_STOP_OVER", dlForceStopover);
        }
    }

    /*
     * Initializes fare commands and their options
     * 
     * @param fareContext the Fare context
     * 
     * @param isPNRPricing is a PNR pricing request
     * 
     * @param isBackupPricing is a BACKUP pricing request
     * 
     * @see super#initializeFareCommandsAndOptions(FareContext, boolean, boolean)
     */
    @Override
    public void initializeFareCommandsAndOptions(
            final FareContext fareContext,
            final boolean isPNRPricing,
            final boolean isBackupPricing)
            throws FareTechnicalException,
           FareFunctionalException {

        // Clearing runs after the superclass setup, so any basic expanded parameters present by
        // then are removed when the site parameter is off.
        super.initializeFareCommandsAndOptions(fareContext, isPNRPricing, isBackupPricing);

        // Clear Basic Expanded Parameters in command if they are not enabled
        if (!areExpandedParametersEnabled(fareContext)) {
            m_fareCommandImplementation.clearBasicExpandedParameters();
        }

    }

    /**
     * Read from the site parameter SITE_ATC_SEND_EXP_PARAMS on every call.
     */
    public static boolean areExpandedParametersEnabled(final FareContext context) {
        return FareDatabaseHandler.getBooleanParameter(
                context.getSiteContext(),
                "SITE_ATC_SEND_EXP_PARAMS");
    }
}

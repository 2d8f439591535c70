package com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.pricingprocess.CommonAirPricing;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * Implementation of the fare business access for sending and treating a repricing command in the ticket changer flow.
 */
public class AirRepricing extends CommonAirPricing {
    /**
     * Returned by getLogger, so the pricing steps run through this class log under AirRepricing.
     */
    private static Logger s_logger = LoggerFactory.getLogger(AirRepricing.class);

    /**
     * Constructor with initialization
     *
     * @param fareCommandImplementation
     *            the FareCommand implementation
     * @param isBooking
     *            flag indicating if we are in booking step
     */
    public AirRepricing(FareCommandsCommon fareCommandImplementation, boolean isBooking) {
        super(fareCommandImplementation, isBooking);
    }

    @Override
    protected Logger getLogger() {
        return s_logger;
    }

    /**
     * Fills the requester from dataIn first, then runs it once. No backup command is tried. The
     * cast assumes the requester returns a TripListResponse.
     */
    @Override
    public TripListResponse sendPricingCommand(DataMap dataIn, FareContext fareContext)
            throws FareTechnicalException, FareFunctionalException, CommandException {
        getLogger().info("sendPricingCommand(DataMap dataIn, FareContext fareContext)");
        TripListResponse priceResponse = null;
        // part1 : fill itinerary pricing requester according to input data
        fillItineraryPricingRequester(dataIn);
        priceResponse = (TripListResponse) m_pricingRequester.execute(fareContext);
        return priceResponse;
    }

    /**
     * Only the normal requester is filled. There is no backup variant, which matches
     * sendBackupCommand always throwing.
     */
    @Override
    public void fillRequest() throws FareTechnicalException, FareFunctionalException {
        getLogger().info("fillRequest(FareCommandInInterface dataInInterface, boolean isBackup)");

        // create the Pricing Requester for normal case
        m_pricingRequester.fill(m_pricingCommandSolver, m_pointOfSaleOrTicketingSolverInput);
    }

    /**
     * Do the ticket changer specific pricing process: for ATC flows, add the segment tattoos to the data map before
     * the common pricing process.
     *
     * @param dataIn
     *            the data in
     * @param travellerGroup
     *            the traveller group
     * @param itinerary
     *            the itinerary
     * @param pnrInfo
     *            the PNR information
     * @param fareContext
     *            the FareContext
     * @param itineraryPricingRequester
     *            the itinerary pricing requester
     * @return the pricing response
     * @throws FareTechnicalException
     *             the fare technical exception
     * @throws FareFunctionalException
     *             the fare functional exception
     */
    @Override
    public TripListResponse process(DataMap dataIn, TravellerGroup travellerGroup, Itinerary itinerary,
            PnrInfo pnrInfo, FareContext fareContext, CommonPricingRequest itineraryPricingRequester)
            throws FareTechnicalException, FareFunctionalException {
        // add segment tattoos for the ATC flows
        if (fareContext.settings().isATCUpgradeFlow()) {
            // Upgrade flow: the tattoo list is always put, even when no segment is past dated.
            this.addListSegmentTattoo(dataIn, itinerary, true);
        } else if (fareContext.settings().isATCFlow()) {
            // Plain ATC flow: the tattoo list is put only when at least one segment is past dated.
            this.addListSegmentTattoo(dataIn, itinerary, false);
            // Only the plain ATC flow reads this site parameter. It goes into dataIn before the
            // common process runs so that it is part of the input passed on.
            dataIn.put("ATC_REQUEST_ADT_PTC",
                    FareDatabaseHandler.getStringParameter(fareContext.getSiteContext(), "SITE_ATC_REQUEST_ADT_PTC"));
            // update segment tattoos only when ATC traveller segment options are given
            if (dataIn.isThere("LIST_PRICING_OPTIONS")
                    && dataIn.getDataList("LIST_PRICING_OPTIONS").getFirstDataMap()
                    .isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC")) {
                // Only the first entry of LIST_PRICING_OPTIONS is checked for the ATC traveller
                // segment options.
                TicketChangerUtility.updateSegmentTattoos(itinerary, travellerGroup.getFareOptions());
            }
        }
        // Must stay last: the tattoos and the parameter above have to be in dataIn before the
        // common process receives it.
        return super.process(dataIn, travellerGroup, itinerary, pnrInfo, fareContext, itineraryPricingRequester);
    }

    /**
     * add the listSegmentTattoo to the input dataMap
     *
     * @param dataIn
     *            the input dataMap
     * @param itinerary
     *            the itinerary.
     * @param includeSegmentSelectionInAllCases
     *            true if segment tattoos must be added, regardless of past dated availability
     */
    static void addListSegmentTattoo(DataMap dataIn, Itinerary itinerary, boolean includeSegmentSelectionInAllCases) {
        // Example: segments with tattoos 1 (past dated), 2 and 3 give a list of 2 and 3. With the
        // flag false the list is still put, because a past-dated segment was found. With no
        // past-dated segment and the flag false, dataIn is left unchanged.
        DataList segmentTattoos = new DataList();
        boolean isPastDatefound = false;
        // collect the tattoos of all segments that are not past dated
        Iterator<Element> itElements = itinerary.getElements().iterator();

        while (itElements.hasNext()) {
            Element currentElement = itElements.next();
            for (int i = 0; i < currentElement.getSegments().length; i++) {
                Segment currentSegment = currentElement.getSegments()[i];
                String segTattooNumber = currentSegment.getTattooNumber();
                // A null past-dated flag counts as not past dated.
                boolean isPastDated = (currentSegment.isPastDated() != null && currentSegment.isPastDated()) ? true
                        : false;
                if (isPastDated) {
                    isPastDatefound = true;
                }
                // Past-dated segments and segments without a tattoo never enter the list. If every
                // segment is excluded, an empty list can still be put.
                if (segTattooNumber != null && !StringUtils.isEmpty(segTattooNumber) && !isPastDated) {
                    // adds the corresponding segment tattoo DM to the list of segment tattoos.
                    DataMap segmentTattooDM = new DataMap();
                    segmentTattooDM.put("SEGMENT_TATTOO", segTattooNumber);
                    segmentTattoos.add(segmentTattooDM);

                }
            }
        }
        if (includeSegmentSelectionInAllCases || (!includeSegmentSelectionInAllCases && isPastDatefound)) {
            dataIn.put("LIST_SEGMENT_TATTOO", segmentTattoos);
        }
    }

    /**
     * Always throws. The ticket changer flow must not be routed to a backup command.
     */
    public TripListResponse sendBackupCommand(DataMap dataIn, FareContext fareContext) {
        throw new UnsupportedOperationException("Backup is currently not supported by TicketChanger");
    }

    /**
     * Gets the default FareFunctionalException for pricing command
     */
    @Override
    protected FareFunctionalException getdefaultFareFunctionalException(FunctionalException functionalException,
            EventLogItem eventLogItem, String commandSent) {
        // The text carries the command sent and the backend message. The backend error code and
        // message are also passed separately.
        return new FareBackendException(CommonMessages.COMMON_ERROR,
                "Functional Exception : UNKNOWN; pricing command = " + commandSent
                + ", with backend message =" + functionalException.getMessage(), functionalException, eventLogItem,
                Integer.valueOf(functionalException.getError().getCode()), functionalException.getError().getMessage());
    }

    /**
     * Gets a description of the command sent
     *
     * @return the description of the command sent
     */
    @Override
    public String getCommandStringSent() {
        String command = null;
        // Only fare command 0 is described as a plain reprice. Any other value is reported as a
        // best reprice.
        if (m_pricingCommandSolver.getFareCommand() == 0) {
            command = "Reprice ATC command";
        } else {
            command = "Best reprice ATC command";
        }
        return command;
    }

    @Override
    protected EventLogItem getEventLogItem() {
        return new EventLogItem(6, "REPRICING CMD");
    }

}

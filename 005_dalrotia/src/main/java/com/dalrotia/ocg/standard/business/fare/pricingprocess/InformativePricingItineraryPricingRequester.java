package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.InformativePricingCommandImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.util.StopoverFlagUtility;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.HashSet;

/**
 * This class allows to ask an itinerary, to retrieve its request and to address some selection criteria (carrier,
 * market, stopover)
 */

public class InformativePricingItineraryPricingRequester extends AbstractInformativePricingItineraryPricingRequester implements
        InformativePricingRequestInterface {

    /**
     * Logger.
     */
    private static final Logger S_LOGGER = LoggerFactory.getLogger("TransactionIDLogger."
            + InformativePricingItineraryPricingRequester.class.getName());

    /**
     * The command name.
     */
    private static final String COMMAND_NAME = "TIPNRQ ";

    /**
     * This flag allows to add the best stopover logic on last segment of each bound with only one itinerary.
     */
    private boolean m_flagNeeded = false;

    /**
     * Chosen once in the constructor: always false in the PSB flow, otherwise read from
     * SITE_USE_OLD_TIPNRQ_IMPL. Being transient, it is left out of any serialized form of this
     * requester.
     */
    private transient final Boolean m_useOldTIPNRQImpl;

    /**
     * Constructor
     * 
     * @param fareContext The fare context
     * @param isSubsequentRequest A flag indicating if it is a subsequent request

     */
    public InformativePricingItineraryPricingRequester(FareContext fareContext, boolean isSubsequentRequest) {

        m_fareContext = fareContext;
        m_isSubsequentRequest = isSubsequentRequest;
        // SITE_FAR_TIPNRQ_PHASE is read once per requester, so a later change of the site
        // parameter does not affect an existing instance.
        m_currentWebEffPhase = FareDatabaseHandler.getIntegerParameter(fareContext.getSiteContext(),
                "SITE_FAR_TIPNRQ_PHASE");

        // The PSB flow ignores the site parameter and never selects the old implementation.
        if (fareContext.settings().isPSBFlow()) {
            m_useOldTIPNRQImpl = false;
        } else {
            m_useOldTIPNRQImpl = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
                "SITE_USE_OLD_TIPNRQ_IMPL");
        }
    }

    @Override
    public void setBoundLastSegmentFlagNeededOnRequest(boolean flagNeeded) {

        m_flagNeeded = flagNeeded;
    }

    /**
     * Create the InformativePricingCommand for the TIPNRQ
     * 
     * @param fareContext The fare contexts
     * @return InformativePricingCommand
     */
    @Override
    protected InformativePricingCommand createInformativePricingCommand(final FareContext fareContext) {

        // Stopover flags are added before the base class builds the command, and only after
        // setBoundLastSegmentFlagNeededOnRequest(true). A new StopoverFlagUtility is created on
        // every call.
        if (m_flagNeeded) {

            StopoverFlagUtility stopoverFlagUtility = new StopoverFlagUtility();
            addStopoverFlagsToRequest(stopoverFlagUtility);
        }
        return super.createInformativePricingCommand(fareContext);
    }

    /**
     * This method will add the flagged stop over.
     * 
     * @param p_StopoverFlagUtility The stop over flag utility to use
     */
    @Override
    void addStopoverFlagsToRequest(StopoverFlagUtility p_StopoverFlagUtility) {

        // Created lazily so the utility always receives a set. isThereSegmentStopOver later reads
        // this same field.
        if (null == m_setForceStopOver) {
            m_setForceStopOver = new HashSet<Integer>();
        }

        p_StopoverFlagUtility.addStopoverFlagsToRequestBySegmentId(m_requestedItinerary, m_setForceStopOver);
    }

    /**
     * This method says if there is a flagged Stop Over.
     * 
     * @param segId The index of the segment
     * @return true if there is a flagged Stop Over at the provided segment index ; false otherwise
     */
    @Override
    public boolean isThereSegmentStopOver(int segId) {

        boolean isThereSegmentStopOver = false;
        // A negative index gives false, and so does a request where no stopover set exists yet.
        if (segId < 0) {
            isThereSegmentStopOver = false;
        } else if (null != m_setForceStopOver && m_setForceStopOver.contains(segId)) {
            isThereSegmentStopOver = true;
        }
        return isThereSegmentStopOver;
    }

    /**
     * Service providing the passenger id from it's index
     * 
     * @param passengerIndex the passenger index in list
     * @return the passenger id
     */
    public Integer getPassengerID(int passengerIndex) {
        return m_createNameRequest.getPassengerID(passengerIndex);
    }

    /**
     * Executes the pricing pipeline for this pricing request.
     * 
     * @param fareContext The fare context
     * @return the pricing result
     * @see PriceItineraryResponse
     * @throws CommandException exception
     */
    @Override
    public Response execute(final FareContext fareContext) throws CommandException {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("execute()");
        }
        final PriceItineraryResponse response;
        final InformativePricingCommand command = this.createInformativePricingCommand(fareContext);
        // Both branches pass this requester and the context's verb handler; the cast only changes
        // the static type used for the call.
        if (command instanceof InformativePricingCommandImpl) {
            final InformativePricingCommandImpl newCommand = (InformativePricingCommandImpl) command;
            response = newCommand.execute(this, fareContext.getVerbHandler());
        } else {
            response = command.execute(this, fareContext.getVerbHandler());
        }
        // Segment counts are set on the raw response before it is wrapped. The wrapper also
        // records whether the itinerary is a domestic German market.
        response.setNumberOfSegmentsPerElement(m_numberOfSegmentsPerElementArray);
        final PriceItineraryTripResponse tripResponse = new PriceItineraryTripResponse(response);
        tripResponse.setDomesticGermanMarket(fareContext.settings().isDomesticGermanItinerary());
        return tripResponse;
    }

    @Override
    public Boolean useOldTIPNRQImpl() {
        return m_useOldTIPNRQImpl;
    }

    @Override
    protected Logger getLogger() {
        return S_LOGGER;
    }

    @Override
    protected String getCommandName() {
        // The command name includes a trailing space.
        return COMMAND_NAME;
    }
}

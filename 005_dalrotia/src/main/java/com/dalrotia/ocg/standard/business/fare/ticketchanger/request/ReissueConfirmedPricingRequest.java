package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/**
 * Request to price all fare options associated with the Calling Session.
 * This Web Service needs the information of a ticket to return them to the input dataMap.
 * 
 */
public class ReissueConfirmedPricingRequest
        extends Request
        implements ReissueConfirmedPricingRequestInterface {

    /**
     * Passenger-centric commands are applied to the collection of selected passengers However if it is empty all the passengers are
     * selected.
     */
    private List<Traveller> m_requestedTravellerList;

    /**
     * Ticket Information.
     */
    private TicketInfoDetails m_ticketInfoDetails;

    public ReissueConfirmedPricingRequest() {
        super();
    }

    /**
     * @param requestedTravellerList the requested traveller list
     */
    public ReissueConfirmedPricingRequest(final List<Traveller> requestedTravellerList) {
        super();
        m_requestedTravellerList = requestedTravellerList;
    }

    /**
     * Initializes the object of the Request.
     * 
     * @param pnrInfo the PNR data
     */
    public void initialize(PnrInfo pnrInfo) {
        // With no requested travellers, the details are built from the whole PNR. Otherwise they
        // are limited to the given list.
        if (m_requestedTravellerList != null) {
            m_ticketInfoDetails = TicketInfoDetails.getTicketInfoDetails(pnrInfo,
                    m_requestedTravellerList);
        }
        else {
            m_ticketInfoDetails = TicketInfoDetails.getTicketInfoDetails(pnrInfo);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#getNumberOfDocuments()
     */
    @Override
    public int getNumberOfDocuments() {
        // initialize must run before any ticket getter, because the details stay null until then.
        return m_ticketInfoDetails.getNumberOfDocuments();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#getTicketNumberAt(int)
     */
    @Override
    public String getTicketNumberAt(int index) {
        return m_ticketInfoDetails.getTicketNumberAt(index);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#getTicketTravellerReferenceAt(int)
     */
    @Override
    public String getTicketTravellerReferenceAt(int index) {
        return m_ticketInfoDetails.getTravellerReferenceAt(index);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#getPaxIndicatorAt(int)
     */
    @Override
    public String getPaxIndicatorAt(int index) {
        return m_ticketInfoDetails.getPaxIndicatorAt(index);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#getTicketType(int)
     */
    @Override
    public String getTicketType(int index) {
        // Every document is reported as an electronic ticket.
        return "ET";
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#isNoSplitRequested()
     */
    @Override
    public boolean isNoSplitRequested() {
        // Fixed answers: no split, no RVD, no award, no upgrade, and not miles and cash.
        return false;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#isRVDoption()
     * 
     * @return boolean indicates the RVD option
     */
    @Override
    public boolean isRVDoption() {
        return false;
    }

    /**
     * Executes the command corresponding to this request.
     * 
     * @param fareContext the fare context
     * @return the initialized response
     * @throws CommandException if a problem occurs during command execution.
     */
    @Override
    public Response execute(final FareContext fareContext) throws CommandException {

        Log.info(this,
                "execute(FareContext fareContext)");

        // A new command is obtained from the factory on every execution.
        final ReissueConfirmedPricingCommand command = fareContext.getFareCommandFactory()
                .newReissueConfirmedPricingCommand();

        return command.execute(this,
                fareContext.getVerbHandler());
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#isAward()
     */
    @Override
    public boolean isAward() {
        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#isUpgrade()
     */
    @Override
    public boolean isUpgrade() {
        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#getRTFOptionWithPassengerTattoo(java.lang.Integer)
     */
    @Override
    public Boolean getRTFOptionWithPassengerTattoo(final Integer passengerTattoo) {
        // Always FALSE here, whatever the passenger tattoo, unlike the informative request, which
        // looks it up.
        return Boolean.FALSE;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface#isMilesAndCash()
     */
    @Override
    public boolean isMilesAndCash() {
        return false;
    }
}

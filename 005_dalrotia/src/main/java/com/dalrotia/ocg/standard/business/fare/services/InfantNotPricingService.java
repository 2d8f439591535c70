package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentSegment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPreProcessingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Service implementation to define infant pax when the itinerary does not require infant pricing
 */
public class InfantNotPricingService implements BusinessPreProcessingService, BusinessPostProcessingService {

    /**
     * Mapping between adults and the infants detached from them
     */
    protected Map m_infantMapping = null;

    /**
     * Constructor "InfantNotPricing"
     */
    public InfantNotPricingService() {
        // The map is filled by preProcess and read by postProcess, so one instance must handle
        // both phases of the same pricing request.
        super();
        m_infantMapping = new HashMap();
    }

    /**
     * Process method to proceed infant node in trip list
     * 
     * @param fareContext
     *            context of fare
     * @param tripList
     *            trip list
     */
    @Override
    public void preProcess(FareContext fareContext, TripList tripList) {
        TravellerGroup tg = tripList.getTravellerGroup();
        // For price-only-pax domestic itineraries, infants are walked directly and their adult is
        // taken from getParent(). Otherwise each adult is checked for an attached infant.
        if (tripList.getFareCommandsImplementation().isPriceOnlyPaxOnDomesticItinerary()) {
            @SuppressWarnings("unchecked")
            Iterator infants = tg.infantIterator();
            while (infants.hasNext()) {
                Infant nextInfant = (Infant) infants.next();
                preProcessAdultWithInfant(nextInfant.getParent(), nextInfant);
            }
        } else {

            @SuppressWarnings("unchecked")
            Iterator iter = tg.nonInfantIterator();

            while (iter.hasNext()) {
                NonInfant adult = (NonInfant) iter.next();

                if (adult.hasInfant()) {
                    preProcessAdultWithInfant(adult, adult.getInfant());
                }
            }
        }

    }

    /**
     * Post Process method to proceed infant node in trip list
     * 
     * @param fareContext
     *            context of fare
     * @param tripList
     *            trip list
     * @throws FareBaseException
     *             exception
     */
    @Override
    public void postProcess(FareContext fareContext, TripList tripList) throws FareBaseException {
        /**
         * Do nothing if no infant found
         */
        if (m_infantMapping.isEmpty()) {
            // Nothing was detached, so no infant ticket is added either.
            return;
        }

        TravellerGroup tg = tripList.getTravellerGroup();
        CodeDescriptor infantType = null;

        if (tripList.getFareCommandsImplementation().isPriceOnlyPaxOnDomesticItinerary()) {
            // Walks the recorded infants rather than the traveller group, because the adults no
            // longer point at them after preProcess.
            Iterator infants = m_infantMapping.values().iterator();

            while (infants.hasNext()) {
                Infant nextInfant = (Infant) infants.next();

                // The first infant's type is used for the single null-fare ticket shared by all
                // infants.
                if (null == infantType) {
                    infantType = nextInfant.getTypeAttribute();
                }
                postProcessAdultWithInfant(nextInfant.getParent(), nextInfant);
            }
        } else {
            @SuppressWarnings("unchecked")
            Iterator iter = tg.nonInfantIterator();

            while (iter.hasNext()) {
                NonInfant adult = (NonInfant) iter.next();
                // The lookup only finds the infant if this adult matches the key stored in
                // preProcess. Adults without a stored infant are left untouched.
                Infant infant = (Infant) m_infantMapping.get(adult);

                if (infant != null) {
                    if (null == infantType) {
                        infantType = infant.getTypeAttribute();
                    }
                    postProcessAdultWithInfant(adult, infant);
                }
            }
        }

        // Infant tickets are added to the first trip only.
        postProcessTrip(tripList.getFirstTrip(), fareContext, infantType);
    }

    /**
     * Process a recommendation : create ticket for infants
     * 
     * @param trip
     *            recommendation to process
     */
    public void postProcessTrip(Trip trip, FareContext fareContext, CodeDescriptor infantType) {
        Recommendation.PnrTicketsIterator pnrs = trip.pnrTicketsIterator();
        postProcessPnrs(pnrs, fareContext, infantType);
    }

    /**
     * process all the PNRs (CRS or else). PNRs must be processed one by one, so that no doubt can occure between the infants from two different PNRs
     * 
     * @param pnrs
     *            a PNR iterator
     */
    public void postProcessPnrs(Recommendation.PnrTicketsIterator pnrs, FareContext fareContext, CodeDescriptor infantType) {
        while (pnrs.hasNext()) {
            PnrTickets pnr = pnrs.next();

            postProcessPnr(pnr, fareContext, infantType);
        }
    }

    /**
     * Build a null fare ticket for the infants, based on the given ticket
     * 
     * @return ticket
     */
    protected Ticket buildNullInfantTicket(FareContext fareContext, Ticket aTicket, CodeDescriptor infantType) {

        // Uses the source ticket's currency so the zero amount is in the same currency as the
        // priced ticket.
        Ticket infantTicket = new Ticket(getNullAmount(fareContext, aTicket.getAmount().getCurrencyAttribute()), infantType);
        infantTicket.setTravellerGroup(aTicket.getTravellerGroup());

        // Keeps the routing of the source ticket but carries zero fares.
        FareCalculation infantFareCalculation = computeNullFareCalculation(fareContext, aTicket.getFareCalculation());

        infantTicket.setFareCalculation(infantFareCalculation);
        infantTicket.setFareTypeAttribute(aTicket.getFareTypeAttribute());
        infantTicket.setETicketDiscount(aTicket.getETicketDiscount());
        infantTicket.setEndorseMessage(aTicket.getEndorseMessage());
        infantTicket.setTicketingTimeLimit(aTicket.getTicketingTimeLimit());
        infantTicket.setIsCancellable(aTicket.isCancellable());
        infantTicket.setIsModifiable(aTicket.isModifiable());

        if (aTicket.hasTicketSegmentData()) {
            // Sizes the segment data from the source ticket before copying it over.
            infantTicket.createTicketSegmentDatas(aTicket.getNumberOfTicketSegmentData());
            infantTicket.addAllTicketSegmentData(aTicket);
        }

        return infantTicket;
    }

    /**
     * Compute and create the null fare calculation for a null fare ticket. Null fare calculation lead to null fare found and null fare taxes.
     * 
     * @param aFareCalculation
     *            The non null fare calculation, with the locations information and others values.
     */
    protected FareCalculation computeNullFareCalculation(FareContext fareContext, FareCalculation aFareCalculation) {
        FareCalculation infantFareCalculation = new FareCalculation();
        // Only amounts are zeroed. Locations, airline codes and indicators are kept so the
        // calculation still describes the same journey.
        infantFareCalculation.setBaseFareAmount("0.00");

        // set currency and rate of exchange
        infantFareCalculation.setCurrency(aFareCalculation.getCurrency());
        // Copies the exchange data so the infant calculation converts the same way as the paying
        // ticket.
        infantFareCalculation.setRateOfExchange(aFareCalculation.getRateOfExchange());

        // copy bank selling rates
        for (int i = 0; i < aFareCalculation.getNumberOfBankSellingRates(); i++) {
            infantFareCalculation.addBankSellingRate(aFareCalculation.getBankSellingRateAt(i));
        }

        // for each fare component
        for (int fcIndex = 0; fcIndex < aFareCalculation.getNumberOfFareComponents(); fcIndex++) {
            FareComponent aFareComponent = aFareCalculation.getFareComponentAt(fcIndex);
            FareComponent infantFC = new FareComponent();
            // Each fare component gets a zero applicable fare but the same from/to locations and
            // segments.
            infantFC.setApplicableFare("0.00");

            // location from & to
            infantFC.setLocationFrom(aFareComponent.getLocationFrom());
            infantFC.setLocationTo(aFareComponent.getLocationTo());

            // for each flight segment for this fare component
            for (int segIndex = 0; segIndex < aFareComponent.getNumberOfFareComponentSegments(); segIndex++) {
                FareComponentSegment aFCS = aFareComponent.getFareComponentSegmentAt(segIndex);
                FareComponentSegment infantFCS = new FareComponentSegment();
                infantFCS.setLocationFrom(aFCS.getLocationFrom());
                infantFCS.setLocationTo(aFCS.getLocationTo());
                infantFCS.setAirlineCode(aFCS.getAirlineCode());
                infantFCS.setIndicator(aFCS.getIndicator());

                // add this segment to the fare component
                infantFC.addSegment(infantFCS);
            }

            // add this component to the fare
            infantFareCalculation.addFareComponent(infantFC);
        }

        return infantFareCalculation;
    }

    /**
     * Compute and create the null amount for a null fare ticket : amount to 0.00, no GST, no tax, no other taxes.
     * 
     * @param cd
     *            the currency CodeDescriptor
     */
    protected static Amount getNullAmount(FareContext fareContext, CodeDescriptor cd) {

        Amount amount = new Amount();
        amount.setCurrencyAttribute(cd);
        amount.setAmount(0.0f);
        amount.setTax(0.0f);
        amount.setSurcharges(0.0f);
        amount.setGSTAmount(0.0f);

        if (InfantNotPricingService.isOWDFlow(fareContext)) {

            // In one-way-display flows, bound amounts are expected as well. An exchange rate of 1
            // leaves the zero amounts unchanged.
            Amount amountZero = new Amount(Integer.toString(0), Integer.toString(0), false);
            amountZero.setCurrencyAttribute(cd);
            amountZero.setAmount(0.0f);
            amountZero.setTax(0.0f);
            amountZero.setSurcharges(0.0f);
            amountZero.setGSTAmount(0.0f);
            amountZero.setExchangeRate(1.0f);

            // we put for each bound the amount
            amount.addBoundAmount(amountZero);
            // The same Amount instance is added for both bounds, so a change to one bound's amount
            // shows on the other.
            amount.addBoundAmount(amountZero);
        }

        return amount;
    }

    /**
     * Return true if this is a OWD flow
     * 
     * @return true/false
     */
    static boolean isOWDFlow(FareContext fareContext) {
        // A null context or a missing flow signature counts as not one-way-display.
        if ((fareContext != null) && (fareContext.getFlowSignature() != null)) {
            return fareContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_ONE_WAY_DISPLAY);
        }

        return false;
    }

    /**
     * Process an adult when there is at least one infant
     * 
     * @param adult
     *            with at least one infant
     * @param infant
     *            the infant object which has to been removed from traveller group
     */
    protected void preProcessAdultWithInfant(NonInfant adult, Infant infant) {
        // Keyed by adult: a second infant recorded for the same adult replaces the first.
        m_infantMapping.put(adult, infant);
        // Detaching the infant makes pricing see the adult alone. postProcessAdultWithInfant
        // restores the link.
        adult.setInfant(null);
    }

    /**
     * Reverse for POST-Pricing
     * 
     * @param adult
     *            with at least one infant
     * @param infant
     *            the infant object to attach again to the adult
     */
    protected void postProcessAdultWithInfant(NonInfant adult, Infant infant) {
        // Reattaches the infant removed in preProcessAdultWithInfant.
        adult.setInfant(infant);
    }

    /**
     * Process a PNR: add a null fare ticket carrying the infants, based on the first ticket of the PNR
     * 
     * @param pnr
     *            The PNR to be processed. Passed by reference.
     */
    protected void postProcessPnr(PnrTickets pnr, FareContext fareContext, CodeDescriptor infantType) {
        // A PNR with no ticket gets no infant ticket, since there is nothing to copy from.
        if (pnr.getNumberOfTickets() > 0) {
            Ticket aTicket = pnr.getTicketAt(0);

            Ticket infantTicket = buildNullInfantTicket(fareContext, aTicket, infantType);

            if (m_infantMapping != null) {
                // Only the infants of adults travelling on this PNR's tickets are added.
                Set added = new HashSet();
                for (int i = 0; i < pnr.getNumberOfTickets(); i++) {
                    Ticket ticket = pnr.getTicketAt(i);
                    List travellers = new ArrayList();
                    if (ticket.hasTravellerInfo()) {
                        for (Ticket.TravellerIterator it = ticket.travellerIterator(); it.hasNext();) {
                            travellers.add(it.next());
                        }
                    } else if (ticket.getTravellerGroup() != null) {
                        travellers.addAll(ticket.getTravellerGroup().getTravellers());
                    }
                    Iterator iter = travellers.iterator();

                    while (iter.hasNext()) {
                        Infant infant = (Infant) m_infantMapping.get(iter.next());
                        if (infant != null && added.add(infant)) {
                            infantTicket.addTraveler(infant);
                        }
                    }
                }
            }

            // Add the ticket to the PNR
            pnr.addTicket(infantTicket);
        }
    }
}

/*
 * Walks a trip list and copies the miles cost returned by the external system onto trip, PNR,
 * ticket and per-bound amounts, then records a redemption on the list. visitTrip stores the
 * catalog's general itinerary cost in m_ItineraryMilesCost, which the later visits and helpers
 * read, so it must run first. When the traveller breakdown has detail, trip and PNR totals are
 * zeroed and visitTicket adds per-ticket miles into them; otherwise the totals are written
 * directly. visitPnr also attaches promotion codes and collects unused input codes, while the
 * all-inclusive flag is narrowed along the way and reported by afterVisit.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.TripListVisitor;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesAdditionalInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionApplicable;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionCode;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Visit order is: Trip -> PnrTickets -> Tickets of the PNR
 * 
 */
public class SetterCommand extends TripListVisitor.DefaultCmd {

    /**
     * Set by visitTrip from the search's miles catalog and null until then; the PNR and ticket
     * visits dereference it.
     */
    private ItineraryMilesCost m_ItineraryMilesCost;

    /** the list of unused promotion code. */
    private List m_UnusedPromotionCodes = new ArrayList();

    /** The Constant s_logger. */
    private static Logger s_logger = LoggerFactory.getLogger(SetterCommand.class);

    /**
     * Starts true; visitPnr and visitTicket can only lower it, while subclasses may set it again
     * through setAllInclusiveEligible.
     */
    private Boolean m_AllInclusiveEligible = Boolean.TRUE;

    protected SetterCommand(final FareContext fareContext) {
        super(fareContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean visitTrip(final Trip trip, TripList tripList) throws FareBaseException {
        // Without a catalog nothing is written and false is returned, leaving m_ItineraryMilesCost
        // unchanged.
        MilesCostCatalog catalog = tripList.getSearch().getMilesCostCatalog();
        if (catalog != null) {
            m_ItineraryMilesCost = catalog.getGeneralItineraryMilesCost();
            processTripOrPnrMilesVisit(trip.getAmount());
        } else {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterVisit(TripList tripList) throws FareBaseException {
        // Built after visiting, so the redemption carries the final all-inclusive flag.
        tripList.addRedemption(createRedemptionObject());
    }

    /**
     * @return m_UnusedPromotionCodes
     */
    public String[] getUnusedPromotionCodes() {
        // Returns a new array, so changes to it do not affect the stored list.
        return (String[]) m_UnusedPromotionCodes
                .toArray(new String[m_UnusedPromotionCodes.size()]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean visitPnr(final PnrTickets pnr, final Trip trip,
            final TripList tripList) throws FareBaseException {
        // visitTrip must already have stored the itinerary cost, otherwise this call dereferences
        // null.
        TravellerMilesCatalog milesBreakDown = getItineraryMilesCost().getTravellerMilesCatalog();
        processTripOrPnrMilesVisit(pnr.getAmount());
        // Input codes come from the search, not the PNR; subclasses may substitute the itinerary
        // by overriding resolvePromotionCodes.
        resolvePromotionCodes(pnr, trip.getItinerary(), tripList.getSearch().getPromotionCodeIDs());
        // A breakdown without per-traveller detail rules out all-inclusive pricing, and the false
        // return reports the missing detail to the visitor.
        if (milesBreakDown.hasDetail() == false) {
            m_AllInclusiveEligible = Boolean.FALSE;
        }
        return milesBreakDown.hasDetail();
    }

    /**
     * Detect unused promotion codes.
     * 
     * @param pnr
     *            the pnr
     * @param inputPromotionCodes
     *            the input promotion codes
     */
    private void detectUnusedPromotionCodes(final PnrTickets pnr,
            final String[] inputPromotionCodes) {
        // An input code counts as used if it equals any itinerary-level code or any segment-level
        // code of the cost. Codes that match neither are appended to m_UnusedPromotionCodes, which
        // is not cleared here, so an unused code listed twice in the input is added twice.
        for (int i = 0; i < inputPromotionCodes.length; i++) {
            boolean found = false;
            CodeDescriptor[] itineraryPromotions = getItineraryMilesCost()
                    .getItineraryPromotionCodes();
            for (int j = 0; j < itineraryPromotions.length && !found; j++) {
                if (itineraryPromotions[j].getCode()
                        .equals(inputPromotionCodes[i])) {
                    found = true;
                }
            }
            CodeDescriptor[] segmentPromotions = getItineraryMilesCost()
                    .getSegmentPromotionCodes();
            for (int j = 0; j < segmentPromotions.length && !found; j++) {
                if (segmentPromotions[j].getCode()
                        .equals(inputPromotionCodes[i])) {
                    found = true;
                }
            }
            if (!found) {
                m_UnusedPromotionCodes.add(inputPromotionCodes[i]);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void visitTicket(final Ticket ticket, final PnrTickets pnr,
            final Trip trip, final TripList tripList) throws FareBaseException {
        String travellerType = ticket.getTravellerType();
        TravellerMilesCatalog milesBreakDown = getItineraryMilesCost().getTravellerMilesCatalog();
        Miles milesForTravellerType = milesBreakDown.getMilesOfTravellerType(travellerType);
        // The flag stays true only while every visited ticket's traveller type has miles with a
        // tax-inclusive option; one miss makes it false for the rest of the visit.
        m_AllInclusiveEligible = new Boolean(m_AllInclusiveEligible.booleanValue()
                && milesForTravellerType != null
                && milesForTravellerType.getMilesTaxInclusive() != null);
        if (milesForTravellerType != null) {
            ticket.getAmount().setMiles(milesForTravellerType);
            MilesOption milesTaxExclusive = milesForTravellerType
                    .getMilesTaxExclusive();
            this.nullifyDiscountWhenZero(milesTaxExclusive);

            MilesOption milesTaxInclusive = milesForTravellerType
                    .getMilesTaxInclusive();
            this.nullifyDiscountWhenZero(milesTaxInclusive);

            // Per-traveller miles are scaled by the ticket count before being added: 3 tickets at
            // 10,000 miles add 30,000 to both the trip and the PNR totals, which
            // processTripOrPnrMilesVisit zeroed beforehand when the breakdown has detail.
            Miles travellerTypeCost = MilesHelper.multiply(ticket
                    .getNumberOfSuchTickets(), milesForTravellerType);
            trip.getAmount()
                    .setMiles(
                            MilesHelper.add(trip.getAmount().getMiles(),
                                    travellerTypeCost));
            pnr.getAmount()
                    .setMiles(
                            MilesHelper.add(pnr.getAmount().getMiles(),
                                    travellerTypeCost));

            // Per-bound miles are filled in only when the redemption mode is not FP and the ticket
            // carries bound amounts.
            if (!this.areMileRetrievedFromFlex()){
                if (ticket.getAmount().hasBoundAmounts()) {
                    defineBoundMilesCostForOWD(ticket, pnr, trip,
                            getItineraryMilesCost().getBoundMilesCosts());
                }
            }
        } else {
            // A traveller type absent from the breakdown stops the visit with a functional error
            // instead of leaving the ticket without miles.
            throw new FareFunctionalException(
                    FareMessages.ERROR_MILES_OC_FAILURE_INVALID_DATA,
                    "Cannot find miles for " + travellerType, new EventLogItem(
                            7, "MILES REDEMPTION"));
        }
    }
    
    private void nullifyDiscountWhenZero(MilesOption miles){
        // A zero discount is cleared to null only when the cost carries no itinerary and no
        // segment promotion codes; with any code present, a zero discount is kept.
        if ((miles != null) 
                && (miles.getPromotionDiscount() != null)
                && (miles.getPromotionDiscount().intValue() == 0)
                && (getItineraryMilesCost().getItineraryPromotionCodes().length == 0)
                && (getItineraryMilesCost().getSegmentPromotionCodes().length == 0)){
            miles.setPromotionDiscount(null);
        }
    }

    /**
     * Define bound miles cost for one way details information.
     * 
     * @param ticket
     *            the ticket
     * @param pnr
     *            the pnr
     * @param trip
     *            the trip
     * @param boundMilesCost
     *            the list of bound miles cost
     */
    private void defineBoundMilesCostForOWD(final Ticket ticket,
            final PnrTickets pnr, final Trip trip, BoundMilesCost[] boundMilesCost) {
        String travellerType = ticket.getTravellerType();
        // Index i of the cost array is taken to match bound i of the ticket, trip and PNR amounts.
        for (int i = 0; i < boundMilesCost.length; i++) {
            Miles milesForOneTraveller = boundMilesCost[i].getMilesWithDetail()
                    .getMilesOfTravellerType(travellerType);
            ticket.getAmount().getBoundAmountAt(i)
                    .setMiles(milesForOneTraveller);
            Miles totalMilesForTravellerType = MilesHelper.multiply(ticket
                    .getNumberOfSuchTickets(), milesForOneTraveller);

            Amount tripBoundAmount = trip.getAmount().getBoundAmountAt(i);
            // Trip and PNR bound totals are added to only when their tax-exclusive miles are
            // already present.
            if (tripBoundAmount.getMiles().getMilesTaxExclusive() != null) {
                Miles tripBoundMiles = MilesHelper.add(tripBoundAmount
                        .getMiles(), totalMilesForTravellerType);
                tripBoundAmount.setMiles(tripBoundMiles);
            }
            Amount pnrBoundAmount = pnr.getAmount().getBoundAmountAt(i);
            if (pnrBoundAmount.getMiles().getMilesTaxExclusive() != null) {
                Miles pnrBoundMiles = MilesHelper.add(pnrBoundAmount
                        .getMiles(), totalMilesForTravellerType);
                pnrBoundAmount.setMiles(pnrBoundMiles);
            }
        }
    }

    /**
     * Resolve the promotion codes.
     * 
     * @param pnr
     *            the PnrTickets
     * @param itinerary
     *            : the itinerary to process
     * @param inputPromotionCodes
     *            : the promotionCodes to assign
     */
    protected void resolvePromotionCodes(final PnrTickets pnr,
            final Itinerary itinerary, final String[] inputPromotionCodes) {
        // With no itinerary, no codes are attached and the unused-code check is skipped as well.
        if (itinerary == null) {
            return;
        }
        CodeDescriptor[] itineraryPromotions = getItineraryMilesCost().getItineraryPromotionCodes();
        // Itinerary-level codes are associated with the itinerary; segment codes below are looked
        // up by segment id and associated with that segment.
        for (int i = 0; i < itineraryPromotions.length; i++) {
            PromotionCode promotionCode = createPromotionCode(itinerary,
                    itineraryPromotions[i]);
            pnr.addPromotionCode(promotionCode);
        }
        Iterator it = itinerary.getElements().iterator();
        while (it.hasNext()) {

            Element element = (Element) it.next();
            Segment[] segments = element.getSegments();
            for (int i = 0; i < segments.length; i++) {
                CodeDescriptor[] segmentPromotions = getItineraryMilesCost()
                        .getSegmentPromotionCodes(segments[i].getId());
                addSegmentPromotionCodesToPnr(pnr, segments[i], segmentPromotions);
            }
        }
        // Runs after attaching, and compares the input against every code of the cost, not only
        // those attached for this itinerary.
        detectUnusedPromotionCodes(pnr, inputPromotionCodes);
    }

    /**
     * Creates the a {@link PromotionCode} entity and associate it with provided
     * entity.
     * 
     * @param entity
     *            which is associated with a Promotion
     * @param promoCode
     *            the Promotion code
     * @return PromotionCode
     */
    private static PromotionCode createPromotionCode(
            final PromotionApplicable entity, final CodeDescriptor promoCode) {
        PromotionCode promotionCode = new PromotionCode();
        promotionCode.setAssociatedEntity(entity);
        promotionCode.setCode(promoCode);
        return promotionCode;
    }

    /**
     * Adds the segment promotion codes to Pnr.
     * 
     * @param pnr
     *            the PnrTickets
     * @param segment
     *            the segment
     * @param segmentPromotions
     *            the segmentPromotions
     */
    private static void addSegmentPromotionCodesToPnr(final PnrTickets pnr,
            final Segment segment, final CodeDescriptor[] segmentPromotions) {
        for (int i = 0; i < segmentPromotions.length; i++) {
            PromotionCode promotionCode = createPromotionCode(segment,
                    segmentPromotions[i]);
            pnr.addPromotionCode(promotionCode);
        }
    }

    /**
     * Use total miles in Amounts.
     * 
     * @param milesBreakDown
     *            the miles breakdown
     * @param tripAmount
     *            the TripAmount
     */
    private void useTotalMilesInAmount(
            final TravellerMilesCatalog milesBreakDown, final Amount tripAmount) {
        // The total comes from the PNR's tax-exclusive miles together with the total discount.
        tripAmount.setMiles(MilesHelper.create(milesBreakDown
                .getTaxesExclusivePNRMiles(), milesBreakDown.getTotalDiscount()));
        BoundMilesCost[] boundMiles = getItineraryMilesCost().getBoundMilesCosts();
        // Bound miles are copied only when the bound counts agree: with 2 bound amounts and a cost
        // bound count of 2, bound i gets the tax-exclusive miles of boundMiles[i]; with 3 against
        // 2 the bounds are left untouched.
        boolean compatibleBounds = tripAmount.hasBoundAmounts()
                && tripAmount.getNumberOfBoundAmounts() == getItineraryMilesCost().getBoundCount();
        if (compatibleBounds && !this.areMileRetrievedFromFlex()) {
            for (int i = 0; i < tripAmount.getNumberOfBoundAmounts(); i++) {
                Miles milesCost = MilesHelper.create(boundMiles[i]
                        .getMilesWithDetail()
                        .getTaxesExclusivePNRMiles());
                Amount boundAmount = tripAmount.getBoundAmountAt(i);
                if (boundAmount != null) {
                    boundAmount.setMiles(milesCost);
                }
            }
        }
    }

    /**
     * Discard total miles and initialize amounts.
     * 
     * @param amount
     *            the Amount
     */
    private void discardTotalMilesAndInitializeAmounts(final Amount amount) {
        // Zeroing prepares the totals for the per-ticket sums that visitTicket adds.
        amount.setMiles(MilesHelper.create(0));
        if ((amount.hasBoundAmounts()) && (!this.areMileRetrievedFromFlex())) {
            for (int i = 0; i < amount.getNumberOfBoundAmounts(); i++) {
                amount.getBoundAmountAt(i).setMiles(MilesHelper.create(0));
            }
        }
    }

    /**
     * @return <code>true</code> if the site parameter corresponding to the key
     *         <i>SITE_FARING_REDEM_MODE</i> carries the value <i>FP</i>, otherwise
     *         <code>false</code>
     */
    private boolean areMileRetrievedFromFlex() {
        // The parameter is read again on each call, and only the exact value FP selects this mode.
        String redemMode = FareDatabaseHandler
                .getStringParameter(getContext().getSiteContext(), "SITE_FARING_REDEM_MODE");
        return redemMode.equals("FP");
    }

    /**
     * Creates the redemption object with the retrieved attribute from OC.
     * 
     * @return the created redemption.
     */
    protected Redemption createRedemptionObject() {
        Redemption redemption = new Redemption();
        redemption.setRedemptionType(FlowSignature.FEATURE_MILES_REDEMPTION);
        // A subtype is set only when a cost was stored and it carries an award type, so a walk in
        // which visitTrip found no catalog yields a redemption without subtype.
        if ((getItineraryMilesCost() != null)
                && (getItineraryMilesCost().hasAwardType())) {
            CodeDescriptor cd = new CodeDescriptor(getItineraryMilesCost().getAwardType());
            redemption.setRedemptionSubTypeAttribute(cd);
        }
        MilesAdditionalInformation ai = new MilesAdditionalInformation();
        if (m_AllInclusiveEligible != null) {
            ai.setAllInclusiveEligibility(m_AllInclusiveEligible);
        }
        redemption.setAdditionalInformation(ai);
        return redemption;
    }

    /**
     * Specific process for
     * 
     * <pre>
     *    ({@link #visitTrip(Trip, TripList)}
     *    </pre>
     * 
     * and
     * 
     * <pre>
     *     ({@link #visitPnr(PnrTickets, Trip, TripList)}
     *    </pre>
     * 
     * @param tripAmount
     *            the TripAmount
     */
    private void processTripOrPnrMilesVisit(final Amount tripAmount) {
        TravellerMilesCatalog milesBreakDown = getItineraryMilesCost().getTravellerMilesCatalog();
        // Detail means the totals are rebuilt ticket by ticket; without detail the precomputed
        // totals are used as they are.
        if (milesBreakDown.hasDetail()) {
            discardTotalMilesAndInitializeAmounts(tripAmount);
        } else {
            useTotalMilesInAmount(milesBreakDown, tripAmount);
        }
    }

    /**
     * @return m_ItineraryMilesCost
     */
    protected ItineraryMilesCost getItineraryMilesCost() {
        return m_ItineraryMilesCost;
    }

    /**
     * @return s_logger
     */
    protected Logger getLogger() {
        return s_logger;
    }

    /**
     * @return m_AllInclusiveEligible
     */
    protected boolean isAllInclusiveEligible() {
        return m_AllInclusiveEligible.booleanValue();
    }

    /**
     * @param isEligible
     *            the value of this property
     */
    protected void setAllInclusiveEligible(boolean isEligible) {
        m_AllInclusiveEligible = isEligible;
    }
}

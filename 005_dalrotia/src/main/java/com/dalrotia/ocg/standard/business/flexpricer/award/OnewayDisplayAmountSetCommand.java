/*
 * Extends the amount-setting visit so that miles are also split per bound, with index 0 for
 * outbound and 1 for inbound. visitPanel caches the panel's miles catalog when the superclass
 * accepts the panel. visitRecommendation maps the fare family to a fare partition, looks up that
 * partition's itinerary cost, stores the traveller breakdown in the superclass, and seeds each
 * bound amount. visitPnr seeds the pnr bounds in the same way. visitTicket sets the ticket's bound
 * miles for its traveller type, adds the ticket count times those miles to the recommendation
 * bound, and copies that running total onto the pnr bound.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * Specialized {@link AmountSetCommand} to deal with oneway flights.
 * Miles costs are set per bound (outbound and inbound) on recommendation, pnr and ticket amounts.
 */
class OnewayDisplayAmountSetCommand extends AmountSetCommand {

    /**
     * Bound indexes passed to Amount.getBoundAmountAt; every per-bound step runs once for each of
     * the two.
     */
    private static final int OUTBOUND_IDX = 0;
    private static final int INBOUND_IDX = 1;
    /**
     * Catalog taken from the last panel the superclass accepted; all lookups for the
     * recommendations, pnrs and tickets under that panel read from it.
     */
    private MilesCostCatalog m_MilesCostCatalog;

    /**
     * Constructor
     *
     * @param context
     *            used as data bag
     * @param map
     *            fare family to fare partition
     */
    public OnewayDisplayAmountSetCommand(FlexPricerContext context, FareFamilyToFarePartitionMap map) {
        super(context, map);
    }

    /**
     * Wraps the partition code in a FarePartition for the lookup; a catalog must already be cached
     * by visitPanel.
     */
    private ItineraryMilesCost getItineraryMilesCost(String farePartition) {
        return m_MilesCostCatalog.getItineraryMilesCostForFarePartition(new FarePartition(farePartition));
    }

    public MilesCostCatalog getMilesCost() {
        return m_MilesCostCatalog;
    }

    /**
     * Seeds one bound of an amount. With a detailed breakdown the bound starts at 0 miles, to be
     * filled by the ticket totals in updateBoundMiles; otherwise it takes the breakdown's
     * taxes-exclusive PNR miles. When there is no breakdown for the bound, the amount is left
     * unchanged.
     */
    private void setBoundMilesCost(Amount totalAmount, ItineraryMilesCost itCost, String farePartition, int boundIndex) {
        TravellerMilesCatalog boundMilesBreakDown = getBoundMilesCostBreakDown(boundIndex, itCost, farePartition);

        if (boundMilesBreakDown != null) {
            Amount boundAmount = totalAmount.getBoundAmountAt(boundIndex);

            boundAmount.setMiles(boundMilesBreakDown.hasDetail() ? MilesHelper.create(0) : MilesHelper.create(boundMilesBreakDown.getTaxesExclusivePNRMiles()));
        }
    }

    private void setMilesCostPerBound(Amount totalAmount, String farePartition, ItineraryMilesCost itCost) {
        setBoundMilesCost(totalAmount, itCost, farePartition, OUTBOUND_IDX);
        setBoundMilesCost(totalAmount, itCost, farePartition, INBOUND_IDX);
    }

    /**
     * Sets the ticket's bound miles, then adds this bound's miles for all tickets of this
     * traveller type to the recommendation bound. Example: 2 tickets at 12000 tax-exclusive miles
     * add 24000, so a recommendation bound at 0 becomes 24000; a second traveller type with 1
     * ticket at 8000 then raises it to 32000.
     */
    private void updateBoundMiles(Ticket ticket, PnrTickets pnr, Recommendation rec, String farePartition, ItineraryMilesCost itCost, int boundIndex) throws FareFunctionalException {
        TravellerMilesCatalog boundMilesBreakDown = getBoundMilesCostBreakDown(boundIndex, itCost, farePartition);

        updateTicketBoundMiles(ticket, boundMilesBreakDown, boundIndex);

        // Missing tax-exclusive miles count as 0, both for the ticket here and for the
        // recommendation bound below.
        int milesFromBound = 0;

        if (ticket.getAmount().getBoundAmountAt(boundIndex).getMiles().getMilesTaxExclusive() != null) {
            milesFromBound = ticket.getAmount().getBoundAmountAt(boundIndex).getMiles().getMilesTaxExclusive().getQuantity();
        }

        // The number of such tickets times the miles per ticket gives this traveller type's total
        // for the bound.
        int totalBoundMilesPerTravellerType = ticket.getNumberOfSuchTickets() * milesFromBound;

        // update recommendation amount
        Amount recBoundAmount = rec.getAmount().getBoundAmountAt(boundIndex);

        int recMilesFromBound = 0;
        Miles miles = recBoundAmount.getMiles();

        if (miles.getMilesTaxExclusive() != null) {
            recMilesFromBound = miles.getMilesTaxExclusive().getQuantity();
        }

        recBoundAmount.setMiles(MilesHelper.create(recMilesFromBound + totalBoundMilesPerTravellerType));

        // update pnr amount
        Amount pnrBoundAmount = pnr.getAmount().getBoundAmountAt(boundIndex);
        // The pnr bound mirrors the running recommendation total instead of keeping a sum of its
        // own, which replaces any value visitPnr seeded.
        pnrBoundAmount.setMiles(recBoundAmount.getMiles());
    }

    /**
     * Overwrites the ticket's bound miles with the breakdown's miles for the ticket's traveller
     * type. A null breakdown leaves the ticket unchanged, so its existing bound miles are what
     * updateBoundMiles then adds.
     */
    protected void updateTicketBoundMiles(Ticket ticket, TravellerMilesCatalog boundMilesBreakDown, int boundIndex) throws FareFunctionalException {
        if (boundMilesBreakDown == null) {
            return;
        }

        // update ticket amount
        Miles boundMilesForTravType = boundMilesBreakDown.getMilesOfTravellerType(ticket.getTravellerType());

        if (boundMilesForTravType != null) {
            ticket.getAmount().getBoundAmountAt(boundIndex).setMiles(boundMilesForTravType);
        } else {
            // A breakdown that lacks the ticket's traveller type stops the visit with a functional
            // error.
            throw new FareFunctionalException(CommonMessages.COMMON_ERROR, "Cannot find miles for " + ticket.getTravellerType(), new EventLogItem(
                    7, "MILES REDEMPTION"));
        }
    }

    /**
     * Store the miles catalog of the panel when the panel is accepted by the normal logic.
     * {@inheritDoc} .
     *
     * @see com.dalrotia.ocg.standard.business.flexpricer.award.AmountSetCommand#visitPanel(com.dalrotia.ocg.standard.business.farecommon.entity.Panel)
     */
    @Override
    public boolean visitPanel(Panel panel) throws FareFunctionalException {
        boolean tocontinue;

        // Only an accepted panel replaces the cached catalog; a rejected panel keeps the previous
        // catalog and the method returns false.
        if (super.visitPanel(panel)) {
            m_MilesCostCatalog = panel.getSearchInfo().getMilesCostCatalog();
            tocontinue = true;
        } else {
            tocontinue = false;
        }

        return tocontinue;
    }

    /**
     * Normal logic for pnr, then set bound miles cost on pnr amount.
     * {@inheritDoc} .
     *
     * @see com.dalrotia.ocg.standard.business.flexpricer.award.AmountSetCommand#visitPnr(com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets, com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation, com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal, com.dalrotia.ocg.standard.business.farecommon.entity.Panel)
     */
    @Override
    public boolean visitPnr(PnrTickets pnr, Recommendation rec, DayProposal dayProposal, Panel panel) throws FareFunctionalException {
        // The superclass runs first, and its result is returned even though the bound seeding
        // below always runs.
        boolean result = super.visitPnr(pnr, rec, dayProposal, panel);

        // Every visit method maps the fare family code to a partition in the same way, so the
        // recommendation, its pnrs and its tickets all use the same catalog entry.
        String farePartition = mapFromFareFamily(toCode(rec.getFareFamily()));
        ItineraryMilesCost itCost = getItineraryMilesCost(farePartition);
        setMilesCostPerBound(pnr.getAmount(), farePartition, itCost);
        return result;
    }

    /**
     * Adapt recommendation traveller miles breakdown. Set bound miles cost on bound amount.
     * Return <code>true</code> if miles data is available for the recommendation.
     * {@inheritDoc} .
     *
     * @see com.dalrotia.ocg.standard.business.flexpricer.award.AmountSetCommand#visitRecommendation(com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation, com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal, com.dalrotia.ocg.standard.business.farecommon.entity.Panel)
     */
    @Override
    public boolean visitRecommendation(Recommendation rec, DayProposal dayProposal, Panel panel) throws FareFunctionalException {
        String farePartition = mapFromFareFamily(toCode(rec.getFareFamily()));
        ItineraryMilesCost itineraryCost = getItineraryMilesCost(farePartition);

        // When the catalog has no cost for the partition, the partition and fare family are
        // recorded as undefined and the method returns false.
        if (itineraryCost != null) {
            // The breakdown is stored in the superclass, where setRecommendationMilesCost and the
            // return test below read it.
            setMilesBreakDown(itineraryCost.getTravellerMilesCatalog());

            setRecommendationMilesCost(rec, getMilesBreakDown());
            setMilesCostPerBound(rec.getAmount(), farePartition, itineraryCost);
        } else {
            addUndefinedInfo(farePartition, rec.getFareFamily());
        }

        // continue only when miles data exists for the recommendation
        return (getMilesBreakDown() != null) && (itineraryCost != null);
    }

    /**
     * Set ticket bound miles from the miles catalog and add them to the recommendation and pnr bound amounts.
     * {@inheritDoc} .
     *
     * @see com.dalrotia.ocg.standard.business.flexpricer.award.AmountSetCommand#visitTicket(com.dalrotia.ocg.standard.business.farecommon.entity.Ticket, com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets, com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation, com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal, com.dalrotia.ocg.standard.business.farecommon.entity.Panel)
     */
    @Override
    public void visitTicket(Ticket ticket, PnrTickets pnr, Recommendation rec, DayProposal dayProposal, Panel panel)
            throws FareFunctionalException {
        // Superclass ticket handling runs before the per-bound updates, and the outbound bound is
        // updated before the inbound one.
        super.visitTicket(ticket, pnr, rec, dayProposal, panel);

        String farePartition = mapFromFareFamily(toCode(rec.getFareFamily()));
        ItineraryMilesCost itCost = getItineraryMilesCost(farePartition);
        updateBoundMiles(ticket, pnr, rec, farePartition, itCost, OUTBOUND_IDX);
        updateBoundMiles(ticket, pnr, rec, farePartition, itCost, INBOUND_IDX);
    }

}

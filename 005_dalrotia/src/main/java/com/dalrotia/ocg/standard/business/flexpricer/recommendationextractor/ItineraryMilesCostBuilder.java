package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;

/**
 * this class is used to create an itinerary miles cost based on the amount information in recommendation
 */

public final class ItineraryMilesCostBuilder
{

    /**
     * Private constructor for utility class
     */
    private ItineraryMilesCostBuilder()
    {

    }

    /**
     * This function is to check whether the recommendation information can be
     * used to compute the miles cost of the itinerary.
     *
     * @param flexPricerContext
     *            : shopping context
     * @return boolean : - true if miles cost can be computed, false
     *         otherwise.
     */
    public static boolean isToCollectMilesCost(FlexPricerContext flexPricerContext)
    {
        // Either the flow signature check or the site redemption settings on its own is enough to
        // collect miles.
        return DispatcherTool.flexPricerAwardWithPublishMilesFlowCheck(flexPricerContext.getFlowSignature()) || isToCollectMilesInRedemption(flexPricerContext);
    }

    /**
     * This function is to check whether the site allows redemption booking and
     * redemption cost display with the "FP" fare redemption mode.
     *
     * @param flexPricerContext
     *            : shopping context
     * @return boolean : - true if miles cost can be computed, false
     *         otherwise.
     */
    private static boolean isToCollectMilesInRedemption(FlexPricerContext flexPricerContext)
    {
        boolean redemptionAllowed = FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_ALLOW_REDEM_BOOKING");
        boolean faringRedemptionAllowed = FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_FAR_DISP_REDEM_COST");
        String faringRedemptionMode = flexPricerContext.settings().getFareRedemtionMode(flexPricerContext.getSiteContext());
        // All three settings are required. Writing "FP".equals this way makes a null mode count as
        // not allowed.
        return (redemptionAllowed && faringRedemptionAllowed && "FP".equals(faringRedemptionMode));
    }

    /**
     * This function is to update miles cost relating to the affinity fare with each one having miles involved
     *
     * @param selectionList the user selected fare commands
     * @return ItineraryMilesCost the itinerary miles cost for selected fares
     */
    public static ItineraryMilesCost buildItineraryMilesCost(Selection[] selectionList)
    {
        ItineraryMilesCost itineraryMilesCost = createItineraryMilesCost();
        for (int selIndex = 0; selIndex < selectionList.length; selIndex++)
        {
            Selection userSelection = selectionList[selIndex];
            Recommendation reco = userSelection.getRecommendation();
            Amount recommendationAmount = reco.getAmount();
            // Bound miles are stored under the bound index, each in a new catalog holding only PNR
            // miles. Bounds without miles get no entry here.
            if (recommendationAmount.hasBoundAmounts())
            {
                for (int bound = 0; bound < recommendationAmount.getNumberOfBoundAmounts(); bound++)
                {
                    if (recommendationAmount.getBoundAmountAt(bound).getMiles() != null)
                    {
                        Miles boundMiles = recommendationAmount.getBoundAmountAt(bound).getMiles();
                        BoundMilesCost boundMilesCost = new BoundMilesCost();
                        boundMilesCost.setMilesWithDetail(new TravellerMilesCatalog());
                        boundMilesCost.getMilesWithDetail().setPNRMiles(boundMiles);
                        itineraryMilesCost.putBoundMilesCosts(bound, boundMilesCost);
                    }
                }
            }
            if (reco.getAmount().getMiles() != null)
            {
                // Only the first PNR is read, and a recommendation carrying miles is expected to
                // have one.
                PnrTickets pnr = reco.getPnrTicketsAt(0);
                int ticketCount = pnr.getNumberOfTickets();
                for (int i = 0; i < ticketCount; i++)
                {
                    if (pnr.getTicketAt(i).getAmount().getMiles() != null)
                    {
                        updateTotalItineraryMilesPerTravellerType(pnr.getTicketAt(i), itineraryMilesCost);
                    }
                    else
                    {
                        // Processing stops at the first ticket without miles, so later tickets of
                        // this PNR are ignored even if they carry miles.
                        break;
                    }
                }
            }

            // The recommendation-level total is used only when hasDetail is still false after this
            // selection's tickets have been processed.
            if (!itineraryMilesCost.hasDetail())
            {
                updateTotalItineraryMiles(reco, itineraryMilesCost);
            }
        }
        return itineraryMilesCost;
    }

    /**
     * This function is to update miles cost relating to the affinity fare with each one having miles involved
     *
     * @param reco the selected fare context
     * @param itineraryMilesCost the itinerary miles cost to update
     */
    private static void updateTotalItineraryMiles(Recommendation reco, ItineraryMilesCost itineraryMilesCost)
    {
        int recMiles = 0;
        if (reco.getAmount().getMiles() != null)
        {
            recMiles = reco.getAmount().getMiles().getMilesTaxExclusive().getQuantity();
        }
        // This adds to the running total, so several selections accumulate, for example 5000
        // already stored plus 3000 gives 8000. A recommendation without miles adds 0.
        itineraryMilesCost.setMilesCost(itineraryMilesCost.getTaxesExclusivePNRMilesCost() + recMiles);
    }

    /**
     * Update total itinerary miles per type once for each selected fare when iterating
     *
     * @param ticket the ticket information
     * @param itineraryMilesCatalog the itinerary miles cost to update
     */
    private static void updateTotalItineraryMilesPerTravellerType(Ticket ticket, ItineraryMilesCost itineraryMilesCatalog)
    {
        TravellerMilesCatalog travellerMilesCatalog = itineraryMilesCatalog.getTravellerMilesCatalog();
        String travellerType = ticket.getTravellerType();
        Miles travellerMiles = travellerMilesCatalog.getMilesOfTravellerType(travellerType);
        if (travellerMiles == null)
        {
            // The first ticket seen for a traveller type sets its per-type miles. Later ones are
            // added by MilesHelper, so this value holds one ticket's miles summed across
            // selections.
            travellerMilesCatalog.setMilesOfTravellerType(travellerType, ticket.getAmount().getMiles());
        }
        else
        {
            travellerMilesCatalog.setMilesOfTravellerType(travellerType, MilesHelper.add(travellerMiles, ticket.getAmount().getMiles()));
        }
        // The PNR total counts every ticket of the type. For example, 2 tickets at 10000 miles add
        // 20000, while the per-type entry above grows by only 10000.
        Miles milesCostForTravellerType = MilesHelper.multiply(ticket.getNumberOfSuchTickets(), ticket.getAmount().getMiles());

        travellerMilesCatalog.setPNRMiles(MilesHelper.add(travellerMilesCatalog.getPNRMiles(), milesCostForTravellerType));
        if ((ticket.getAmount().hasBoundAmounts()))
        {
            for (int bound = 0; bound < ticket.getAmount().getNumberOfBoundAmounts(); bound++)
            {
                // The bound cost is looked up by the same index that buildItineraryMilesCost used
                // to store the recommendation's bound miles.
                BoundMilesCost boundMilesCost = itineraryMilesCatalog.getBoundMilesCostById(bound);
                if (ticket.getAmount().getBoundAmountAt(bound).getMiles() != null)
                {
                    Miles boundMiles = ticket.getAmount().getBoundAmountAt(bound).getMiles();
                    // This replaces rather than adds to the traveller type's miles for the bound,
                    // so the last ticket of a type wins.
                    boundMilesCost.getMilesWithDetail().setMilesOfTravellerType(ticket.getTravellerType(), boundMiles);
                }
            }
        }
    }

    /**
     * create the itinerary miles cost for affinity selected
     *
     * @return ItineraryMilesCost the itinerary miles cost for selected fares
     */
    private static ItineraryMilesCost createItineraryMilesCost()
    {
        ItineraryMilesCost itineraryMilesCost = new ItineraryMilesCost();
        TravellerMilesCatalog travellerMilesCatalog = new TravellerMilesCatalog(0);
        itineraryMilesCost.setMilesWithDetail(travellerMilesCatalog);
        return itineraryMilesCost;
    }

}

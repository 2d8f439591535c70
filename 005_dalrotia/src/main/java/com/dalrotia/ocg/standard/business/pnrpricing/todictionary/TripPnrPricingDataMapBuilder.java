/*
 * Turns one Trip into a pricing DataMap. Every PnrTickets of the trip is rendered by
 * PnrTicketsPnrPricingDataMapBuilder into LIST_PNR, in the order the trip's iterator returns them.
 * The ticketing time limits and an optional ITEM_ID are then added, and
 * ListPricingCommandDataMapBuilder appends the pricing command outputs. The class extends
 * TripDataMapBuilder and replaces its build with this PNR pricing layout.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ListPricingCommandDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Title: TripPnrPricingDataMapBuilder
 * </p>
 * <p>
 * Description: <br>
 * The TripPnrPricingDataMapBuilder builds a Trip DataMap for the given Trip Object.
 * </p>
 */

public class TripPnrPricingDataMapBuilder extends TripDataMapBuilder {

  /**
   * One shared instance is used because build keeps no state between calls.
   */
  private static final TripPnrPricingDataMapBuilder m_instance = new TripPnrPricingDataMapBuilder();

  private TripPnrPricingDataMapBuilder() {
  };

  public static DataMapBuilderInterface<Trip> getInstanceOf() {
    return m_instance;
  }

  public DataMap build(Trip trip, DataMapBuilderContext context) {
    DataMap tripPricing = new DataMap();
    DataList listPNR = new DataList();

    DataMapBuilderInterface<PnrTickets> pnrTicketsDataMapBuilder = PnrTicketsPnrPricingDataMapBuilder.getInstanceOf();

    Recommendation.PnrTicketsIterator i = trip.pnrTicketsIterator();
    // A trip with no PnrTickets still gets a LIST_PNR key, holding an empty list.
    while (i.hasNext()) {
      PnrTickets pnrTickets = i.next();
      DataMap aPnr = pnrTicketsDataMapBuilder.build(pnrTickets, context);
      listPNR.add(aPnr);
    }
    tripPricing.put("LIST_PNR", listPNR);

    // finally add the ttl
    tripPricing.put("TICKETING_TIME_LIMIT", trip.getTicketingTimeLimit());
    tripPricing.put("TICKETING_TIME_LIMIT_GDS", trip.getTicketingTimeLimitGDS());

    // Add itemId
    int itemId = trip.getItemId();
    // A value of -1 marks a missing item, so ITEM_ID is only written for real item numbers.
    if (itemId != -1) {
      tripPricing.put("ITEM_ID", Integer.valueOf(itemId));
    }

    // Add listPricingCommandOutput
    ListPricingCommandDataMapBuilder.buildListPricingCommandOutputs(tripPricing, trip, context);

    return tripPricing;
  }
}

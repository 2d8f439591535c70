/*
 * Builds a pricing DataMap from the first Trip of a TripList, holding two PNR pricing entries: the
 * first carries the converted price read from the process input data, and the second carries the
 * trip's original price. A new PnrTickets is made from the trip's first PnrTickets, and its Amount
 * is overwritten with the converted figures. Both tickets are then rendered by
 * PnrTicketsPnrPricingDataMapBuilder into LIST_PNR. The map is completed with the ticketing time
 * limits, an optional ITEM_ID and the pricing command outputs.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ListPricingCommandDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Title: TripPnrPricingConvDataMapBuilder
 * </p>
 * <p>
 * Description: <br>
 * The TripPnrPricingConvDataMapBuilder builds a Trip DataMap for the given Trip Object for response object.
 * </p>
 */

public final class TripPnrPricingConvDataMapBuilder implements DataMapBuilderInterface<TripList> {

  /**
   * One stateless instance serves every caller; each call to build works only on its own local
   * maps.
   */
  private static final TripPnrPricingConvDataMapBuilder m_instance = new TripPnrPricingConvDataMapBuilder();

  private TripPnrPricingConvDataMapBuilder() {
  };

  public static DataMapBuilderInterface<TripList> getInstanceOf() {
    return m_instance;
  }

  public DataMap build(TripList tripList, DataMapBuilderContext context) {

    DataMap tripPricing = new DataMap();
    DataList listPNR = new DataList();

    DataMapBuilderInterface<PnrTickets> pnrTicketsDataMapBuilder = PnrTicketsPnrPricingDataMapBuilder.getInstanceOf();

    // Only the first trip is read; any further trips in the list add nothing to the result.
    Trip currentTrip = tripList.getFirstTrip();

    // get the PnrTickets
    Recommendation.PnrTicketsIterator iter = currentTrip.pnrTicketsIterator();
    // Only the first PnrTickets of the trip is used, and the trip is expected to carry at least
    // one.
    PnrTickets pnrTicket = iter.next();

    // Add conveted price
    PnrTickets pnrTicketConvertedCurrency = new PnrTickets();
    // The new ticket copies only the discount flag and the fare from the original; its amount is
    // set further down.
    pnrTicketConvertedCurrency.setSaturneDiscountRequested(pnrTicket.isSaturneDiscountRequested());
    pnrTicketConvertedCurrency.setSaturneFare(pnrTicket.getSaturneFare());

    DataMap processInputdm = tripList.getProcessInputDataMap();
    // The converted figures come from the first map of LIST_TRIP_PRICE in the process input and
    // are held as strings.
    DataMap convertedTripPrice = processInputdm.getDataList("LIST_TRIP_PRICE").getDataMapAt(0);

    // Clone original price amount
    Amount amount = (Amount) pnrTicket.getAmount().clone();
    // Float.parseFloat turns a string such as "12.50" into 12.5f and throws NumberFormatException
    // on text that is not a number.
    amount.setTax(Float.parseFloat(convertedTripPrice.getString("TAX")));
    amount.setAmountWithoutTax(Float.parseFloat(convertedTripPrice.getString("AMOUNT_WITHOUT_TAX")));
    // The CURRENCY sub-map supplies two values: NAME becomes the currency string and CODE is
    // wrapped in a CodeDescriptor.
    amount.setCurrency(convertedTripPrice.getDataMap("CURRENCY").getString("NAME"));
    amount.setCurrencyAttribute(new CodeDescriptor(convertedTripPrice.getDataMap("CURRENCY").getString("CODE")));
    amount.setAmount(Float.parseFloat(convertedTripPrice.getString("AMOUNT")));
    pnrTicketConvertedCurrency.setAmount(amount);

    // Add price in site currency into the list
    DataMap aPnr = pnrTicketsDataMapBuilder.build(pnrTicketConvertedCurrency, context);
    // The converted entry is added first, so LIST_PNR holds the converted price at index 0 and the
    // original price at index 1.
    listPNR.add(aPnr);
    // Add price in originial currency into the list
    aPnr = pnrTicketsDataMapBuilder.build(pnrTicket, context);
    listPNR.add(aPnr);
    tripPricing.put("LIST_PNR", listPNR);

    // finally add the ttl
    tripPricing.put("TICKETING_TIME_LIMIT", currentTrip.getTicketingTimeLimit());
    tripPricing.put("TICKETING_TIME_LIMIT_GDS", currentTrip.getTicketingTimeLimitGDS());

    // Add itemId
    int itemId = currentTrip.getItemId();
    // An itemId of -1 means there is no item, so the ITEM_ID key is left out of the map rather
    // than stored as -1.
    if (itemId != -1) {
      tripPricing.put("ITEM_ID", Integer.valueOf(itemId));
    }

    // Add listPricingCommandOutput
    ListPricingCommandDataMapBuilder.buildListPricingCommandOutputs(tripPricing, currentTrip, context);

    return tripPricing;
  }
}

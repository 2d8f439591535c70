/*
 * Turns a trip into a data map by adding the item id and a price list to the parent trip map. The
 * list's first entry is the trip amount map, which also carries a floored discrepancy breakdown
 * when the trip has one. A second entry, the amount converted with the context's exchange rate, is
 * added only when that rate is set. getInstanceOf hands out one shared instance.
 */
package com.dalrotia.ocg.standard.business.fare.todictionary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripDataMapBuilder;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is used to build the data map of a trip with its faring prices
 */
public class TripFaringDataMapBuilder extends TripDataMapBuilder {
    private static final long serialVersionUID = 1L;

    /**
     * Single shared instance; build keeps only local state, so one instance serves every trip.
     */
    private static final TripFaringDataMapBuilder m_instance = new TripFaringDataMapBuilder();

    protected TripFaringDataMapBuilder() {
    }

    public static DataMapBuilderInterface<Trip> getInstanceOf() {
        return m_instance;
    }

    public DataMap build(Trip a_trip, DataMapBuilderContext a_context) {
        DataMap tripOutput = super.build(a_trip, a_context);

        int itemId = a_trip.getItemId();
        // -1 marks a trip with no item id, and the ITEM_ID key is then left out.
        if (itemId != -1) {
            tripOutput.put("ITEM_ID", itemId);
        }

        DataList listTripPrice = new DataList();
        DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
        Amount tripAmount = a_trip.getAmount();
        DataMap tripAmountDM = amountDataMapBuilder.build(tripAmount, a_context);
        listTripPrice.add(tripAmountDM);

        Amount discrepancyAmount = a_trip.getDiscrepancyAmount();
        CurrencyFormat doubleFormat = a_context.getCurrencyFormat();

        if (discrepancyAmount != null) {
            DataMap availDifference = new DataMap();
            // Each value goes through the context's currency format and is parsed back, then
            // floored and cut to int, so 12.75 becomes 12 and -3.20 becomes -4.
            Double tax = new Double(doubleFormat.format(discrepancyAmount.getTax())).doubleValue();
            Double amountWithoutTax = new Double(doubleFormat.format(new Double(discrepancyAmount.getAmountWithoutTax())))
                    .doubleValue();
            tax = Math.floor(tax);
            amountWithoutTax = Math.floor(amountWithoutTax);
            int taxInteger = tax.intValue();
            int amountWTInteger = amountWithoutTax.intValue();
            FareUtil.putDoubleInDataMap(availDifference, "AMOUNT_WITHOUT_TAX", amountWTInteger);
            FareUtil.putDoubleInDataMap(availDifference, "TAX", taxInteger);
            // The breakdown is attached to the first list entry before tripAmountDM is reused for
            // the converted amount, so it never appears on the converted entry.
            tripAmountDM.put("AVAIL_FARING_DIFFERENCE", availDifference);
        }

        ExchangeRate exchangeRate = a_context.getExchangeRate();
        if (exchangeRate != null) {
            // Added after the original, so the trip amount stays at index 0 and the converted
            // amount follows at index 1.
            Amount tripConvertedAmount = (Amount) tripAmount.createConvertedInstance(exchangeRate);
            tripAmountDM = amountDataMapBuilder.build(tripConvertedAmount, a_context);
            listTripPrice.add(tripAmountDM);
        }
        tripOutput.put("LIST_TRIP_PRICE", listTripPrice);

        return tripOutput;
    }

}

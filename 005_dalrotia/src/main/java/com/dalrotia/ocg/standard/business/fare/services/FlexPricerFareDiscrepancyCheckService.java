/*
 * Compares each trip's priced amount with the price and currency recorded at availability time,
 * and stores the difference on every trip. It does nothing when the product type is "TP". After
 * all trips are checked, it adds at most one user message to the context's error list. A currency
 * mismatch takes precedence over an amount mismatch.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class FlexPricerFareDiscrepancyCheckService implements BusinessPostProcessingService {

    /**
     * Input map read through the keys TRIP_PRICE_AMOUNT, TRIP_TAX and TRIP_PRICE_CURRENCY.
     */
    private DataMap m_fareInputDataMap;

    /**
     * Compared with "TP" to decide whether the check runs at all.
     */
    private String m_productType;

    public FlexPricerFareDiscrepancyCheckService(DataMap fareInput, String travelPassType) {
        m_fareInputDataMap = fareInput;
        m_productType = travelPassType;
    }

    @Override
    public void postProcess(FareContext context, TripList tripList) throws FareBaseException {

        float discrepancyBaseFare = 0f;
        float discrepancyTax = 0f;

        // do fare discrepancy check for regular fare build only
        if (!"TP".equals(m_productType)) {

            // availCurrency is dereferenced for every trip, so TRIP_PRICE_CURRENCY must be present
            // whenever the list holds at least one trip.
            float availBaseFare = m_fareInputDataMap.getFloat("TRIP_PRICE_AMOUNT");
            float availTotalTaxes = m_fareInputDataMap.getFloat("TRIP_TAX");
            String availCurrency = m_fareInputDataMap.getString("TRIP_PRICE_CURRENCY");
            boolean amountDiscrepancyDetected = false;
            boolean currencyDiscrepancyDetected = false;

            Iterator<Trip> tripIterator = tripList.tripIterator();
            while (tripIterator.hasNext()) {
                Trip trip = tripIterator.next();
                Amount totalAmount = trip.getAmount();
                // The difference is signed: a trip base of 101.5 against an availability base of
                // 100 stores 1.5, and 98 stores -2.
                discrepancyBaseFare = totalAmount.getAmountWithoutTax() - availBaseFare;
                discrepancyTax = totalAmount.getTax() - availTotalTaxes;
                Amount discrepancy = new Amount();
                discrepancy.setAmountWithoutTax(discrepancyBaseFare);
                discrepancy.setTax(discrepancyTax);
                trip.setDiscrepancyAmount(discrepancy);

                // check for discrepancy
                currencyDiscrepancyDetected = currencyDiscrepancyDetected
                        || !availCurrency.equals(totalAmount.getCurrency());
                // Both flags are ORed across trips, so one mismatching trip is enough to raise a
                // message. The tolerance is strictly greater than 1.0 in either direction: a
                // difference of 1.0 passes, while 1.5 or -2 is flagged.
                amountDiscrepancyDetected = amountDiscrepancyDetected || Math.abs(discrepancyBaseFare) > 1.0f
                        || Math.abs(discrepancyTax) > 1.0f;
            }

            if (currencyDiscrepancyDetected) {
                ErrorList error = context.getErrorList();
                ListMessageHandler.addUserMessage(FareMessages.AVAIL_FARE_CURRENCY_DISCREPANCY,
                        "The currency is different between availability and faring", error);
            }

            // The price-change message is raised only when all currencies matched, because an
            // amount difference across currencies is already covered by the currency message.
            if (!currencyDiscrepancyDetected && amountDiscrepancyDetected) {
                // currency is same and trip price is different
                ErrorList error = context.getErrorList();
                ListMessageHandler.addUserMessage(FareMessages.NEW_TRIP_PRICE_HAS_CHANGED, "The price has changed",
                        error);
                amountDiscrepancyDetected = true;
            }
        }
    }
}

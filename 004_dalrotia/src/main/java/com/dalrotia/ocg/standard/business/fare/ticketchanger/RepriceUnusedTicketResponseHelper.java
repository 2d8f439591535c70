/*
 * Derives two formatted money amounts for one currency from a repricing service response: the
 * rebook balance plus the rebook fee, and the exchange value minus the rebook fee. The constructor
 * stores the response and site context, builds the currency format from the site context, then
 * checks the response's structure and throws IllegalArgumentException if a required field is
 * absent. Each getter looks up the trip price entry for the currency in one or both price lists,
 * does the arithmetic, and formats the result. A getter returns null when the currency matches no
 * entry or an amount is null.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class RepriceUnusedTicketResponseHelper {

	private DataMap m_dmRepriceServiceOut;
	private SiteContext m_siteContext;
	private CurrencyFormat m_currencyFormat;
	
	
	public RepriceUnusedTicketResponseHelper(SiteContext siteContext, DataMap dmRepriceServiceOut) {
		m_dmRepriceServiceOut = dmRepriceServiceOut;
		m_siteContext = siteContext;
		initCurrencyFormat();
		// Runs in the constructor, so a response without the required nested fields fails at
		// construction rather than at the first getter call.
		isValid();
	}

	public String getBalanceAmount(String currency) {
		Float repriceTicketAmount = null;

		DataMap currentListTripPrice = getListTripPriceFromTripFare(currency);
		if (currentListTripPrice != null) {
			Float fRebookAmount = currentListTripPrice.getDataMap("REBOOK_BALANCE").getFloat("AMOUNT");
			Float fRebookFee = currentListTripPrice.getDataMap("REBOOK_FEE").getFloat("AMOUNT");
			if (fRebookAmount != null && fRebookFee != null) {
				// For example, a balance of 120.5 and a fee of 25 give 145.5 before formatting.
				repriceTicketAmount = new Float(fRebookAmount.floatValue() + fRebookFee.floatValue());
			}
		}
		return getFormatedAmount(repriceTicketAmount);
	}
	
	public String getToBeRefundedOnline(String currency) {
		Float toBeRefundedOnline = null;
		
		DataMap currentListTripPriceFromTripFare = getListTripPriceFromTripFare(currency);
		DataMap currentListTripPriceFromBookedTrip = getListTripPriceFromBookedTrip(currency);
		if (currentListTripPriceFromTripFare != null && currentListTripPriceFromBookedTrip != null) {
			Float fRebookFee = currentListTripPriceFromTripFare.getDataMap("REBOOK_FEE").getFloat("AMOUNT");
			// The exchange value comes from the booked trip's list, while the fee comes from the
			// repricing solution's list, so both entries must be found for the currency.
			Float fExchangeValue = currentListTripPriceFromBookedTrip.getDataMap("EXCHANGE_VALUE").getFloat("AMOUNT");
			if (fRebookFee != null && fExchangeValue != null) {
				// The result can be negative: an exchange value of 20 with a fee of 25 gives -5.
				float toBeRefundedOnlineCalculated = fExchangeValue.floatValue() - fRebookFee.floatValue();
				toBeRefundedOnline = new Float(toBeRefundedOnlineCalculated);
			}
		}
		return getFormatedAmount(toBeRefundedOnline);
	}

	private String getFormatedAmount(Float amount) {
		return amount != null ? m_currencyFormat.format(amount.floatValue()) : null;
	}
	
	private void initCurrencyFormat() {
		if (m_siteContext != null) {
			try {
				m_currencyFormat = CurrencyFormatFactory.getCurrencyFormatInstance(m_siteContext);
			} catch (Exception e) {
				// Any exception from the factory is rewrapped, and only its message is kept.
				throw new IllegalArgumentException("No access to siteContext to get currency format: " + e.getMessage());
			}
		}
	}

	void isValid() {
		boolean isValid = false;
		// Only the first element of LIST_REPRICING_SOLUTION and of BOOKED_TRIP's
		// LIST_PRICING_SOLUTION is checked, matching the first elements the getters read.
		if (m_dmRepriceServiceOut != null
				&& m_dmRepriceServiceOut.isThere("LIST_REPRICING_SOLUTION")
				&& m_dmRepriceServiceOut.getAsDataList("LIST_REPRICING_SOLUTION").getFirstDataMap().isThere("LIST_TRIP_PRICE")
				&& m_dmRepriceServiceOut.isThere("BOOKED_TRIP")
				&& m_dmRepriceServiceOut.getDataMap("BOOKED_TRIP").isThere("LIST_PRICING_SOLUTION")
				&& m_dmRepriceServiceOut.getDataMap("BOOKED_TRIP").getAsDataList("LIST_PRICING_SOLUTION").getFirstDataMap().isThere("LIST_TRIP_PRICE")
				){
			DataList dlTripPriceFromTripFare = m_dmRepriceServiceOut.getAsDataList("LIST_REPRICING_SOLUTION").getFirstDataMap().getAsDataList("LIST_TRIP_PRICE");
			DataList dlTripPriceFromBookedTrip = m_dmRepriceServiceOut.getDataMap("BOOKED_TRIP").getAsDataList("LIST_PRICING_SOLUTION").getFirstDataMap().getAsDataList("LIST_TRIP_PRICE");
			// Lists of different lengths fail validation. Equal lengths are then checked index by
			// index for the three AMOUNT fields. Two empty lists pass, because the loop never
			// runs.
			if (dlTripPriceFromTripFare.getElementCount() == dlTripPriceFromBookedTrip.getElementCount()) {
				int numberOfCurrency = dlTripPriceFromTripFare.getElementCount();
				isValid = true;
				for (int i = 0; i < numberOfCurrency; i++) {
					isValid = isValid
							&& dlTripPriceFromBookedTrip.getDataMapAt(i).isThere("EXCHANGE_VALUE") 
							&& dlTripPriceFromBookedTrip.getDataMapAt(i).getDataMap("EXCHANGE_VALUE").isThere("AMOUNT")
							&& dlTripPriceFromTripFare.getDataMapAt(i).isThere("REBOOK_FEE")
							&& dlTripPriceFromTripFare.getDataMapAt(i).getDataMap("REBOOK_FEE").isThere("AMOUNT")
							&& dlTripPriceFromTripFare.getDataMapAt(i).isThere("REBOOK_BALANCE")
							&& dlTripPriceFromTripFare.getDataMapAt(i).getDataMap("REBOOK_BALANCE").isThere("AMOUNT");
				}
			}
		}

		if (!isValid) {
			throw new IllegalArgumentException("RepriceUnusedTicketResponseHelper : A field is missing in the dataMap out that is mandatory for the calculation");
		}
	}

	DataMap getListTripPriceFromBookedTrip(String currency) {
		DataList dlTripPrice = m_dmRepriceServiceOut.getDataMap("BOOKED_TRIP").getAsDataList("LIST_PRICING_SOLUTION").getFirstDataMap().getAsDataList("LIST_TRIP_PRICE");
		return getListTripPrice(dlTripPrice, currency);
	}
	
	DataMap getListTripPriceFromTripFare(String currency) {
		DataList dlTripPrice = m_dmRepriceServiceOut.getAsDataList("LIST_REPRICING_SOLUTION").getFirstDataMap().getAsDataList("LIST_TRIP_PRICE");
		return getListTripPrice(dlTripPrice, currency);
	}
	
	/**
	 * Returns the first entry whose CURRENCY.CODE matches, or null for a null currency or when
	 * nothing matches.
	 */
	private static DataMap getListTripPrice(DataList dlTripPrice, String currency) {
		DataMap dmListTripPriceWithCurrency = null;
			if (currency != null) {
				DataMap dmFilter = new DataMap();
				DataMap dmCurrencyCode = new DataMap();
				dmCurrencyCode.put("CODE", currency);
				dmFilter.put("CURRENCY", dmCurrencyCode);
				
				// The nested filter map is handed to DataList.get to select the matching entries.
				DataList dlBookedPriceCurrentCurrency = dlTripPrice.get(dmFilter);
				
				if (dlBookedPriceCurrentCurrency != null && !dlBookedPriceCurrentCurrency.isEmpty()) {
					dmListTripPriceWithCurrency = dlBookedPriceCurrentCurrency.getDataMapAt(0);
				}
			}
		return dmListTripPriceWithCurrency;
	}
}

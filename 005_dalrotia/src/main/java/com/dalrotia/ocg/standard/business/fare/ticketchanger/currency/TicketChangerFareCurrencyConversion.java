/*
 * Runs the inherited fare currency conversion on a ticket changer fare output map, first on the
 * whole map and then on its BOOKED_TRIP sub-map. A flag passed to both passes tells the parent
 * whether a second currency may be removed, and it is set when the two price currencies differ.
 * Callers share one static instance. A package-level constructor lets a Converter be set on that
 * field. The override of the currency-list index moves the removal point past consecutive entries
 * in the currency to keep.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.currency;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.Converter;
import com.dalrotia.ocg.standard.business.fare.currency.FareCurrencyConversion;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Fare currency conversion for ticket changer, applied to the reissue and to the booked trip.
 */
public class TicketChangerFareCurrencyConversion extends FareCurrencyConversion {

	private static TicketChangerFareCurrencyConversion s_ticketChangerFareCurrencyConversion = 
		new TicketChangerFareCurrencyConversion();

	public static FareCurrencyConversion getInstance() {
		
		return s_ticketChangerFareCurrencyConversion;
	}
	
	TicketChangerFareCurrencyConversion(Converter converter) {
		this();
		this.converter = converter;
	}
	
	private TicketChangerFareCurrencyConversion() {
	}
	
	@Override
	public DataMap process(String preferredCurrencyCode, DataMap ejbOutputDataMap, SiteContext siteContext) {
		if (ejbOutputDataMap == null) {
			
			return null;
		}
		
		ejbOutputDataMap.put("TX_STATUS", "SUCCESS");
		
		DataMap bookedTripDataMap= ejbOutputDataMap.getDataMap("BOOKED_TRIP");

		String reissueCurrency = getPriceCurrencyCode(ejbOutputDataMap);
		String issueCurrency = getPriceCurrencyCode(bookedTripDataMap);
		
		// True when the reissue and booked-trip price currencies differ, for example EUR against
		// USD; case is ignored, so "eur" and "EUR" count as equal.
		boolean possibleSecondCurrencyRemoval = ! reissueCurrency.equalsIgnoreCase(issueCurrency);
		ejbOutputDataMap = super.process(preferredCurrencyCode, ejbOutputDataMap, ejbOutputDataMap, possibleSecondCurrencyRemoval, siteContext);
		
		DataList listMsg = ejbOutputDataMap.getDataList("LIST_MSG");
		// The booked trip is converted only when the first pass left no LIST_MSG list in the
		// output map.
		if(listMsg == null){
			ejbOutputDataMap = super.process(preferredCurrencyCode, ejbOutputDataMap, bookedTripDataMap, possibleSecondCurrencyRemoval, siteContext);
		}
		return ejbOutputDataMap;
	}

	@Override
	protected int indexOfCurrencyListToRemove(String currencyToKeep, DataList currencyLists) {
		int index = super.indexOfCurrencyListToRemove(currencyToKeep, currencyLists);
		if ((currencyToKeep != null) && (currencyLists != null) &&
				(currencyLists.getElementCount() > index)) {
			String path = "/CURRENCY/CODE";
			// Starting from the inherited index, the loop steps past each consecutive entry whose
			// CURRENCY/CODE equals the currency to keep. It stops at an entry with no CURRENCY, at
			// a different code, or at the end of the list. Example: keep EUR, list [USD, EUR,
			// EUR], inherited index 1 gives 3.
			do {
				DataMap priceMap = currencyLists.getDataMapAt(index);
				if (!priceMap.isThere("CURRENCY")) {
					break;
				}
				String currencyCode = priceMap.getString(path);
				if (currencyToKeep.equals(currencyCode)) {
					// we have reached the currency to keep.
					index++;
					if (index < currencyLists.getElementCount()) {
						// There is an other currency to manage
					} else {
						// We have reach the end of the list
						break;
					}
				} else {
					// we have not yet reached the currency to keep
					break;
				}
			} while (true);
		}	
		return index;
	}
	
}

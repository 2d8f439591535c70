/*
 * Attaches an exchange rate to a FareShopper whose prices are in a currency other than the
 * requested one. The source currency is read only from the first recommendation of the first day
 * proposal of the first panel. A rate from that currency to the target is requested through
 * AbstractPreferredCurrencyConversion and stored on the entity. convert returns the converter's
 * message list when it reports one, and null otherwise.
 */
package com.dalrotia.ocg.standard.business.flexpricer.currencyconverter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.currency.AbstractPreferredCurrencyConversion;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CurrencyConverter {
	
	/**
	 * Private constructor: the class offers only static methods.
	 */
	private CurrencyConverter(){
	}

	public static DataList convert(FareShopper entity,String currencyTo, SiteContext siteContext) throws FareSystemException {
		FareShopper.PanelIterator iter = entity.iterator();
		// Any empty level (no panel, day proposal or recommendation) ends with null and no rate
		// set.
		if (iter.hasNext()) {
			Panel.DayProposalIterator tabIter = iter.next()
					.dayProposalIterator();
			if (tabIter.hasNext()) {
				DayProposal.RecommendationIterator recoIter = tabIter.next()
						.recommendationIterator();
				if (recoIter.hasNext()) {
					Recommendation reco = recoIter.next();
					Amount recoAmount = reco.getAmount();
					String currencyFrom = recoAmount.getCurrency();
					// Matching currencies need no conversion and also return null.
					if (!currencyFrom.equals(currencyTo)) {

						DataMap converterResponse = getConverterResponse(currencyFrom, currencyTo, siteContext);

						// A message list in the response is returned as is, before the rate is
						// read, leaving the entity without an exchange rate.
						DataList listMsg = converterResponse.getAsDataList("LIST_MSG");
						if (listMsg != null) {
							return listMsg;
						}

						float exchangeRateValue = AbstractPreferredCurrencyConversion.getExchangeRateAsFloat(converterResponse);
						
						// -1 is the value treated as a failed rate and is turned into a
						// FareSystemException.
						if (exchangeRateValue == -1f) {
							throw new FareSystemException(
									"Incorrect Exchange rate (-1)");
						}

						ExchangeRate exchangeRate = new ExchangeRate(
								currencyFrom,
								AbstractPreferredCurrencyConversion.getCurrencyCode(converterResponse),
								AbstractPreferredCurrencyConversion.getCurrencyName(converterResponse),
								exchangeRateValue);
						
						entity.setExchangeRate(exchangeRate);
					}
				}
			}
		}
		return null;
	}

	private static DataMap getConverterResponse(
			String currencyFrom, String currencyTo, SiteContext ctx) {
		DataMap request = AbstractPreferredCurrencyConversion.buildConverterRequest(
				currencyFrom, currencyTo);
		return AbstractPreferredCurrencyConversion.computeExchangeRate(request, ctx, null);
	}

}

/*
 * Attaches an exchange rate to a fare entity when the preferred currency differs from the central
 * system currency. Subclasses supply both currency codes and decide where on the entity the rate
 * is stored. process drives the flow: it fetches the rate through ProcessCurrencyConversion and
 * records failures in an ErrorList. Missing currency codes, or a rate of -1, make getExchangeRate
 * throw FareSystemException instead of returning a rate.
 */
package com.dalrotia.ocg.standard.business.farecommon.currency;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.ProcessCurrencyConversion;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public abstract class AbstractCurrencyConverter implements
		CurrencyConverterInterface {

	/*
	 * This method adds an exchange rate to the relevant entities
	 * 
	 * @param fareEjbInputDataMap
	 *            input data map
	 * @param entity
	 *            The entity to apply the exchangeRate on
	 */
	public ErrorList process(DataMap fareEjbInputDataMap, Entity entity,
			SiteContext siteContext) {
		ErrorList errorList = new ErrorList();
		String preferredCurrencyCode = getPreferredCurrencyCode(
				fareEjbInputDataMap, entity);

        String centralSytemCurrencyCode = getCentralSystemCurrencyCode(entity);
		
		// With no preferred currency nothing is converted, and process returns null.
		if (preferredCurrencyCode != null) {
	        
	        // When the preferred currency matches the central one, a non-empty
	        // SITE_USER_CURRENCY_CODE site parameter replaces it. For example, preferred EUR,
	        // central EUR and a site parameter of USD give an EUR-to-USD conversion.
	        if (preferredCurrencyCode.equalsIgnoreCase(centralSytemCurrencyCode))
	        {
	            String param = FareDatabaseHandler.getStringParameter (siteContext,
	                                                                   "SITE_USER_CURRENCY_CODE");
	            if (param != null && ! param.equals (""))
	                preferredCurrencyCode = param;
	        }
			// This is checked again after the override. If the site parameter is absent, empty or
			// also equal to the central code, no rate is fetched.
			if (!preferredCurrencyCode.equalsIgnoreCase(centralSytemCurrencyCode)) {
				try {
					ExchangeRate exchangeRate = getExchangeRate(
					        centralSytemCurrencyCode, preferredCurrencyCode,
							siteContext, errorList);
					// Reached only when a rate was obtained; setExchangeRate is skipped whenever
					// retrieval throws.
					setExchangeRate(exchangeRate, entity);
				} catch (FareFunctionalException fe) {
                    Log.error(this,"Error while retrieving the exchange rate between "+centralSytemCurrencyCode+" and "+preferredCurrencyCode,fe);    
					// The full cause goes to the log, while the user sees only a generic
					// conversion error.
					ListMessageHandler.addUserMessage(
							CommonMessages.BUSINESS_ERROR,
							"Currency conversion error", errorList);
				} catch (FareTechnicalException te) {
                    Log.error(this,"Technical Error while retrieving the exchange rate between "+centralSytemCurrencyCode+" and "+preferredCurrencyCode,te); 
					ListMessageHandler.addUserMessage(
							CommonMessages.BUSINESS_ERROR,
							"Currency conversion error", errorList);
				}
			}
		}
		// A null result means no errors, so callers must test for null rather than for an empty
		// list.
		return (errorList.getElementCount() != 0 ? errorList : null);
	}

	/**
	 * This is a convenience method that extracts the exchange rate between the
	 * two currencies given
	 * 
	 * @param currencyFrom
	 *            central system currency
	 * @param currencyTo
	 *            preferred currency
	 * @param ctx
	 *            site context
	 * @param errorList
	 *            error array list
	 * @throws FareFunctionalException
	 * @throws FareTechnicalException
	 */
	private static ExchangeRate getExchangeRate(String currencyFrom,
			String currencyTo, SiteContext ctx, ErrorList errorList)
			throws FareFunctionalException, FareTechnicalException {
		// A null central code counts as unequal in the equalsIgnoreCase checks in process, so it
		// is stopped here instead.
		if (currencyFrom == null || currencyFrom.length() == 0
				|| currencyTo == null || currencyTo.length() == 0)
			throw new FareSystemException(
					"currencyFrom or currencyTo is null or empty");
		DataMap request = AbstractPreferredCurrencyConversion
				.buildConverterRequest(currencyFrom, currencyTo);
		ProcessCurrencyConversion currencyConv = new ProcessCurrencyConversion();
		DataMap converterResponse = currencyConv.process(request, ctx,
				errorList);
		float exchangeRateAsFloat = AbstractPreferredCurrencyConversion
				.getExchangeRateAsFloat(converterResponse);
		// A rate of exactly -1.0 from getExchangeRateAsFloat is rejected rather than stored on the
		// entity.
		if (exchangeRateAsFloat == -1.0F) {

            throw new FareSystemException("Incorrect Exchange rate (-1)");
		}

		// The target code and name come from the converter response, not from currencyTo. The
		// source code is the central code that was requested.
		return new ExchangeRate(currencyFrom,
				AbstractPreferredCurrencyConversion
						.getCurrencyCode(converterResponse),
				AbstractPreferredCurrencyConversion
						.getCurrencyName(converterResponse), exchangeRateAsFloat);

	}
}

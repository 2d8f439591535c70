/*
 * Converts amounts between currencies for callers of the bean, one request at a time or a whole
 * collection or map of requests. Every public entry point first copies the caller's transaction id
 * onto the thread, then convertOne takes the pair's rate and decimals from the shared
 * CurrencyConversionList, or from the Converter component when the cache has no usable entry for
 * the pair. callConverter builds the Converter request and turns every failure or unusable reply
 * into a CurrencyException. Requests are changed in place, so the same objects come back with
 * their results set.
 */
package com.dalrotia.cdp.services.ejb.currency;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.currency.CurrencyConversionList;
import com.dalrotia.cdp.domain.currency.CurrencyConversionPojo;
import com.dalrotia.cdp.domain.currency.CurrencyConversionRequest;
import com.dalrotia.cdp.domain.currency.CurrencyConversionResult;
import com.dalrotia.cdp.exception.currency.CurrencyException;
import com.dalrotia.cdp.framework.ejb.SessionBeanCore;
import com.dalrotia.cdp.framework.logging.TrxId;
import com.dalrotia.cdp.framework.logging.TrxIdFactory;
import com.dalrotia.cdp.services.ejb.airfare.SearchHelper;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.factory.ConverterFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Converts amounts between currencies with the rate and the number of decimals given by the
 * Converter component. Each rate is kept in CurrencyConversionList for its cache time.
 */
public class CurrencyBean extends SessionBeanCore {

	/**
	 * The logger name starts with "TransactionIDLogger.", which groups this bean's trace lines
	 * with the other transaction-tagged logs.
	 */
	private static Logger s_logger = LoggerFactory
			.getLogger("TransactionIDLogger." + CurrencyBean.class.getName());

	/**
	 * Converts each CurrencyConversionRequest of the collection, setting its result.
	 * @param callersConnectorContext the context of the request
	 * @param collection the conversion requests
	 * @return the same collection, with the results set
	 * @throws CurrencyException when a conversion fails
	 */
	public Collection convert(CSConnectorContext callersConnectorContext, Collection collection) throws CurrencyException {
		// The requests are converted one by one in iteration order; when one fails, the requests
		// before it keep the results already set, and an element that is not a
		// CurrencyConversionRequest makes the cast throw ClassCastException.
		setTrxId(callersConnectorContext);
		for (Iterator it = collection.iterator(); it.hasNext();) {
			convertOne(callersConnectorContext, (CurrencyConversionRequest) it.next());
		}
		return collection;
	}

	/**
	 * Converts each CurrencyConversionRequest held as a value of the map, setting its result.
	 * @param callersConnectorContext the context of the request
	 * @param map the conversion requests, by key
	 * @return the same map, with the results set
	 * @throws CurrencyException when a conversion fails
	 */
	public Map convert(CSConnectorContext callersConnectorContext, Map map) throws CurrencyException {
		setTrxId(callersConnectorContext);
		// Only the map's values are converted; the keys are neither read nor changed.
		for (Iterator it = map.values().iterator(); it.hasNext();) {
			convertOne(callersConnectorContext, (CurrencyConversionRequest) it.next());
		}
		return map;
	}

	/**
	 * Converts the amount of the request into its target currency.
	 * @param callersConnectorContext the context of the request
	 * @param request the conversion request
	 * @return the request, with the result set
	 * @throws CurrencyException when the conversion fails
	 */
	public CurrencyConversionRequest convert(CSConnectorContext callersConnectorContext, CurrencyConversionRequest request)
			throws CurrencyException {
		setTrxId(callersConnectorContext);
		return convertOne(callersConnectorContext, request);
	}

	/**
	 * Empties the cache of conversion rates.
	 */
	public void clearCurrencyCache() {
		// Clears the shared cache for every caller, so the next conversion of each pair asks the
		// Converter again.
		CurrencyConversionList.getInstance().clear();
	}

	/**
	 * Gives the number of decimals of a currency. The Converter component knows one number of
	 * decimals per currency, which serves for the usual places and for the others.
	 * @param connectorContext the context of the request
	 * @param currencyCode the currency
	 * @param isUsualPlaces true for the usual decimal places of the currency
	 * @return the number of decimals
	 * @throws CurrencyException when the Converter gives no number of decimals
	 */
	public Integer getScale(CSConnectorContext connectorContext, String currencyCode, boolean isUsualPlaces)
			throws CurrencyException {
		setTrxId(connectorContext);
		// Asks the Converter to convert the currency into itself, only to read its number of
		// decimals; isUsualPlaces is not used, and the answer is not cached.
		DataMap price = callConverter(connectorContext, currencyCode, currencyCode);
		return price.getInteger("NUMBER_OF_DECIMAL");
	}

	/**
	 * Sets the result of one request: amount times rate, rounded to the decimals of the fare
	 * rounding for a fare, of the other rounding otherwise.
	 */
	private CurrencyConversionRequest convertOne(CSConnectorContext context, CurrencyConversionRequest request)
			throws CurrencyException {
		// Only getCcp1 of the cached result is used for the rate and the decimal places.
		CurrencyConversionPojo ccp = getConversion(context, request.getFromCurrency(), request.getToCurrency()).getCcp1();
		// For pairs fetched by getConversion both roundings hold the same number, so isFare
		// changes the result only for entries the cache got with differing roundings.
		String places = request.isFare() ? ccp.getRoundingFare() : ccp.getRoundingOther();
		// Multiplies, then rounds half up: an amount of 2.5 at a rate of 0.05 gives 0.125, which
		// with places "2" becomes 0.13; a places text that is not an integer makes parseInt throw
		// NumberFormatException.
		request.setResult(request.getAmount().multiply(ccp.getRate())
				.setScale(Integer.parseInt(places), RoundingMode.HALF_UP));
		return request;
	}

	/**
	 * The cached conversion of the pair while it is fresh, else a new one from the Converter.
	 */
	private CurrencyConversionResult getConversion(CSConnectorContext context, String from, String to)
			throws CurrencyException {
		CurrencyConversionList cache = CurrencyConversionList.getInstance();
		// When the cache answers for the pair, the Converter is not called at all.
		if (cache.contains(from, to)) {
			return cache.get(from, to);
		}
		DataMap price = callConverter(context, from, to);
		CurrencyConversionPojo ccp = new CurrencyConversionPojo();
		ccp.setFrom(from);
		ccp.setTo(to);
		// The unrounded rate is read as text and parsed to a BigDecimal, so no precision is lost
		// to double arithmetic before the multiplication.
		ccp.setRate(new BigDecimal(price.getString("EXCHANGE_RATE_NOT_ROUNDED")));
		// The one number of decimals the Converter gives is stored for both fare and other
		// rounding.
		String places = String.valueOf(price.getInteger("NUMBER_OF_DECIMAL"));
		ccp.setRoundingFare(places);
		ccp.setRoundingOther(places);
		CurrencyConversionResult ccr = new CurrencyConversionResult(from, to, ccp);
		// Stored before returning so later requests for the same pair are served from the cache.
		cache.put(from, to, ccr);
		return ccr;
	}

	/**
	 * Asks the Converter for one unit of the source currency in the target currency.
	 * @return the target entry of LIST_PRICE (rate, decimals)
	 */
	private DataMap callConverter(CSConnectorContext context, String from, String to) throws CurrencyException {
		DataMap result;
		try {
			// Any exception from here to the Converter call, including runtime ones, is caught
			// below and wrapped.
			SiteContext siteContext = SearchHelper.getSiteContext(context.isPracticeTraining(), context.getLanguageCode());
			DataMap request = new DataMap();
			request.put("CURRENCY_FROM", from);
			request.put("CURRENCY_TO", to);
			// Asking for one unit of the source currency makes the reply carry the rate itself.
			request.put("PRICE", "1");
			request.put("SITE", siteContext.getSiteId());
			request.put("LANGUAGE", siteContext.getLanguageId());
			result = new ConverterFactory().getConverter().processCurrencyConversion(request, siteContext);
		} catch (Exception e) {
			// The cause is logged only at trace level; it also travels as the cause of the
			// CurrencyException.
			if (s_logger.isTraceEnabled()) {
				s_logger.trace("Exception while calling the converter: " + e);
			}
			throw new CurrencyException("Currency conversion from " + from + " to " + to + " failed", e);
		}
		// A null reply or one without LIST_PRICE is treated like a list that is too short.
		DataList listPrice = result == null ? null : result.getDataList("LIST_PRICE");
		// The entry at index 1 is read below, so fewer than two entries means no usable answer;
		// the message adds the reply when there is one.
		if (listPrice == null || listPrice.size() < 2) {
			throw new CurrencyException("No conversion from " + from + " to " + to
					+ (result == null ? "" : ": " + result));
		}
		// Returns the second entry of LIST_PRICE, which holds EXCHANGE_RATE_NOT_ROUNDED and
		// NUMBER_OF_DECIMAL.
		return listPrice.getDataMapAt(1);
	}

	/**
	 * When the context or its transaction id is null, any id already set on this thread is left
	 * unchanged.
	 */
	private void setTrxId(CSConnectorContext objCtx) {
		if (objCtx != null) {
			TrxId oTrxId = objCtx.getTransactionID();
			if (oTrxId != null) {
				TrxIdFactory.setCurrentTrxId(oTrxId);
			}
		}
	}
}

/*
 * Holds the parameters of one currency conversion and executes it through a
 * CurrencyConversionCommand, reusing a shared cache for plain conversions. execute skips the cache
 * when either currency type is set to something other than "Currency", when the rate code is set
 * to something other than "BSR", or when a conversion date is given. Otherwise it reuses the
 * response last stored for the currency pair, but only if the amount in that response's cryptic
 * output equals the requested amount. The cache is a static CacheMap looked up by name at most
 * once for the class.
 */
package com.dalrotia.ocg.standard.business.converter;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.util.cache.CacheMap;
import com.dalrotia.ocg.util.cache.Caches;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;

public class CurrencyConversionRequestImpl extends Request implements CurrencyConversionRequestInterface {
	
	/**
	 * The name under which Caches holds the shared conversion cache.
	 */
	private static final String CURRENCY_CONVERSION_CACHE = "CurrencyConversion";
	
    private String m_fromCurrencyType;
    private String m_fromCurrency;
    private String m_toCurrencyType;
    private String m_toCurrency;
    private double m_amount;
    private String m_rateCode;
    private String m_conversionDate;    
    /**
     * Both flags default to true; CurrencyConversionRequestFiller only ever sets them to false.
     */
    private boolean m_needStructuredResponse = true;
    private boolean m_backupRequestActivated = true;

	/**
	 * @return String
	 */
	public String getFromCurrency() {
		return m_fromCurrency;
	}
	public String getFromCurrencyType() {
		return m_fromCurrencyType;
	}
	/**
	 * @return String
	 */
	public String getToCurrency() {
		return m_toCurrency;
	}
	public String getToCurrencyType() {
		return m_toCurrencyType;
	}
	/**
	 * @return double
	 */
	public double getAmount() {
		return m_amount;
	}
	/**
	 * @return String
	 */
	public String getRateCode() {
		return m_rateCode;
	}
	/**
	 * @return String
	 */
	public String getConversionDate() {
		return m_conversionDate;
	}	
	
	public boolean isNeedStructuredResponse() {
		return m_needStructuredResponse;
	}	
	public boolean isBackupRequestActivated() {
		return m_backupRequestActivated;
	}	
	
	public void setFromCurrency(String fromCurrency) {
		m_fromCurrency = fromCurrency;
	}
	
	public void setFromCurrencyType(String fromCurrencyType) {
		m_fromCurrencyType = fromCurrencyType;
	}
	
	public void setToCurrency(String toCurrency) {
		m_toCurrency = toCurrency;
	}
	
	public void setToCurrencyType(String toCurrencyType) {
		m_toCurrencyType = toCurrencyType;
	}
	public void setAmount( double amount ) {
		m_amount = amount;
	}
	public void setRateCode( String rateCode ) {
		m_rateCode = rateCode;
	}
	public void setConversionDate( String conversionDate ) {
		m_conversionDate = conversionDate;
	}	
	public void setNeedStructuredResponse(boolean needStructuredResponse) {
		m_needStructuredResponse = needStructuredResponse;
	}
	
	public void setBackupRequestActivated(boolean isActivated) {
		m_backupRequestActivated = isActivated;
	}
	
	/**
	 * @return Response
	 * @throws CommandException
	 * @see com.dalrotia.ocg.standard.business.fare.request.Request#execute( FareContext fareContext )
	 */
	public Response execute(FareContext fareContext) throws CommandException {

		Log.info( this, "execute()" );
		CurrencyConversionResponse response = null;
		
		// A null type or rate code counts as cacheable, as do "Currency" and "BSR".
		if ((null != m_fromCurrencyType && !"Currency".equals(m_fromCurrencyType)) ||
			(null != m_toCurrencyType && !"Currency".equals(m_toCurrencyType)) ||
			(null != m_rateCode && !"BSR".equals(m_rateCode)) ||
			null != m_conversionDate) {
			
			// no caching for client defined exchange rate or historical conversion
			CurrencyConversionCommand command = fareContext.getFareCommandFactory().newCurrencyConversionCommand();
	        response = command.execute( this, fareContext.getVerbHandler() );
		} else {
			
			// The key is the two currencies joined, for example "EUR" and "USD" give "EURUSD".
			// Amount, rate code and date are not part of the key.
			Serializable id = makeIdentifier(m_fromCurrency, m_toCurrency);
			response = getFromCache(id);
			if (response != null) {
				// Verify the amount given in the cached response corresponds to requested amount
				String [ ] amount = response.getCrypticResponseOutput().split(" ");
				double s_amount = Double.parseDouble(amount[1]);
				// Exact double equality decides; any difference discards the cached response and
				// calls the backend again.
				if (s_amount != m_amount) {
					response = null;
				}
			} 
			
			if (null == response) {
				CurrencyConversionCommand command = fareContext.getFareCommandFactory().newCurrencyConversionCommand();
		        response = command.execute( this, fareContext.getVerbHandler() );
		        // Stores the new response under the pair key, replacing any entry for another
		        // amount, so only the latest amount per pair can be reused.
		        putInCache(id, response);
			}
			
		}
		return response;
	}
 
	/**
	 * Looks up the currency conversion cache once and keeps it for later requests.
	 */ 
	static CacheMap m_currencyConversionCache = null;
	/**
	 * Records that the lookup was attempted, so a null cache is not looked up again.
	 */
	static boolean m_triedForConversionCache = false;
	private synchronized CacheMap getCache() {
		// Caches.getCache runs at most once; if it returns null, caching stays off for the class
		// from then on.
		if ( null == m_currencyConversionCache && ! m_triedForConversionCache ) {
			m_triedForConversionCache = true;
			m_currencyConversionCache = Caches.getCache( CURRENCY_CONVERSION_CACHE );
		}
		return m_currencyConversionCache;				
	}
	
	private CurrencyConversionResponse getFromCache( Serializable id ){
		CurrencyConversionResponse ret = null;
		CacheMap theCache = getCache();
		// Without a cache the method returns null and every request goes to the command.
		if ( null != theCache ) {
			try {
				// An entry that is not a CurrencyConversionResponse raises ClassCastException and
				// is treated as a cache miss.
				ret = (CurrencyConversionResponse) theCache.get( id );
			}
			catch ( ClassCastException e ) {
				// ignore
			}
		}
		return ret;
	}
		
	private void putInCache( Serializable id, CurrencyConversionResponse response ){
		CacheMap theCache = getCache();
		if ( null != theCache ){
			theCache.put( id, response );
		}
	}
	
	private static String makeIdentifier( String currencyFrom, String currencyTo ){
		String ret = null;
		// Either currency being null yields a null key.
		if ( null != currencyFrom && null != currencyTo ){
			ret = currencyFrom.concat( currencyTo );
		}
		return ret;
	}

 
}

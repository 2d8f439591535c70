/*
 * Copies the parameters of a CurrencyConversion entity into a CurrencyConversionRequestImpl before
 * it is executed, through a single instance that keeps no per-request state. Only non-null values
 * are copied, so the request keeps its own defaults for anything missing. Two site or
 * response-type conditions switch off the request's default flags.
 */
package com.dalrotia.ocg.standard.business.converter;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;

public final class CurrencyConversionRequestFiller extends RequestFiller {
    /** 
     * The unique instance of this class
     */
    private static final CurrencyConversionRequestFiller m_instance = new CurrencyConversionRequestFiller();

    /** 
     * Constructor for CurrencyConversionRequestFiller.
     */
    private CurrencyConversionRequestFiller() {
    }
    
    /**
     * Returns the unique instance of CurrencyConversionRequestFiller.
     * @return CurrencyConversionRequestFiller
     */
    public static CurrencyConversionRequestFiller getInstanceOf() {
      // The instance is created eagerly when the class loads, so every caller shares it without
      // synchronization.
      return m_instance;
    }
    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.fare.request.Request, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    public void fillRequest( FareContext fareContext, Request request, Entity entity ) {
        // Both casts assume the caller passes these concrete types; any other type raises
        // ClassCastException.
        CurrencyConversion currencyConversion = (CurrencyConversion) entity;
		CurrencyConversionRequestImpl currencyConversionRequest = (CurrencyConversionRequestImpl) request;
		
		// Null values are skipped, so the request's fields stay null rather than being
		// overwritten.
		if (currencyConversion.getFromCurrencyType() != null) currencyConversionRequest.setFromCurrencyType(currencyConversion.getFromCurrencyType());
		if (currencyConversion.getFromCurrency() != null) currencyConversionRequest.setFromCurrency(currencyConversion.getFromCurrency());
		if (currencyConversion.getToCurrencyType() != null) currencyConversionRequest.setToCurrencyType(currencyConversion.getToCurrencyType());
		if (currencyConversion.getToCurrency() != null) currencyConversionRequest.setToCurrency(currencyConversion.getToCurrency());
		// The amount is a primitive and is always copied, including the 1.0 that replaces a zero
		// input.
		currencyConversionRequest.setAmount(currencyConversion.getAmount());
		if (currencyConversion.getRateCode() != null) currencyConversionRequest.setRateCode(currencyConversion.getRateCode());
		if (currencyConversion.getConversionDate() != null) currencyConversionRequest.setConversionDate(currencyConversion.getConversionDate());
		// Any response type other than "Cryptic" leaves the structured flag at its default of
		// true.
		if ("Cryptic".equals(currencyConversion.getResponseType())) currencyConversionRequest.setNeedStructuredResponse(false);
		// The backup flag stays true unless the site parameter SITE_CURRENCY_CONV_BACKUP reads
		// false.
		if (!FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_CURRENCY_CONV_BACKUP")) currencyConversionRequest.setBackupRequestActivated(false);    	
    }
    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.access.Response, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    public void updateFromResponse( FareContext fareContext, Response response, Entity entity ) {
    }
}

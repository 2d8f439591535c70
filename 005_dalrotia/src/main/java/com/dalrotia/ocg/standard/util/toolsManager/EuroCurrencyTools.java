package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;

public class EuroCurrencyTools {
	public static final String CURRENCY_NAME   = "CURRENCY_NAME";
	public static final String CURRENCY_AMOUNT = "CURRENCY_AMOUNT";
	public static final String EURO_AMOUNT     = "EURO_AMOUNT";
	public static final String EURO_CONVERTION = "EURO_CONVERTION";

	
	private static DataMap m_Rates = null;
	
	/**
	 * Rates load once, when the class loads. If the query fails, m_Rates stays null and every
	 * later lookup throws NullPointerException.
	 */
	static
	{
		m_Rates = null;
		Result result = null;
		try
		{
			// get the currency conversion rates from database
			m_Rates = DatabaseHandler.callProcedureDataMap("PsGetEuroConversion", null, 1, 2);
		}
		catch (SQLException e)
		{
			Log.error(EuroCurrencyTools.class, "Unable to get convertion rate from database", e);
		}
	}
	
	
	// Exception: Invalid convertion rate (0) for currency: toto
	// Exception: Unable to get convertion rate from database for currency: toto
	
	public static float getConvertionRate(String currency) throws Exception
	{
		String dbCurrencyRate = null;
		// get the convertion rate
		dbCurrencyRate = m_Rates.getString(currency.trim());  // TODO: why trim ? 
		if ( dbCurrencyRate == null ) // if NULL, no convertion rate
		{
			String msg ="Unable to get convertion rate from database for currency: "+currency; 
			Log.warning(EuroCurrencyTools.class, msg);
			throw new Exception(msg);
		}
		
		// convert it to float
		float currencyRate = Float.parseFloat(dbCurrencyRate);
		// Rejecting zero and negative rates keeps the division in convertToEuro defined.
		if ( currencyRate <= 0.0) // if not positive, the convertion rate is invalid
		{
			String msg ="Invalid convertion rate (0) for currency: "+currency; 
			Log.error(EuroCurrencyTools.class, msg);
			throw new Exception(msg);
		}
		return currencyRate;
	}
	
	
	/*
	 * Input: currency [CURRENCY_NAME], amount in this currency [CURRENCY_AMOUNT] -> output: currency rate to euro [EURO_CONVERTION], amount in euro [EURO_AMOUNT]
	 * or throw Exception(= description about what happened, for log purpose)
	 * currency rate comes from the rates loaded from database
	 */
	public static DataMap convertToEuro(String currency, float amount) throws Exception
	{
		float currencyRate = 0.0f;
		currencyRate = getConvertionRate(currency);
		
		// everything going fine, return a dataMap with the converted amoutn
		DataMap result = new DataMap();
		result.put(CURRENCY_NAME, currency); // TODO: why not 'Currency'? 
		result.put(CURRENCY_AMOUNT, new Float(amount)); // TODO: why Float not float? 
		result.put(EURO_CONVERTION, new Float(currencyRate));
		// The rate is in currency units per euro. With rate 2.0, 10.5 becomes 5.25 euro.
		result.put(EURO_AMOUNT, new Float(getRoundedAmount(amount / currencyRate)));
		return result;
	}


	public static DataMap convertFromEuro(String currency, float amount) throws Exception {
		float currencyRate = 0.0f;
		currencyRate = getConvertionRate(currency);
		
		// everything going fine, return a dataMap with the converted amoutn
		DataMap result = new DataMap();
		result.put(CURRENCY_NAME, currency); // TODO: why not 'Currency'? 
		result.put(EURO_AMOUNT, new Float(amount));
		result.put(EURO_CONVERTION, new Float(currencyRate));
		// With rate 2.0, 5.25 euro becomes 10.5 in the currency.
		result.put(CURRENCY_AMOUNT, new Float(getRoundedAmount(amount * currencyRate)));
		return result;
	}
	
	private static float getRoundedAmount(float value) {
		// Rounds half-up to two decimals: 1.235 gives 1.24. Math.round(float) returns an int, so
		// values above about 21 million are clamped.
		return ((float) Math.round(value * 100)) / 100;
	}

}

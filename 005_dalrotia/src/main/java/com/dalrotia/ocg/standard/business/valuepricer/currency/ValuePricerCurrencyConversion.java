package com.dalrotia.ocg.standard.business.valuepricer.currency;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.currency.AbstractPreferredCurrencyConversion;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Value pricer specific parts of the preferred currency conversion, shared through one instance.
 */
public class ValuePricerCurrencyConversion extends AbstractPreferredCurrencyConversion {

    /** Singleton instance of the class */
    private static ValuePricerCurrencyConversion s_valuePricerCurrencyConversion = new ValuePricerCurrencyConversion();

    /**
     * Implements the SINGLETON pattern. Returns the instance of
     * the this class.
     * 
     * @return the only instance of this class.
     */
    public static ValuePricerCurrencyConversion getInstance()
    {
        return s_valuePricerCurrencyConversion;
    }
    

    /** Returns the price currency code in the output ejb datamap of the value pricer ejb resource
     * 
     * @param ejbOutputDataMap the output ejb datamap of the value pricer ejb resource
     * 
     * @pre the value pricer ejb resource has been called
     * 
     * @return A string containing the currency code of the first price, or null if there is none
     */
    @Override
    protected String getPriceCurrencyCode(DataMap ejbOutputDataMap)
    {
        if (ejbOutputDataMap == null)
        {
        	return null; //EJB did not reply, it is not normal
        }
        
        if (ejbOutputDataMap.isThere("LIST_RECOMMENDATION"))
        {
        	// Only the currency of the first trip price of the first recommendation is read, and
        	// it is taken as the currency of the whole reply.
        	return ejbOutputDataMap.getString("/LIST_RECOMMENDATION[0]/LIST_TRIP_PRICE[0]/CURRENCY/CODE");
        }
        return null; //No recommendation in the reply
    }  
    
    
	/**
	 * Any null argument or a zero exchange rate returns without touching the recommendation.
	 */
	protected void convertRecommendationDataMap(DataMap recommendationDataMap, double exchangeRate, String currencyCode, String currencyName, SiteContext siteContext)
	{
		// Recommendation :
		if (recommendationDataMap == null)
		{
			return;
		}		
		
		if (exchangeRate == 0)
		{
			return;
		}
		
		if (currencyCode == null)
		{
			return;
		}
		
		if (currencyName == null)
		{
			return;
		}
		
		if (siteContext == null)
		{
			return;
		}
		
		
		// No currency to keep is passed when converting a single recommendation.
		convertTripFareDataMap(recommendationDataMap, exchangeRate, currencyCode, currencyName, siteContext, null);
				
	}
	
	@Override
	protected void convertTrip(DataMap ejbOutputDataMap, double exchangeRate, String currencyCode, String currencyName, SiteContext siteContext, String curerncyToKeep)
	{
		// Recommendation List - tag name : "LIST_RECOMMENDATION" 
        if (ejbOutputDataMap.isThere("LIST_RECOMMENDATION"))
        {
            DataList listRecommendation = ejbOutputDataMap.getAsDataList("LIST_RECOMMENDATION");

            if (listRecommendation != null)
            {
                // List of recommendations
                for (int recommendationIndex = 0 ; recommendationIndex < listRecommendation.size(); recommendationIndex++)
                {
                    DataMap recommendation = listRecommendation.getDataMapAt(recommendationIndex);
                	
                    // Recommendation :
                    if (recommendation == null)
                    {
                    	// A null entry ends the whole loop, so any recommendation after it stays
                    	// in its original currency.
                    	return;
                    }

                    convertRecommendationDataMap(recommendation, exchangeRate, currencyCode, currencyName, siteContext);                	
                }
        	}
        }  		
	}

	/**
	 * Converts the value pricer reply into the user's preferred currency. A null request or reply
	 * map gives null.
	 */
	public DataMap process(DataMap valuePricerEjbInputDataMap, DataMap valuePricerEjbOutputDataMap, SiteContext siteContext)
	{
		if (valuePricerEjbInputDataMap == null)
		{
			return null;
		}
		
		if (valuePricerEjbOutputDataMap == null)
		{
			return null;
		}

		String preferredCurrencyCode = valuePricerEjbInputDataMap.getString("USER_CURRENCY");
		if (preferredCurrencyCode == null)
		{
			// Without a USER_CURRENCY in the request, the reply is returned as is, with no
			// conversion.
			return valuePricerEjbOutputDataMap;
		}
		
		return process(preferredCurrencyCode, valuePricerEjbOutputDataMap, siteContext);		
	}

}

/*
 * Resolves currency codes from site context parameters. The user currency is read directly. The
 * default and office currencies come from a three-letter city code, taken from the point of sale
 * or from the start of the office id, and mapped to a currency through FareDatabaseHandler. Each
 * method turns any exception into a null result.
 */
package com.dalrotia.ocg.standard.business.travelshopper.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * Standard utilities for currency management.
 */
public class CurrencyUtil implements ICurrencyUtil
{
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.travelshopper.util.ICurrencyUtil#getUserCurrencyCode(com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
    public String getUserCurrencyCode(SiteContext siteContext)
    {
        // An empty parameter value is normalized to null, and any exception from the lookup also
        // leaves null.
        String result = null;
        try {
        	result = siteContext.getStringParameter("SITE_USER_CURRENCY_CODE");
        	if (result!=null && result.length()==0) result = null;
        }
        catch (Exception e) {}
        return result;
    }
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.travelshopper.util.ICurrencyUtil#getDefaultCurrencyCode(com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
    public String getDefaultCurrencyCode(SiteContext siteContext)
    {
        String result = null;        
        try {
        	result = siteContext.getStringParameter("SITE_POINT_OF_SALE");
        	// A point of sale of "*" means the first three characters of the office id are used as
        	// the city code instead.
        	if ("*".equals(result))
        	{
        		String officeId = siteContext.getStringParameter("SITE_OFFICE_ID");
        		result = officeId.substring(0,3);
        	}
        	// Empty or missing city codes return null before the database lookup. A null or
        	// too-short office id throws, and the catch turns that into null as well.
        	if (result!=null && result.length()==0) result = null;
            if (result==null ) return null;
            String cityCode = result;
            result = FareDatabaseHandler.getCurrencyFromCity(cityCode);            
        }
        catch (Exception e) {result = null;}
        return result;
    }

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.travelshopper.util.ICurrencyUtil#getOfficeIdCurrencyCode(com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
    public String getOfficeIdCurrencyCode(SiteContext siteContext)
    {
    	String result = null;
    	try
    	{
    		// When the office id is null the result stays null. Otherwise its first three
    		// characters are the city code for the currency lookup.
    		String officeId = siteContext.getStringParameter("SITE_OFFICE_ID");
    		if (officeId!=null)     		
    			result = FareDatabaseHandler.getCurrencyFromCity(officeId.substring(0,3));
    	}
        catch (Exception e) {}
    	return result;
    }
    
    

}

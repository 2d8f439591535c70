package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.MissingResourceException;

/**
 * Static accessors for site global lists, looked up by list name through SiteContext.
 */
public class ApplicableRuleDatabaseHandler
{
    /**
     * Global list names passed to SiteContext.getList. A name absent for the site surfaces as
     * MissingResourceException.
     */
    protected static final String CUSTOM_REGION = "SITE_REGION_ELEMENT_LIST";
	protected static final String SERVICE_FEE_RULE_AIR = "SITE_SERVICE_FEE_RULE_AIR_LIST";
    protected static final String SERVICE_FEE_RULE_PNR = "SITE_SERVICE_FEE_RULE_PNR_LIST";
    /** GL index of code of the custom region */
    public static final int GL_CUSTOM_REGION_CODE_INDEX = 0;
    /** GL index of element code belonging to the custom region specified */
    public static final int GL_ELEMENT_CODE_INDEX = 1;
    /** GL index of the region type of element customisation belonging to custom region */
    public static final int GL_ELEMENT_REGION_TYPE_INDEX = 2; 
	
    /**
     * Get the site custom region
     * @param siteContext SiteContext
     * @return list of custom region
     */
    public static DataList getCustomRegion(SiteContext siteContext)
    {
        return getList(siteContext, CUSTOM_REGION);
    }
      
    /**
     * Returns the PNR service fee rules list. Failures surface as MissingResourceException, as in
     * getList.
     */
    public static DataList getApplicableRulesPNR(SiteContext siteContext)
    {
        return getList(siteContext, SERVICE_FEE_RULE_PNR);
    }
	/**
	 * Get the AIR applicable rules
	 * @param siteContext SiteContext
	 * @return list of AIR service fee rules
	 */
    public static DataList getApplicableRules(SiteContext siteContext)
	{
        return getList(siteContext, SERVICE_FEE_RULE_AIR);
	}

    /**
     * Reads a global list from the site context; lookup failures are rethrown as MissingResourceException.
     */
    public static DataList getList(SiteContext siteContext, String globalListName)
	{
        // Both checked lookup failures become the unchecked MissingResourceException, with
        // SiteContext as class name and the list name as key. Callers then handle one exception
        // type.
        try
        {
            return siteContext.getList(globalListName);
        }
        catch (KeyNotFoundException keyNotFoundException)
        {
            throw new MissingResourceException(keyNotFoundException.getMessage(),SiteContext.class.getName(), globalListName);    
        }
        catch (RemoteException remoteException)
        {
            throw new MissingResourceException(remoteException.getMessage(),SiteContext.class.getName(), globalListName);    
        }
     }

}

package com.dalrotia.ocg.standard.business.common.multisource;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.OverrideFacade;
import com.dalrotia.ocg.framework.sitecontext.OverrideFacadeImpl;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContextFacade;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Class : OverrideSiteContext Description : This class will override the site parameters and global list from
 * SL_PARAMETER and SL_GLOBAL_LIST table if the parameters to be overridden is present in the list
 * NO_SL_PARAMETER_OVERRIDE_FOR_MULTI_SOURCE and NO_SL_GLOBAL_LIST_OVERRIDE_FOR_MULTI_SOURCE of data setting context SL_GLOBAL_LIST
 * use this api to get the maping for multi source for each transaction;
 * 
 */
public class OverrideSiteContext
{
    /**
     * Method : getFacade Description :Overrides the site context of suorce site id and returns the resulting facade
     * 
     * @param siteContext
     *            : the non overriden sitecontext
     * @param sourceSiteId
     *            : the source site id whose parameter's are to be replicated
     * @return Returns OverrideFacade an overriding facade containing the parameters from the source site id, or null
     *         if the override failed
     */
    public static OverrideFacade getFacade(SiteContext siteContext, String sourceSiteId)
    {
        // Stays null when the facade cannot be built or overridden, so callers must check the
        // result for null.
        OverrideFacade overrideFacade = null;
        try
        {
            // The facade wraps the caller's site context. Overridden values go into the facade,
            // while source values are read from a separately located context.
            overrideFacade = new OverrideFacadeImpl(siteContext);
            // overrideFacade logs its own exceptions and never rethrows them, so the source site is
            // checked here first and this catch sees failures while building the facade or locating
            // the source context.
            if (null == sourceSiteId || null == ServiceLocator.locateService("SiteContext", new SiteLangPK(sourceSiteId, overrideFacade.getLanguageId())))
            {
                throw new Exception("Unable to override, because source site context cannot be located");
            }
            overrideFacade(overrideFacade, sourceSiteId);
        }
        catch (Exception ex)
        {
            Log.error("Unable to override parameters from source community.", ex);
            overrideFacade = null;
        }
        return overrideFacade;
    }
    
    /**
     * Method : getSerializableFacade Description : Overrides the site context of suorce site id and returns the
     * resulting serializable facade
     * 
     * @param siteContext
     *            : the non overriden sitecontext
     * @param sourceSiteId
     *            : the source site id whose parameter's are to be replicated
     * @return Returns OverrideFacade an overriding serializable facade containing the parameters from the source site
     *         id
     */
    public static OverrideFacade getSerializableFacade(SiteContext siteContext, String sourceSiteId)
    {
        OverrideFacade overrideFacade = null;
        try
        {
            // The caller's context is wrapped in a SiteContextFacade first to give the
            // serializable base. If getFacade fails it already returns null, so null comes back
            // here as well.
            siteContext = new SiteContextFacade(siteContext);
            overrideFacade = getFacade(siteContext, sourceSiteId);
        }
        catch (Exception ex)
        {
            Log.error("Unable to override parameters from source community.", ex);
        }
        return overrideFacade;
    }
    
    /**
     * Method : overrideFacade Description :Use any of the other API&#39;s - this api is the core
     * 
     * @param overrideFacade
     *            : the non overriden facade represting the parameters of the queries.
     * @param sourceSiteId
     *            : the source site id whose parameter's are to be replicated
     */
    public static void overrideFacade(OverrideFacade overrideFacade, String sourceSiteId)
    {
        // get source site context
        try{
	        // Throwing here lands in the outer catch below, so a null source site is only logged
	        // and the facade keeps its own values.
	        if (null == sourceSiteId)
	        {
	            throw new Exception("Unable to override, because source site Id is null");
	        }
	        // The source context is located by source site id plus the target's language, so both
	        // sides use the same language.
	        String sourceLanguage = overrideFacade.getLanguageId();
	        SiteContext sourceSiteContext = (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK(sourceSiteId, sourceLanguage));
	
	        // Get all parameters in specified parameter family
	        DataList dlParametersList = overrideFacade.getList(Parameters.ParameterOverrideForMultiSource);
	        Iterator it = dlParametersList.iterator();
	        while (it.hasNext())
	        {
	            DataList dlParameter = (DataList) it.next();
	            // Each entry is a row whose key is column 1, an underscore, then column 0. For
	            // example, a row {"X", "Y"} gives "Y_X".
	            String parameter = dlParameter.getStringAt(1) + "_" + dlParameter.getStringAt(0);
	            String parameterValue = "";
	            // Get parameter value from the source site context
	            try
	            {
	                // Each parameter has its own try, so a missing or failing name is logged and
	                // the loop goes on with the rest.
	                parameterValue = sourceSiteContext.getStringParameter(parameter);
	                overrideFacade.overrideParameter(parameter, parameterValue);
	            }
	            catch (Exception ex)
	            {
	                Log.error(OverrideSiteContext.class, "Failed to override site parameter due to the following exception: " + ex.toString());
	            }
	        }
	
	        // Global lists are handled after parameters. Each entry here is a plain String list
	        // name, unlike the rows of the parameter list.
	        DataList dlGlobalLists = overrideFacade.getList(Parameters.GlobalListOverrideForMultiSource);
	        it = dlGlobalLists.iterator();
	        while (it.hasNext())
	        {
	            String globalList = (String) it.next();
	            DataList globalListData = null;
	            // Get list from the context
	            try
	            {
	                // A failing list is logged and skipped, and the remaining lists are still
	                // copied.
	                globalListData = sourceSiteContext.getList(globalList);
	                overrideFacade.overrideList(globalList, globalListData);
	            }
	            catch (Exception ex)
	            {
	                Log.error(OverrideSiteContext.class, "Failed to override site parameter due to the following exception: " + ex.toString());
	            }
	        }
        }
        catch(Exception ex)
		{
        	Log.error(OverrideSiteContext.class, "Unable to override parameters from source community due to the following exception: ",ex);
		}
    }
}

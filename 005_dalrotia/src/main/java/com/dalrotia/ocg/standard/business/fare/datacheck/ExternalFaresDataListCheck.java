package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 *Data Check for External Fares list element 
 *  
 * This class extends the refined DataListCheck so that it calls the method doCheck(DataMap, ErrorList, SiteContext, DataMap) 
 * of the DataMapCheck with the specific additional external fares information
 */
public class ExternalFaresDataListCheck extends DataListCheck {

	
    /**
     * Error IDs for the list-level rules checked after the inherited per-element checks.
     */
    private Integer m_errorExtFaresNotAllowed = DatacheckErrors.ERROR_EXTERNAL_FARES_NOT_ALLOWED;
    private Integer m_errorExtFaresTravellerTypeNotMatchingListTraveller = DatacheckErrors.ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_MATCHING;
    private Integer m_errorExtFaresBadNumberTravellers = DatacheckErrors.ERROR_EXTERNAL_FARES_BAD_TRAVELLER_NUMBER;

    /** 
      Constructor
      @param tag : name of n elements list
      @param dataCheck : DataChecking that will be applied to each element
		@see   DataListCheck and DataMapCheck
     */
	 public ExternalFaresDataListCheck(String tag, DataChecking dataCheck) {
         super(tag, dataCheck);
     }
    

    // see interface SimpleDataChecking
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		Log.debug(this, "doCheck(dataMap,errorList,ctx,outputDataMap)");
        // List-level rules run only when the inherited list check returns true.
        if (super.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
        	return this.doSpecificCheck(dataMap, errorList, ctx);
        }
        return false;
    }
    
    //  Specific check for external fares check
	private boolean doSpecificCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx) 
	{
		Log.debug(this, "doSpecificCheck(dataMap,errorList,ctx)");
    	DataList travellerList = null;
    	DataList externalFaresTravellerList = null;
    	
		travellerList = dataMap.getDataList("LIST_TRAVELLER");
    	externalFaresTravellerList = dataMap.getDataList("LIST_EXTERNAL_FARES");
    	
    	// When either list is absent, no list-level rule applies and the check passes, even if the
    	// site does not allow external fares.
    	if ((externalFaresTravellerList != null) && (travellerList != null))
    	{    		
			// check if the use of external fares is allowed for this site
			if (checkExternalFaresAllowed(ctx))
			{
				// check the number of traveller types is not greater than 9
				int numberTraveller = externalFaresTravellerList.size();
				// Nine traveller types is the highest accepted count; ten or more fail.
				if (numberTraveller > 9)
				{
					ListMessageHandler.addUserMessage(m_errorExtFaresBadNumberTravellers,"ExternalFaresDataListCheck : number of traveller types > 9", errorList);
					return false;					
				}
				// check the traveller types match between the list traveller and external fares list list traveller
				// if not found an error is set
				// each traveller type of the list traveller must have an external fare
				if (!checkExternalFaresTravellerTypes(travellerList, externalFaresTravellerList))
				{
					ListMessageHandler.addUserMessage(m_errorExtFaresTravellerTypeNotMatchingListTraveller, "ExternalFaresDataListCheck : List Traveller Type and External Fares Traveller Type do not match", errorList);
	    			return false; 
				}
			}
			else
			{
				ListMessageHandler.addUserMessage(m_errorExtFaresNotAllowed, "ExternalFaresDataListCheck : Use of external fares not allowed for this site", errorList);
    			return false;
			}
    	}
    	
    	return true;
    }
	
	// real check for the external fares
	// get the value from the sitecontext
	// 
	private boolean checkExternalFaresAllowed(SiteContext ctx)
	{
		Log.debug(this, "checkExternalFaresAllowed(ctx)");
		String result = null;
		try 
		{
			// A lookup failure is only logged and leaves result null.
			result = ctx.getStringParameter("SITE_FARE_ALLOW_EXT_FARES");
		} catch (KeyNotFoundException keyNotFoundException)
		{
			Log.warning(this, "External Fares - KeyNotFoundException - Unable to get Parameter FARE_ALLOW_EXT_FARES from database");
		} catch (RemoteException remoteException)
		{
			Log.warning(this, "External Fares - RemoteException - Unable to get Parameter FARE_ALLOW_EXT_FARES from database");
		}
		// Only the value TRUE, in any case, enables external fares. A missing parameter or a
		// lookup failure disables them.
		if ((result != null) && (result.compareToIgnoreCase("TRUE") == 0))
			return true;
		return false;
	}
	
	// check the traveller type matching between the Traveller List and Traveller Type List for External Fares 
	private boolean checkExternalFaresTravellerTypes(DataList travellerList, DataList externalFaresTravellerTypesList)
	{
		// Every traveller's TRAVELLER_TYPE CODE must equal, ignoring case, some external-fare
		// TRAVELLER_TYPE. Extra external-fare types are allowed. For example, travellers ADT and
		// CHD with fares for ADT, CHD and INF pass, while a traveller INF with fares only for ADT
		// fails.
		Log.debug(this, "checkExternalFaresTravellerTypes(travellerList,externalFaresTravellerTypesList)");
		boolean found = false;
		int indexTraveller = 0; 
		int indexExternalFaresTravellerTypes = 0;   
		DataMap traveller = null;
		DataMap traveller_type = null;
		String traveller_type_code = "";
		DataMap ext_fares_traveller_type = null;
		String ext_fares_traveller_type_code = "";
		int numberTravellers = travellerList.size();
		int numberExternalFaresTravellersTypes = externalFaresTravellerTypesList.size();
		// An empty traveller list passes.
		while (indexTraveller < numberTravellers)
		{
			traveller = travellerList.getDataMapAt(indexTraveller);
			if (traveller != null)
			{
				traveller_type = traveller.getDataMap("TRAVELLER_TYPE");
			}
			if (traveller_type != null)
			{
				traveller_type_code = traveller_type.getString("CODE");
			}
			
			// The search restarts for each traveller and stops at the first match.
			indexExternalFaresTravellerTypes = 0;
			found = false;
			
			while ((indexExternalFaresTravellerTypes < numberExternalFaresTravellersTypes) && (!found))
			{
				ext_fares_traveller_type = externalFaresTravellerTypesList.getDataMapAt(indexExternalFaresTravellerTypes);
				if (ext_fares_traveller_type != null)
				{
					ext_fares_traveller_type_code = ext_fares_traveller_type.getString("TRAVELLER_TYPE");
				}
				if (ext_fares_traveller_type_code != null)
				{
					if (traveller_type_code.compareToIgnoreCase(ext_fares_traveller_type_code) == 0)
						found = true;
				}
				indexExternalFaresTravellerTypes ++;
			}
			if (!found)
			{
				return false;
			}
			indexTraveller ++;
		}
		
		return true;
	}
}

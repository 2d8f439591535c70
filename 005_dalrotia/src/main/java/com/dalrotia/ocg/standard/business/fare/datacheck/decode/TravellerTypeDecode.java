/*
 * Adds a language-specific NAME to a traveller's type sub-map, looked up in the database by the
 * sub-map's CODE and the site context's language id. Database or remote failures add a business
 * error and return false. A map with no type tag passes untouched.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;

public class TravellerTypeDecode implements SimpleDataChecking
{
	public TravellerTypeDecode() 
	{
		Log.info( this , "TravellerTypeDecode()" );
	}

	public void startCheck() {}
	public void endCheck() {}

	public boolean doCheck(
			DataMap traveller,
			ErrorList errorList,
			SiteContext ctx,
			DataMap outputDataMap)
	{
		Log.info( this , "doCheck(DataMap, ErrorList, SiteContext, DataMap)" );

		String tag = null;
		// TRAVELLER_TYPE wins when both tags are present; REQUESTED_TRAVELLER_TYPE is only a
		// fallback.
		if(traveller.isThere("TRAVELLER_TYPE"))
			tag = "TRAVELLER_TYPE";
		else if(traveller.isThere("REQUESTED_TRAVELLER_TYPE"))
			tag = "REQUESTED_TRAVELLER_TYPE";
		// Having neither tag counts as success, so travellers without a type are not rejected
		// here.
		if(tag == null)
			return true;

		DataMap typeDataMap;
		String type;
		String name;
		typeDataMap = traveller.getDataMap(tag);
		type = typeDataMap.getString("CODE");
		try 
		{
			// The language id comes from the site context, so the same code can decode to
			// different names depending on the site language.
			name = FareDatabaseHandler.getPaxTypeName(ctx.getLanguageId(), type);
			traveller.getDataMap(tag).put("NAME", name);
		} 
		catch (SQLException e) 
		{
			ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Traveller type decode failure!", errorList);
			return false;
		} 
		catch (RemoteException e) 
		{
			ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Traveller type decode failure!", errorList);
			return false;
		}
		return true;
	}
}

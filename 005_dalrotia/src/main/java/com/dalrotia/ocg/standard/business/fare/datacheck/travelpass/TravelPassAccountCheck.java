/*
 * Field check that fails when the string under its tag is absent (null) in the checked map. On
 * failure it adds a missing-account-number user message whose field list names that tag.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.travelpass;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravelPassAccountCheck extends DataFieldCheck 
{

	public TravelPassAccountCheck(String tag, boolean mandatory) 
	{
		super(tag, mandatory);
	}

	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) 
	{
		// m_tag is the tag given to the constructor, for example ACCOUNT_ID as registered by
		// TravelPassDataMapCheck.
		String travellerAccountNumber = dataMap.getString(m_tag);
		
		if(travellerAccountNumber == null){
			// The one-entry field list lets the message point at the offending tag.
			DataList errorFields = new DataList();
			errorFields.add(m_tag);
			ListMessageHandler.addUserMessage(DatacheckErrors.TRAVEL_PASS_MISSING_ACCOUNT_NUMBER, "Missing TPTPC Account Number : exception thrown", errorList, errorFields);
			return false;
		}
		
		return true;
	}

}

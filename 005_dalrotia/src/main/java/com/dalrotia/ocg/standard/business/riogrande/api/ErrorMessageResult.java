/*
 * Turns error data in an API reply into a message entry in the result map's LIST_MSG_API and a
 * TX_STATUS flag. A CAPI_Messages block is checked first and ends the method when present.
 * Otherwise an errorMessage block is read, and its absence marks the transaction with status 0.
 * Status -1 is set only when an error code is present, so a block without one adds a message entry
 * but leaves TX_STATUS unset.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class ErrorMessageResult extends APIResultElement 
{
	public ErrorMessageResult(DataMap inMap, DataMap resultMap)
	{
		super(inMap, resultMap);
	}

	@Override
	public DataMap fromAPIFormat() throws RgException
	{
	    //if an error occurs in API
		DataMap errMessage = getInMap().getDataMap("CAPI_Messages");
		if (errMessage != null)
		{
  		    String error = errMessage.getString("ErrorCode");
			String text = errMessage.getString("Text");
			DataMap appErrMessMapOut = new DataMap();
			// The entry is added before the error code is checked, so a block with no code or text
			// still yields an entry with no fields.
			getResultMap().add("LIST_MSG_API", appErrMessMapOut);
			if (error != null)
			{
				appErrMessMapOut.put("ERROR_NUMBER", error);
				appErrMessMapOut.put("ERROR_TYPE", "F");
				appErrMessMapOut.put("ERROR_TEXT", text);
				getResultMap().put("TX_STATUS", Integer.valueOf(-1));
			}
			Log.info(this, "PoweredLowestFare_SearchReply - Error Number: " + error + " ,Error Text: " + text);
			return getResultMap();
		}
		//otherwise look for an error message in the reply
		errMessage = getInMap().getDataMap("errorMessage");
		if (errMessage == null)
		{
			getResultMap().put("TX_STATUS", Integer.valueOf(0));
			return getResultMap();
		}
		//get error number and text from the error message
		if (errMessage != null)
		{
			DataMap appErrMessMapOut = new DataMap();
			getResultMap().add("LIST_MSG_API", appErrMessMapOut);
			DataMap appErrMap = errMessage.getDataMap("applicationError");
			String error = null;
			String text = null;
			if (appErrMap != null)
			{
				DataMap appErrDetMap = appErrMap.getDataMap("applicationErrorDetail");
				if (appErrDetMap != null)
				{
					error = appErrDetMap.getString("error");
					if (error != null)
					{
						appErrMessMapOut.put("ERROR_NUMBER", error);
						appErrMessMapOut.put("ERROR_TYPE", "F");
						getResultMap().put("TX_STATUS", Integer.valueOf(-1));
					}
				}
					
			}
			DataMap errMessDetailMap = errMessage.getDataMap("errorMessageDetail");
			if (errMessDetailMap != null)
			{
				DataList descripList = errMessDetailMap.getAsDataList("description");
				if (descripList != null && !descripList.isEmpty())
				{
					// Description parts are joined with no separator, so parts "FLIGHT " and "NOT
					// FOUND" become "FLIGHT NOT FOUND"; null parts are skipped.
					StringBuffer errSb = new StringBuffer();
					for (int i=0; i<descripList.size(); i++)
					{
						String descrip = descripList.getStringAt(i);
						if (descrip != null)
						{
							errSb.append(descrip);
						}
					}
					if (errSb.length() > 0)
					{
						text = errSb.toString();
						appErrMessMapOut.put("ERROR_TEXT", text);
					}
				}
			}
			// Logging here needs both an error number and text, unlike the CAPI_Messages path,
			// which logs even when they are null.
			if (error != null && text != null)
				Log.info(this, "PoweredLowestFare_SearchReply - Error Number: " + error + " ,Error Text: " + text);
		}
		return getResultMap();
	}
}

package com.dalrotia.ocg.standard.business.fare.farestaticrules;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * Looks up the rules text for one fare family in the site context list
 * SITE_LANGUAGE_FARE_FAMILY_RULES and returns it as a DataMap. When it fails, it either returns a
 * message DataMap or adds a message to the caller's ErrorList.
 */
public class MiniRulesProcess 
{
	private static final int FARE_FAMILY		= 0;
	private static final int FARE_FAMILY_RULES	= 1;
	/**
	 * When false, failures are added to the caller's ErrorList and the method returns null instead
	 * of a message DataMap.
	 */
	protected boolean m_useDataMapForErrorHandling = true;

/**
 * Reads the fare family from TAG_FARE_FAMILY and passes no ErrorList, so failures always come back
 * as a LIST_MSG DataMap.
 */
public DataMap processMiniRules(DataMap iDataMap, SiteContext iSiteContext)
{
	Log.info(this, "processMiniRules(DataMap, SiteContext)");

	// Get the FareFamily
	String l_fareFamily = iDataMap.getString(Tags.TAG_FARE_FAMILY);

	return processMiniRules(l_fareFamily, iSiteContext, null);	
}

/**
 * Returns the rules of the first entry whose code equals iFareFamily. A non-null oErrorList4Db
 * switches error reporting to that list, and the method then returns null on failure.
 */
public DataMap processMiniRules(String iFareFamily, SiteContext iSiteContext, ErrorList oErrorList4Db)
{	
	Log.info(this, "processMiniRules(String, SiteContext, ErrorList)");
	DataMap l_outputDataMap = null;
	
	if(oErrorList4Db != null)
	{
		m_useDataMapForErrorHandling = false;
	}
	else
	{
		m_useDataMapForErrorHandling = true;
	}
	
	try 
	{
		DataList l_listFareFamilyRules = iSiteContext.getList("SITE_LANGUAGE_FARE_FAMILY_RULES");

		// Each entry is a DataList holding the fare family code at index 0 and the rules text at
		// index 1.
		for (int i=0, i_Size = l_listFareFamilyRules.size(); i<i_Size; i++)
		{
			DataList l_itemRules = l_listFareFamilyRules.getDataListAt(i);
			String l_currentFareFamily = l_itemRules.getStringAt(FARE_FAMILY);

			// equals is called on the entry code, so a null iFareFamily matches nothing and ends
			// in the not-found branch. A null entry code throws instead and ends in the catch.
			if (l_currentFareFamily.equals(iFareFamily))
			{
				String l_fareFamilyRules = l_itemRules.getStringAt(FARE_FAMILY_RULES);
				
				MiniRulesOutput l_miniRulesOut = new MiniRulesOutput(iSiteContext, iFareFamily, l_fareFamilyRules);
				l_outputDataMap = l_miniRulesOut.getOutputDataMap();
				return l_outputDataMap;
			}
		}
	} 
	catch (Exception l_e) 
	{
		// Every exception from the lookup ends the call here, so the not-found branch below only
		// runs when the loop finished without a match.
		if(m_useDataMapForErrorHandling)
		{
			Log.info(this, "exception occured", l_e);
			ListMessage l_excepMsg = new ListMessage(iSiteContext);
			l_outputDataMap = l_excepMsg.getListMessageDataMap();
			return l_outputDataMap;
		}
		else
		{
			ListMessageHandler.addUserMessageFromException(oErrorList4Db, new FareSystemException ("Mini rules global list couldn't be loaded",l_e));
			return null;
		}
	}

	// Reached only when no entry matched iFareFamily.
	if(m_useDataMapForErrorHandling)
	{
		Log.info(this, "Unable to find the requested fare family rules");
		ListMessage l_noRulesMsg = new ListMessage(iSiteContext, iFareFamily);
		l_outputDataMap = l_noRulesMsg.getListMessageDataMap();
	
		return l_outputDataMap;
	}
	else
	{
		ListMessageHandler.addUserMessage(FareNotesMessages.FARE_NOTES_FAILURE, "Unable to find the fare family rule for " + iFareFamily, oErrorList4Db);
		return null;
	}
}
	
/**
 * Builds {LIST_RULES: [{FARE_FAMILY: {CODE, NAME}, DESCRIPTION}]} holding exactly one rule.
 */
class MiniRulesOutput
{
	protected DataMap	m_outputDataMap;

	/**
	Get the OutputDataMap
	@return DataMap the OutputDataMap
	*/
	public DataMap getOutputDataMap()
	{
		return m_outputDataMap;
	}

	/**
	Constructor
	
	@param iSiteContext site context
	@param iFareFamily fare family requested from the client
	@param iRules the rules found within the site context
	
	*/
	public MiniRulesOutput(SiteContext iSiteContext, String iFareFamily, String iRules)
	{
		Log.info(this, "MiniRulesOutput(siteContext, requestFareFamily, fareFamilyRules)");
		
		// get Fare Family name
		String l_fareFamilyName = "";
		// A failed name lookup is swallowed so the rules are still returned; NAME then keeps its
		// initial empty string.
		try 
		{
			l_fareFamilyName = FareDatabaseHandler.getFareFamilyName(iFareFamily, iSiteContext);
		}
		catch (Exception l_e)
		{
			// Do nothing here
		}
		
		m_outputDataMap = new DataMap();
		
		DataList l_listRules = new DataList();
		DataMap l_rule = new DataMap();
		
		DataMap l_faMap = new DataMap();
		l_faMap.put(Tags.TAG_CODE, iFareFamily);
		l_faMap.put(Tags.TAG_NAME, l_fareFamilyName);
		
		l_rule.put(Tags.TAG_FARE_FAMILY, l_faMap);
		l_rule.put(Tags.TAG_DESCRIPTION, iRules);
		
		l_listRules.add(l_rule);
				
		m_outputDataMap.put(Tags.TAG_LIST_RULES, l_listRules);		
	}
}

/**
 * Wraps a LIST_MSG list holding one message, or no message when the text lookup fails.
 */
class ListMessage
{
	/**
	 * EXCEPTION and NO_RULES are message ids passed to getError; ERROR_TYPE selects type "E".
	 */
	public static final int EXCEPTION 	= 4000;
	public static final int ERROR_TYPE 	= 0;
	public static final int NO_RULES 	= 7050;

	protected DataMap m_listMessageDataMap;

	/**
	Returns the list message DataMap
	@return DataMap the list message DataMap
	*/
	public DataMap getListMessageDataMap()
	{
		return m_listMessageDataMap;
	}

	/**
	Constructs a ListMessage for send it back to the client
	@param iSiteContext site context
	*/
	public ListMessage(SiteContext iSiteContext)
	{
		Log.info(this, "ListMessage(siteContext, exception)");
		
		m_listMessageDataMap = new DataMap();

		m_listMessageDataMap.put(Tags.TAG_LIST_MSG, createListMsgDataMap(iSiteContext,EXCEPTION,ERROR_TYPE ));				
	}

	/**
	Constructs a ListMessage for send it back to the client
	@param iSiteContext site context
	@param iFareFamily fare family requested from the client
	*/
	public ListMessage(SiteContext iSiteContext, String iFareFamily)
	{
		Log.info(this, "ListMessage(siteContext, requestFareFamily)");
		
		m_listMessageDataMap = new DataMap();

		// create the ListMsg DataList and put it on a DataMap
		DataList listMessage = createListMsgDataMap(iSiteContext, NO_RULES,ERROR_TYPE);
		
		m_listMessageDataMap.put(Tags.TAG_LIST_MSG, listMessage);		
	}
	
	/**
	Creates a DataList with the ListMessage: {Type, number, text}
	@param siteContext site context used to look up the error text
	@param number message id
	@param errorType message type (ERROR_TYPE gives "E", anything else "W")
	@return a DataList with the error, empty if the text could not be found
	*/	 
	protected DataList createListMsgDataMap(SiteContext siteContext, int number, int errorType)
	{
		Log.info(this, "createListMsgDataMap(siteContext, messageId, messageType)");

		DataMap message;
		String userErrorText = null;
		DataList listMsg = new DataList();

		try
		{
			// If the text lookup throws, nothing is added and LIST_MSG holds an empty list rather
			// than being absent.
			userErrorText = siteContext.getError(number);
			message = new DataMap();
				
			// Both constructors pass ERROR_TYPE, so this class only ever produces "E".
			if (errorType == ERROR_TYPE)
			{
				message.put(Tags.TAG_TYPE, "E");  
			}
			else
			{
				message.put(Tags.TAG_TYPE, "W");  
			}
			
			message.put(Tags.TAG_NUMBER, number);
			message.put(Tags.TAG_MSG_TEXT, userErrorText );				
			listMsg.add(message);
		}
		catch(IdNotFoundException infe)
		{
			Log.warning(this, "ErrorDataMap() Error '"+number+"' not found in the table.");
		}
		catch(RemoteException re)
		{
			Log.warning(this, "ErrorDataMap() Error '"+number+"' accessing site context");
		}			
			
		return listMsg;	
    }
}}

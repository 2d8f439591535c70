/*
 * Builds a response map holding LIST_MSG and TX_STATUS for a numeric message id, with the text
 * taken from the site context. Ids 4000, 4002 and 5685 produce an error entry with TX_STATUS FAIL;
 * any other id produces a warning with TX_STATUS SUCCESS.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.DataHashMap;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * This class is to create list of messages in a datamap format
 */
public class ListMessageDataMap extends DataHashMap{
	/**
	 * Several names below share the value 4000, so any of them is handled by the single EXCEPTION
	 * case in the constructor.
	 */
	public static final int SERVER_EXCEPTION = 4002;
	public static final int EXCEPTION = 4000;
	public static final int PRICER_EXCEPTION = 4000;
	public static final int CONCURRENT_EXCEPTION = 4000;
	public static final int FACADE_EXCEPTION = 4000;
	
	public static final int NO_FARE = 5685;
	public static final int UPSELL_WARNING = 5004;

	//------------------------------------------------------------
	// Type of the error
	
	public static final int ERROR_TYPE = 0;
	public static final int WARNING_TYPE = 1;
		
	//------------------------------------------------------------
	
	public ListMessageDataMap(){
		
	}
	
	/**
	 * Constructor
	 */
	public ListMessageDataMap(SiteContext siteContext, int messageId){
		// Switch depending on the type of error
		switch (messageId) {
			// Only EXCEPTION is listed for 4000, because repeating a value as a case label would
			// not compile. PRICER_EXCEPTION, CONCURRENT_EXCEPTION and FACADE_EXCEPTION land here
			// too.
			case SERVER_EXCEPTION:
			case EXCEPTION:
			case NO_FARE:

				put("LIST_MSG", createListMsgDataMap(siteContext, messageId, ERROR_TYPE));
				put("TX_STATUS", "FAIL");
				break;

			default:
				//Default case : warning
				put("LIST_MSG", createListMsgDataMap(siteContext, messageId, WARNING_TYPE));
				// For example, UPSELL_WARNING (5004) lands here and gives type W with TX_STATUS
				// SUCCESS.
				put("TX_STATUS", "SUCCESS");
				break;
		} 
	}
	
    /**
     * Returns a list with at most one message. When the lookup fails, the list is empty, but the
     * constructor still sets TX_STATUS, so the map carries a status with no message text.
     */
    protected DataList createListMsgDataMap(SiteContext siteContext, int messageId, int messageType){
		String userErrorText = null;
		DataList listMsg = new DataList();
		try{
			// The lookup comes first, so no partial message is added when the id is unknown or the
			// site context cannot be reached.
			userErrorText = siteContext.getError(messageId);  
			DataMap message = new DataMap();
			if (messageType == ERROR_TYPE){
				message.put("TYPE","E");
			}
			else {
				message.put("TYPE","W");			
			}
			message.put("NUMBER", Integer.valueOf(messageId));
			message.put("TEXT", userErrorText);
			listMsg.add(message);
		} catch (IdNotFoundException infe){
			Log.warning(this, "ErrorDataMap() Error '" + messageId +
				"' not found in the table.");         
		}
		catch (RemoteException remoteException){
			Log.warning(this, "ErrorDataMap() Error '" + messageId +
				"' accessing site context");         
		}
		return listMsg;				    	
    }
}

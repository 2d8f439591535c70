/*
 * Reads an availability reply map into a response code, a message list and the line number of the
 * first flight. The constructor does all the parsing, and the getters only return what it stored.
 */
package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.Messages;
import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.Response;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ExternalMultiAvailabilityResponse implements Response {
	
    private static final String TAG_LIST_AVAILABILITY = "LIST_AVAILABILITY";
    private static final String TAG_LIST_FLIGHT= "LIST_FLIGHT";
    private static final String TAG_AVAILABILITY_LINE_NUMBER= "AVAILABILITY_LINE_NUMBER";

    private DataList m_msg = null;

    /**
     * Response code: 1 after a "FAIL" status, otherwise 0.
     */
    private int m_responseCode = 0;
    
    /**
     * Availability line number of the first flight
     */
	protected int m_itemId = 1;
	
	/**
	 * A null map, or a status that is neither "FAIL" nor "SUCCESS" (checked without case), keeps
	 * code 0 and item id 1. Only the message list is read in that case.
	 */
	public ExternalMultiAvailabilityResponse(DataMap output) {
	    if (output != null){
	    	m_msg = output.getAsDataList("LIST_MSG");  
	    	String status = output.getString("TX_STATUS");
	    		if (status != null && status.equalsIgnoreCase("FAIL")) {
	    			m_responseCode = 1;
	    		} else if (status != null && status.equalsIgnoreCase("SUCCESS")) {
	    			// On "SUCCESS", only the first availability and its first flight are read. For
	    			// example, a line number of 3 there makes getItemId return 3.
	    			DataMap availability = output.getDataList(TAG_LIST_AVAILABILITY).getFirstDataMap();
	    			DataMap flight = availability.getDataList(TAG_LIST_FLIGHT).getFirstDataMap();
	    			Integer id = flight.getInteger(TAG_AVAILABILITY_LINE_NUMBER);
	    			m_itemId = id.intValue();
	    			m_responseCode = 0;
	    		}
	    }
	}
	
	public int getItemId(){
		return m_itemId;
	}

	@Override
	public int getResponseCode() {
		return m_responseCode;
	}

	public DataList getListOfMessages() {
	    return m_msg;
	}


	@Override
	public Messages getMessages() {
	    return null;
	}

}

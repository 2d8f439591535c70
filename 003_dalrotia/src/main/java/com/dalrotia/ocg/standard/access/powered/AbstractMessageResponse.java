/*
 * Turns a reply's list of message entries into stored messages, each with a severity level.
 * getMessagesOnlyReply first looks for the MessagesOnly_Reply map under the API data map. If that
 * is missing, it falls back to the response's own data map, but only when that map directly holds
 * the CAPI_Messages key. Whichever map is found is parsed and then returned. Parsing reads each
 * entry's line type, text and error code, and handleErrorLevel turns the line type into level 2, 1
 * or 0 before calling addMessage. Each call to getMessagesOnlyReply parses the map again and calls
 * addMessage again for every entry.
 */
package com.dalrotia.ocg.standard.access.powered;

import com.dalrotia.ocg.standard.access.AbstractResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Abstract class used when response are only messages. 
 */
public abstract class AbstractMessageResponse extends AbstractResponse {
	protected static final String MESSAGESONLY_REPLY = "MessagesOnly_Reply";
	protected static final String CAPI_MESSAGES = "CAPI_Messages";
	protected static final String TEXT = "Text"; 
	protected static final String ERRORCODE= "ErrorCode";
	protected static final String LINETYPE = "LineType";
	protected static final String LINETYPELOCAL = "L" ;
	protected static final String LINETYPEERROR = "E" ;
	protected static final String LINETYPEERRORBIS = "EC" ;
	protected static final String LINETYPEINFORMATION = "I" ;
	protected static final String LINETYPEWARNING = "W" ;
	protected static final String LINETYPEINF = "INF" ;
	
	private static final long serialVersionUID = 1L;
	/**
	 * Constructor.
	 * @param functionalTagName 
	 */
	protected AbstractMessageResponse(final String functionalTagName) {
		super(functionalTagName);
	}
    /**
     * Method used to retrieve the DataMap for CAPI_messages 
     * @return DataMap 
     */
    protected DataMap getMessagesOnlyReply() {
    	DataMap messagesOnlyReply = getApiDataMap().getDataMap(AbstractMessageResponse.MESSAGESONLY_REPLY);
        // The fallback applies only when the preferred map is absent and the response map itself
        // carries CAPI_Messages.
        if ((messagesOnlyReply == null) && (null != getDataMap()) && (getDataMap().containsKey(AbstractMessageResponse.CAPI_MESSAGES))) {
            messagesOnlyReply = getDataMap();
        }
        // When neither map is found, nothing is parsed and null is returned.
        if (messagesOnlyReply != null) {
        	parseMessageOnlyReply(messagesOnlyReply);
        }
        return messagesOnlyReply;
    }
    /**
     * Method used to parse MESSAGEONLY_REPLY.
     * @param messagesOnlyReply messagesOnlyReply
     */
    private void parseMessageOnlyReply(final DataMap messagesOnlyReply) {
    	// A missing message list means no messages are added.
    	final DataList dlMessage = messagesOnlyReply.getAsDataList(AbstractMessageResponse.CAPI_MESSAGES);
    	if (dlMessage != null) {
    		final int nbElement = dlMessage.getElementCount();
    		String errorType = null;
    		String errorText = null;
    		String errorCode = null;
    		for (int loop = 0; loop < nbElement; loop++) {
    			// Any NullPointerException while reading an entry skips only that entry; continue
    			// bypasses the level handling, so values read before the throw are never used.
    			try {
	    			errorType = dlMessage.getDataMapAt(loop).getString(AbstractMessageResponse.LINETYPE);
	    			errorText = dlMessage.getDataMapAt(loop).getString(AbstractMessageResponse.TEXT);
	        		// Missing text becomes an empty string, so neither trim nor addMessage sees
	        		// null.
	        		if (errorText == null) {
	        			errorText = "";
	        		}
	        		errorText = errorText.trim();
	    			errorCode = dlMessage.getDataMapAt(loop).getString(AbstractMessageResponse.ERRORCODE);
    			} catch (NullPointerException e) {
    				//Do not try another trick in this loop
    	        	continue;
    			}
	    		// Entries lacking a line type or an error code are ignored, while empty text is
	    		// still accepted.
	    		if ((errorType != null) && (errorCode != null)) {
	    			Integer errorNumber;
			    	try {
			    		// The code is not trimmed first: "0123" gives 123, but " 42" throws and so
			    		// becomes 4000.
			    		errorNumber = Integer.valueOf(errorCode);
			    	}
			    	catch (final NumberFormatException e) {
			    		// A non-numeric code such as "A12" is stored as 4000.
			    		errorNumber = 4000;
			    	}
	    			handleErrorLevel(errorType, errorText, errorNumber);
	    		}
    		}
    	}
    }
    /**
     * Adds the message with the level matching its line type (2 error, 1 warning, 0 information).
     */
    private void handleErrorLevel(final String errorType, final String errorText, final Integer errorNumber) {
		// Because the comparison ignores case, "ec" also counts as an error.
		if (errorType.equalsIgnoreCase(AbstractMessageResponse.LINETYPEERROR) ||
			errorType.equalsIgnoreCase(AbstractMessageResponse.LINETYPEERRORBIS) ||
			errorType.equalsIgnoreCase(AbstractMessageResponse.LINETYPELOCAL)) {
			this.addMessage(2, errorNumber.intValue(),errorText);
		}
		else if (errorType.equalsIgnoreCase(AbstractMessageResponse.LINETYPEWARNING)) {
			this.addMessage(1, errorNumber.intValue(), errorText);
		}
		else if (errorType.equalsIgnoreCase(AbstractMessageResponse.LINETYPEINFORMATION) ||
				errorType.equalsIgnoreCase(AbstractMessageResponse.LINETYPEINF)) {
			// Any other line type, for example "X", adds no message.
			this.addMessage(0, errorNumber.intValue(), errorText);
		}
    }

}

/*
 * Holds the error result of a booking call: a transaction status plus a list of messages. Each
 * message has a type, number and text, plus at most one nested sub-error. Messages are kept in a
 * raw ArrayList and returned as a new LISTMSG array. They are filled one at a time through
 * addLISTMSG or replaced all at once through setLISTMSG.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

import java.util.ArrayList;

public class WebFareBookingErrorNonGDSOutput extends WebFareBookingNonGDSOutput{


	
	
	
	public static class LISTMSG {

		private String TYPE;
		private Integer NUMBER;
		private String TEXT;
		private SUBERROR SUBERROR;
		
		/**
		 * Nested detail under one message; unlike the outer message, its TYPE is an Integer, not a
		 * String.
		 */
		public static class SUBERROR {
			
					

			private Integer NUMBER;
			private Integer TYPE;
			private String TEXT;


			public void setNUMBER (Integer NUMBER)
			{
		    	this.NUMBER = NUMBER;
			}

			public void setTYPE (Integer TYPE)
			{
		    	this.TYPE = TYPE;
			}

			public void setTEXT (String TEXT)
			{
		    	this.TEXT = TEXT;
			}




			public Integer getNUMBER()
			{
		    	return NUMBER;
			}

			public Integer getTYPE()
			{
		    	return TYPE;
			}

			public String getTEXT()
			{
		    	return TEXT;
			}



		}
		
		
		public void setTYPE (String TYPE)
		{
	    	this.TYPE = TYPE;
		}

		public void setNUMBER (Integer NUMBER)
		{
	    	this.NUMBER = NUMBER;
		}

		public void setTEXT (String TEXT)
		{
	    	this.TEXT = TEXT;
		}
		public void setSUBERROR (SUBERROR SUBERROR)
		{
	    	this.SUBERROR = SUBERROR;
		}



		public String getTYPE()
		{
	    	return TYPE;
		}

		public Integer getNUMBER()
		{
	    	return NUMBER;
		}

		public String getTEXT()
		{
	    	return TEXT;
		}
		public SUBERROR getSUBERROR()
		{
	    	return SUBERROR;
		}



	}
	
	

	
	private Integer TXSTATUS;
	@SuppressWarnings("unchecked")
	private ArrayList LISTMSG;
	
	public void setTXSTATUS (Integer TXSTATUS)
	{
    	this.TXSTATUS = TXSTATUS;
	}

	/**
	 * Creates the message list on first use, then appends, so messages keep the order in which
	 * they were added.
	 */
	@SuppressWarnings("unchecked")
	public void addLISTMSG (LISTMSG LISTMSGElem) 
	{
		if (LISTMSG == null) {
			LISTMSG = new ArrayList();
		}
		LISTMSG.add(LISTMSGElem);
	}

	/**
	 * Copies the array into a new list; a null array sets the field to null, so getLISTMSG()
	 * returns null, not an empty array.
	 */
	public void setLISTMSG (LISTMSG[] LISTMSG) 
	{
       	if (LISTMSG == null) {
    		this.LISTMSG = null;
       	} else {
    		this.LISTMSG = new ArrayList();
    		for (int i = 0; i < LISTMSG.length; i++) {
    			this.LISTMSG.add(LISTMSG[i]);
    		}
       	}
	}



	public Integer getTXSTATUS() 
	{
		return TXSTATUS;
	}

	/**
	 * Builds a new array on every call, so callers can change it without affecting the stored
	 * messages.
	 */
	public LISTMSG[] getLISTMSG() 
	{
       	if (LISTMSG == null) {
    		return null;
		} else {
    		LISTMSG resTab[] = new LISTMSG[LISTMSG.size()];
    		for (int i = 0; i < LISTMSG.size(); i++) {
    			resTab[i] = (LISTMSG)LISTMSG.get(i);
    		}
    		return resTab;
       	}
	}

	/**
	 * Passing false turns a missing list into an empty one, so the caller gets a zero-length array
	 * and the field stays non-null afterward.
	 */
	public LISTMSG[] getLISTMSG(boolean canBeNull) 
	{
		if (! canBeNull && LISTMSG == null) {
			LISTMSG = new ArrayList();
		}
		return getLISTMSG();
	}


	

	 
}

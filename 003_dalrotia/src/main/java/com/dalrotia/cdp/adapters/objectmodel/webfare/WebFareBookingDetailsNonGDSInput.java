/*
 * Carries the request data for fetching booking details: a recommendation reference, traveller and
 * payment data, agency contact, currency and page settings. The two list fields are raw ArrayLists
 * exposed as typed arrays, and a new array is built on each read. Callers can fill them one
 * element at a time with the add methods or all at once with the array setters. The payment
 * accessors keep no state of their own but forward to the PAYMENTDETAILS object, which starts out
 * non-null. Replacing it through setPAYMENTDETAILS changes what all of those forwarders read and
 * write.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

import java.util.ArrayList;

public class WebFareBookingDetailsNonGDSInput extends WebFareBookingNonGDSInput {

	
	
	/** used to reference the recommendation in the data set */
	private String RECOMMENDATIONID;
	/** references to recommendations in the previous data sets */
	@SuppressWarnings("unchecked")
	private ArrayList LISTELEMENTID;
	/** type recommendation */
	private String TYPE;
	/** address information */
	private WFAREADDRESSINFORMATIONType ADDRESSINFORMATION;
	/** payment details */
	private WFAREPAYMENTDETAILSType PAYMENTDETAILS = new WFAREPAYMENTDETAILSType();
	/** point of sale */
	private String PointOfSale;
	/** point of ticketing */
	private String PointOfTicketing;
	/** traveller information list */
	@SuppressWarnings("unchecked")
	private ArrayList LISTTRAVELLER;
	/** agency contact details */
	private WFAREAGENCYCONTACTType AGENCYCONTACT;
	/** display currency to be used for all prices */
	private String DisplayCurrency;
	/** exchange rate from the DisplayCurrency to the fare currency */
	private Float ExchangeRate;
	/** Return page information 'GA |RQ |etc.' */
	private String PAGETICKET;
	/**
	 * Site, language, transaction id and the schema-validation switch are plain strings stored as
	 * given; nothing in this class interprets them.
	 */
	private String SITE;
	private String LANGUAGE;
	private String TRANSACTIONID;
	private String USEXMLSCHEMAVALIDATION;


	public void setRECOMMENDATIONID (String RECOMMENDATIONID)
	{
    	this.RECOMMENDATIONID = RECOMMENDATIONID;
	}

	/**
	 * Creates the list on first use, then appends, so ids keep the order of the calls; duplicates
	 * and null elements are kept as given.
	 */
	@SuppressWarnings("unchecked")
	public void addLISTELEMENTID (String LISTELEMENTIDElem) 
	{
		if (LISTELEMENTID == null) {
			LISTELEMENTID = new ArrayList();
		}
		LISTELEMENTID.add(LISTELEMENTIDElem);
	}

	/**
	 * Replaces the whole list with a new ArrayList copied from the array, so later changes to the
	 * caller's array do not reach it. A null array sets the field to null rather than to an empty
	 * list, and getLISTELEMENTID() then returns null.
	 */
	public void setLISTELEMENTID (String[] LISTELEMENTID) 
	{
       	if (LISTELEMENTID == null) {
    		this.LISTELEMENTID = null;
       	} else {
    		this.LISTELEMENTID = new ArrayList();
    		for (int i = 0; i < LISTELEMENTID.length; i++) {
    			this.LISTELEMENTID.add(LISTELEMENTID[i]);
    		}
       	}
	}

	public void setTYPE (String TYPE)
	{
    	this.TYPE = TYPE;
	}

	public void setADDRESSINFORMATION (WFAREADDRESSINFORMATIONType ADDRESSINFORMATION)
	{
    	this.ADDRESSINFORMATION = ADDRESSINFORMATION;
	}

	/**
	 * Writes into the shared PAYMENTDETAILS object; if setPAYMENTDETAILS was given null, this and
	 * the other payment forwarders throw NullPointerException.
	 */
	public void setPAYMENTINFORMATION (WFAREPAYMENTINFORMATIONType PAYMENTINFORMATION)
	{
    	this.PAYMENTDETAILS.setPAYMENTINFORMATION(PAYMENTINFORMATION);
	}

	public void setBANKACCOUNT (WFAREBANKACCOUNTType BANKACCOUNT)
	{
    	this.PAYMENTDETAILS.setBANKACCOUNT(BANKACCOUNT);
	}

	public void setCHECK (WFARECHECKType CHECK)
	{
    	this.PAYMENTDETAILS.setCHECK(CHECK);
	}

	/**
	 * Takes an Object but casts it to String, so a non-String argument throws ClassCastException,
	 * while null passes the cast and is stored.
	 */
	public void setFORMOFPAYMENT (Object FORMOFPAYMENT) 
	{
		this.PAYMENTDETAILS.setFORMOFPAYMENT((String)FORMOFPAYMENT);
	}

	public void setPointOfSale (String PointOfSale)
	{
    	this.PointOfSale = PointOfSale;
	}

	public void setPointOfTicketing (String PointOfTicketing)
	{
    	this.PointOfTicketing = PointOfTicketing;
	}

	/**
	 * Same create-on-first-use-then-append pattern as addLISTELEMENTID, applied to traveller
	 * entries.
	 */
	@SuppressWarnings("unchecked")
	public void addLISTTRAVELLER (WFARETRAVELLERINFORMATIONType LISTTRAVELLERElem) 
	{
		if (LISTTRAVELLER == null) {
			LISTTRAVELLER = new ArrayList();
		}
		LISTTRAVELLER.add(LISTTRAVELLERElem);
	}

	/**
	 * Copies the array into a new list; a null array sets the field to null, not to an empty list.
	 */
	public void setLISTTRAVELLER (WFARETRAVELLERINFORMATIONType[] LISTTRAVELLER) 
	{
       	if (LISTTRAVELLER == null) {
    		this.LISTTRAVELLER = null;
       	} else {
    		this.LISTTRAVELLER = new ArrayList();
    		for (int i = 0; i < LISTTRAVELLER.length; i++) {
    			this.LISTTRAVELLER.add(LISTTRAVELLER[i]);
    		}
       	}
	}

	public void setAGENCYCONTACT (WFAREAGENCYCONTACTType AGENCYCONTACT)
	{
    	this.AGENCYCONTACT = AGENCYCONTACT;
	}

	public void setDisplayCurrency (String DisplayCurrency)
	{
    	this.DisplayCurrency = DisplayCurrency;
	}

	/**
	 * Boxed Float, so a rate that was never set reads back as null.
	 */
	public void setExchangeRate (Float ExchangeRate)
	{
    	this.ExchangeRate = ExchangeRate;
	}

	public void setPAGETICKET (String PAGETICKET)
	{
    	this.PAGETICKET = PAGETICKET;
	}


	public void setSITE (String SITE)
    {
    	this.SITE = SITE;
    }


    public void setLANGUAGE (String LANGUAGE)
    {
    	this.LANGUAGE = LANGUAGE;
    }

    public void setTRANSACTIONID (String TRANSACTIONID)
    {
    	this.TRANSACTIONID = TRANSACTIONID;
    }

    public void setUSEXMLSCHEMAVALIDATION (String USEXMLSCHEMAVALIDATION)
    {
    	this.USEXMLSCHEMAVALIDATION = USEXMLSCHEMAVALIDATION;
    }


	public String getRECOMMENDATIONID() 
	{
		return RECOMMENDATIONID;
	}

	/**
	 * Builds a new array from the list on every call, so changing the returned array does not
	 * touch the stored list. For example, two added ids give a new length-2 array on each call.
	 * Returns null when no list exists.
	 */
	public String[] getLISTELEMENTID() 
	{
       	if (LISTELEMENTID == null) {
    		return null;
		} else {
    		String resTab[] = new String[LISTELEMENTID.size()];
    		for (int i = 0; i < LISTELEMENTID.size(); i++) {
    			resTab[i] = (String)LISTELEMENTID.get(i);
    		}
    		return resTab;
       	}
	}

	/**
	 * When canBeNull is false and no list exists, an empty list is created first, so the result is
	 * a zero-length array instead of null. The field stays non-null afterward, so later plain
	 * getLISTELEMENTID() calls also return empty arrays.
	 */
	public String[] getLISTELEMENTID(boolean canBeNull) 
	{
		if (! canBeNull && LISTELEMENTID == null) {
			LISTELEMENTID = new ArrayList();
		}
		return getLISTELEMENTID();
	}

	public String getTYPE() 
	{
		return TYPE;
	}

	public WFAREADDRESSINFORMATIONType getADDRESSINFORMATION() 
	{
		return ADDRESSINFORMATION;
	}

	public WFAREPAYMENTINFORMATIONType getPAYMENTINFORMATION() 
	{
		return this.PAYMENTDETAILS.getPAYMENTINFORMATION();
	}

	public WFAREBANKACCOUNTType getBANKACCOUNT() 
	{
		return this.PAYMENTDETAILS.getBANKACCOUNT();
	}

	public WFARECHECKType getCHECK() 
	{
		return this.PAYMENTDETAILS.getCHECK();
	}

	public String getFORMOFPAYMENT() 
	{
		return this.PAYMENTDETAILS.getFORMOFPAYMENT();
	}

	public String getPointOfSale() 
	{
		return PointOfSale;
	}

	public String getPointOfTicketing() 
	{
		return PointOfTicketing;
	}

	/**
	 * Copies the traveller list into a new typed array on each call, or returns null when no list
	 * exists.
	 */
	public WFARETRAVELLERINFORMATIONType[] getLISTTRAVELLER() 
	{
       	if (LISTTRAVELLER == null) {
    		return null;
		} else {
    		WFARETRAVELLERINFORMATIONType resTab[] = new WFARETRAVELLERINFORMATIONType[LISTTRAVELLER.size()];
    		for (int i = 0; i < LISTTRAVELLER.size(); i++) {
    			resTab[i] = (WFARETRAVELLERINFORMATIONType)LISTTRAVELLER.get(i);
    		}
    		return resTab;
       	}
	}

	/**
	 * Passing false turns a missing traveller list into an empty one for this call and every later
	 * call.
	 */
	public WFARETRAVELLERINFORMATIONType[] getLISTTRAVELLER(boolean canBeNull) 
	{
		if (! canBeNull && LISTTRAVELLER == null) {
			LISTTRAVELLER = new ArrayList();
		}
		return getLISTTRAVELLER();
	}

	public WFAREAGENCYCONTACTType getAGENCYCONTACT() 
	{
		return AGENCYCONTACT;
	}

	public String getDisplayCurrency() 
	{
		return DisplayCurrency;
	}

	public Float getExchangeRate() 
	{
		return ExchangeRate;
	}

	public String getPAGETICKET() 
	{
		return PAGETICKET;
	}

	   public String getSITE()
	    {
	    	return this.SITE;
	    }


	    public String getLANGUAGE()
	    {
	    	return this.LANGUAGE;
	    }

	    public String getTRANSACTIONID()
	    {
	    	return this.TRANSACTIONID;
	    }
	    public String getUSEXMLSCHEMAVALIDATION()
	    {
	    	return this.USEXMLSCHEMAVALIDATION;
	    }

		/**
		 * Returns the live payment object itself, so changes made through it are seen by the
		 * forwarding payment getters above.
		 */
		public WFAREPAYMENTDETAILSType getPAYMENTDETAILS() {
			return PAYMENTDETAILS;
		}

		public void setPAYMENTDETAILS(WFAREPAYMENTDETAILSType pAYMENTDETAILS) {
			PAYMENTDETAILS = pAYMENTDETAILS;
		}

}

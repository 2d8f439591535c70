/*
 * Carries the input for confirming a fare booking in a non-GDS context. It extends
 * WebFareBookingNonGDSInput with recommendation, address, payment, point of sale and ticketing,
 * traveller, agency, currency and site data. Payment values are not held in fields of their own:
 * the payment setters and getters forward to a WFAREPAYMENTDETAILSType that is created with the
 * object, so they work without any earlier setup. Travellers use the lazy raw-list pattern of the
 * other webfare types and are returned as a fresh typed array. Every other property is a plain
 * field with a setter and getter and no validation.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

import java.util.ArrayList;

/**
 * Confirmation of the booking in Non-GDS context
 */
@SuppressWarnings("serial")
public class WebFareBookingConfirmNonGDSInput extends WebFareBookingNonGDSInput  {
    private String RECOMMENDATIONID;
    private String TYPE;
    private WFAREADDRESSINFORMATIONType ADDRESSINFORMATION;
    
    /**
     * Created eagerly so the forwarding payment accessors never dereference null. If
     * setPAYMENTDETAILS(null) is called, those accessors throw NullPointerException.
     */
    private WFAREPAYMENTDETAILSType PAYMENTDETAILS = new WFAREPAYMENTDETAILSType();
    private String PointOfSale;
    
    private String PointOfTicketing ;
    private ArrayList LISTTRAVELLER ;
    private WFAREAGENCYCONTACTType AGENCYCONTACT;
    private String DisplayCurrency;
    private Float ExchangeRate;
    private String PAGETICKET;
    private String SITE;
    private String LANGUAGE;
    private String TRANSACTIONID;
    private String USEXMLSCHEMAVALIDATION;

    public void setRECOMMENDATIONID(final String pValue){
    	RECOMMENDATIONID = pValue;
    }
    public void setTYPE(final String pValue){
    	TYPE = pValue;
    }
    public void setADDRESSINFORMATION(final WFAREADDRESSINFORMATIONType pValue){
    	ADDRESSINFORMATION = pValue;
    }
    
    /**
     * Writes into the shared PAYMENTDETAILS object, so the value is also visible through
     * getPAYMENTDETAILS(). It is no longer reachable here if that object is later replaced.
     */
    public void setPAYMENTINFORMATION(final WFAREPAYMENTINFORMATIONType pValue){
    	PAYMENTDETAILS.setPAYMENTINFORMATION(pValue);;
    }
    public void setBANKACCOUNT(final WFAREBANKACCOUNTType pValue){
    	PAYMENTDETAILS.setBANKACCOUNT(pValue);
    }
    public void setCHECK(final WFARECHECKType pValue){
    	PAYMENTDETAILS.setCHECK(pValue);
    }
    /**
     * Takes an Object but casts it to String. A null passes through the cast, while any non-String
     * argument throws ClassCastException before anything is stored.
     */
    public void setFORMOFPAYMENT(final Object pValue){
    	PAYMENTDETAILS.setFORMOFPAYMENT((String)pValue);
    }
    public void setPointOfSale(final String pValue){
    	PointOfSale = pValue;
    }
    public void setPointOfTicketing(final String pValue){
    	PointOfTicketing = pValue;
    }

    /**
     * Creates the traveller list on the first add and appends in call order. A later
     * setLISTTRAVELLER discards these entries.
     */
    public void addLISTTRAVELLER (final  WFARETRAVELLERINFORMATIONType LISTTRAVELLERElem){
  	    if (LISTTRAVELLER==null){
  	    	LISTTRAVELLER = new ArrayList();
  	    }
  	    LISTTRAVELLER.add(LISTTRAVELLERElem);
    }
    /**
     * Null resets the list to null. Otherwise a new list receives the array's references, so later
     * reordering of the caller's array has no effect.
     */
    public void setLISTTRAVELLER(final  WFARETRAVELLERINFORMATIONType[] values){
          if ((values==null)){
          	this.LISTTRAVELLER=null;
          }else{
          	this.LISTTRAVELLER = new ArrayList();
          	for (int i=0;i<values.length;i++){
          		this.LISTTRAVELLER.add(values[i]);
          	}
          }
  	}
   
    public void setAGENCYCONTACT(final WFAREAGENCYCONTACTType pValue){
    	AGENCYCONTACT = pValue;
    }
    public void setDisplayCurrency(final String pValue){
    	DisplayCurrency = pValue;
    }
    /**
     * Boxed Float, so an unset rate stays null, and unboxing it without a null check throws
     * NullPointerException.
     */
    public void setExchangeRate(final Float pValue){
    	ExchangeRate = pValue;
    }
    public void setPAGETICKET(final String pValue ){
    	PAGETICKET = pValue ;
    }
    public void setSITE(final String pValue){
    	SITE = pValue;
    }
    public void setLANGUAGE(final String pValue){
    	LANGUAGE = pValue;
    }
    public void setTRANSACTIONID(final String pValue){
    	TRANSACTIONID = pValue;
    }
    public void setUSEXMLSCHEMAVALIDATION(final String pValue){
    	USEXMLSCHEMAVALIDATION = pValue;
    }


    public String getRECOMMENDATIONID( ){
    	return RECOMMENDATIONID;
    }
    public String getTYPE(){
    	return TYPE;
    }
    public WFAREADDRESSINFORMATIONType getADDRESSINFORMATION( ){
    	return ADDRESSINFORMATION;
    }
    
    public WFAREPAYMENTINFORMATIONType getPAYMENTINFORMATION(){
    	return PAYMENTDETAILS.getPAYMENTINFORMATION();
    }
    public WFAREBANKACCOUNTType getBANKACCOUNT(){
    	return PAYMENTDETAILS.getBANKACCOUNT();
    }
    public WFARECHECKType getCHECK(){
    	return PAYMENTDETAILS.getCHECK();
    }
    public String getFORMOFPAYMENT(){
    	return PAYMENTDETAILS.getFORMOFPAYMENT();
    }
    
    public  String getPointOfSale(){
    	return PointOfSale;
    }
    
    public String getPointOfTicketing(){
    	return PointOfTicketing;
    }
    /**
     * Returns null when no traveller was ever added or set. Otherwise it returns a new array in
     * insertion order whose elements are the stored instances.
     */
    public WFARETRAVELLERINFORMATIONType[] getLISTTRAVELLER(){
        if (LISTTRAVELLER==null){
            return null;
        }
        WFARETRAVELLERINFORMATIONType[] resTab = new WFARETRAVELLERINFORMATIONType[LISTTRAVELLER.size()];
        for (int i=0;i<LISTTRAVELLER.size();i++){
            resTab[i]=(WFARETRAVELLERINFORMATIONType)LISTTRAVELLER.get(i);
        }
        return resTab;
    }
    /**
     * Passing false creates an empty traveller list when none is stored yet, so the result is
     * never null.
     */
    public WFARETRAVELLERINFORMATIONType[] getLISTTRAVELLER(final boolean canBeNull){
        if (!canBeNull && LISTTRAVELLER==null){
               LISTTRAVELLER = new ArrayList();
        }
        return this.getLISTTRAVELLER();
    } 
    public WFAREAGENCYCONTACTType getAGENCYCONTACT(){
    	return AGENCYCONTACT;
    }
    
    public String getDisplayCurrency ( ){
    	return DisplayCurrency ;
    }
    public Float getExchangeRate(){
    	return ExchangeRate;
    }
    public  String  getPAGETICKET( ){
    	return PAGETICKET ;
    }
    public String getSITE(){
    	return SITE;
    }
    public  String getLANGUAGE(){
    	return LANGUAGE;
    }
    public String getTRANSACTIONID(){
    	return TRANSACTIONID;
    }
    public  String getUSEXMLSCHEMAVALIDATION(){
    	return USEXMLSCHEMAVALIDATION;
    }

	public WFAREPAYMENTDETAILSType getPAYMENTDETAILS() {
		return PAYMENTDETAILS;
	}
	/**
	 * Replaces the object behind the payment setters and getters above. Values written before this
	 * call can then no longer be read through those methods.
	 */
	public void setPAYMENTDETAILS(WFAREPAYMENTDETAILSType paymentDetails) {
		PAYMENTDETAILS = paymentDetails;
	}
}

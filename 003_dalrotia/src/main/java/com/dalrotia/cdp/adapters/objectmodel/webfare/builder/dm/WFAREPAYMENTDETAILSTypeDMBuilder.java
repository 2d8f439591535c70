package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREBANKACCOUNTType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARECHECKType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPAYMENTDETAILSType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPAYMENTINFORMATIONType;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builder to convert between the objectModel WFAREPAYMENTDETAILSType and the DM format WFAREPAYMENTDETAILSTypeDM  
 */
public class WFAREPAYMENTDETAILSTypeDMBuilder {

    /**
	 * Tags used to convert between the objectModel WFAREPAYMENTDETAILSType and the DM format WFAREPAYMENTDETAILSTypeDM
	 */	
	public static final String PAYMENT_CARD_TAG = "PAYMENT_CARD";
	public static final String BANK_ACCOUNT_TAG = "BANK_ACCOUNT";
	public static final String CASH_TAG = "CASH";
	public static final String INVOICE_TAG = "INVOICE";
	public static final String CHECK_TAG = "CHECK";
	public static final String ACCOUNT_TAG = "AGENCY_ACCOUNT";
	public static final String FORM_OF_PAYMENT_TAG	= "FORM_OF_PAYMENT";
	
	// By default, the value for this element is PAYMENT_CARD
	public static final String DEFAULT_FORM_OF_PAYMENT_TAG	= PAYMENT_CARD_TAG;
	
	private WFAREPAYMENTDETAILSType WFAREPAYMENTDETAILS_Type;
	
	public WFAREPAYMENTDETAILSTypeDMBuilder(WFAREPAYMENTDETAILSType WFAREPAYMENTDETAILS_Type) {
		this.WFAREPAYMENTDETAILS_Type = WFAREPAYMENTDETAILS_Type;
	}
	
	/**
	 * Converts the PAYMENTDETAILSType data into a PAYMENTDETAILSTypeDM data 
	 * @return a DataMap object
	 */
	public DataMap toDataMap() {
		
		DataMap dm = new DataMap();
		
		// Each payment block is written only when it is set, so an absent block leaves no key in
		// the map at all.
		if (WFAREPAYMENTDETAILS_Type.getPAYMENTINFORMATION() != null) {
			dm.put(PAYMENT_CARD_TAG, new WFAREPAYMENTINFORMATIONTypeDMBuilder(WFAREPAYMENTDETAILS_Type.getPAYMENTINFORMATION()).toDataMap());
		}
		
		if (WFAREPAYMENTDETAILS_Type.getBANKACCOUNT() != null) {
			dm.put(BANK_ACCOUNT_TAG, new WFAREBANKACCOUNTTypeDMBuilder(WFAREPAYMENTDETAILS_Type.getBANKACCOUNT()).toDataMap());		
		}
		
		if (WFAREPAYMENTDETAILS_Type.getCHECK() != null) {
			dm.put(CHECK_TAG, new WFARECHECKTypeDMBuilder(WFAREPAYMENTDETAILS_Type.getCHECK()).toDataMap());		
		}
		
		// Legacy spellings are normalised before storing, e.g. "cash" becomes "CASH"; values
		// already in the new style, or unknown ones, are stored unchanged.
		if (WFAREPAYMENTDETAILS_Type.getFORMOFPAYMENT()	!= null) {
			String fop = mapLegacyFormOfPayment(WFAREPAYMENTDETAILS_Type.getFORMOFPAYMENT());
			dm.put(FORM_OF_PAYMENT_TAG, fop);		
		} else {
			// The map always carries a form of payment; when none is set it falls back to
			// PAYMENT_CARD, the same value as DEFAULT_FORM_OF_PAYMENT_TAG.
			dm.put(FORM_OF_PAYMENT_TAG,PAYMENT_CARD_TAG);
		}
		
		return dm;
	}
	
	/**
	 * Converts the PAYMENTDETAILSTypeDM data into the PAYMENTDETAILSType data
	 * @return the PAYMENTDETAILSType object passed to the constructor
	 */
	public WFAREPAYMENTDETAILSType fromDataMap(DataMap dataMap) {
		// A null map leaves the target object untouched; otherwise all four fields below are
		// overwritten.
		if (dataMap != null) {

			// A key holding a plain String is treated like a missing one. The nested builder then
			// gets null and returns its new empty object, so PAYMENTINFORMATION is set to an empty
			// object rather than null.
			WFAREPAYMENTDETAILS_Type.setPAYMENTINFORMATION(new WFAREPAYMENTINFORMATIONTypeDMBuilder(new WFAREPAYMENTINFORMATIONType()).fromDataMap(dataMap.get(PAYMENT_CARD_TAG) == null || dataMap.get(PAYMENT_CARD_TAG) instanceof String ? null : dataMap.getDataMap(PAYMENT_CARD_TAG)));
			WFAREPAYMENTDETAILS_Type.setBANKACCOUNT(new WFAREBANKACCOUNTTypeDMBuilder(new WFAREBANKACCOUNTType()).fromDataMap(dataMap.get(BANK_ACCOUNT_TAG) == null || dataMap.get(BANK_ACCOUNT_TAG) instanceof String ? null : dataMap.getDataMap(BANK_ACCOUNT_TAG)));
			WFAREPAYMENTDETAILS_Type.setCHECK(new WFARECHECKTypeDMBuilder(new WFARECHECKType()).fromDataMap(dataMap.get(CHECK_TAG) == null || dataMap.get(CHECK_TAG) instanceof String ? null : dataMap.getDataMap(CHECK_TAG)));
			// Stored as read; the legacy mapping is applied only when writing the map, never when
			// reading it.
			WFAREPAYMENTDETAILS_Type.setFORMOFPAYMENT(dataMap.getString(FORM_OF_PAYMENT_TAG));
		}

		return WFAREPAYMENTDETAILS_Type;
	}
	
	/**
	 * Utility method to convert the older legacy format ("PaymentCard", "Cash", ... ) for the FORM OF PAYMENT tag to 
	 * the newer style ("PAYMENT_CARD","CASH",...)
	 * 
	 * @param FORMOFPAYMENT value to be converted
	 * @return converted value in the new format
	 */
	private String mapLegacyFormOfPayment(String FORMOFPAYMENT) {
		String fop = FORMOFPAYMENT;
		
		// Matching ignores case, so "paymentcard" and "PAYMENTCARD" both map to PAYMENT_CARD.
		if ("PaymentCard".equalsIgnoreCase(FORMOFPAYMENT)) {
			fop = PAYMENT_CARD_TAG;
		} else if ("Cash".equalsIgnoreCase(FORMOFPAYMENT)) {
			fop = CASH_TAG;
		} else if ("Invoice".equalsIgnoreCase(FORMOFPAYMENT)) {
			fop = INVOICE_TAG;
		} else if ("Check".equalsIgnoreCase(FORMOFPAYMENT)) {
			fop = CHECK_TAG;
		} else if ("Account".equalsIgnoreCase(FORMOFPAYMENT)) {
			fop = ACCOUNT_TAG;
		}
		
		return fop;
	}
}

package com.dalrotia.ocg.standard.access.interfaces.pnr;

/**
 * Form of payment line of a response. The TYPE_ constants hold payment type strings such as "CASH"
 * and "CREDIT_CARD". The credit card fields are marked as applying only to some payments.
 * getAmount returns a boxed Float, so it can be null, and unboxing a null throws
 * NullPointerException.
 */
public interface FOPResponse {
	
	/** 
	 * Record paid by Cheque/Credit card
	 */
	public final String TYPE_CHEQUE = "CHEQUE";
	
	/** 
	 * Payment by credit card
	 */
	public final String TYPE_CREDIT_CARD = "CREDIT_CARD";
	
	/** 
	 * Payment by cash
	 */
	public final String TYPE_CASH = "CASH";
	
	/** 
	 * Record conversion code for infant 
	 * using parent's frequent traveller information.
	 */
	public final String TYPE_INFANT = "INFANT";
	
	/** 
	 * Payment by voucher of Governmental Organisation.
	 */
	public final String TYPE_GOV = "GOV";
	
	/**
	 * Line number of the response
	 * @return Line number of the response
	 */
	public String getLineNumber();

	/**
	 * Type of the FOP - 'CHEQUE', 'CASH'
	 * @return Type of the FOP - 'CHEQUE', 'CASH'
	 */
	public String getTypeOfPayment();

	/**
	 * Currency code of the FOP
	 * @return Currency code of the FOP
	 */
	public String getCurrencyCode();
	
	/**
	 * Amount of the FOP
	 * @return Amount of the FOP
	 */
	public Float getAmount();
	
	/**
	 * Credit card company of the FOP (if applicable)
	 * @return Credit card company of the FOP (if applicable)
	 */
	public String getCreditCardCompany();
	
	/**
	 * Credit card number of the FOP (if applicable)
	 * @return Credit card number of the FOP (if applicable)
	 */
	public String getCreditCardNumber();
	
	/**
	 * Expiration date of the FOP (if applicable)
	 * @return Expiration date of the FOP (if applicable)
	 */
	public String getExpirationDate();
	
	/**
	 * Free form FOP
	 * @return Free form FOP
	 */
	public String getFreeFlowFOP();
	
	/**
	 * Associated element id of the FOP
	 * @return Associated element id of the FOP
	 */
	public String getAssociatedElementNumber();

	/**
	 * Full manual approval code if any
	 * @return Full manual approval code if any
	 */
	public String getFullManualApprovalCode();
}

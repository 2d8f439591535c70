package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.Date;

/**
 * Contains the typical information about a credit card to be stored
 * into the database
 * 
 */
public interface CreditCardData extends Serializable {

	/**
	 * Sets the credit card number of the credit card used for the debt
	 * 
	 * @param accountNumber
	 *          Credit card number
	 */
	public void setAccountNumber(final String accountNumber);

	/**
	 * @return Returns the credit card number of the credit card used for the
	 *         debt.
	 */
	public String getAccountNumber();

	/**
	 * Sets the expiry date of the credit card used for the debt
	 * 
	 * @param expiryDate
	 *          Expiry Date
	 */
	public void setExpiryDate(Date expiryDate);

	/**
	 * @return Returns the expiry date of the credit card used for the debt..
	 * @uml.property name="expiryDate"
	 */
	public Date getExpiryDate();

	/**
	 * Sets the credit card type of the credit card used for the debt. Typically
	 * VI, AX, DS Should match a CreditCardType instance ID
	 * 
	 * @param type
	 *          ID of the credit card type
	 */
	public void setType(final String type);

	/**
	 * @return Returns the credit card type of the credit card used for the debt.
	 *         Typically VI, AX, DS etc Should match a CreditCardType instance ID
	 */
	public String getType();

	/**
	 * Sets the payment sub type
	 * 
	 */
	public void setSubType(String subType);

	/**
	 * Returns the payment sub type given to setSubType.
	 */
	public String getSubType();

	/**
	 * Sets the CSC digit code (Card Security Code) of the credit card used for
	 * the debt (CVV, CVC etc.)
	 * 
	 * @param digitCode
	 *          The card security code number
	 */
	public void setDigitCode(String digitCode);

	/**
	 * @return Returns the CSC digit of the credit card used for the debt (CVV,
	 *         CVC etc.)
	 */
	public String getDigitCode();

	/**
	 * Handling the CSC: store if it is present, and is illegible
	 * 
	 */
	public void setDigitCodeOption(String digitCodeOption);

	/**
	 * Handling the CSC: store if it is present, and is illegible
	 * 
	 */
	public String getDigitCodeOption();

	/** Return the Issue Number, for some type of cards. Otherwise it is null. */
	public Integer getIssueNumber();

	/** Set the Issue Number, for some type of cards. */
	public void setIssueNumber(Integer issueNumber);

	/**
	 * A boxed Integer, so null is possible. As with the issue number, callers must check for null
	 * before unboxing.
	 */
	public Integer getPaymentTerm();

	public void setPaymentTerm(Integer inPaymentTerm);

	/** Returns the start date of the credit card payment */
	public Date getStartDate();

	/** Sets the start date of the credit card payment */
	public void setStartDate(Date startDate);

	/**
	 * Returns the TAC code
	 * 
	 */
	public String getTACCode();

	/**
	 * Sets the TAC code read back by getTACCode.
	 */
	public void setTACCode(String inTACCode);

	/**
	 * Card holder name, used when this is not available in the magnetic stripe.
	 */
	public String getCardHolderName();

	/**
	 * Sets the holder name for cases where the magnetic stripe does not carry it.
	 */
	public void setCardHolderName(String cardHolderName);

	/**
	 * Government Warranty, letter of commitment from a public
	 * authority.
	 */

	public String getGovernmentWarranty();

	/**
	 * Sets the government warranty text read back by getGovernmentWarranty.
	 */
	public void setGovernmentWarranty(String governmentWarranty);

	/** Single order invoice number field */
	public String getOrderNumber();

	/** Single order invoice number field */
	public void setOrderNumber(String orderNumber);

	/** Single order customer number */
	public String getCustomerNumber();

	/** Single order customer number */
	public void setCustomerNumber(String customerNumber);

	/** Single order date of birth */
	public Date getDateOfBirth();

	/** Single order date of birth */
	public void setDateOfBirth(Date dateOfBirth);

	/** Mag Card information */
	public String getRawTrackData();

	/**
	 * Stores the raw magnetic track data as one String, with no parsing into tracks by this
	 * interface.
	 */
	public void setRawTrackData(String trackData);

	/** Mag Card PIN code */
	public String getPinCode();

	/**
	 * Stores the PIN code as a String, so leading zeros are kept.
	 */
	public void setPinCode(String pinCode);
}

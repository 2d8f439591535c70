package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contains the typical information about a credit card
 * 
 */
public interface CreditCard extends Serializable, CreditCardStatus {

	/**
	 * Promo type will be used for Promo payment
	 * 
	 */
	public static final String TYPE_PROMO = "PROMO";

	/**
	 * A plain string compared by value. Because CreditCard extends CreditCardStatus, the STATUS_
	 * constants used with getStatus and setStatus are also reachable as CreditCard.STATUS_ names.
	 */
	public static final String TYPE_AIR = "AIR";

	/** Type of credit card, only for car products **/
	public static final String TYPE_CAR = "CAR";

	/** Type of credit card, only for hotel products **/
	public static final String TYPE_HOTEL = "HOTEL";

	/**
	 * The type value for external payment. Like the other TYPE_ constants it is a plain String
	 * passed to setType, so spelling must match exactly.
	 */
	public static final String TYPE_EXTPAY = "EXTPAY";

	/**
	 * Sets the type of the credit card.
	 * 
	 * @param type
	 */
	public void setType(final String type);

	/**
	 * Returns the type of the credit card.
	 */
	public String getType();

	/**
	 * Returns the status
	 */
	public int getStatus();

	/** Sets the status of the credit card **/
	public void setStatus(int status);

	/** Returns the information about the credit card data */
	public CreditCardData getCreditCardData();

	/** Sets the credit card data */
	public void setCreditCardData(CreditCardData creditCardData);

	/** Returns the information about the merchant */
	public MerchantData getMerchantData();

	/** Sets the merchant data */

	public void setMerchantData(MerchantData merchantData);

	/** Returns the information about the billing address */
	public BillingAddress getBillingAddress();

	/** Sets the billing address */

	public void setBillingAddress(BillingAddress billingAddress);

	/** Returns the information for payer authentication */
	public PayerAuthentication getPayerAuthentication();

	/** Sets the payer authentication data */

	public void setPayerAuthentication(PayerAuthentication payerAuthentication);

	/** Returns the amount paid with this credit card */
	public Amount getAmount();

	/** Sets the amount data */

	public void setAmount(Amount amount);

	/** Returns the enhanced amount paid with this credit card */
	public EnhancedAmount[] getExtraAmountList();

	/** Add an enhanced amount data */

	public void addExtraAmount(EnhancedAmount extraAmount);

	/** Returns the Merchant Reference Code */
	public String getMerchantReferenceCode();

	/**
	 * Sets the Merchant Reference Code
	 * 
	 * @param merchantReferenceCode
	 */

	public void setMerchantReferenceCode(String merchantReferenceCode);

	/** Returns the Previous Merchant Reference Code */
	public String getPreviousMerchantReferenceCode();

	/**
	 * Sets the Previous Merchant Reference Code
	 * 
	 * @param previousMerchantReferenceCode
	 */

	public void setPreviousMerchantReferenceCode(
			String previousMerchantReferenceCode);

	/**
	 * Return a collection of the authorization request IDs associated with
	 * that credit card
	 */
	public ArrayList getAuthorizationRequestIDs();

	/** Add an authorization request data */

	public void addAuthorizationRequestID(String authorizationRequestID);

	/** Clear all the authorization request Ids */
	public void clearAuthorizationRequestIDs();

	/** Returns the Authorization Approval Code */
	public String getAuthorizationApprovalCode();

	/**
	 * Sets the Authorization Approval Code
	 * 
	 * @param authorizationApprovalCode
	 */

	public void setAuthorizationApprovalCode(String authorizationApprovalCode);

	/** Returns the Authorization Approval Type */
	public String getAuthorizationApprovalType();

	/**
	 * Sets the Authorization Approval Type
	 * 
	 * @param authorizationApprovalType
	 */

	public void setAuthorizationApprovalType(String authorizationApprovalType);

	/** Returns the Validation Status of the credit card data */
	public String getValidationStatus();

	/** Sets the Validation Status of the credit card data */

	public void setValidationStatus(String validationStatus);

	/** Returns the database id for this credit card */
	public int getCreditCardID();

	/**
	 * Returns the descriptive billing data
	 */
	public DescriptiveBillingData getDescriptiveBillingData();

	/**
	 * Sets the descriptive billing data
	 */
	public void setDescriptiveBillingData(
			DescriptiveBillingData descriptiveBillingData);

	/**
	 * Swap data is a separate object from the credit card data. Reading it does not change the
	 * status; CreditCardStatus.STATUS_SWAPPED is a distinct status value set through setStatus.
	 */
	public SwapData getSwapData();

	/**
	 * Replaces the swap data held by this card.
	 */
	public void setSwapData(SwapData swapData);

	/**
	 * Adds an EBDCI data
	 * 
	 * @param ebdciData
	 */
	public void addEBDCIData(EBDCIData ebdciData);

	/**
	 * Returns an EBDCI data
	 * 
	 * @param step
	 * @return EBDCIData corresponding to the step requested
	 */
	public EBDCIData getEBDCIData(EBDCIData.STEP step);

	/**
	 * @return Returns the description if available
	 */
	public String getDescription();

	/** Sets the description */
	public void setDescription(final String creditCardDescription);

}

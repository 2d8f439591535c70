package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contains the typical information about an external payment
 */
public interface ExternalPayment extends Serializable {

	/**
	 * Means the payment is requested but not yet initialized with the provider
	 * 
	 */
	public static final int STATUS_REQUEST_TO_BE_CREATED = 0;

	/**
	 * Status values go up in steps of 10 from 0. Both 10 and 11 are "need" states, numbered below
	 * the external server results at 20 and above.
	 */
	public static final int STATUS_NEED_CONNECTION_TO_EXTERNAL_PAYMENT = 10;

	public static final int STATUS_NEED_VALIDATE_PAYMENT_FOR_INTERNET_BANKING = 11;

	public static final int STATUS_EXTERNAL_SERVER_PAYMENT_SUCCESSFULL = 20;

	public static final int STATUS_EXTERNAL_SERVER_PAYMENT_FAILURE = 30;

	public static final int STATUS_EXTERNAL_SERVER_MISSING_PAYMENT_REFERENCE = 40;

	public static final int STATUS_EXTERNAL_SERVER_PAYMENT_CANCELLED = 50;

	/**
	 * The user did not manage to pay in time
	 */
	public static final int STATUS_EXTERNAL_SERVER_PAYMENT_EXPIRED = 60;
	
	public static final int STATUS_EXTERNAL_SERVER_PAYMENT_OPEN = 70;

	public static final int STATUS_EXTERNAL_SERVER_PAYMENT_UNKNOWN = 80;

    /**
     * Payment types run from 1 to 6, with 0 meaning unknown. They are a separate set from the
     * status codes even though both use small ints.
     */
    public static final int PAYMENT_TYPE_INTERNET_BANKING = 1;
    
    public static final int PAYMENT_TYPE_CC = 2;
    
    public static final int PAYMENT_TYPE_FULL_EXTENAL = 3;
    
    public static final int PAYMENT_TYPE_DEFERRED_PAYMENT = 4;

    public static final int PAYMENT_TYPE_PPAL = 5;
    
    public static final int PAYMENT_TYPE_IDEAL = 6;
    
    public static final int PAYMENT_TYPE_UNKNOWN = 0;

	/**
	 * Returns the status
	 */
	public int getStatus();

	/**
	 * Sets the status
	 */
	public void setStatus(int status);

	public String getMerchantID();

	public void setMerchantID(String merchantID);

	public EncryptionData getEncryptionData();

	public void setEncryptionData(EncryptionData encryptionData);

	public String getPaymentReference();

	public void setPaymentReference(String paymentReference);

	public ProviderConnection getProviderConnection();

	public void setProviderConnection(ProviderConnection providerConnection);

	public Amount getAmount();

	public void setAmount(Amount amount);

	/**
	 * Returns the technical payment type
	 */
	public int getPaymentType();
	
	/**
	 * Returns the technical payment type as a string
	 */
    public String getPaymentTypeString();

	/**
	 * Sets the technical payment type
	 */
	public void setPaymentType(int paymentType);

	/**
	 * Sets the technical payment references contains the information needed to
	 * re-find the payment once status as been checked against the external
	 * server
	 */
	public void setPaymentRef(PaymentRef paymentRef);

	/**
	 * Return the technical payment references contains the information needed to
	 * re-find the payment once status as been checked against the external
	 * server
	 */
	public PaymentRef getPaymentRef();

	/**
	 * There is no setter in this interface, so the id can only be read through it.
	 */
	public int getExtPaymentID();

	/**
	 * Gets the Merchant Reference Code
	 */
	public String getMerchantReferenceCode();

	/**
	 * Sets the Merchant Reference Code
	 */
	public void setMerchantReferenceCode(String merchantReferenceCode);

	public String getLocation();

	public void setLocation(String location);
	
	/**
	 * Support for on hold payment (aka pay later)
	 */

	public OnHoldData getOnHoldData();

	public void setOnHoldData(OnHoldData onHoldData);

	/**
	 * Enhanced payment structure and process, manage the pay later
	 */

	public ArrayList getSubPayments();

	/**
	 * A raw ArrayList: the element type is not fixed by this signature, so callers cast each sub
	 * payment themselves.
	 */
	public void setSubPayments(ArrayList subPayments);

	/**
	 * Takes a Boolean, so null is possible besides true and false; callers reading it back must
	 * handle null.
	 */
	public void setConfirmEnhancedPayment(Boolean confirmEnhancedPayment);

	public Boolean getEnhancedPaymentConfirmed();

	/**
	 * Paypal Information, token payerID for Paypal payment
	 */

	public String getToken();

	public void setToken(String token);

	public String getPayerId();

	public void setPayerId(String payerId);

	/**
	 * Error code returned by Paypal
	 */

	public int getPaypalErrorCode();

	/**
	 * The error code is a plain int, so this interface sets no value aside to mean "no error".
	 */
	public void setPaypalErrorCode(int errorCode);

	/**
	 * Contains the reference of the virtual credit card
	 */
	public void setVirtualCreditCardId(int virtualCardId);

	/**
	 * Reads back the virtual credit card reference as an int.
	 */
	public int getVirtualCreditCardId();

	/**
	 * Contains the APP Ref number getting from DCC company.
	 */
	public String getReferenceAPP();

	/**
	 * Contains the APP Ref number getting from DCC company.
	 */
	public void setReferenceAPP(String referenceApp);

	/**
	 * Contains the EXT Ref number getting from DCC company.
	 */

	public String getReferenceEXT();

	/**
	 * Contains the EXT Ref number getting from DCC company.
	 */
	public void setReferenceEXT(String referenceExt);

	/**
	 * Contains the PRI Ref number getting from DCC company.
	 */

	public String getReferencePRI();

	/**
	 * Contains the PRI Ref number getting from DCC company.
	 */
	public void setReferencePRI(String referencePri);

	/**
	 * Support for IDeal payment
	 */
	public String getIssuerId();

	public void setIssuerId(String issuerId);

	/** Contains the Paypal payment status */
	public void setPayPalPaymentStatus(String payPalPaymentStatus);

	public String getPayPalPaymentStatus();

	/**
	 * Contains the external payment IBAccount,IBReference,text
	 */

	public String getIBAccount();

	public void setIBAccount(String iBAccount);

	public String getIBReference();

	public void setIBReference(String iBReference);

	public String getFreeText();

	public void setFreeText(String freeText);

	/**
	 * Method to retrieve the extra-generic parameters of the external payment
	 */
	public Map<String, String> getGenericParameters();

	/**
	 * Method to add a extra-generic parameter
	 */
	public void addGenericParameters(Map<String, String> extraGenericParameters);

	/**
	 * Sets a list of payment approvals values are one of
	 * PaymentApproval.PaymentApprovalType
	 */
	public void setPaymentApprovals(List<PaymentApproval> paymentApprovals);

	/**
	 * Gets a list of payment approvals values with a type of one of
	 * PaymentApproval.PaymentApprovalType
	 */
	public List<PaymentApproval> getPaymentApprovals(final PaymentApproval.PaymentApprovalType type);
	
	/**
	 * Lets callers test for any approvals without choosing a PaymentApprovalType.
	 */
	public boolean hasPaymentApprovals();

	/**
	 * Sets payment method
	 */
	public void setPaymentMethod(final String paymentMethod);

	/**
	 * Returns payment method
	 */
	public String getPaymentMethod();
	
	/**
	 * True if the fee is included in the amount paid
	 */
	public boolean isFeeIncluded();

	/**
	 * Sets whether the fee is included in the amount paid.
	 */
	public void setFeeIncluded(boolean feeIncluded);

	/**
	 * Amount reported by the payment service provider, held separately from getAmount.
	 */
	public void setAmountFromPSP(Amount amountFromPSP);

	public Amount getAmountFromPSP();
}

package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * Contains the typical information about the direct debit
 * 
 */
public interface DirectDebit extends Serializable {

	/** Returns the type of debit, Invoice, Billing Adress Update */
	public String getType();

	/** Set the type of debit */
	public void setType(String type);

	/** Returns the status of the payment. */
	public int getStatus();

	/** Sets the status of the payment. */
	public void setStatus(int status);

	/**
	 * The bank account carries the debtor's account number, bank code, IBAN and BIC. The billing
	 * address below is a separate object, used for the billing address update case. The int status
	 * is declared here with no link to DirectDebitStatus, so callers must pick the values
	 * themselves.
	 */
	public BankAccount getBankAccount();

	/**
	 * Replaces the bank account used for this direct debit.
	 */
	public void setBankAccount(BankAccount bankAccount);

	/** Method to store directly the addressID for a billing adress update */
	public String getAddressId();

	/** Sets the addressId */
	public void setAddressId(String addressId);

	/** Returns the billing address if in the BillingAdress Update case */
	public BillingAddress getBillingAddress();

	/** Set the billing address in the billing address update case */
	public void setBillingAddress(BillingAddress billingAddress);

	/**
	 * Returns the processing mode for the direct debit request indicates
	 * OneShot,Manual,RecurringFirst,RecurringNext
	 */
	public String getProcessingMode();

	/** Set the Processing mode for the direct debit request */
	public void setProcessingMode(String processingMode);

	/** Returns the Data Sheet received following the direct debit request */
	public String getDataSheet();

	/** Sets the data sheet */
	public void setDataSheet(String dataSheet);

	/** Returns the check digit received following the direct debit request */
	public Integer getCheckDigit();

	/** Set the check digit following the direct debit request */
	public void setCheckDigit(Integer checkDigit);

	/** Returns the database id for this direct debit */
	public int getDirectDebitID();

	/** Returns the amount paid with this direct debit */
	public Amount getAmount();

	/** Set the Amount object in the direct debit request */
	public void setAmount(Amount amount);

	/** Returns the Authorization Approval Code */
	public String getAuthorizationApprovalCode();

	/** Sets the Authorization Approval Code */
	public void setAuthorizationApprovalCode(String authorizationApprovalCode);

	/** Returns the Merchant Data */
	public MerchantData getMerchantData();

	/** Sets the merchant data */
	public void setMerchantData(MerchantData merchantData);

	/**
	 * Return the Merchant Reference Code, typically a transactionID or
	 * sequenceID
	 */
	public String getMerchantReferenceCode();

	/** Set the Merchant Reference Code */
	public void setMerchantReferenceCode(String merchantReferenceCode);

}

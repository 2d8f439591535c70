package com.dalrotia.ocg.standard.objectmodel.payment;

/**
 * DirectDebitData contains basic payment data used to
 * purchase a product
 * 
 */
public interface DirectDebitData {

	/**
	 * @return Returns the debtor accounts holder's name
	 * @uml.property name="holderName"
	 */
	public String getHolderName();

	/**
	 * @return Returns the debtor acccounts account number
	 * @uml.property name="accountNumber"
	 */
	public String getAccountNumber();

	/**
	 * @return Returns the debtor accounts approval code
	 * 
	 */
	public String getApprovalCode();

	/**
	 * Set the direct debit accounts approval code
	 * 
	 */
	public void setApprovalCode(final String approvalCode);

	/**
	 * @return Returns the debtor accounts bank code
	 */
	public String getBankCode();

	/**
	 * @return Returns the debtor accounts country code
	 */
	public String getCountryCode();

	/**
	 * @return Returns the debtor accounts international bank account number
	 * 
	 */
	public String getInternationalBankAccountNumber();

	/**
	 * Set the direct debit accounts holder's name
	 * 
	 */
	public void setHolderName(final String holderName);

	/**
	 * Set the direct debit accounts account number
	 * 
	 */
	public void setAccountNumber(final String accountNumber);

	/**
	 * Set the direct debit accounts bank code
	 * 
	 */
	public void setBankCode(final String bankCode);

	/**
	 * Set the direct debit accounts country code
	 * 
	 */
	public void setCountryCode(final String countryCode);

	/**
	 * Set the direct debit accounts international bank account number
	 * 
	 */
	public void setInternationalBankAccountNumber(
			final String internationalBankAccountNumber);

}

/*
 * Declares read and write accessors for a bank account's number, holder last name, bank code, bank
 * name, IBAN and BIC.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * Contains the typical information about a bank account
 * 
 */
public interface BankAccount extends Serializable {

	public String getAccountNumber();

	public String getAccountHolderLastName();

	public String getBankCode();

	public String getBankName();
	
	public String getIban();
	
	public String getBic();

	/**
	 * Only a getter is declared for the type; this interface offers no setter for it.
	 */
	public String getType();

	public void setAccountNumber(String accountNumber);

	public void setAccountHolderLastName(String accountHolderLastName);

	public void setBankCode(String bankCode);

	public void setBankName(String bankName);
	
	public void setIban(String iban);
	
	public void setBic(String bic);
}

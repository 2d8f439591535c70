/*
 * Direct-debit payment (type DD) carrying the account holder's name, a bank code and an account
 * number.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.fop;

public class BankAccountFop extends FormOfPayment {
	
	private static final long serialVersionUID = 1L;
	
	String m_type;
	String m_travellerName;
	String m_baCode;
	String m_baNumber;
	
	/**
	 * Constructor
	 * @param travellerName
	 * @param baCode
	 * @param baNumber
	 */
	public BankAccountFop(String travellerName,String baCode,String baNumber) {
		// Fixes the payment type to DD, which getFopType then reports.
		super(FopType.DD);	
		this.m_travellerName = travellerName;
		this.m_baCode = baCode;
		this.m_baNumber = baNumber;
	}
	
	/**
	 * The holder name lives in m_travellerName, which the constructor fills from its travellerName
	 * argument.
	 */
	public String getBaHolderName() {
		return this.m_travellerName;
	}
	
	public void setBaHolderName(String travellerName) {
		this.m_travellerName = travellerName;
	}
	
	public String getBaNumber() {
		return this.m_baNumber;
	}
	
	public void setBaNumber(String accountNumber) {
		this.m_baNumber = accountNumber;
	}
	
	public String getBaCode() {
		return this.m_baCode;
	}
	
	public void setBaCode(String bankCode) {
		this.m_baCode = bankCode;
	}
	

}

/*
 * Credit-card payment (type CC) holding the card number, vendor code, expiry date, digit code and
 * approval code, plus an optional issue number, start date, customer number and date of birth. The
 * two constructors differ only in whether those four optional values are set. Every field also has
 * a setter, so any value may change after construction.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.fop;

import java.util.Date;

public class CreditCardFop extends FormOfPayment {
	
	private static final long serialVersionUID = 1L;
	
	String m_type;
	/**
	 * These fields have package access, so other classes in this package can read or change them
	 * without going through the setters.
	 */
	String m_ccNumber;
	String m_ccVendorCode;
	Date m_ccExpiryDate;
	String m_ccDigitCode;
	/**
	 * The null initializer is always overwritten, since both constructors assign approvalCode from
	 * their argument.
	 */
	String approvalCode = null;
	String m_issuenumber;
    Date m_startdate;
    String m_customerNumber;
    Date m_dateOfBirth;
	
	/**
	 * Constructor
	 * @param ccNumber
	 * @param ccExpirydate
	 * @param ccVendorCode
	 * @param ccDigitCode
	 * @param approvalCode
	 */
	public CreditCardFop(String ccNumber,Date ccExpirydate,String ccVendorCode,String ccDigitCode,String approvalCode) {
		// Fixes the type to CC; issue number, start date, customer number and date of birth stay
		// null unless set later through their setters.
		super(FopType.CC);	
		this.m_ccNumber = ccNumber;
		this.m_ccExpiryDate = ccExpirydate;
		this.m_ccVendorCode = ccVendorCode;
		this.m_ccDigitCode = ccDigitCode;
		this.approvalCode = approvalCode;
	}
	
	public Date getCcExpiryDate() {
		return m_ccExpiryDate;
	}

	public void setCcExpiryDate(Date ccExpiryDate){
		this.m_ccExpiryDate=ccExpiryDate;
	}
	
	public String getCcNumber() {
		return m_ccNumber;
	}
	
	public void setCcNumber(String ccNumber){
		this.m_ccNumber=ccNumber;
	}
	
	public String getCcVendorCode() {
		return m_ccVendorCode;
	}
	
	public void setCcVendorCode(String ccVendorCode){
		this.m_ccVendorCode = ccVendorCode;
	}
	
	public void setDigitCode(String digitCode) {
		this.m_ccDigitCode=digitCode;
	}
	
	public String getDigitCode() {
		return m_ccDigitCode;
	}
	
	public String getApprovalCode() {
		return approvalCode;
	}

	/**
	 * @param approvalCode the approvalCode to set
	 */
	public void setApprovalCode(String approvalCode) {
		this.approvalCode = approvalCode;
	}
	
	/**
	 * Constructor
	 * @param ccNumber
	 * @param ccExpirydate
	 * @param ccVendorCode
	 * @param ccDigitCode
	 * @param approvalCode
	 * @param ccIssueNumber
	 * @param ccStartDate
	 * @param ccCustomerNumber
	 * @param ccDateOfBirth
	 */
	 public CreditCardFop(
	            String ccNumber,
	            Date ccExpirydate,
	            String ccVendorCode,
	            String ccDigitCode,
	            String approvalCode,
	            String ccIssueNumber,
	            Date ccStartDate,
	            String ccCustomerNumber,
	            Date ccDateOfBirth) {
	        // Same as the five-argument form plus the four optional values, any of which may be
	        // passed as null.
	        super(FopType.CC);
	        this.m_ccNumber = ccNumber;
	        this.m_ccExpiryDate = ccExpirydate;
	        this.m_ccVendorCode = ccVendorCode;
	        this.m_ccDigitCode = ccDigitCode;
	        this.approvalCode = approvalCode;
	        this.m_issuenumber = ccIssueNumber;
	        this.m_startdate = ccStartDate;
	        this.m_customerNumber = ccCustomerNumber;
	        this.m_dateOfBirth = ccDateOfBirth;
	    }
	 
	 public String getIssueNumber() {
		 return m_issuenumber;
		}

	public void setIssueNumber(String issuenumber){
		this.m_issuenumber=issuenumber;
		}
	
	public Date getStartDate() {
		return m_startdate;
	}

	public void setStartDate(Date startdate) {
		this.m_startdate=startdate;
	}
	
	public String getCustomerNumber() {
		return m_customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.m_customerNumber=customerNumber;
	}
	
	public Date getDateOfBirth() {
		return m_dateOfBirth;
	}

	public void setDateOfBirth(Date dateOfBirth) {
		this.m_dateOfBirth=dateOfBirth;
	}
}

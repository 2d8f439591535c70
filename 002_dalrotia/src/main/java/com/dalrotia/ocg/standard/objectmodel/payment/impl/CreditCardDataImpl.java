package com.dalrotia.ocg.standard.objectmodel.payment.impl;

import com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData;

import java.util.Date;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

/**
 * Default implementation of CreditCardData.
 */
public class CreditCardDataImpl implements CreditCardData
{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 2038083821197294722L;
		
	/** Indicate the credit card number */
	private String m_accountNumber;
	
	/** Indicate the digit code. */
	private String m_digitCode;
	
	/** Indicate the expiry date. */
	private Date m_expiryDate;
	
	/**Indicate the type. */
	private String m_type;

	/**Indicate the Sub-Type of the credit Card */
	private String m_subType;
	
	/** Indicate the digit code option. */
	private String m_digitCodeOption;

	/** Indicate the Card Holder Name */
	private String m_cardHolderName;
	
	/** Indicate the start Date */
	private Date m_startDate;
	
	/** Indicate the Issue Number */
	private Integer m_issueNumber;
	
	/** Indicate the payment term*/
	private Integer m_paymentTerm;
	
	/** Indicate the Tac Code */
	private String m_tacCode;
	
	/** Indicate the order number */
    private String m_orderNumber;
	
	/** Indicate the government warranty */
	private String m_governmentWarranty;
	
	/** Indicate the customerNumber*/
	private String m_customerNumber;
	
	/** Indicate the dateOfBirth*/
	private Date m_dateOfBirth;
	
	/**
	 * Like the cardholder name, order number, TAC code and PIN code, this field takes no part in
	 * equals or hashCode.
	 */
	private String m_rawTrackData;
	
	/** private member indicating the pin code*/
	private String pinCode;
	
	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getAccountNumber()
	 */
	@Override
    public String getAccountNumber()
	{
		return m_accountNumber;
	}

	/**
	 * @see #getAccountNumber()
	 */
	@Override
    public void setAccountNumber(String accountNumber)
	{
		m_accountNumber = accountNumber;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getDigitCode()
	 */
	@Override
    public String getDigitCode()
    {
        return m_digitCode;
    }

	/**
	 * @see #getDigitCode()
	 */
	@Override
    public void setDigitCode(String digitCode)
	{
		m_digitCode = digitCode;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getExpiryDate()
	 */
	@Override
    public Date getExpiryDate()
	{
		return m_expiryDate;
	}

	/**
	 * @see #getExpiryDate()
	 */
	@Override
    public void setExpiryDate(Date expiryDate)
	{
		// Stores the caller's Date itself, not a copy. Later changes to that Date alter this
		// card's state, its equality and its hash code.
		m_expiryDate = expiryDate;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getType()
	 */
	@Override
    public String getType()
    {
        return m_type;
    }

	/**
	 * @see #getType()
	 */
	@Override
    public void setType(String type)
	{
		m_type = type;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getSubType()
	 */
	@Override
    public String getSubType()
    {
        return m_subType;
    }

	/**
	 * @see #getSubType()
	 */
	@Override
    public void setSubType(String subType)
	{
		m_subType = subType;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#setDigitCodeOption
	 */
	@Override
    public void setDigitCodeOption(String digitCodeOption){
		m_digitCodeOption = digitCodeOption;
	}

	/**
	 * @see #setDigitCodeOption
	 */
	@Override
    public String getDigitCodeOption(){
		return m_digitCodeOption;
	}

    /**
     * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getRawTrackData()
     */
	@Override
    public String getRawTrackData()
    {
        return m_rawTrackData;
    }
    

	/**
	 * @see #getRawTrackData()
	 */
	@Override
    public void setRawTrackData(String rawTrackData)
	{
		m_rawTrackData = rawTrackData;
	}
	
	
	/**
     * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getCardHolderName()
     */
    @Override
    public String getCardHolderName() {
        return m_cardHolderName;
    }

    /**
     * @see #getCardHolderName()
     */
    @Override
    public void setCardHolderName(String cardHolderName){
        m_cardHolderName = cardHolderName;
    }

    /**
     * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getGovernmentWarranty()
     */
    @Override
    public String getGovernmentWarranty() { return m_governmentWarranty;  }

    /**
     * @see #getGovernmentWarranty()
     */
    @Override
    public void setGovernmentWarranty(String governmentWarranty) { m_governmentWarranty = governmentWarranty; }

    /**
     * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getOrderNumber()
     */
    @Override
    public String getOrderNumber(){
        return m_orderNumber;
    }
    
    /**
     * @see #getOrderNumber()
     */
    @Override
    public void setOrderNumber(String orderNumber) {
        m_orderNumber = orderNumber;
    }

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getIssueNumber()
	 */
	@Override
	public Integer getIssueNumber() {
		return m_issueNumber;
	}

	/**
	 * @see #getIssueNumber()
	 */
	@Override
	public void setIssueNumber(Integer issueNumber) {
		m_issueNumber = issueNumber;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getPaymentTerm()
	 */
	@Override
	public Integer getPaymentTerm() {
		return m_paymentTerm;
	}

	/**
	 * @see #getPaymentTerm()
	 */
	@Override
	public void setPaymentTerm(Integer issueNumber) {
		m_paymentTerm = issueNumber;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getTACCode()
	 */
	@Override
	public void setTACCode(String tacCode) {
		this.m_tacCode = tacCode;
	}

	/**
	 * @see #setTACCode(String)
	 */
	@Override
	public String getTACCode() {
		return this.m_tacCode;
	}

	@Override
	public Date getStartDate() {
		return this.m_startDate;
	}

	@Override
	public void setStartDate(Date startDate) {
		// Stores the caller's Date itself, not a copy, like setExpiryDate.
		this.m_startDate = startDate;		
	}

	@Override
	public String getCustomerNumber() {
		return m_customerNumber;
	}

	@Override
	public void setCustomerNumber(String customerNumber) {
		this.m_customerNumber = customerNumber;		
	}

	@Override
	public Date getDateOfBirth() {
		return m_dateOfBirth;
	}

	@Override
	public void setDateOfBirth(Date dateOfBirth) {
		// Stores the caller's Date itself, not a copy, like setExpiryDate.
		this.m_dateOfBirth = dateOfBirth;		
	}
	
	@Override
	public boolean equals(Object obj){
		// Any CreditCardData implementation can compare equal. The other side is read only through
		// its getters, so its fields are never touched directly.
		if(obj==null || !(CreditCardData.class.isInstance(obj))) return false;
		CreditCardData objCC = (CreditCardData)obj;
		// Account number, type, subtype and digit code compare ignoring case. Expiry date, start
		// date, issue number, payment term, customer number and date of birth compare exactly. A
		// null field matches only a null on the other side. Cardholder name, digit code option,
		// TAC code, order number, government warranty, raw track data and PIN code are ignored.
		return (( m_accountNumber!=null ? m_accountNumber.equalsIgnoreCase(objCC.getAccountNumber()) : objCC.getAccountNumber()==null ) &&
				( m_expiryDate!=null ? m_expiryDate.equals(objCC.getExpiryDate()) : objCC.getExpiryDate()==null ) &&
				( m_type!=null ? m_type.equalsIgnoreCase(objCC.getType()) : objCC.getType()==null ) &&
				( m_subType!=null ? m_subType.equalsIgnoreCase(objCC.getSubType()) : objCC.getSubType()==null ) &&
				( m_digitCode!=null ? m_digitCode.equalsIgnoreCase(objCC.getDigitCode()) : objCC.getDigitCode()==null ) &&
				( m_startDate!=null ? m_startDate.equals(objCC.getStartDate()) : objCC.getStartDate()==null ) &&
				( m_issueNumber!=null ? m_issueNumber.equals(objCC.getIssueNumber()) : objCC.getIssueNumber()==null ) &&
				( m_paymentTerm!=null ? m_paymentTerm.equals(objCC.getPaymentTerm()) : objCC.getPaymentTerm()==null ) &&
				( m_customerNumber!=null ? m_customerNumber.equals(objCC.getCustomerNumber()) : objCC.getCustomerNumber()==null ) &&
				( m_dateOfBirth!=null ? m_dateOfBirth.equals(objCC.getDateOfBirth()) : objCC.getDateOfBirth()==null ));				
	}
	
	@Override
	public int hashCode(){
		// Adds up the hash codes of the same ten fields that equals reads, with a null field
		// adding 0. The int sum may overflow and wrap, which is harmless for a hash.
		return (StringHelper.hashIgnoreCase(m_accountNumber) +
				(m_expiryDate != null ? m_expiryDate.hashCode() : 0) +
				StringHelper.hashIgnoreCase(m_type) +
				StringHelper.hashIgnoreCase(m_subType) +
				StringHelper.hashIgnoreCase(m_digitCode) +
				(m_startDate != null ? m_startDate.hashCode() : 0) +
				(m_issueNumber != null ? m_issueNumber.hashCode() : 0) +
				(m_paymentTerm != null ? m_paymentTerm.hashCode() : 0) +
				(m_customerNumber != null ? m_customerNumber.hashCode() : 0) +
				(m_dateOfBirth != null ? m_dateOfBirth.hashCode() : 0)); 
	}
	
	private static String maskAccountNumber(String number) {
		if (number == null) return null;
		int shown = number.length() > 4 ? 4 : 0;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < number.length() - shown; i++) sb.append('*');
		return sb.append(number.substring(number.length() - shown)).toString();
	}

	@Override
	public String toString() {
		// The subtype appears, after a slash, only when it is set. A null type or account number
		// prints as "null". Only the last four digits of the account number are shown and the
		// digit code is masked.
		return m_type + (m_subType!=null ? "/" +m_subType : "")+
					"-" +maskAccountNumber(m_accountNumber)+
					"{digit code:" +(m_digitCode!=null ? "***" : null)+ "}";
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.CreditCardData#getPinCode()
	 */
	@Override
	public String getPinCode() {
		return pinCode;
	}
	
	/**
	 * @see #getPinCode()
	 */
	@Override
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

}

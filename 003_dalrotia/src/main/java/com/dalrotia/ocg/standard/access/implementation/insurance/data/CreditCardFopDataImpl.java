package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

/**
 * Credit card form of payment. Company, issue number and start date are stored here but not put
 * into the request map.
 */
public class CreditCardFopDataImpl extends FormOfPaymentDataImpl
{	
	
	/** the credit card company. */
	protected String m_ccCompany;
	
	/** the credit card vendor code. */
	protected String m_ccVendorCode;
	
	/** the credit card expiry date. */
	protected String m_ccExpiryDate;
	
	/** the credit card number. */
	protected String m_ccNumber;

	/** the credit card digit code. */
	protected String m_ccDigitCode;
	
	/** the credit card issue number. */
	protected String m_ccIssueNumber;
	
	/** the credit card start date. */
	protected String m_ccStartDate;
	
	/**
	 * Instantiates a new credit card fop data impl.
	 *
	 * @param ccNumber the cc number
	 * @param ccExpiryDate the cc expiry date
	 * @param ccVendorCode the cc vendor code
	 * @param ccDigitCode the cc digit code
	 */
	public CreditCardFopDataImpl(String ccNumber, String ccExpiryDate, String ccVendorCode, String ccDigitCode)
	{
		// Leaves company, issue number and start date null.
		super();
		m_ccNumber = ccNumber;
		m_ccExpiryDate = ccExpiryDate;
		m_ccVendorCode = ccVendorCode;
		m_ccDigitCode = ccDigitCode;
	}
	
	/**
	 * Instantiates a new credit card fop data impl with issue number and start date.
	 * @param ccNumber the cc number
	 * @param ccExpiryDate the cc expiry date
	 * @param ccVendorCode the cc vendor code
	 * @param ccDigitCode the cc digit code
	 * @param ccIssueNumber the cc issue number
	 * @param ccStartDate the cc start date
	 */
	public CreditCardFopDataImpl(String ccNumber,
								String ccExpiryDate,
								String ccVendorCode,
								String ccDigitCode,
								String ccIssueNumber,
								String ccStartDate)
	{
		// Same as the four-argument form, plus issue number and start date.
		super();
		m_ccNumber = ccNumber;
		m_ccExpiryDate = ccExpiryDate;
		m_ccVendorCode = ccVendorCode;
		m_ccDigitCode = ccDigitCode;
		
		m_ccIssueNumber = ccIssueNumber;
		m_ccStartDate = ccStartDate;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getType()
	{
		return "CC";
	}

	/**
	 * Gets the credit card company.
	 */
	public String getCcCompany()
	{
		return m_ccCompany;
	}
	
	/**
	 * Sets the credit card company.
	 */
	public void setCcCompany(String ccCompany)
	{
		m_ccCompany = ccCompany;
	}

	/**
	 * Gets the credit card vendor code.
	 */
	public String getCcVendorCode()
	{
		return m_ccVendorCode;
	}

	/**
	 * Sets the credit card vendor code.
	 */
	public void setCcVendorCode(String ccVendorCode)
	{
		m_ccVendorCode = ccVendorCode;
	}

	/**
	 * Gets the credit card expiry date.
	 */
	public String getCcExpiryDate()
	{
		return m_ccExpiryDate;
	}

	/**
	 * Gets the credit card number.
	 */
	public String getCcNumber()
	{
		return m_ccNumber;
	}

	/**
	 * Sets the credit card digit code.
	 */
	public void setDigitCode(String digitCode)
	{
		m_ccDigitCode = digitCode;

	}

	/**
	 * Gets the credit card digit code.
	 */
	public String getDigitCode()
	{
		return m_ccDigitCode;
	}

	/**
	 * Gets the credit card issue number.
	 * @return the issue number
	 * **/
	public String getIssueNumber()
	{
		return m_ccIssueNumber;
	}
	
	/**
	 * Sets the credit card issue number.
	 * @param issueNumber
	 * **/
	public void setIssueNumber(String issueNumber)
	{
		m_ccIssueNumber = issueNumber;
	}
	
	/**
	 * Gets the credit card start date.
	 * @return the start date
	 * **/
	public String getStartDate()
	{
		return m_ccStartDate;
	}
	
	/**
	 * Sets the credit card start date.
	 * @param startDate
	 * **/
	public void setStartDate(String startDate)
	{
		m_ccStartDate = startDate;
	}

	/**
	 * {@inheritDoc}
	 */
	public DataMap getDataMap()
	{
		// Builds a new map on every call. Vendor code, number and expiry are put even when null.
		DataMap dm = new DataMap(new LinkedHashMap());
		DataMap dmFormOfPaymentSection = new DataMap(new LinkedHashMap());
		DataMap dmFormOfPayment = new DataMap(new LinkedHashMap());
		
		DataMap dmFopAttributeData;
		
		dm.put("formOfPaymentSection", dmFormOfPaymentSection);
		dmFormOfPaymentSection.put("formOfPayment", dmFormOfPayment);

		dmFormOfPayment.put("type", "CC");
		dmFormOfPayment.put("vendorCode", m_ccVendorCode);
		dmFormOfPayment.put("creditCardNumber", m_ccNumber);
		dmFormOfPayment.put("expiryDate", m_ccExpiryDate);
		// Blank or null digit codes are left out, so "fopAttributeData" appears only when a
		// non-blank code exists.
		if ((m_ccDigitCode != null) && (m_ccDigitCode.trim().length() > 0))
		{
			dmFopAttributeData = new DataMap();
			// The untrimmed value is sent. For example, " 123" passes the check and is stored as "
			// 123".
			dmFopAttributeData.put("securityId", m_ccDigitCode);
			dm.put("fopAttributeData", dmFopAttributeData);
		}

		return dm;

	}

}

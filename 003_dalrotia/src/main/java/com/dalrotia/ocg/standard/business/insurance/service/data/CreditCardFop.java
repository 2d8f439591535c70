/*
 * Holds a credit card used as a form of payment: its number, vendor code, expiry date and digit
 * code, plus an optional issue number and start date. Both constructors first set the type code to
 * "CC" through the private setType and then store their arguments. The four-argument constructor
 * leaves the issue number and start date null. Every card field has a setter, but the type code
 * has none.
 */
package com.dalrotia.ocg.standard.business.insurance.service.data;

import java.util.Date;

/**
 * 
 * Credit card form of payment.
 * 
 */
public class CreditCardFop extends FormOfPayment
{
    String m_type;
    String m_ccNumber;
    String m_ccVendorCode;
    /**
     * Date objects are stored and returned as given, not copied, so a caller that changes a Date
     * it passed in or got back also changes this payment.
     */
    Date   m_ccExpiryDate;
    String m_ccDigitCode;
    String m_issuenumber;
    Date m_startdate;
    
    
    public CreditCardFop(String ccNumber, Date ccExpirydate, String ccVendorCode, String ccDigitCode)
    {
        setType();    
        m_ccNumber = ccNumber;
        m_ccExpiryDate = ccExpirydate;
        m_ccVendorCode = ccVendorCode;  
        m_ccDigitCode = ccDigitCode; 
    }
    
    public CreditCardFop(String ccNumber, Date ccExpirydate, String ccVendorCode, String ccDigitCode, String ccIssueNumber, Date ccStartDate)
    {
        setType();    
        m_ccNumber = ccNumber;
        m_ccExpiryDate = ccExpirydate;
        m_ccVendorCode = ccVendorCode;  
        m_ccDigitCode = ccDigitCode; 
        m_issuenumber = ccIssueNumber;
        m_startdate = ccStartDate;
    }
    
    public Date getCcExpiryDate()
    {
        return m_ccExpiryDate;
    }
    public void setCcExpiryDate(Date ccExpiryDate)
    {
        m_ccExpiryDate = ccExpiryDate;
    }
    public String getCcNumber()
    {
        return m_ccNumber;
    }
    public void setCcNumber(String ccNumber)
    {
        m_ccNumber = ccNumber;
    }
    public String getCcVendorCode()
    {
        return m_ccVendorCode;
    }
    public void setCcVendorCode(String ccVendorCode)
    {
        m_ccVendorCode = ccVendorCode;
    }
    

    public String getType()
    {
        return m_type;
    }

    /**
     * Private, so the public API cannot change the type code; getType returns it to satisfy the
     * abstract method in FormOfPayment.
     */
    private void setType()
    {
        m_type = "CC";
    }


    /**
     * @return Returns the m_ccDigitCode.
     */
    public String getDigitCode()
    {
        return m_ccDigitCode;
    }
    /**
     * @param digitCode The m_ccDigitCode to set.
     */
    public void setDigitCode(String digitCode)
    {
        m_ccDigitCode = digitCode;
    }
    
    public String getIssuenumber() {
        return m_issuenumber;
    }
    public void setIssuenumber(String issuenumber) {
        m_issuenumber = issuenumber;
    }

    public Date getStartdate() {
        return m_startdate;
    }

    public void setStartdate(Date startdate) {
        m_startdate = startdate;
    }
    
    
}

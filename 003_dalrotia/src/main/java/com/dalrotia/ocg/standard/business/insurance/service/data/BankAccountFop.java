package com.dalrotia.ocg.standard.business.insurance.service.data;

/**
 * 
 * Bank account (direct debit) form of payment.
 * 
 */
public class BankAccountFop extends FormOfPayment
{
	/**
	 * These fields are package-private, so classes in this package can bypass the setters.
	 */
	String m_type;
	String m_baCode;
	String m_baNumber;
    
    
    /**
     * Both arguments are stored as given, with no null or format check.
     */
    public BankAccountFop(String baCode, String baNumber)
    {
        setType();
        m_baCode = baCode;
        m_baNumber = baNumber;
        
    }
	
    
    public String getType()
    {
        return m_type;
    }
    /**
     * The type is fixed to "DD" when the object is built, and there is no public setter to change
     * it.
     */
    private void setType()
    {
        m_type = "DD";
	}
 
   
    /**
     * @return Returns the m_baNumber.
     */
    public String getBaNumber()
    {
        return m_baNumber;
    }
    /**
     * @param accountNumber The m_baNumber to set.
     */
    public void setBaNumber(String accountNumber)
    {
        m_baNumber = accountNumber;
    }
    /**
     * @return Returns the m_baCode.
     */
    public String getBaCode()
    {
        return m_baCode;
    }
    /**
     * @param bankCode The m_baCode to set.
     */
    public void setBaCode(String bankCode)
    {
        m_baCode = bankCode;
    }
}

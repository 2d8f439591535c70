/*
 * Cash form of payment that carries no data beyond its type code, which the constructor sets to
 * "CA".
 */
package com.dalrotia.ocg.standard.business.insurance.service.data;

/**
 * 
 * Cash form of payment.
 *
 */
public class CashFop extends FormOfPayment
{
	String m_type;
    
    
    public CashFop()
    {
        setType();    
    }
    
    public String getType()
    {
        return m_type;
    }
    
    private void setType()
    {
        m_type = "CA";        
    }
    
}

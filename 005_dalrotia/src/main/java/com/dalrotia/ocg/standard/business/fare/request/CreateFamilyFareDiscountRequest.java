package com.dalrotia.ocg.standard.business.fare.request;

/**
 * Fare Discount request for family tariff
 */
public class CreateFamilyFareDiscountRequest extends AbstractFareDiscountRequest
{
    protected String m_discountCode;

    public CreateFamilyFareDiscountRequest(String discountCode)
    {
        super();
        m_discountCode = discountCode;
    }
    
	/*
	 * The discount code is suffixed with the number of passengers in the family.
     */
    public CreateFamilyFareDiscountRequest(String discountCode, int nbPaxInFamily)
    {
        super();
        // The passenger count is appended as text, so "ABC" with 4 passengers gives "ABC4". A null
        // code gives "null4".
        m_discountCode = discountCode + nbPaxInFamily;
    }

    public void setDiscountCode(String discountCode)
    {
        m_discountCode = discountCode;
    }

    @Override
    public String getDiscountCode()
    {
        return m_discountCode;
    }
}

/*
 * Carries a discount code and a card number, set either through the two-argument constructor or
 * through the setters, and read back through the overridden getters.
 */
package com.dalrotia.ocg.standard.business.fare.request;

public class CreateSaturneFareDiscountRequest extends AbstractFareDiscountRequest
{
    public CreateSaturneFareDiscountRequest()
    {
    }

    /**
     * The company code argument is stored as the discount code, so getDiscountCode returns it; the
     * discount number becomes the customer card number.
     */
    public CreateSaturneFareDiscountRequest(String companyCode, String discountNumber)
    {
        m_discountCode = companyCode;
        m_cardNumber = discountNumber;
    }

    public void setDiscountCode(String discountCode)
    {
        this.m_discountCode = discountCode;
    }

    public void setDiscountNumber(String discountNumber)
    {
        this.m_cardNumber = discountNumber;
    }

    @Override
    public String getDiscountCode()
    {
        return m_discountCode;
    }

    @Override
    public String getCustomerCardNumber()
    {
        return m_cardNumber;
    }

    public void setCrypticCommand(String crypticCommand)
    {
    }

    /**
     * Protected, so subclasses can set both values directly.
     */
    protected String m_discountCode;
    protected String m_cardNumber;
}

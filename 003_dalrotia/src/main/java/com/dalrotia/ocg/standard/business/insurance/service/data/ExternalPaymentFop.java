package com.dalrotia.ocg.standard.business.insurance.service.data;

/**
 * 
 * This class may be used to send the payment FoP when an external payment has been 
 * performed for a Traveller's Insurance.
 * 
 *
 */
public class ExternalPaymentFop extends FormOfPayment
{
	/**
	 * The type comes from a field initializer rather than a setter, so it is already "EXT" before
	 * the constructor body runs.
	 */
	String m_type = "EXT";
	/**
	 * The amount may be null, and nothing here ties it to the currency.
	 */
	Float m_amount;
	String m_currency;
	String m_externalReference;

	
	/**
	 * Constructs this FoP.
	 * 
	 * @param amount - the payment amount for insurance
	 * @param currency - the associated currency
	 * @param externalReference - the external reference for this payment
	 */
	public ExternalPaymentFop(Float amount, String currency, String externalReference)
	{
		m_amount = amount;
		m_currency = currency;
		m_externalReference = externalReference;
	}

	public Float getAmount()
	{
		return m_amount;
	}

	public void setAmount(Float amount)
	{
		m_amount = amount;
	}

	public String getCurrency()
	{
		return m_currency;
	}

	public void setCurrency(String currency)
	{
		m_currency = currency;
	}

	public String getExternalReference()
	{
		return m_externalReference;
	}

	public void setExternalReference(String externalReference)
	{
		m_externalReference = externalReference;
	}

	public String getType()
	{
		return m_type;
	}

}

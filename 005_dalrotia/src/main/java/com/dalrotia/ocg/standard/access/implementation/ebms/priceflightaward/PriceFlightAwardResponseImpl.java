/*
 * Carries the three outputs of an award-pricing reply: an error code and two price arrays, each
 * readable as the raw ArrayOfString or as its first element. The fields are filled either by the
 * three-argument constructor, as the command's buildResponse does, or by the setters after the
 * no-argument constructor.
 */
package com.dalrotia.ocg.standard.access.implementation.ebms.priceflightaward;

import com.dalrotia.ocg.standard.access.implementation.ebms.AbstractEbmsResponse;
import com.dalrotia.ocg.standard.access.interfaces.ebms.priceflightaward.EbmsPriceFlightAwardResponse;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.ArrayOfString;

public class PriceFlightAwardResponseImpl
	extends AbstractEbmsResponse
	implements EbmsPriceFlightAwardResponse
{
	private static final long serialVersionUID = 1L;

	private String m_outErrorCode;
	private ArrayOfString m_outTotalPrice;
	private ArrayOfString m_outTotalPriceWithNoDiscount;
		
	/**
	 * Leaves every field null, so the setters must run before the AsString getters are used.
	 */
	public PriceFlightAwardResponseImpl()
	{
	}
	
	public PriceFlightAwardResponseImpl( String outErrorCode,
	                                     ArrayOfString outTotalPrice,
	                                     ArrayOfString outPriceWithNoDiscount )	
	{
		m_outErrorCode = outErrorCode;
		m_outTotalPrice = outTotalPrice;
		m_outTotalPriceWithNoDiscount = outPriceWithNoDiscount;
	}

//	members of EbmsPriceFlightAwardResponse  ******************		
	@Override
	public String getOutErrorCode()
	{
		return m_outErrorCode;
	}

	@Override
	public void setOutErrorCode( String outErrorCode )
	{
		m_outErrorCode = outErrorCode;
	}

	@Override
	public ArrayOfString getOutTotalPrice()
	{
		return m_outTotalPrice;		
	}

	/**
	 * Returns element 0 through getString(0); the total-price array must have been set, or this
	 * throws NullPointerException.
	 */
	@Override
	public String getOutTotalPriceAsString()
	{
		return m_outTotalPrice.getString(0);
	}


	@Override
	public void setOutTotalPrice( ArrayOfString outTotalPrice )
	{
		m_outTotalPrice = outTotalPrice;
	}

	@Override
	public ArrayOfString getOutPriceWithNoDiscount()
	{
		return m_outTotalPriceWithNoDiscount;
	}
	
	@Override
	public String getOutPriceWithNoDiscountAsString()
	{
		// Same as the total-price version: the first element only, and the array must be non-null.
		return m_outTotalPriceWithNoDiscount.getString(0);
	}
		
	@Override
	public void setOutPriceWithNoDiscount( ArrayOfString outPriceWithNoDiscount )
	{
		m_outTotalPriceWithNoDiscount = outPriceWithNoDiscount;
	}
}

// Stand-in for the generated client class PriceFlightAwardResponse of the EBMS award miles web service, not here.
package com.dalrotia.ocg.standard.access.webservices.ebms.generated;

import java.io.Serializable;

/**
 * The reply of the EBMS PriceFlightAward method: an error code ("00" on success), the total award
 * prices and the prices with no discount.
 */
public class PriceFlightAwardResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_outErrorCode;
	private ArrayOfString m_outTotalPrice;
	private ArrayOfString m_outPriceWithNoDiscount;

	public String getOutErrorCode() { return m_outErrorCode; }
	public void setOutErrorCode(String value) { m_outErrorCode = value; }
	public ArrayOfString getOutTotalPrice() { return m_outTotalPrice; }
	public void setOutTotalPrice(ArrayOfString value) { m_outTotalPrice = value; }
	public ArrayOfString getOutPriceWithNoDiscount() { return m_outPriceWithNoDiscount; }
	public void setOutPriceWithNoDiscount(ArrayOfString value) { m_outPriceWithNoDiscount = value; }
}

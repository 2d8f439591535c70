/*
 * Mutable result of an award price request: an error code string and two price lists, the total
 * and the undiscounted price, each readable raw or as a string and settable.
 */
package com.dalrotia.ocg.standard.access.interfaces.ebms.priceflightaward;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.ArrayOfString;

public interface EbmsPriceFlightAwardResponse extends Response {

	String getOutErrorCode();

	void setOutErrorCode(String outErrorCode);

	ArrayOfString getOutTotalPrice();
	
	/**
	 * String form of the list returned by getOutTotalPrice.
	 */
	String getOutTotalPriceAsString();

	void setOutTotalPrice(ArrayOfString outTotalPrice);

	ArrayOfString getOutPriceWithNoDiscount();
	
	String getOutPriceWithNoDiscountAsString();

	void setOutPriceWithNoDiscount(ArrayOfString outPriceWithNoDiscount);

}

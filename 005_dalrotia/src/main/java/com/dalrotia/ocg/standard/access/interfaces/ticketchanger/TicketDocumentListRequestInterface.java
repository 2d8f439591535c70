/*
 * Adds a coupon list to the common ticket info; getCouponNumber takes an index counted by
 * getNumberOfCoupons.
 */
package com.dalrotia.ocg.standard.access.interfaces.ticketchanger;

import com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface TicketDocumentListRequestInterface extends CommonTicketInfoRequestInterface, RequestElement {
	int getNumberOfCoupons();
	
	String getCouponNumber(int couponIndex);
}

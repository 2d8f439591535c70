/*
 * Request for one pricing entry: its key, base, total and tax amounts as strings, plus refundable
 * and exchangeable flags.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface AirPricingInfoRequest extends Request {
	String getKey();
    String getBasePrice();
    String getTotalPrice();
    String getTaxes();
    boolean isRefundable();
    boolean isExchangeable();
    
}

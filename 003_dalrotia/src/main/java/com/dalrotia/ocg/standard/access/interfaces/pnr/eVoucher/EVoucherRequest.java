/*
 * Mutable e-voucher request holding a segment number, a voucher value, a billing number and a
 * passenger number.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.eVoucher;

import com.dalrotia.ocg.standard.access.Request;

public interface EVoucherRequest extends Request {
	
	public void setSegmentNumber(Integer segmntNbr);
	/**
	 * The segment number is set as an Integer but read back as a primitive int.
	 */
	public int getSegmentNumber();
	public String getVoucherValue();
	public void setVoucherValue(String voucherValue);
	public String getBillingNumber();
	public void setBillingNumber(String billingNumber);
	public Integer getPaxNumber();
	public void setPaxNumber(Integer paxNumber);
}

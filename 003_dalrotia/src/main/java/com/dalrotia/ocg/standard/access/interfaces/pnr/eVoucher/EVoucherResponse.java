/*
 * E-voucher result given as raw answer text, plus a success check against keywords the caller
 * supplies.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.eVoucher;

import com.dalrotia.ocg.standard.access.Response;

public interface EVoucherResponse extends Response {
	
	public String getEVoucherTextAnswer();
	public boolean isSuccess (String[] keywords);
}

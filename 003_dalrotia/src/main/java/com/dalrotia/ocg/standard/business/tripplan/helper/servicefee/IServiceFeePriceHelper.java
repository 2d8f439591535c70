/*
 * Declares the service-fee part of a price: one Float fee amount and an array of IFeeHelper
 * entries that can be replaced, extended one or many at a time, looked up by string code and
 * cleared, plus a Float computed for a given airline code.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.servicefee;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.IFeeHelper;

/**
 *	ServiceFee Helper interface 
 */
public interface IServiceFeePriceHelper {

	public void setServiceFeeAmount(Float serviceFeeAmount);

	public Float getServiceFeeAmount();

	public void setListFeeHelper(IFeeHelper[] listFeeHelper);

	public void addFeeHelper(IFeeHelper feeHelper);

	public void addListFeeHelper(IFeeHelper[] listFeeHelper);

	public IFeeHelper[] getListFeeHelper();

	public IFeeHelper getFeeHelper(String code);

	public void removeServiceFeeAmount();

	public void removeListFeeHelper();
	
	public void removeListObFeeHelper();
	
	public Float computeAirlineFeesAmount(String airLineCode);
}

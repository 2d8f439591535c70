package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

import java.util.List;

public interface BookPricingResponse extends ServiceResponse {

	/**
	 * Output passed at construction, typed for book pricing.
	 */
	public BookPricingOutput getBookPricingOutput();
	
	/**
	 * TST numbers taken from the pricing output, in output order.
	 */
	public List<Integer> getTstList();
	
	/**
	 * @return get rebooked segments List
	 */
	public List<Integer> getRebookedSegmentlistId();
	
	/**
	 * @param rebookeSegmentlistId the rebooked segments List to set
	 */
	public void setRebookeSegmentId(List<Integer> rebookeSegmentlistId);
}

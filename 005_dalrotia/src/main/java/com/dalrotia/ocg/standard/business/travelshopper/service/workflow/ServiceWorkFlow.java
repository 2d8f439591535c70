/*
 * Defines the service codes and the single dispatch method that each workflow implements. A
 * workflow can wrap another, as the complex itinerary workflow does.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.workflow;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;

public abstract class ServiceWorkFlow {
	
	/**
	 * Codes zero to six; switch statements in the workflows match on these values.
	 */
	public static final int SERVICE_BASIC_AVAILABILITY = 0;
	public static final int SERVICE_AVAILABILITY_POLLING = 1;
	public static final int SERVICE_SUBSEQUENT_AVAILABILITY = 2;
	public static final int SERVICE_PRICING_REVIEW = 3;
	public static final int SERVICE_ELEMENT_DETAIL = 4;
	public static final int SERVICE_MODIFY_COMPLEX_STEP = 5;
	public static final int SERVICE_SELECT_COMPLEX_ELEMENT  = 6;
	
	public abstract ShopperOutput process(ProcessContext context, int service, Input input);

}

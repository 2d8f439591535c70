/*
 * Supplies a FareCommandsGlobalListInterface, with an overload whose flag marks a shopping call.
 */
package com.dalrotia.jcp.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface;

public interface IFareCommandsGlobalListFactory {
	public FareCommandsGlobalListInterface getInstance();
	
	public FareCommandsGlobalListInterface getInstance(boolean isShoppingCall);
}

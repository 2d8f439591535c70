package com.dalrotia.ocg.standard.action.rulesdriven;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.IFareDriven;
import com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.ITravelShopperFareDriven;

/**
 * Hands out the fare-driven beans for a given Context. Only the travelshopper bean can be created
 * here; the plain fare-driven bean can only be retrieved.
 */
public interface IFareDrivenEJBWrapper {

	/**
	 * Retrieves the fare driven travelshopper bean
	 * 
	 * @param context
	 * @return ITravelShopperFareDriven
	 */
	ITravelShopperFareDriven retrieveTravelShopperFareDrivenBean(Context context);
	
	/**
	 * Retrieves the fare driven bean
	 * 
	 * @param context
	 * @return IFareDriven
	 */
	IFareDriven retrieveFareDrivenBean(Context context);

	/**
	 * Creates the fare driven travelshopper bean
	 * 
	 * @param context
	 * @return ITravelShopperFareDriven
	 */
	ITravelShopperFareDriven createTravelShopperFareDrivenBean(Context context);

}

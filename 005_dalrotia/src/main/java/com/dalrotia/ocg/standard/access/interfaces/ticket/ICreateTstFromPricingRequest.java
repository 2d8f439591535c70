package com.dalrotia.ocg.standard.access.interfaces.ticket;

import com.dalrotia.ocg.standard.access.Request;

/**
 * The fares of a pricing to store as TSTs, each with its associated travellers.
 */
public interface ICreateTstFromPricingRequest extends Request {

	/** @return the number of fare references */
	int getNumberOfFareReferences();

	/** @return the fare reference at that index */
	int getFareReference(int index);

	/** @return the number of travellers associated with the fare */
	int getNumberOfAssociatedTravellers(int fareIndex);

	/** @return the reference of the traveller associated with the fare */
	int getAssociatedTravellerReference(int fareIndex, int travellerIndex);

	/** @return the type of the traveller associated with the fare */
	String getAssociatedTravellerType(int fareIndex, int travellerIndex);
}

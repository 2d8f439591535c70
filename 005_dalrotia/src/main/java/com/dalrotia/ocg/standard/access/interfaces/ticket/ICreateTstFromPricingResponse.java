package com.dalrotia.ocg.standard.access.interfaces.ticket;

import com.dalrotia.ocg.standard.access.Response;

/**
 * The TSTs created from a pricing, each with its passengers.
 */
public interface ICreateTstFromPricingResponse extends ITSTManipulationInterface, Response {

	/** @return the number of TSTs */
	int getNumberOfTSTs();

	/** @return the reference id of the TST */
	String getTSTReferenceID(int tstIndex);

	/** @return the number of passengers of the TST */
	int getNumberOfPassengerReferences(int tstIndex);

	/** @return the provider id of the passenger of the TST */
	String getPassengerProviderID(int tstIndex, int paxIndex);

	/** @return the type of the passenger of the TST */
	String getPassengerType(int tstIndex, int paxIndex);
}

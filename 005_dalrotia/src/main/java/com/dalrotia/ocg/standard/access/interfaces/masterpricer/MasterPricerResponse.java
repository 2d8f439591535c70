/*
 * Describes the pricing result returned by MasterPricerCommand. setResponse stores a functional
 * response, and the getters read flight and ticket data addressed by nested flight, date and
 * remark indexes.
 */
package com.dalrotia.ocg.standard.access.interfaces.masterpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerFunctionalResponse;

import java.io.Serializable;
import java.util.List;

public interface MasterPricerResponse extends Serializable,
		CommonFareDrivenResponse {
	public void setResponse(MasterPricerFunctionalResponse response);

	public String getFlightSegmentLastSeatAvailable(int flightIndex,
			int flightDateIndex, int flightRemarkIndex);

	public String getFlightSegmentlLevelOfAccess(int flightIndex,
			int flightDateIndex, int flightRemarkIndex);

	public String getTicketSegmentAvlStatus(int flightIndex, int flightDateIndex, int flightRemarkIndex, int number);

	/**
	 * Returns a raw List, so this signature does not fix its element type.
	 */
	public List getValidatingCarrierList(int flightIndex, int flightDateIndex);
}

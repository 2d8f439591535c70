/*
 * Translates a name-element request into two provider requests, a flight-price traveller count and
 * a PNR-create traveller list, and merges both into the verb handler's input map instead of
 * returning a response. execute runs the two private builders in turn, and each one clears and
 * refills an instance field. Those fields therefore hold only the latest request's data, so one
 * instance should not build two requests at once. The PassCommand hooks return null and are not
 * used on this path.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.jcp.standard.access.mgds.pnr.create.PNRCreateRQ;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.input.Infant;
import com.dalrotia.ocg.standard.access.mgds.fare.input.Traveller;
import com.dalrotia.ocg.standard.access.mgds.fare.input.TravellerName;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.FlightPriceRQ;
import com.dalrotia.ocg.standard.access.mgds.util.FTravellerTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implementation of NameElement 
 * 
 * This Command fills the verb handler input with both a FlightPrice and a PNRCreate request.
 */
@Deprecated
public class CreateNameElementCommandImpl extends PassCommand implements CreateNameElementCommand {

	/**
	 * Shared between buildRequestForPNRPricing, which clears and refills it, and execute, which
	 * copies its request map into the handler input.
	 */
	PNRCreateRQ m_pnrCreateRQ = new PNRCreateRQ();
	FlightPriceRQ m_flightPriceRQ = new FlightPriceRQ();
	
	protected DataMap buildRequest(Request r, VerbHandler vh)
			throws FunctionalException {
		return null;
	}

	protected Response buildResponse(DataMap dmOut, VerbHandler vh)
			throws FunctionalException {
		return null;
	}

	/**
	 * Writes the flight-price keys before the PNR-create keys into the same map. A missing input
	 * map is replaced by a fresh one from VerbHandler.buildDataMap, and the updated map is set
	 * back on the handler. Returns null, so callers read the outcome from the handler, not from
	 * this method.
	 */
	@Override
	public CreateNameElementResponse execute(
			CreateNameElementRequestInterface createNERQ, VerbHandler vh) throws CommandException {
		buildRequestForBestBuy(createNERQ);
		buildRequestForPNRPricing(createNERQ);
		DataMap dmRQ = vh.getInputDataMap();
		if (dmRQ==null) {
			dmRQ = VerbHandler.buildDataMap();
		}
		dmRQ.putAll(m_flightPriceRQ.getRQDataMap());
		dmRQ.putAll(m_pnrCreateRQ.getRQDataMap());
		vh.setInputtDataMap(dmRQ);
		return null;
	}

	private void buildRequestForBestBuy(
			CreateNameElementRequestInterface createNERQ) {
		m_flightPriceRQ.clear();
		int nbPassenger = createNERQ.getNumberOfPassengers();
		// Adds one traveller of count 1 per passenger, plus one infant of count 1 for each
		// passenger flagged with an infant; e.g. two adults where the first carries an infant give
		// two traveller entries and one infant entry.
		for(int loop=0; loop<nbPassenger; loop++){
			String passengerType = FTravellerTool.formatFromAPI(createNERQ.getPassengerType(loop));
			m_flightPriceRQ.addTraveller(passengerType, 1);
			if(createNERQ.hasInfant(loop)){
				m_flightPriceRQ.addInfant(1);
			}
		}
	}

	private void buildRequestForPNRPricing(
			CreateNameElementRequestInterface createNERQ) {
		m_pnrCreateRQ.clear();
		int nbPassenger = createNERQ.getNumberOfPassengers();
		for(int passengerIndex=0; passengerIndex<nbPassenger; passengerIndex++){
			
			// Traveller Composite
			Traveller traveller = new Traveller();
			
			TravellerName travellerName = new TravellerName();
			travellerName.setLastName(createNERQ.getLastName(passengerIndex));
			travellerName.setFirstName(createNERQ.getFirstName(passengerIndex));
			traveller.setTravellerName(travellerName);
			
			// The infant reuses the accompanying passenger's last name and takes only its own
			// first name.
			if(createNERQ.hasInfant(passengerIndex)) {
				Infant infant = new Infant();
				infant.setLastName(createNERQ.getLastName(passengerIndex));
				infant.setFirstName(createNERQ.getInfantFirstName(passengerIndex));
				traveller.setInfant(infant);
			}
			
			String passengerType =createNERQ.getPassengerType(passengerIndex);
			
			traveller.setType(FTravellerTool.formatFromAPI(passengerType));
			// Association ids are 1-based strings: passenger index 0 becomes "1".
			traveller.setAssociationId(Integer.toString(passengerIndex+1));
			
			// Name element
			m_pnrCreateRQ.addCompletePNRElements(traveller);
		}
	}

}

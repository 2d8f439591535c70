package com.dalrotia.ocg.standard.business.farecommon.pricingprocess;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Air Pricing common interface
 */
public interface AirPricingInterface  {

	/**
	 * Command Price
	 * 
	 * @param dataIn Input datas
	 * @param fareContext Fare Context
	 * @return Response
	 * @throws FareTechnicalException
	 * @throws FareFunctionalException
	 * @throws CommandException
	 */
	public TripListResponse sendPricingCommand(DataMap dataIn, FareContext fareContext) throws FareTechnicalException, FareFunctionalException, CommandException;
	
    /**
     * fill the pricing requester
     * 
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    void fillRequest() throws FareTechnicalException, FareFunctionalException;

	/**
	 * Process of air pricing
     * 
     * @param dataIn Input datas
	 * @param travellerGroup Travellers group
	 * @param itinerary Itinerary
	 * @param pnrInfo PNR Informations
	 * @param fareContext Fare Context
	 * @param itineraryPricingRequester Requester of itinerary pricing
	 * @return Air Pricing trip list
	 * @throws FareTechnicalException
	 * @throws FareFunctionalException
	 * @throws CommandException
	 */
    TripListResponse process(DataMap dataIn, TravellerGroup travellerGroup, Itinerary itinerary, PnrInfo pnrInfo,
			FareContext fareContext, CommonPricingRequest itineraryPricingRequester)
			throws FareTechnicalException, FareFunctionalException, CommandException;
}

package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is used for postprocessing a request
 * in order to apply miles and cash data in specific fields in the trip list 
 * This will concern only the mixMiles pricer. 
 */
public class MilesAndCashPostProcessorService implements 
	BusinessPostProcessingService {
	
	/**
     * Stores the request that can used for later
     * treatment if required 
     */
    private DataMap m_fareRequest;
	
	/**
	 * Constructor 
	 * @param   fareRequest                 the initial original request
	 */
	public MilesAndCashPostProcessorService(DataMap fareRequest)
	{
		// Kept so postProcess can read the originating recommendations when the response is
		// post-processed.
		m_fareRequest = fareRequest;
	}
	
	/**
	 * This method allows post-processing before a user gets the response of the pricer.
	 * It will add miles and cash amount to the trips, PNR tickets and tickets.
	 */
	public void postProcess(FareContext context, TripList tripList) throws FareBaseException  {
		
		// Without originating recommendations there is nothing to apply, so the trip list is
		// returned untouched.
		DataList dlOriginationRecommendations = 
			m_fareRequest.getAsDataList("LIST_ORIGINATING_RECOMMENDATION");
		
		if (dlOriginationRecommendations == null || dlOriginationRecommendations.isEmpty())
			return;
		
		Iterator<DataMap> itDlOriginalReco = dlOriginationRecommendations.iterator();
		while (itDlOriginalReco.hasNext())
		{
			DataMap dmElement = itDlOriginalReco.next();
			
			DataList dlListPnr = dmElement.getAsDataList("LIST_PNR");
			if (dlListPnr == null || dlListPnr.isEmpty())
				continue;
			Iterator<DataMap> itListPnr = dlListPnr.iterator();
			while (itListPnr.hasNext())
			{
				DataMap dmElementPnr = itListPnr.next();
				
				// Both calls write to every trip, so a later PNR element that carries miles
				// overwrites what an earlier one set.
				addMilesAndCashToTripForPnr(dmElementPnr.getAsDataList("LIST_PNR_PRICE"), tripList);
				// Runs after the PNR-level pass, so ticket-level miles are set on tickets of trips
				// that already carry PNR-level miles.
				addMilesAndCashToTripForTraveller(dmElementPnr.getAsDataList("LIST_TRAVELLER_TYPE"), tripList);
			}
		}
	}
	
	/**
	 * This method allows to set miles at the PNR pricing level. 
	 * Those miles corresponds to the MileAndCashCost structure in the request.
	 * @param dlPnrPrice, the list of pnr prices from the request 
	 * @param tripList, the structure to be updated.
	 */
	private void addMilesAndCashToTripForPnr(DataList dlPnrPrice, TripList tripList)
	{
		// Stays null unless some price entry has a MILES_AND_CASH_COST; only the last such entry
		// in the list is kept.
		Miles milesFromInput = null;
		
		if (dlPnrPrice == null || dlPnrPrice.isEmpty())
			return;
		Iterator<DataMap> itListPnrPrice = dlPnrPrice.iterator();
		while (itListPnrPrice.hasNext())
		{
			DataMap dmElementPnrPrice = itListPnrPrice.next();
			if (dmElementPnrPrice == null || dmElementPnrPrice.isEmpty())
				continue;
			
			if (dmElementPnrPrice.isThere("MILES_AND_CASH_COST"))
			{
				DataMap dmMilesAndCash = dmElementPnrPrice.getDataMap("MILES_AND_CASH_COST");
				milesFromInput = extractMilesFromDataMap(dmMilesAndCash);
			}
		}
		
		// When no entry had miles, trips and PNR tickets keep whatever miles they already had.
		if (milesFromInput != null)
		{
			for (int i = 0; i < tripList.getNumberOfTrips(); i++)
			{
				Trip trip = tripList.getTripAt(i);
				// The trip and each of its PnrTickets are given the same Miles value.
				trip.getAmount().setMiles(milesFromInput);
				
				addMilesAndCashToPnrTickets(trip, milesFromInput);
			}
		}
	}

	/**
	 * This method allows to extract a Miles structure from a datamap.
	 * It will extract attributes from the MilesAndCashCost structure.
	 * All amounts are supposed to be non-negative.
	 * The default amounts are -1. Thus will allow further treatment to ensure that 
	 * they will be considered only if they have been filled correctly.
	 * @param dmElementMilesAndCash
	 * @return Miles: representing the structure that will be injected in the response 
	 * trip list structure.
	 */
	private Miles extractMilesFromDataMap(DataMap dmElementMilesAndCash) {
		// Always returned non-null, so a MILES_AND_CASH_COST with no recognised field still
		// replaces the caller's miles with a Miles that has none of these fields set.
		Miles milesFromInput = new Miles();
		
		// -1 marks "not supplied". A field is set on the Miles only if its value is zero or more,
		// so a supplied negative value is treated as absent.
		int minimumMilesCost = -1;
		int convertedCashMiles = -1;
		float nonConvertedCashAmount = -1;
		float nonConvertedTaxesAmount = -1;
		int convertedMilesBaseFare = -1;
		int convertedMilesFareAddition = -1;
		
		// A non-numeric value makes parseInt throw NumberFormatException, which is unchecked and
		// leaves postProcess with the trips partly updated.
		if (dmElementMilesAndCash.isThere("MINIMUM_MILES_COST"))
			minimumMilesCost = Integer.parseInt(dmElementMilesAndCash.getString("MINIMUM_MILES_COST"));
		
		if (dmElementMilesAndCash.isThere("CONVERTED_CASH_MILES"))
			convertedCashMiles = Integer.parseInt(dmElementMilesAndCash.getString("CONVERTED_CASH_MILES"));
		
		if (dmElementMilesAndCash.isThere("NON_CONVERTED_AMOUNT"))
		{
			DataMap dmNonConvertedAmount = dmElementMilesAndCash.getDataMap("NON_CONVERTED_AMOUNT");
			if (dmNonConvertedAmount.isThere("AMOUNT"))
				nonConvertedCashAmount = Float.parseFloat(dmNonConvertedAmount.getString("AMOUNT"));
			if (dmNonConvertedAmount.isThere("TAX"))
				nonConvertedTaxesAmount = Float.parseFloat(dmNonConvertedAmount.getString("TAX"));
		}
		
		if (dmElementMilesAndCash.isThere("RESULTING_MILES"))
		{
			DataMap dmConvertedAmount = dmElementMilesAndCash.getDataMap("RESULTING_MILES");
			if (dmConvertedAmount.isThere("AMOUNT_WITHOUT_TAX"))
				convertedMilesBaseFare = Integer.parseInt(dmConvertedAmount.getString("AMOUNT_WITHOUT_TAX"));
			if (dmConvertedAmount.isThere("TAX"))
				convertedMilesFareAddition = Integer.parseInt(dmConvertedAmount.getString("TAX"));
		}
		
		if (dmElementMilesAndCash.isThere("RESULTING_MILES"))
		{
			DataMap dmConvertedAmount = dmElementMilesAndCash.getDataMap("RESULTING_MILES");
			if (dmConvertedAmount.isThere("AMOUNT_WITHOUT_TAX"))
				convertedMilesBaseFare = Integer.parseInt(dmConvertedAmount.getString("AMOUNT_WITHOUT_TAX"));
			if (dmConvertedAmount.isThere("TAX"))
				convertedMilesFareAddition = Integer.parseInt(dmConvertedAmount.getString("TAX"));
		}
		
		// A value of exactly 0 passes this test and is stored, unlike -1.
		if (minimumMilesCost >= 0)
			milesFromInput.setLowerBoundMiles(new MilesOption(minimumMilesCost));
		if (convertedCashMiles >= 0)
			milesFromInput.setConvertedCashMiles(new MilesOption(convertedCashMiles));
		if (nonConvertedCashAmount >= 0)
			milesFromInput.setNonConvertedCashAmount(nonConvertedCashAmount);
		if (nonConvertedTaxesAmount >= 0)
			milesFromInput.setNonConvertedTaxesAmount(nonConvertedTaxesAmount);
		if (convertedMilesBaseFare >= 0)
			milesFromInput.setConvertedCashMilesBaseFareAmount(new MilesOption(convertedMilesBaseFare));
		if (convertedMilesFareAddition >= 0)
			milesFromInput.setConvertedCashMilesTaxesAmount(new MilesOption(convertedMilesFareAddition));
		
		return milesFromInput;
	}
	
	/**
	 * This method allows to set miles at the PnrTickets level. 
	 * Those miles corresponds to the MileAndCashCost structure in the request.
	 * @param trip : the trip whose PnrTickets are to be updated
	 * @param miles the miles to be added.
	 */
	private void addMilesAndCashToPnrTickets(Trip trip, Miles miles)
	{
		for (int i = 0; i < trip.getNumberOfPnrTickets(); i++)
		{
			PnrTickets pnrTicket = trip.getPnrTicketsAt(i);
			pnrTicket.getAmount().setMiles(miles);
		}
	}
	
	/**
	 * This method allows to set miles at the traveller level (i.e. at ticket level). 
	 * Those miles corresponds to the MileAndCashCost structure in the request.
	 * @param dlTravellerType, the list of traveller information coming from the request.
	 * @param tripList, the trip list to be enriched.
	 */
	private void addMilesAndCashToTripForTraveller(DataList dlTravellerType, TripList tripList)
	{
		// Maps a traveller type code to the miles found for it. A repeated code keeps the entry of
		// its last occurrence.
		Miles milesFromInput = null;
		HashMap<String, Miles> milesPerPaxType = new HashMap<String, Miles>();
		
		if (dlTravellerType == null || dlTravellerType.isEmpty())
			return;
		Iterator<DataMap> itTravellers = dlTravellerType.iterator();
		while (itTravellers.hasNext())
		{
			String travellerType = null;
			// Reset for each traveller type so miles found for one type are not carried over to
			// the next.
			milesFromInput = null;
			DataMap dmElementTraveller = itTravellers.next();
			
			DataMap dmTravellerCode = dmElementTraveller.getDataMap("TRAVELLER_TYPE");
			travellerType = dmTravellerCode.getString("CODE");
			
			DataList dlTravellers = dmElementTraveller.getAsDataList("LIST_TRAVELLER_PRICE");
			Iterator<DataMap> itTraveller = dlTravellers.iterator();
			while (itTraveller.hasNext())
			{
				DataMap dmTraveller = itTraveller.next();
				if (dmTraveller == null || dmTraveller.isEmpty())
					continue;
				if (dmTraveller.isThere("MILES_AND_CASH_COST"))
				{
					DataMap dmMilesAndCash = dmTraveller.getDataMap("MILES_AND_CASH_COST");
					milesFromInput = extractMilesFromDataMap(dmMilesAndCash);
				}
			}
			// A type whose price list has no MILES_AND_CASH_COST gets no entry in the map.
			if (milesFromInput != null && travellerType != null)
				milesPerPaxType.put(travellerType, milesFromInput);
		}
		
		// When no traveller type supplied miles, tickets are left as they are.
		if (milesPerPaxType != null && !milesPerPaxType.isEmpty())
			addMilesAndCashToTravellers(milesPerPaxType, tripList);
	}
	
	/**
	 * This method allows to set miles at the ticket level. 
	 * Those miles corresponds to the MileAndCashCost structure in the request.
	 * @param milesPerPaxType : HashMap representing miles for each traveller type
	 * @param tripList : the structure to be updated 
	 */
	private void addMilesAndCashToTravellers(HashMap<String, Miles> milesPerPaxType, TripList tripList)
	{
		for (int indexTrips = 0; indexTrips < tripList.getNumberOfTrips(); indexTrips++)
		{
			Trip trip = tripList.getTripAt(indexTrips);
			for (int indexPnrTickets = 0; indexPnrTickets < trip.getNumberOfPnrTickets(); indexPnrTickets++)
			{
				PnrTickets pnrTicket = trip.getPnrTicketsAt(indexPnrTickets);
				for (int indexTickets = 0; indexTickets < pnrTicket.getNumberOfTickets(); indexTickets++)
				{
					Ticket ticket = pnrTicket.getTicketAt(indexTickets);
					// Only tickets with a traveller type are touched. A type with no entry in the
					// map makes get return null, and that null is passed to setMiles.
					String travellerType = ticket.getTravellerType();
					if (travellerType != null)
						ticket.getAmount().setMiles(milesPerPaxType.get(travellerType));
				}
			}
		}
	}
}

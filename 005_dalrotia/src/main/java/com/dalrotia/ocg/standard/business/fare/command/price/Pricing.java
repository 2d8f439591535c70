package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Price command of the fare componant
 */

public interface Pricing {

	/**
	 * Pricing processing of the entire trip list with the global pricing.
	 * This processing needs to be implemented by subclass
	 * 
	 * @param inputDM the input of the Dictionary
	 * @param tripList the trip list to price
	 * @throws FareBaseException exception that could occurred
	 */
	public void globalPricing(DataMap inputDM, TripList tripList) throws FareBaseException;
	
	/**
	 * Pricing processing of the entire trip list with the Complete pricing.
	 * This processing needs to be implemented by subclass
	 * 
	 * @param inputDM the input of the Dictionary
	 * @param tripList the trip list to price
	 * @throws FareBaseException exception that could occurred
	 */
	public void completePricing(DataMap inputDM, TripList tripList) throws FareBaseException;
	
	/**
	 * Pricing processing of a part or the list of segments entered in parameter
	 * 
	 * @param inputDM
	 * @param tripList
	 * @param requestedPricingIndex
	 * @param listRequestedSegment
	 * @throws FareBaseException
	 */
	public void partialPricing(DataMap inputDM, TripList tripList, int requestedPricingIndex, List listRequestedSegment) throws FareBaseException;

	
	/**
	 * Pricing processing on a part or the list of segments entered in parameter
	 * 
	 * @param inputDM
	 * @param tripList
	 * @param listRequestedSegment
	 * @throws FareBaseException
	 */
	public void partialPricing(DataMap inputDM, TripList tripList, List listRequestedSegment) throws FareBaseException;

	
	/**
	 * Split pricing processing of the entire trip list with segment breaks
	 * This processing needs to be implemented by subclass
	 * 
	 * @param inputDM the input of the Dictionary
	 * @param tripList the trip list to price
	 * @param listListAirSegmentDisplayNumber the list of list of air segment display number
	 * @param listValidatingCarriers list of validating carrier for each itinerary
	 * @throws FareBaseException exception that could occurred
	 */
	public void splitPricingPerSegment(DataMap inputDM, TripList tripList, List listListAirSegmentDisplayNumber, List listValidatingCarriers) throws FareBaseException;
	
	/**
	 * Split pricing processing of the entire trip list with passenger breaks
	 * This processing needs to be implemented by subclass
	 * 
	 * @param inputDM the input of the Dictionary
	 * @param tripList the trip list to price
	 * @throws FareBaseException exception that could occurred
	 */
	public void splitPricingPerPassenger(DataMap inputDM, TripList tripList) throws FareBaseException;
	
	/**
	 * Pricing processing of the entire trip list with backup process.
	 * This processing needs to be implemented by subclass
	 * 
	 * @param inputDM the input of the Dictionary
	 * @param tripList the trip list to price
	 * @throws FareBaseException exception that could occurred
	 */
	public void multiplePricing(DataMap inputDM, TripList tripList) throws FareBaseException;
}

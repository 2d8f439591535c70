/*
 * Turns the mile totals of an EBMS standard award response into ExternalSystemTotalMilesInfo in
 * one of two layouts. toPBIExternalSystemTotalMilesInfo gives one itinerary per priced cabin.
 * toOWCExternalSystemTotalMilesInfo gives a single itinerary with outbound and inbound bounds,
 * each holding half of every cabin's miles. Both read the response given to the constructor, skip
 * any cost below zero, set empty remarks and promotion codes and a null award type, and add the
 * three mixed-cabin totals only when supportCombination is true. Entries follow the order economy,
 * economy extra, business, first, then the mixed pairs.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalResponse;

import java.util.LinkedList;
import java.util.List;

/**
 * Converts the total miles obtained from EBMS to OC total miles information format
 */
public class EbmsTotalMilesInfo {
   /**
    * Codes set as the fare partition of each entry; the mixed totals pair two of them.
    */
   private static final String CABIN_BUSINESS = "C";
   private static final String CABIN_ECONOMY = "M";
   private static final String CABIN_ECONOMY_EXTRA = "W";
   private static final String CABIN_FIRST = "F";  

   /**
    * Both conversion methods call getters on it, so it must be non-null before either is called.
    */
   private EbmsStandardAwardNormalResponse m_StandardAwardResponse;

   public EbmsTotalMilesInfo(EbmsStandardAwardNormalResponse response) {
      m_StandardAwardResponse = response;  
   }

	public ExternalSystemTotalMilesInfo toPBIExternalSystemTotalMilesInfo(boolean supportCombination) {
		ExternalSystemTotalMilesInfo totalMilesInfo = new ExternalSystemTotalMilesInfo();

		totalMilesInfo.setRedemptionRemarks(new String[0]);
		totalMilesInfo.setAwardType(null);
		totalMilesInfo.setPromotionCodes(new ExternalSystemStructurePromotionCode[0]);

		// Example: economy 20000, every other cost negative and supportCombination false give a
		// single itinerary for M with 20000 miles. A cost of zero is still added.
		List itineraryMilesList = new LinkedList();
		addIfNonNegativeCost(itineraryMilesList, CABIN_ECONOMY, m_StandardAwardResponse.getTotalCostForEconomy());
		addIfNonNegativeCost(itineraryMilesList, CABIN_ECONOMY_EXTRA, m_StandardAwardResponse.getTotalCostForEconomyExtra());
		addIfNonNegativeCost(itineraryMilesList, CABIN_BUSINESS, m_StandardAwardResponse.getTotalCostForBusiness());
		addIfNonNegativeCost(itineraryMilesList, CABIN_FIRST, m_StandardAwardResponse.getTotalCostForFirst());
		
		if (supportCombination) {
			addIfNonNegativeCost(
					itineraryMilesList, CABIN_ECONOMY, CABIN_BUSINESS, m_StandardAwardResponse.getTotalCostForEconomyBusiness());
			addIfNonNegativeCost(
					itineraryMilesList, CABIN_ECONOMY, CABIN_ECONOMY_EXTRA, m_StandardAwardResponse.getTotalCostForEconomyEconomyExtra());
			addIfNonNegativeCost(
					itineraryMilesList, CABIN_ECONOMY_EXTRA, CABIN_BUSINESS, m_StandardAwardResponse.getTotalCostForEconomyExtraBusiness());
		}
		
		totalMilesInfo.setItineraryMiles(
				(ExternalSystemItineraryMiles[]) itineraryMilesList.toArray(
						new ExternalSystemItineraryMiles[itineraryMilesList.size()]));
		
		return totalMilesInfo;
	}

	
	private static ExternalSystemItineraryMiles createItineraryMiles(String cabinCode, int totalMiles) {
		ExternalSystemItineraryMiles itineraryMiles = new ExternalSystemItineraryMiles();
		itineraryMiles.setFarePartition(cabinCode);
		itineraryMiles.setTotalMiles(totalMiles);
		return itineraryMiles;
	}

	private static ExternalSystemItineraryMiles createItineraryMiles(
			String cabinCode, String cabinCodeCombination, int totalMiles) {
		ExternalSystemItineraryMiles itineraryMiles = new ExternalSystemItineraryMiles();
		itineraryMiles.setFarePartition(cabinCode, cabinCodeCombination);
		itineraryMiles.setTotalMiles(totalMiles);
		return itineraryMiles;
	}

	/**
	 * A negative cost marks a cabin with no total, so it is left out; entries keep the order of
	 * the calls.
	 */
	private void addIfNonNegativeCost(List list, String cabinCode, int cost) {
		if (cost >= 0){
			list.add(createItineraryMiles(cabinCode, cost));
		}
	}
	
	private void addIfNonNegativeCost(List list, String cabinCode, String cabinCodeCombination, int cost) {
		if (cost >= 0){
			list.add(createItineraryMiles(cabinCode, cabinCodeCombination, cost));
		}
	}
		
	public ExternalSystemTotalMilesInfo toOWCExternalSystemTotalMilesInfo(boolean supportCombination) {
		ExternalSystemTotalMilesInfo totalMilesInfo = new ExternalSystemTotalMilesInfo();

		totalMilesInfo.setRedemptionRemarks(new String[0]);
		totalMilesInfo.setAwardType(null);
		totalMilesInfo.setPromotionCodes(new ExternalSystemStructurePromotionCode[0]);

		ExternalSystemItineraryMiles itineraryMiles = new ExternalSystemItineraryMiles();

		// Each add writes to both lists together, so entry i of the outbound list and entry i of
		// the inbound list always cover the same cabin.
		List outboundMilesList = new LinkedList();
		List inboundMilesList = new LinkedList();
		
		addIfNonNegativeCostToBound(outboundMilesList, inboundMilesList, 
				CABIN_ECONOMY, m_StandardAwardResponse.getTotalCostForEconomy());
		addIfNonNegativeCostToBound(outboundMilesList, inboundMilesList,  
				CABIN_ECONOMY_EXTRA, m_StandardAwardResponse.getTotalCostForEconomyExtra());
		addIfNonNegativeCostToBound(outboundMilesList, inboundMilesList,  
				CABIN_BUSINESS, m_StandardAwardResponse.getTotalCostForBusiness());
		addIfNonNegativeCostToBound(outboundMilesList, inboundMilesList,  
				CABIN_FIRST, m_StandardAwardResponse.getTotalCostForFirst());
		
		if (supportCombination) {
			addIfNonNegativeCostToBound(
					outboundMilesList, inboundMilesList,
					CABIN_ECONOMY, CABIN_BUSINESS, m_StandardAwardResponse.getTotalCostForEconomyBusiness());
			addIfNonNegativeCostToBound(
					outboundMilesList, inboundMilesList, 
					CABIN_ECONOMY, CABIN_ECONOMY_EXTRA, m_StandardAwardResponse.getTotalCostForEconomyEconomyExtra());
			addIfNonNegativeCostToBound(
					outboundMilesList, inboundMilesList, 
					CABIN_ECONOMY_EXTRA, CABIN_BUSINESS, m_StandardAwardResponse.getTotalCostForEconomyExtraBusiness());
		}

		ExternalSystemMilesPerBound outboundMiles = new ExternalSystemMilesPerBound();
		outboundMiles.setExternalSystemMilesInfo(
				(ExternalSystemMilesPerFarePartition[])
				outboundMilesList.toArray(
						new ExternalSystemMilesPerFarePartition[outboundMilesList.size()]));
		ExternalSystemMilesPerBound inboundMiles = new ExternalSystemMilesPerBound();
		inboundMiles.setExternalSystemMilesInfo(
				(ExternalSystemMilesPerFarePartition[])
				inboundMilesList.toArray(
						new ExternalSystemMilesPerFarePartition[inboundMilesList.size()]));
								
		// The outbound bound comes first and the inbound bound second in the one itinerary.
		itineraryMiles.setMilesPerBound(new ExternalSystemMilesPerBound[] { outboundMiles, inboundMiles });
		totalMilesInfo.setItineraryMiles(new ExternalSystemItineraryMiles[] { itineraryMiles });
		
		return totalMilesInfo;
	}

	@SuppressWarnings("unchecked")
	private void addIfNonNegativeCostToBound(
			List outboundMilesList, List inboundMilesList,
		    String cabin1, String cabin2, 
			int milesForCabin) {
		if (milesForCabin >= 0){
			// Example: 25001 miles give 12500 outbound and 12501 inbound, so the two halves add
			// back to the full cost.
			int outboundMilesQty = milesForCabin / 2;
			
			// The miles are split in two halves; an odd remainder goes to the inbound bound.
			int inboundMilesQty = outboundMilesQty + (milesForCabin % 2);
			
			ExternalSystemMilesPerFarePartition outMilesPerCabin = new ExternalSystemMilesPerFarePartition();
			ExternalSystemMilesPerFarePartition inMilesPerCabin = new ExternalSystemMilesPerFarePartition();
		
			// A null second cabin, as passed by the one-cabin overload, gives a single-cabin fare
			// partition; otherwise the pair is set on both halves.
			if (cabin2 == null) {
				outMilesPerCabin.setFarePartition(cabin1);
				inMilesPerCabin.setFarePartition(cabin1);
			} else {
				outMilesPerCabin.setFarePartition(cabin1, cabin2);
				inMilesPerCabin.setFarePartition(cabin1, cabin2);
			}				
				
			outMilesPerCabin.setTotalMiles(outboundMilesQty);	
			inMilesPerCabin.setTotalMiles(inboundMilesQty);
			
			outboundMilesList.add(outMilesPerCabin);
			inboundMilesList.add(inMilesPerCabin);		
		}		
	}
	
	/**
	 * Single-cabin form; passes null as the second cabin so the shared method sets a plain
	 * partition.
	 */
	@SuppressWarnings("unchecked")
	private void addIfNonNegativeCostToBound(
			List outboundMilesList, List inboundMilesList,
		    String cabin, 
			int milesForCabin){
		addIfNonNegativeCostToBound(outboundMilesList, inboundMilesList, cabin, null, milesForCabin);
	}
}

package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

/**
 * <p>
 * This class is a wrapper for a result parsed from MilesPort OpenConnector. This result is a TotalMilesInfo object which  
 * has a structured ObjectModel giving information for each cabin, taveller type, bounds and miles. 
 * CabinMilesInfoWrapper simplifies this retrieving.<br/>
 * </p>
 * 
 * 
 */
public class CabinMilesInfoWrapper {

	private ExternalSystemTotalMilesInfo m_MilesInfo;
	
	/**
	 * Keeps the given object; every getter dereferences it, so a null milesInfo fails on first
	 * use.
	 */
	public CabinMilesInfoWrapper (ExternalSystemTotalMilesInfo milesInfo) {
		m_MilesInfo = milesInfo;
	}
	
	/**
	 * Returns the cabin's total miles, or -1 when no itinerary entry matches cabinType exactly.
	 */
	public int getItineraryMilesForCabin (String cabinType) {
		ExternalSystemItineraryMiles milesPerCabin = getItineraryMilesForCabin(m_MilesInfo.getItineraryMiles(), cabinType);
        int miles = -1;
        if(milesPerCabin == null){
            miles = -1;
        }else {
            miles = milesPerCabin.getTotalMiles();
        }

		return miles;
	}
	

	/**
	 * Returns offer miles for a cabintype and a passenger type.
	 * 
	 * @param cabinType
	 * @param travellerType
	 * @return offer miles or -1 if there are no miles info.
	 */
	public int getItineraryMilesForCabin (String cabinType, String travellerType) {
		// Returns -1 for an unknown cabin. For a known cabin it returns -1 for an unknown
		// traveller type, or 0 when that type has no discounted cost.
		ExternalSystemItineraryMiles milesPerCabin = getItineraryMilesForCabin(m_MilesInfo.getItineraryMiles(), cabinType);
		if (milesPerCabin == null) {
			return -1;
		}
		return getMilesForTravellerType(milesPerCabin.getMilesPerTravellerType(), travellerType);
	}
	

	/**
	 * Returns the miles needed by a cabinType for a specific bound.
	 * 
	 * @param cabinType cabin class of service
	 * @return total Miles for this cabin, or -1 if the cabinType doesn't exist in the given milesInfo object
	 */
	public int getBoundMilesForCabin(String cabinType, int boundIndex)
	{
		ExternalSystemItineraryMiles milesPerCabin = getItineraryMilesForCabin(m_MilesInfo.getItineraryMiles(), cabinType);
		if (milesPerCabin == null) {
			return -1;
		}
		ExternalSystemMilesPerBound[] milesPerBound = milesPerCabin.getMilesPerBound();

		int boundMiles = -1;
		// A boundIndex past the end yields -1, but a negative index throws.
		if (boundIndex < milesPerBound.length) {
			ExternalSystemMilesPerFarePartition[] milesPerFarePartitionList = milesPerBound[boundIndex].getExternalSystemMilesInfo();
			if (milesPerFarePartitionList.length > 0) {
                for(int i = 0; i < milesPerFarePartitionList.length; i++){
                    // A "[*]" partition or one named after the cabin sets the bound's miles. If
                    // none matches, -1 remains.
                    if("[*]".equals(milesPerFarePartitionList[i].getFarePartition1())){
                        boundMiles = milesPerFarePartitionList[i].getTotalMiles();
                    }else if(cabinType.equals(milesPerFarePartitionList[i].getFarePartition1())){
                        boundMiles = milesPerFarePartitionList[i].getTotalMiles();
                    }
                }
            }
		}
		return boundMiles;

	}

    public boolean hasItineraryMiles() {
        return m_MilesInfo.hasItineraryMiles();
    }   

    /**
     * Counts every itinerary entry, whatever its cabin.
     */
    public int getItineraryMilesCount() {
        return m_MilesInfo.getItineraryMiles().length;
    }

	/**
	 * Returns the miles needed for a cabinType, travellerType and a specific bound.
	 * 
	 * @param cabinType cabin class of service
	 * @param boundIndex
	 * @param travellerType
	 * @return miles for the cabintype, travellertype and bound, or -1 if the cabinType doesn't exist in the given milesInfo object
	 */
	public int getBoundMilesForCabinAndTravellerType(String cabinType, int boundIndex, String travellerType) {
		
	    ExternalSystemItineraryMiles milesPerCabin = getItineraryMilesForCabin(m_MilesInfo.getItineraryMiles(), cabinType);
		if (milesPerCabin == null) {
			return -1;
		}
		ExternalSystemMilesPerBound[] milesPerBound = milesPerCabin.getMilesPerBound();

		int boundMiles = -1;
		if (boundIndex < milesPerBound.length) {
			ExternalSystemMilesPerFarePartition[] milesPerFarePartition = milesPerBound[boundIndex].getExternalSystemMilesInfo();
			if (milesPerFarePartition.length > 0) {
				// Only the first fare partition of the bound is consulted for the traveller
				// breakdown.
				boundMiles = getMilesForTravellerType(milesPerFarePartition[0].getMilesDetail(), travellerType);
			}
		}
		return boundMiles;		
	}

	/**
	 * Parse ItineraryMiles array from a Miles Total Info object to retrieve 
	 * the itineraryMiles that matches a given cabin.
	 * 
	 * @param itineraryMilesList ItineraryMiles array from OCMilesTotalInfo
	 * @param findCabin cabin class of service 
	 * @return a OCItineraryMiles structure which gives a complete structured informations concerning all miles info of this cabin.
	 */
	private static ExternalSystemItineraryMiles getItineraryMilesForCabin(ExternalSystemItineraryMiles[] itineraryMilesList, String findCabin) {
		ExternalSystemItineraryMiles itineraryMiles = null;
		// The first entry whose fare partition equals findCabin wins. The match is case-sensitive,
		// and null is returned when nothing matches.
		for (int i = 0; i < itineraryMilesList.length; i++) {
			if (itineraryMilesList[i].getFarePartition().equals(findCabin)) {
				itineraryMiles = itineraryMilesList[i];
				break;
			}
		}
		return itineraryMiles;
	}	

	/**
	 * Extracts miles for a given travaler Type from a MilesPerTravellerType list.
	 * 
	 * @param milesPerTravellerType the milesPerTravellerType array from a OCItineraryMiles or
     * 								OCMilesPerBound structure.
	 * @param findTravellerType paxType to search
	 * @return the miles associated to the travellerType; -1 if traveller doesn't exist 
	 */
	private static int getMilesForTravellerType(ExternalSystemMilesPerTravellerType[] milesPerTravellerType, String findTravellerType) {
		int miles = -1;
		for (int j = 0; j < milesPerTravellerType.length; j++) {
			// Traveller types match case-insensitively, and the first match wins.
			if (milesPerTravellerType[j].getTravellerType().equalsIgnoreCase(findTravellerType)) {
				// A matched traveller defaults to 0 miles, so a missing discounted cost is not
				// mistaken for an absent traveller (-1).
				miles = 0;
                if(milesPerTravellerType[j].getCostTaxExclusiveWithDiscount() != null){
                    miles = milesPerTravellerType[j].getCostTaxExclusiveWithDiscount();
                }                                
				break;
			}
		}

		return miles;
	}

}

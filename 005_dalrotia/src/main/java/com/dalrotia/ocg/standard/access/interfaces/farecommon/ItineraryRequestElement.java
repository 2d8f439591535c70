package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface pertains to the journey details of the request that will be
 * returned in all Fare driven request.
 */
public interface ItineraryRequestElement extends RequestElement {

    /**
     * Values returned by getItineraryCabinType. They share one int range from 0 to 3, so a new
     * type needs a distinct value.
     */
    public static final int CABIN_TYPE_MANDATORY = 0;
    public static final int CABIN_TYPE_MAJOR = 1;
    public static final int CABIN_TYPE_RECOMMENDED = 2;
    public static final int CABIN_DIRECT_NON_STOP = 3;

    /**
     * This method retrieves the number of cabin information that will be
     * returned to the request, used in ITA ITB ITC commands.
     *
     * @return the numberOfCabins
     *
     */
    public abstract int getNumberOfItineraryCabins();

    /**
     * Check this before reading cabin codes. getNumberOfItineraryCabins bounds cabinIndex.
     */
    public abstract boolean hasItineraryCabins();

    /**
     * This method returns the itinerary cabin Code that will be returned to the
     * request, used in ITA ITB ITC commands.
     *
     * @param cabinIndex
     * @return the cabinCode
     *
     */
    public abstract String getItineraryCabinCode(int cabinIndex);

    /**
     * This method returns the itinerary cabin Type that will be returned to the
     * request, used in ITA ITB ITC commands.
     *
     * @return one of the cabin type constants declared in this interface
     */
    public abstract int getItineraryCabinType();

    /**
     * This method retrieves the number of carrier information that will be
     * returned to the request, used in ITA ITB ITC commands.
     *
     * @return the numberOfCarriers
     *
     */
    public abstract int getNumberOfItineraryCarriers();

    /**
     * This method returns the total number of carriers.
     *
     * @param carrierIndex
     * @return the carrierCodesLength
     */
    public abstract int getNumberOfItineraryCarrierCodes(int carrierIndex);

    /**
     * This method returns the carrier code that will be returned to the
     * request, used in ITA ITB ITC commands.
     *
     * @param carrierIndex
     * @param carrierCodeIndex
     * @return the carrierCode
     *
     */
    public abstract String getItineraryCarrierCode(int carrierIndex,
            int carrierCodeIndex);

    /**
     * This method returns the carrier qualifier which specifies the use of
     * carrier code, used in ITA ITB ITC commands.
     *
     * @param carrierIndex
     * @return the carrierQualifier
     *
     */
    public abstract String getItineraryCarrierQualifier(int carrierIndex);

    /**
     * Bounds exclusionIndex for the three exclusion accessors below. Each exclusion is read as a
     * location type, identifier and code with the same index.
     */
    public abstract int getNumberOfItineraryExclusions();

    public abstract String getItineraryExclusionLocationType(int exclusionIndex);

    public abstract String getItineraryExclusionIdentifier(int exclusionIndex);

    public abstract String getItineraryExclusionLocationCode(int exclusionIndex);

    /**
     * Bounds inclusionIndex. Inclusions follow the same index pattern as the exclusion accessors
     * above.
     */
    public abstract int getNumberOfItineraryInclusions();

    public abstract String getItineraryInclusionLocationType(int inclusionIndex);

    public abstract String getItineraryInclusionIdentifier(int inclusionIndex);

    public abstract String getItineraryInclusionLocationCode(int inclusionIndex);

    /**
     * This method checks the presence of flightInformation in the request
     * object
     *
     * @return the hasFlightInformation
     *
     */
    public abstract boolean hasItineraryFlightInfo();

    /**
     * This method retrieves the number of Flight information that will be
     * returned to the request, used in ITA ITB ITC commands.
     *
     * @return the numberOfFlightTypes
     *
     */
    public abstract int getNumberOfItineraryFlightTypes();

    /**
     * This method returns the flight type that will be returned to the request,
     * used in ITA ITB ITC commands.
     *
     * @param flightTypeIndex
     * @return the flightTypeQualifier
     *
     */
    public abstract String getItineraryFlightType(int flightTypeIndex);

    /**
     * This method returns the Over Night Dis Allowance that will be returned to
     * the request, used in ITA ITB ITC commands.
     *
     * @return the overNightDisAllowance
     */
    public abstract String getItineraryOvernightDisallowance();

    /**
     * Checks one supplier preference by index. hasItineraryFlightInfo, by contrast, takes no
     * index.
     */
    public abstract boolean hasTravelFlightInfoSupplierPreference(
            int preferenceIndex);

    public abstract boolean hasItineraryBlacklistedFlightExclusion();

}

/*
 * Describes a value pricer search request in three layers. The first is passenger types with
 * traveller counts per type. The second is segments, each with departure and arrival points,
 * dates, times, and airline and connection city filters. The third is request-wide options such as
 * cabin, point of sale, currency overrides, fare type flags and connection duration limits. The
 * interface also declares setters, so location lists, city and airport flags and the options count
 * can be rewritten on a request after it is built. Its constants give traveller type codes and
 * fare type codes as plain strings.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.TreeSet;

public interface ValuePricerRequestInterface extends Request
{

    /** Traveller type constants **/
    public static final String TD = "AD";
    public static final String TA = "AA";

    /** Fare type constants **/
    public static final String NAP_FARE_CODE = "NAP";
    public static final String NDA_FARE_CODE = "NDA";
    public static final String NMX_FARE_CODE = "NMX";
    public static final String NMN_FARE_CODE = "NMN";
    public static final String NPE_FARE_CODE = "NPE";
    public static final String NM_FARE_CODE = "NM";
    public static final String NR_FARE_CODE = "NR";
    public static final String RF_FARE_CODE = "RF";
    public static final String NRE_FARE_CODE = "NRE";
    public static final String PA_FARE_CODE = "PA";

	public int getNumberOfTravellers(int paxTypeIndex);
	
	public String getTravellerType(int typeIndex);
		
	/**
	 * Comparison made pax type by pax type, returns directly the pax type of the whole pax
	 */
	public String getTravellerTypeByTraveller(int paxIndex);
	
	public int getNumberOfPaxTypes();
	
	public boolean hasInfant(int infantIndex, int adultIndex);
    
    public int getNumberOfSegments();
    
    public String getDeparturePoint(int segmentCounter);
    
    public String getArrivalPoint(int segmentCounter);

	public boolean isArrivalCity(int segmentCounter);
	
	public boolean isDepartureCity(int segmentCounter);
	
    public boolean isDepartureLocationAirport(int segmentCounter);

    public boolean isArrivalLocationAirport(int segmentCounter);

    /**
     * Each point list pairs with a setter on the same segment counter. The city, location-airport
     * and custom multi airport flags have their own setters, so a caller replacing a list sets
     * those flags through separate calls.
     */
    public DataList getDeparturePoints(int segmentCounter);
    
    public DataList getArrivalPoints(int segmentCounter);
    
    public void setDeparturePoints(int segmentCounter, DataList itemList);
    
    public void setArrivalPoints(int segmentCounter, DataList itemList);

    public void setDepIsCity(int segmentCounter, boolean isDepCity);

    public void setArrIsCity(int segmentCounter, boolean isArrCity);
    
    public void setDepartureIsLocationAirport(int segmentCounter, boolean hasMultiDeparture);
    
    public void setArrivalIsLocationAirport(int segmentCounter, boolean hasMultiArrival);
    
    public boolean isDepLocListAvailable(int segmentCounter);

    public boolean isArrLocListAvailable(int segmentCounter);

    /**
     * Custom multi airport state has a flag for each end of every segment, plus one request-wide
     * switch read and written through getCustomMultiAirport and setCustomMultiAirport.
     */
    public boolean getIsDepPointFromCustomMultiAirportTable(int segmentCounter);
    public boolean getIsArrPointFromCustomMultiAirportTable(int segmentCounter);
    public void setIsDepPointFromCustomMultiAirportTable(int segmentCounter, boolean fromCustomTable );
    public void setIsArrPointFromCustomMultiAirportTable(int segmentCounter, boolean fromCustomTable );
    
    public void setCustomMultiAirport(boolean customMultiAirport);
    public boolean getCustomMultiAirport();
    
    public String getDepartureDate(int segmentCounter);

    public String getDepartureTime(int segmentCounter);
    
    /**
     * Airline and connection city filters come in two overloads: this set takes a segment index,
     * and the set further down takes no segment. Each overload pairs a count with an indexed
     * getter.
     */
    public int getNumberOfPreferredAirlines(int segmentIndex);
    
	public String getPreferredAirline(int segmentIndex, int airlineIndex);
    
	public int getNumberOfExcludedAirlines(int segmentIndex);

	public String getExcludedAirline(int segmentIndex, int airlineIndex);
	
	public int getNumberOfPreferredConnectionCities(int segmentIndex);
    
	public String getPreferredConnectionCity(int segmentIndex, int cityIndex);
    
	public int getNumberOfExcludedConnectionCities(int segmentIndex);

	public String getExcludedConnectionCity(int segmentIndex, int cityIndex);
	
	public String getTimeOptionQualifier(int segmentCounter);
	
	public int getTimeWindow(int segmentCounter);

    public boolean getSurfaceSegmentIndicatorBefore(int segmentCounter);
    
    public boolean getSurfaceSegmentIndicatorAfter(int segmentCounter);
	
	public String getFlightCategory(int segmentIndex);
	
	/**
	 * Request-wide forms of the segment-keyed filters above, each indexed up to its matching
	 * count.
	 */
	public int getNumberOfPreferredAirlines();
    
	public String getPreferredAirline(int airlineIndex);
    
	public int getNumberOfExcludedAirlines();

	public String getExcludedAirline(int airlineIndex);
	
	public int getNumberOfPreferredConnectionCities();
    
	public String getPreferredConnectionCity(int cityIndex);
    
	public int getNumberOfExcludedConnectionCities();

	public String getExcludedConnectionCity(int cityIndex);
	
	public String getFlightCategory();
	
    public String getRequestedCabin();
    
    public boolean isCabinForAtLeastOneSegment();
    
    public String getPointOfSale();
    
    public String getPointOfSaleCurrency();
    
    public String getPointOfTicketing();
    
    public double getPriceToBeat();
    
    public String getCorporateNumber();
    
    /**
     * Corporate numbers come both as a single String and as a TreeSet, which keeps its entries
     * sorted and drops duplicates.
     */
    public TreeSet<String> getCorporateNumberList();

    public String getDiscountCode();
    
    /**
     * Fare types are separate boolean flags rather than one enumerated value, so the type allows
     * several to be true at once.
     */
    public boolean isPublishedFares();
    
    public boolean isNegotiatedFares();
    
    public boolean isCorporateFares();
    
    public boolean isCorporateUnifares();
    
    public boolean isUnifare();
    
    public boolean isPrivateFares();
    
    public boolean priceOnlyPassengerTypeCode();
    
    public boolean overrideCurrencyConversion();
    
    public boolean overrideCurrencySelectionPricing();
    
    public String getOverrideCurrency();
    
    public int getNumberOfRestrictions();
    
    public String getRestriction(int restrictionCounter);

	public String getPTCDiscountCode(int disCodeCounter);
	
	public String getPseudoCityCode();
	
	/**
	 * The options count is a String with a setter, so readers must parse it themselves, and it can
	 * be rewritten on the request.
	 */
	public String getNumberOfOptionsRequested();
	public void setNumberOfOptionsRequested(String numberOfOptionsRequested);
	
	public boolean allowMgdsMultiCabin();
    
    //Getters common to low fare & airline availability
    public boolean getMultiAirport();
    public String getTimeQualifier(int rank);
    public boolean isEnforceSameCarrier();
    /**
     * The three connection duration limits are boxed Integer, so unlike the primitive time window
     * they can be null and must be checked before unboxing.
     */
    public Integer getMaximumDomesticConnectionDuration();
    public Integer getMaximumDomesticGatewayCnxDuration();
    public Integer getMaximumInternationalGatewayCnxDuration();
}

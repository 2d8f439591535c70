package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.GDSUtility;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.request.AbstractFareDrivenAvailRequest;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Base implementation of a FlexPricer request.
 */
public abstract class AbstractFlexPricerRequestImpl extends AbstractFareDrivenAvailRequest implements FlexPricerRequest {

    /**
     * NULL selects the segment origin in getPlainLocationFromSearch. AIRPORT is the only location
     * type that the segment location-type getters map to "A".
     */
    public static final int NULL = 0;

    public static final int CITY = 1;

    public static final int AIRPORT = 2;

    /**
     * An "HHmm" value meaning no requested time, so a departure at exactly midnight is sent
     * without a time.
     */
    protected static final String NULL_TIME = "0000";

    /**
     * @param search
     * @return the nb destination of the search
     */
    protected static int getNumberOfSegmentsInSearch(Search search) {
        // A null search counts as zero segments.
        return (null != search) ? search.getNbDestination() : 0;
    }

    /**
     * Method getPlainLocationFromSearch.
     * 
     * @param segmentid
     *            int
     * @param locationId
     *            int
     * @return String
     */
    protected static String getPlainLocationFromSearch(Search search, int segmentid, int locationId) {
        // locationId 0 gives the segment origin, and ids 1..n give the n include connections in
        // order. Any id past the last connection gives the segment destination. Example: with 2
        // connections, ids 1 and 2 give the connections and 3 gives the destination. search must
        // not be null; a missing destination at segmentid gives null.
        Destination dest = search.getDestinationAt(segmentid);
        if (dest != null) {
            if (locationId == NULL) {
                return dest.getFrom().getLocation();
            }
            // locationId - 1 maps the 1-based id onto the 0-based connection list.
            if (dest.hasListIncludeConnection() && locationId - 1 < dest.getNumberOfIncludeConnection()) {
                return dest.getIncludeConnectionAt(locationId - 1).getLocation();
            }
            return dest.getTo().getLocation();
        }
        return null;
    }

    /**
     * Private method to check if a carrier index is for excluded carriers
     * 
     * @param companyIdentityIndex
     *            index to check
     * @return true if the index is the one for Excluded carriers, false if not
     */
    private static boolean isExcludedAirlinesIndex(int companyIdentityIndex) {
        // Index 2 is the excluded-carrier group. Index 0 is the included group, and index 1
        // matches neither check.
        return companyIdentityIndex == 2;
    }

    /**
     * Private method to check if a carrier index is for included carriers
     * 
     * @param companyIdentityIndex
     *            index to check
     * @return true if the index is the one for Included carriers, false if not
     */
    private static boolean isIncludedAirlinesIndex(int companyIdentityIndex) {
        return companyIdentityIndex == 0;
    }

    /**
     * Stays null until setApiParameters is called.
     */
    private DataMap m_apiParams = null;

    protected int m_boundId = 0;

    /** Parameter that handle the possibility to state traces on or off */
    protected boolean m_tracesOn = true;

    /** Structure that stores travellers information */
    protected AbstractFlexPricerAvailabilityRequest.Traveler[] m_travelers = null;

    /**
     * Traveller ids in iteration order, parallel to m_travelers. Both arrays are filled by
     * creates().
     */
    protected int[] m_travelerIds = null;

    /** Number of passenger type */
    protected int m_numberOfPaxTypes = 0;

    /** Store the number of requested seats as it is needed */
    protected int m_numberOfRequestedSeats = 0;

    /** Attribute for the search CPD information */
    protected Search m_search = null;

    /** Attribute for the number of destination */
    protected int m_numberOfDestinations = 0;

    /** Attribute for the options in the flight availability request */
    protected RequestOptions m_options = null;

    /**
     * Read without null checks by the commercial fare family, price-to-reach and withhold getters,
     * so it must be set before they are called.
     */
    protected RequestSpecificOptions m_specificOptions = null;

    /** Struture to store the traveller group information */
    protected TravellerGroup m_travellerGroup = null;

    /** Country of the journey origin point */
    private String m_pointOfJourneyOrigin = null;

    /** Attribute for frequent traveller information */
    TravelSponsorInfo m_frequentTravellerInfo = null;

    /**
     * Default constructor.
     * 
     */
    AbstractFlexPricerRequestImpl() {
        super();
    }

    /**
     * Constructor which copy properties of existing request
     */
    AbstractFlexPricerRequestImpl(TravellerGroup travelerGroup, Search search, RequestOptions options, RequestSpecificOptions specificOptions,
            TravelSponsorInfo frequentTravellerInfo) {

        // The order of these steps matters. creates() builds the traveller arrays, and m_search
        // must be assigned before the destination count is derived from it. m_options must be
        // assigned before initPriceTypes() reads its fare flags.
        this();
        creates(travelerGroup);
        m_search = search;
        m_numberOfDestinations = getNumberOfSegmentsInSearch(m_search);
        m_options = options;
        m_specificOptions = specificOptions;
        initPriceTypes();
        m_frequentTravellerInfo = frequentTravellerInfo;

        // search must not be null. getNumberOfSegmentsInSearch accepts null, but this line
        // dereferences the search directly.
        initFlightTypes(m_search.getDirectNonStop());
    }

    /**
     * Method areTracesOn.
     * 
     * @return boolean
     */
    @Override
    public boolean areTracesOn() {
        return m_tracesOn;
    }

    /**
     * @param array
     *            the array to check
     * @param value
     *            the string to check
     * @return true if the string is contained in the array or is null, false otherwise; the search is not case sensitive
     */
    private boolean contains(String[] array, String value) {
        // A null value always counts as contained. Otherwise the match ignores case, and array
        // must not be null.
        boolean result = false;
        if (null != value) {
            for (String element : array) {
                if (value.equalsIgnoreCase(element)) {
                    result = true;
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Method creates.
     * 
     * @param travelerGroup
     *            TravellerGroup
     */
    protected void creates(TravellerGroup travelerGroup) {
        // Both arrays are sized by the non-infant count. Infants get no slot of their own and are
        // recorded only through hasInfant on their carrier.
        m_travelers = new AbstractFlexPricerAvailabilityRequest.Traveler[travelerGroup.getNumberOfNonInfants()];
        m_travelerIds = new int[travelerGroup.getNumberOfNonInfants()];
        // Holds distinct API passenger types, and its size becomes m_numberOfPaxTypes. Example:
        // two travellers of one type and one of another give 2 types and 3 requested seats.
        Set ptcSet = new HashSet();
        m_numberOfRequestedSeats = 0;

        int travellerCounter = 0;
        NonInfant trav;
        AbstractFlexPricerAvailabilityRequest.Traveler localTrav;

        for (Iterator iter = travelerGroup.nonInfantIterator(); iter.hasNext();) {
            trav = (NonInfant) iter.next();
            localTrav = new AbstractFlexPricerAvailabilityRequest.Traveler();
            // The internal id is written back onto the input traveller and equals its index in
            // m_travelers. So m_travelers[i] and m_travelerIds[i] describe the same traveller.
            trav.setInternalId(travellerCounter);

            // Translate traveller type information
            localTrav.paxType = ApiPassengerTypeResolver.getApiPaxType(trav.getType());

            ptcSet.add(localTrav.paxType);
            // One seat per non-infant traveller. Infants add no seat.
            m_numberOfRequestedSeats++;

            if (trav.hasInfant()) {
                localTrav.hasInfant = true;
                // The infant takes its carrier's internal id, which ties it to the carrier's slot.
                trav.getInfant().setInternalId(trav.getInternalId());
            }

            localTrav.travellerId = trav.getTravellerId();

            m_travelers[trav.getInternalId()] = localTrav;
            m_travelerIds[travellerCounter] = trav.getTravellerId();
            travellerCounter++;
        }

        m_numberOfPaxTypes = ptcSet.size();
    }

    /**
     * @return Boolean
     */
    @Override
    public Boolean excludesLowCostCarrier() {
        return null;
    }

    /**
     * Execute the request.
     * 
     * @return the FlexPricer response
     * @exception CommandException
     *                an exception that occurs during the processing
     */
    public FareDrivenResponse execute(VerbHandler verbHandler) throws CommandException {
        // The command factory is chosen from the GDS that verbHandler reports. The subclass then
        // picks the command from that factory.
        return executeCommand(getCommand(getCommandFactory(verbHandler), verbHandler), verbHandler);
    }

    /**
     * Method executeCommand
     * 
     * @return Response
     * @throws CommandException
     */
    FareDrivenResponse executeCommand(FareDrivenCommand command, VerbHandler verbHandler) throws CommandException {
        return command.execute(this, verbHandler);
    }

    /**
     * @return String the amount type
     */
    @Override
    public String getAmountType() {
        return null;
    }

    /**
     * Get a map representing all the API optional parameters used for the MDA Transaction.
     * 
     * @return DataMap map containing all the API optional parameters and their corresponding value
     */
    public DataMap getApiParameters() {
        return m_apiParams;
    }

    /**
     * @return String the award program airline code
     */
    @Override
    public String getAwardProgramAirline() {
        return null;
    }

    /**
     * @return the bound id
     */
    public int getBoundId() {
        return m_boundId;
    }

    /**
     * @param moneyCabinInfoIndex
     *            the index of the money cabin info (used only when dealing with multiple data input option)
     * @param index
     *            the index of the cabin information
     * @return String
     */
    @Override
    public String getCabin(int moneyCabinInfoIndex, int index) {
        return null;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean getCalendarDisplayNADates() {
        return false;
    }

    /**
     * @return FareDrivenCommand the command executing the request
     */
    abstract FareDrivenCommand getCommand(CommandFactory factory, VerbHandler verbHandler);

    /**
     * Method getCommandFactory
     */
    CommandFactory getCommandFactory(VerbHandler verbHandler) {
        return CommandFactory.getInstanceByGDS(GDSUtility.getCurrentGDS(verbHandler));
    }

    /**
     * @param cffIndex
     * @return the cff
     */
    @Override
    public String getCommercialFareFamily(int cffIndex) {
        // A deduced CFF on the search overrides the configured list and is returned for every
        // index. getNumberOfCommercialFareFamily reports 1 in that case to match.
        if (null != m_search.getDeducedCFF()) {
            return m_search.getDeducedCFF();
        }
        return m_specificOptions.getCommercialFareFamilyCodeAt(cffIndex);
    }

    /**
     * @return Integer CFF ranking max among the CFF Code Set(s)
     */
    public Integer getCommercialFareFamilySetMaxRanking() {
        // Returns the first non-null max ranking in set order, not the highest one. Returns null
        // when no set has a max ranking.
        Integer ranking = null;
        int numberOfCFFSets = m_search.getNumberOfCommercialFareFamilySet();
        for (int i = 0; i < numberOfCFFSets; i++) {
            if (null != m_search.getCommercialFareFamilySetAt(i).getMaxRanking()) {
                ranking = m_search.getCommercialFareFamilySetAt(i).getMaxRanking();
                break;
            }
        }
        return ranking;
    }

    /**
     * @return String
     */
    @Override
    public String getConnectionParameterARCNumber() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getConnectionParameterERSPNumber() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getConnectionParameterIATANumber() {
        return null;
    }

    /**
     * @param index
     *            the index of the currency
     * @return the currency ISO code
     */
    @Override
    public String getConversionCurrency(int index) {
        // Only index 0 holds a currency, and only when currency conversion is on. This matches
        // getNumberOfConversionCurrencies, which returns 0 or 1.
        if ((index == 0) && (m_options.isCuc())) {
            return m_options.getFareConversionCurrency();
        }
        return null;
    }

    /**
     * @param coporateIndex
     *            int
     * @return String
     */
    @Override
    public String getCorporateCode(int coporateIndex) {
        // Only the upper bound is checked. An index at or past the corporate count gives null.
        if (coporateIndex < m_options.getNumberOfCorporateNumbers()) {
            return m_options.getCorporateNumberAt(coporateIndex);
        }
        return null;
    }

    /**
     * @return String the corporate fare type, or null when no corporate number is set
     */
    @Override
    public String getCorporateQualifier() {
        if (getNumberOfCorporates() > 0) {
            return getApiCorporateFareType();
        }
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getCustomerReference() {
        return null;
    }

    /**
     * @param paxIndex
     *            int
     * @param discountType
     *            Type of discount for which the code must be retrieved
     * @param isInfant
     *            boolean (if a infant is connected to the pax)
     * @return String[]
     */
    @Override
    public String[] getDiscountCodes(int paxIndex, String discountType, boolean isInfant) {

        boolean isCumulative;
        if ((null == m_options) || (paxIndex < 0) || (paxIndex >= getNumberOfTravellers())) {
            return new String[0]; // Return an empty array
        }

        // Discounts are looked up by the traveller's own id taken from m_travelers, not by
        // paxIndex.
        DiscountInfo discountInfo = m_options.getDiscountInfo(m_travelers[paxIndex].travellerId, discountType, isInfant);
        // Discounts count as cumulative by default. Only a PTCDiscountInfo can turn this off.
        isCumulative = true;

        if (discountInfo instanceof PTCDiscountInfo) {
            isCumulative = ((PTCDiscountInfo) discountInfo).isCumulativeDiscount();
        }

        String paxType = m_travelers[paxIndex].paxType;

        // With no discount data, the result is the traveller's own type, or "INF" when the infant
        // is asked for. It is never empty in this case.
        if ((null == discountInfo) || (null == discountInfo.getDiscounts())) {
            if (isInfant) {
                return new String[] { "INF" };
            } else {
                return new String[] { paxType };
            }
        }

        String[] discountCodes = discountInfo.getDiscountCodesAsArray();

        // A null code array is passed through. getNumberOfDiscounts counts it as 0.
        if (null == discountCodes) {
            return discountCodes;
        }

        // If the traveller's type already appears among the codes (ignoring case), the codes are
        // returned unchanged, so the type is never listed twice.
        boolean isDiscountPTCTheMainPTC = false;

        for (String discountCode : discountCodes) {
            if (discountCode.equalsIgnoreCase(paxType)) {
                isDiscountPTCTheMainPTC = true;
            }
        }

        // Non-cumulative discounts are returned as configured, without the traveller type added in
        // front.
        if (isDiscountPTCTheMainPTC || (!isCumulative)) {
            return discountCodes;
        }

        // Cumulative case: one extra slot holds the traveller type, or "INF", in front of the
        // discount codes. Example: type T with codes {D1, D2} gives {T, D1, D2}.
        String[] temp = new String[discountCodes.length + 1];

        if (isInfant) {

            // For an infant, a code "IN" (any case) is taken as the infant type already being
            // present, so "INF" is not prepended.
            if (contains(discountCodes, "IN")) {
                return discountCodes;
            }

            temp[0] = "INF";

            for (int i = 0; i < discountCodes.length; i++) {
                temp[i + 1] = discountCodes[i];
            }
        } else {

            temp[0] = paxType;
            for (int i = 0; i < discountCodes.length; i++) {
                temp[i + 1] = discountCodes[i];
            }
        }

        return temp;
    }

    /**
     * Method getDiscountCodesNoCumulative
     * 
     * @param paxIndex
     * @param discountType
     * @param isInfant
     * @return String[]
     */
    public String[] getDiscountCodesNoCumulative(int paxIndex, String discountType, boolean isInfant) {
        // Unlike getDiscountCodes, this never adds the traveller type. Missing options, an
        // out-of-range index or missing discount data all give an empty array.
        if ((null == m_options) || (paxIndex < 0) || (paxIndex >= getNumberOfTravellers())) {
            return new String[0]; // Return an empty array
        }

        DiscountInfo discountInfo = m_options.getDiscountInfo(m_travelers[paxIndex].travellerId, discountType, isInfant);

        if ((null == discountInfo) || (null == discountInfo.getDiscounts()) || (null == discountInfo.getDiscountCodesAsArray())) {
            return new String[0];
        }
        String paxType = m_travelers[paxIndex].paxType;
        String[] discountCodes = discountInfo.getDiscountCodesAsArray();
        // Codes equal to the passenger type are left out
        Set result = new TreeSet(); // Set to avoid duplicate values

        // The passenger-type filter ignores case, but the TreeSet sorts and removes duplicates by
        // exact, case-sensitive comparison. Example: type T with codes {d2, t, D1, D1} gives {D1,
        // d2}.
        for (int i = 0; i < discountCodes.length; i++) {
            if (!discountCodes[i].equalsIgnoreCase(paxType)) {
                result.add(discountCodes[i]);
            }
        }

        if (isInfant) {
            // The TreeSet removes by exact comparison, so only the code "IN" written exactly so is
            // dropped here.
            result.remove("IN");
        }

        String[] res = new String[result.size()];

        result.toArray(res);
        return res;
    }

    /**
     * @return Set
     */
    @Override
    public Set getExcludedValidationCarrier() {
        return null;
    }

    /**
     * @return Set
     */
    @Override
    public Set getExemptedOBFees() {
        // An empty set is reported as null, so callers only need a null check.
        if ((null == m_options.getOFeeToExempt()) || (true == m_options.getOFeeToExempt().isEmpty())) {
            return null;
        }
        return m_options.getOFeeToExempt();
    }

    /**
     * Getter for Frequent Traveller Information
     * 
     * @return TravelSponsorInfo the frequent traveller information
     */
    public TravelSponsorInfo getFrequentTravellerInfo() {
        return m_frequentTravellerInfo;
    }

    /**
     * @return Set
     */
    @Override
    public Set getIncludedCarriersWithBSPCheck() {
        return null;
    }

    /**
     * @return Set
     */
    @Override
    public Set getIncludedCarriersWithoutBSPCheck() {
        return null;
    }

    /**
     * @return Set
     */
    @Override
    public Set getIncludedOBFees() {
        // An empty set is reported as null, so callers only need a null check.
        if ((null == m_options.getObFeeToInclude()) || (true == m_options.getObFeeToInclude().isEmpty())) {
            return null;
        }
        return m_options.getObFeeToInclude();
    }

    /**
     * @param cabinIndex
     *            index of the cabin code to retrieve, in the cabin list
     * @return null
     */
    @Override
    public final String getItineraryCabinCode(int cabinIndex) {
        return null;
    }

    /**
     * Method getItineraryCabinType()
     * 
     * @return int
     */
    @Override
    public final int getItineraryCabinType() {
        // -1 counts as no itinerary cabins in the > 0 test of hasItineraryFlightInfo. The method
        // is final, so subclasses cannot send cabins.
        return -1;
    }

    /**
     * @param companyIdentityIndex
     * @param companyIdentityCarrierIndex
     * @return String
     */
    @Override
    public String getItineraryCarrierCode(int companyIdentityIndex, int companyIdentityCarrierIndex) {
        String response = null;

        // When a preferred carrier is set, it takes carrier index 0 of the included group and the
        // included airlines move up by one. Example: preferred P with included {A, B} gives P, A,
        // B for indexes 0, 1, 2. Every companyIdentityIndex other than 0 reads the excluded list.
        if (0 == companyIdentityIndex) { // Included airlines
            if ((null != m_options.getPreferredCarrier()) && (m_options.getPreferredCarrier().length() > 0)) {
                if (0 == companyIdentityCarrierIndex) {
                    response = m_options.getPreferredCarrier();
                } else {
                    response = m_options.getIncludedAirlineAt(companyIdentityCarrierIndex - 1);
                }
            } else {
                response = m_options.getIncludedAirlineAt(companyIdentityCarrierIndex);
            }
        } else {// Excluded airlines
            response = m_options.getExcludedAirlineAt(companyIdentityCarrierIndex);
        }

        return response;
    }

    /**
     * @param companyIdentityIndex
     * @return String
     */
    @Override
    public String getItineraryCarrierQualifier(int companyIdentityIndex) {
        // "M" for index 0 and "X" for every other index, matching the included/excluded split in
        // getItineraryCarrierCode.
        return (0 == companyIdentityIndex) ? "M" : "X";
    }

    /**
     * Method getItineraryExclusionIdentifier()
     * 
     * @param index
     * @return String
     */
    @Override
    public final String getItineraryExclusionIdentifier(int index) {
        return null;
    }

    /**
     * Method getItineraryExclusionLocationCode()
     * 
     * @param index
     * @return String
     */
    @Override
    public final String getItineraryExclusionLocationCode(int index) {
        return null;
    }

    /**
     * Method getItineraryExclusionLocationType()
     * 
     * @param index
     * @return String
     */
    @Override
    public final String getItineraryExclusionLocationType(int index) {
        return null;
    }

    /**
     * Method getItineraryInclusionIdentifier()
     * 
     * @param index
     * @return String
     */
    @Override
    public final String getItineraryInclusionIdentifier(int index) {
        return null;
    }

    /**
     * Method getItineraryInclusionLocationCode()
     * 
     * @param index
     * @return String
     */
    @Override
    public final String getItineraryInclusionLocationCode(int index) {
        return null;
    }

    /**
     * Method getItineraryInclusionLocationType()
     * 
     * @param index
     * @return String
     */
    @Override
    public final String getItineraryInclusionLocationType(int index) {
        return null;
    }

    /**
     * Method getItineraryOvernightDisallowance()
     * 
     * @return String
     */
    @Override
    public final String getItineraryOvernightDisallowance() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getJourneyOriginPointCountry() {
        return m_pointOfJourneyOrigin;
    }

    /**
     * @param lffIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyBrandName(int lffIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @param attributeIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyCabinDesignator(int lffIndex, int masIndex, int attributeIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyColorCode(int lffIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyCombinability(int lffIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @param attributeIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyCorporateCode(int lffIndex, int masIndex, int attributeIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @param attributeIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyFareBasis(int lffIndex, int masIndex, int attributeIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyHierarchy(int lffIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @param attributeIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyPrimeBookingCode(int lffIndex, int masIndex, int attributeIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @param attributeIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyPublishingCarrier(int lffIndex, int masIndex, int attributeIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @param attributeIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyRateRestriction(int lffIndex, int masIndex, int attributeIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyShortName(int lffIndex) {
        return null;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @param attributeIndex
     *            int
     * @return String
     */
    @Override
    public String getLightFareFamilyTypeOfFare(int lffIndex, int masIndex, int attributeIndex) {
        return null;
    }

    /**
     * @return int
     */
    @Override
    public int getMaximumNumberOfRecommendations() {
        return m_options.getNumberOfRecommendations();
    }

    /**
     * @param cabin
     * @return calculated Miles amount in that cabin
     */
    @Override
    public int getMilesAmount(String cabin) {
        return 0;
    }

    /**
     * @param cabin1
     * @param cabin2
     * @return calculated Miles amount in that cabin, in case of flight is OND.
     */
    @Override
    public int getMilesAmount(String cabin1, String cabin2) {
        return 0;
    }

    /**
     * @return m_options.getMilesPublishingCarrier()
     */
    @Override
    public String getMilesPublishingCarrier() {
        return m_options.getMilesPublishingCarrier();
    }

    /**
     * @param paxIndex
     * @param discountType
     *            Type of discount for which the code must be retrieved
     * @return String[]
     */
    @Override
    public String[] getNormalizedDiscountCodes(int paxIndex, String discountType, boolean isInfant) {

        // An out-of-range paxIndex yields an empty array from getDiscountCodes, so the loop below
        // never indexes m_travelers with it.
        String[] discountCodes = getDiscountCodes(paxIndex, discountType, isInfant);
        String[] result = null;

        if (null != discountCodes) {
            result = new String[discountCodes.length];
            for (int ptcIndex = 0; ptcIndex < result.length; ptcIndex++) {

                // A code equal to the traveller's own type (case-sensitive here) is mapped as a
                // passenger type. Every other code goes through the special discount mapping.
                // Example: type T with codes {T, D1} sends T through the first mapping and D1
                // through the second.
                if (m_travelers[paxIndex].paxType.equals(discountCodes[ptcIndex])) {
                    result[ptcIndex] = ApiPassengerTypeResolver.getSpecificPaxTypeCodeFareDriven(discountCodes[ptcIndex]);
                } else {
                    result[ptcIndex] = ApiPassengerTypeResolver.handleSpecialDiscountCodes(discountCodes[ptcIndex]);
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * @return Boolean
     */
    @Override
    public Boolean getNoSplitOption() {
        return null;
    }

    /**
     * @param moneyCabinInfoIndex
     *            (money CabinInformations index ( used only when multiple data input option))
     * @return the number of cabins set in that MoneyCabinInformations
     */
    @Override
    public int getNumberOfCabins(int moneyCabinInfoIndex) {
        return 0;
    }

    /**
     * @return int
     */
    @Override
    public int getNumberOfCommercialFareFamily() {
        // Must stay consistent with getCommercialFareFamily: a deduced CFF counts as exactly one
        // family.
        if (null != m_search.getDeducedCFF()) {
            return 1;
        }

        return m_specificOptions.getNumberOfCommercialFareFamilies();
    }

    /**
     * @return int
     */
    @Override
    public int getNumberOfConversionCurrencies() {
        if (m_options.isCuc()) {
            return 1;
        }
        return 0;
    }

    /**
     * @return m_options.getNumberOfCorporateNumbers()
     */
    @Override
    public int getNumberOfCorporates() {
        return m_options.getNumberOfCorporateNumbers();
    }

    /**
     * @param travellerIndex
     * @param discountType
     *            Type of discount for which the code must be retrieved
     * @param isInfant
     *            boolean
     * @return int
     */
    @Override
    public int getNumberOfDiscounts(int travellerIndex, String discountType, boolean isInfant) {
        String[] discounts = getDiscountCodes(travellerIndex, discountType, isInfant);
        // A null array counts as 0 discounts.
        return (null == discounts) ? 0 : discounts.length;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @return int
     */
    @Override
    public int getNumberOfFareBasis(int lffIndex, int masIndex) {
        return 0;
    }

    /**
     * Method getNumberOfItineraryCabins()
     * 
     * @return int
     */
    @Override
    public int getNumberOfItineraryCabins() {
        return -1;
    }

    /**
     * @param companyIdentityIndex
     * @return int
     */
    @Override
    public int getNumberOfItineraryCarrierCodes(int companyIdentityIndex) {
        if (isIncludedAirlinesIndex(companyIdentityIndex)) {
            // A preferred carrier adds one to the included count only when it is non-empty. Index
            // 2 gives the excluded count. Index 1, and any other index, gives 0.
            int nbIncludedAirlines = m_options.getNumberOfIncludedAirlines();
            String preferredCarrier = m_options.getPreferredCarrier();
            if ((null != preferredCarrier) && (preferredCarrier.length() > 0)) {
                nbIncludedAirlines += 1;
            }
            return nbIncludedAirlines;
        } else if (isExcludedAirlinesIndex(companyIdentityIndex)) {
            return m_options.getNumberOfExcludedAirlines();
        }
        return 0;
    }

    /**
     * @return int
     */
    @Override
    public int getNumberOfItineraryCarriers() {
        // Counts the carrier groups that are present: one for included (a preferred carrier or a
        // listed airline) and one for excluded. The result is therefore 0, 1 or 2.
        int nbCompanyIdentities = 0;
        if ((m_options.getPreferredCarrier() != null) || (m_options.getNumberOfIncludedAirlines() > 0)) {
            nbCompanyIdentities += 1;
        }
        if (m_options.getNumberOfExcludedAirlines() > 0) {
            nbCompanyIdentities += 1;
        }
        return nbCompanyIdentities;
    }

    /**
     * Method getNumberOfItineraryExclusions()
     * 
     * @return int
     */
    @Override
    public final int getNumberOfItineraryExclusions() {
        return -1;
    }

    /**
     * Method getNumberOfItineraryInclusions()
     * 
     * @return int
     */
    @Override
    public final int getNumberOfItineraryInclusions() {
        return -1;
    }

    /**
     * @return int
     */
    @Override
    public int getNumberOfLightFareFamilies() {
        return 0;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @return int
     */
    @Override
    public int getNumberOfLightFareFamilyCorporateCode(int lffIndex, int masIndex) {
        return 0;
    }

    /**
     * @param lffIndex
     *            int
     * @return int
     */
    @Override
    public int getNumberOfLightFareFamilyMatchingAttributes(int lffIndex) {
        return 0;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @return int
     */
    @Override
    public int getNumberOfLightFareFamilyNumberCabinDesignator(int lffIndex, int masIndex) {
        return 0;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @return int
     */
    @Override
    public int getNumberOfLightFareFamilyRateRestriction(int lffIndex, int masIndex) {
        return 0;
    }

    /**
     * @return int
     */
    @Override
    public int getNumberOfMoneyCabinInfo() {
        return 0;
    }

    /**
     * @return 1 when a price to beat is set, -1 otherwise
     */
    @Override
    public int getNumberOfPriceToBeat() {
        // Returns -1 rather than 0 when there is neither a price to beat nor a price to reach.
        return null != getPricetoBeat() ? 1 : -1;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @return int
     */
    @Override
    public int getNumberOfPrimeBookingCodes(int lffIndex, int masIndex) {
        return 0;
    }

    /**
     * @param lffIndex
     *            int
     * @return int
     */
    @Override
    public int getNumberOfPublishingCarriers(int lffIndex, int masIndex) {
        return 0;
    }

    /**
     * @return int
     */
    @Override
    public int getNumberOfRequestedSeats() {
        return m_numberOfRequestedSeats;
    }

    /**
     * Method getNumberOfRequestedSegmentArrivalMultiLocations()
     * 
     * @param itineraryIndex
     * @return int
     */
    @Override
    public final int getNumberOfRequestedSegmentArrivalMultiLocations(int itineraryIndex) {
        return -1;
    }

    /**
     * @return int
     */
    @Override
    public int getNumberOfRequestedSegmentCabins(int itineraryIndex) {
        return -1;
    }

    /**
     * @param itineraryIndex
     * @return int
     */
    @Override
    public int getNumberOfRequestedSegmentCarrierCodes(int itineraryIndex, int carrierIndex) {
        return 0;
    }

    /**
     * @return 0
     */
    @Override
    public int getNumberOfRequestedSegmentCarriers(int itineraryIndex) {
        return 0;
    }

    /**
     * Method getNumberOfRequestedSegmentDepartureMultiLocations()
     * 
     * @param itineraryIndex
     * @return int
     */
    @Override
    public final int getNumberOfRequestedSegmentDepartureMultiLocations(int itineraryIndex) {
        return -1;
    }

    /**
     * Method getNumberOfRequestedSegmentExclusions()
     * 
     * @param itineraryIndex
     * @return int
     */
    @Override
    public int getNumberOfRequestedSegmentExclusions(int itineraryIndex) {
        return -1;
    }

    /**
     * Method getNumberOfRequestedSegmentFlightTypes()
     * 
     * @param itineraryIndex
     * @return int
     */
    @Override
    public int getNumberOfRequestedSegmentFlightTypes(int itineraryIndex) {
        return -1;
    }

    /**
     * @return int
     */
    @Override
    public int getNumberOfRequestedSegmentInclusions(int itineraryIndex) {
        // Inclusions are the segment's include connections. Each one is identified as "M" by
        // getRequestedSegmentInclusionIdentifier.
        return m_search.getDestinationAt(itineraryIndex).getNumberOfIncludeConnection();
    }

    /**
     * @param itineraryIndex
     * @return int
     */
    @Override
    public final int getNumberOfRequestedSegmentLocationForcings(int itineraryIndex) {
        return -1;
    }

    /**
     * @return m_numberOfDestinations
     */
    @Override
    public int getNumberOfRequestedSegments() {
        return m_numberOfDestinations;
    }

    /**
     * @return int
     */
    @Override
    public int getNumberOfTatooAsBookedElementIds() {
        return -1;
    }

    /**
     * @return int
     */
    @Override
    public int getNumberOfTravellers() {
        // Valid only after creates() has built the traveller array.
        return m_travelers.length;
    }

    /**
     * @param lffIndex
     *            int
     * @param masIndex
     *            int
     * @return int
     */
    @Override
    public int getNumberOfTypeOfFares(int lffIndex, int masIndex) {
        return 0;
    }

    /**
     * Method getPricetoBeat
     * 
     * @return String
     */
    @Override
    public String getPricetoBeat() {
        String priceToBeatOrReach;
        // When fare quote price-to-reach is on, the price to reach from the specific options
        // replaces the price to beat. The other source is then ignored.
        if (isFareQuotePriceToReach()) {
            priceToBeatOrReach = m_specificOptions.getPriceToReach();
        } else {
            priceToBeatOrReach = m_options.getPriceToBeat();
        }
        return priceToBeatOrReach;
    }

    /**
     * @return String
     */
    @Override
    public String getPricingOptionForActivePNR() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getPricingType() {
        return m_search.getPricingType();
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentArrivalLocationCode(int itineraryIndex) {
        return m_search.getDestinationAt(itineraryIndex).getTo().getLocation();
    }

    /**
     * Method getRequestedSegmentArrivalLocationLatitude()
     * 
     * @param itineraryIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentArrivalLocationLatitude(int itineraryIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentArrivalLocationLongitude()
     * 
     * @param itineraryIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentArrivalLocationLongitude(int itineraryIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentArrivalLocationRadius()
     * 
     * @param itineraryIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentArrivalLocationRadius(int itineraryIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentArrivalLocationRadiusUnit()
     * 
     * @param itineraryIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentArrivalLocationRadiusUnit(int itineraryIndex) {
        return null;
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentArrivalLocationType(int itineraryIndex) {
        // Only AIRPORT maps to "A". CITY and any other type give null.
        if (m_search.getDestinationAt(itineraryIndex).getTo().getLocationType() == AIRPORT) {
            return "A";
        }
        return null;
    }

    /**
     * Method getRequestedSegmentArrivalMultiLocationCode
     * 
     * @param itineraryIndex
     * @param multiCityIndex
     * @return String
     */
    @Override
    public final String getRequestedSegmentArrivalMultiLocationCode(int itineraryIndex, int multiCityIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentArrivalMultiLocationType
     * 
     * @param itineraryIndex
     * @param multiCityIndex
     * @return String
     */
    @Override
    public final String getRequestedSegmentArrivalMultiLocationType(int itineraryIndex, int multiCityIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentCabinCode()
     * 
     * @param itineraryIndex
     * @param cabinIndex
     * @return String
     */
    @Override
    public final String getRequestedSegmentCabinCode(int itineraryIndex, int cabinIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentCabinType()
     * 
     * @param itineraryIndex
     * @return int
     */
    @Override
    public final int getRequestedSegmentCabinType(int itineraryIndex) {
        // Returns 3 for every itinerary once any itinerary-level flight type is "D" or "N".
        // itineraryIndex is not used.
        for (int i = 0; i < getNumberOfItineraryFlightTypes(); i++) {
            if (("D".equals(getItineraryFlightType(i)) ||
                    "N".equals(getItineraryFlightType(i))))
            {
                return 3;
            }
        }
        return -1;
    }

    /**
     * Method getRequestedSegmentCarrierCode()
     * 
     * @param itineraryIndex
     * @param carrierIndex
     * @param carrierIdIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentCarrierCode(int itineraryIndex, int carrierIndex, int carrierIdIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentCarrierQualifier()
     * 
     * @param itineraryIndex
     * @param carrierIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentCarrierQualifier(int itineraryIndex, int carrierIndex) {
        return null;
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentDate(int itineraryIndex) {
        // SimpleDateFormat keeps mutable state, so a new one is built per call rather than shared.
        // The output is day, month and two-digit year.
        return new SimpleDateFormat("ddMMyy").format(m_search.getDestinationAt(itineraryIndex).getDepartureDate());
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    protected String getRequestedSegmentDateCalendar(int itineraryIndex) {
        Destination dest = m_search.getDestinationAt(itineraryIndex);
        Date departureDate = dest.getDepartureDate();
        // Shift the departure date by the range offset
        if (dest.getRangeOffset() != 0) {
            // Moves the date by getRangeOffset days, which may be negative. Calendar carries the
            // change over month and year ends. Example: offset 3 from day 30 of a 31-day month
            // gives day 2 of the next month.
            Calendar c = Calendar.getInstance();
            c.setTime(departureDate);
            c.add(Calendar.DAY_OF_YEAR, dest.getRangeOffset());
            return new SimpleDateFormat("ddMMyy").format(c.getTime());
        }
        return new SimpleDateFormat("ddMMyy").format(departureDate);
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentDayInterval(int itineraryIndex) {
        Destination dest = m_search.getDestinationAt(itineraryIndex);
        // A value is sent only when the destination has a date range.
        return dest.hasDateRange() ? Integer.toString(m_search.getDestinationAt(itineraryIndex).getRangeValue()) : null;
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentDayIntervalType(int itineraryIndex) {
        Destination dest = m_search.getDestinationAt(itineraryIndex);
        return dest.hasDateRange() ? dest.getRangeQualifier() : null;
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentDepartureLocationCode(int itineraryIndex) {
        return m_search.getDestinationAt(itineraryIndex).getFrom().getLocation();
    }

    /**
     * Method getRequestedSegmentDepartureLocationLatitude()
     * 
     * @param itineraryIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentDepartureLocationLatitude(int itineraryIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentDepartureLocationLongitude()
     * 
     * @param itineraryIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentDepartureLocationLongitude(int itineraryIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentDepartureLocationRadius()
     * 
     * @param itineraryIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentDepartureLocationRadius(int itineraryIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentDepartureLocationRadiusUnit()
     * 
     * @param itineraryIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentDepartureLocationRadiusUnit(int itineraryIndex) {
        return null;
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentDepartureLocationType(int itineraryIndex) {
        // Only AIRPORT maps to "A". CITY and any other type give null.
        if (m_search.getDestinationAt(itineraryIndex).getFrom().getLocationType() == AIRPORT) {
            return "A";
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public final String getRequestedSegmentDepartureMultiLocationCode(int itineraryIndex, int multiCityIndex) {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public final String getRequestedSegmentDepartureMultiLocationType(int itineraryIndex, int multiCityIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentExclusionIdentifier()
     * 
     * @param itineraryIndex
     * @param exclusionIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentExclusionIdentifier(int itineraryIndex, int exclusionIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentExclusionLocationCode()
     * 
     * @param itineraryIndex
     * @param exclusionIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentExclusionLocationCode(int itineraryIndex, int exclusionIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentExclusionLocationType()
     * 
     * @param itineraryIndex
     * @param exclusionIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentExclusionLocationType(int itineraryIndex, int exclusionIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentFlightType()
     * 
     * @param itineraryIndex
     * @param flightTypeIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentFlightType(int itineraryIndex, int flightTypeIndex) {
        return null;
    }

    /**
     * @param itineraryIndex
     * @param inclusionIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentInclusionIdentifier(int itineraryIndex, int inclusionIndex) {
        return "M";
    }

    /**
     * @param itineraryIndex
     * @param inclusionIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentInclusionLocationCode(int itineraryIndex, int inclusionIndex) {
        return m_search.getDestinationAt(itineraryIndex).getIncludeConnectionAt(inclusionIndex).getLocation();
    }

    /**
     * Method getRequestedSegmentInclusionLocationType()
     * 
     * @param itineraryIndex
     * @param inclusionIndex
     * @return String
     */
    @Override
    public String getRequestedSegmentInclusionLocationType(int itineraryIndex, int inclusionIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentLocationForcingSegmentNumber()
     * 
     * @param itineraryIndex
     * @param locaIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentLocationForcingSegmentNumber(int itineraryIndex, int locaIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentLocationForcingType()
     * 
     * @param itineraryIndex
     * @param locaIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentLocationForcingType(int itineraryIndex, int locaIndex) {
        return null;
    }

    /**
     * Method getRequestedSegmentOvernightDisallowance()
     * 
     * @param itineraryIndex
     * @return String
     */

    @Override
    public final String getRequestedSegmentOvernightDisallowance(int itineraryIndex) {
        return null;
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    @Override
    public final String getRequestedSegmentTime(int itineraryIndex) {
        // The time is read from the departure date in the default time zone. "0000" or the
        // any-time flag mean no time is requested. In that case the time type and time window
        // getters also return null.
        Destination dest = m_search.getDestinationAt(itineraryIndex);
        String time = new SimpleDateFormat("HHmm").format(dest.getDepartureDate());
        boolean isAnyTime = dest.isAnyTime();

        if ((null == time) || (time.length() == 0) || NULL_TIME.equals(time) || (isAnyTime)) {
            return null;
        }

        return time;
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    @Override
    public final String getRequestedSegmentTimeType(int itineraryIndex) {
        // "TD" is sent only when a departure time is sent.
        return (null != getRequestedSegmentTime(itineraryIndex)) ? "TD" : null;
    }

    /**
     * @param itineraryIndex
     * @return String
     */
    @Override
    public final String getRequestedSegmentTimeWindow(int itineraryIndex) {
        int tw = m_search.getDestinationAt(itineraryIndex).getTimeWindow();
        // A time window of 0 means none, and a window is only sent together with a time.
        return (null != getRequestedSegmentTime(itineraryIndex)) && (tw != 0) ? Integer.toString(tw) : null;
    }

    /**
     * @param itineraryIndex
     * @return String requestedSegmentTripDurantion
     */
    @Override
    public String getRequestedSegmentTripDuration(int itineraryIndex) {
        // The trip duration belongs to the whole search, so every itineraryIndex gets the same
        // value.
        if (m_search.getTripDuration() != null) {
            return m_search.getTripDuration().toString();
        }
        return null;
    }

    /**
     * @param itineraryIndex
     * @return Integer getDurationRangeValue
     */
    @Override
    public Integer getRequestedSegmentTripDurationRangeValue(int itineraryIndex) {
        return m_search.getDurationRangeValue();
    }

    /**
     * @param itineraryIndex
     * @return String qualifier of range of duration
     */
    @Override
    public String getRequestedSegmentTripDurationType(int itineraryIndex) {
        return m_search.getDurationRangeQualifier();
    }

    /**
     * @return String
     */
    @Override
    public String getSellingPointCountry() {
        return null;
    }

    /**
     * @return String the selling point code
     */
    @Override
    public String getSellingPointLocationId() {
        return m_options.getPointOfSale();
    }

    /**
     * @param elementIndex
     * @return String
     */
    @Override
    public String getTatooAsBookedElementIdAt(int elementIndex) {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getTicketingDate_2() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getTicketingPointCountry() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getTicketingPointLocationId() {
        return m_options.getPointOfTicketing();
    }

    /**
     * @return String
     */
    @Override
    public String getTicketingPriceSchemeDescription() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getTicketingPriceSchemeName() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getTicketingPriceSchemeReferenceNumber() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getTicketingPriceSchemeStatus() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getTierDescription() {
        return null;
    }

    /**
     * @return String
     */
    @Override
    public String getTierLevel() {
        return null;
    }

    /**
     * @return int[]
     */
    public int[] getTravellerIdsArray() {
        return m_travelerIds;
    }

    /**
     * @param paxIndex
     *            a index of the traveler to add in the request
     * @return a code to define this traveler in the response
     */
    @Override
    public int getTravellerRef(int paxIndex) {
        // A traveller id of -1 means none was supplied, so the 1-based position is used instead.
        // Example: index 0 with id -1 gives reference 1.
        if (m_travelers[paxIndex].travellerId == -1) {
            return paxIndex + 1;
        }
        return m_travelers[paxIndex].travellerId;
    }

    /**
     * @param travelerIndex
     * @return String
     */
    @Override
    public String getTravellerType(int travelerIndex) {
        return m_travelers[travelerIndex].paxType;
    }

    /**
     * Method getWaitlistRatio.
     * 
     * @return Integer
     */
    @Override
    public Integer getWaitlistRatio() {
        return m_options.getWaitlistRatio();
    }

    /**
     * return Withhold Informations as string
     * 
     * @return String
     */
    @Override
    public String getWithholdTaxSurcharge() {
        // Both withholds give "WW", taxes only gives "WT", surcharge only gives "WQ", and neither
        // gives null.
        if (m_specificOptions.withholdTaxes() && m_specificOptions.withholdSurcharge()) {
            return "WW";
        } else if (m_specificOptions.withholdTaxes()) {
            return "WT";
        } else if (m_specificOptions.withholdSurcharge()) {
            return "WQ";
        } else {
            return null;
        }
    }

    /**
     * Is the arrival a cross border?
     * 
     * @param itineraryIndex
     *            the index of the destination
     * @return boolean
     */
    @Override
    public final boolean hasArrivalCrossBorder(int itineraryIndex) {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasConnectionParameterCorporateId() {
        return (null != getConnectionParameterARCNumber()) || (null != getConnectionParameterERSPNumber()) || (null != getConnectionParameterIATANumber());
    }

    /**
     * Is the departure a cross border?
     * 
     * @param itineraryIndex
     *            the index of the destination
     * @return boolean
     */
    @Override
    public final boolean hasDepartureCrossBorder(int itineraryIndex) {
        return false;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean hasFareOptions() {
        return m_options.hasFareOptions();
    }

    /**
     * @return boolean
     */
    @Override
    public boolean hasFareOptionsTicketingPriceScheme() {
        return false;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean hasFrequentTravellerInfo() {
        return false;
    }

    /**
     * Method hasInfant.
     * 
     * @param travelerIndex
     *            int
     * @return boolean
     */
    @Override
    public boolean hasInfant(int travelerIndex) {
        return m_travelers[travelerIndex].hasInfant;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean hasItineraryBlacklistedFlightExclusion() {
        return false;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean hasItineraryCabins() {
        return false;
    }

    /**
     * @return boolean
     */
    @Override
    public final boolean hasItineraryCrossBorder() {
        return false;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean hasItineraryFlightInfo() {
        boolean bHasItineraryCarriers = false;

        // Check the three carrier qualifier indexes
        for (int company = 0; company < 3; company++) {
            bHasItineraryCarriers |= getNumberOfItineraryCarrierCodes(company) > 0;
        }

        // The cabin, inclusion and exclusion counters return -1, which fails the > 0 test. So only
        // carriers and itinerary flight types can make this true.
        return bHasItineraryCarriers || (getNumberOfItineraryCabins() > 0) || (getNumberOfItineraryFlightTypes() > 0) || (getNumberOfItineraryInclusions() > 0)
                || (getNumberOfItineraryExclusions() > 0);
    }

    /**
     * @return boolean
     */
    @Override
    public boolean hasLightFareFamily() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasMoneyCabinInfo() {
        return false;
    }

    /** {@inheritDoc} */

    @Override
    public boolean hasNumberOfRecommendation() {
        // A recommendation count of 0 or less counts as not set.
        return getMaximumNumberOfRecommendations() > 0;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean hasOBFeeOption() {
        // Empty sets count as absent, the same way getIncludedOBFees and getExemptedOBFees treat
        // them.
        boolean hasIncluded = true;
        boolean hasExcluded = true;

        if ((null == m_options.getObFeeToInclude()) || ((true == m_options.getObFeeToInclude().isEmpty()))) {
            hasIncluded = false;
        }
        if ((null == m_options.getOFeeToExempt()) || (true == m_options.getOFeeToExempt().isEmpty())) {
            hasExcluded = false;
        }

        return (hasIncluded || hasExcluded);
    }

    /**
     * Method hasPricingTicketingInfo.
     * 
     * @return boolean
     */
    @Override
    public boolean hasPricingTicketingInfo() {
        return m_options.hasPricingTicketingInfo() || m_options.isFareFamiliesCombinedOnlyWithinSameCff();
    }

    /**
     * @param itineraryIndex
     *            the index of the destination
     * @return boolean
     */
    @Override
    public boolean hasRequestedSegmentArrivalLocation(int itineraryIndex) {
        // Any index below the destination count has a location; a negative index also passes this
        // test.
        return m_numberOfDestinations > itineraryIndex;
    }

    /**
     * @param itineraryIndex
     * @return boolean
     */
    @Override
    public boolean hasRequestedSegmentCabins(int itineraryIndex) {
        return false;
    }

    /**
     * @return boolean for all case, there will be a date for departure
     */
    @Override
    public boolean hasRequestedSegmentDateInfo(int itineraryIndex) {
        // getRequestedSegmentDate returns a formatted string for any segment whose departure date
        // formats. So that term alone decides the result, and the time terms do not change it.
        return (getRequestedSegmentTimeType(itineraryIndex) != null) || (getRequestedSegmentDate(itineraryIndex) != null) || (getRequestedSegmentTime(itineraryIndex) != null)
                || (getRequestedSegmentTimeWindow(itineraryIndex) != null);
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasRequestedSegmentDayIntervalInfo(int itineraryIndex) {
        return false;
    }

    /**
     * @param itineraryIndex
     *            the index of the destination
     * @return boolean true when the destination exists
     */
    @Override
    public boolean hasRequestedSegmentDepartureLocation(int itineraryIndex) {
        return m_numberOfDestinations > itineraryIndex;
    }

    /**
     * @return boolean true when the destination has include connections
     */
    @Override
    public boolean hasRequestedSegmentFlightInfo(int itineraryIndex) {
        return m_search.getDestinationAt(itineraryIndex).hasListIncludeConnection();
    }

    /**
     * @return boolean true in all cases
     */
    @Override
    public boolean hasRequestedSegmentTimeDetails(int itineraryIndex) {
        return true;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean hasTatooAsBookedElementId() {
        return false;
    }

    /**
     * @return Boolean null when "no ticketability Pre-check"
     */
    @Override
    public Boolean hasTicketabilityPrecheck() {
        return null;
    }

    /**
     * @param precheckOption
     *            the constant to check
     * @return boolean
     */
    @Override
    public boolean hasTicketabilityPrecheckOption(String precheckOption) {
        return false;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean hasTicketabilityPrecheckSettings() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasTravelFlightInfoSupplierPreference(int companyIdentityIndex) {
        // Only indexes 0 (included) and 2 (excluded) carry supplier preferences.
        return isExcludedAirlinesIndex(companyIdentityIndex) || isIncludedAirlinesIndex(companyIdentityIndex);
    }

    /**
     * Initialize the price types to have in response
     */
    private void initPriceTypes() {
        // Position in this array is what initPriceTypes(boolean[]) reads. The order is published
        // fare, uni fare, negotiated fare, corporate (set by either corporate unifare or corporate
        // fare), one slot that is always false, then useless-recommendation removal. Reordering
        // entries changes which price type each flag turns on.
        boolean[] fares = { m_options.isPublishedFare(), m_options.isUniFare(), m_options.isNegotiatedFare(),
                ((m_options.isCorporateUnifare() || m_options.isCorporateFare())), false, m_options.isAllowUselessRecommendationsRemoval() };
        initPriceTypes(fares);
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isAllowDisplaySoldoutFlightsOnUpsell() {
        return false;
    }

    /**
     * @return Boolean
     */
    @Override
    public Boolean isAllowOBFee() {
        // Returns null when OB fees are not activated, so the option is left out rather than sent
        // as false.
        if (false == m_options.isOBFeeActivated()) {
            return null;
        }
        return new Boolean(m_options.isAllowOBFee());
    }

    /**
     * @return false
     */
    @Override
    public boolean isBestPNRRecommendationEnabled() {
        return false;
    }

    /**
     * @return boolean
     */
    public boolean isCcpInOwd() {
        return m_search.isCcpInOwd();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCombinationFareFamiliesUsed() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCuc() {
        return m_options.isCuc();
    }

    /**
     * @param travellerIndex
     * @param discountType
     *            Type of discount for which the code must be retrieved
     * @param isInfant
     *            (if the discount is for an infant or not)
     * @return boolean
     */
    @Override
    public boolean isCumulativeDiscount(int travellerIndex, String discountType, boolean isInfant) {

        DiscountInfo discountInfo = m_options.getDiscountInfo(m_travelers[travellerIndex].travellerId, discountType, isInfant);

        // No discount data gives false. Only a PTCDiscountInfo can report a cumulative discount;
        // other discount kinds give false.
        if ((null == discountInfo) || (null == discountInfo.getDiscounts())) {
            return false;
        }

        if (discountInfo instanceof PTCDiscountInfo) {
            return ((PTCDiscountInfo) discountInfo).isCumulativeDiscount();
        }

        return false;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isEasyRoundTrip() {
        return m_options.isEasyRoundTrip();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isExtendedCalendar() {
        // True only for exactly two segments with pricing type "I" or "O" and no trip duration,
        // and only when at least one segment has a wide date range. Wide means 16 to 30 for
        // qualifier "P" or "M", or 8 to 15 for "C", with qualifiers compared ignoring case.
        // Example: "P" with value 20 on either segment gives true, while "C" with value 7 alone
        // gives false.
        boolean result = false;

        int size = m_search.getNbDestination();

        String pricingType = m_search.getPricingType();
        boolean isValidPricingType = "I".equals(pricingType) || "O".equals(pricingType);

        boolean hasTripDuration = (m_search.getTripDuration() != null);

        if (size == 2 && isValidPricingType && !hasTripDuration) {

            for (int index = 0; index < size; index++) {
                Destination dest = m_search.getDestinationAt(index);
                if (dest.hasDateRange()) {
                    DateRange dateRange = dest.getDateRange();
                    String qualifier = dateRange.getQualifier();
                    int value = dateRange.getValue();
                    if ("P".equalsIgnoreCase(qualifier) || "M".equalsIgnoreCase(qualifier)) {
                        if (value >= 16 && value <= 30) {
                            result = true;
                        }
                    } else if ("C".equalsIgnoreCase(qualifier)) {
                        if (value >= 8 && value <= 15) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Is family panel request: false when the destination at index 1 has a date range.
     * 
     * @return boolean
     */
    public boolean isFamilyPanelRequest() {
        // Only the date range of the destination at index 1 decides the result. With fewer than
        // two destinations, the request counts as a family panel.
        int size = m_search.getNbDestination();

        if (size > 1) {
            Destination dest = m_search.getDestinationAt(1);
            if (dest.hasDateRange()) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isFareFamiliesCombinedOnlyWithinSameCff() {
        return m_options.isFareFamiliesCombinedOnlyWithinSameCff();
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isFareQuotePriceToReach() {
        return m_specificOptions.isFareQuotePriceToReach();
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isForcedPTC() {
        return m_options.isCabinTypeIDConfiguredForForcedPTCOption();
    }

    /**
     * Method isLightCalendarRequest
     * 
     * @return boolean
     */
    @Override
    public boolean isLightCalendarRequest() {
        return false;
    }

    @Override
    public boolean isLightFamilyPanelRequest() {
        return false;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isMileageAccrual() {
        return m_options.hasRedemptionOption(RedemptionOption.ACCRUAL);
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isMilesAndCash() {
        return m_options.hasRedemptionOption(RedemptionOption.CONVERSION);
    }

    /**
     * @return boolean
     */

    @Override
    public boolean isOneWayDisplay() {
        return m_options.isOneWayDisplay();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRequestServiceLevel() {
        return false;
    }

    /**
     * @return Boolean
     */
    @Override
    public Boolean isSliceAndDiceInhibited() {
        return null;
    }

    /**
     * @return boolean
     */
    public boolean isSortFlightsCPD() {
        return m_options.isSortFlightsCPD();
    }

    public boolean isShowCPDRank() {
        return m_options.isShowCPDRank();
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isTargetPartnerFlights() {
        return m_options.isTargetPartnerFlights();
    }

    /**
     * Method isTravellerInfant.
     * 
     * @param paxIndex
     *            int
     * @return boolean
     */
    @Override
    public boolean isTravellerInfant(int paxIndex) {
        return false;
    }

    /**
     * @return false
     */
    @Override
    public boolean keepSameAirportCodes() {
        return false;
    }

    /**
     * @return false
     */
    @Override
    public boolean keepSameConnectingPoints() {
        return false;
    }

    /**
     * Set a map representing all the API optional parameters used for the MDA Transaction.
     * 
     * @param map
     *            map containing all the API optional parameters and their corresponding value
     */
    public void setApiParameters(DataMap map) {
        m_apiParams = map;
    }

    /**
     * @param boundId
     *            the boundId to set
     */
    public void setBoundId(int boundId) {
        m_boundId = boundId;
    }

    /**
     * @param travelSponsorInfo
     *            the frequent traveller information to set
     */
    public void setFrequentTravellerInfo(TravelSponsorInfo travelSponsorInfo) {
        m_frequentTravellerInfo = travelSponsorInfo;
    }

    /**
     * @param journeyPointOfOrigin
     *            the journey origin point country to set
     */
    public void setJourneyOriginPointCountry(String journeyPointOfOrigin) {
        m_pointOfJourneyOrigin = journeyPointOfOrigin;
    }

    /**
     * @param id
     *            int
     */
    @Override
    public void setRequestId(int id) {
        m_requestId = id;
    }

    /**
     * Method setTracesOn
     * 
     * @param value
     */
    public void setTracesOn(boolean value) {
        m_tracesOn = value;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean useAwardClassesForSoldOutOnCalendar() {
        return false;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean useAwardClassesForSoldOutOnUpsell() {
        return false;
    }

    /**
     * Specifies whether the surcharge must be withheld on the standard availability
     * 
     * @return boolean
     */
    @Override
    public boolean withholdSurcharge() {
        return m_specificOptions.withholdSurcharge();
    }

    /**
     * Specifies whether the taxes must be withheld on the standard availability
     * 
     * @return boolean
     */
    @Override
    public boolean withholdTaxes() {
        return m_specificOptions.withholdTaxes();
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isFindMoreFlightsRequest() {
        return false;
    }
}

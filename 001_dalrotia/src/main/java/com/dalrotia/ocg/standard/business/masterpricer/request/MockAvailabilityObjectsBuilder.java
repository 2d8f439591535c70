package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.AvailabilityOptionHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationPricingOption;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;
import com.dalrotia.ocg.standard.util.fare.IdentityHashSet;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.math.RandomUtils;

/**
 * Helper class to mock availability object.
 */
public class MockAvailabilityObjectsBuilder {

    /**
     * Creates random number of Travellers.
     * 
     * @param numberOfTravellers
     *            The number of Traveller to create.
     * @return Array of Traveller.
     */
    public static Traveller[] createTravellers(final int numberOfTravellers) {
        // Zero travellers gives an empty array; a negative count fails with
        // NegativeArraySizeException.
        Traveller[] requestedTravellers = new Traveller[numberOfTravellers];
        IdentityHashSet set = new IdentityHashSet(2);
        for (int travellerIndex = 0; travellerIndex < numberOfTravellers; travellerIndex++) {
            // An infant is requested only while some earlier traveller is still unpaired, so the
            // set holds an element whenever the infant branch runs.
            String randomTravellerType = getATravellerType(!set.isEmpty());
            if (randomTravellerType.equals("INF")) {
                // Any unpaired traveller may accompany the infant; removing it afterwards keeps
                // any traveller from accompanying two infants.
                Traveller accompanyingTraveller = (Traveller) set.iterator().next();
                requestedTravellers[travellerIndex] = TravellerObjectHelper.createAccompaniedTraveller(randomTravellerType,
                        accompanyingTraveller, 1);
                set.remove(accompanyingTraveller);
            } else {
                requestedTravellers[travellerIndex] = TravellerObjectHelper.createTraveller(randomTravellerType);
                // Only non-infant travellers enter the set, as candidates to accompany a later
                // infant.
                set.add(requestedTravellers[travellerIndex]);
            }
        }
        return requestedTravellers;
    }

    /**
     * Randomly selects a traveller type from a random value amongst 6 values.
     * 
     * @param allowInfantType
     *            Whether Infant would be allowed as traveller type; currently ignored.
     * @return Instance of String containing a traveller type.
     */
    public static String getATravellerType(final boolean allowInfantType) {
        // return random traveller type
        int i = RandomUtils.nextInt(6);
        // nextInt(6) returns 0 to 5; both 0 and 5 fall to the default, so ADT comes up with
        // probability 2/6 and each other type with 1/6.
        switch (i) {
        case 4:
            return ("YTH");
        case 3:
            return ("GVT");
        case 2:
            return ("MIL");
        case 1:
            return ("CHD");
        default:
            return ("ADT");
        }
    }

    /**
     * Randomly selects an airline among predefined 7 airlines.
     * 
     * @return Instance of String containing an airline IATA code.
     */
    public static String getRandomAirline() {
        // Index is 0 to s_airlines.length - 1; the array must stay non-empty for nextInt.
        int rnd = RandomUtils.nextInt(s_airlines.length);
        return (s_airlines[rnd]);
    }

    /**
     * Creates random number of RequestedElements for Availability stubs.
     * 
     * @param numberOfRequestedElements
     *            The number of RequestedElements to create.
     * @return Array of RequestedTransportationElement.
     */
    public static RequestedTransportationElement[] createRequestedElements(final int numberOfRequestedElements) {
        // A count of zero gives an empty array; the element index is passed along but does not
        // affect the result.
        RequestedTransportationElement[] requestedElements = new RequestedTransportationElement[numberOfRequestedElements];
        for (int elementIndex = 0; elementIndex < numberOfRequestedElements; elementIndex++) {
            requestedElements[elementIndex] = createRequestedElement(elementIndex);
        }
        return requestedElements;
    }

    /**
     * Creates RequestedElement for stubs. It relies on other Stub methods to fill the associated objects.
     * 
     * @param elementIndex
     *            The index of the element to create amongst all the requestedElement to be created; currently
     *            not used.
     * @return RequestedTransportationElement instance filled by createXxx methods.
     * @see #createAirportOrCityLocationArray
     */
    public static RequestedTransportationElement createRequestedElement(final int elementIndex) {
        // dateRangeMinus is 0 to 2, and dateRangePlus is drawn below 3 - dateRangeMinus, so the
        // two together never exceed 2. For example, minus 2 forces nextInt(1), which is 0. The
        // bound is never below 1, which nextInt requires.
        byte dateRangeMinus = (byte) RandomUtils.nextInt(3);
        byte dateRangePlus = (byte) RandomUtils.nextInt(3 - dateRangeMinus);
        // 29/09/2006
        RequestedDate dateInput = JourneyObjectHelper.createRequestedDateWithTimeWindow(2006, 9, 29, dateRangeMinus,
                dateRangePlus, 15, 4);

        // A radius is only ever set for the single-location airport pair; the location-list branch
        // leaves it null. When set it is 0 to 299.
        Integer radiusFrom = null;
        Location[] locationFrom;
        if (RandomUtils.nextBoolean()) {
            // Airport pair
            radiusFrom = RandomUtils.nextBoolean() ? new Integer(RandomUtils.nextInt(300)) : null;
            locationFrom = new Location[] { MockAvailabilityObjectsBuilder
                    .createAirportOrCityLocation("LHR", "PAR") };
        } else {
            // RECA
            locationFrom = MockAvailabilityObjectsBuilder.createAirportOrCityLocationArray(12);
        }

        Integer radiusTo = null;
        Location[] locationTo;
        if (RandomUtils.nextBoolean()) {
            // Airport pair
            radiusTo = RandomUtils.nextBoolean() ? new Integer(RandomUtils.nextInt(300)) : null;
            locationTo = new Location[] { MockAvailabilityObjectsBuilder
                    .createAirportOrCityLocation("JFK", "NYC") };
        } else {
            // RECA
            locationTo = MockAvailabilityObjectsBuilder.createAirportOrCityLocationArray(8);
        }

        return JourneyObjectHelper.createRequestedTransportationElement(
                locationFrom, radiusFrom, locationTo, radiusTo, dateInput, RandomUtils.nextBoolean());
    }

    /**
     * Airport codes (row 0) and the matching city codes (row 1).
     */
    private static final String[][] s_airportCityPairs = { { "LHR", "HOU", "NCE", "CDG", "FRA", "JHB", "JFK" },
        { "LON", "HOU", "NCE", "PAR", "FRA", "JHB", "NYC" } };

    /**
     * Airline IATA codes.
     */
    private static final String[] s_airlines = { "AF", "BA", "LH", "DL", "DH", "PK", "IT" };

    /**
     * String array containing fare codes.
     */
    private static final String[] s_fareCodes = new String[] { "WIPOX", "KISOX", "MPXO", "LPXO", "VPXO", "SPXO" };

    /**
     * Prime booking codes.
     */
    private static final String[] s_primeBookingCodes = { "G", "F", "H", "I", "K", "L", "M" };

    /**
     * Creates a random sized, random fareCode array
     * 
     * @param maxNbOfFareCodes
     *            The number of fareCode to create.
     * @return Array of fare codes.
     */
    public static String[] createRandomFareCodeArray(final int maxNbOfFareCodes) {
        return createRandomItemArray(s_fareCodes, maxNbOfFareCodes);
    }

    /**
     * Creates a random sized, random primeBookingCode array.
     * 
     * @param maxNbOfPrimeBookingCodes
     *            The number of PrimeBookingCode to create.
     * @return Array of String.
     */
    public static String[] createRandomPrimeBookingCodeArray(final int maxNbOfPrimeBookingCodes) {
        return createRandomItemArray(s_primeBookingCodes, maxNbOfPrimeBookingCodes);
    }

    /**
     * Creates a random sized, random Supplier array.
     * 
     * @param maxNbOfSuppliers
     *            The number of Suppliers to create.
     * @return Array of String.
     */
    public static String[] createRandomSupplierArray(final int maxNbOfSuppliers) {
        return createRandomItemArray(s_airlines, maxNbOfSuppliers);
    }

    /**
     * Creates a random sized array of distinct items randomly picked from the base array.
     * 
     * @param maxNbOfItems
     *            The maximum number of items to pick.
     * @param baseArray
     *            The array to base the random array on.
     * @return Array of String.
     */
    private static String[] createRandomItemArray(final String[] baseArray, final int maxNbOfItems) {
        // The draw gives 1 to maxNbOfItems, capped at the base array length so that the
        // distinct-index loop below can always finish; for example a maximum of 10 over the 7
        // airlines yields 1 to 7 items. maxNbOfItems must be at least 1, since RandomUtils.nextInt
        // rejects a bound of zero or less.
        int nbOfItems = Math.min(RandomUtils.nextInt(maxNbOfItems) + 1, baseArray.length);
        // the list is not sorted; already picked indexes are skipped to avoid duplicates
        String[] randomItemArray = new String[nbOfItems];
        Set ids = new HashSet();
        for (int itemCounter = 0; itemCounter < nbOfItems; itemCounter++) {
            // Redraws until an index not yet taken comes up, so every item is distinct; this ends
            // only because nbOfItems never exceeds baseArray.length, and it needs more draws as
            // the array fills.
            while (true) {
                int randomItemIndex = RandomUtils.nextInt(baseArray.length);
                // Indexes are boxed so that the HashSet compares them by value.
                if (!ids.contains(new Integer(randomItemIndex))) {
                    randomItemArray[itemCounter] = baseArray[randomItemIndex];
                    ids.add(new Integer(randomItemIndex));
                    break;
                }
            }
        }
        return randomItemArray;
    }

    /**
     * Creates Airport or City Location array.
     * 
     * @param maxNumberOfLocations
     *            The number of locations to create.
     * @return Location array.
     */
    public static Location[] createAirportOrCityLocationArray(final int maxNumberOfLocations) {
        // Yields 2 to maxNumberOfLocations locations, for example 2 to 12 for a bound of 12; the
        // bound must be at least 2, so that nextInt gets a positive argument.
        int numberOfLocations = RandomUtils.nextInt(maxNumberOfLocations - 1) + 2;
        Location[] locationArray = new Location[numberOfLocations];
        for (int locationIndex = 0; locationIndex < numberOfLocations; locationIndex++) {
            // The index is drawn from row 0's length and used for both rows, so the two rows of
            // s_airportCityPairs must keep the same length and order. Picks are independent, so a
            // location can repeat.
            int randomLocationIndex = RandomUtils.nextInt(s_airportCityPairs[0].length);
            locationArray[locationIndex] = createAirportOrCityLocation(
                    s_airportCityPairs[0][randomLocationIndex], s_airportCityPairs[1][randomLocationIndex]);
        }
        return locationArray;
    }

    /**
     * Generates a random flag and creates either an airport or a city Location object.
     * 
     * @param airportCode
     *            The IATA 3-letter code of the Airport.
     * @param cityCode
     *            The IATA 3-letter code of the City.
     * @return Location.
     */
    public static Location createAirportOrCityLocation(final String airportCode, final String cityCode) {
        Location location;
        // Even odds of an airport location typed "A" or a city location typed "C".
        if (RandomUtils.nextBoolean()) {
            location = LocationObjectHelper.createLocation(airportCode, "A");
        } else {
            location = LocationObjectHelper.createLocation(cityCode, "C");
        }
        return location;
    }

    /**
     * Creates one TransportationElementAvailabilityPreference object.
     * 
     * @param includedAirlines
     *            Airlines code to include.
     * @param preferredAirlines
     *            Airlines to prefer.
     * @param excludedAirlines
     *            Airline to exclude.
     * @return TransportationElementAvailabilityPreference instance.
     */
    public static TransportationElementAvailabilityPreference createTransportationElementAvailabilityPreference(
            final String[] includedAirlines, final String[] preferredAirlines, final String[] excludedAirlines) {
        // Uses the same cabin and fixed settings as createTransportationAvailabilityPreference, so
        // global and per-element preferences differ only in their supplier lists.
        RequestedCabin requestedCabin = new RequestedCabin();
        requestedCabin.setAirCabin(AirCabinHelper.toObjectModelAirCabin("E"));
        return AvailabilityOptionHelper.createTransportationElementAvailabilityPreference(includedAirlines,
                preferredAirlines, excludedAirlines, new RequestedProductClass[] { requestedCabin },
                new Integer(2), Boolean.FALSE, Boolean.TRUE, Boolean.TRUE, false, null, null);
    }

    /**
     * Creates Global Availability options (and internally RequestedElementSet) for availability stub.
     * 
     * @param elements
     *            The elements to be included in RequestedElementSet.
     * @param globallyIncludedSuppliers
     *            Suppliers included in the GlobalAvailabilityPreference.
     * @param globallyPreferredSuppliers
     *            Suppliers preferred in the GlobalAvailabilityPreference.
     * @param globallyExcludedSuppliers
     *            Suppliers excluded in the GlobalAvailabilityPreference.
     * @param perElementIncludedSuppliers
     *            Included suppliers for each element preference.
     * @param perElementPreferredSuppliers
     *            Preferred suppliers for each element preference.
     * @param perElementExcludedSuppliers
     *            Excluded suppliers for each element preference.
     * @return GlobalAvailabilityPreferenceAndRequestedElementSets containing filled Global and
     *         RequestedElementSets.
     * @see GlobalAvailabilityPreference
     */
    public static GlobalAvailabilityPreferenceAndRequestedElementSets createAvailabilityOptionsWithSupplierPreferences(
            final RequestedTransportationElement[] elements, final String[] globallyIncludedSuppliers,
            final String[] globallyPreferredSuppliers, final String[] globallyExcludedSuppliers,
            final String[][] perElementIncludedSuppliers, final String[][] perElementPreferredSuppliers,
            final String[][] perElementExcludedSuppliers) {

        // A single requested element set is created; slot 0 is filled just below.
        GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailPrefAndReqElementSet = new GlobalAvailabilityPreferenceAndRequestedElementSets(
                1);

        // Create GlobalAvailabilityPreference
        globalAvailPrefAndReqElementSet.m_globalAvailPreference = createTransportationAvailabilityPreference(
                globallyIncludedSuppliers, globallyPreferredSuppliers, globallyExcludedSuppliers);

        // Create AvailabilityOptionRequestedElementSet
        RequestedElementSet requestedElementSet = new RequestedElementSet();
        globalAvailPrefAndReqElementSet.m_requestedElementSets[0] = requestedElementSet;

        // Fill AvailabilityOptionRequestedElementSet
        RequestedElementPreference requestedElementPreference = null;
        // Element preferences are added in elements order, which the index mapping below relies
        // on.
        for (int i = 0; i < elements.length; i++) {
            requestedElementPreference = new RequestedElementPreference();
            requestedElementPreference.setElement(elements[i]);
            requestedElementSet.addElement(requestedElementPreference);
        }

        // Fill TransportationAvailabilityPreference element preference on consecutive elements.
        // An index is randomly computed to decide where to start.

        // 1 - Compute number of elements to fill
        int numberOfElementPreference = RandomUtils.nextInt(elements.length) + 1;
        // numberOfElementPreference is between 1 and elements.length; elements must not be empty,
        // because nextInt(0) throws.
        int[] elementMapping = new int[numberOfElementPreference];

        for (int elementPrefIndex = 0; elementPrefIndex < numberOfElementPreference; elementPrefIndex++) {
            // 2 - Decide where to start
            if (elementPrefIndex == 0) {
                // Initialisation
                // eg : 5 elements preferences goes with 10 element stubs => the last start index computed is
                // 5
                // 5, 6, 7, 8, 9.
                elementMapping[elementPrefIndex] = RandomUtils.nextInt(elements.length + 1 - numberOfElementPreference);
            } else {
                // For next elements, only consecutive element are considered
                elementMapping[elementPrefIndex] = elementMapping[elementPrefIndex - 1] + 1;
            }

            // 3 - Map Transportation element preferences with element at the computed index
            TransportationElementAvailabilityPreference elementAvailPref = 
            	createTransportationElementAvailabilityPreference(
                    perElementIncludedSuppliers[elementPrefIndex],
                    perElementPreferredSuppliers[elementPrefIndex], perElementExcludedSuppliers[elementPrefIndex]);
            // Preference k goes to element start + k, but its suppliers come from row k of the
            // per-element arrays. Those arrays therefore need at least numberOfElementPreference
            // rows, and elements.length rows are enough for every draw.
            requestedElementSet.getElementAt(elementMapping[elementPrefIndex]).setAvailabilityPreference(
                    elementAvailPref);
        }

        return globalAvailPrefAndReqElementSet;
    }

    /**
     * Creates Global Availability options (and internally RequestedElementSet) for availability stub.
     * 
     * @param elements
     *            The elements to be included in RequestedElementSet.
     * @param includedSuppliers
     *            Included suppliers, index 0 being included to GlobalAvailabilityPreference, 1..n for 1..n
     *            TransportationElementAvailabilityPreference.
     * @param preferredSuppliers
     *            To be included in preferred suppliers.
     * @param excludedSuppliers
     *            Suppliers to be excluded.
     * @return GlobalAvailabilityPreferenceAndRequestedElementSets containing filled Global and
     *         RequestedElementSets.
     * @see GlobalAvailabilityPreference
     */
    public static GlobalAvailabilityPreferenceAndRequestedElementSets createAvailabilityOption(
            final RequestedTransportationElement[] elements, final String[][] includedSuppliers,
            final String[][] preferredSuppliers, final String[][] excludedSuppliers) {

        GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailPrefAndReqElementSet = new GlobalAvailabilityPreferenceAndRequestedElementSets(
                1);

        // Create GlobalAvailabilityPreference
        globalAvailPrefAndReqElementSet.m_globalAvailPreference = createTransportationAvailabilityPreference(
                includedSuppliers[0], preferredSuppliers[0], excludedSuppliers[0]);

        // Create AvailabilityOptionRequestedElementSet
        RequestedElementSet requestedElementSet = new RequestedElementSet();
        globalAvailPrefAndReqElementSet.m_requestedElementSets[0] = requestedElementSet;

        // Fill AvailabilityOptionRequestedElementSet
        RequestedElementPreference requestedElementPreference = null;
        for (int i = 0; i < elements.length; i++) {
            requestedElementPreference = new RequestedElementPreference();
            requestedElementPreference.setElement(elements[i]);
            requestedElementSet.addElement(requestedElementPreference);
        }

        // Fill TransportationAvailabilityPreference element preference on consecutive elements.
        // An index is randomly computed to decide where to start.

        // 1 - Compute number of elements to fill
        int numberOfElementPreference = RandomUtils.nextInt(elements.length) + 1;
        int[] elementMapping = new int[numberOfElementPreference];

        // Row 0 of each supplier array is used by the global preference, so preference k reads row
        // k + 1; the arrays need at least numberOfElementPreference + 1 rows, and elements.length
        // + 1 rows cover every draw.
        for (int elementPrefIndex = 0; elementPrefIndex < numberOfElementPreference; elementPrefIndex++) {
            // 2 - Decide where to start
            if (elementPrefIndex == 0) {
                // Initialisation
                // eg : 5 elements preferences goes with 10 element stubs => the last start index computed is
                // 5
                // 5, 6, 7, 8, 9.
                elementMapping[elementPrefIndex] = RandomUtils.nextInt(elements.length + 1 - numberOfElementPreference);
            } else {
                // For next elements, only consecutive element are considered
                elementMapping[elementPrefIndex] = elementMapping[elementPrefIndex - 1] + 1;
            }

            // 3 - Map Transportation element preferences with element at the computed index
            TransportationElementAvailabilityPreference elementAvailPref = 
            	createTransportationElementAvailabilityPreference(
                    includedSuppliers[elementPrefIndex + 1], preferredSuppliers[elementPrefIndex + 1],
                    excludedSuppliers[elementPrefIndex + 1]);
            requestedElementSet.getElementAt(elementMapping[elementPrefIndex]).setAvailabilityPreference(
                    elementAvailPref);
        }

        return globalAvailPrefAndReqElementSet;
    }

    /**
     * Creates Global Availability options (and internally RequestedElementSet) for availability stub. In
     * contrast to {@link #createAvailabilityOption(RequestedTransportationElement[], String[][], String[][], String[][])}
     * no random numbers are drawn: every element gets a preference.
     * 
     * @param elements
     *            The elements to be included in RequestedElementSet.
     * @param includedSuppliers
     *            Included suppliers, index 0 being included to GlobalAvailabilityPreference, 1..n for 1..n
     *            TransportationElementAvailabilityPreference.
     * @param preferredSuppliers
     *            To be included in preferred suppliers.
     * @param excludedSuppliers
     *            Suppliers to be excluded.
     * @return GlobalAvailabilityPreferenceAndRequestedElementSets containing filled Global and
     *         RequestedElementSets.
     * @see GlobalAvailabilityPreference
     */
    public static GlobalAvailabilityPreferenceAndRequestedElementSets createAvailabilityOptionWithoutRandom(
            final RequestedTransportationElement[] elements, final String[][] includedSuppliers,
            final String[][] preferredSuppliers, final String[][] excludedSuppliers) {

        GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailPrefAndReqElementSet = new GlobalAvailabilityPreferenceAndRequestedElementSets(
                1);

        // Create GlobalAvailabilityPreference
        globalAvailPrefAndReqElementSet.m_globalAvailPreference = createTransportationAvailabilityPreference(
                includedSuppliers[0], preferredSuppliers[0], excludedSuppliers[0]);

        // Create AvailabilityOptionRequestedElementSet
        RequestedElementSet requestedElementSet = new RequestedElementSet();
        globalAvailPrefAndReqElementSet.m_requestedElementSets[0] = requestedElementSet;

        // Fill AvailabilityOptionRequestedElementSet
        RequestedElementPreference requestedElementPreference = null;
        for (int i = 0; i < elements.length; i++) {
            requestedElementPreference = new RequestedElementPreference();
            requestedElementPreference.setElement(elements[i]);
            requestedElementSet.addElement(requestedElementPreference);
        }

        // Fill TransportationAvailabilityPreference element preference of every element.

        // 1 - Compute number of elements to fill
        int numberOfElementPreference = elements.length;

        // Element i always gets row i + 1, so each supplier array needs elements.length + 1 rows.
        // With no elements, no per-element preference is set, but row 0 is still read for the
        // global one.
        for (int elementPrefIndex = 0; elementPrefIndex < numberOfElementPreference; elementPrefIndex++) {

            // 2 - Map Transportation element preferences with element at the same index
            TransportationElementAvailabilityPreference elementAvailPref = 
            	createTransportationElementAvailabilityPreference(
                    includedSuppliers[elementPrefIndex + 1], preferredSuppliers[elementPrefIndex + 1],
                    excludedSuppliers[elementPrefIndex + 1]);
            requestedElementSet.getElementAt(elementPrefIndex).setAvailabilityPreference(elementAvailPref);
        }

        return globalAvailPrefAndReqElementSet;
    }

    /**
     * Holds a global availability preference together with its requested element sets.
     */
    public static class GlobalAvailabilityPreferenceAndRequestedElementSets {

        /**
         * The global availability preference.
         */
        GlobalAvailabilityPreference m_globalAvailPreference;

        /**
         * The requested elements associated to the global availability preferences.
         */
        RequestedElementSet[] m_requestedElementSets;

        /**
         * Constructor for GlobalAvailabilityPreferenceAndRequestedElementSets.
         * @param nbRequestedElementSets The number of RequestedElementSet.
         */
        GlobalAvailabilityPreferenceAndRequestedElementSets(final int nbRequestedElementSets) {
            // Slots start as null; every builder in this class passes 1 and fills slot 0.
            m_requestedElementSets = new RequestedElementSet[nbRequestedElementSets];
        }

        /**
         * Accessor for m_globalAvailPreference.
         * @return GlobalAvailabilityPreference.
         */
        public GlobalAvailabilityPreference getM_globalAvailPreference() {
            return m_globalAvailPreference;
        }

        /**
         * Accessor for m_requestedElementSets.
         * @return Array of RequestedElementSet.
         */
        public RequestedElementSet[] getM_requestedElementSets() {
            // The internal array itself is returned, so callers can replace its slots.
            return m_requestedElementSets;
        }
    }

    /**
     * Creates Global Availability options (and internally RequestedElementSet) for availability stub. Note that
     * a single requestedElementSet is generated.
     * 
     * @param elements
     *            The elements to be included in RequestedElementSet.
     * @return GlobalAvailabilityPreferenceAndRequestedElementSets containing filled Global and
     *         RequestedElementSets.
     * @see GlobalAvailabilityPreference
     */
    public static GlobalAvailabilityPreferenceAndRequestedElementSets createAvailabilityOption(
            final RequestedTransportationElement[] elements) {
        String[] globallyIncludedSuppliers;
        String[] globallyPreferredSuppliers;
        String[] globallyExcludedSuppliers;
        String[][] perElementIncludedSuppliers;
        String[][] perElementPreferredSuppliers;
        String[][] perElementExcludedSuppliers;
        // Global supplier lists are fixed; only the per-element lists are random.
        globallyIncludedSuppliers = new String[] { "AF", "LH", "DL" };
        // An empty preferred list, rather than null, is passed to the global preference.
        globallyPreferredSuppliers = new String[] {};
        globallyExcludedSuppliers = new String[] { "DH", "PK", "TT" };
        // Each of the three arrays draws its own width, and each has elements.length rows, which
        // is as many as createAvailabilityOptionsWithSupplierPreferences can read.
        perElementIncludedSuppliers = buildRandompElementSuppliers(elements.length);
        perElementPreferredSuppliers = buildRandompElementSuppliers(elements.length);
        perElementExcludedSuppliers = buildRandompElementSuppliers(elements.length);

        return createAvailabilityOptionsWithSupplierPreferences(elements, globallyIncludedSuppliers,
                globallyPreferredSuppliers, globallyExcludedSuppliers, perElementIncludedSuppliers,
                perElementPreferredSuppliers, perElementExcludedSuppliers);
    }

    /**
     * Builds an array of random suppliers. This method is used to create perElementXxxxSuppliers arrays.
     * 
     * @param length
     *            The number of Elements to build.
     * @return Array of String[].
     */
    public static String[][] buildRandompElementSuppliers(final int length) {
        String[][] perElementSuppliers;
        // One width from 0 to 9 is drawn for all rows, so every row has the same length and all of
        // them can be empty. Airlines are drawn independently, so a row can hold duplicates, and a
        // row longer than 7 must repeat an airline.
        int randomNumberOfAirlines = RandomUtils.nextInt(10);
        perElementSuppliers = new String[length][randomNumberOfAirlines];
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < randomNumberOfAirlines; j++) {
                perElementSuppliers[i][j] = getRandomAirline();
            }
        }
        return perElementSuppliers;
    }

    /**
     * Wraps the included, preferred and excluded supplier sets.
     */
    public static final class SupplierPreferenceWrapper {

        /**
         * The supplier being included.
         */
        public final String[] includedSupplier;
        /**
         * The supplier being preferred.
         */
        public final String[] preferredSupplier;
        /**
         * The supplier being excluded.
         */
        public final String[] excludedSupplier;

        /**
         * Constructor for SupplierPreferenceWrapper.
         * 
         * @param includedSupplier
         *            The supplier being included.
         * @param preferredSupplier
         *            The supplier being preferred.
         * @param excludedSupplier
         *            The supplier being excluded.
         */
        public SupplierPreferenceWrapper(final String[] includedSupplier, final String[] preferredSupplier,
                final String[] excludedSupplier) {
            // The arrays are stored as given, not copied, so the final fields do not fix their
            // contents.
            this.includedSupplier = includedSupplier;
            this.preferredSupplier = preferredSupplier;
            this.excludedSupplier = excludedSupplier;
        }
    }

    /**
     * Creates a transportation availability preference.
     * 
     * @param includedAirlines
     *            The Airlines to include.
     * @param preferredAirlines
     *            The Airlines to prefer.
     * @param excludedAirlines
     *            The Airlines to exclude.
     * @return GlobalTransportationAvailabilityPreference instance.
     */
    public static GlobalTransportationAvailabilityPreference createTransportationAvailabilityPreference(
            final String[] includedAirlines, final String[] preferredAirlines, final String[] excludedAirlines) {
        // A new RequestedCabin is built per call, so no two preferences share a cabin instance.
        RequestedCabin requestedCabin = new RequestedCabin();
        requestedCabin.setAirCabin(AirCabinHelper.toObjectModelAirCabin("E"));
        return AvailabilityOptionHelper.createTransportationAvailabilityPreference(includedAirlines,
                preferredAirlines, excludedAirlines, new RequestedProductClass[] { requestedCabin },
                new Integer(2), Boolean.FALSE, Boolean.TRUE, Boolean.TRUE, false);
    }

    /**
     * Creates a random PricingOption object.
     * 
     * @return PricingOption instance.
     */
    public static PricingOption createRandomPricingOption() {
        // No value here is random; each call builds a new object with the same content.
        FareSelection fareSelection = createRandomFareSelection();
        // The Float(double) constructor narrows 200d to a float.
        return PricingOptionHelper.createPricingOption(fareSelection, new Float(100f), new Float(200d), "USD",
                "MUC", "STO", "EUR");
    }

    /**
     * Creates a random TransportationPricingOption object.
     * 
     * @return TransportationPricingOption instance.
     */
    public static TransportationPricingOption createRandomTransportationPricingOption() {
        FareSelection fareSelection = createRandomFareSelection();
        return PricingOptionHelper.createTransportationPricingOption(fareSelection, new Float(100f),
                new Float(200d), "USD", "MUC", "STO", null, null, "EUR");
    }

    /**
     * Creates a FareSelection with public and negotiated rates.
     * 
     * @return FareSelection instance.
     */
    public static FareSelection createRandomFareSelection() {
        // Public and negotiated rate types with one negotiated corporate rate and one restriction;
        // every call gives the same content.
        return PricingOptionHelper.createFareSelection(
                new RequestedRateTypeEnum[] { RequestedRateTypeEnum.PUBLIC, RequestedRateTypeEnum.NEGOCIATED },
                new CorporateRate[] { PricingOptionHelper.createCorporateRate(CorporateRateTypeEnum.NEGOCIATED,
                        "123456") }, new RateRestrictionEnum[] { RateRestrictionEnum.NO_ADVANCE_PURCHASE });
    }

    /**
     * Creates a FareSelection with public and negotiated rates and no rate restriction.
     * 
     * @param usePBCs
     *            Currently not used.
     * @return FareSelection instance.
     */
    public static FareSelection createRandomFareSelectionForFareSelectionGrouping(final boolean usePBCs) {
        // Unlike createRandomFareSelection, no rate restriction is passed and the corporate rate
        // code differs; usePBCs has no effect.
        return PricingOptionHelper.createFareSelection(
                new RequestedRateTypeEnum[] { RequestedRateTypeEnum.PUBLIC, RequestedRateTypeEnum.NEGOCIATED },
                new CorporateRate[] { PricingOptionHelper.createCorporateRate(CorporateRateTypeEnum.NEGOCIATED,
                        "123456789") }, null);
    }

}

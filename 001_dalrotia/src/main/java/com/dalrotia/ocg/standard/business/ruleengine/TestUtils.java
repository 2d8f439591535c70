/*
 * Builds fixture data for rule-engine tests: availability requests over fixed Australian city
 * legs, a mock site context loaded with region and profile-rule tables, and a fake database
 * handler answering smart-search stored-procedure lookups. createCoreAvailabilityInput turns a
 * trip-type string into one, two or three legs, each built by createElement. initializeSiteContext
 * puts the static customRegion and rules tables into a MockSiteContext and then calls
 * initializeFakeDatabaseData, which hands the fake handler to the static
 * DatabaseFacade.setDatabaseFacade. Tests therefore get both the context and the database fixtures
 * from the single initializeSiteContext call.
 */
package com.dalrotia.ocg.standard.business.ruleengine;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

import java.math.BigDecimal;

public class TestUtils {

    /**
     * Builds one leg holding exactly one Location on each side, with the city and country codes
     * given by the caller. The location type is shared by both ends and taken from locationType,
     * so a leg can't mix an airport end with a city end.
     */
    public static RequestedTransportationElement createElement(String locationType, String departureLocationCode,
                                                               String departureCountryCode, String departureStateCode, String arrivalLocationCode,
                                                               String arrivalCountryCode, String arrivalStateCode) {

        RequestedTransportationElement element = new RequestedTransportationElement();
        RequestedLocation departureRequestedLocation = new RequestedLocation();
        RequestedLocation arrivalRequestedLocation = new RequestedLocation();
        element.setFrom(departureRequestedLocation);
        element.setTo(arrivalRequestedLocation);

        // From
        Location departureLocation = new Location();
        departureRequestedLocation.addLocation(departureLocation);
        CodeDescriptor departureLocationCodeDescriptor = new CodeDescriptor();
        departureLocationCodeDescriptor.setCode(departureLocationCode);
        // The same descriptor object is set as both location and city, so a later change to its
        // code through either getter shows up in both fields.
        departureLocation.setLocation(departureLocationCodeDescriptor);
        departureLocation.setCity(departureLocationCodeDescriptor);
        CodeDescriptor departureLocationCountryCodeDescriptor = new CodeDescriptor();
        departureLocationCountryCodeDescriptor.setCode(departureCountryCode);
        departureLocation.setCountry(departureLocationCountryCodeDescriptor);
        CodeDescriptor departureLocationStateCodeDescriptor = new CodeDescriptor();
        departureLocationStateCodeDescriptor.setCode(departureStateCode);
        departureLocation.setState(departureLocationStateCodeDescriptor);
        // Every location built here is marked with the IATA code type, whatever codes were passed.
        departureLocation.setCodeType("IATA");

        // To
        Location arrivalLocation = new Location();
        arrivalRequestedLocation.addLocation(arrivalLocation);
        CodeDescriptor arrivalLocationCodeCodeDescriptor = new CodeDescriptor();
        arrivalLocationCodeCodeDescriptor.setCode(arrivalLocationCode);
        arrivalLocation.setLocation(arrivalLocationCodeCodeDescriptor);
        arrivalLocation.setCity(arrivalLocationCodeCodeDescriptor);
        CodeDescriptor arrivalLocationCountryCodeDescriptor = new CodeDescriptor();
        arrivalLocationCountryCodeDescriptor.setCode(arrivalCountryCode);
        arrivalLocation.setCountry(arrivalLocationCountryCodeDescriptor);
        CodeDescriptor arrivalLocationStateCodeDescriptor = new CodeDescriptor();
        arrivalLocationStateCodeDescriptor.setCode(arrivalStateCode);
        arrivalLocation.setState(arrivalLocationStateCodeDescriptor);
        arrivalLocation.setCodeType("IATA");

        // Only "A" and "C" produce a descriptor; any other value, including null, leaves the
        // location type null on both ends.
        CodeDescriptor locationTypeCodeDescriptor = null;
        if ("A".equals(locationType)) {
            locationTypeCodeDescriptor = new CodeDescriptor();
            locationTypeCodeDescriptor.setCode("A");
        } else if ("C".equals(locationType)) {
            locationTypeCodeDescriptor = new CodeDescriptor();
            locationTypeCodeDescriptor.setCode("C");
        }
        // Both ends receive the same descriptor instance rather than two copies.
        departureLocation.setLocationType(locationTypeCodeDescriptor);
        arrivalLocation.setLocationType(locationTypeCodeDescriptor);

        return element;
    }

    /**
     * Region table loaded under SITE_REGION_ELEMENT_LIST: CR1 and CR3 list the same two cities
     * with the type codes AC and CA, while CR2 holds the country code AU with CO.
     */
    public static final String[][] customRegion = {
            // REGION Code / Location Code / Location Type
            {"CR1", "SYD", "AC"},
            {"CR1", "MEL", "AC"},
            {"CR2", "AU", "CO"},
            {"CR3", "SYD", "CA"},
            {"CR3", "MEL", "CA"}};

    /**
     * Profile-rule table loaded under SITE_SMART_SEARCH_PROFILE_RULE_LIST; each row holds a
     * profile code, two XDEF values, a departure type and code, an arrival type and code, and a
     * final numeric string. PROFILE2 uses WO with null codes, and only PROFILE1 and PROFILE3 get
     * matching fake database rows below.
     */
    public static final String[][] rules = {
            {"PROFILE1", "XDEF", "XDEF", "CA", "SYD", "CA", "MEL", "5"},
            {"PROFILE2", "XDEF", "XDEF", "WO", null, "WO", null, "1"},
            {"PROFILE3", "XDEF", "XDEF", "CO", "AU", "CO", "AU", "2"},
            {"PROFILE4", "XDEF", "XDEF", "CO", "FR", "CO", "FR", "10"}};

    /**
     * Matches tripType against the enum's toString text: ONE_WAY gives SYD-MEL, ROUND_TRIP gives
     * SYD-MEL then MEL-SYD, and COMPLEX_ITINERARY or MULTI_DESTINATION give SYD-MEL, MEL-PER,
     * PER-ADL. Every end uses AU as both country and state code. An unmatched or null tripType
     * returns an input with no trip type set and no elements.
     */
    public static CoreAvailabilityInput createCoreAvailabilityInput(String tripType, String locationType) {

        CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();

        if (TripTypeEnum.ONE_WAY.toString().equals(tripType)) {
            coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
            RequestedTransportationElement element = createElement(locationType, "SYD", "AU", "AU", "MEL", "AU", "AU");
            coreAvailabilityInput.addElement(element);
        } else if (TripTypeEnum.ROUND_TRIP.toString().equals(tripType)) {
            coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
            RequestedTransportationElement outbountElement = createElement(locationType, "SYD", "AU", "AU", "MEL", "AU",
                    "AU");
            coreAvailabilityInput.addElement(outbountElement);
            RequestedTransportationElement inboundElement = createElement(locationType, "MEL", "AU", "AU", "SYD", "AU",
                    "AU");
            coreAvailabilityInput.addElement(inboundElement);
        } else if (TripTypeEnum.COMPLEX_ITINERARY.toString().equals(tripType) || 
                TripTypeEnum.MULTI_DESTINATION.toString().equals(tripType)) {
            // MULTI_DESTINATION input is stored as COMPLEX_ITINERARY, so callers can't tell the
            // two apart afterwards.
            coreAvailabilityInput.setTripType(TripTypeEnum.COMPLEX_ITINERARY);
            RequestedTransportationElement element1 = createElement(locationType, "SYD", "AU", "AU", "MEL", "AU", "AU");
            coreAvailabilityInput.addElement(element1);
            RequestedTransportationElement element2 = createElement(locationType, "MEL", "AU", "AU", "PER", "AU", "AU");
            coreAvailabilityInput.addElement(element2);
            RequestedTransportationElement element3 = createElement(locationType, "PER", "AU", "AU", "ADL", "AU", "AU");
            coreAvailabilityInput.addElement(element3);
        }
        return coreAvailabilityInput;
    }

    /**
     * Order matters only in that both tables and the enabled flag are in the context before it is
     * returned; the database step has no link to the context object.
     */
    public static SiteContext initializeSiteContext() {
        MockSiteContext context = new MockSiteContext();
        context.putDoubleStoreProcFromArray("SITE_REGION_ELEMENT_LIST", customRegion);
        context.putDoubleStoreProcFromArray("SITE_SMART_SEARCH_PROFILE_RULE_LIST", rules);
        // SITE_SSCH_ENABLED is set to true so code reading this flag from the context takes its
        // enabled path.
        context.putParameter("SITE_SSCH_ENABLED", true);

        // Mock database initializing
        initializeFakeDatabaseData();

        return context;
    }

    public static void initializeFakeDatabaseData() {

        FakeDatabaseHandler mockDataBaseHandler = new FakeDatabaseHandler(null);
        // The handler is registered before any results are added; results set afterwards go into
        // the same instance the facade now holds.
        DatabaseFacade.setDatabaseFacade(mockDataBaseHandler);

        // PSGetSiteSmartSearchCriteriaValues
        String[] criteriaValuesParameterProfile3 = new String[]{"XDEFXDEF", "PROFILE3"};
        // Each row holds the two XDEF values, the profile code, a criterion code and a weight. The
        // weights come from double literals, so 0.25 and 0.5 are exact while 0.1 below holds the
        // double's full binary expansion.
        mockDataBaseHandler.setResult("PSGetSiteSmartSearchCriteriaValues", criteriaValuesParameterProfile3,
                new Object[][]{
                        {"XDEF", "XDEF", "PROFILE3", "AIRPORTCHG", new BigDecimal(0.25)}
                        , {"XDEF", "XDEF", "PROFILE3", "DEPARRTIME", new BigDecimal(0.25)}
                        , {"XDEF", "XDEF", "PROFILE3", "NBSTOPS", new BigDecimal(0.25)}
                        , {"XDEF", "XDEF", "PROFILE3", "PRICE", new BigDecimal(0.5)}
                        , {"XDEF", "XDEF", "PROFILE3", "TRIPTIME", new BigDecimal(0.25)}
                        , {"XDEF", "XDEF", "PROFILE3", "UTILITY", new BigDecimal(0.5)}
                        , {"XDEF", "XDEF", "PROFILE3", "POPULARITY", new BigDecimal(0.5)}
                });

        String[] criteriaValuesParameterProfile1 = new String[]{"XDEFXDEF", "PROFILE1"};
        // Same key layout as above but for PROFILE1, whose weights for the first five criteria are
        // 0.1 each.
        mockDataBaseHandler.setResult("PSGetSiteSmartSearchCriteriaValues", criteriaValuesParameterProfile1,
                new Object[][]{
                        {"XDEF", "XDEF", "PROFILE1", "AIRPORTCHG", new BigDecimal(0.1)}
                        , {"XDEF", "XDEF", "PROFILE1", "DEPARRTIME", new BigDecimal(0.1)}
                        , {"XDEF", "XDEF", "PROFILE1", "NBSTOPS", new BigDecimal(0.1)}
                        , {"XDEF", "XDEF", "PROFILE1", "PRICE", new BigDecimal(0.1)}
                        , {"XDEF", "XDEF", "PROFILE1", "TRIPTIME", new BigDecimal(0.1)}
                        , {"XDEF", "XDEF", "PROFILE3", "UTILITY", new BigDecimal(0.5)}
                        , {"XDEF", "XDEF", "PROFILE3", "POPULARITY", new BigDecimal(0.5)}
                });

        // PSGetSiteSmartSearchProfile
        String[] profileDefParameterProfile3 = new String[]{"XDEFXDEF", "PROFILE3"};
        // Profile definition rows hold the two XDEF values, profile code, display name,
        // description and a null sixth column.
        mockDataBaseHandler.setResult("PSGetSiteSmartSearchProfile", profileDefParameterProfile3,
                new String[][]{
                        {"XDEF", "XDEF", "PROFILE3", "GOOD PROFILE", "BLABLA DESCRIPTION", null}
                });

        String[] profileDefParameterProfile1 = new String[]{"XDEFXDEF", "PROFILE1"};
        // PROFILE1 definition, keyed the same way as PROFILE3 above.
        mockDataBaseHandler.setResult("PSGetSiteSmartSearchProfile", profileDefParameterProfile1,
                new String[][]{
                        {"XDEF", "XDEF", "PROFILE1", "BAD PROFILE", "BLABLA DESCRIPTION", null}
                });

        // PSGetSmartSearchCriteria
        String[] criteriaDefParameter_AIRPORTCHG = new String[]{"AIRPORTCHG"};
        // Criterion definitions are keyed by the criterion code alone and return code, name and
        // description; each of the seven codes used in the weight rows above has one entry here.
        mockDataBaseHandler.setResult("PSGetSmartSearchCriteria", criteriaDefParameter_AIRPORTCHG, new String[][]{
                {"AIRPORTCHG", "Airport Change at connection", "Airport Change at connection Criteria"}});

        String[] criteriaDefParameter_DEPARRTIME = new String[]{"DEPARRTIME"};
        mockDataBaseHandler.setResult("PSGetSmartSearchCriteria", criteriaDefParameter_DEPARRTIME, new String[][]{
                {"DEPARRTIME", "Departure Arrival Time", "Departure Arrival Time"}});

        String[] criteriaDefParameter_NBSTOPS = new String[]{"NBSTOPS"};
        mockDataBaseHandler.setResult("PSGetSmartSearchCriteria", criteriaDefParameter_NBSTOPS, new String[][]{
                {"NBSTOPS", "Number of stops", "Number of stops"}});

        String[] criteriaDefParameter_PRICE = new String[]{"PRICE"};
        mockDataBaseHandler.setResult("PSGetSmartSearchCriteria", criteriaDefParameter_PRICE, new String[][]{
                {"PRICE", "Price", "Price"}});

        String[] criteriaDefParameter_TRIPTIME = new String[]{"TRIPTIME"};
        mockDataBaseHandler.setResult("PSGetSmartSearchCriteria", criteriaDefParameter_TRIPTIME, new String[][]{
                {"TRIPTIME", "Trip time", "Trip time"}});

        String[] criteriaDefParameter_UTILITY = new String[]{"UTILITY"};
        mockDataBaseHandler.setResult("PSGetSmartSearchCriteria", criteriaDefParameter_UTILITY, new String[][]{
                {"UTILITY", "Utility", "Utility"}});

        String[] criteriaDefParameter_POPULARITY = new String[]{"POPULARITY"};
        // POPULARITY is the last of the seven definitions.
        mockDataBaseHandler.setResult("PSGetSmartSearchCriteria", criteriaDefParameter_POPULARITY, new String[][]{
                {"POPULARITY", "Popularity", "Popularity"}});
    }
}

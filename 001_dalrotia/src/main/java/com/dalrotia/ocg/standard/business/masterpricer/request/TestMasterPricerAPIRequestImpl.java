/*
 * Checks the Master Pricer search request that MasterPricerAPIRequestImpl builds from a core
 * availability input and a product option. The query tests fill the inherited input objects, build
 * the request into the DOM view held in m_xmlQueryDomView, then walk it with XPath through the
 * private check helpers. Those helpers compare each section (unit counts, passenger references,
 * fare options, flight information, itineraries) with values read back from the same input
 * objects, not with fixed literals, so they hold for whatever data the initializers produce. The
 * remaining tests put site parameters into a MockSiteContext, build a request object from it and
 * assert what isYYIndicatorNeeded, isExcludedSuppliersToBeRemoved, excludesLowCostCarrier and
 * isFareFamilyForDistributionRequestWithServices return. Every test calls one of the initialize
 * methods before building anything, because the builders and checks read the shared inherited
 * fields.
 */
package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabin;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang.time.FastDateFormat;
import org.junit.Test;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Inherits m_coreAvailityInput, m_productOption and m_xmlQueryDomView plus the initialize and
 * build helpers from AbstractTestBaseMasterPricerAPIRequest. Each test begins by calling an
 * initializer, so no test reads input objects left behind by an earlier one.
 */
public class TestMasterPricerAPIRequestImpl extends AbstractTestBaseMasterPricerAPIRequest
{

    /**
     * Creates a new <code>TestMasterPricerAPIRequestImpl</code> instance.
     */
    public TestMasterPricerAPIRequestImpl(String name)
    {
        // The name is the JUnit test name; main passes an iteration label here instead of a test
        // method name.
        super(name);
    }

    /**
     * Runs the base tear-down first, then drops the parsed request.
     */
    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
        // Clearing the field means the test instance no longer references the parsed document once
        // the test is over.
        m_xmlQueryDomView = null;
    }

    /**
     * Runs the flight-type check on every combination of three flags (TRUE, FALSE, null) and three
     * maxConnections values (0, 1, null): 3 x 3 x 3 x 3 = 81 request builds, each on freshly
     * initialised data.
     */
    public void testFlightTypeRequestOptions_DirectNonStop() throws Exception
    {
        // null is included so the unset case is exercised too; checkTravelFlightInfo reads the
        // flags through Boolean.TRUE.equals, so it expects the same output for null as for FALSE.
        Boolean[] flightTypeFlags = { Boolean.TRUE, Boolean.FALSE, null };

        // 0 is the value that changes the expectations: with all three flags unset or FALSE it
        // makes both the D and N flight types expected, while 1 and null change nothing.
        Integer[] maxConnectionTest = { new Integer( 0 ), new Integer( 1 ), null };

        for (int directIndex = 0; directIndex < flightTypeFlags.length; directIndex++)
        {
            for (int nonStopIndex = 0; nonStopIndex < flightTypeFlags.length; nonStopIndex++)
            {
                for (int connectingIndex = 0; connectingIndex < flightTypeFlags.length; connectingIndex++)
                {
                    for (int maxConnectionIndex = 0; maxConnectionIndex < maxConnectionTest.length; maxConnectionIndex++)
                    {
                        // maxConnections varies fastest and direct slowest, so the first call is
                        // (TRUE, TRUE, TRUE, 0) and the last is (null, null, null, null).
                        testSimpleFlightTypeOptionHandling(
                            flightTypeFlags[directIndex],
                            flightTypeFlags[nonStopIndex],
                            flightTypeFlags[connectingIndex],
                            maxConnectionTest[maxConnectionIndex] );
                    }
                }
            }
        }
    }

    /**
     * Applies one flag combination to the global availability preference, rebuilds the request and
     * runs only the travelFlightInfo check, which also covers the cabin and the three supplier
     * lists of that same preference.
     */
    private void testSimpleFlightTypeOptionHandling( final Boolean isDirect,
                                                     final Boolean isNonStop,
                                                     final Boolean isConnecting,
                                                     final Integer maxConnections ) throws FareInvalidConfigException,
        TechnicalException,
        SAXParseException,
        SAXException,
        IOException,
        ParserConfigurationException
    {

        // Fresh input objects for each combination; the four setters below then change only the
        // flight-type fields of that new preference.
        initializeTestDataObjects();

        // The cast requires the product option's availability preference to be global;
        // checkTravelFlightInfo makes the same cast and reads these four fields back as its
        // expectations.
        GlobalTransportationAvailabilityPreference availPreferences =
            (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        // Each setter receives the value as given, null included, so the builder sees an unset
        // flag exactly as the loop produced it.
        availPreferences.setDirect( isDirect );
        availPreferences.setNonStop( isNonStop );
        availPreferences.setConnecting( isConnecting );
        availPreferences.setMaxConnections( maxConnections );

        // The DOM view is parsed from the request built here, so every setter has to run before
        // this call for its value to show up in the checked XML.
        buildApiXmlRequestAndCreateDomView();

        // Runs after the build because it reads m_xmlQueryDomView; called earlier it would look at
        // the previous combination's document.
        checkTravelFlightInfo();

    }

    /**
     * Check that the API query generation is OK
     * 
     * @throws Exception
     */
    public void testMasterPricerApiQueryBuilding() throws Exception
    {
        // Uses the default test data; each check helper below compares the built request with that
        // same data.
        initializeTestDataObjects();

        // Fills m_xmlQueryDomView, which every check helper queries, so it must come before them.
        buildApiXmlRequestAndCreateDomView();

        // The checks only read the input objects and the DOM view, so their order here does not
        // affect their results.
        checkNumberOfUnitDetails();
        checkPaxReferenceList();
        checkFareOptions();
        checkPriceToBeat();
        checkTaxInfo();
        checkTravelFlightInfo();
        checkItinerary();
    }

    /**
     * Check that the API query generation is OK
     * 
     * @throws Exception
     */
    public void ignoretestMasterPricerApiQueryWithPreferredAirlinesBuilding() throws Exception
    {
        final String[][] includedSuppliers =
        {
        { "AF", "LH", "AA" },
        { "MX", "BI" },
        null };

        final String[][] excludedSuppliers =
        { { "VV" },
        null,
        { "TT", "BA" } };

        final String[][] preferredSuppliers =
        { { "IB" },
        null,
        { "QA" } };

        // Two requested elements while each supplier array has three rows.
        final int numberOfRequestedElements = 2; // let's test for return fare

        // The supplier arrays are passed in included, preferred, excluded order, which differs
        // from the order they are declared in above.
        initializeTestDataObjects( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        // Builds with the supplier lists set above so the same checks as in the default query test
        // run over them.
        buildApiXmlRequestAndCreateDomView();

        checkNumberOfUnitDetails();
        checkPaxReferenceList();
        checkFareOptions();
        checkPriceToBeat();
        checkTaxInfo();
        checkTravelFlightInfo();
        checkItinerary();
    }

    /**
     * Check the unit number details section
     */
    private void checkNumberOfUnitDetails()
    {
        // Both unit counts sit under the same unitNumberDetail element and are told apart only by
        // typeOfUnit, so each XPath filters on it.
        String unitNumberDetailItemXpathPrefix = "/PoweredLowestFare_Search/numberOfUnit/unitNumberDetail";

        // Integer.parseInt throws NumberFormatException when the value read is null, empty or not
        // numeric, so a missing PX unit ends the test with an error rather than a failed
        // assertion.
        final int numberOfPaxForApi =
            Integer.parseInt( XPathUtil
                .getXPathValueInDomDocument( m_xmlQueryDomView, unitNumberDetailItemXpathPrefix
                    + "[typeOfUnit='PX']/numberOfUnits" ) );

        // The RC unit count is compared with the product option's maxResults, which must be
        // non-null for intValue() to work.
        final int maxNumberOfRecommendationsForApi =
            Integer.parseInt( XPathUtil
                .getXPathValueInDomDocument( m_xmlQueryDomView, unitNumberDetailItemXpathPrefix
                    + "[typeOfUnit='RC']/numberOfUnits" ) );

        // Assertions
        assertEquals( m_productOption.getMaxResults().intValue(), maxNumberOfRecommendationsForApi );
        // Infants are left out of this count: two non-infant travellers and one infant must give 2
        // here, while checkPaxReferenceList still expects three traveller elements.
        assertEquals( TravellerObjectHelper.getNumberOfNonInfantTravellers( m_coreAvailityInput.getTravellersIterator() ),
            numberOfPaxForApi );

    }

    /**
     * Check the pax reference section
     */
    private void checkPaxReferenceList()
    {
        String paxReferenceXpathPrefix = "/PoweredLowestFare_Search/paxReference";

        // All travellers, infants included, appear as traveller elements across the paxReference
        // groups; the total is compared before the per-type breakdown.
        assertEquals( m_coreAvailityInput.getTravellersSize(), XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView,
            paxReferenceXpathPrefix + "/traveller" ) );

        // Let's browse the list of paxes on the side of the request and check their contents in the parsed XML
        Set checkedPassengerTypeCodeSet = new HashSet( 2 );

        // Walks the input list in order but checks each type only once, so travellers of types A,
        // A, B lead to two per-type assertions, not three.
        for (int travellerIndex = 0; travellerIndex < m_coreAvailityInput.getTravellersSize(); travellerIndex++)
        {
            Traveller traveller = m_coreAvailityInput.getTravellerAt( travellerIndex );
            // getType() must be non-null for every traveller; its code is the key kept in the
            // checked set.
            final String travellerType = traveller.getType().getCode();

            // Check each traveller type only once
            if (!checkedPassengerTypeCodeSet.contains( travellerType ))
            {
                // The input type code is mapped to the API passenger type code, and that API code
                // is what the matching paxReference ptc must hold.
                final String apiTravellerType = ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType( travellerType );

                // The number of input travellers of this type must equal the traveller elements
                // under paxReference groups whose ptc is the mapped code, so each input type
                // present must map to its own API code for the counts to agree.
                assertEquals( TravellerObjectHelper.getNumberOfTravellersOfType( m_coreAvailityInput.getTravellersIterator(), travellerType ),
                    XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView,
                        paxReferenceXpathPrefix + "[ptc='" + apiTravellerType + "']" + "/traveller" ) );

                // Marks the type after its check so later travellers of the same type are skipped.
                checkedPassengerTypeCodeSet.add( travellerType );
            }
        }
    }

    /**
     * Check the "fare options" section
     */
    private void checkFareOptions()
    {
        String fareOptionsXpathPrefix = "/PoweredLowestFare_Search/fareOptions";

        // The expectations come from the fare selection of the pricing option; getPricingOption()
        // must return a non-null option here.
        FareSelection fareOption = m_productOption.getPricingOption().getFareSelection();

        // Update the expected pricing types
        Set corporateFareTypes = new HashSet();
        // Corporate rates count once per distinct type, not once per rate: with 2 rate types, 3
        // corporate rates all of one type and 1 rate restriction, the request must hold 2 + 1 + 1
        // = 4 priceType elements.
        for (int corporatefareTypeIndex = 0; corporatefareTypeIndex < fareOption.getCorporateRatesSize(); corporatefareTypeIndex++)
        {
            // The HashSet drops repeated types, relying on the rate type's equals and hashCode.
            corporateFareTypes.add( fareOption.getCorporateRateAt( corporatefareTypeIndex ).getType() );

        }

        // Check there is no more than what is expected
        assertEquals( fareOption.getRateTypesSize() + corporateFareTypes.size() + fareOption.getRateRestrictionsSize(),
            XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, fareOptionsXpathPrefix
                + "/pricingTickInfo/pricingTicketing/priceType" ) );

        // Check Corporate Rate types
        Iterator corporateFareTypeIter = corporateFareTypes.iterator();
        // getApiCorporateFareType takes no argument, so each distinct corporate type asks for the
        // same single pricingTicketing entry with that code, and
        // isElementUniquelyDefinedInDocument demands that it be unique.
        while (corporateFareTypeIter.hasNext())
        {
            CorporateRateTypeEnum corporateRateTypeCode =
                (CorporateRateTypeEnum) corporateFareTypeIter.next();
            final String priceTypeApiCode = MasterPricerAPIRequestImpl.getApiCorporateFareType();
            assertTrue( XPathUtil.isElementUniquelyDefinedInDocument( m_xmlQueryDomView, fareOptionsXpathPrefix
                + "/pricingTickInfo/pricingTicketing[priceType='" + priceTypeApiCode + "']" ) );

        }

        // Check Rate types
        for (int fareTypeIndex = 0; fareTypeIndex < fareOption.getRateTypesSize(); fareTypeIndex++)
        {
            // Each requested rate type must appear once as a priceType, under the code
            // getApiFareType gives for it.
            RequestedRateTypeEnum rateTypeCode = fareOption.getRateTypeAt( fareTypeIndex );
            final String priceTypeApiCode = getApiFareType( rateTypeCode );
            assertTrue( XPathUtil.isElementUniquelyDefinedInDocument( m_xmlQueryDomView, fareOptionsXpathPrefix
                + "/pricingTickInfo/pricingTicketing[priceType='" + priceTypeApiCode + "']" ) );
        }

        // Check the corporate fare information
        for (int corporateCodeIndex = 0; corporateCodeIndex < fareOption.getCorporateRatesSize(); corporateCodeIndex++)
        {
            // XPath positions start at 1, so the input corporate rate at index n is compared with
            // corporateId[n + 1]: index 0 reads corporateId[1].
            int corporateCodeIndex_OneBased = corporateCodeIndex + 1;
            CorporateRate corporateCode = fareOption.getCorporateRateAt( corporateCodeIndex );
            // Every corporateId carries the same corporate price type code as its qualifier,
            // whatever the rate's own type.
            final String priceTypeApiCode = MasterPricerAPIRequestImpl.getApiCorporateFareType();

            assertEquals( priceTypeApiCode,
                XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, fareOptionsXpathPrefix
                    + "/corporate/corporateId[" + corporateCodeIndex_OneBased + "]" + "/corporateQualifier" ) );

            // The identity must be the rate's code at the same position, so the request has to
            // keep the input order of corporate rates.
            assertEquals( corporateCode.getCode(),
                XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, fareOptionsXpathPrefix
                    + "/corporate/corporateId[" + corporateCodeIndex_OneBased + "]" + "/identity" ) );

        }

        // Check point of sale
        assertEquals( m_productOption.getPricingOption().getPointOfSale(),
            XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, fareOptionsXpathPrefix
                + "/pricingTickInfo/sellingPoint/locationId" ) );

        // Check point of ticketing
        assertEquals( m_productOption.getPricingOption().getPointOfTicketing(),
            XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, fareOptionsXpathPrefix
                + "/pricingTickInfo/ticketingPoint/locationId" ) );

    }

    /**
     * Maps a requested rate type to its API price type code, or null if the rate type is unknown.
     */
    public static String getApiFareType( final RequestedRateTypeEnum rateType )
    {
        // The enum constants are the receivers of equals, so a null rateType falls through every
        // branch to the last one instead of throwing.
        if (RequestedRateTypeEnum.PUBLIC.equals( rateType ))
        {
            return "RP";
        }
        else if (RequestedRateTypeEnum.NEGOCIATED.equals( rateType ))
        {
            return "RW";
        }
        else if (RequestedRateTypeEnum.UNIFARE.equals( rateType ))
        {
            return "RU";
        }
        else
        {
            // Any other rate type, or null, gives null.
            return null;
        }
    }

    private void checkPriceToBeat()
    {
    }

    private void checkTaxInfo()
    {
    }

    private void checkTravelFlightInfo()
    {
        // The cabin, supplier lists and flight-type flags read from this preference are the same
        // data the builder used, so the method checks that request and input agree rather than
        // checking fixed values.
        GlobalTransportationAvailabilityPreference globalAvailabilityPref =
            (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();

        String travelFlightInfoXpathPrefix = "/PoweredLowestFare_Search/travelFlightInfo";

        // Check cabin code
        RequestedCabin requestCabin = (RequestedCabin) globalAvailabilityPref.getClassAt( 0 );
        // Only the first requested cabin is checked; getClassAt(0) requires at least one class in
        // the preference, and it must be a RequestedCabin.
        String bookingEngineCabinCodeREQUEST =
            AirCabinHelper.toBookingEngineAirCabinCode( requestCabin.getAirCabin() );
        // The request cabin qualified RC is converted back to booking-engine form and compared
        // with the input cabin converted the same way, so both sides of the comparison use one
        // code system.
        String bookingEngineCabinCodeRESPONSE =
            ApiCabin.convertOutputCabinFromApi2be( XPathUtil
                .getXPathValueInDomDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                    + "/cabinId[cabinQualifier='RC']/cabin" ) );
        // A mismatch here means the builder wrote a different cabin than the first one requested.
        assertEquals( bookingEngineCabinCodeREQUEST, bookingEngineCabinCodeRESPONSE );

        // Check Allowed suppliers
        int numberOfIncludedAirlines = globalAvailabilityPref.getIncludedSuppliersSize();
        // Preferred and excluded counts drive both the extra included entry below and their own
        // count checks further down.
        int numberOfPreferredAirlines = globalAvailabilityPref.getPreferredSuppliersSize();
        int numberOfExcludedAirlines = globalAvailabilityPref.getExcludedSuppliersSize();

        // The expected number of M carriers starts at the included supplier count and grows by one
        // in the branch below.
        int expectedNumberOfIncludedAirlinesInApi = numberOfIncludedAirlines;

        // case of some excluded suppliers without preferred ones, API case ONLY
        if (0 < numberOfExcludedAirlines && 0 == numberOfPreferredAirlines)
        {
            // With 3 included, 1 excluded and 0 preferred suppliers, four M carrierIds are
            // expected; once any preferred supplier is set, no extra entry is expected.
            expectedNumberOfIncludedAirlinesInApi++;
            // The extra entry must be YY and sits right after the included codes, at position
            // included + 1, which is carrierId[1] when none are included.
            assertEquals( "YY", XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                + "/companyIdentity[carrierQualifier='M']/carrierId[" + (numberOfIncludedAirlines + 1) + "]" ) );

        }

        // The total catches any M carrier beyond the included ones plus the optional YY entry.
        assertEquals( expectedNumberOfIncludedAirlinesInApi,
            XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                + "/companyIdentity[carrierQualifier='M']/carrierId" ) );

        // Included suppliers must appear as M carrierIds in the same order as in the preference.
        for (int supplierIndex = 0; supplierIndex < numberOfIncludedAirlines; supplierIndex++)
        {
            String supplierCode =
                globalAvailabilityPref.getIncludedSupplierAt( supplierIndex ).getCode();

            // supplierIndex + 1 converts the zero-based list index to the XPath position.
            assertEquals( supplierCode, XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                + "/companyIdentity[carrierQualifier='M']/carrierId[" + (supplierIndex + 1) + "]" ) );
        }

        // Check preferred suppliers
        assertEquals( numberOfPreferredAirlines,
            XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                + "/companyIdentity[carrierQualifier='F']/carrierId" ) );

        // Preferred suppliers are F carrierIds, compared by position in input order after their
        // count check.
        for (int supplierIndex = 0; supplierIndex < numberOfPreferredAirlines; supplierIndex++)
        {
            String supplierCode =
                globalAvailabilityPref.getPreferredSupplierAt( supplierIndex ).getCode();

            assertEquals( supplierCode, XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                + "/companyIdentity[carrierQualifier='F']/carrierId" + "[" + (supplierIndex + 1) + "]" ) );
        }

        // Check excluded suppliers
        assertEquals( numberOfExcludedAirlines,
            XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                + "/companyIdentity[carrierQualifier='X']/carrierId" ) );

        // Excluded suppliers are X carriers matched by value, so their order in the request does
        // not matter, but each code must be found in exactly one X companyIdentity.
        for (int supplierIndex = 0; supplierIndex < numberOfExcludedAirlines; supplierIndex++)
        {
            String supplierCode =
                globalAvailabilityPref.getExcludedSupplierAt( supplierIndex ).getCode();
            assertTrue( XPathUtil.isElementUniquelyDefinedInDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                + "/companyIdentity[carrierQualifier='X' and carrierId='" + supplierCode + "']" ) );

        }

        // Check the flight type
        boolean isDirect = Boolean.TRUE.equals( globalAvailabilityPref.getDirect() );
        // Boolean.TRUE.equals treats a null flag as FALSE, so unset and FALSE lead to the same
        // expectations.
        boolean isNonStop = Boolean.TRUE.equals( globalAvailabilityPref.getNonStop() );
        boolean isConnecting = Boolean.TRUE.equals( globalAvailabilityPref.getConnecting() );
        Integer maxConnections = globalAvailabilityPref.getMaxConnections();
        // A null maxConnections never counts as zero.
        boolean isMaxConnectionsZero = (maxConnections != null && maxConnections.intValue() == 0);

        // Zero connections only matters when no flag is set: all three flags null or FALSE with
        // maxConnections 0 expects both D and N, while direct TRUE with 0 expects D alone.
        final boolean maxConnectionZeroTakenAsBackup = (!isDirect && !isNonStop && !isConnecting && isMaxConnectionsZero);

        // A D detail must be present and unique exactly when direct is set or the zero-connection
        // fallback applies, and must not be there otherwise.
        assertEquals( isDirect || maxConnectionZeroTakenAsBackup,
            XPathUtil.isElementUniquelyDefinedInDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                + "/flightDetail[flightType='D']" ) );
        // Same rule for N, driven by nonStop or the same fallback.
        assertEquals( isNonStop || maxConnectionZeroTakenAsBackup,
            XPathUtil.isElementUniquelyDefinedInDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                + "/flightDetail[flightType='N']" ) );
        // Connecting has no fallback: a C detail is expected only when connecting is TRUE.
        assertEquals( isConnecting,
            XPathUtil.isElementUniquelyDefinedInDocument( m_xmlQueryDomView, travelFlightInfoXpathPrefix
                + "/flightDetail[flightType='C']" ) );

    }

    private void checkItinerary()
    {
        // One itinerary element per requested element, in the same order.
        final int numberOfRequestedElements = m_coreAvailityInput.getElementsSize();
        assertEquals( numberOfRequestedElements,
            XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, "/PoweredLowestFare_Search/itinerary" ) );

        // Each itinerary is matched to its element by position; segmentRef must be the 1-based
        // position, so the second element's itinerary carries segmentRef 2.
        for (int itineraryIndex = 0; itineraryIndex < numberOfRequestedElements; itineraryIndex++)
        {

            // Integer.parseInt turns a missing or non-numeric segmentRef into an error rather than
            // a failed assertion.
            assertEquals( itineraryIndex + 1,
                Integer.parseInt( XPathUtil
                    .getXPathValueInDomDocument( m_xmlQueryDomView, "/PoweredLowestFare_Search/itinerary["
                        + (itineraryIndex + 1) + "]/requestedSegmentRef/segmentRef" ) ) );

            // departure
            checkLocalizationDetailsForRequestedSegment( itineraryIndex, true );
            // arrival
            checkLocalizationDetailsForRequestedSegment( itineraryIndex, false );

            // Date and time info
            checkDateDetailsForRequestedSegment( itineraryIndex );

            // Supplier preferences of the element are checked after its locations and dates.
            checkFlightInfoForRequestedSegment( itineraryIndex );

        }
    }

    /**
     * Checks the departure or arrival part of one itinerary; which XML shape is expected depends
     * on how many locations that side of the requested element has.
     */
    private void checkLocalizationDetailsForRequestedSegment( final int itineraryIndex,
                                                              final boolean isFrom )
    {

        // Converts to the 1-based position used in the XPath expressions.
        final int itineraryIndex_OneBased = itineraryIndex + 1;

        // The element must be a RequestedTransportationElement, otherwise this cast throws
        // ClassCastException.
        RequestedTransportationElement requestedElement =
            (RequestedTransportationElement) m_coreAvailityInput.getElementAt( itineraryIndex );
        RequestedLocation requestedLocalization =
            isFrom ? requestedElement.getFrom() : requestedElement.getTo();

        // Departure uses departurePoint while arrival uses arrivalPointDetails, so each name is
        // chosen per side instead of being built from one pattern.
        String localizationElementName = isFrom ? "departureLocalization" : "arrivalLocalization";
        String localizationPointDetailsElementName = isFrom ? "departurePoint" : "arrivalPointDetails";

        // Used only when the side has two or more locations.
        String multiCityElementName = isFrom ? "depMultiCity" : "arrivalMultiCity";

        String localizationElementPrefix =
            "/PoweredLowestFare_Search/itinerary[" + itineraryIndex_OneBased + "]/"
                + localizationElementName;

        // Zero locations means unusable mock data, one location goes to the point-details layout,
        // and two or more to the multi-city list.
        final int numberOfLocations = requestedLocalization.getLocationsSize();
        if (numberOfLocations == 0)
        {
            // The exception reports bad mock data for that side, not a wrong request.
            throw new IllegalArgumentException( "Mock object used does not contain for requested element #"
                + itineraryIndex_OneBased + " (for " + (isFrom ? "departure" : "arrival") + ")." );
        }
        else if (numberOfLocations == 1)
        {
            // The location type code is also the expected airportCityQualifier.
            final String locationType =
                requestedLocalization.getLocationAt( 0 ).getLocationType().getCode();

            final String locationCode;

            // For type C the expected id is the city code; any other type uses the location code.
            if ("C".equals( locationType ))
            {
                locationCode = requestedLocalization.getLocationAt( 0 ).getCity().getCode();
            }
            else
            {
                locationCode = requestedLocalization.getLocationAt( 0 ).getLocation().getCode();
            }

            // A null radius means neither distance nor distanceUnit is expected.
            final Integer radius = requestedLocalization.getRadius();

            // Qualifier and id are read from the point-details element chosen above.
            assertEquals( locationType, XPathUtil
                .getXPathValueInDomDocument( m_xmlQueryDomView, localizationElementPrefix + "/"
                    + localizationPointDetailsElementName + "/airportCityQualifier" ) );
            assertEquals( locationCode, XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, localizationElementPrefix
                + "/" + localizationPointDetailsElementName + "/locationId" ) );

            // With a radius, distance must equal it, so a radius of 50 expects distance 50 and the
            // input's distance unit as text.
            if (radius != null)
            {
                assertEquals( radius.intValue(),
                    Integer.parseInt( XPathUtil
                        .getXPathValueInDomDocument( m_xmlQueryDomView, localizationElementPrefix + "/"
                            + localizationPointDetailsElementName + "/distance" ) ) );
                // The unit comes from the availability input as a whole, not from the location, so
                // every side with a radius is expected to carry this same unit.
                assertEquals( m_coreAvailityInput.getDistanceUnit().toString(), XPathUtil
                    .getXPathValueInDomDocument( m_xmlQueryDomView, localizationElementPrefix + "/"
                        + localizationPointDetailsElementName + "/distanceUnit" ) );
            }
            else
            {
                // Without a radius, neither element may appear at all.
                assertTrue( "No distance is expected here", XPathUtil
                    .countXPathElementsInDomDocument( m_xmlQueryDomView, localizationElementPrefix + "/"
                        + localizationPointDetailsElementName + "/distance" ) == 0 );

                assertTrue( "No distance unit is expected here", XPathUtil
                    .countXPathElementsInDomDocument( m_xmlQueryDomView, localizationElementPrefix + "/"
                        + localizationPointDetailsElementName + "/distanceUnit" ) == 0 );

            }
        }
        else
        {
            // Each location becomes one depMultiCity or arrivalMultiCity entry, compared by
            // position in input order.
            String localizationMultiCityListItemPrefix = localizationElementPrefix + "/" + multiCityElementName;
            for (int locationIndex = 0; locationIndex < numberOfLocations; locationIndex++)
            {
                final int locationIndex_OneBased = locationIndex + 1;
                Location location = requestedLocalization.getLocationAt( locationIndex );
                final String locationType =
                    requestedLocalization.getLocationAt( locationIndex ).getLocationType().getCode();

                final String locationIdentifier;
                // Same city-versus-location rule as the single-location case, applied per entry.
                if (locationType.equals( "C" ))
                {
                    locationIdentifier = location.getCity().getCode();
                }
                else
                {
                    locationIdentifier = location.getLocation().getCode();
                }

                // Both id and qualifier are compared at the same 1-based position.
                assertEquals( locationIdentifier, XPathUtil
                    .getXPathValueInDomDocument( m_xmlQueryDomView, localizationMultiCityListItemPrefix
                        + "[" + locationIndex_OneBased + "]/" + "locationId" ) );
                assertEquals( locationType, XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, localizationMultiCityListItemPrefix
                    + "[" + locationIndex_OneBased + "]/" + "airportCityQualifier" ) );
            }
        }
    }

    /**
     * Checks the timeDetails of one itinerary: the date, the time qualifier, the optional time and
     * window, then the date range.
     */
    private void checkDateDetailsForRequestedSegment( final int itineraryIndex )
    {
        final int itineraryIndex_OneBased = itineraryIndex + 1;

        String timeDetailsXpathPrefix =
            "/PoweredLowestFare_Search/itinerary[" + itineraryIndex_OneBased + "]/timeDetails";

        RequestedTransportationElement requestedElement =
            (RequestedTransportationElement) m_coreAvailityInput.getElementAt( itineraryIndex );
        // getDate() and its date info must be non-null; only the time info may be absent.
        RequestedDate dateAndTimeInfo = requestedElement.getDate();
        RequestedDateInfo dateInfo = dateAndTimeInfo.getDateInfo();
        // The cast requires the time info, when present, to be a RequestedTimeInfo.
        RequestedTimeInfo timeInfo = (RequestedTimeInfo) dateAndTimeInfo.getTimeInfo();

        // The request date is expected as day, month and two-digit year with leading zeros, six
        // digits in all.
        FastDateFormat dateFormatDDMMYY = FastDateFormat.getInstance( "ddMMyy" );

        assertEquals( dateFormatDDMMYY.format( dateInfo.getDate() ),
            XPathUtil
                .getXPathValueInDomDocument( m_xmlQueryDomView, timeDetailsXpathPrefix
                    + "/firstDateTimeDetail/date" ) );
        // The departure flag decides which time qualifier is accepted below.
        final boolean areDateDetailsForDeparture = requestedElement.getIsDepartureDate();

        final String timeQualifier =
            XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, timeDetailsXpathPrefix
                + "/firstDateTimeDetail/timeQualifier" );
        // A departure date accepts TD or no qualifier at all; an arrival date requires TA.
        assertTrue( (areDateDetailsForDeparture && (("TD".equals( timeQualifier )) || (timeQualifier == null)))
            || (!areDateDetailsForDeparture && ("TA".equals( timeQualifier ))) );

        // Time and window are checked only when the input has a time.
        if (timeInfo != null)
        {
            // Hour & minutes
            final int hour = timeInfo.getTime().getHour();
            final int minute = timeInfo.getTime().getMinute();
            // Integer division and remainder give each digit, so the time is expected as four
            // digits with leading zeros: hour 7 and minute 5 give 0705, hour 14 and minute 30 give
            // 1430.
            assertEquals( "" + (hour / 10) + "" + (hour % 10) + "" + (minute / 10) + "" + (minute % 10),
                XPathUtil
                    .getXPathValueInDomDocument( m_xmlQueryDomView, timeDetailsXpathPrefix
                        + "/firstDateTimeDetail/time" ) );

            // Time windows
            assertEquals( Byte.toString( timeInfo.getTimeWindow() ),
                XPathUtil
                    .getXPathValueInDomDocument( m_xmlQueryDomView, timeDetailsXpathPrefix
                        + "/firstDateTimeDetail/timeWindow" ) );
        }

        // Range
        final byte rangePlus = dateInfo.getRangePlus();
        // Both range values are bytes; a range is expected only if either is positive, so 0 and 0
        // checks nothing.
        final byte rangeMinus = dateInfo.getRangeMinus();
        if (rangeMinus > 0 || rangePlus > 0)
        {
            // A balanced range, such as 2 days before and 2 after, is expected as one C entry with
            // dayInterval 2.
            if (rangeMinus == rangePlus)
            {
                // only one in case the range is balanced
                assertEquals( Byte.toString( rangeMinus ),
                    XPathUtil.getXPathValueInDomDocument(
                        m_xmlQueryDomView,
                        timeDetailsXpathPrefix + "/rangeOfDate" + "[dayQualifier='C']/dayInterval" ) );

            }
            else
            {
                // An unbalanced range gives separate P and M entries, each only when positive: 3
                // after and 1 before expect P 3 and M 1, while 2 after and 0 before expect only P
                // 2.
                if (rangePlus > 0)
                {

                    assertEquals( Byte.toString( rangePlus ),
                        XPathUtil.getXPathValueInDomDocument(
                            m_xmlQueryDomView,
                            timeDetailsXpathPrefix + "/rangeOfDate" + "[dayQualifier='P']/dayInterval" ) );
                }
                if (rangeMinus > 0)
                {
                    assertEquals( Byte.toString( rangeMinus ),
                        XPathUtil.getXPathValueInDomDocument(
                            m_xmlQueryDomView,
                            timeDetailsXpathPrefix + "/rangeOfDate" + "[dayQualifier='M']/dayInterval" ) );
                }
            }
        }

    }

    /**
     * Checks the supplier preferences set on one requested element, read from the first requested
     * element set of the product option at the same index as the itinerary.
     */
    private void checkFlightInfoForRequestedSegment( final int itineraryIndex )
    {
        final int itineraryIndex_OneBased = itineraryIndex + 1;

        final String flightInfoXpathPrefix =
            "/PoweredLowestFare_Search/itinerary[" + itineraryIndex_OneBased + "]/flightInfo";

        // Requested element's allowed suppliers preferences

        TransportationElementAvailabilityPreference transportationElementAvailabilityPreference =
            (TransportationElementAvailabilityPreference) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( itineraryIndex ).getAvailabilityPreference();

        // Elements with no availability preference of their own are not checked here.
        if (transportationElementAvailabilityPreference != null)
        {
            int numberOfExcludedSuppliers =
                transportationElementAvailabilityPreference.getExcludedSuppliersSize();
            int numberOfIncludedSuppliers =
                transportationElementAvailabilityPreference.getIncludedSuppliersSize();
            int numberOfPreferredSuppliers =
                transportationElementAvailabilityPreference.getPreferredSuppliersSize();

            // With excluded suppliers alone, exactly one M carrier is expected in the element's
            // flightInfo; unlike the global check, its value is not compared.
            if (0 != numberOfExcludedSuppliers && 0 == numberOfIncludedSuppliers && 0 == numberOfPreferredSuppliers)
            {
                int expectedNumberOfIncludedAirlinesInApi = 1;
                assertEquals( expectedNumberOfIncludedAirlinesInApi,
                    XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, flightInfoXpathPrefix
                        + "/companyIdentity[carrierQualifier='M']/carrierId" ) );
            }

            // Included suppliers must appear as M carrierIds in input order.
            for (int supplierIndex = 0; supplierIndex < numberOfIncludedSuppliers; supplierIndex++)
            {
                String supplierCode =
                    transportationElementAvailabilityPreference.getIncludedSupplierAt( supplierIndex ).getCode();

                assertEquals( supplierCode,
                    XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, flightInfoXpathPrefix
                        + "/companyIdentity[carrierQualifier='M']/carrierId[" + (supplierIndex + 1) + "]" ) );
            }

            // Excluded suppliers must match as X carriers, first in count, then by position in
            // input order.
            assertEquals( numberOfExcludedSuppliers,
                XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, flightInfoXpathPrefix
                    + "/companyIdentity[carrierQualifier='X']/carrierId" ) );

            for (int supplierIndex = 0; supplierIndex < numberOfExcludedSuppliers; supplierIndex++)
            {
                String supplierCode =
                    transportationElementAvailabilityPreference.getExcludedSupplierAt( supplierIndex ).getCode();

                assertEquals( supplierCode,
                    XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, flightInfoXpathPrefix
                        + "/companyIdentity[carrierQualifier='X']/carrierId" + "[" + (supplierIndex + 1) + "]" ) );
            }

            // Preferred airlines for this bound
            assertEquals( numberOfPreferredSuppliers,
                XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, flightInfoXpathPrefix
                    + "/companyIdentity[carrierQualifier='F']/carrierId" ) );

            // Preferred suppliers must likewise match as F carriers in count and order.
            for (int supplierIndex = 0; supplierIndex < numberOfPreferredSuppliers; supplierIndex++)
            {
                String supplierCode =
                    transportationElementAvailabilityPreference.getPreferredSupplierAt( supplierIndex ).getCode();

                assertEquals( supplierCode, XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, flightInfoXpathPrefix
                    + "/companyIdentity[carrierQualifier='F']/carrierId" + "[" + (supplierIndex + 1) + "]" ) );
            }
        }
    }

    /**
     * The four excludesLowCostCarrier tests cover every pair of SITE_FD_SEND_EXCLUDE_TLA and
     * SITE_TLA_MULTIPAX_SUPPORT values, and only FALSE with TRUE expects false.
     */
    public void testExcludesLowCostCarrier_EXCL_F_MULTI_F() throws FareInvalidConfigException
    {
        // initializeTestDataObjects2 gives the data these four tests share, so only the site
        // parameters differ between them.
        initializeTestDataObjects2();

        MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_FD_SEND_EXCLUDE_TLA", "FALSE" );
        siteCtxt.putParameter( "SITE_TLA_MULTIPAX_SUPPORT", "FALSE" );

        // createMasterPricerAPIRequest takes the site context, so the request is built with these
        // two parameters in place.
        final MasterPricerRequest mpAPIReq =
            this.createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, siteCtxt );
        // booleanValue() requires excludesLowCostCarrier to return a non-null Boolean.
        assertTrue( mpAPIReq.excludesLowCostCarrier().booleanValue() );
    }

    public void testExcludesLowCostCarrier_EXCL_F_MULTI_T() throws FareInvalidConfigException
    {
        initializeTestDataObjects2();

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_FD_SEND_EXCLUDE_TLA", "FALSE" );
        siteCtxt.putParameter( "SITE_TLA_MULTIPAX_SUPPORT", "TRUE" );

        final MasterPricerRequest mpAPIReq =
            this.createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, siteCtxt );
        // The single combination that expects no exclusion: send-exclude FALSE with multi-pax
        // support TRUE.
        assertTrue( !mpAPIReq.excludesLowCostCarrier().booleanValue() );
    }

    public void testExcludesLowCostCarrier_EXCL_T_MULTI_F() throws FareInvalidConfigException
    {
        initializeTestDataObjects2();

        MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_FD_SEND_EXCLUDE_TLA", "TRUE" );
        siteCtxt.putParameter( "SITE_TLA_MULTIPAX_SUPPORT", "FALSE" );

        final MasterPricerRequest mpAPIReq =
            this.createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, siteCtxt );
        // Send-exclude TRUE expects the exclusion with multi-pax support FALSE here and TRUE in
        // the next test.
        assertTrue( mpAPIReq.excludesLowCostCarrier().booleanValue() );
    }

    public void testExcludesLowCostCarrier_EXCL_T_MULTI_T() throws FareInvalidConfigException
    {
        initializeTestDataObjects2();

        MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_FD_SEND_EXCLUDE_TLA", "TRUE" );
        siteCtxt.putParameter( "SITE_TLA_MULTIPAX_SUPPORT", "TRUE" );

        final MasterPricerRequest mpAPIReq =
            this.createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, siteCtxt );
        // Both parameters TRUE also expect the exclusion.
        assertTrue( mpAPIReq.excludesLowCostCarrier().booleanValue() );
    }

    public void ignoretestSliceAndDiceInhibition() throws Exception
    {
        checkSliceAndDiceInhibition( false, "STANDARD_MASTERPRICER" );
        checkSliceAndDiceInhibition( true, "STANDARD_MASTERPRICER" );

        checkSliceAndDiceInhibition( true, "MASTERPRICER_TRAVELBOARD" );

    }

    /**
     * 
     * @throws Exception
     */
    private void checkSliceAndDiceInhibition( final boolean sliceAndDiceOn,
                                              final String mpFlavour ) throws Exception
    {
        // Starts false so a flavour matched by none of the branches below fails the final
        // assertion.
        boolean outcome = false;
        initializeTestDataObjects();

        MockSiteContext siteContext = new MockSiteContext();
        // String.valueOf then toUpperCase turns the flag into TRUE or FALSE, the form the other
        // site parameters take in this class.
        siteContext.putParameter( "SITE_FD_SLICE_AND_DICE_ON", String.valueOf( sliceAndDiceOn ).toUpperCase() );

        // The flavour decides which root element the built request has, so the XPath prefix below
        // follows it.
        buildApiXmlRequestAndCreateDomView( mpFlavour, siteContext );

        int numberOfNsdPrices;
        // The suffix is shared by all flavours; each branch prepends its own root element name.
        String xPath = "/fareOptions/pricingTickInfo/pricingTicketing[priceType='NSD']";

        // The standard flavour expects no NSD price type whatever the slice-and-dice setting.
        if ("STANDARD_MASTERPRICER".equals( mpFlavour ))
        {
            xPath = "PoweredLowestFare_Search" + xPath;

            numberOfNsdPrices = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, xPath );
            outcome = (numberOfNsdPrices == 0);

        }
        else if ("MASTERPRICER_TRAVELBOARD".equals( mpFlavour ))
        {
            // The travel-board flavour expects one NSD entry when slice and dice is off and none
            // when it is on.
            xPath = "PoweredLowestFare_TravelBoardSearch" + xPath;

            numberOfNsdPrices = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, xPath );

            // an NSD price type is expected only when slice and dice is off
            outcome = (numberOfNsdPrices == (sliceAndDiceOn ? 0 : 1));
        }
        else if ("MASTERPRICER_CALENDAR".equals( mpFlavour ))
        {
            // The calendar flavour follows the same rule as travel board under its own root
            // element.
            xPath = "PoweredLowestFareCal_Search" + xPath;
            numberOfNsdPrices = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, xPath );

            // an NSD price type is expected only when slice and dice is off
            outcome = (numberOfNsdPrices == (sliceAndDiceOn ? 0 : 1));
        }

        assertTrue( outcome );
    }

    /**
     * 
     * @param args
     */
    public static void main( String[] args )
    {
        // Runs the full query check 40 times on new instances; any Exception thrown stops the
        // remaining iterations and is printed to standard error.
        try
        {
            for (int i = 0; i < 40; i++)
            {
                // setUp and tearDown are not run here because the test method is called directly.
                TestMasterPricerAPIRequestImpl testCase_i =
                    new TestMasterPricerAPIRequestImpl( "Test iteration #" + i );
                testCase_i.testMasterPricerApiQueryBuilding();
            }
        }
        catch (Exception exc)
        {
            System.err.println( exc );
        }

    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_GLOBAL_INCL_FALSE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { { "AF" },
        null,
        null };

        // In these supplier arrays the GLOBAL tests fill only the first row, and the BOUND tests
        // fill only the second and third, with two requested elements.
        final String[][] excludedSuppliers =
        { null,
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        // The NoRandomPref initializer is used so the preferences hold exactly these supplier
        // lists and the expected results depend only on them and on the settings below.
        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        // Across the GLOBAL isYYIndicatorNeeded tests the result is expected true only for an
        // included supplier alone with enforceSameSupplier false, and for included plus excluded
        // suppliers under CONNECTING with either setting.
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        // enforceSameSupplier false is the one setting that separates this case from
        // GLOBAL_INCL_TRUE, which expects false with the same suppliers.
        availPreferences.setEnforceSameSupplier( false );

        // The mock command context hands the site parameters and the availability input to the
        // request implementation.
        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        // The global preference with a null second argument is the GLOBAL form of the call; the
        // BOUND tests pass an element preference first and the global one second.
        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final boolean isYYIndicatorNeeded =
            masterPricerAPIRequestImpl.isYYIndicatorNeeded( (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference(),
                null );

        // assert
        assertTrue( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_GLOBAL_INCL_TRUE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { { "AF" },
        null,
        null };

        final String[][] excludedSuppliers =
        { null,
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        // With enforceSameSupplier true and only an included supplier, no YY indicator is
        // expected.
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final boolean isYYIndicatorNeeded = masterPricerAPIRequestImpl.isYYIndicatorNeeded( pref, null );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_GLOBAL_EXC_TRUE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        // Excluded suppliers alone expect no indicator, whether enforcement is on here or off in
        // GLOBAL_EXC_FALSE.
        final String[][] excludedSuppliers =
        { { "U2" },
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final boolean isYYIndicatorNeeded = masterPricerAPIRequestImpl.isYYIndicatorNeeded( pref, null );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_GLOBAL_EXC_FALSE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        final String[][] excludedSuppliers =
        { { "U2" },
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        // Enforcement off with only excluded suppliers still expects false.
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final boolean isYYIndicatorNeeded = masterPricerAPIRequestImpl.isYYIndicatorNeeded( pref, null );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_GLOBAL_FALSE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        // No supplier lists at all: both enforcement settings, here and in the next test, expect
        // false.
        final String[][] excludedSuppliers =
        { null,
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final boolean isYYIndicatorNeeded = masterPricerAPIRequestImpl.isYYIndicatorNeeded( pref, null );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_GLOBAL_TRUE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        final String[][] excludedSuppliers =
        { null,
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final boolean isYYIndicatorNeeded = masterPricerAPIRequestImpl.isYYIndicatorNeeded( pref, null );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_GLOBAL_INCL_EXC_FALSE_CONNECTING() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { { "AF" },
        null,
        null };

        // Included and excluded together under CONNECTING expect the indicator with enforcement
        // off here and on in the next test.
        final String[][] excludedSuppliers =
        { { "U2" },
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final boolean isYYIndicatorNeeded = masterPricerAPIRequestImpl.isYYIndicatorNeeded( pref, null );

        // assert
        assertTrue( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_GLOBAL_INCL_EXC_TRUE_CONNECTING() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { { "AF" },
        null,
        null };

        final String[][] excludedSuppliers =
        { { "U2" },
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        // Enforcement on does not remove the indicator when an excluded supplier accompanies the
        // included one under CONNECTING.
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final boolean isYYIndicatorNeeded = masterPricerAPIRequestImpl.isYYIndicatorNeeded( pref, null );

        // assert
        assertTrue( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_GLOBAL_INCL_EXC_TRUE_STRICT() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { { "AF" },
        null,
        null };

        final String[][] excludedSuppliers =
        { { "U2" },
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        // STRICT is the only change from the previous test, and it turns the expectation to false.
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "STRICT" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final boolean isYYIndicatorNeeded = masterPricerAPIRequestImpl.isYYIndicatorNeeded( pref, null );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    // -----------------------------------------------------------
    // testIsYYIndicatorNeeded BOUND
    // -----------------------------------------------------------

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_BOUND_INCL_FALSE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        { "AF" }, { "AF" } };

        // The same code is set on both requested elements, rows two and three, while the global
        // row stays empty.
        final String[][] excludedSuppliers =
        { null,
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        // The BOUND cases mirror the GLOBAL ones with the lists moved to the elements, and each
        // expected result equals its GLOBAL counterpart.
        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        // enforceSameSupplier is still set on the global preference, even though the suppliers sit
        // on the elements.
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        // The call below passes the first element's preference and the global preference; the cast
        // through Object leaves the type check to run time, where the element preference must be a
        // TransportationAvailabilityPreference.
        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final boolean isYYIndicatorNeeded =
            masterPricerAPIRequestImpl.isYYIndicatorNeeded( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertTrue( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_BOUND_INCL_TRUE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        { "AF" }, { "AF" } };

        final String[][] excludedSuppliers =
        { null,
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        // Only enforcement differs from the previous test, and it turns the expected result to
        // false.
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final boolean isYYIndicatorNeeded =
            masterPricerAPIRequestImpl.isYYIndicatorNeeded( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_BOUND_EXC_TRUE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        // Excluded code on both elements only; the next test repeats this with enforcement off and
        // also expects false.
        final String[][] excludedSuppliers =
        { null,
        { "U2" }, { "U2" } };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final boolean isYYIndicatorNeeded =
            masterPricerAPIRequestImpl.isYYIndicatorNeeded( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_BOUND_EXC_FALSE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        final String[][] excludedSuppliers =
        { null,
        { "U2" }, { "U2" } };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final boolean isYYIndicatorNeeded =
            masterPricerAPIRequestImpl.isYYIndicatorNeeded( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_BOUND_FALSE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        // No lists on the elements or globally; both enforcement settings expect false.
        final String[][] excludedSuppliers =
        { null,
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final boolean isYYIndicatorNeeded =
            masterPricerAPIRequestImpl.isYYIndicatorNeeded( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_BOUND_TRUE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        final String[][] excludedSuppliers =
        { null,
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final boolean isYYIndicatorNeeded =
            masterPricerAPIRequestImpl.isYYIndicatorNeeded( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_BOUND_INCL_EXC_FALSE_CONNECTING() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        { "AF" }, { "AF" } };

        // Both lists on both elements; under CONNECTING the indicator is expected with enforcement
        // off here and on in the next test.
        final String[][] excludedSuppliers =
        { null,
        { "U2" }, { "U2" } };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final boolean isYYIndicatorNeeded =
            masterPricerAPIRequestImpl.isYYIndicatorNeeded( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertTrue( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_BOUND_INCL_EXC_TRUE_CONNECTING() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        { "AF" }, { "AF" } };

        final String[][] excludedSuppliers =
        { null,
        { "U2" }, { "U2" } };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final boolean isYYIndicatorNeeded =
            masterPricerAPIRequestImpl.isYYIndicatorNeeded( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertTrue( isYYIndicatorNeeded );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsYYIndicatorNeeded_BOUND_INCL_EXC_TRUE_STRICT() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        { "AF" }, { "AF" } };

        final String[][] excludedSuppliers =
        { null,
        { "U2" }, { "U2" } };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        // STRICT with enforcement gives false, as in the GLOBAL case.
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "STRICT" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final boolean isYYIndicatorNeeded =
            masterPricerAPIRequestImpl.isYYIndicatorNeeded( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertFalse( isYYIndicatorNeeded );
    }

    // -----------------------------------------------------------
    // testIsExcludedSuppliersToBeRemoved GLOBAL
    // -----------------------------------------------------------

    /**
     * @throws Exception
     */
    @Test
    public void testIsExcludedSuppliersToBeRemoved_GLOBAL_EXC_TRUE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        // isExcludedSuppliersToBeRemoved returns an int; every case in this group expects 1 except
        // STRICT with both lists and enforcement on, which expects 0.
        final String[][] excludedSuppliers =
        { { "U2" },
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        // Excluded suppliers alone give 1 with enforcement on here and off in the next test.
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final int isExcludedSuppliersToBeRemoved = masterPricerAPIRequestImpl.isExcludedSuppliersToBeRemoved( pref, null );

        // assert
        assertEquals( 1, isExcludedSuppliersToBeRemoved );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsExcludedSuppliersToBeRemoved_GLOBAL_EXC_FALSE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        final String[][] excludedSuppliers =
        { { "U2" },
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final int isExcludedSuppliersToBeRemoved = masterPricerAPIRequestImpl.isExcludedSuppliersToBeRemoved( pref, null );

        // assert
        assertEquals( 1, isExcludedSuppliersToBeRemoved );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsExcludedSuppliersToBeRemoved_GLOBAL_INCL_EXC_FALSE_CONNECTING() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { { "AF" },
        null,
        null };

        // Included plus excluded under CONNECTING give 1 with enforcement off here and on in the
        // next test.
        final String[][] excludedSuppliers =
        { { "U2" },
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final int isExcludedSuppliersToBeRemoved = masterPricerAPIRequestImpl.isExcludedSuppliersToBeRemoved( pref, null );

        // assert
        assertEquals( 1, isExcludedSuppliersToBeRemoved );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsExcludedSuppliersToBeRemoved_GLOBAL_INCL_EXC_TRUE_CONNECTING() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { { "AF" },
        null,
        null };

        final String[][] excludedSuppliers =
        { { "U2" },
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final int isExcludedSuppliersToBeRemoved = masterPricerAPIRequestImpl.isExcludedSuppliersToBeRemoved( pref, null );

        // assert
        assertEquals( 1, isExcludedSuppliersToBeRemoved );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsExcludedSuppliersToBeRemoved_GLOBAL_INCL_EXC_TRUE_STRICT() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { { "AF" },
        null,
        null };

        final String[][] excludedSuppliers =
        { { "U2" },
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        // STRICT with enforcement is the case that gives 0.
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "STRICT" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final TransportationAvailabilityPreference pref = (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        final int isExcludedSuppliersToBeRemoved = masterPricerAPIRequestImpl.isExcludedSuppliersToBeRemoved( pref, null );

        // assert
        assertEquals( 0, isExcludedSuppliersToBeRemoved );
    }

    // -----------------------------------------------------------
    // testIsExcludedSuppliersToBeRemoved BOUND
    // -----------------------------------------------------------

    /**
     * @throws Exception
     */
    @Test
    public void testIsExcludedSuppliersToBeRemoved_BOUND_EXC_TRUE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        // The BOUND variants put the lists on both elements and expect the same values as the
        // GLOBAL ones.
        final String[][] excludedSuppliers =
        { null,
        { "U2" }, { "U2" } };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        // Element preference first, global preference second, as in the BOUND indicator tests.
        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final int isExcludedSuppliersToBeRemoved =
            masterPricerAPIRequestImpl.isExcludedSuppliersToBeRemoved( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertEquals( 1, isExcludedSuppliersToBeRemoved );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsExcludedSuppliersToBeRemoved_BOUND_EXC_FALSE() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        final String[][] excludedSuppliers =
        { null,
        { "U2" }, { "U2" } };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final int isExcludedSuppliersToBeRemoved =
            masterPricerAPIRequestImpl.isExcludedSuppliersToBeRemoved( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertEquals( 1, isExcludedSuppliersToBeRemoved );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsExcludedSuppliersToBeRemoved_BOUND_INCL_EXC_FALSE_CONNECTING() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        { "AF" }, { "AF" } };

        final String[][] excludedSuppliers =
        { null,
        { "U2" }, { "U2" } };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( false );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final int isExcludedSuppliersToBeRemoved =
            masterPricerAPIRequestImpl.isExcludedSuppliersToBeRemoved( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertEquals( 1, isExcludedSuppliersToBeRemoved );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsExcludedSuppliersToBeRemoved_BOUND_INCL_EXC_TRUE_CONNECTING() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        { "AF" }, { "AF" } };

        final String[][] excludedSuppliers =
        { null,
        { "U2" }, { "U2" } };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "CONNECTING" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final int isExcludedSuppliersToBeRemoved =
            masterPricerAPIRequestImpl.isExcludedSuppliersToBeRemoved( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertEquals( 1, isExcludedSuppliersToBeRemoved );
    }

    /**
     * @throws Exception
     */
    @Test
    public void testIsExcludedSuppliersToBeRemoved_BOUND_INCL_EXC_TRUE_STRICT() throws Exception
    {
        // arrange
        final String[][] includedSuppliers =
        { null,
        { "AF" }, { "AF" } };

        final String[][] excludedSuppliers =
        { null,
        { "U2" }, { "U2" } };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        this.initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );

        final MockSiteContext siteCtxt = new MockSiteContext();
        // STRICT with enforcement again gives 0.
        siteCtxt.putParameter( "SITE_INCL_AIRLINES_KIND", "STRICT" );

        final GlobalTransportationAvailabilityPreference availPreferences = (GlobalTransportationAvailabilityPreference) m_productOption.getAvailabilityPreference();
        availPreferences.setEnforceSameSupplier( true );

        final FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        // act
        final int isExcludedSuppliersToBeRemoved =
            masterPricerAPIRequestImpl.isExcludedSuppliersToBeRemoved( (TransportationAvailabilityPreference) (Object) m_productOption.getRequestedElementSetAt( 0 )
                .getElementAt( 0 ).getAvailabilityPreference(),
                (TransportationAvailabilityPreference) m_productOption.getAvailabilityPreference() );

        // assert
        assertEquals( 0, isExcludedSuppliersToBeRemoved );
    }

    /**
     * The fare-family result depends on two site parameters and on the pricing option type; these
     * four tests expect null, FALSE, TRUE and null again for the grouping-preference case.
     */
    @Test
    public void testShouldNotSetIsFareFamilyForDistributionRequestWithServices() throws Exception
    {
        // The same supplier-free setup in all four tests, so only the site parameters and the
        // pricing option vary.
        initializeTestDataForAFFOptionTest();

        final MockSiteContext siteCtxt = new MockSiteContext();
        FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        // With fare families not activated the method is expected to return null, not
        // Boolean.FALSE.
        siteCtxt.putParameter( "SITE_ACTIVATE_FARE_FAMILY", "FALSE" );
        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );

        assertNull( masterPricerAPIRequestImpl.isFareFamilyForDistributionRequestWithServices() );
    }

    @Test
    public void testShouldSetFalseIsFareFamilyForDistributionRequestWithServices() throws Exception
    {
        initializeTestDataForAFFOptionTest();

        final MockSiteContext siteCtxt = new MockSiteContext();
        FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        siteCtxt.putParameter( "SITE_ACTIVATE_FARE_FAMILY", "TRUE" );
        // Fare families on but SITE_FD_ACTIVATE_FF_DESC FALSE expects Boolean.FALSE.
        siteCtxt.putParameter( "SITE_FD_ACTIVATE_FF_DESC", "FALSE" );
        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );
        assertEquals( Boolean.FALSE, masterPricerAPIRequestImpl.isFareFamilyForDistributionRequestWithServices() );

    }

    @Test
    public void testShouldSetTrueIsFareFamilyForDistributionRequestWithServices() throws Exception
    {
        initializeTestDataForAFFOptionTest();

        final MockSiteContext siteCtxt = new MockSiteContext();
        FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        siteCtxt.putParameter( "SITE_ACTIVATE_FARE_FAMILY", "TRUE" );
        // Both parameters TRUE expect Boolean.TRUE.
        siteCtxt.putParameter( "SITE_FD_ACTIVATE_FF_DESC", "TRUE" );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );
        assertEquals( Boolean.TRUE, masterPricerAPIRequestImpl.isFareFamilyForDistributionRequestWithServices() );

    }

    @Test
    public void testShouldNotSetIsFareFamilyForDistributionRequestWithServices_WhenFareGroupType2()
        throws Exception
    {
        initializeTestDataForAFFOptionTest();

        final MockSiteContext siteCtxt = new MockSiteContext();
        FareDrivenCommandContext commandContext =
            new MockFareDrivenCommandContext( siteCtxt, m_coreAvailityInput );

        siteCtxt.putParameter( "SITE_ACTIVATE_FARE_FAMILY", "TRUE" );
        siteCtxt.putParameter( "SITE_FD_ACTIVATE_FF_DESC", "TRUE" );

        // Replacing the pricing option with a FareSelectionGroupingPreference is the only change
        // from the previous test, and it makes the expected result null again.
        final FareSelectionGroupingPreference fsgp = new FareSelectionGroupingPreference();
        // The grouping preference is given a fare selection generated by
        // MockAvailabilityObjectsBuilder.
        fsgp.setFareSelection( MockAvailabilityObjectsBuilder.createRandomFareSelection() );
        // This sets the same inherited field the constructor on the next line reads.
        super.m_productOption.setPricingOption( fsgp );

        final MasterPricerAPIRequestImpl masterPricerAPIRequestImpl =
            new MasterPricerAPIRequestImpl( m_coreAvailityInput, m_productOption, commandContext );
        assertNull( masterPricerAPIRequestImpl.isFareFamilyForDistributionRequestWithServices() );
    }

    /**
     * Sets up two requested elements with no supplier lists anywhere, so supplier handling plays
     * no part in the fare-family tests.
     */
    private void initializeTestDataForAFFOptionTest()
    {
        final String[][] includedSuppliers =
        { null,
        null,
        null };

        final String[][] excludedSuppliers =
        { null,
        null,
        null };

        final String[][] preferredSuppliers =
        { null,
        null,
        null };

        final int numberOfRequestedElements = 2;

        initializeTestDataObjectsWithNoRandomPref( includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            numberOfRequestedElements );
    }
}

/*
 * Checks how ServiceFeeGroupBuilder, its helper and FareDrivenPanelFiller build baggage
 * allowances, service coverages, service fee dictionaries and fare families from two parsed sample
 * pricing responses. The parsed response and its wrapper sit in static fields, so tests in one run
 * share a single parse. The ocLoaded flag records which sample is cached, and the two loaders use
 * it to switch samples only when needed. Coverage tests first build a services dictionary, a
 * coverage-per-service map and one element index per requested segment, then pass all of them to
 * createServicesCoverage. The OC tests clear the cache and rebuild the static services dictionary
 * before they check it.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.air.AirlineFareFamily;
import com.dalrotia.ocg.objectmodel.common.dimension.WeightUnit;
import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceCoverage;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IndicatorTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIParsingUtil;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * JUnit test for ServiceFeeGroupBuilder.
 */
public class TestServiceFeeGroupBuilder extends ExtendedTestCase {

    /**
     * Instance of MasterPricerTB response.
     */
    private static FareDrivenResponse Fare_MPTBresponse;

    /**
     * Instance of MasterPricerTB response.
     */
    private static FareDrivenAccessWrapperResponse MPTBresponse;

    /**
     * True when the cached response was loaded from the OC sample.
     */
    private static boolean ocLoaded;

    /**
     * service index.
     */
    private int serviceIndex;

    /**
     * baggage Index.
     */
    private int baggageIndex;

    /**
     * element Dictionary.
     */
    private Map[] elementDictionary;

    /**
     * services Dictionary.
     */
    private static Map servicesDictionary;

    /**
     * service Coverage Per Service.
     */
    private Map serviceCoveragePerService;

    /**
     * Loads the FBA sample response once and wraps it.
     * @throws Exception
     *             : When initialization fails.
     */
    public void setUpforMPResponseFBA() throws Exception {

        // Stays null when the cached FBA response is reused, so no file is read on that path.
        String sampleXMLResponse = null;

        // The response is cached in a static field and kept for later tests in the same run.
        // This method reuses it without reading any file unless the OC sample is the one cached.
        // A test that needs the OC sample must set Fare_MPTBresponse to null first, as the OC
        // tests do.
        if (Fare_MPTBresponse == null || ocLoaded) {

            // Read the sample response
            sampleXMLResponse = readContentFromPackageFile("sampleMPResponseFBA" + ".xml");

            // The raw parsed response feeds ServiceFeeGroupBuilder and its helper directly, and
            // the wrapper below is built from this same object.
            Fare_MPTBresponse = MasterPricerAPIParsingUtil.buildMasterPricerTBAccessResponse(sampleXMLResponse);

            // The wrapper is rebuilt together with the raw response, so both fields always
            // describe the same sample. ProposedElementGroupBuilder and
            // createFareFamiliesDictionary take the wrapper, while the builder methods under test
            // take the raw response.
            MPTBresponse = new FareDrivenAccessWrapperResponse(Fare_MPTBresponse);
            // Clearing the flag lets later FBA setups reuse this parse instead of reading the file
            // again.
            ocLoaded = false;

        }
    }

    /**
     * Loads the OC sample response once and wraps it.
     * @throws Exception
     *             : When initialization fails.
     */
    public void setUpforMPResponseOC() throws Exception {

        // Stays null when a response is already cached and nothing is loaded.
        String sampleXMLResponse = null;

        // Guards on the cached response only. If the FBA sample is already cached, this method
        // returns without loading the OC sample.
        if (Fare_MPTBresponse == null) {

            // Read the sample response
            sampleXMLResponse = readContentFromPackageFile("sampleMPResponseOC" + ".xml");

            // Parsed the same way as the FBA sample, so both loaders leave the fields in the same
            // shape.
            Fare_MPTBresponse = MasterPricerAPIParsingUtil.buildMasterPricerTBAccessResponse(sampleXMLResponse);

            MPTBresponse = new FareDrivenAccessWrapperResponse(Fare_MPTBresponse);
            // Setting the flag makes the next setUpforMPResponseFBA call reload the FBA sample, so
            // FBA tests that run after an OC test never read OC data.
            ocLoaded = true;

        }
    }

    /**
     * testCreateBaggageAllowance_UseCase1
     * @throws Exception
     */
    @Test
    public void testCreateBaggageAllowance_UseCase1() throws Exception {

        // Must run before the fields are read, because Fare_MPTBresponse is null until a loader
        // has filled it.
        setUpforMPResponseFBA();

        /** Initialize variables for claritiy of the tests */
        serviceIndex = 0;
        // The three baggage cases keep serviceIndex at 0 and step baggageIndex through 0, 1 and 2,
        // each expecting a different allowance.
        baggageIndex = 0;

        BaggageAllowance expectedbaggageAllowance = new BaggageAllowance();

        // The expected values pair the untyped "20K" with quantity 20 and KILOGRAMS.
        expectedbaggageAllowance.setQuantity(20);
        expectedbaggageAllowance.setUntypedAllowance("20K");
        expectedbaggageAllowance.setWeightUnit(WeightUnit.KILOGRAMS);
        expectedbaggageAllowance.setServiceType("BAGGAGE");
        expectedbaggageAllowance.setIndicator(IndicatorTypeEnum.INC);

        // Takes the raw response, not the wrapper, together with the two indexes that select the
        // allowance.
        BaggageAllowance actualBaggageAllowance = ServiceFeeGroupBuilder.createBaggageAllowance(Fare_MPTBresponse,
                serviceIndex, baggageIndex);

        // Equality is decided by BaggageAllowance.equals on the object built above.
        assertEquals(expectedbaggageAllowance, actualBaggageAllowance);

    }

    /**
     * testCreateBaggageAllowance_UseCase2
     * @throws Exception
     */
    @Test
    public void testCreateBaggageAllowance_UseCase2() throws Exception {

        setUpforMPResponseFBA();

        /** Initialize variables for claritiy of the tests */
        serviceIndex = 0;
        // Second allowance of the same service.
        baggageIndex = 1;

        BaggageAllowance expectedbaggageAllowance = new BaggageAllowance();

        expectedbaggageAllowance.setQuantity(0);
        expectedbaggageAllowance.setUntypedAllowance("0P");
        // For the "0P" allowance the expected weight unit is null, unlike the kilogram unit paired
        // with "20K".
        expectedbaggageAllowance.setWeightUnit(null);
        expectedbaggageAllowance.setServiceType("BAGGAGE");
        expectedbaggageAllowance.setIndicator(IndicatorTypeEnum.INC);

        BaggageAllowance actualBaggageAllowance = ServiceFeeGroupBuilder.createBaggageAllowance(Fare_MPTBresponse,
                serviceIndex, baggageIndex);

        assertEquals(expectedbaggageAllowance, actualBaggageAllowance);

    }

    /**
     * testCreateBaggageAllowance_UseCase3
     * @throws Exception
     */
    @Test
    public void testCreateBaggageAllowance_UseCase3() throws Exception {

        setUpforMPResponseFBA();

        /** Initialize variables for claritiy of the tests */
        serviceIndex = 0;
        // Third allowance of the same service.
        baggageIndex = 2;

        BaggageAllowance expectedbaggageAllowance = new BaggageAllowance();

        expectedbaggageAllowance.setQuantity(1);
        // "1P" is expected to give quantity 1 with no weight unit.
        expectedbaggageAllowance.setUntypedAllowance("1P");
        expectedbaggageAllowance.setWeightUnit(null);
        expectedbaggageAllowance.setServiceType("BAGGAGE");
        expectedbaggageAllowance.setIndicator(IndicatorTypeEnum.INC);

        BaggageAllowance actualBaggageAllowance = ServiceFeeGroupBuilder.createBaggageAllowance(Fare_MPTBresponse,
                serviceIndex, baggageIndex);

        assertEquals(expectedbaggageAllowance, actualBaggageAllowance);

    }

    /**
     * Prepares the arguments used by the testcreateServicesCoverage tests.
     * @throws Exception
     *             : When initialization fails.
     */

    private void MockArguments_createServicesCoverage() throws Exception {

        // setUp runs before the static mockCommandContext is read in the loop below.
        MockServiceFeeGroupBuilder mockServiceFeeGroupBuilder = new MockServiceFeeGroupBuilder();
        mockServiceFeeGroupBuilder.setUp();

        // Both dictionaries are derived from the cached FBA response, which the callers load first.
        servicesDictionary = ServiceFeeGroupBuilderHelper.createServicesDictionary(Fare_MPTBresponse);

        // This map and servicesDictionary are both passed unchanged to createServicesCoverage.
        serviceCoveragePerService = ServiceFeeGroupBuilderHelper.getServiceCoveragePerService(Fare_MPTBresponse);

        /** Initialize a dictionary for thz elements */
        elementDictionary = new Map[Fare_MPTBresponse.getNumberOfRequestedSegment()];
        // Each per-segment map is an IdentityHashMap, so Integer keys match by reference and not
        // by value. The array is local and is dropped once the loop ends.
        Map[] elementToDateStr = new Map[Fare_MPTBresponse.getNumberOfRequestedSegment()];

        // One ProposedElementGroup and one index map are built per requested segment. Both arrays
        // are sized by the same count, so every elementIndex is in range.
        for (int elementIndex = 0; elementIndex < Fare_MPTBresponse.getNumberOfRequestedSegment(); elementIndex++) {

            /** Initialize an elementToDate Map. */
            elementToDateStr[elementIndex] = new IdentityHashMap<Integer, String>();

            /** Creates the proposed element group for this requested segment. */
            ProposedElementGroup proposedElementGroup = ProposedElementGroupBuilder.createProposedElementGroup(MPTBresponse,
                    elementIndex, MockServiceFeeGroupBuilder.mockCommandContext.getDecodeCache(),
                    elementToDateStr[elementIndex],
                    MockServiceFeeGroupBuilder.mockCommandContext.isTrueOperatingCarrierActivated());

            // Entry elementIndex holds the indexing for that segment, and the whole array goes to
            // createServicesCoverage.
            elementDictionary[elementIndex] = FareDrivenPanelFiller.createIndexingForProposedElementGroup(proposedElementGroup);

        }

    }

    /**
     * testcreateServicesCoverage_UseCase1
     * @throws Exception
     */
    public void testcreateServicesCoverage_UseCase1() throws Exception {

        setUpforMPResponseFBA();

        MockServiceFeeGroupBuilder mockServiceFeeGroupBuilder = new MockServiceFeeGroupBuilder();
        mockServiceFeeGroupBuilder.setUp();

        // Must run after the FBA setup, because it reads Fare_MPTBresponse and MPTBresponse.
        MockArguments_createServicesCoverage();

        // Across the three coverage tests the second argument is 0, 1 and 2, and the expected list
        // sizes are 1, 3 and 0.
        List actualListServiceCoverage = ServiceFeeGroupBuilder.createServicesCoverage(Fare_MPTBresponse, 0,
                elementDictionary, servicesDictionary, serviceCoveragePerService,
                MockServiceFeeGroupBuilder.mockCommandContext);

        /**
         * one object serviceCoverage should be created.
         */
        assertEquals(1, actualListServiceCoverage.size());

        ServiceCoverage elementData = new ServiceCoverage();

        // Replaces the ServiceCoverage created on the line above with the one actually returned.
        elementData = (ServiceCoverage) actualListServiceCoverage.get(0);

        // The single coverage is expected to span two availability solutions and three segments.
        assertEquals(2, elementData.getAvailabilitySolutionsSize());
        assertEquals(3, elementData.getSegmentsSize());

        BaggageAllowance bagAllowance = (BaggageAllowance) elementData.getService();

        // The allowance checks run only when the service type is "BAGGAGE"; any other type skips
        // them without failing.
        if (bagAllowance.getServiceType().equals("BAGGAGE")) {
            assertEquals(IndicatorTypeEnum.INC, bagAllowance.getIndicator());
            assertEquals(WeightUnit.KILOGRAMS, bagAllowance.getWeightUnit());
            assertEquals("20K", bagAllowance.getUntypedAllowance());
            double expectedbagQuantity = 20;
            assertEquals(expectedbagQuantity, bagAllowance.getQuantity());
        }

        // Only the first traveller's type code is checked.
        assertEquals("ADT", elementData.getTravellerAt(0).getType().getCode());
    }

    /**
     * testcreateServicesCoverage_UseCase2
     * @throws Exception
     */
    public void testcreateServicesCoverage_UseCase2() throws Exception {

        setUpforMPResponseFBA();

        MockServiceFeeGroupBuilder mockServiceFeeGroupBuilder = new MockServiceFeeGroupBuilder();
        mockServiceFeeGroupBuilder.setUp();

        MockArguments_createServicesCoverage();

        // Index 1 is the case that yields several coverages.
        List actualListServiceCoverage = ServiceFeeGroupBuilder.createServicesCoverage(Fare_MPTBresponse, 1,
                elementDictionary, servicesDictionary, serviceCoveragePerService,
                MockServiceFeeGroupBuilder.mockCommandContext);

        /**
         * three objects serviceCoverage should be created.
         */
        assertEquals(3, actualListServiceCoverage.size());

        ServiceCoverage elementData1 = new ServiceCoverage();
        ServiceCoverage elementData2 = new ServiceCoverage();
        ServiceCoverage elementData3 = new ServiceCoverage();

        // The checks below depend on the list order: the entries are expected to give "0P", then
        // "20K", then "1P".
        elementData1 = (ServiceCoverage) actualListServiceCoverage.get(0);
        elementData2 = (ServiceCoverage) actualListServiceCoverage.get(1);
        elementData3 = (ServiceCoverage) actualListServiceCoverage.get(2);

        /** 4 segments in total over the three coverages */
        assertEquals(4, elementData1.getSegmentsSize() + elementData2.getSegmentsSize() + elementData3.getSegmentsSize());

        /** First coverage allows no bag */
        BaggageAllowance bagAllowance1 = (BaggageAllowance) elementData1.getService();

        if (bagAllowance1.getServiceType().equals("BAGGAGE")) {
            assertEquals(IndicatorTypeEnum.INC, bagAllowance1.getIndicator());
            assertEquals("0P", bagAllowance1.getUntypedAllowance());
            double expectedbagQuantity = 0;
            assertEquals(expectedbagQuantity, bagAllowance1.getQuantity());
        }

        /** Second coverage allows 20K */
        BaggageAllowance bagAllowance2 = (BaggageAllowance) elementData2.getService();

        if (bagAllowance2.getServiceType().equals("BAGGAGE")) {
            assertEquals(IndicatorTypeEnum.INC, bagAllowance2.getIndicator());
            assertEquals(WeightUnit.KILOGRAMS, bagAllowance2.getWeightUnit());
            assertEquals("20K", bagAllowance2.getUntypedAllowance());
            double expectedbagQuantity = 20;
            assertEquals(expectedbagQuantity, bagAllowance2.getQuantity());
        }

        /** Third coverage allows one piece */
        BaggageAllowance bagAllowance3 = (BaggageAllowance) elementData3.getService();

        if (bagAllowance3.getServiceType().equals("BAGGAGE")) {
            assertEquals(IndicatorTypeEnum.INC, bagAllowance3.getIndicator());
            assertEquals("1P", bagAllowance3.getUntypedAllowance());
            double expectedbagQuantity = 1;
            assertEquals(expectedbagQuantity, bagAllowance3.getQuantity());
        }

        // Each coverage's first traveller is expected to be an adult.
        assertEquals("ADT", elementData1.getTravellerAt(0).getType().getCode());
        assertEquals("ADT", elementData2.getTravellerAt(0).getType().getCode());
        assertEquals("ADT", elementData3.getTravellerAt(0).getType().getCode());
    }

    /**
     * testcreateServicesCoverage_UseCase3
     * @throws Exception
     */
    public void testcreateServicesCoverage_UseCase3() throws Exception {

        setUpforMPResponseFBA();

        MockServiceFeeGroupBuilder mockServiceFeeGroupBuilder = new MockServiceFeeGroupBuilder();
        mockServiceFeeGroupBuilder.setUp();

        MockArguments_createServicesCoverage();

        // Index 2 is the case expected to produce no coverage.
        List actualListServiceCoverage = ServiceFeeGroupBuilder.createServicesCoverage(Fare_MPTBresponse, 2,
                elementDictionary, servicesDictionary, serviceCoveragePerService,
                MockServiceFeeGroupBuilder.mockCommandContext);

        // The result is expected to be an empty list, not null.
        assertTrue(actualListServiceCoverage.isEmpty());
    }

    /**
     * testcreateServiceFeesDictionary
     * @throws Exception
     */
    public void testcreateServiceFeesDictionary() throws Exception {

        /** Force loading of the OC sample response */
        Fare_MPTBresponse = null;
        // Runs only because the field was cleared above; with a cached response this loader would
        // return without loading.
        setUpforMPResponseOC();

        // servicesDictionary is a raw Map, so the get calls below box their int arguments to
        // Integer keys.
        servicesDictionary = ServiceFeeGroupBuilderHelper.createServiceFeesDictionary(Fare_MPTBresponse, 0);

        ServiceInfo serviceInfo0 = (ServiceInfo) servicesDictionary.get(0);
        ServiceInfo serviceInfo1 = (ServiceInfo) servicesDictionary.get(1);
        ServiceInfo serviceInfo2 = (ServiceInfo) servicesDictionary.get(2);

        /** No service is expected under key 0 in the servicesDictionary */
        assertNull(serviceInfo0);

        assertEquals("ECB", serviceInfo1.getSubType());
        assertEquals("EXTRA CHCK BAG", serviceInfo1.getDescription());
        assertEquals("BG", serviceInfo1.getServiceType());
        // In the dictionary itself the indicator is expected to be null; the fare family checks
        // later expect CHA or INC.
        assertNull(serviceInfo1.getIndicator());

        assertEquals("SS1", serviceInfo2.getSubType());
        assertEquals("SEAT SELECTION", serviceInfo2.getDescription());
        assertEquals("SA", serviceInfo2.getServiceType());
        assertNull(serviceInfo2.getIndicator());
    }

    /**
     * testcreateFareFamiliesDictionary
     * @throws Exception
     */
    public void testcreateFareFamiliesDictionary() throws Exception {

        /** Force loading of the OC sample response */
        Fare_MPTBresponse = null;
        // Clearing the field and calling the OC loader makes this test independent of which sample
        // earlier tests cached.
        setUpforMPResponseOC();

        // Keyed by FillerConstants.SERVICE_FEES_TYPE; createFareFamiliesDictionary takes the
        // service dictionaries through this map.
        Map servicesByTypeMap = new HashMap();

        // servicesDictionary is static and is rebuilt here from the OC response, as the
        // assertions below expect the OC service fees dictionary.
        servicesDictionary = ServiceFeeGroupBuilderHelper.createServiceFeesDictionary(Fare_MPTBresponse, 0);
        servicesByTypeMap.put(FillerConstants.SERVICE_FEES_TYPE, servicesDictionary);

        // Takes the wrapper, not the raw response.
        Map<Integer, AirlineFareFamily> fareFamilyDictionary = FareDrivenPanelFiller.createFareFamiliesDictionary(MPTBresponse,
                servicesByTypeMap);

        // Families are expected under keys 1 and 2, both published by the same carrier.
        assertEquals(fareFamilyDictionary.get(1).getIdentifier().getCode(), "BASIC 1");
        assertEquals(fareFamilyDictionary.get(1).getDescription(), "FB ECONOMY BASIC SLE");
        assertEquals(fareFamilyDictionary.get(1).getPublishingCarrier(), "AY");

        assertEquals(fareFamilyDictionary.get(2).getIdentifier().getCode(), "VALUE");
        assertEquals(fareFamilyDictionary.get(2).getDescription(), "FB ECONOMY VALUE SLE");
        assertEquals(fareFamilyDictionary.get(2).getPublishingCarrier(), "AY");

        // These getServiceAt calls assume each family lists at least two services, with ECB first
        // and SS1 second.
        ServiceInfo serviceInfo1 = fareFamilyDictionary.get(1).getServiceAt(0);
        ServiceInfo serviceInfo2 = fareFamilyDictionary.get(1).getServiceAt(1);

        ServiceInfo serviceInfo1bis = fareFamilyDictionary.get(2).getServiceAt(0);
        ServiceInfo serviceInfo2bis = fareFamilyDictionary.get(2).getServiceAt(1);

        assertEquals(serviceInfo1.getSubType(), "ECB");
        assertEquals(serviceInfo1.getDescription(), "EXTRA CHCK BAG");
        assertEquals(serviceInfo1.getIndicator(), IndicatorTypeEnum.CHA);
        // assertEquals goes through ServiceInfo.equals, so these checks pass for equal objects
        // without requiring the same instance as the dictionary entry.
        assertEquals(serviceInfo1, servicesDictionary.get(1));
        assertEquals(serviceInfo1bis, servicesDictionary.get(1));

        assertEquals(serviceInfo2.getSubType(), "SS1");
        assertEquals(serviceInfo2.getDescription(), "SEAT SELECTION");
        assertEquals(serviceInfo2.getIndicator(), IndicatorTypeEnum.CHA);
        assertEquals(serviceInfo2, servicesDictionary.get(2));

        // The VALUE family's seat selection is expected as included, while the BASIC 1 family's is
        // chargeable.
        assertEquals(serviceInfo2bis.getIndicator(), IndicatorTypeEnum.INC);

        // The only identity check in this test requires the VALUE family's seat selection to be a
        // separate object from dictionary entry 2.
        assertNotSame(serviceInfo2bis, servicesDictionary.get(2));
    }

}

/*
 * Unit-tests GroupedParallelMasterPricer on an availability input built from three single-value
 * segment sets holding 0, 1 and -1, which the tests expect to become three requests. setUp runs
 * before every test. It builds that input, gives each request a grouped pricing option with its
 * own supplier and fare-code list, and then builds the command and business contexts from it.
 * testBuildMultipleRequests checks that three requests, three mapping entries and three sub-groups
 * come out. testUpdateFromResponses checks that even an empty response list still yields one
 * output response with one panel for each group.
 */
package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.masterpricer.filler.AbstractTestParallelMasterPricer;
import com.dalrotia.ocg.standard.business.masterpricer.filler.UnitTestableMasterPricerFiller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestGroupedParallelMasterPricer extends AbstractTestParallelMasterPricer {

    /**
     * Expected count of built requests, mapping entries, sub-groups and output responses; it must
     * match the three segment sets built in setUp, so changing one means changing the other.
     */
    protected final int TEST_NUMBER_OF_FAKE_REQUESTS = 3;

    /**
     * Obtained once per test instance through the no-argument getInstance, whose result is cast;
     * the tests read the mappings it produces back from mockCommandContext rather than from this
     * object.
     */
    private GroupedParallelMasterPricer m_masterPricer = (GroupedParallelMasterPricer) GroupedParallelMasterPricer.getInstance();

    public TestGroupedParallelMasterPricer(String testname) {
        super(testname);
    }

    @Override
    protected void setUp() throws Exception {
        // The parent setUp runs first; mockAvailabilityInput, mockCommandContext and
        // mockBusinessContext are inherited fields that are assigned below and read by each test.
        super.setUp();

        List requestedSegmentSets = new ArrayList();
        Set requestedSegmentSet1 = new HashSet();
        requestedSegmentSet1.add(new Integer(0));
        requestedSegmentSets.add(requestedSegmentSet1);
        Set requestedSegmentSet2 = new HashSet();
        requestedSegmentSet2.add(new Integer(1));
        requestedSegmentSets.add(requestedSegmentSet2);
        Set requestedSegmentSet3 = new HashSet();
        requestedSegmentSet3.add(new Integer(-1));
        requestedSegmentSets.add(requestedSegmentSet3);
        // The list holds three single-value sets, {0}, {1} and {-1}, and the loop below walks the
        // resulting requests by index, expecting three of them.
        mockAvailabilityInput = this.createMockAvailabilityInput(requestedSegmentSets);
        // Set Pricing_option (and apply different settings to the different Feasable Option Segments)
        RequestedRateTypeEnum[] rateTypes = new RequestedRateTypeEnum[] {
                RequestedRateTypeEnum.PUBLIC, RequestedRateTypeEnum.NEGOCIATED };
        // Both rate types and the one negotiated corporate rate are shared by every request; only
        // the suppliers, fare codes and the PBC flag vary by index.
        CorporateRate[] corporateRates = new CorporateRate[] { PricingOptionHelper.createCorporateRate(
                CorporateRateTypeEnum.NEGOCIATED, "123456789") };
        // Declared outside the loop so each case can reassign them; an index past 2 falls to
        // default, which reassigns nothing, so it would reuse the index-2 values.
        String[] suppliers = null; // to be initialized later
        String[] fareCodes = null; // to be initialized later
        boolean isFareCodesPBCs = false; // to be initialized later
        for (int idx = 0; idx < mockAvailabilityInput.getRequestsSize(); idx++) {
            switch (idx) {
            case 0:
                suppliers = new String[] { "QF" };
                fareCodes = new String[] { "M", "R", "L", "V", "S", "N", "O" };
                isFareCodesPBCs = true;
                break;
            case 1:
                suppliers = new String[] { "TL" };
                fareCodes = new String[] { "H", "B", "N", "O", "V", "M", "L" };
                isFareCodesPBCs = true;
                break;
            case 2:
                suppliers = new String[] { "QF" };
                fareCodes = new String[] { "Y", "BISOX", "HOX" };
                isFareCodesPBCs = false;
                break;
            default:
                break;
            }
            // The new pricing option replaces the one on the mock request and is built from the
            // request's own id, which sets the marker and ranking in createMockPricingOption.
            ProductPreference prodPref = mockAvailabilityInput.getRequestAt(idx);
            prodPref.setPricingOption(createMockPricingOption(prodPref.getId(), rateTypes, corporateRates, suppliers,
                    fareCodes, isFareCodesPBCs));
        }
        mockCommandContext = this.createMockCommandContext(mockAvailabilityInput.getCommon());
        mockBusinessContext = this.createMockBusinessContext();
    }

    /**
     * Wraps one fare selection in one FareSelectionGrouping inside a
     * FareSelectionGroupingPreference, which is returned as the PricingOption; id 2, for example,
     * gives marker FareGroup_2 and ranking 20.
     */
    protected PricingOption createMockPricingOption(int id, RequestedRateTypeEnum[] rateTypes,
            CorporateRate[] corporateRates, String[] suppliers, String[] fareCodes, boolean isFareCodesPBCs) {
        FareSelectionGroupingPreference result = new FareSelectionGroupingPreference();
        FareSelectionGrouping fareSelectionGrouping = new FareSelectionGrouping();
        fareSelectionGrouping.setMarkerIdentifier("FareGroup_" + id);
        fareSelectionGrouping.setRanking(id * 10);
        FareSelection mas = this.createMockFareSelection(rateTypes, corporateRates, suppliers, fareCodes,
                isFareCodesPBCs);
        fareSelectionGrouping.addFareSelection(mas);
        result.addFareSelectionGrouping(fareSelectionGrouping);

        return result;
    }

    public void testBuildMultipleRequests() throws Exception {
        // buildRequests returns the request list and also records the request mapping and the
        // master pricer mapping in mockCommandContext, which the next two asserts read.
        List requests = m_masterPricer.buildRequests(mockAvailabilityInput, mockCommandContext);
        this.assertEquals(TEST_NUMBER_OF_FAKE_REQUESTS, requests.size());
        this.assertEquals(TEST_NUMBER_OF_FAKE_REQUESTS, mockCommandContext.getRequestMapping()
                .getNumberOfRequests());
        this.assertEquals(TEST_NUMBER_OF_FAKE_REQUESTS, mockCommandContext.getMasterPricerRequestMapping()
                .getSubGroups().size());
    }

    public void testUpdateFromResponses() throws Exception {
        // Run first, as in the other test, so the command context holds the mappings built from
        // the input before the update step.
        m_masterPricer.buildRequests(mockAvailabilityInput, mockCommandContext);

        // Fake processing of an empty response list and update to the overall
        // availoutput
        AvailabilityOutput mockAvailOutput = new AvailabilityOutput();
        List responses = new ArrayList();
        m_masterPricer.updateFromResponses(mockAvailOutput, responses, mockCommandContext,
                new UnitTestableMasterPricerFiller(false));

        // With no responses at all, the output still gets one response per group, and the three
        // asserts below each expect exactly one panel.
        this.assertEquals(TEST_NUMBER_OF_FAKE_REQUESTS, mockAvailOutput.getResponsesSize()); // One
                                                                                            // group
                                                                                            // per
                                                                                            // feasible
                                                                                            // option
                                                                                            // segmentset
        this.assertEquals(1, mockAvailOutput.getResponseAt(0).getPanelsSize());
        this.assertEquals(1, mockAvailOutput.getResponseAt(1).getPanelsSize());
        this.assertEquals(1, mockAvailOutput.getResponseAt(2).getPanelsSize());
    }

}

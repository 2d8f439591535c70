/*
 * Tests a merger that takes an earlier availability output and folds it into a later one. setUp
 * parses a stored XML response into a panel and wraps it as the previous single-panel output. Each
 * test parses a second response with the same mock command context, merges the previous output
 * into it, and compares per-bound proposed-element counts against the previous panel. Some tests
 * also check reco totals and the tab and proposal layout. The merged panel must also survive a
 * serialization clone and a complement pass without an exception. Responses read through this
 * class's override are whitespace-trimmed between tags; those read through super are not.
 */
package com.dalrotia.ocg.standard.business.masterpricer.subsequent;

import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.masterpricer.AbstractProcessMasterPricer;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.filler.MasterPricerFillerUtil;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.riogrande.api.TestBuildRecommendationList;
import com.dalrotia.ocg.standard.util.SerializationTools;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

/**
 * Unit test for {@link AvailabilityOuputMerger}. 
 */
public class TestAvailabilityOutputMerger extends ExtendedTestCase {

    /**
     * Raw XML of the response currently used as the previous result; it is read only inside
     * setUpPreviousResponse.
     */
    private String m_previousApiResponse;
    
    /**
     * Mock context built around an empty CoreAvailabilityInput. It is used to parse both the
     * previous and the subsequent responses, so both panels are built under the same context.
     */
    private CommandContext m_mockCommandCtx;
    
    /**
     * The result of the previous query, merged into the subsequent results.
     */
    private ProviderAvailabilityOutput m_previousResult;
    
    public TestAvailabilityOutputMerger(String name) {
        super(name);
    }
    
    /**
     * Builds the previous result from the deep request response.
     * @throws Exception 
     */
    @Override
    protected void setUp() throws Exception {
        String previousApiResponse = readContentFromPackageFile("apiResponseToDeepRequest.xml");
        setUpPreviousResponse(previousApiResponse);
    }

    /**
     * Rebuilds all previous-result state from the given XML: it creates a fresh mock context, sets
     * the carrier list on the filler utility and parses the panel, in that order. Tests that call
     * it directly replace what setUp built, and later subsequent parses use the new context.
     */
    private void setUpPreviousResponse(String previousApiResponse)
            throws FareInvalidConfigException, Exception {
        m_previousApiResponse = previousApiResponse;
        m_mockCommandCtx = new MockFareDrivenCommandContext(new CoreAvailabilityInput());
        // Set before parsing so that the previous panel and any later subsequent panel built in
        // the same test are parsed after this carrier list has been applied.
        MasterPricerFillerUtil.setFakeTPAirImp("AA,AC,AF,BD,DL,UA");
        
        Panel previousPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_previousApiResponse, m_mockCommandCtx);
        m_previousResult = createOutputWithSinglePanel(previousPanel);
    }
    
    @Override
    protected void tearDown() throws Exception {
        // Fields are cleared after the superclass teardown so the test instance no longer refers
        // to the parsed panels or the context.
        super.tearDown();
        m_previousApiResponse = null;
        m_mockCommandCtx = null;
        m_previousResult = null;
    }

    /**
     * Reads the file from the package of {@link TestBuildRecommendationList}
     * and trims the whitespace around the text between tags.
     */
    @Override
    protected String readContentFromPackageFile(String notExactlySamePackageFileName) throws IOException,
            FileNotFoundException {
        // The file is looked up in the package of TestBuildRecommendationList, not in this class's
        // package, and its content is then passed through trimIfNeeded.
        return trimIfNeeded(ExtendedTestCase.readContentFromPackageFile(TestBuildRecommendationList.class.getPackage(),
                notExactlySamePackageFileName));
    }

    /**
     * Trims whitespace from each text run that follows a '>' and ends at the next '<' or at the
     * end of the string. Null input is returned as null. Whitespace-only runs between tags are
     * removed entirely, so ">\n  <" becomes "><".
     */
    private String trimIfNeeded(String response) {
        if (response != null) {
            int valueBegin = 0;
            StringBuffer stringToManipulate = new StringBuffer(response);
            // Trace for "<a> x </a>": '>' is at 2, so the run from 3 to the '<' at 6 is " x " and
            // is replaced by "x". The next search from 3 finds '>' at 7; the run from 8 to the end
            // is empty. The search after that returns -1 and the loop stops.
            do {
                valueBegin = stringToManipulate.indexOf(">", valueBegin);
                if (valueBegin >= 0) {
                    // Step past the '>' so the next indexOf call starts inside the text run. This
                    // also keeps valueBegin at 1 or more while '>' characters remain, which is
                    // what the loop condition tests.
                    valueBegin++;
                    int valueEnd = stringToManipulate.indexOf("<", valueBegin);
                    // Text after the last tag has no closing '<', so it runs to the end of the
                    // buffer and is trimmed as well.
                    if (valueEnd < 0) {
                        valueEnd = stringToManipulate.length();
                    }
                    String trimmedValue = stringToManipulate.substring(valueBegin, valueEnd).trim();
                    // The replacement may shorten the buffer. valueBegin still points at the start
                    // of the trimmed text, so the next '>' search starts from a valid position.
                    stringToManipulate.replace(valueBegin, valueEnd, trimmedValue);
                }
            } while (valueBegin > 0);
            response = stringToManipulate.toString();
        }
        return response;
    }
    
    /**
     * Wraps one panel in a new output, because the merger and the assertions read the panel at
     * index 0.
     */
    private static ProviderAvailabilityOutput createOutputWithSinglePanel(Panel panel) {
        ProviderAvailabilityOutput result = new ProviderAvailabilityOutput();
        result.addPanel(panel);
        return result;
    }
    
    /**
     * Create a new {@link AvailabilityOuputMerger} with the previous result and
     * perform the merge with the new subsequent result. 
     * @param subsequentPanel the panel of the subsequent result
     * @param nbExpectedNewElementsPerBound the expected number of new proposed
     * elements per bound. If there is no change, there should be 0 new element. 
     * @throws Exception 
     */
    private void mergeResultsAndCheckNumberOfNewProposedElementsPerBound(Panel subsequentPanel,
            int[] nbExpectedNewElementsPerBound) throws Exception {
        // The expected array must have one entry per bound of the previous panel. A mismatched
        // array fails here, before any merge is done.
        assertEquals(m_previousResult.getPanelAt(0).getElementsSize(), nbExpectedNewElementsPerBound.length);
        // The merger is constructed from the previous output. updateSubsequentResult changes the
        // subsequent output in place, which is why the merged panel is read back from
        // subsequentResult afterwards.
        AvailabilityOuputMerger availabilityOuputMerger = new AvailabilityOuputMerger(m_previousResult);
        ProviderAvailabilityOutput subsequentResult = createOutputWithSinglePanel(subsequentPanel);
        availabilityOuputMerger.updateSubsequentResult(subsequentResult);
        Panel mergedPanel = subsequentResult.getPanelAt(0);
        
        // Each entry is the merged bound's element count minus the previous bound's count. For
        // example, if bound 1 had 3 proposed elements before and 4 after the merge, the entry is
        // 1.
        int[] actualProposedElementGrowth = getNumberOfNewProposalForEachBound(mergedPanel);
        assertEquals(nbExpectedNewElementsPerBound.length, actualProposedElementGrowth.length);
        for (int boundIndex = 0; boundIndex < nbExpectedNewElementsPerBound.length; ++boundIndex) {
            assertEquals(nbExpectedNewElementsPerBound[boundIndex], actualProposedElementGrowth[boundIndex]);
        }
        checkOutputPanelConsistency(mergedPanel);
    }

    /**
     * Works on a serialization clone so the complement step cannot alter the merged panel that the
     * calling test goes on to inspect.
     */
    private void checkOutputPanelConsistency(Panel mergedPanel) {
        Panel clonedPanel = (Panel) SerializationTools.clone(mergedPanel);
        // This is to make sure there is no NPE or exception when trying
        // to complement the cloned panel. This could highlight an
        // inconsistency introduced in the panel by
        // the merger process.
        AbstractProcessMasterPricer.complementAvailabilityProposalElementProposalsPerBound(clonedPanel, 400);
    }

    /**
     * Assumes the merged panel has no more bounds than the previous panel, because it indexes the
     * previous panel with the merged panel's bound indexes.
     */
    private int[] getNumberOfNewProposalForEachBound(Panel mergedPanel) {
        int[] actualProposedElementGrowth = new int[mergedPanel.getElementsSize()];
        for (int boundIndex = 0; boundIndex < mergedPanel.getElementsSize(); ++ boundIndex) {
            ProposedElementGroup previouslyProposedElement = m_previousResult.getPanelAt(0).getElementAt(boundIndex);
            ProposedElementGroup mergedBoundProposedElement = mergedPanel.getElementAt(boundIndex);
            actualProposedElementGrowth[boundIndex] = mergedBoundProposedElement.getProposedElementsSize() - previouslyProposedElement.getProposedElementsSize();
        }
        return actualProposedElementGrowth;
    }


    /**
     * Merging a response with itself must add no proposed element to either of the two bounds.
     */
    public void testMergingWhenNoChange() throws Exception {
        String firstApiXmlResponse = readContentFromPackageFile("apiResponseToDeepRequest.xml");
        Panel subsequentPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(firstApiXmlResponse, m_mockCommandCtx);
        mergeResultsAndCheckNumberOfNewProposedElementsPerBound(subsequentPanel, new int[]{0,0});
    }
    
    /**
     * The subsequent response differs in one recommendation, and the expected {0,1} places exactly
     * one new proposed element in the second bound. The following tests with the same expectation
     * vary the differing segment field.
     */
    public void test1RecoDiffersOnMajCar() throws Exception {
        String subsequentApiXmlResponseDiffOnMajorityCarrier = readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffMajC.xml");
        Panel subsequentPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(subsequentApiXmlResponseDiffOnMajorityCarrier, m_mockCommandCtx);
        mergeResultsAndCheckNumberOfNewProposedElementsPerBound(subsequentPanel, new int[]{0,1});
    }
    
    public void test1RecoDiffersOnEFT() throws Exception {
        String subsequentApiXmlResponseDiffOnElapsedFlyingTime = readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffEFT.xml");
        Panel subsequentPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(subsequentApiXmlResponseDiffOnElapsedFlyingTime, m_mockCommandCtx);
        mergeResultsAndCheckNumberOfNewProposedElementsPerBound(subsequentPanel, new int[]{0,1});
    }

    public void test1RecoDiffersOnFlightNumber() throws Exception {
        String subsequentApiXmlResponseDiffOnFlightNumber = readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffFLNUM.xml");
        Panel subsequentPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(subsequentApiXmlResponseDiffOnFlightNumber, m_mockCommandCtx);
        mergeResultsAndCheckNumberOfNewProposedElementsPerBound(subsequentPanel, new int[]{0,1});
    }
    
    public void test1RecoDiffersOnBLOC() throws Exception {
        String subsequentApiXmlResponseDiffOnDepartureLocation = readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffBLOC.xml");
        Panel subsequentPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(subsequentApiXmlResponseDiffOnDepartureLocation, m_mockCommandCtx);
        mergeResultsAndCheckNumberOfNewProposedElementsPerBound(subsequentPanel, new int[]{0,1});
    }
    
    public void test1RecoDiffersOnBDATE() throws Exception {
        String subsequentApiXmlResponseDiffOnDepartureDate = readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffBDATE.xml");
        Panel subsequentPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(subsequentApiXmlResponseDiffOnDepartureDate, m_mockCommandCtx);
        mergeResultsAndCheckNumberOfNewProposedElementsPerBound(subsequentPanel, new int[]{0,1});
    }
    
    public void test1RecoDiffersOnELOC() throws Exception {
        String subsequentApiXmlResponseDiffOnArrivalLocation = readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffELOC.xml");
        Panel subsequentPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(subsequentApiXmlResponseDiffOnArrivalLocation, m_mockCommandCtx);
        mergeResultsAndCheckNumberOfNewProposedElementsPerBound(subsequentPanel, new int[]{0,1});
    }
    
    /**
     * The subsequent response has a new combo in the first reco group; it
     * should be merged with the first reco group of the previous result. 
     */
    public void testMergeOfGroups() throws Exception {
        // Read through super, so this content bypasses this class's override and is not passed
        // through trimIfNeeded.
        String subsequentApiXmlResponseDiffOnArrivalLocation = super.readContentFromPackageFile("apiResponseOneExtraComboInFirstReco.xml");
        Panel subsequentPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(subsequentApiXmlResponseDiffOnArrivalLocation, m_mockCommandCtx);
        // The count is taken before the merge because merging changes the output that will be
        // counted.
        int numberOfOldRecos = getNumberOfRecos(m_previousResult.getPanelAt(0));
        // One new proposed element is expected in each of the two bounds.
        mergeResultsAndCheckNumberOfNewProposedElementsPerBound(subsequentPanel, new int[]{1,1});

        // Counts on subsequentPanel itself, so this assumes the merge keeps its result in the same
        // panel object that was wrapped. An unchanged total means the extra combination joined an
        // existing reco group rather than creating a new one.
        int numberOfMergedRecos = getNumberOfRecos(subsequentPanel);
        assertEquals("Expecting extra combination in subsequent query to be merged with first reco group of previous result (got " + numberOfMergedRecos + " merged groups; perviously had " + numberOfOldRecos + ")", numberOfOldRecos,
                numberOfMergedRecos);
    }
    
    public void testDeepThenWidenResponseMerge_OneWay() throws Exception {
        // Replaces the two-bound previous result from setUp with a one-way previous result, so the
        // expected array has a single entry.
        String previousApiXmlResponseOW_Deep = super.readContentFromPackageFile("apiResponseToDeepOWRequest.xml");
        setUpPreviousResponse(previousApiXmlResponseOW_Deep);
        String subsequentApiXmlResponseOW_Widen = super.readContentFromPackageFile("apiResponseToWideOWRequest.xml");
        Panel subsequentPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(subsequentApiXmlResponseOW_Widen, m_mockCommandCtx);
        int numberOfOldRecos = getNumberOfRecos(m_previousResult.getPanelAt(0));
        mergeResultsAndCheckNumberOfNewProposedElementsPerBound(subsequentPanel, new int[]{5});
        int numberOfMergedRecos = getNumberOfRecos(subsequentPanel);
        // A total of two more reco groups than before is expected from the merge.
        assertEquals("Expecting subsequent query to be merged into previous result with 2 extra reco groups, for non-deep day proposals (got " + numberOfMergedRecos + " merged groups; perviously had " + numberOfOldRecos + ")", numberOfOldRecos+2,
                numberOfMergedRecos);
        
        // Expected layout after the deep-then-wide merge: three tabs holding 1, 4 and 1 proposals.
        // Every checked proposal has 2 combinations except the third one in the middle tab, which
        // has 3.
        assertEquals(3, subsequentPanel.getTabsSize());
        assertEquals(1, subsequentPanel.getTabAt(0).getProposalsSize());
        assertEquals(2, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(0).getProposalAt(0).getSolution()).getCombinationsSize());
        assertEquals(4, subsequentPanel.getTabAt(1).getProposalsSize());
        assertEquals(2, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(1).getProposalAt(0).getSolution()).getCombinationsSize());
        assertEquals(2, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(1).getProposalAt(1).getSolution()).getCombinationsSize());
        assertEquals(3, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(1).getProposalAt(2).getSolution()).getCombinationsSize());
        assertEquals(2, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(1).getProposalAt(3).getSolution()).getCombinationsSize());
        assertEquals(1, subsequentPanel.getTabAt(2).getProposalsSize());
        assertEquals(2, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(2).getProposalAt(0).getSolution()).getCombinationsSize());
    }
    
    /**
     * Mirrors the previous test with the two responses swapped, so the same five new elements and
     * two extra reco groups are expected.
     */
    public void testWideThenDeepenResponseMerge_OneWay() throws Exception {
        String previousApiXmlResponseOW_Wide = super.readContentFromPackageFile("apiResponseToWideOWRequest.xml");
        setUpPreviousResponse(previousApiXmlResponseOW_Wide);
        String subsequentApiXmlResponseOW_Deepen = super.readContentFromPackageFile("apiResponseToDeepOWRequest.xml");
        Panel subsequentPanel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(subsequentApiXmlResponseOW_Deepen, m_mockCommandCtx);
        int numberOfOldRecos = getNumberOfRecos(m_previousResult.getPanelAt(0));
        mergeResultsAndCheckNumberOfNewProposedElementsPerBound(subsequentPanel, new int[]{5});
        int numberOfMergedRecos = getNumberOfRecos(subsequentPanel);
        assertEquals("Expecting subsequent query to be merged into previous result with 2 extra reco groups, for non-deep day proposals (got " + numberOfMergedRecos + " merged groups; perviously had " + numberOfOldRecos + ")", numberOfOldRecos+2,
                numberOfMergedRecos);
        
        // With the order swapped, the four-proposal tab is at index 0 instead of 1. Its
        // 3-combination proposal is at index 3, and the other checked proposals have 2
        // combinations.
        assertEquals(3, subsequentPanel.getTabsSize());
        assertEquals(1, subsequentPanel.getTabAt(1).getProposalsSize());
        assertEquals(2, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(1).getProposalAt(0).getSolution()).getCombinationsSize());
        assertEquals(4, subsequentPanel.getTabAt(0).getProposalsSize());
        assertEquals(2, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(0).getProposalAt(0).getSolution()).getCombinationsSize());
        assertEquals(2, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(0).getProposalAt(1).getSolution()).getCombinationsSize());
        assertEquals(3, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(0).getProposalAt(3).getSolution()).getCombinationsSize());
        assertEquals(2, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(0).getProposalAt(2).getSolution()).getCombinationsSize());
        assertEquals(1, subsequentPanel.getTabAt(2).getProposalsSize());
        assertEquals(2, ((CombiningAvailabilitySolution) subsequentPanel.getTabAt(2).getProposalAt(0).getSolution()).getCombinationsSize());
    }

    /**
     * Sums the proposal counts of all day-proposal tabs in the panel; a panel with no tabs gives
     * 0.
     */
    private static int getNumberOfRecos(Panel aPanel) {
        int counter = 0;
        for (Iterator dayPropIter = aPanel.getTabsIterator(); dayPropIter.hasNext();) {
            DayProposal aDayProp = (DayProposal) dayPropIter.next();
            counter += aDayProp.getProposalsSize();
        }
        return counter;
    }
    
    /**
     * Runs one scenario outside a test runner: it calls setUp, then the deep-then-wide test, and
     * does not call tearDown.
     */
    public static void main(String[] args) {
        try {
            TestAvailabilityOutputMerger testMerge = new TestAvailabilityOutputMerger("My merge test");
            testMerge.setUp();
            testMerge.testDeepThenWidenResponseMerge_OneWay();
        }  catch (Exception e) {
            System.err.println("Got exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}

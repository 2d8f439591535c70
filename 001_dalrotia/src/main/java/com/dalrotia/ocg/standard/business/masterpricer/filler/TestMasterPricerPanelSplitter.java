/*
 * Checks that a master panel filled from one recorded fare-driven reply is split into five
 * sub-panels, one per product preference. setUp gives each product preference a grouping pricing
 * option tagged with one of the FARE_GROUPS markers, so a preference id is also an index into
 * FARE_GROUPS. The test parses the reply, builds the requests, fills a detailed master panel, then
 * hands it to MasterPricerPanelSplitter together with a map of empty sub-panels. Four checks then
 * read the same map. They cover tab counts, preference ids on pricings, proposed element counts
 * per bound, and the error lists held by the command context.
 */
package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.MyFareSearchCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.masterpricer.command.GroupedParallelMasterPricer;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TestMasterPricerPanelSplitter extends AbstractTestParallelMasterPricer {

    public TestMasterPricerPanelSplitter( String testname ) {
        super( testname );
    }

    /**
     * Marker identifiers for the groupings. A marker's position in FARE_GROUPS is the product
     * preference id it is set on in setUp and looked up under in the checks.
     */
    protected final String FARE_GROUP_1 = "TOFESES";
    protected final String FARE_GROUP_2 = "TREESES";
    protected final String FARE_GROUP_3 = "TSRESES";
    protected final String FARE_GROUP_4 = "TSFESES";
    protected final String FARE_GROUP_5 = "TFLESES";
    protected final String[] FARE_GROUPS = {
        FARE_GROUP_1, FARE_GROUP_2, FARE_GROUP_3, FARE_GROUP_4, FARE_GROUP_5};

    /**
     * Builds one segment set per entry of FARE_GROUPS, each holding only -1, then attaches a
     * pricing option to each request of the resulting input.
     */
    protected void setUp() throws Exception {
        super.setUp();
        List requestedSegmentSets = new ArrayList();
        for ( int segmentSetIdx = 0 ; segmentSetIdx < FARE_GROUPS.length ; segmentSetIdx++ ) {
            Set requestedSegmentSet = new HashSet();
            requestedSegmentSet.add( new Integer( -1 ) );
            requestedSegmentSets.add( requestedSegmentSet );
        }

        mockAvailabilityInput = createMockAvailabilityInput( requestedSegmentSets );

        // FARE_GROUPS is indexed by request index, so an input with more requests than FARE_GROUPS
        // entries would throw ArrayIndexOutOfBoundsException here.
        for ( int prodPrefIdx = 0 ; prodPrefIdx < mockAvailabilityInput.getRequestsSize() ; prodPrefIdx++ ) {
            ProductPreference prodPref =
                    mockAvailabilityInput.getRequestAt( prodPrefIdx );
            prodPref.setPricingOption( createMockPricingOption( FARE_GROUPS[prodPrefIdx] ) );
        }
        // Created last, from the same input whose requests now carry their pricing options.
        mockCommandContext = createMockCommandContext(
                mockAvailabilityInput.getCommon() );
    }

    /**
     * Returns a FareSelectionGroupingPreference, typed as its PricingOption supertype. It holds a
     * single grouping with the given marker and one default FareSelection.
     */
    protected PricingOption createMockPricingOption( String fareGroupName ) {
        FareSelectionGroupingPreference result = new FareSelectionGroupingPreference();
        FareSelectionGrouping fareSelectionGrouping = new FareSelectionGrouping();
        fareSelectionGrouping.setMarkerIdentifier( fareGroupName );
        fareSelectionGrouping.addFareSelection( new FareSelection() );
        result.addFareSelectionGrouping( fareSelectionGrouping );
        return result;
    }

    public void testUpdateFromResponse() throws Exception {
        String sampleApiXmlResponse = readContentFromPackageFile(
                "sampleMPTravelBoardResponseRT6Recos.xml" );
        FareDrivenResponseImpl masterPricerApiResponse =
                buildMasterPricerApiResponse( sampleApiXmlResponse );
        masterPricerApiResponse.setRequestId( 0 ); // mimic the API to implementation interface

        FareDrivenAccessWrapperResponse wrappedResponse =
                new FareDrivenAccessWrapperResponse( masterPricerApiResponse );

        // Requests are built from the same mock input and context that the filler and splitter are
        // given below.
        GroupedParallelMasterPricer masterPricer = ( GroupedParallelMasterPricer )
                GroupedParallelMasterPricer.getInstance();
        masterPricer.buildRequests( mockAvailabilityInput, mockCommandContext );

        // With false, the filler returns its mock cabin resolver without registering any fake
        // airlines first.
        FareDrivenPanelFiller panelFiller = new UnitTestableMasterPricerFiller( false );
        Panel masterPanel = PanelHelper.createPanel( PanelTypeEnum.DETAILED );
        panelFiller.updateFromResponse( masterPanel, wrappedResponse, mockCommandContext );

        Map subPanels = new HashMap( ); //holds <prodPrefId Integer . Panel>
        // Keys 0 to 4 match the FARE_GROUPS indices and the preference ids set in setUp. The
        // checks below read the same map after split().
        for ( int prodPrefId = 0; prodPrefId < FARE_GROUPS.length; prodPrefId++ ) {
            subPanels.put( new Integer( prodPrefId ), new Panel() );
        }

        // The last argument, 0, is the same value set as the reply's request id above.
        MasterPricerPanelSplitter panelSplitter = new MasterPricerPanelSplitter(
                subPanels,masterPanel,mockCommandContext,new Integer( 0 ) );
        panelSplitter.split();

        checkNumberOfTabs( subPanels );
        checkProductPreferenceIds( subPanels );
        checkElements( subPanels );
        checkPanelErrorLists( subPanels, mockCommandContext );
    }

    private void checkNumberOfTabs ( Map subPanels ) {
        for ( Iterator prodPrefIter = subPanels.keySet().iterator();
        prodPrefIter.hasNext(); ) {
            Panel subPanel = ( Panel )
                    subPanels.get( ( Integer ) prodPrefIter.next() );
            // one tab per subpanel
            assertEquals( 1, subPanel.getTabsSize() );
        }
    }

    private void checkProductPreferenceIds( Map subPanels ) {
        for ( Iterator prodPrefIter = subPanels.keySet().iterator();
        prodPrefIter.hasNext(); ) {
            Integer prodPrefId = ( Integer ) prodPrefIter.next();
            Panel subPanel = ( Panel ) subPanels.get( prodPrefId );

            // only one tab per sub Panel
            DayProposal tab = subPanel.getTabAt( 0 );
            // Every proposal's first pricing must carry the id of the sub-panel it was placed in,
            // so a proposal routed to the wrong preference fails here.
            for ( int propIdx = 0; propIdx < tab.getProposalsSize(); propIdx++ ) {
                FareDrivenAvailabilityProposal proposal =
                        ( FareDrivenAvailabilityProposal ) tab.getProposalAt( propIdx  );
                assertEquals( prodPrefId,
                        ( ( PricingSolution ) proposal.getPricingAt( 0 ) ).
                        getProductPreferenceId() );
            }
        }
    }

    /**
     * elements should contain only those proposed segments
     */
    private void checkElements ( Map subPanels ) {
        for ( Iterator prodPrefIter = subPanels.keySet().iterator();
        prodPrefIter.hasNext(); ) {
            Integer prodPrefId = ( Integer ) prodPrefIter.next();
            Panel subPanel = ( Panel ) subPanels.get( prodPrefId );

            // One set of distinct element internal ids per bound, sized by the sub-panel's element
            // count.
            Set[] elemIdsPerBound = new Set[subPanel.getElementsSize()];
            for ( int boundIdx = 0; boundIdx < elemIdsPerBound.length; boundIdx++ ) {
                elemIdsPerBound[boundIdx] = new HashSet();
            }
            // only one tab per sub Panel
            DayProposal tab = subPanel.getTabAt( 0 );
            for ( int propIdx = 0; propIdx < tab.getProposalsSize(); propIdx++ ) {
                CombiningAvailabilitySolution combiningAvailSolution =
                        ( CombiningAvailabilitySolution ) tab.getProposalAt( propIdx ).getSolution();

                for ( int combiIdx = 0 ;
                        combiIdx < combiningAvailSolution.getCombinationsSize(); combiIdx++ ) {
                    SingleAvailabilitySolution combi =
                            combiningAvailSolution.getCombinationAt( combiIdx );
                    // Each combination adds one element id per bound, and the HashSet drops
                    // repeats. For example, combinations (outbound 3, inbound 5) and (outbound 3,
                    // inbound 7) give counts 1 and 2. A combination with more bounds than the
                    // sub-panel has elements would throw ArrayIndexOutOfBoundsException.
                    for ( int boundIdx = 0; boundIdx < combi.getElementsSize() ;
                    boundIdx++ ) {
                        elemIdsPerBound[boundIdx].add(
                                combi.getElementAt( boundIdx ).getInternalId() );
                    }
                }
            }
            // For each bound, the sub-panel must list exactly as many proposed elements as there
            // are distinct ids used by its proposals.
            for ( int boundIdx = 0; boundIdx < elemIdsPerBound.length; boundIdx++ ) {
                assertEquals( elemIdsPerBound[boundIdx].size(),
                        subPanel.getElementAt( boundIdx ).getProposedElementsSize() );
            }
        }
    }

    /**
     * the errorlist of the FARE_GROUP_3 panel should contain NO_FEE_RETURNED,
     * the one of the FARE_GROUP_4 panel should not
     */
    private void checkPanelErrorLists( Map subPanels, FareDrivenCommandContext cmdCtxt ) {
        // User-level code derived from the fee message, searched for in both error lists.
        int errorCode = ListMessageHandler.getUserErrorCode(
                FareDrivenMessages.NO_FEE_RETURNED );
        // The sub-panel is fetched by the index of FARE_GROUP_3 in FARE_GROUPS, which is also its
        // key in the map.
        ErrorList errorList = cmdCtxt.getErrorListForPanel(
                ( Panel ) subPanels.get( getProdPrefIdForFareGroup( FARE_GROUP_3 ) ), true );
        assertTrue( errorList.isThere( errorCode ) );
        errorList = cmdCtxt.getErrorListForPanel(
                ( Panel ) subPanels.get( getProdPrefIdForFareGroup( FARE_GROUP_4 ) ), true );
        assertTrue( !errorList.isThere( errorCode ) );
    }

    /**
     * Parses the XML through the handler of a fresh MyFareSearchCommandImpl. It then builds the
     * response from the handler's technical data map and sets the handler's functional response on
     * it. Parse failures propagate through the declared Exception.
     */
    private FareDrivenResponseImpl buildMasterPricerApiResponse( String apiXmlResponse )
            throws Exception {
        FareDrivenResponseImpl response = null;
        MyFareSearchCommandImpl command = new MyFareSearchCommandImpl();
        FareDrivenHandler handler = command.getResponseHandler();
        FareDrivenParser parser = new FareDrivenParser( handler );
        parser.parser( apiXmlResponse );

        response = new FareDrivenResponseImpl(
                handler.getTechnicalDataMap(), "PoweredLowestFare_TravelBoardSearchReply" );
        response.setResponse( handler.getFunctionalResponse() );
        return response;
    }

    /**
     * Case-insensitive search of FARE_GROUPS that returns the first matching index, or -1 when
     * none matches. -1 is not a key of the sub-panel map.
     */
    private Integer getProdPrefIdForFareGroup( String fareGroup ) {
        int prodPrefId = -1;
        for( int fareGroupIdx = 0; fareGroupIdx < FARE_GROUPS.length; fareGroupIdx++ ) {
            if ( FARE_GROUPS[fareGroupIdx].equalsIgnoreCase( fareGroup ) ) {
                prodPrefId = fareGroupIdx;
                break;
            }
        }
        return new Integer( prodPrefId );
    }
}

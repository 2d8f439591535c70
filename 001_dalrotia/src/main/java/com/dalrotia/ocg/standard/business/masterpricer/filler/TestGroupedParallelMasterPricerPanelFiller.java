package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.MyFareSearchCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.masterpricer.command.GroupedParallelMasterPricer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks that proposals filled from a grouped parallel Master Pricer response keep the product
 * preference id of their fare group and the fare break points of their tickets.
 */
public class TestGroupedParallelMasterPricerPanelFiller extends AbstractTestParallelMasterPricer {

    public TestGroupedParallelMasterPricerPanelFiller(String testname) {
        super(testname);
    }

    // the 5 fare groups we are going to test with
    // note that some of the returned fare solutions may not be
    // part of them,
    // but the filler should preserve PRODUCT PREFERENCE information
    // for all of them anyway
    protected final String FARE_GROUP_1 = "TOFESES";
    protected final String FARE_GROUP_2 = "TREESES";
    protected final String FARE_GROUP_3 = "TSRESES";
    protected final String FARE_GROUP_4 = "TSFESES";
    protected final String FARE_GROUP_5 = "TFLESES";

    /**
     * The position of a group in this array is the product preference index given to it in setUp,
     * and getProdPrefIdForFareGroup returns that position as the expected id, so reordering the
     * array changes every expected value.
     */
    protected final String[] FARE_GROUPS = {
        FARE_GROUP_1, FARE_GROUP_2, FARE_GROUP_3, FARE_GROUP_4, FARE_GROUP_5 };

    protected void setUp() throws Exception {
        super.setUp();
        // NOTE: The number of commands we are building is the number of fare groups we have
        List requestedSegmentSets = new ArrayList();
        // One segment set is built per fare group so that the availability input holds as many
        // requests as FARE_GROUPS. The loop in setUp indexes FARE_GROUPS by request index and
        // would throw if there were more requests than groups.
        for( int segmentSetIdx = 0; segmentSetIdx < FARE_GROUPS.length; segmentSetIdx++ ) {

            Set requestedSegmentSet = new HashSet();
            // we are not asking for any particular flight segment
            requestedSegmentSet.add( new Integer( -1 ) );
            requestedSegmentSets.add( requestedSegmentSet );
        }

        this.mockAvailabilityInput = createMockAvailabilityInput( requestedSegmentSets );
        // assign each product preference with a pricing option
        for( int prodPrefIdx = 0; prodPrefIdx < this.mockAvailabilityInput.getRequestsSize(); prodPrefIdx++ ) {
            ProductPreference prodPref = this.mockAvailabilityInput.getRequestAt( prodPrefIdx );
            prodPref.setPricingOption( createMockPricingOption( FARE_GROUPS[prodPrefIdx] ) );
        }

        this.mockCommandContext = createMockCommandContext( this.mockAvailabilityInput.getCommon() );
    }

    /**
     * @param fareGroupName the fare group name, used as marker identifier of the
     * fare selection grouping. The other parameters and attributes of the
     * pricing option are not set.
     * @return a fare selection grouping preference for the given fare group
     */
    protected PricingOption createMockPricingOption( String fareGroupName ) {
        FareSelectionGroupingPreference result = new FareSelectionGroupingPreference();
        FareSelectionGrouping fareSelectionGrouping = new FareSelectionGrouping();
        fareSelectionGrouping.setMarkerIdentifier( fareGroupName );
        // the grouping holds one empty FareSelection object
        fareSelectionGrouping.addFareSelection( new FareSelection() );
        result.addFareSelectionGrouping( fareSelectionGrouping );

        return result;
    }

    /**
     * Returns the index of the first case-insensitive match in FARE_GROUPS, or -1 when the name is
     * not listed. A -1 expectation never matches a filled proposal's id, so an unknown group fails
     * the assertion.
     */
    private int getProdPrefIdForFareGroup( String fareGroup ) {
        int prodPrefId = -1;
        for( int fareGroupIdx = 0; fareGroupIdx < FARE_GROUPS.length; fareGroupIdx++ ) {
            if( FARE_GROUPS[fareGroupIdx].equalsIgnoreCase( fareGroup ) ) {
                prodPrefId = fareGroupIdx;
                break;
            }
        }
        return prodPrefId;
    }

    /**
     * The objective of this test is to make sure that proposals built from
     * a Grouped Parallel Master Pricer response keep the product preference id
     * of their pricing solutions and the fare break points of their tickets.
     *
     * @throws Exception
     */
    public void testUpdateFromResponse() throws Exception {

        String sampleApiXmlResponse = readContentFromPackageFile( "sampleMPTravelBoardResponseRT.xml" );
        FareDrivenResponseImpl masterPricerApiResponse = buildMasterPricerApiResponse( sampleApiXmlResponse );
        // make sure that the response has a valid request id
        masterPricerApiResponse.setRequestId( 0 );
        FareDrivenAccessWrapperResponse wrappedResponse = new FareDrivenAccessWrapperResponse(
                masterPricerApiResponse );

        GroupedParallelMasterPricer masterPricer =
            ( GroupedParallelMasterPricer )GroupedParallelMasterPricer.getInstance();
        masterPricer.buildRequests( this.mockAvailabilityInput, this.mockCommandContext );

        FareDrivenPanelFiller panelFiller = new UnitTestableMasterPricerFiller( false );
        Panel panel = PanelHelper.createPanel( PanelTypeEnum.DETAILED );

        panelFiller.updateFromResponse( panel, wrappedResponse, this.mockCommandContext );

        // check the FIRST proposal
        assertEquals( getProdPrefIdForFareGroup( FARE_GROUP_1 ),
                ( ( PricingSolution )( ( FareDrivenAvailabilityProposal )panel.getTabAt( 0 ).getProposalAt( 0 ) ).
                        getPricingAt( 0 ) ).getProductPreferenceId().intValue() );

        // check a proposal in the middle: command #1
        assertEquals( getProdPrefIdForFareGroup( FARE_GROUP_2 ),
                ( ( PricingSolution )( ( FareDrivenAvailabilityProposal )panel.getTabAt( 0 ).getProposalAt( 6 ) ).
                        getPricingAt( 0 ) ).getProductPreferenceId().intValue() );

        // check the LAST proposal
        assertEquals( getProdPrefIdForFareGroup( FARE_GROUP_5 ),
                ( ( PricingSolution )( ( FareDrivenAvailabilityProposal )panel.getTabAt( 0 ).getProposalAt( 60 ) ).
                        getPricingAt( 0 ) ).getProductPreferenceId().intValue() );

        // get one proposal pricing breakdown
        PricingSolutionBreakdown pricingBreakdown =
            ( ( PricingSolution )( ( FareDrivenAvailabilityProposal )panel.getTabAt( 0 ).
                    getProposalAt( 35 ) ).getPricingAt( 0 ) ).getPricingBreakdownAt( 0 );
        // check if the filler preserved the fare break point attributes in the price
        Ticket ticket = ( Ticket )pricingBreakdown.getTravellerPricingAt( 0 );
        // Break points must alternate, starting with none on segment 0. For example, 4 segments
        // give false, true, false, true, so each fare component ends on an odd segment. A ticket
        // with no fare segments would pass without checking anything.
        for( int ticketSegIdx = 0; ticketSegIdx < ticket.getFareSegmentInfosSize(); ticketSegIdx++ ) {
            boolean fareBreakpoint =
                ( ( AirFareSegmentPricingInfo )ticket.getFareSegmentInfoAt( ticketSegIdx ).getPricingInfo() ).
            getFareBreakPoint();
            if( ticketSegIdx % 2 == 0 ) {
                assertTrue( ! fareBreakpoint );
            } else {
                assertTrue( fareBreakpoint );
            }
        }

    }

    /**
     * Parses the XML with the handler of a Master Pricer command, then wraps the handler's
     * technical data and its functional response. The reply name passed to the constructor must
     * match the travel board search reply in the sample file.
     */
    private FareDrivenResponseImpl buildMasterPricerApiResponse( String apiXmlResponse )
    throws Exception {
        FareDrivenResponseImpl response = null;

        // We need to parse the response
        MyFareSearchCommandImpl command = new MyFareSearchCommandImpl( );
        FareDrivenHandler handler = command.getResponseHandler();

        // Set specific accessor to ease parsing
        FareDrivenParser parser = new FareDrivenParser( handler );

        // Parsing of the response
        parser.parser( apiXmlResponse );

        response = new FareDrivenResponseImpl(
                handler.getTechnicalDataMap(),
                "PoweredLowestFare_TravelBoardSearchReply" );
        // The functional response is not a constructor argument, so it has to be set afterwards.
        // Without it the filler would get a response with only technical data.
        response.setResponse( handler.getFunctionalResponse() );
        return response;
    }

}

/*
 * Checks that the panel filler stamps product preference id 0 on the pricing of a proposal built
 * from a recorded master pricer reply. setUp creates a single round-trip request with a
 * public-rate pricing option, then the command context. The test parses the reply, tags it with
 * request id 0 and builds the requests. It then fills a detailed panel and reads back the first
 * proposal's first pricing.
 */
package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIParsingUtil;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.MasterPricerAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.masterpricer.command.GroupedParallelMasterPricer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestParallelMasterPricerPanelFiller extends AbstractTestParallelMasterPricer {

    public TestParallelMasterPricerPanelFiller( String testname ) {
        super( testname );
    }

    protected void setUp() throws Exception {
        super.setUp();
        List requestedSegmentSets = new ArrayList();
        // A single segment set holding only -1; the loop below sets the same kind of pricing
        // option on every request the mock input holds.
        Set requestedSegmentSetJustRoundTrip = new HashSet();
        requestedSegmentSetJustRoundTrip.add( new Integer( -1 ) );
        requestedSegmentSets.add( requestedSegmentSetJustRoundTrip );
        mockAvailabilityInput = createMockAvailabilityInput( requestedSegmentSets );
        for ( int idx = 0 ; idx < mockAvailabilityInput.getRequestsSize() ; idx++ ) {
            ProductPreference prodPref =
                    mockAvailabilityInput.getRequestAt( idx );
            prodPref.setPricingOption( createMockPricingOption() );
        }
        mockCommandContext = createMockCommandContext(
                mockAvailabilityInput.getCommon() );
    }

    /**
     * Plain PricingOption with one fare selection that asks only for the PUBLIC rate type.
     */
    protected PricingOption createMockPricingOption( ) {
        PricingOption result = new PricingOption();
        RequestedRateTypeEnum[] rateTypes =
            { RequestedRateTypeEnum.PUBLIC };
        result.setFareSelection( createMockFareSelection( rateTypes, null ) );
        return result;
    }

    public void testUpdateFromResponse() throws Exception {
        String sampleApiXmlResponse = readContentFromPackageFile("sampleMPResponseNormalRT.xml");
        MasterPricerAPIResponseImpl poweredMasterPricerAPIresponse =
                ( MasterPricerAPIResponseImpl ) MasterPricerAPIParsingUtil
                    .buildMasterPricerAccessResponse( sampleApiXmlResponse );
        poweredMasterPricerAPIresponse.setRequestId( 0 ); // mimic the API to implementation interface

        MasterPricerAccessWrapperResponse wrappedResponse =
                new MasterPricerAccessWrapperResponse( poweredMasterPricerAPIresponse );

        GroupedParallelMasterPricer masterPricer = GroupedParallelMasterPricer
            .getInstance( false );
        masterPricer.buildRequests( mockAvailabilityInput,
            mockCommandContext );

        // With true, the filler registers the airlines it is given through
        // MasterPricerFillerUtil.setFakeTPAirImp before returning its mock resolver.
        FareDrivenPanelFiller panelFiller = new UnitTestableMasterPricerFiller( true );
        Panel panel = PanelHelper.createPanel(PanelTypeEnum.DETAILED);
        panelFiller.updateFromResponse(panel, wrappedResponse, mockCommandContext);

        // The assertion needs the reply to yield at least one tab holding a proposal with a
        // pricing.
        FareDrivenAvailabilityProposal proposal =
                ( FareDrivenAvailabilityProposal ) panel.getTabAt( 0 ).getProposalAt( 0 );
        PricingSolution pricingSolution =
                ( PricingSolution ) proposal.getPricingAt( 0 );
        // 0 is the index of the only request created in setUp.
        assertEquals( 0, pricingSolution.getProductPreferenceId().intValue() );
    }
}

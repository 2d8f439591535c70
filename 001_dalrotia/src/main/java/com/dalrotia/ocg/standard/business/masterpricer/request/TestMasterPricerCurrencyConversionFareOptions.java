/*
 * Checks that a fare conversion currency set on the pricing option shows up in the
 * PoweredLowestFare_Search query. Both tests build a single requested element for an adult with an
 * accompanied infant and switch on the ticketability precheck. They then store the currency code,
 * SEK or null, on the product option's pricing option before building and parsing the query. With
 * a code, the priceType list under fareOptions must contain CUC, and exactly one conversionRate
 * currency must equal the code. Without a code, both CUC and the currency element must be absent.
 */
package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationPricingOption;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query.MasterPricerQueryBuilder;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

import org.w3c.dom.Document;

public class TestMasterPricerCurrencyConversionFareOptions
        extends AbstractTestMasterPricerAPIRequest
{
    /**
     * The parsed query of the running test, read through XPath and cleared in tearDown.
     */
    private Document m_xmlQueryDomView;

    public TestMasterPricerCurrencyConversionFareOptions( String testname )
    {
        super( testname );
    }

    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();

        this.m_xmlQueryDomView = null;
    }

    private void initializeTestDataObjects()
    {
        Traveller[] travellers = createTravellersSet();
        // Fixed at one requested element instead of a random count.
        int numberOfRequestedElements = 1;
        RequestedTransportationElement[] requestedElements =
                MockAvailabilityObjectsBuilder
                        .createRequestedElements( numberOfRequestedElements );

        TransportationPricingOption pricingOption =
                MockAvailabilityObjectsBuilder.createRandomTransportationPricingOption();

        MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailabilityPreferenceAndRequestedElementSets =
                MockAvailabilityObjectsBuilder.createAvailabilityOption( requestedElements );
        setupMembers( travellers, requestedElements, globalAvailabilityPreferenceAndRequestedElementSets.m_globalAvailPreference,
                globalAvailabilityPreferenceAndRequestedElementSets.m_requestedElementSets, 20, pricingOption );
    }

    /**
     * The same adult plus accompanied infant pair as in TestMasterPricerCabinType; the adult is
     * created first because the infant is linked to it.
     */
    public static Traveller[] createTravellersSet()
    {
        int numberOfTravellers = 2;
        Traveller[] requestedTravellers = new Traveller[numberOfTravellers];
        requestedTravellers[0] = TravellerObjectHelper.createTraveller( "ADT" );
        requestedTravellers[1] =
                TravellerObjectHelper.createAccompaniedTraveller( "INF", requestedTravellers[0], 1 );
        return requestedTravellers;
    }

    /**
     * Unlike the cabin type variant, this also writes currencyCode into the pricing option held by
     * productOption, so the value stays on that shared object for the rest of the test. The cast
     * relies on the pricing option being a TransportationPricingOption, which is the type
     * initializeTestDataObjects hands to setupMembers.
     */
    static MasterPricerRequest createMasterPricerAPIRequest( CoreAvailabilityInput journeyAndTravellerGroup,
            ProductPreference productOption, String currencyCode )
            throws FareInvalidConfigException
    {
        TransportationPricingOption pricingOption =
                (TransportationPricingOption)productOption.getPricingOption();
        // Called even when currencyCode is null, which is the input testWithoutCurrencyCode uses.
        pricingOption.setFareConversionCurrencyCode( currencyCode );

        CommandContext mockCommandContext =
                new MockFareDrivenCommandContext( journeyAndTravellerGroup );
        MockSiteContext siteContext = (MockSiteContext)mockCommandContext.getParameterContext();
        siteContext.putDoubleStoreProcFromArray( "NO_SL_TRAVELLER_TYPE_LIST",
                buildTravellerTypeList() );

        return new MasterPricerAPIRequestImpl( journeyAndTravellerGroup, productOption,
                mockCommandContext );
    }

    /**
     * Uses SEK as the requested conversion currency and expects it back as the first and only
     * currency in conversionRateDetail.
     */
    public void testWithCurrencyCode() throws Exception
    {
        initializeTestDataObjects();
        AvailabilityPreference apref =
                (AvailabilityPreference)m_productOption.getAvailabilityPreference();
        // Enabled in both tests, so the currency code is the only input that differs between them.
        apref.setTicketabilityPrecheck( new Boolean( true ) );
        String currencyCode = "SEK";

        MasterPricerRequest apiRequest =
                createMasterPricerAPIRequest( this.m_coreAvailityInput, this.m_productOption,
                        currencyCode );
        String query =
                MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest,
                        "PoweredLowestFare_Search" );
        m_xmlQueryDomView = XPathUtil.getDomDocument( query );

        String XpathString =
                "/PoweredLowestFare_Search/fareOptions/pricingTickInfo/pricingTicketing/priceType";
        boolean hasCUC = false;
        int numPriceTypes =
                XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString );
        // XPath positions start at 1, so iter runs from 1 to numPriceTypes inclusive; with 3
        // priceType nodes it reads [1], [2] and [3]. With zero nodes the loop is skipped and
        // hasCUC stays false.
        for( int iter = 1; iter < numPriceTypes + 1; iter++ )
        {
            String priceTypeCode =
                    XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "["
                            + iter + "]" );
            // The null check covers a position that yields no value; one CUC anywhere in the list
            // is enough.
            if( priceTypeCode != null && priceTypeCode.equals( "CUC" ) )
            {
                hasCUC = true;
            }
        }

        boolean hasCurrencyCode = false;
        String XpathString2 =
                "/PoweredLowestFare_Search/fareOptions/conversionRate/conversionRateDetail/currency";
        int numCurrencies =
                XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString2 );
        // Only the first currency node is compared. The final assertion also requires
        // numCurrencies to equal 1, so a second currency node fails the test.
        String reqCurrencyCode =
                XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString2 + "[1]" );
        if( reqCurrencyCode != null && reqCurrencyCode.equals( currencyCode ) )
        {
            hasCurrencyCode = true;
        }

        assertTrue( hasCUC && hasCurrencyCode && numCurrencies == 1 );
    }

    public void testWithoutCurrencyCode() throws Exception
    {
        initializeTestDataObjects();
        AvailabilityPreference apref =
                (AvailabilityPreference)m_productOption.getAvailabilityPreference();
        apref.setTicketabilityPrecheck( new Boolean( true ) );
        // With null, the pricing option receives no conversion currency code, and the currency
        // comparison below cannot match.
        String currencyCode = null;

        MasterPricerRequest apiRequest =
                createMasterPricerAPIRequest( this.m_coreAvailityInput, this.m_productOption,
                        currencyCode );
        String query =
                MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest,
                        "PoweredLowestFare_Search" );
        m_xmlQueryDomView = XPathUtil.getDomDocument( query );

        String XpathString =
                "/PoweredLowestFare_Search/fareOptions/pricingTickInfo/pricingTicketing/priceType";
        boolean hasCUC = false;
        int numPriceTypes =
                XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString );
        // Same 1-based scan as in testWithCurrencyCode; here no CUC may be found at any position.
        for( int iter = 1; iter < numPriceTypes + 1; iter++ )
        {
            String priceTypeCode =
                    XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "["
                            + iter + "]" );
            if( priceTypeCode != null && priceTypeCode.equals( "CUC" ) )
            {
                hasCUC = true;
            }
        }

        boolean hasCurrencyCode = false;
        String XpathString2 =
                "/PoweredLowestFare_Search/fareOptions/conversionRate/conversionRateDetail/currency";
        int numCurrencies =
                XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString2 );
        String reqCurrencyCode =
                XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString2 + "[1]" );
        // currencyCode is null here and String.equals(null) returns false, so hasCurrencyCode
        // stays false whatever value is read. The absence of the currency element is checked
        // through numCurrencies == 0 in the assertion.
        if( reqCurrencyCode != null && reqCurrencyCode.equals( currencyCode ) )
        {
            hasCurrencyCode = true;
        }

        assertTrue( !hasCUC && !hasCurrencyCode && numCurrencies == 0 );
    }
}

/*
 * Checks how the requested cabin qualifier is rendered in the PoweredLowestFare_Search XML query.
 * Each test builds data for an adult with an accompanied infant and one to three random requested
 * elements. It then sets every requested cabin in the global availability preference to one
 * qualifier, builds the request and query, and parses the query into a DOM. The parsed document is
 * kept in a field so the matching check method can read it. Mandatory cabins must produce no
 * cabinQualifier under travelFlightInfo/cabinId, majority exactly one with value MC, and
 * recommended exactly one with value RC.
 */
package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClassQualifierEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationPricingOption;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query.MasterPricerQueryBuilder;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

import java.util.Iterator;

import org.apache.commons.lang.math.RandomUtils;
import org.w3c.dom.Document;

public class TestMasterPricerCabinType
        extends AbstractTestMasterPricerAPIRequest
{
    /**
     * Set by each test method just before its check method runs; the check methods read it and
     * assume it is not null.
     */
    private Document m_xmlQueryDomView;

    public TestMasterPricerCabinType( String testname )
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
        Traveller[] travellers = createTravellersSet1();
        // A random count between 1 and 3, so every check must hold whatever number of elements is
        // drawn.
        int numberOfRequestedElements = RandomUtils.nextInt( 3 ) + 1;
        RequestedTransportationElement[] requestedElements =
                MockAvailabilityObjectsBuilder
                        .createRequestedElements( numberOfRequestedElements );

        TransportationPricingOption pricingOption =
                MockAvailabilityObjectsBuilder.createRandomTransportationPricingOption();

        MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailabilityPreferenceAndRequestedElementSets =
                MockAvailabilityObjectsBuilder.createAvailabilityOption( requestedElements );
        // Hands the objects to the inherited setupMembers together with the fixed value 20. The
        // test methods then read m_coreAvailityInput and m_productOption, so they call this setup
        // first.
        setupMembers( travellers, requestedElements, globalAvailabilityPreferenceAndRequestedElementSets.m_globalAvailPreference,
                globalAvailabilityPreferenceAndRequestedElementSets.m_requestedElementSets, 20, pricingOption );
    }

    /**
     * Returns a fixed pair: an ADT traveller and an INF traveller accompanied by it. The adult
     * must be stored before the infant is created, because createAccompaniedTraveller receives
     * requestedTravellers[0].
     */
    public static Traveller[] createTravellersSet1()
    {
        int numberOfTravellers = 2;
        Traveller[] requestedTravellers = new Traveller[numberOfTravellers];
        requestedTravellers[0] = TravellerObjectHelper.createTraveller( "ADT" );
        requestedTravellers[1] =
                TravellerObjectHelper.createAccompaniedTraveller( "INF", requestedTravellers[0], 1 );
        return requestedTravellers;
    }

    /**
     * Wraps the input in a MockFareDrivenCommandContext and registers the traveller type list
     * under NO_SL_TRAVELLER_TYPE_LIST in its site context, before the request object is created.
     * The cast to MockSiteContext throws ClassCastException if the context returns a different
     * parameter context type.
     */
    static MasterPricerRequest createMasterPricerAPIRequest( CoreAvailabilityInput journeyAndTravellerGroup,
            ProductPreference productOption )
            throws FareInvalidConfigException
    {
        CommandContext mockCommandContext =
                new MockFareDrivenCommandContext( journeyAndTravellerGroup );
        MockSiteContext siteContext = (MockSiteContext)mockCommandContext.getParameterContext();
        siteContext.putDoubleStoreProcFromArray( "NO_SL_TRAVELLER_TYPE_LIST",
                buildTravellerTypeList() );

        return new MasterPricerAPIRequestImpl( journeyAndTravellerGroup, productOption,
                mockCommandContext );
    }

    public void testMasterPricerApiQueryBuildingCabinTypeMandatory()
            throws Exception
    {
        initializeTestDataObjects();

        // Casts the availability preference to GlobalTransportationAvailabilityPreference and
        // walks its class list as raw objects cast to RequestedCabin; an element of any other type
        // would throw ClassCastException.
        Iterator classIterator =
                ((GlobalTransportationAvailabilityPreference)m_productOption.getAvailabilityPreference()).getClassListIterator();
        while( classIterator.hasNext() )
        {
            RequestedCabin cabin = (RequestedCabin)classIterator.next();
            // Changes the cabins in place on m_productOption, so this loop has to finish before
            // the request is created from that object.
            cabin.setQualifier( RequestedProductClassQualifierEnum.MANDATORY );
        }

        MasterPricerRequest apiRequest =
                createMasterPricerAPIRequest( this.m_coreAvailityInput, this.m_productOption );
        String query =
                MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest,
                        "PoweredLowestFare_Search" );
        // Parsed into a DOM so the check method can count and read nodes by XPath.
        m_xmlQueryDomView = XPathUtil.getDomDocument( query );

        checkMandatoryCabins();
    }

    /**
     * Same flow as the mandatory test; only the qualifier value and the check method differ.
     */
    public void testMasterPricerApiQueryBuildingCabinTypeMajority()
            throws Exception
    {
        initializeTestDataObjects();

        Iterator classIterator =
                ((GlobalTransportationAvailabilityPreference)m_productOption.getAvailabilityPreference()).getClassListIterator();
        while( classIterator.hasNext() )
        {
            RequestedCabin cabin = (RequestedCabin)classIterator.next();
            cabin.setQualifier( RequestedProductClassQualifierEnum.MAJORITY );
        }

        MasterPricerRequest apiRequest =
                createMasterPricerAPIRequest( this.m_coreAvailityInput, this.m_productOption );
        String query =
                MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest,
                        "PoweredLowestFare_Search" );
        m_xmlQueryDomView = XPathUtil.getDomDocument( query );

        checkMajorityCabins();
    }

    public void testMasterPricerApiQueryBuildingCabinTypeRecommended()
            throws Exception
    {
        initializeTestDataObjects();

        Iterator classIterator =
                ((GlobalTransportationAvailabilityPreference)m_productOption.getAvailabilityPreference()).getClassListIterator();
        while( classIterator.hasNext() )
        {
            RequestedCabin cabin = (RequestedCabin)classIterator.next();
            cabin.setQualifier( RequestedProductClassQualifierEnum.RECOMMENDED );
        }

        MasterPricerRequest apiRequest =
                createMasterPricerAPIRequest( this.m_coreAvailityInput, this.m_productOption );
        String query =
                MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest,
                        "PoweredLowestFare_Search" );
        m_xmlQueryDomView = XPathUtil.getDomDocument( query );

        checkRecommendedCabins();
    }

    /**
     * With the mandatory qualifier, no cabinQualifier element may appear at all, however many
     * cabins or elements the random data produced.
     */
    private void checkMandatoryCabins()
    {
        String priceSchemeXpathPrefix =
                "/PoweredLowestFare_Search/travelFlightInfo";

        // no cabinQualifier
        assertEquals( 0, XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView,
                priceSchemeXpathPrefix + "/cabinId/cabinQualifier" ) );
    }

    private void checkMajorityCabins()
    {
        String priceSchemeXpathPrefix =
                "/PoweredLowestFare_Search/travelFlightInfo";

        // only one cabinQualifier
        assertEquals( 1, XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView,
                priceSchemeXpathPrefix + "/cabinId/cabinQualifier" ) );

        // The count above must be exactly one, so the value read here comes from a single node.
        String cabinQualifier =
                XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, priceSchemeXpathPrefix
                        + "/cabinId/cabinQualifier" );
        // The test requires the code MC when every cabin is set to MAJORITY.
        assertEquals( cabinQualifier, "MC" );
    }

    private void checkRecommendedCabins()
    {
        String priceSchemeXpathPrefix =
                "/PoweredLowestFare_Search/travelFlightInfo";

        // only one cabinQualifier
        assertEquals( 1, XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView,
                priceSchemeXpathPrefix + "/cabinId/cabinQualifier" ) );

        String cabinQualifier =
                XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, priceSchemeXpathPrefix
                        + "/cabinId/cabinQualifier" );
        // RC is required for RECOMMENDED; this expected code is the only difference from
        // checkMajorityCabins.
        assertEquals( cabinQualifier, "RC" );
    }
}

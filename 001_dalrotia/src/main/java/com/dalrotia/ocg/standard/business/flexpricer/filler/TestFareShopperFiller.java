/*
 * Checks that FareShopperFiller.updateFromResponse records, for both calendar and family panel
 * requests, one dictionary entry per fare family in the response, each linked to its commercial
 * fare family. The context, queries, request and response are Mockito mocks, while the panel,
 * traveller group and decode cache are real objects, so the test can read back what the filler
 * wrote into the panel. A shared helper stubs a response with three revenue families under one
 * commercial family, followed by three redemption families under another. It then runs the filler
 * and checks the resulting mapping.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightFamilyPanelRequest;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerResponseCache;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestFareShopperFiller {
    /**
     * Mocked context; the stubs set in setup give the filler its settings, response cache, site
     * context and decode cache.
     */
    private FlexPricerContext flexPricerContext;

    private DecodeCache decodeCache;

    @Before
    public void setup() throws Exception
    {
        // Any context method not stubbed below returns Mockito's default, such as null, zero or
        // false.
        flexPricerContext = mock( FlexPricerContext.class );

        Settings settings = mock( Settings.class );
        when( flexPricerContext.settings() ).thenReturn( settings );

        FlexPricerResponseCache cache = mock( FlexPricerResponseCache.class );
        // do not use the cache
        when( cache.isCacheActivated() ).thenReturn( false );
        when( flexPricerContext.getFlexPricerResponseCache() ).thenReturn( cache );

        MockSiteContext siteContext = mock( MockSiteContext.class );
        // The unavailability-reason list is stubbed as an empty DataList, so any lookup in it
        // finds no entries.
        when( siteContext.getList( "SL_UNAVAILABILITY_REASON" ) ).thenReturn(
            new DataList() );
        when( flexPricerContext.getSiteContext() ).thenReturn( siteContext );

        // A real decode cache, created fresh for each test because this runs under @Before.
        decodeCache = new DecodeCache();
        when( flexPricerContext.getDecodeCache() ).thenReturn( decodeCache );
    }

    /**
     * Calendar and family panel requests go through the same check; only the request type differs.
     */
    @Test
    public void testUpdateFromResponse_Calendar() throws Exception
    {
        LightCalendarRequest request = mock( LightCalendarRequest.class );
        testDictionaryMappingPerRequest( request );

    }

    @Test
    public void testUpdateFromResponse_Upsell() throws Exception
    {
        LightFamilyPanelRequest request = mock( LightFamilyPanelRequest.class );
        testDictionaryMappingPerRequest( request );

    }

    private void testDictionaryMappingPerRequest( AbstractFlexPricerAvailabilityRequest request ) throws Exception
    {
        Queries queries = mock( Queries.class );
        // The traveller group and panel are real objects that the filler can fill in. The panel is
        // returned only for this exact request mock.
        TravellerGroup tg = new TravellerGroup();

        when( queries.getTravellerGroup() ).thenReturn( tg );

        FareDrivenResponse response = mock( FareDrivenResponse.class );

        Panel panel = new Panel();
        when( queries.getPanelFromRequest( request ) ).thenReturn( panel );

        FareShopperFiller filler = new FareShopperFiller( queries );
        // A single traveller id is set on the filler before the response is processed.
        filler.setTravellerIdsArray( new int [] { 1 } );

        String [] revFareFamilies =
        { "WGA", "BUS", "ANY" };
        String [] redFareFamilies =
            { "WGARED", "BUSRED", "ANYRED" };

        // first-set all the commercial family
        setupFareFamilyResponse( response, "CFFREV", revFareFamilies, "CFFRED", redFareFamilies );
        filler.updateFromResponse( flexPricerContext, request, response );
        
        // Six entries are expected: three revenue and three redemption families, one entry each.
        Assert.assertEquals( 6, panel.getDictionaryMapping().size() );
        List<CFFToFareFamilyDictionary> dict = panel.getDictionaryMapping();
        for ( CFFToFareFamilyDictionary item : dict )
        {
            // Any name outside the revenue list is a redemption name, so the else branch expects
            // the redemption commercial family.
            if ( Arrays.asList( revFareFamilies ).contains( item.getFareFamily() ) )
            {
                Assert.assertEquals( "CFFREV", item.getCommercialFareFamily() );
            }
            else
            {
                Assert.assertEquals( "CFFRED", item.getCommercialFareFamily() );
            }
            // No product name is stubbed on the response, yet each entry is expected to carry a
            // non-null, empty product name.
            Assert.assertTrue( item.getProductName().isEmpty() );
        }
    }

    /**
     * Lays out the fare families by index: revenue names first, then redemption names right after
     * them.
     */
    private void setupFareFamilyResponse( FareDrivenResponse response, String revenueCFF, String[] revFareFamilies,
        String redemptionCFF, String[] redFareFamilies )
    {
        // The count is the sum of both array lengths, six here, so the filler is expected to read
        // indexes 0 to 5.
        when( response.getNumberOfFareFamilies() ).thenReturn( revFareFamilies.length + redFareFamilies.length );
        for ( int i = 0; i < revFareFamilies.length; i++ )
        {
            when( response.getFareFamilyName( i ) ).thenReturn( revFareFamilies[i] );
            when( response.getCommercialFamily( i ) ).thenReturn( revenueCFF );
            // Every family shares the hierarchical order "1000", so order alone does not separate
            // them.
            when( response.getFareFamilyHierarchicalOrder( i ) ).thenReturn( "1000" );
            when( response.getFareFamilyRefNumber( i ) ).thenReturn( Integer.valueOf( i + 1 ).toString() );
        }
        for ( int i = 0; i < redFareFamilies.length; i++ )
        {
            // Offsetting by revFareFamilies.length places the redemption families after the
            // revenue ones; with three revenue names, i = 1 stubs index 4.
            when( response.getFareFamilyName( i + revFareFamilies.length ) ).thenReturn( redFareFamilies[i] );
            when( response.getCommercialFamily( i + revFareFamilies.length ) ).thenReturn( redemptionCFF );
            when( response.getFareFamilyHierarchicalOrder( i + revFareFamilies.length ) ).thenReturn( "1000" );
            // Reference numbers continue the revenue sequence, which runs "1" to "3"; for i = 1
            // this gives 1 + 3 + 1 = 5.
            when( response.getFareFamilyRefNumber( i + revFareFamilies.length ) ).thenReturn( Integer.valueOf( i
                + revFareFamilies.length + 1 ).toString() );
        }
    }

}

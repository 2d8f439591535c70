/*
 * Unit tests for SegmentForBackendRePricePricingInfo, built around a Mockito mock of one reprice
 * reply segment. The test stubs the chain from the segment to its segment detail, fare qualifier
 * and validity dates, then calls each getter and checks what it derives. The wrapper is built in
 * setUp before any stubbing, and some stubs change between assertions. So the test relies on each
 * getter reading the segment at call time rather than copying values when the wrapper is
 * constructed.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.AdditionalFareQualifierDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.FareQualifierDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ProductIdentificationDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.StructuredDateTime;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.StructuredDateTimeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.TravelProductInformationTypeI39317S;

import java.util.Calendar;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestSegmentForBackendRePricePricingInfo {
	
	/**
	 * Recreated before every test by setUp, so stubs never carry over from one test to another.
	 */
	private RepricePNRReply.FareList.SegmentInformation   m_segment;
	private SegmentForBackendRePricePricingInfo           segmentPricingInfo;

    @Before
    public void setUp()
    {
        m_segment = mock( RepricePNRReply.FareList.SegmentInformation.class );
        segmentPricingInfo = new SegmentForBackendRePricePricingInfo( m_segment );
    }
    
    @Test
    public void testGetPricingInfo()
    {
        String classOfService =               "C";
        String primaryCode =                  "ABC";
        String fareBasisCode =                "DEF";
        String ticketDesignator =             "INF";
        Integer afterDateYear =               2014;
        int afterDateMonth =                  1;
        Integer afterDateDay =                25;
        Integer beforeDateYear =              2013;
        int beforeDateMonth =                 6;
        Integer beforeDateDay =               20;
        
        TravelProductInformationTypeI39317S segDetails   =  mock( TravelProductInformationTypeI39317S.class );
        ProductIdentificationDetailsTypeI segDetail      =  mock( ProductIdentificationDetailsTypeI.class );
        FareQualifierDetailsTypeI fareQualifier          =  mock( FareQualifierDetailsTypeI.class );
        AdditionalFareQualifierDetailsTypeI fareDetails  =  mock( AdditionalFareQualifierDetailsTypeI.class );
        StructuredDateTimeInformation afterDate          =  mock( StructuredDateTimeInformation.class );
        StructuredDateTimeInformation beforeDate         =  mock( StructuredDateTimeInformation.class );
        // Real StructuredDateTime objects are used instead of mocks so the setters actually hold
        // the year, month and day the getters read back.
        StructuredDateTime afterDateStruct               =  new StructuredDateTime();
        afterDateStruct.setYear( afterDateYear );
        // The month is stored one-based here, so 1 must come back as Calendar.MONTH 0 in the
        // assertions below.
        afterDateStruct.setMonth( 1 );
        afterDateStruct.setDay( afterDateDay );
        StructuredDateTime beforeDateStruct              =  new StructuredDateTime();
        beforeDateStruct.setYear( beforeDateYear );
        beforeDateStruct.setMonth( 6 );
        beforeDateStruct.setDay( beforeDateDay );
        
        when( m_segment.getSegDetails() ).thenReturn( segDetails );
        when( segDetails.getSegmentDetail() ).thenReturn( segDetail );
        when( segDetail.getClassOfService() ).thenReturn( "C" );
        when( m_segment.getFareQualifier() ).thenReturn( fareQualifier );
        when( fareQualifier.getFareBasisDetails() ).thenReturn( fareDetails );
        when( fareDetails.getTicketDesignator() ).thenReturn( "INF" );
        when( fareDetails.getDiscTktDesignator() ).thenReturn( "INF" );
        // Two validity entries at indices 0 and 1; the assertions expect the wrapper to pick the
        // right one by business semantic, not by position.
        when( m_segment.sizeValidityInformations() ).thenReturn( 2 );
        when( m_segment.getValidityInformation( 0 ) ).thenReturn( afterDate );
        when( m_segment.getValidityInformation( 1 ) ).thenReturn( beforeDate );
        // Semantic "A" marks the not-valid-after date and "B" the not-valid-before date, as the
        // date assertions at the end of the test show.
        when( afterDate.getBusinessSemantic() ).thenReturn( "A" );
        when( afterDate.getDateTime() ).thenReturn( afterDateStruct );
        when( beforeDate.getBusinessSemantic() ).thenReturn( "B" );
        when( beforeDate.getDateTime() ).thenReturn( beforeDateStruct );
        
        // Nothing is stubbed for a tour code, and the test expects null rather than an exception
        // or an empty string.
        Assert.assertNull( segmentPricingInfo.getTourCode() );
        Assert.assertEquals( "C", segmentPricingInfo.getClassOfService() );
        
        // Three fare basis cases: primary code only gives "ABC", fare basis code only gives "DEF",
        // and both give "ABCDEF", primary code first, so a null part is treated as absent.
        when( fareDetails.getPrimaryCode() ).thenReturn( "ABC" );
        when( fareDetails.getFareBasisCode() ).thenReturn( null );
        Assert.assertEquals( "ABC", segmentPricingInfo.getFareBasis() );
        when( fareDetails.getPrimaryCode() ).thenReturn( null );
        when( fareDetails.getFareBasisCode() ).thenReturn( "DEF" );
        Assert.assertEquals( "DEF", segmentPricingInfo.getFareBasis() );
        when( fareDetails.getPrimaryCode() ).thenReturn( "ABC" );
        when( fareDetails.getFareBasisCode() ).thenReturn( "DEF" );
        Assert.assertEquals( "ABCDEF", segmentPricingInfo.getFareBasis() );
        
        // The ticket designator comes from getTicketDesignator. Here both designators are stubbed
        // as "INF", so this assertion alone does not tell them apart.
        Assert.assertEquals( "INF", segmentPricingInfo.getTicketDesignator() );
        // Discount count follows the discount designator: null gives 0 and "INF" gives 1.
        when( fareDetails.getDiscTktDesignator() ).thenReturn( null );
        Assert.assertEquals( 0l, segmentPricingInfo.getNumberOfDiscounts() );
        when( fareDetails.getDiscTktDesignator() ).thenReturn( "INF" );
        Assert.assertEquals( 1l, segmentPricingInfo.getNumberOfDiscounts() );
     
        // Year and day pass through unchanged, while the one-based month 1 becomes Calendar.MONTH
        // 0.
        Assert.assertEquals( afterDateYear.intValue(), segmentPricingInfo.getNonValidAfterDate().get( Calendar.YEAR ) );
        Assert.assertEquals( 0l, segmentPricingInfo.getNonValidAfterDate().get( Calendar.MONTH ) );
        Assert.assertEquals( afterDateDay.intValue(), segmentPricingInfo.getNonValidAfterDate().get( Calendar.DAY_OF_MONTH ) );
        
        Assert.assertEquals( beforeDateYear.intValue(), segmentPricingInfo.getNonValidBeforeDate().get( Calendar.YEAR ) );
        // Month 6 in the reply becomes Calendar.MONTH 5, the same one-based to zero-based shift as
        // for the after date.
        Assert.assertEquals( 5l, segmentPricingInfo.getNonValidBeforeDate().get( Calendar.MONTH ) );
        Assert.assertEquals( beforeDateDay.intValue(), segmentPricingInfo.getNonValidBeforeDate().get( Calendar.DAY_OF_MONTH ) );
    }
}

/*
 * Unit tests for TicketForBackendRePrice, which wraps one fare entry of a reprice reply together
 * with a correlation id. Each test stubs only the parts of the mocked FareList that a single
 * getter reads, then checks the value that getter derives. Where setters must hold data, the
 * generated reply classes are used as real objects instead of mocks. setUp builds a fresh wrapper
 * before each test and cleanUp clears both fields afterwards.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CodedAttribute;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CodedAttributeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ConnectionDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ConnectionTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsType209991C;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationType145416S;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ReferenceInformationTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ReferencingDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.StructuredDateTime;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.StructuredDateTimeInformation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestTicketForBackendRePrice {
	
	/**
	 * Passed to the constructor and expected back unchanged from getCorrelationId.
	 */
	private static final String CORRELATION_ID = "123456789";

	private RepricePNRReply.FareList 			m_ticket;
	private TicketForBackendRePrice			ticketForBackendRePrice;

    @Before
    public void setUp()
    {
        // The wrapper is constructed before any stubbing, so stubs added later in a test still
        // reach it through the mock.
        m_ticket =				mock( RepricePNRReply.FareList.class );
        ticketForBackendRePrice = new TicketForBackendRePrice( CORRELATION_ID, m_ticket );
    }

    @Test
    public void testGetCorrelationId()
    {
        Assert.assertTrue( CORRELATION_ID.equals( ticketForBackendRePrice.getCorrelationId() ) );
    }
    
    @Test
    public void testGetLastTicketingDate()
    {
        int day =   14;
        int month = 2; // 1 (one) based, as in the reply
        int year =  2012;
        
        // Real objects, not mocks, so the day, month and year set here are what the wrapper reads.
        StructuredDateTimeInformation tktDateInfo = new StructuredDateTimeInformation();
        StructuredDateTime tktDate = new StructuredDateTime();
        tktDateInfo.setDateTime( tktDate );
        tktDate.setDay( day );
        // The stored month is one-based, as for the segment validity dates, so 2 comes back as
        // Calendar.MONTH 1.
        tktDate.setMonth( month );
        tktDate.setYear( year );
        when( m_ticket.getLastTktDate() ).thenReturn( tktDateInfo );
        
        Assert.assertNotNull( ticketForBackendRePrice.getLastTicketingDate() );
        Assert.assertEquals( day, ticketForBackendRePrice.getLastTicketingDate().get( Calendar.DAY_OF_MONTH ) );
        Assert.assertEquals( month - 1, ticketForBackendRePrice.getLastTicketingDate().get( Calendar.MONTH ) );
        Assert.assertEquals( year, ticketForBackendRePrice.getLastTicketingDate().get( Calendar.YEAR ) );
        
        // Restubbing the same mock with null checks that a missing last ticketing date yields a
        // null Calendar rather than an exception.
        when( m_ticket.getLastTktDate() ).thenReturn( null );
        
        Assert.assertNull( ticketForBackendRePrice.getLastTicketingDate() );
    }

    @Test
    public void testGetNumberOfPassengers()
    {
        int numberOfPassangers = 5;
        ReferenceInformationTypeI refInfo = mock( ReferenceInformationTypeI.class );
        // A raw List is mocked so that only its size matters; the passenger count is expected to
        // equal the number of reference details, here 5.
        List refDetails = mock( List.class );
        when( refDetails.size() ).thenReturn( 5 );
        when( refInfo.getRefDetails() ).thenReturn( refDetails );
        when( m_ticket.getPaxSegReference() ).thenReturn( refInfo );
        Assert.assertEquals( numberOfPassangers, ticketForBackendRePrice.getNumberOfPassengers() );
    }
    
    @Test
    public void testGetPassenger()
    {
        // Reference 0 selects getRefDetail(0), and the reference number 0 is expected back as the
        // string "0".
        int intReference = 0;
        // The reply qualifier "PI" is expected to come out as the passenger type code "INF", so
        // the wrapper maps qualifiers rather than copying them.
        String qualifier = "PI";
        String expectedQualifier = "INF";
        
        ReferenceInformationTypeI refInfo =    mock( ReferenceInformationTypeI.class );
        ReferencingDetailsTypeI referencingDetailsTypeI =  mock( ReferencingDetailsTypeI.class );
        when( referencingDetailsTypeI.getRefNumber() ).thenReturn( new Integer(0) );
        when( referencingDetailsTypeI.getRefQualifier() ).thenReturn( qualifier );
        when( refInfo.getRefDetail( 0 ) ).thenReturn( referencingDetailsTypeI );
        when( m_ticket.getPaxSegReference() ).thenReturn( refInfo );

        Assert.assertEquals( Integer.toString( intReference ), ticketForBackendRePrice.getPassenger( intReference ).getReference() );
        Assert.assertEquals( expectedQualifier, ticketForBackendRePrice.getPassenger( intReference ).getPTC() );
    }
    
    @Test
    public void testGetFareCalculation()
    {
        // The entry is keyed "FCA", and its description is expected to be returned unchanged as
        // the raw fare calculation.
        String horizontalFareCalculationKey = "FCA";
        String horizontalFareCalculationValue = "Horizontal Fare Calculation";
        
        CodedAttribute attribute = new CodedAttribute();
        CodedAttributeInformation attributeInformation = new CodedAttributeInformation();
        attribute.addAttributeDetail( attributeInformation );
        attributeInformation.setAttribute( horizontalFareCalculationKey );
        attributeInformation.setAttributeDescription( horizontalFareCalculationValue );
        
        // One other-pricing-info entry is reported, so index 0 holds the FCA attribute the wrapper
        // has to find.
        when( m_ticket.sizeOtherPricingInfos() ).thenReturn( 1 );
        when( m_ticket.getOtherPricingInfo( 0 ) ).thenReturn( attribute );

        Assert.assertEquals( horizontalFareCalculationValue, ticketForBackendRePrice.getFareCalculation().getRawFareCalculation() );
    }
    
    @Test
    public void testGetPricingInfo()
    {
        // These two tests only check the runtime type of the returned helper, not any of its
        // values.
        Assert.assertTrue( ticketForBackendRePrice.getPricingInfo() instanceof TicketForBackendRePricePricingInfo );
    }
    
    @Test
    public void testGetPricePerPassenger()
    {
        Assert.assertTrue( ticketForBackendRePrice.getPricePerPassenger() instanceof TicketForBackendRePricePricePerPassenger );
    }
    
    @Test
    public void testGetFareCurrency()
    {
        String baseFareDataQualifier =     "B";
        // The amount is set for completeness, but the assertion checks only that the currency of
        // the entry with qualifier "B" is returned.
        Float baseFareAmount =             new Float(235.50);
        String baseFareCurrencyCode =      "EUR";
        MonetaryInformationDetailsType209991C    baseFareDetails =  new MonetaryInformationDetailsType209991C();
        MonetaryInformationType145416S                fareDataInfo = new MonetaryInformationType145416S();
        List <MonetaryInformationDetailsType209991C>  fareInfoList = new ArrayList< MonetaryInformationDetailsType209991C >();
        
        fareInfoList.add( baseFareDetails );
        fareDataInfo.setFareDataSupInformations( fareInfoList );
        baseFareDetails.setFareDataQualifier( baseFareDataQualifier );
        baseFareDetails.setFareAmount( baseFareAmount );
        baseFareDetails.setFareCurrency( baseFareCurrencyCode );
        when( m_ticket.getFareDataInformation() ).thenReturn( fareDataInfo );
        
        Assert.assertEquals( baseFareCurrencyCode, ticketForBackendRePrice.getFareCurrency( baseFareDataQualifier) );
    }
    
    @Test
    public void testGetNumberOfSegments()
    {
        // Three segments are stubbed: index 0 has connection "S", index 1 has routing "ARNK" and
        // no connection value, and index 2 has connection "S" again.
        RepricePNRReply.FareList.SegmentInformation    m_segmentInformation =  mock( RepricePNRReply.FareList.SegmentInformation.class );
        ConnectionTypeI connectionInfoOne =      mock( ConnectionTypeI.class );
        ConnectionDetailsTypeI connectionDetailsInfoOne =  mock( ConnectionDetailsTypeI.class );
        when( m_ticket.getSegmentInformation( 0 ) ).thenReturn( m_segmentInformation );
        when( m_segmentInformation.getConnexInformation() ).thenReturn( connectionInfoOne );
        when( connectionInfoOne.getConnecDetails() ).thenReturn( connectionDetailsInfoOne );
        when( connectionDetailsInfoOne.getConnex() ).thenReturn( "S" );
        
        RepricePNRReply.FareList.SegmentInformation m_segmentInformation2 =  mock( RepricePNRReply.FareList.SegmentInformation.class );
        ConnectionTypeI connectionInfoTwo =      mock( ConnectionTypeI.class );
        ConnectionDetailsTypeI connectionDetailsInfoTwo = mock( ConnectionDetailsTypeI.class );
        when( m_ticket.getSegmentInformation( 1 ) ).thenReturn( m_segmentInformation2 );
        when( m_segmentInformation2.getConnexInformation() ).thenReturn( connectionInfoTwo );
        when( connectionInfoTwo.getConnecDetails() ).thenReturn( connectionDetailsInfoTwo );
        // Because getConnex is not stubbed on this mock, it returns null for this segment, which
        // carries only the "ARNK" routing.
        when( connectionDetailsInfoTwo.getRoutingInformation() ).thenReturn( "ARNK" );
        
        RepricePNRReply.FareList.SegmentInformation m_segmentInformation3 =  mock( RepricePNRReply.FareList.SegmentInformation.class );
        ConnectionTypeI connectionInfoThree =      mock( ConnectionTypeI.class );
        ConnectionDetailsTypeI connectionDetailsInfoThree = mock( ConnectionDetailsTypeI.class );
        when( m_ticket.getSegmentInformation( 2 ) ).thenReturn( m_segmentInformation3 );
        when( m_segmentInformation3.getConnexInformation() ).thenReturn( connectionInfoThree );
        when( connectionInfoThree.getConnecDetails() ).thenReturn( connectionDetailsInfoThree );
        when( connectionDetailsInfoThree.getConnex() ).thenReturn( "S" );
        
        // A size of 3 makes the wrapper look at indices 0 to 2. The expected count is 2, so the
        // ARNK entry at index 1 must be left out.
        when( m_ticket.sizeSegmentInformations() ).thenReturn( 3 );
        
        Assert.assertEquals( 2, ticketForBackendRePrice.getNumberOfSegments() );
    }
    
    @After
    public void cleanUp()
    {
        // Runs after each test and drops the references to the mock and the wrapper; setUp builds
        // new ones before the next test.
        m_ticket =                    null;
        ticketForBackendRePrice =     null;
    }
}

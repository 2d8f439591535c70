/*
 * Tests for RequestedItineraryRequestFiller that run its request filling against a FareContext
 * mock. The mock hands out a MockSiteContext, a mocked FlowSignature and a Settings instance. Each
 * fill test builds a two-element, four-segment round trip with the helper methods and picks a set
 * of segment display numbers. It then configures a FareCommandsAndOptions, calls fillRequest, and
 * checks how the filled RequestedItineraryImpl groups, numbers and filters the segments. The
 * global-sell check and the static GDS check are tested separately.
 */
package com.dalrotia.ocg.standard.business.fare.filler.informativepricing;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedItineraryImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Unit test class for {@link RequestedItineraryRequestFiller}.
 * <br />
 *
 */
public class TestRequestedItineraryRequestFiller
{

   /**
    * site context for tests
    */
   private MockSiteContext siteContext = new MockSiteContext();

   /**
    * fare context for tests
    */
   private FareContext fareContext = Mockito.mock( FareContext.class );

   /**
    * flow signature
    */
   private FlowSignature flowSignature = Mockito.mock( FlowSignature.class );

   /**
    * set up tests
    */
   @Before
   public void setUp()
   {
      // flow signature
      Mockito.when( flowSignature.getBookingType() ).thenReturn( 1 );

      // Both stubs are needed because the filler may reach the flow signature and the site context
      // through the fare context, and an unstubbed Mockito mock would return null for them.
      Mockito.when( fareContext.getFlowSignature() ).thenReturn( flowSignature );
      Mockito.when( fareContext.getSiteContext() ).thenReturn( siteContext );

      // The Settings object is created once, when stubbing, so every call to settings() during a
      // test returns that same instance.
      Mockito.when( fareContext.settings() ).thenReturn( new Settings() );
   }

   /**
    * tests the filling of request with grouping segments
    * 
    * @throws FareBaseException
    */
   @Test
   public void testFillRequestGroupingSegments() throws FareBaseException
   {
      // This parameter goes into the shared MockSiteContext before fillRequest, so the filler sees
      // it when it reads site parameters during the fill.
      this.siteContext.putParameter( "SITE_GLOBAL_SELL_IF_BBUY", Boolean.TRUE );

      // Navi pricing mocked request according to the all segments
      RequestedItineraryImpl requestRequestedItinerary = new RequestedItineraryImpl();

      Itinerary itinerary = new Itinerary();
      // Trip type C is set only here and in testIsGlobalSellEnabled; the partial and global faring
      // tests leave the trip type unset.
      itinerary.setTripType( "C" );
      itinerary.setElements( createListElements() );

      // All segments
      TreeSet<Integer> listSegmentDisplayNumber = new TreeSet<Integer>();
      // A TreeSet keeps the display numbers sorted and unique; the values 1 to 4 match the segment
      // ids given in createListElements.
      listSegmentDisplayNumber.add( 1 );
      listSegmentDisplayNumber.add( 2 );
      listSegmentDisplayNumber.add( 3 );
      listSegmentDisplayNumber.add( 4 );

      // Command fare
      final RequestedItineraryRequestFiller filler = new RequestedItineraryRequestFiller();
      final FareCommandsCommon fareCommandResolution = new FareCommandsAndOptions();
      // Fake segments are switched off in every fill test, so these tests only cover the path
      // without fake segments.
      fareCommandResolution.setUseFakeSegmentsIndicator( false );

      fareCommandResolution.setFareCommand( 1 );
      // Index -1 goes with the full set of display numbers; the partial test uses 1 with a subset
      // instead.
      fareCommandResolution.setRequestedSegmentIndex( -1 );

      filler.fillRequest( fareContext, requestRequestedItinerary, itinerary, 1,
         listSegmentDisplayNumber, fareCommandResolution );

      // Assert
      Assert.assertTrue( requestRequestedItinerary.getElements().length == 1 );
      // The source itinerary has two elements, but the request comes out with a single element
      // holding all four segments.
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments().length == 4 );
      // Segments 3 and 4 belong to the second source element, yet they report element number 1, so
      // the filler renumbers segments by their merged element.
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 0 ].getElementNumber() == 1 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 1 ].getElementNumber() == 1 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 2 ].getElementNumber() == 1 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 3 ].getElementNumber() == 1 );

      // The position inside the element runs 1 to 4 across the merged element instead of
      // restarting at 1 for the segments from the second source element.
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 0 ].getSegmentNumberInElement() == 1 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 1 ].getSegmentNumberInElement() == 2 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 2 ].getSegmentNumberInElement() == 3 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 3 ].getSegmentNumberInElement() == 4 );
   }

   /**
    * tests whether the setting for global sell is activated or not
    */
   @Test
   public void testIsGlobalSellEnabled()
   {
      // The check runs with the global-sell parameter on, fare command id 1 and trip type C, and
      // this combination is expected to return true.
      this.siteContext.putParameter( "SITE_GLOBAL_SELL_IF_BBUY", Boolean.TRUE );

      final RequestedItineraryRequestFiller filler = new RequestedItineraryRequestFiller();
      int fareCommandId = 1;

      Itinerary itinerary = new Itinerary();
      itinerary.setTripType( "C" );
      itinerary.setElements( createListElements() );

      // The test can call this method directly because it sits in the same package as the filler.
      boolean isGlobalSellEnabled = filler.isGlobalSellEnabled( fareContext, fareCommandId, itinerary );
      Assert.assertTrue( isGlobalSellEnabled );
   }

   /**
    * tests the filling of request for no fake segments with partial faring
    * 
    * @throws FareBaseException
    */
   @Test
   public void testFillRequestPartialFaringNoFake() throws FareBaseException
   {
      // Navi pricing mocked request according to the all segments
      RequestedItineraryImpl requestRequestedItinerary = new RequestedItineraryImpl();

      // Neither a trip type nor the global-sell parameter is set here. JUnit 4 creates a new test
      // instance for each method, so the parameter put by other tests is absent from this
      // siteContext.
      Itinerary itinerary = new Itinerary();
      itinerary.setElements( createListElements() );

      // Subset of segments
      TreeSet<Integer> listSegmentDisplayNumber = new TreeSet<Integer>();
      // Only the second element's segments (ids 3 and 4) are requested; segments 1 and 2 must be
      // left out of the request.
      listSegmentDisplayNumber.add( 3 );
      listSegmentDisplayNumber.add( 4 );

      // Command fare
      final RequestedItineraryRequestFiller filler = new RequestedItineraryRequestFiller();
      final FareCommandsCommon fareCommandResolution = new FareCommandsAndOptions();
      fareCommandResolution.setUseFakeSegmentsIndicator( false );

      fareCommandResolution.setFareCommand( 1 );
      // The requested segment index is 1 here, compared with -1 when all segments are requested.
      fareCommandResolution.setRequestedSegmentIndex( 1 );

      filler.fillRequest( fareContext, requestRequestedItinerary, itinerary, 1,
         listSegmentDisplayNumber, fareCommandResolution );

      // Assert
      Assert.assertTrue( requestRequestedItinerary.getElements().length == 1 );
      // With display numbers {3, 4}, the result is one element with exactly two segments, in the
      // order of the set.
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments().length == 2 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 0 ].getId() == 3 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 1 ].getId() == 4 );
   }

   /**
    * tests the filling of request for the full itinerary with global faring
    * 
    * @throws FareBaseException
    */
   @Test
   public void testFillRequestGlobalFaring() throws FareBaseException
   {
      // Navi pricing mocked request according to the all segments
      RequestedItineraryImpl requestRequestedItinerary = new RequestedItineraryImpl();

      // This test uses the same full set and command settings as the grouping test, but without a
      // trip type or global-sell parameter, and it checks segment ids instead of element
      // numbering.
      Itinerary itinerary = new Itinerary();
      itinerary.setElements( createListElements() );

      // All segments
      TreeSet<Integer> listSegmentDisplayNumber = new TreeSet<Integer>();
      listSegmentDisplayNumber.add( 1 );
      listSegmentDisplayNumber.add( 2 );
      listSegmentDisplayNumber.add( 3 );
      listSegmentDisplayNumber.add( 4 );

      // Command fare
      final RequestedItineraryRequestFiller filler = new RequestedItineraryRequestFiller();
      final FareCommandsCommon fareCommandResolution = new FareCommandsAndOptions();
      fareCommandResolution.setUseFakeSegmentsIndicator( false );

      fareCommandResolution.setFareCommand( 1 );
      fareCommandResolution.setRequestedSegmentIndex( -1 );

      filler.fillRequest( fareContext, requestRequestedItinerary, itinerary, 1,
         listSegmentDisplayNumber, fareCommandResolution );

      // Assert
      Assert.assertTrue( requestRequestedItinerary.getElements().length == 1 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments().length == 4 );
      // The ids come back as 1, 2, 3, 4, so the order of the source elements and segments is kept
      // in the flattened element.
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 0 ].getId() == 1 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 1 ].getId() == 2 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 2 ].getId() == 3 );
      Assert.assertTrue( requestRequestedItinerary.getElements()[ 0 ].getSegments()[ 3 ].getId() == 4 );
   }

   /**
    * tests whether removing an element is needed for the given GDS
    */
   @Test
   public void TestIsRemoveElementNeededOnGDS()
   {
      // Only two codes are checked: 1A must require removing an element and 1W must not.
      Assert.assertTrue( RequestedItineraryRequestFiller.isRemoveElementNeededOnGDS( "1A" ) );

      Assert.assertFalse( RequestedItineraryRequestFiller.isRemoveElementNeededOnGDS( "1W" ) );
   }

   /**
    * creates a list of elements
    * 
    * @return {@link List} of {@link Element}
    */
   private List<Element> createListElements()
   {
      // Création de deux éléments
      Element element1 = new Element();
      // Each departure and arrival gets an empty Location plus a city code, both for elements and
      // for segments.
      Departure departure = new Departure();
      departure.setFullLocation( new Location() );
      departure.setCity( "NCE" );
      element1.setDeparture( departure );
      Arrival arrival = new Arrival();
      arrival.setFullLocation( new Location() );
      arrival.setCity( "MUC" );
      element1.setArrival( arrival );
      // Segment ids run 1 to 4 across both elements, so they line up with the display numbers used
      // in the tests. The first element goes NCE to FRA to MUC and the second returns MUC to FRA
      // to NCE.
      element1.addSegment( createSegment( 1, "LH", "450", "NCE", "FRA" ) );
      element1.addSegment( createSegment( 2, "LH", "452", "FRA", "MUC" ) );

      Element element2 = new Element();
      Departure departure2 = new Departure();
      departure2.setFullLocation( new Location() );
      departure2.setCity( "MUC" );
      element2.setDeparture( departure2 );
      Arrival arrival2 = new Arrival();
      arrival2.setFullLocation( new Location() );
      arrival2.setCity( "NCE" );
      element2.setArrival( arrival2 );
      element2.addSegment( createSegment( 3, "LH", "453", "MUC", "FRA" ) );
      element2.addSegment( createSegment( 4, "LH", "454", "FRA", "NCE" ) );
      // The list order makes element1 the first element, which the id and numbering assertions
      // rely on.
      List<Element> listElements = new ArrayList<Element>();
      listElements.add( element1 );
      listElements.add( element2 );
      return listElements;
   }

   /**
    * creates a segment
    * 
    * @param segmentId
    *           : id of the segment
    * @param airline
    *           : airline of the segment
    * @param flightNumber
    *           : flight number of the segment
    * @param departureCity
    *           : departure city of the segment
    * @param arrivalCity
    *           : arrival city of the segment
    * @return {@link Segment}
    */
   private Segment createSegment( int segmentId, String airline, String flightNumber, String departureCity, String arrivalCity )
   {

      // Only id, airline, flight number, endpoints and departure date are filled in; every other
      // segment field keeps its default.
      Segment segment = new Segment();
      segment.setId( segmentId );
      segment.setAirline( airline );
      segment.setFlightNumber( flightNumber );
      Departure departure = new Departure();
      departure.setFullLocation( new Location() );
      departure.setCity( departureCity );
      segment.setDeparture( departure );
      // The departure date is the current time at creation, and no assertion reads it.
      segment.setDepartureDate( new Date() );
      Arrival arrival = new Arrival();
      arrival.setFullLocation( new Location() );
      arrival.setCity( arrivalCity );
      segment.setArrival( arrival );
      return segment;
   }
}

/*
 * Unit tests for the static helpers of FareTools. Each test builds its input by hand, then asserts
 * on the value returned or on the object the helper changed. The cases cover classifying a
 * one-letter trip code, filtering a trip list's requested itinerary by selected segment ids,
 * checking a segment's operating carrier, mapping an integer fare type onto three boolean fare
 * flags, and counting travellers with an infant in parsed XML. The private createSegment and
 * createElement helpers build the segment and element fixtures, and the tests share no state.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ReadFile;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * 
 *  Class designed to test the utility class FareTools.
 * @see FareTools
 */
public class TestFareTools
{

  /**
   * Test isComplexTripType method, complex trip with One shot interface
   */
  @Test
  public void testIsComplexTripTypeComplexOneShot()
  {
    // Trip codes "M" and "C" are expected to count as complex; the next two tests expect "R" and
    // "O" not to.
    Assert.assertTrue( FareTools.isComplexTripType( "M" ));
  }

  /**
   * Test isComplexTripType method, complex trip with Step By Step interface
   */
  @Test
  public void testIsComplexTripTypeComplexStepByStep()
  {
    Assert.assertTrue( FareTools.isComplexTripType( "C" ));
  }
  
  /**
   * Test isComplexTripType method, check for round trip type
   */
  @Test
  public void testIsComplexTripTypeRoundTrip()
  {
    Assert.assertFalse( FareTools.isComplexTripType( "R" ) );
  }
  
  /**
   * Test isComplexTripType method, check for one way type.
   */
  @Test
  public void testIsComplexTripTypeOneWay()
  {
    Assert.assertFalse( FareTools.isComplexTripType( "O" ) );
  }
  
  @Test 
  public void testFilterListItinerary()
  {
    // Only segment id 1 is selected, so of the two elements built below only element1, whose
    // single segment has id 1, should stay in the itinerary.
    List<Integer> selectedSegments = new ArrayList<>();
    selectedSegments.add( 1 );
    
    TripList tripList = new TripList();
    Itinerary itinerary = new Itinerary();
    tripList.setRequestedItinerary( itinerary );
    Element element1 = createElement( 1 );
    Element element2 = createElement( 2 );

    itinerary.addElement( element1 );
    itinerary.addElement( element2 );
    
    // The list returned here is expected to hold the itinerary's contents before filtering; the
    // filtered result is read back from the trip list afterwards.
    List<Element> unfiltered = FareTools.filterListItinerary( tripList, selectedSegments );
    
    Assert.assertEquals( 2, unfiltered.size() );
    // Identity is checked with == rather than equals, so the helper must return the very element
    // objects that were added, in insertion order.
    Assert.assertTrue( element1 == unfiltered.get( 0 ) );
    Assert.assertTrue( element2 == unfiltered.get( 1 ) );
    
    // Reading through tripList instead of the local itinerary checks what the trip list exposes
    // after filtering: one element left, whose first segment has id 1.
    List<Element> newElements = tripList.getRequestedItinerary().getElements();
    Assert.assertEquals( 1, newElements.size() );
    Assert.assertEquals( 1, newElements.get( 0 ).getSegments( )[ 0 ].getId( ) );
  }
  
  @Test
  public void testSegmentWithAndWithoutOperatingCarrierCode()
  {
    // Id 0 is arbitrary here; only the carrier fields affect the result.
    Segment segment = createSegment( 0 );
    
    //test about operating carrier name only
    segment.setOtherAirlineAttribute( new CodeDescriptor());
    // With an empty CodeDescriptor set and no other-airline code yet, the helper must report true.
    Assert.assertTrue( FareTools.hasOperatingCarrierWithOnlyName( segment ));
    
    //test about operating carrier name and description
    segment.setOtherAirline( "ABC" );
    // The CodeDescriptor from the previous step is still set, so this case has both the attribute
    // and the code "ABC", and the helper must report false; swapping the two steps would change
    // what each assertion tests.
    Assert.assertFalse( FareTools.hasOperatingCarrierWithOnlyName( segment ));

  }

  /**
   * Builds a segment whose only set field is its id.
   */
  private Segment createSegment( int id )
  {
    Segment segment = new Segment();
    segment.setId( id );
    return segment;
  }
  
  /**
   * Builds an element holding one segment per given id, in argument order; with no ids the element
   * gets an empty list.
   */
  private Element createElement( int... segmentIds )
  {
    Element element = new Element();
    ArrayList<Segment> segments = new ArrayList<>();
    element.setSegments( segments );
    
    for( int id : segmentIds )
    {
      segments.add( createSegment( id ));
    }
    
    return element;
  }
  
  /**
   * Fare type -2 is expected to clear all three flags; the next tests map 0 to published only, 1
   * to negotiated only and 2 to unifare only.
   */
  @Test
  public void testSetTypeOfFareIndicatorsDisabled()
  {
    FareOptions fo = new FareOptions();
    fo.setTypeOfFare( -2 );
    FareTools.setTypeOfFareIndicators( fo );
    Assert.assertFalse( fo.isPublishedFare());
    Assert.assertFalse( fo.isNegotiatedFare());
    Assert.assertFalse( fo.isUniFare());
  }
  
  @Test
  public void testSetTypeOfFareIndicatorsNegociated()
  {
    FareOptions fo = new FareOptions();
    fo.setTypeOfFare( 1 );
    FareTools.setTypeOfFareIndicators( fo );
    Assert.assertFalse( fo.isPublishedFare());
    Assert.assertTrue( fo.isNegotiatedFare());
    Assert.assertFalse( fo.isUniFare());
  }
  
  @Test
  public void testSetTypeOfFareIndicatorsPublished()
  {
    FareOptions fo = new FareOptions();
    fo.setTypeOfFare( 0 );
    FareTools.setTypeOfFareIndicators( fo );
    Assert.assertTrue( fo.isPublishedFare());
    Assert.assertFalse( fo.isNegotiatedFare());
    Assert.assertFalse( fo.isUniFare());
  }
  
  @Test
  public void testSetTypeOfFareIndicatorsUnifare()
  {
    FareOptions fo = new FareOptions();
    fo.setTypeOfFare( 2 );
    FareTools.setTypeOfFareIndicators( fo );
    Assert.assertFalse( fo.isPublishedFare());
    Assert.assertFalse( fo.isNegotiatedFare());
    Assert.assertTrue( fo.isUniFare());
  }
  
  @Test
  public void testSetTypeOfFareIndicatorsLowestPublishNego()
  {
    // Type 3 is the first value expected to set two flags at once, published and negotiated; type
    // 4 below pairs published with unifare.
    FareOptions fo = new FareOptions();
    fo.setTypeOfFare( 3 );
    FareTools.setTypeOfFareIndicators( fo );
    Assert.assertTrue( fo.isPublishedFare());
    Assert.assertTrue( fo.isNegotiatedFare());
    Assert.assertFalse( fo.isUniFare());
  }
  
  @Test
  public void testSetTypeOfFareIndicatorsLowestPublishUnifare()
  {
    FareOptions fo = new FareOptions();
    fo.setTypeOfFare( 4 );
    FareTools.setTypeOfFareIndicators( fo );
    Assert.assertTrue( fo.isPublishedFare());
    Assert.assertFalse( fo.isNegotiatedFare());
    Assert.assertTrue( fo.isUniFare());
  }
  
  @Test
  public void testGetNumberOfInfants() throws TransformationException
  {
    // Three travellers: Test1 and Test2 have HAS_INFANT true and Test3 has false, so the expected
    // infant count is 2.
    String xmlTravellers = "<RESPONSE>"
      	+"<LIST_TRAVELLER>"
      		+"<TRAVELLER_TYPE> "
      	    	+"<CODE>ADT</CODE>"
      	    +"</TRAVELLER_TYPE>"
      	    +"<TITLE>Test1</TITLE>"
      	    +"<IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>"
      	    +"<AWARD_ACCOUNT></AWARD_ACCOUNT>"
      	    + "<HAS_INFANT>true</HAS_INFANT>"
      	+"</LIST_TRAVELLER>"
      	+"<LIST_TRAVELLER>"
      		+"<TRAVELLER_TYPE>"
      	    	+"<CODE>ADT</CODE>"
      	    +"</TRAVELLER_TYPE>"
      	    +"<TITLE>Test2</TITLE>"
      	    +"<IS_PRIMARY_TRAVELLER>false</IS_PRIMARY_TRAVELLER>"
      	    +"<AWARD_ACCOUNT></AWARD_ACCOUNT>"
      	    +"<HAS_INFANT>true</HAS_INFANT>"
      	+"</LIST_TRAVELLER>"
      	+"<LIST_TRAVELLER>"
      		+"<TRAVELLER_TYPE>"
      	    	+"<CODE>ADT</CODE>"
      	    +"</TRAVELLER_TYPE>"
      	    +"<TITLE>Test3</TITLE>"
      	    +"<IS_PRIMARY_TRAVELLER>false</IS_PRIMARY_TRAVELLER>"
      	    +"<AWARD_ACCOUNT></AWARD_ACCOUNT>"
      	    +"<HAS_INFANT>false</HAS_INFANT>"
      	+"</LIST_TRAVELLER>"
      +"</RESPONSE>";

    // The seven boolean flags configure the parser; this test uses only this combination.
    XmlToDataMapParser parser = new XmlToDataMapParser( false , false, false, true , false, false, true );
    DataMap tmpAdapter = parser.parser( xmlTravellers );
    // The parsed map passes through ReadFile.getPotentiallyWrappedDataMap before LIST_TRAVELLER is
    // read from it.
    DataMap dataMap = ReadFile.getPotentiallyWrappedDataMap( tmpAdapter );
    
    // The three repeated LIST_TRAVELLER elements are read back as one DataList, one entry per
    // traveller.
    DataList listTravellerDL = dataMap.getAsDataList("LIST_TRAVELLER");
    
    // The count is compared as a long, 2L.
    Assert.assertEquals( FareTools.getNumberOfInfants( listTravellerDL ), 2L );
  }
}

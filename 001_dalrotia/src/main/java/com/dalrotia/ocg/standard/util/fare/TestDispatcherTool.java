/*
 * Unit tests that build FlowSignature objects by hand and check which DispatcherTool flow
 * predicates accept them. Two further tests load fare-request XML files into a DataMap and ask
 * whether each is a TPTPC rebooking. Every test starts from a fresh signature or request and
 * asserts one boolean, so no state is shared between tests.
 */
package com.dalrotia.ocg.standard.util.fare;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

import org.junit.Test;

/**
 * Tests the DispatcherTool convenience methods, like flow testing
 */
public class TestDispatcherTool extends ExtendedTestCase {

  @Test
  public void testTicketChangerFlow1(){
    // A default-constructed signature, with no booking type or initial product set here, must not
    // count as a ticket changer flow.
    FlowSignature fs = new FlowSignature();
    assertFalse(DispatcherTool.ticketChangerFlowCheck(fs));
  }
  @Test
  public void testTicketChangerFlow2(){
    FlowSignature fs = new FlowSignature();
    // An initial product alone, with no booking type, is still rejected.
    fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_AFFINITY);
    assertFalse(DispatcherTool.ticketChangerFlowCheck(fs));
  }
  @Test
  public void testTicketChangerFlow3(){
    FlowSignature fs = new FlowSignature();
    // An explicit null initial product alongside a plain booking type must give false rather than
    // throw.
    fs.setInitialProduct(null);
    fs.setBookingType(FlowSignature.BOOKING_TYPE_BOOKING);
    assertFalse(DispatcherTool.ticketChangerFlowCheck(fs));
  }
  @Test
  public void testTicketChangerFlow4(){
    FlowSignature fs = new FlowSignature();
    fs.setBookingType(FlowSignature.BOOKING_TYPE_BOOKING);
    fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
    assertFalse(DispatcherTool.ticketChangerFlowCheck(fs));
  }
  @Test
  public void testTicketChangerFlow5(){
    FlowSignature fs = new FlowSignature();
    fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_AFFINITY);
    fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
    assertFalse(DispatcherTool.ticketChangerFlowCheck(fs));
  }
  @Test
  public void testTicketChangerFlow6(){
    FlowSignature fs = new FlowSignature();
    fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
    fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
    // Of the six combinations tried, only rebooking with a schedule product is expected to be a
    // ticket changer flow.
    assertTrue(DispatcherTool.ticketChangerFlowCheck(fs));
  }

  /**
   * Testing the booking type and the partial refund feature signature
   */
  @Test
  public void testIsPartialRefundFlow1(){
    FlowSignature fs = null;
    
    // A null signature must yield false rather than throw.
    assertFalse(DispatcherTool.isPartialRefundFlow(fs));
  }

  @Test
  public void testIsPartialRefundFlow2(){
    FlowSignature fs = null;
    
    fs = new FlowSignature();
    fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
    fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_AFFINITY);
    
    assertFalse(DispatcherTool.isPartialRefundFlow(fs));
    
  }
  @Test
  public void testIsPartialRefundFlow3(){
    FlowSignature fs = null;
    
    fs = new FlowSignature();
    fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
    fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);

    // This is the signature that test 6 accepts as a ticket changer flow, but without the partial
    // refund feature it is not a partial refund flow.
    assertFalse(DispatcherTool.isPartialRefundFlow(fs));
  }
  @Test
  public void testIsPartialRefundFlow4(){
    FlowSignature fs = null;
    
    fs = new FlowSignature();
    fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
    fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
  	// Adding the feature is the only difference from the previous test, and it flips the result to
  	// true.
  	fs.addFeature(FlowSignature.FEATURE_PARTIAL_REFUND);

    assertTrue(DispatcherTool.isPartialRefundFlow(fs));
  }


  /**
   * Test the basic operation of a disruption flow
   */
  @Test
  public void testIsDisruptionFlow(){ 
    FlowSignature fs = null;

    fs = new FlowSignature();
    // An involuntary change with a schedule product must be recognised as a disruption flow.
    fs.setBookingType(FlowSignature.BOOKING_TYPE_INVOLUNTARY_CHANGE);
    fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
    assertTrue(DispatcherTool.disruptionFlowCheck(fs));	
  }
  
  /**
   * Test the detection of a TPTPC rebooking in a NoMostFavored
   * fare request with the TPTPC options being set
   */
  @Test
  public void testShouldDetectIsTPTPCRebooking() throws TransformationException, IOException{
	  // Both TPTPC tests use a no-most-favored request and differ only in the options the file
	  // carries, so the result rests on the request content alone.
	  DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestNoMFwithTPTPCOptions.xml");
	  assertTrue(DispatcherTool.isTPTPCRebooking(fareRequest));
  }
  
  /**
   * Test the detection of a TPTPC rebooking in a NoMostFavored
   * fare request without the TPTPC options being set
   */
  @Test
  public void testShouldDetectIsNOTTPTPCRebooking() throws TransformationException, IOException{
	  DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestNoMFwithoutTPTPCOptions.xml");
	  assertFalse(DispatcherTool.isTPTPCRebooking(fareRequest));
  }
  
  
}

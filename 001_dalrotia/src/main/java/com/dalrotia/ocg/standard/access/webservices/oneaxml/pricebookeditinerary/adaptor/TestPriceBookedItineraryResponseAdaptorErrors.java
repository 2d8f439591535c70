/*
 * Builds one adapted response in setUp from an XML reply file read from the test's package, then
 * checks the single error message that response carries. setUp reads the file and builds a minimal
 * request for the JIBX string adapter. It hands the file text to that adapter as the reply, has
 * the service implementation unmarshal it into a PriceBookedItineraryResponse, and wraps the
 * result in PriceBookedItineraryResponseAdaptor. The test method reads only the adaptedResponse
 * field that setUp fills, so setUp must run first. Any exception in setUp becomes a failed
 * assertion with a message instead of propagating.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.adaptor;

import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.CodedAttribute;
import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.CodedAttributeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.PricePNRWithBookingClass;
import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.reply.PricePNRWithBookingClassReply;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_12.PriceBookedItineraryWithBookingClassJIBXServiceImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.junit.Test;

/**
 * Test case for the TPCBRR response handling of PriceBookedItineraryResponseAdaptor. The input file
 * contains an error.
 */
public class TestPriceBookedItineraryResponseAdaptorErrors extends ExtendedTestCase
{
  /**
   * Holds the unmarshalled reply; it is the input the adaptor is constructed from.
   */
  PriceBookedItineraryResponse responseToAdapt;
  /**
   * Assigned as the last step of setUp, so it stays null if any earlier step throws.
   */
  PriceItineraryResponse adaptedResponse;
    
 @Override
  public void setUp() 
  {
    // FileNotFoundException is an IOException, so it must be caught before the IOException clause
    // to get its own message; the final Exception clause catches anything else, runtime exceptions
    // included.
    try
    {
      super.setUp();
      
      String fileContents =  readContentFromPackageFile("TPCBRR_ErrorMessages_V12.xml");

      // the request will already have been sent - build a dummy version for JIBX Originator.
      PricePNRWithBookingClass priceWithBookingClassRequest = createMinimalRequest(); 

      // parse the response to a Price Booked Itinerary With Booking Class request
      JIBXOptions jibxOptions = new JIBXOptions();
      // The adapter is told the XML has no prelude and is UTF-8 encoded.
      jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
      jibxOptions.setEncoding("UTF-8");
      JIBXToXMLStringAdapter xmlStrAdapter =
                             new JIBXToXMLStringAdapter(priceWithBookingClassRequest, 
                                                        jibxOptions, 
                                                        PricePNRWithBookingClassReply.class);
      // The file text is set directly as the response, so no request is sent; the adapter was
      // given PricePNRWithBookingClassReply as the class to unmarshal into.
      xmlStrAdapter.setResponseAsXMLString(fileContents);

      // unmarshall response and build wrapper services object
      PriceBookedItineraryWithBookingClassJIBXServiceImpl jibxService =
          new PriceBookedItineraryWithBookingClassJIBXServiceImpl();
      this.responseToAdapt 
          = jibxService.buildResponse(xmlStrAdapter);

      // now give the wrapper object to the adaptor, to deal with it.
      this.adaptedResponse = 
          new PriceBookedItineraryResponseAdaptor(this.responseToAdapt);
    }
    catch(FileNotFoundException ex)
    {
      fail("TPCBRR XML file not found:" + ex.getMessage());
    }
    catch (IOException ex)
    {
      fail("An error occured while reading TPCBRR XML input:" + ex.getMessage());
    }
    catch(ApiException ex)
    {
      fail("error trying to unmarshal XML -> Java object:" + ex.getMessage());
    }
    catch(Exception ex)
    {
      fail("Failure to set-up the environment:" + ex.getMessage());
    }
  }

  /**
   * Builds a request with one override attribute detail, "NOP"; it only gives the adapter a
   * request object to be constructed with.
   */
  private PricePNRWithBookingClass createMinimalRequest() 
  {
    PricePNRWithBookingClass priceWithBookingClassRequest = new PricePNRWithBookingClass();
    CodedAttribute overrideInformation = new CodedAttribute();
    priceWithBookingClassRequest.setOverrideInformation(overrideInformation);
    CodedAttributeInformation item = new CodedAttributeInformation();
    item.setAttribute("NOP");
    overrideInformation.addAttributeDetail(item);
    return priceWithBookingClassRequest;
  }

  @Test
  public void testErrorMessage()
  {
    assertNotNull(adaptedResponse);
    // Asks for messages with status 2 and expects exactly one; its code 911, type 2 and text
    // "INVALID FORMAT" must match the error in the XML file.
    Message[] messageList = adaptedResponse.getMessagesStatus(2);
    assertEquals(1,messageList.length);
    assertEquals(911,messageList[0].getCode());
    assertEquals(2,messageList[0].getType());
    assertEquals("INVALID FORMAT",messageList[0].getMessage());
  }
}

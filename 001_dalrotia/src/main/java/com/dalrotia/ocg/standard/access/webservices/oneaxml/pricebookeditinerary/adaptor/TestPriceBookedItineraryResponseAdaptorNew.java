/*
 * Checks a fare-pricing response adaptor against one recorded pricing reply that is read from an
 * XML file loaded by name. setUp reads that file and unmarshals it through a JIBX string adapter
 * into a PricePNRWithBookingClassReply. It wraps the reply in
 * PriceBookedItineraryWithBookingClassResponseImpl and passes that to
 * PriceBookedItineraryResponseAdaptor, together with an IdMapper built for twenty passengers. Both
 * objects are kept in fields that every test reads, so the tests depend on setUp having filled
 * them first. Some tests compare adapted values with the wrapped response, some pin exact values
 * from the file, and many walk nested index ranges expecting null, zero or false.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.adaptor;

import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.CodedAttribute;
import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.CodedAttributeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.PricePNRWithBookingClass;
import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.reply.PricePNRWithBookingClassReply;
import com.dalrotia.ocg.standard.access.common.helpers.AmadeusDateAndTimeHelper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdContainer;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.TypedId;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.FareCalculationInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_12.PriceBookedItineraryWithBookingClassResponseImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;

import org.junit.Test;

/**
 * The XML input is loaded through the inherited readContentFromPackageFile using only a file name.
 * The tests share the two fields below and never reassign them.
 */
public class TestPriceBookedItineraryResponseAdaptorNew
extends ExtendedTestCase {

  /**
   * The wrapped, unadapted response. Tests use it as the reference side when checking that the
   * adaptor hands values through unchanged.
   */
  PriceBookedItineraryResponse responseToAdapt;

  /**
   * The adaptor under test, held through the PriceItineraryResponse interface and built from
   * responseToAdapt in setUp. All assertions below go through this field.
   */
  PriceItineraryResponse adaptedResponse;

  /**
   * Start value for the passenger line numbers in createIdMapper. The generated ids run from this
   * value up to numPax inclusive.
   */
  private static final int FIRST_LINE_NUMBER = 1;

  /**
   * Any exception raised while building the fields becomes an assertion failure whose message
   * names the stage that went wrong. The catch clauses go from most to least specific, and
   * FileNotFoundException must precede IOException because it is a subclass and Java rejects a
   * catch that can never be reached.
   */
  @Override
  public void setUp() {
    String fileContents;
    PricePNRWithBookingClassReply reply;
    PricePNRWithBookingClass priceWithBookingClassRequest;
    JIBXOptions jibxOptions;
    JIBXToXMLStringAdapter xmlStrAdapter;
    try {
      // The parent set-up is called inside the try, so an exception from it is also reported
      // through fail rather than escaping.
      super.setUp();

      // Reads the recorded reply as a single string. A missing file would land in the
      // FileNotFoundException branch, and other read errors in the IOException branch.
      fileContents =
          readContentFromPackageFile("TPCBRR_1PAX_Miles_V12.xml");

      // The adapter is constructed with a request object. The one built here comes from
      // createMinimalRequest, and the reply text from the file is what gets converted below.
      priceWithBookingClassRequest = createMinimalRequest();

      jibxOptions = new JIBXOptions();
      // Both options are set on the same JIBXOptions instance before it is handed to the adapter
      // constructor, so the adapter is created with them already in place.
      jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
      jibxOptions.setEncoding("UTF-8");

      // The reply class passed as the third argument names the type the response text is to be
      // turned into, and it matches the cast on the result below.
      xmlStrAdapter =
          new JIBXToXMLStringAdapter(priceWithBookingClassRequest, jibxOptions,
              PricePNRWithBookingClassReply.class);
      
      // The file contents are stored as the adapter's response text first, and the next line then
      // asks for the object form of that text, so these two calls must stay in this order.
      xmlStrAdapter.setResponseAsXMLString(fileContents);
      // The returned object is cast to the reply type. A ClassCastException here is not matched by
      // the earlier specific clauses and is reported by the generic Exception branch.
      reply = (PricePNRWithBookingClassReply) xmlStrAdapter.getResponseAsXmlObject();

      // Wraps the unmarshalled reply. This same wrapper is kept as the reference for pass-through
      // checks and is also the adaptor's input.
      responseToAdapt = new PriceBookedItineraryWithBookingClassResponseImpl(reply);

      // Size of the passenger id mapping. createIdMapper makes one entry for each line number from
      // 1 to this value.
      final int numPax = 20;
      // The adaptor receives the wrapped response, the twenty-passenger id mapping, a null third
      // argument and false as the fourth argument. The tests below assert what this configuration
      // yields.
      adaptedResponse = new PriceBookedItineraryResponseAdaptor(responseToAdapt,
                                                                createIdMapper(numPax),
                                                                null,
                                                                false);
    }

    catch (FileNotFoundException ex) {
      // fail ends set-up with an assertion failure carrying the exception message, so a missing
      // input file shows up as a failed test with that text.
      fail("TPCBRR XML file not found:" + ex.getMessage());
    }

    catch (IOException ex) {
      // Reached for read errors other than a missing file, because FileNotFoundException is
      // already caught above.
      fail("An error occured while reading TPCBRR XML input:"
          + ex.getMessage());
    }

    catch (ApiException ex) {
      // Covers ApiException raised while the JIBX adapter is created or while it turns the XML
      // text into the reply object.
      fail("error trying to unmarshal XML -> Java object:"
          + ex.getMessage());
    }

    catch (Exception ex) {
      // Catch-all for anything not handled above, including runtime exceptions such as a failed
      // cast or an exception thrown by the adaptor constructor.
      fail("Failure to set-up the environment:" + ex.getMessage());
    }
  }

  /**
   * Builds a request whose only content is an override block holding one attribute detail with the
   * code "NOP". It is used only to construct the string adapter in setUp.
   */
  private PricePNRWithBookingClass createMinimalRequest() {
    PricePNRWithBookingClass priceWithBookingClassRequest;

    priceWithBookingClassRequest = new PricePNRWithBookingClass();
    CodedAttribute overrideInformation = new CodedAttribute();
    // The override container is set on the request before its detail is filled in. The detail is
    // then added to that same container object.
    priceWithBookingClassRequest.setOverrideInformation(overrideInformation);
    CodedAttributeInformation item = new CodedAttributeInformation();
    item.setAttribute("NOP");
    overrideInformation.addAttributeDetail(item);
    return priceWithBookingClassRequest;
  }

  /**
   * Returns a mapping with one IdContainer per passenger, each pairing a line-number id with a
   * tattoo id built from the decimal text of the loop counter. For example, numPax 20 gives 20
   * containers, from line "1" with tattoo "2" up to line "20" with tattoo "21". A numPax below 1
   * gives an empty mapper, because the loop never runs.
   */
  private IdMapper createIdMapper(final int numPax) {
    TypedId paxLineNumber;
    TypedId paxTattoo;
    IdContainer idContainer;

    final IdMapper idMapper = new IdMapper();

    // One id container per passenger, tattoo is line number + 1
    for (int i = TestPriceBookedItineraryResponseAdaptorNew.FIRST_LINE_NUMBER; i <= numPax; i++) {

      // String.valueOf produces plain decimal text with no padding, so the ids look like "7"
      // rather than "07".
      paxLineNumber =
          TypedId.valueOf(TypedId.Type.PASSENGER_LINE_NUMBER, String.valueOf(i));
      paxTattoo =
          TypedId.valueOf(TypedId.Type.PASSENGER_TATTOO, String.valueOf(i + 1));

      // A fresh builder is used on every pass, so each container holds only the two ids from the
      // current iteration.
      idContainer =
          new IdContainer.Builder().lineNumber(paxLineNumber).tattoo(paxTattoo)
              .build();
      // Each iteration adds one container, so the mapper ends with numPax entries when numPax is
      // at least 1.
      idMapper.addId(idContainer);
    }
    return idMapper;
  }

  /**
   * Returns the text of the first message on the ticket whose type equals messageType, scanning
   * indices from 0 up to getNumberOfMessages minus one. A ticket with no messages, or with none of
   * that type, yields null. When two messages have the wanted type, only the one at the lower
   * index is returned.
   */
  private String getMessage(final TicketInterface ticket,
                            final int messageType) {
    for (int i = 0; i < ticket.getNumberOfMessages(); i++) {
      // The type is compared as an int, so a ticket with types 1, 2, 2 looked up with 2 stops at
      // index 1.
      if (ticket.getMessageType(i) == messageType) {
        return ticket.getMessage(i);
      }
    }
    return null;
  }

  /**
   * Cross-checks the adaptor against the wrapped response one ticket at a time. Ticket image index
   * i in the adaptor is treated as the same ticket as index i in the response.
   */
  public void testResponseValuesNotChanged() {
    TicketInterface currentTicket;
    FareCalculationInterface fareCalculation;

    final int numTicketImages = adaptedResponse.getNumberOfTicketImages();
    // The counts must match before the loop uses one index on both sides. Otherwise getTicket
    // could be asked for an index past the response's last ticket.
    assertEquals(responseToAdapt.getNumberOfTickets(), numTicketImages);
    for (int ticketImageIndex = 0; ticketImageIndex < numTicketImages; ticketImageIndex++) {
      currentTicket = responseToAdapt.getTicket(ticketImageIndex);

      fareCalculation = currentTicket.getFareCalculation();

      // When a ticket has no fare calculation, the adaptor must report null for the raw text. An
      // empty string would fail the assertNull branch.
      if (fareCalculation != null) {
        assertEquals(fareCalculation.getRawFareCalculation(),
                     adaptedResponse.getFareCalculationRawResponse(ticketImageIndex));
      } else {
        assertNull(adaptedResponse.getFareCalculationRawResponse(ticketImageIndex));
      }

      // The endorsement message must equal the first ticket message of type 2 as found by
      // getMessage. When the ticket has no such message, both sides must be null.
      assertEquals(adaptedResponse.getEndorseMessage(ticketImageIndex),
                   getMessage(currentTicket, 2));
    }
  }

  /**
   * For each ticket image, the adaptor's last ticketing date must equal what
   * AmadeusDateAndTimeHelper.getAmadeusDate produces from the raw ticket's last ticketing date.
   * The adaptor and the helper must therefore agree on the conversion.
   */
  public void testLastTicketDate() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertEquals(adaptedResponse.getLastTicketDate(i),
                   AmadeusDateAndTimeHelper.getAmadeusDate(responseToAdapt.getTicket(i)
                       .getLastTicketingDate()));
    }
  }

  /**
   * The fare id is compared with the ticket ID parsed as an int, so ID "3" expects fare id 3. An
   * ID that is not plain decimal text makes Integer.parseInt throw NumberFormatException, and the
   * test errors instead of failing an assertion.
   */
  public void testFareReference() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertEquals(adaptedResponse.getFareId(i),
                   Integer.parseInt(responseToAdapt.getTicket(i).getID()));
    }
  }

  /**
   * With the three leading arguments null, passenger number i must map to ticket image i - 1, for
   * i from 1 up to n - 1. For example, passenger 1 gives index 0 and passenger 5 gives 4. With
   * zero or one passengers the loop body never runs and nothing is asserted.
   */
  public void testGetTicketImageIndex() {
    final int n = adaptedResponse.getNumberOfPassengers();

    for (int i = 1; i < n; ++i) {
      assertEquals(i - 1, adaptedResponse.getTicketImageIndex(null,
                                                              null,
                                                              null,
                                                              i));
    }
  }

  /**
   * No GST amount is expected on any ticket image of this reply.
   */
  public void testGetPassengerGSTAmount() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.getPassengerGSTAmount(i));
    }
  }

  /**
   * Only checks that passing an empty array of per-element segment counts does not throw. Nothing
   * is read back afterwards.
   */
  public void testSetNumberOfSegmentsPerElement() {
    final int[] numberOfSegmentsPerElementArray = new int[0];
    adaptedResponse.setNumberOfSegmentsPerElement(numberOfSegmentsPerElementArray);
  }

  /**
   * Pins the endorsement text of ticket image 0 exactly, including case and single spaces, against
   * the value in the XML file.
   */
  public void testGetEndorseMessage() {
    assertEquals("NONENDORSABLE NONREROUTABLE NONREFUNDABLE",
                 adaptedResponse.getEndorseMessage(0));
  }

  /**
   * The rate is compared as a string, so the same number formatted differently, such as "7.79750",
   * would fail.
   */
  public void testGetFareCalculationBankSellingRate() {
    assertEquals("7.7975",
                 adaptedResponse.getFareCalculationBankSellingRate(0));
  }

  /**
   * Ticket image 0 carries exactly one OB fee. testGetNullObFeeValue relies on this when it asks
   * for fee index 1.
   */
  public void testGetNumberOBFees() {
    assertEquals(1, adaptedResponse.getNumberOBFees(0));
  }

  /**
   * Currency code of fee 0 on ticket image 0, as text.
   */
  public void testGetOBFeeCurrency() {
    assertEquals("CAD", adaptedResponse.getOBFeeCurrency(0, 0));
  }

  /**
   * The fee value is compared as text, so its format must match exactly, here with two decimal
   * places.
   */
  public void testGetOBFeeValue() {
    assertEquals("30.41", adaptedResponse.getOBFeeValue(0, 0));
  }

  /**
   * Index 1 is one past the single fee on ticket image 0. The adaptor is expected to answer null
   * there rather than throw an index exception.
   */
  public void testGetNullObFeeValue() {
    assertNull(adaptedResponse.getOBFeeValue(0, 1));
  }

  /**
   * The result is compared by equals with a Double of 641 and no tolerance, so 641.0000001 would
   * fail.
   */
  public void testGetPassengerTotalFareAmount() {
    assertEquals(new Double(641), adaptedResponse.getPassengerTotalFareAmount(0));
  }

  /**
   * Expected currency of the passenger total fare on ticket image 0. It is read separately from
   * the OB fee currency asserted above and differs from it.
   */
  public void testGetPassengerTotalFareCurrency() {
    assertEquals("HKD", adaptedResponse.getPassengerTotalFareCurrency(0));
  }

  /**
   * The response-wide count of decimal digits for amounts is expected to be zero for this reply.
   */
  public void testGetNumberOfDigitsInAmounts() {
    assertEquals(0, adaptedResponse.getNumberOfDigitsInAmounts());
  }

  /**
   * No agent fee is expected on ticket image 0.
   */
  public void testGetAgentFee() {
    assertNull(adaptedResponse.getAgentFee(0));
  }

  /**
   * Many tests below follow this shape. Nested loops over recommended segments and their flight
   * segments assert each index pair, then an explicit (0, 0) call asserts once more, so at least
   * one assertion runs even when both counts are zero. For example, with zero recommended segments
   * only the final assertNull runs, checking that an empty position yields null instead of an
   * exception.
   */
  public void testGetAirline() {
    for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
        assertNull(adaptedResponse.getAirline(j, i));
      }
    }
    assertNull(adaptedResponse.getAirline(0, 0));
  }

  /**
   * The amount with taxes and fees in faring is expected to be null for every ticket image.
   */
  public void testGetAmountWithTaxesAndFeesInFaring() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.getAmountWithTaxesAndFeesInFaring(i));
    }
  }

  /**
   * Same loop-then-(0, 0) shape as testGetAirline, applied to arrival airports.
   */
  public void testGetArrivalAirport() {
    for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
        assertNull(adaptedResponse.getArrivalAirport(j, i));
      }
    }
    assertNull(adaptedResponse.getArrivalAirport(0, 0));
  }

  /**
   * Response-wide base fare amount, taken without a ticket image index, is expected to be null.
   */
  public void testGetBaseFareAmount() {
    assertNull(adaptedResponse.getBaseFareAmount());
  }

  /**
   * Departure airports, walked the same way as airlines and arrival airports, must all be null,
   * including at (0, 0).
   */
  public void testGetDepartureAirport() {
    for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
        assertNull(adaptedResponse.getDepartureAirport(j, i));
      }
    }
    assertNull(adaptedResponse.getDepartureAirport(0, 0));
  }

  /**
   * Departure dates must be null for every segment pair and at (0, 0).
   */
  public void testGetDepartureDate() {
    for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
        assertNull(adaptedResponse.getDepartureDate(j, i));
      }
    }
    assertNull(adaptedResponse.getDepartureDate(0, 0));
  }

  /**
   * Departure times must be null for every segment pair and at (0, 0).
   */
  public void testGetDepartureTime() {
    for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
        assertNull(adaptedResponse.getDepartureTime(j, i));
      }
    }
    assertNull(adaptedResponse.getDepartureTime(0, 0));
  }

  /**
   * No ticket image may be flagged with the e-ticket fare indicator.
   */
  public void testGetETicketFareIndicator() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertFalse(adaptedResponse.getETicketFareIndicator(i));
    }
  }

  /**
   * Additional item amounts must be null at every recommended-segment and flight-segment pair the
   * loops reach, and at (0, 0).
   */
  public void testGetFareCalculationAdditionalItemAmount() {
    for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
        assertNull(adaptedResponse.getFareCalculationAdditionalItemAmount(j, i));
      }
    }
    assertNull(adaptedResponse.getFareCalculationAdditionalItemAmount(0, 0));
  }

  /**
   * Additional item codes must be null at the same index pairs as the amounts above, and at (0,
   * 0).
   */
  public void testGetFareCalculationAdditionalItemCode() {
    for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
        assertNull(adaptedResponse.getFareCalculationAdditionalItemCode(j, i));
      }
    }
    assertNull(adaptedResponse.getFareCalculationAdditionalItemCode(0, 0));
  }

  /**
   * Fare calculation amount is expected to be null for each ticket image.
   */
  public void testGetFareCalculationAmount() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.getFareCalculationAmount(i));
    }
  }

  /**
   * The amount in selling currency is expected to be null for each ticket image.
   */
  public void testGetFareCalculationAmountInSellingCurrency() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.getFareCalculationAmountInSellingCurrency(i));
    }
  }

  /**
   * Fare calculation currency is expected to be null for each ticket image.
   */
  public void testGetFareCalculationCurrency() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.getFareCalculationCurrency(i));
    }
  }

  /**
   * The outer loop runs over ticket images and the inner loop over that image's IATA checks. The
   * fixed (0, 0) call afterwards covers the case where no checks exist.
   */
  public void testGetFareCalculationIataCheckAmount() {
    for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationIataChecks(j); i++) {
        assertNull(adaptedResponse.getFareCalculationIataCheckAmount(j, i));
      }
    }
    assertNull(adaptedResponse.getFareCalculationIataCheckAmount(0, 0));
  }

  /**
   * IATA check codes must be null at every check position and at (0, 0).
   */
  public void testGetFareCalculationIataCheckCode() {
    for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationIataChecks(j); i++) {
        assertNull(adaptedResponse.getFareCalculationIataCheckCode(j, i));
      }
    }
    assertNull(adaptedResponse.getFareCalculationIataCheckCode(0, 0));
  }

  /**
   * IATA check single locations must be null at every check position and at (0, 0).
   */
  public void testGetFareCalculationIataCheckLocation() {
    for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationIataChecks(j); i++) {
        // TODO: setup test file to include an IATA check on single location
        assertNull(adaptedResponse.getFareCalculationIataCheckLocation(j, i));
      }
    }
    assertNull(adaptedResponse.getFareCalculationIataCheckLocation(0, 0));
  }

  /**
   * IATA check "from" locations must be null everywhere the loops reach and at (0, 0).
   */
  public void testGetFareCalculationIataCheckLocationFrom() {
    for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationIataChecks(j); i++) {
        // TODO: setup test file to include an IATA check on single location
        assertNull(adaptedResponse.getFareCalculationIataCheckLocationFrom(j, i));
      }
    }
    assertNull(adaptedResponse.getFareCalculationIataCheckLocationFrom(0, 0));
  }

  /**
   * IATA check "to" locations must be null everywhere the loops reach and at (0, 0).
   */
  public void testGetFareCalculationIataCheckLocationTo() {
    for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationIataChecks(j); i++) {
        // TODO: setup test file to include an IATA check on single location
        assertNull(adaptedResponse.getFareCalculationIataCheckLocationTo(j, i));
      }
    }
    assertNull(adaptedResponse.getFareCalculationIataCheckLocationTo(0, 0));
  }

  /**
   * The legal fare amount is expected to be null for every ticket image.
   */
  public void testGetFareCalculationLegalFareAmount() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      // TODO: setup test file to include a legal fee and adapt
      assertNull(adaptedResponse.getFareCalculationLegalFareAmount(i));
    }
  }

  /**
   * The legal fare currency is expected to be null for every ticket image.
   */
  public void testGetFareCalculationLegalFareCurrency() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      // TODO: setup test file to include a legal fee and adapt
      assertNull(adaptedResponse.getFareCalculationLegalFareCurrency(i));
    }
  }

  /**
   * The rate of exchange is expected to be null for each ticket image, while the bank selling rate
   * of image 0 has a value.
   */
  public void testGetFareCalculationRateOfExchange() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.getFareCalculationRateOfExchange(i));
    }
  }

  /**
   * Surcharge amounts are walked per ticket image, then per surcharge of that image, and must all
   * be null, including at (0, 0).
   */
  public void testGetFareCalculationSurchargeAmount() {
    for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationSurcharges(j); i++) {
        // TODO: setup test file to include a surcharge and adapt
        assertNull(adaptedResponse.getFareCalculationSurchargeAmount(j, i));
      }
    }
    assertNull(adaptedResponse.getFareCalculationSurchargeAmount(0, 0));
  }

  /**
   * Surcharge codes must be null at every surcharge position and at (0, 0).
   */
  public void testGetFareCalculationSurchargeCode() {
    for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationSurcharges(j); i++) {
        // TODO: setup test file to include a surcharge and adapt
        assertNull(adaptedResponse.getFareCalculationSurchargeCode(j, i));
      }
    }
    assertNull(adaptedResponse.getFareCalculationSurchargeCode(0, 0));
  }

  /**
   * The loops run over ticket images and then fare components. Each component amount, and the one
   * at (0, 0), must be null.
   */
  public void testGetFareComponentAmount() {
    for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
      for (int i = 0; i < adaptedResponse.getNumberOfFareComponents(j); i++) {
        // TODO: setup test file to include a surcharge and adapt
        assertNull(adaptedResponse.getFareComponentAmount(j, i));
      }
    }
    assertNull(adaptedResponse.getFareComponentAmount(0, 0));
  }

  /**
   * Three-level walk over ticket image k, fare component j and class differential i, with the
   * differential count asked per (k, j) pair. (0, 0, 0) is asserted at the end for the empty case.
   */
  public void testGetFareComponentClassDifferentialAmount() {
    for (int k = 0; k < adaptedResponse.getNumberOfTicketImages(); k++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(k); j++) {
        for (int i = 0; i < adaptedResponse.getNumberOfFareComponentClassDifferentials(k, j); i++) {
          // TODO: setup test file to include a surcharge and adapt
          assertNull(adaptedResponse.getFareComponentClassDifferentialAmount(k,
                                                                             j,
                                                                             i));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentClassDifferentialAmount(0, 0, 0));
  }

  /**
   * "From" values of class differentials, walked the same way, must be null everywhere, including
   * at (0, 0, 0).
   */
  public void testGetFareComponentClassDifferentialFrom() {
    for (int k = 0; k < adaptedResponse.getNumberOfTicketImages(); k++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(k); j++) {
        for (int i = 0; i < adaptedResponse.getNumberOfFareComponentClassDifferentials(k, j); i++) {
          // TODO: setup test file to include a surcharge and adapt
          assertNull(adaptedResponse.getFareComponentClassDifferentialFrom(k,
                                                                           j,
                                                                           i));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentClassDifferentialFrom(0, 0, 0));
  }

  /**
   * Every OB fee of every ticket image must have a non-null code. With one fee on image 0, this
   * asserts at least once there.
   */
  public void testGetOBFeeCode() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOBFees(i); j++) {
        assertNotNull(adaptedResponse.getOBFeeCode(i, j));
      }
    }
  }

  /**
   * Every OB fee must have a non-null commercial name. Unlike most tests here, no fixed-index call
   * follows, so nothing is asserted when no fees exist.
   */
  public void testGetOBFeeCommercialName() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOBFees(i); j++) {
        // TODO: add test file with commercial name for a fee
        assertNotNull(adaptedResponse.getOBFeeCommercialName(i, j));
      }
    }
  }

  /**
   * The response must not be flagged as a split PNR.
   */
  public void testIsSplitPnr() {
    assertFalse(adaptedResponse.isSplitPnr());
  }

  /**
   * The adaptor must not ask for the transaction to be repeated.
   */
  public void testIsRepeatTransactionNeeded() {
    assertFalse(adaptedResponse.isRepeatTransactionNeeded());
  }

  /**
   * Response-level value expected to be null. The per-ticket-image overload is checked in
   * testIsNotFaredAtRequestedPassengerTypeTicketImage.
   */
  public void testIsNotFaredAtRequestedPassengerType() {
    assertNull(adaptedResponse.isNotFaredAtRequestedPassengerType());
  }

  /**
   * No validating carrier is expected at response level.
   */
  public void testGetValidatingCarrier() {
    assertNull(adaptedResponse.getValidatingCarrier());
  }

  /**
   * Both sides are boxed with Double.valueOf and compared by equals. Double.equals tells 0.0 from
   * -0.0, so a total of -0.0 would fail.
   */
  public void testGetTotalFareAmount() {
    assertEquals(Double.valueOf(0.0),
                 Double.valueOf(adaptedResponse.getTotalFareAmount()));
  }

  /**
   * This reply is expected to contain no infants.
   */
  public void testGetNumberOfInfants() {
    assertEquals(0, adaptedResponse.getNumberOfInfants());
  }

  /**
   * With zero infants, the infant ticket image index is expected to be 0.
   */
  public void testGetInfantTicketImageIndex() {
    assertEquals(0, adaptedResponse.getInfantTicketImageIndex());
  }

  /**
   * assertEquals with null as the expected value passes only when the screen is null, just as
   * assertNull would.
   */
  public void testGetFqhScreen() {
    // TODO: include a item 202 created by PTC 1 in the test xml file
    assertEquals(null, adaptedResponse.getFqhScreen());
  }

  /**
   * Per-ticket-image overload of the passenger-type flag. It must be null for every image.
   */
  public void testIsNotFaredAtRequestedPassengerTypeTicketImage() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.isNotFaredAtRequestedPassengerType(i));
    }
  }

  public void testIsModifiable() {
    // TODO : Use this for finding out modifiable or non modifiable property
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      // The modifiable flag must be null for every ticket image.
      assertNull(adaptedResponse.isModifiable(i));
    }
  }

  /**
   * The cancellable flag must be null for every ticket image.
   */
  public void testIsCancellable() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.isCancellable(i));
    }
  }

  /**
   * Raw fare tax text is expected to be null for each ticket image.
   */
  public void testGetFareTaxRawResponse() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.getFareTaxRawResponse(i));
    }
  }

  /**
   * Each ticket image is expected to report zero fare calculation additional items.
   */
  public void testGetNumberOfFareCalculationAdditionalItems() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertEquals(0,
                   adaptedResponse.getNumberOfFareCalculationAdditionalItems(i));
    }
  }

  /**
   * Each ticket image is expected to report zero raw fare taxes.
   */
  public void testGetNumberOfRawFareTaxes() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertEquals(0, adaptedResponse.getNumberOfRawFareTaxes(i));
    }
  }

  /**
   * Boxed equals comparison with 0.0, using the same rule as testGetTotalFareAmount, so -0.0 would
   * also fail here.
   */
  public void testGetPassengerCreditCardSurchargeAmount() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertEquals(Double.valueOf(0.0),
                   Double.valueOf(adaptedResponse.getPassengerCreditCardSurchargeAmount(i)));
    }
  }

  /**
   * The service fee amount must equal a boxed 0.0 for every ticket image.
   */
  public void testGetPassengerServiceFeeAmount() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertEquals(Double.valueOf(0.0),
                   Double.valueOf(adaptedResponse.getPassengerServiceFeeAmount(i)));
    }
  }

  /**
   * The surcharge currency must be null for each ticket image, even though the amount is 0.0.
   */
  public void testGetPassengerCreditCardSurchargeCurrency() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.getPassengerCreditCardSurchargeCurrency(i));
    }
  }

  /**
   * The service fee currency must be null for each ticket image.
   */
  public void testGetPassengerServiceFeeCurrency() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.getPassengerServiceFeeCurrency(i));
    }
  }

  /**
   * The sold/ticketed indicator must be null for each ticket image.
   */
  public void testGetSoldTicketedIndicator() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      assertNull(adaptedResponse.getSoldTicketedIndicator(i));
    }
  }

  /**
   * No surcharge may be reported as a stopover surcharge on a specific location. (0, 0) is checked
   * as false for the case where no surcharges exist.
   */
  public void testIsStopOverOnSpecificLocation() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationSurcharges(i); j++) {
        // TODO: setup an input file with a parsed stopover location
        assertFalse(adaptedResponse.isStopoverSurchargeOnSpecificLocation(i, j));
      }
    }
    assertFalse(adaptedResponse.isStopoverSurchargeOnSpecificLocation(0, 0));
  }

  /**
   * The loops run over fare components. None may be marked as coming from a mileage fare,
   * including at (0, 0).
   */
  public void testIsFareComponentFromMileageFare() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        // TODO: setup an input file with a parsed stopover location
        assertFalse(adaptedResponse.isFareComponentFromMileageFare(i, j));
      }
    }
    assertFalse(adaptedResponse.isFareComponentFromMileageFare(0, 0));
  }

  /**
   * Stopover surcharge locations must be null for every surcharge and at (0, 0).
   */
  public void testGetStopoverSurchargeLocation() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationSurcharges(i); j++) {
        // TODO: setup an input file with a parsed stopover location
        assertNull(adaptedResponse.getStopoverSurchargeLocation(i, j));
      }
    }
    assertNull(adaptedResponse.getStopoverSurchargeLocation(0, 0));
  }

  /**
   * The number of stopovers must be null for every surcharge and at (0, 0).
   */
  public void testGetStopoverSurchargeNumberOfStopovers() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationSurcharges(i); j++) {
        // TODO: setup an input file with a parsed stopover location
        assertNull(adaptedResponse.getStopoverSurchargeNumberOfStopovers(i, j));
      }
    }
    assertNull(adaptedResponse.getStopoverSurchargeNumberOfStopovers(0, 0));
  }

  /**
   * Surcharge "from" locations must be null for every surcharge and at (0, 0).
   */
  public void testGetSurchargeLocationFrom() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationSurcharges(i); j++) {
        // TODO: setup an input file with a parsed stopover location
        assertNull(adaptedResponse.getSurchargeLocationFrom(i, j));
      }
    }
    assertNull(adaptedResponse.getSurchargeLocationFrom(0, 0));
  }

  /**
   * Surcharge "to" locations must be null for every surcharge and at (0, 0).
   */
  public void testGetSurchargeLocationTo() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationSurcharges(i); j++) {
        // TODO: setup an input file with a parsed stopover location
        assertNull(adaptedResponse.getSurchargeLocationTo(i, j));
      }
    }
    assertNull(adaptedResponse.getSurchargeLocationTo(0, 0));
  }

  /**
   * Every tax detail status must be exactly "S" or "E". A null fails, because equals on the
   * literal returns false for null. The second getter call runs only when the first result is not
   * "S".
   */
  public void testGetTaxDetailStatus() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfTaxDetails(i); j++) {
        // The status must be either "S" or "E"
        assertTrue("S".equals(adaptedResponse.getTaxDetailStatus(i, j))
                   || "E".equals(adaptedResponse.getTaxDetailStatus(i, j)));
      }
    }
  }

  /**
   * The priced PTC must be null for every fare component and at (0, 0).
   */
  public void testGetPricedPTC() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        // TODO: check response message without PTC
        assertNull(adaptedResponse.getPricedPTC(i, j));
      }
    }
    assertNull(adaptedResponse.getPricedPTC(0, 0));
  }

  /**
   * The second index here comes from the recommended segment count. Every fare info count, and the
   * one at (0, 0), must be zero.
   */
  public void testGetNumberOfFareInfo() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
        assertEquals(0, adaptedResponse.getNumberOfFareInfo(i, j));
      }
    }
    assertEquals(0, adaptedResponse.getNumberOfFareInfo(0, 0));
  }

  /**
   * Each fare component is expected to contain zero segments, including at (0, 0).
   */
  public void testGetNumberOfFareComponentSegments() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        assertEquals(0, adaptedResponse.getNumberOfFareComponentSegments(i, j));
      }
    }
    assertEquals(0, adaptedResponse.getNumberOfFareComponentSegments(0, 0));
  }

  /**
   * Each fare component is expected to have zero mileage exceptions, including at (0, 0).
   */
  public void testGetNumberOfFareComponentMileageExceptions() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        assertEquals(0,
                     adaptedResponse.getNumberOfFareComponentMileageExceptions(i,
                                                                               j));
      }
    }
    assertEquals(0, adaptedResponse.getNumberOfFareComponentMileageExceptions(0,
                                                                              0));
  }

  /**
   * Walks the fare components and asserts zero through getNumberOfFareComponentMileageExceptions
   * for each one and at (0, 0).
   */
  public void testGetNumberOfFareComponentClassDifferentials() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        assertEquals(0,
                     adaptedResponse.getNumberOfFareComponentMileageExceptions(i,
                                                                               j));
      }
    }
    assertEquals(0, adaptedResponse.getNumberOfFareComponentMileageExceptions(0,
                                                                              0));
  }

  /**
   * Each fare component is expected to have zero IATA checks, including at (0, 0).
   */
  public void testGetNumberOfFareComponentIataChecks() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        assertEquals(0, adaptedResponse.getNumberOfFareComponentIataChecks(i, j));
      }
    }
    assertEquals(0, adaptedResponse.getNumberOfFareComponentIataChecks(0, 0));
  }

  /**
   * Flight numbers must be null for each recommended-segment and flight-segment pair and at (0,
   * 0).
   */
  public void testGetFlightNumber() {
    for (int i = 0; i < adaptedResponse.getNumberOfRecommendedSegments(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFlightSegments(i); j++) {
        assertNull(adaptedResponse.getFlightNumber(i, j));
      }
    }
    assertNull(adaptedResponse.getFlightNumber(0, 0));
  }

  /**
   * Raw tax amounts must be null for every tax detail, even though testGetTaxDetailStatus needs a
   * status on each. No fixed-index call follows, so nothing is asserted when there are no tax
   * details.
   */
  public void testGetFareTaxRawAmount() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfTaxDetails(i); j++) {
        assertNull(adaptedResponse.getFareTaxRawAmount(i, j));
      }
    }
  }

  /**
   * Raw tax codes must be null for every tax detail, with no fixed-index call afterwards.
   */
  public void testGetFareTaxRawCode() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfTaxDetails(i); j++) {
        assertNull(adaptedResponse.getFareTaxRawCode(i, j));
      }
    }
  }

  /**
   * Ticketed point mileage must be null for every fare component and at (0, 0).
   */
  public void testGetFareComponentTicketedPointMileage() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        // TODO: setup input file with FT
        assertNull(adaptedResponse.getFareComponentTicketedPointMileage(i, j));
      }
    }
    assertNull(adaptedResponse.getFareComponentTicketedPointMileage(0, 0));
  }

  /**
   * Every passenger type, over ticket image, recommended segment and flight segment, must be
   * "ADT". The fixed (0, 0, 0) call also runs when no segments exist, so index 0 must yield "ADT"
   * even then.
   */
  public void testGetPassengerType() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFlightSegments(j); k++) {
          // TODO: setup input file with PTC information
          assertEquals("ADT", adaptedResponse.getPassengerType(i, j, k));
        }
      }
    }
    assertEquals("ADT", adaptedResponse.getPassengerType(0, 0, 0));
  }

  /**
   * The second argument stays 0 throughout. False is expected at every position the loops reach
   * and at (0, 0, 0, 0).
   */
  public void testGetPassengerFamilyFareIndicator() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFlightSegments(j); k++) {
          // TODO: setup input file with PDI information for a family passenger
          assertFalse(adaptedResponse.getPassengerFamilyFareIndicator(i, 0, j, k));
        }
      }
    }
    assertFalse(adaptedResponse.getPassengerFamilyFareIndicator(0, 0, 0, 0));
  }

  /**
   * Fare info counts are asked with second index 0. Every related-segment count must be zero, and
   * the fixed call checks (0, 0, 0).
   */
  public void testGetNumberOfFareInfoRelatedSegment() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i, 0); j++) {
        assertEquals(0, adaptedResponse.getNumberOfFareInfoRelatedSegment(i, 0, j));
      }
    }
    assertEquals(0, adaptedResponse.getNumberOfFareInfoRelatedSegment(0, 0, 0));
  }

  /**
   * Three-level walk down to each fare component segment. Its surcharge count must be zero,
   * including at (0, 0, 0).
   */
  public void testGetNumberOfFareComponentSegmentSurcharges() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,
                                                                             j); k++) {
          assertEquals(0,
                       adaptedResponse.getNumberOfFareComponentSegmentSurcharges(i,
                                                                                 j,
                                                                                 k));
        }
      }
    }
    assertEquals(0, adaptedResponse.getNumberOfFareComponentSegmentSurcharges(0,
                                                                              0,
                                                                              0));
  }

  /**
   * The four arguments are ticket image, a fixed 0, fare info index and recommended segment index.
   * Null is expected at every combination and at (0, 0, 0, 0).
   */
  public void testGetFareInfoSegmentIdRef() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i, 0); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfRecommendedSegments(); k++) {
          assertNull(adaptedResponse.getFareInfoSegmentIdRef(i, 0, j, k));
        }
      }
    }
    assertNull(adaptedResponse.getFareInfoSegmentIdRef(0, 0, 0, 0));
  }

  /**
   * Fare info airline must be null at every fare info with second index 0, and at (0, 0, 0).
   */
  public void testGetFareInfoAirline() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i, 0); j++) {
        assertNull(adaptedResponse.getFareInfoAirline(i, 0, j));
      }
    }
    assertNull(adaptedResponse.getFareInfoAirline(0, 0, 0));
  }

  /**
   * Fare info arrival codes must be null at every fare info with second index 0, and at (0, 0, 0).
   */
  public void testGetFareInfoArrivalCode() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i, 0); j++) {
        assertNull(adaptedResponse.getFareInfoArrivalCode(i, 0, j));
      }
    }
    assertNull(adaptedResponse.getFareInfoArrivalCode(0, 0, 0));
  }

  /**
   * Fare info departure codes must be null at every fare info with second index 0, and at (0, 0,
   * 0).
   */
  public void testGetFareInfoDepartureCode() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i, 0); j++) {
        assertNull(adaptedResponse.getFareInfoDepartureCode(i, 0, j));
      }
    }
    assertNull(adaptedResponse.getFareInfoDepartureCode(0, 0, 0));
  }

  /**
   * Fare info departure dates must be null at every fare info with second index 0, and at (0, 0,
   * 0).
   */
  public void testGetFareInfoDepartureDate() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i, 0); j++) {
        assertNull(adaptedResponse.getFareInfoDepartureDate(i, 0, j));
      }
    }
    assertNull(adaptedResponse.getFareInfoDepartureDate(0, 0, 0));
  }

  /**
   * Fare info fare basis must be null at every fare info with second index 0, and at (0, 0, 0).
   */
  public void testGetFareInfoFareBasis() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i, 0); j++) {
        assertNull(adaptedResponse.getFareInfoFareBasis(i, 0, j));
      }
    }
    assertNull(adaptedResponse.getFareInfoFareBasis(0, 0, 0));
  }

  /**
   * Mileage exception codes are compared with the int 0 through assertEquals. 0 is expected for
   * every exception and at (0, 0, 0).
   */
  public void testGetFareComponentMileageExceptionCode() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentMileageExceptions(i,
                                                                                      j); k++) {
          assertEquals(0,
                       adaptedResponse.getFareComponentMileageExceptionCode(i,
                                                                            j,
                                                                            k));
        }
      }
    }
    assertEquals(0, adaptedResponse.getFareComponentMileageExceptionCode(0,
                                                                         0,
                                                                         0));
  }

  /**
   * Mileage exception locations must be null for every exception and at (0, 0, 0).
   */
  public void testGetFareComponentMileageExceptionLocation() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentMileageExceptions(i,
                                                                                      j); k++) {
          // TODO: setup test file with a mileage exception
          assertNull(adaptedResponse.getFareComponentMileageExceptionLocation(i,
                                                                              j,
                                                                              k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentMileageExceptionLocation(0,
                                                                        0,
                                                                        0));
  }

  /**
   * The airline code of each fare component segment must be null, including at (0, 0, 0).
   */
  public void testGetFareComponentSegmentAirlineCode() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,
                                                                             j); k++) {
          assertNull(adaptedResponse.getFareComponentSegmentAirlineCode(i, j, k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentSegmentAirlineCode(0, 0, 0));
  }

  /**
   * The indicator of each fare component segment must be null, including at (0, 0, 0).
   */
  public void testGetFareComponentSegmentIndicator() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,
                                                                             j); k++) {
          assertNull(adaptedResponse.getFareComponentSegmentIndicator(i, j, k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentSegmentIndicator(0, 0, 0));
  }

  /**
   * The "from" location of each fare component segment must be null, including at (0, 0, 0).
   */
  public void testGetFareComponentSegmentLocationFrom() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,
                                                                             j); k++) {
          assertNull(adaptedResponse.getFareComponentSegmentLocationFrom(i, j, k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentSegmentLocationFrom(0, 0, 0));
  }

  /**
   * The "to" location of each fare component segment must be null, including at (0, 0, 0).
   */
  public void testGetFareComponentSegmentLocationTo() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,
                                                                             j); k++) {
          assertNull(adaptedResponse.getFareComponentSegmentLocationTo(i, j, k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentSegmentLocationTo(0, 0, 0));
  }

  /**
   * The side-trip indicator of each fare component segment must be null, including at (0, 0, 0).
   */
  public void testGetFareComponentSegmentSideTripIndicator() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,
                                                                             j); k++) {
          assertNull(adaptedResponse.getFareComponentSegmentSideTripIndicator(i,
                                                                              j,
                                                                              k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentSegmentSideTripIndicator(0,
                                                                        0,
                                                                        0));
  }

  /**
   * Four-level walk down to each surcharge of each fare component segment, with the surcharge
   * count asked per (i, j, k). Null is expected everywhere and at (0, 0, 0, 0).
   */
  public void testGetFareComponentSegmentSurchargeAmount() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,
                                                                             j); k++) {
          for (int l = 0; l < adaptedResponse.getNumberOfFareComponentSegmentSurcharges(i,
                                                                                        j,
                                                                                        k); l++) {
            // TODO: setup test file with information to test for surcharges
            assertNull(adaptedResponse.getFareComponentSegmentSurchargeAmount(i,
                                                                              j,
                                                                              k,
                                                                              l));
          }
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentSegmentSurchargeAmount(0, 0, 0, 0));
  }

  /**
   * The amount of each fare component IATA check must be null, including at (0, 0, 0).
   */
  public void testGetFareComponentIataCheckAmount() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,
                                                                               j); k++) {
          // TODO: setup test file with Fare component iata check information
          assertNull(adaptedResponse.getFareComponentIataCheckAmount(i, j, k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentIataCheckAmount(0, 0, 0));
  }

  /**
   * The code of each fare component IATA check must be null, including at (0, 0, 0).
   */
  public void testGetFareComponentIataCheckCode() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,
                                                                               j); k++) {
          // TODO: setup test file with Fare component iata check information
          assertNull(adaptedResponse.getFareComponentIataCheckCode(i, j, k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentIataCheckCode(0, 0, 0));
  }

  /**
   * The "from" location of each fare component IATA check must be null, including at (0, 0, 0).
   */
  public void testGetFareComponentIataCheckLocationFrom() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,
                                                                               j); k++) {
          // TODO: setup test file with a fare component iata check on single location
          assertNull(adaptedResponse.getFareComponentIataCheckLocationFrom(i, j, k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentIataCheckLocationFrom(0, 0, 0));
  }

  /**
   * The "to" location of each fare component IATA check must be null, including at (0, 0, 0).
   */
  public void testGetFareComponentIataCheckLocationTo() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,
                                                                               j); k++) {
          // TODO: setup test file with a fare component iata check on single location
          assertNull(adaptedResponse.getFareComponentIataCheckLocationTo(i, j, k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentIataCheckLocationTo(0, 0, 0));
  }

  /**
   * k counts the IATA checks and l counts the class differentials of the same fare component, and
   * the call passes l as the third argument and k as the fourth. Every result, and the one at (0,
   * 0, 0, 0), must be null.
   */
  public void testGetFareComponentClassDifferentialIataCheckAmount() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,
                                                                               j); k++) {
          for (int l = 0; l < adaptedResponse.getNumberOfFareComponentClassDifferentials(i,
                                                                                         j); l++) {
            // TODO: setup test file with information to test for surcharges
            assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckAmount(i,
                                                                                        j,
                                                                                        l,
                                                                                        k));
          }
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckAmount(0,
                                                                                0,
                                                                                0,
                                                                                0));
  }

  /**
   * Same loop bounds and argument order as the amount test above, asserting null codes.
   */
  public void testGetFareComponentClassDifferentialIataCheckCode() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,
                                                                               j); k++) {
          for (int l = 0; l < adaptedResponse.getNumberOfFareComponentClassDifferentials(i,
                                                                                         j); l++) {
            // TODO: setup test file with information to test for surcharges
            assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckCode(i,
                                                                                      j,
                                                                                      l,
                                                                                      k));
          }
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckCode(0,
                                                                              0,
                                                                              0,
                                                                              0));
  }

  /**
   * Same loop bounds and argument order, asserting null "from" locations.
   */
  public void testGetFareComponentClassDifferentialIataCheckLocationFrom() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,
                                                                               j); k++) {
          for (int l = 0; l < adaptedResponse.getNumberOfFareComponentClassDifferentials(i,
                                                                                         j); l++) {
            // TODO: setup test file with information to test for surcharges
            assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckLocationFrom(i,
                                                                                              j,
                                                                                              l,
                                                                                              k));
          }
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckLocationFrom(0,
                                                                                      0,
                                                                                      0,
                                                                                      0));
  }

  /**
   * Same loop bounds and argument order, asserting null "to" locations.
   */
  public void testGetFareComponentClassDifferentialIataCheckLocationTo() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,
                                                                               j); k++) {
          for (int l = 0; l < adaptedResponse.getNumberOfFareComponentClassDifferentials(i,
                                                                                         j); l++) {
            // TODO: setup test file with information to test for surcharges
            assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckLocationTo(i,
                                                                                            j,
                                                                                            l,
                                                                                            k));
          }
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckLocationTo(0,
                                                                                    0,
                                                                                    0,
                                                                                    0));
  }

  /**
   * Three-level walk over class differentials per fare component. Each "to" value, and the one at
   * (0, 0, 0), must be null.
   */
  public void testGetFareComponentClassDifferentialTo() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
        for (int k = 0; k < adaptedResponse.getNumberOfFareComponentClassDifferentials(i,
                                                                                       j); k++) {
          // TODO: setup test file with information to test for surcharges
          assertNull(adaptedResponse.getFareComponentClassDifferentialTo(i, j, k));
        }
      }
    }
    assertNull(adaptedResponse.getFareComponentClassDifferentialTo(0, 0, 0));
  }

  /**
   * No fare calculation IATA check may be on a single location. (0, 0) is checked as false for the
   * empty case.
   */
  public void testIsFareCalculationIataCheckOnSingleLocation() {
    for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
      for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationIataChecks(i); j++) {
        // TODO: setup test file with information to test for surcharges
        assertFalse(adaptedResponse.isFareCalculationIataCheckOnSingleLocation(i,
                                                                               j));
      }
    }
    assertFalse(adaptedResponse.isFareCalculationIataCheckOnSingleLocation(0, 0));
  }

  /**
   * The non-discounted base fare of ticket image 0 is compared through BigDecimal.toString, which
   * keeps the scale. A value of 820 with scale 2 would print "820.00" and fail, so only 820 at
   * scale 0 passes.
   */
  @Test
  public void testGetNonDiscountedFareAmount() {
    final BigDecimal nonDiscountedFare =
        adaptedResponse.getNonDiscountedBaseFareAmount(0);
    // The null check comes first, so a missing value fails clearly instead of throwing
    // NullPointerException from toString.
    assertNotNull(nonDiscountedFare);
    assertEquals("820", nonDiscountedFare.toString());
  }

  /**
   * Same scale rule as above: "1240" needs a BigDecimal of 1240 at scale 0 for PTC 0.
   */
  @Test
  public void testGetPTCNonDiscountedAmount() {
    final BigDecimal nonDiscountedFare =
        adaptedResponse.getPTCNonDiscountedAmount(0);
    assertNotNull(nonDiscountedFare);
    assertEquals("1240", nonDiscountedFare.toString());
  }

  /**
   * The first fare component of ticket image 0 is expected to have no fare basis.
   */
  @Test
  public void testGetFareComponentFareBasis() {
    final String fareBasis = adaptedResponse.getFareComponentFareBasis(0, 0);
    assertNull(fareBasis);
  }

  /**
   * The first fare component of ticket image 0 is expected to have no ticket designator.
   */
  @Test
  public void testGetFareComponentTicketDesignator() {
    final String ticketDesignator =
        adaptedResponse.getFareComponentTicketDesignator(0, 0);
    assertNull(ticketDesignator);
  }
}

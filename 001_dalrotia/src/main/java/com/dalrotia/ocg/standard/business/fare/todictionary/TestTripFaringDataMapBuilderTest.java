/*
 * Tests TripFaringDataMapBuilder.buildWithoutListItinerary on hand-built trips. One test attaches
 * two pricing command outputs, with SUCCESS and FAILURE statuses, and expects LIST_PRICING_OPTIONS
 * to hold both in insertion order. The other two tests share one trip and the same fare options,
 * both made with a fare program. They differ only in the fareProgramActivated setting, and they
 * assert that /LIST_PNR/FARE_CONTEXT/LIST_FARE_CLASS appears only when that setting is on. The
 * helper methods read positional Object arrays. setUp makes a new context before each test, so a
 * settings change does not carry into the next test.
 */
package com.dalrotia.ocg.standard.business.fare.todictionary;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PricingCommandOutput;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * This test class is used to test the method buildWithoutListItinerary
 */
public class TestTripFaringDataMapBuilderTest {

  private DataMapBuilderContext m_context = null;

  @Before
  public void setUp() throws Exception {
    // New Settings per test with a two-decimal "#.00" currency format; the third context argument
    // is null.
    m_context = new DataMapBuilderContext(new Settings(), new CurrencyFormat("#.00"), null);
  }

  /**
   * Test method
   * {@link TripFaringDataMapBuilder#buildWithoutListItinerary(Trip, DataMapBuilderContext)}
   */
  @Test
  public void testBuildWithoutListItineraryListPricingCommands() {
    Trip trip = createTripEmpty();

    // Positions, as createFareOptions reads them: published-miles flag, award carrier, point of
    // sale, point of ticketing, type of fare, corporate numbers, type of corporate fare,
    // faring-by-fare-class flag.
    FareOptions commandFareOptions1 = createFareOptions(new Object[] {Boolean.TRUE, "JJ", "SAO", "RIO", new Integer(0),
                                                                      new String[] {"100000", "200000"}, new Integer(1),
                                                                      Boolean.TRUE,});

    // Both outputs reference the same trip that later holds them in its pricing command list.
    PricingCommandOutput commandOutput1 = new PricingCommandOutput(commandFareOptions1, trip, "SUCCESS");

    FareOptions commandFareOptions2 = createFareOptions(new Object[] {Boolean.TRUE, "JJ", "SAO", "RIO", new Integer(0),
                                                                      new String[] {"100000", "200000"}, new Integer(1),
                                                                      Boolean.TRUE,});

    PricingCommandOutput commandOutput2 = new PricingCommandOutput(commandFareOptions2, trip, "FAILURE");

    trip.getListPricingCommandOutputs().add(commandOutput1);
    trip.getListPricingCommandOutputs().add(commandOutput2);

    DataMap fareResponse = new TripFaringDataMapBuilder().buildWithoutListItinerary(trip, m_context);
    Assert.assertTrue(fareResponse.isThere("LIST_PRICING_OPTIONS"));

    DataList listPricingCommand = fareResponse.getDataList("LIST_PRICING_OPTIONS");

    // Exactly two entries are expected, one per added output; indexes 0 and 1 are then matched to
    // SUCCESS and FAILURE in the order they were added.
    Assert.assertTrue(listPricingCommand != null && !listPricingCommand.isEmpty() && listPricingCommand.size() == 2);

    DataMap pricingOutput1 = listPricingCommand.getDataMapAt(0);

    Assert.assertTrue(pricingOutput1 != null && !pricingOutput1.isEmpty());
    Assert.assertTrue(pricingOutput1.isThere("COMMAND_EXECUTION_STATUS"));
    Assert.assertEquals("SUCCESS", pricingOutput1.getString("COMMAND_EXECUTION_STATUS"));

    DataMap pricingOutput2 = listPricingCommand.getDataMapAt(1);

    Assert.assertTrue(pricingOutput2 != null && !pricingOutput2.isEmpty());
    Assert.assertTrue(pricingOutput2.isThere("COMMAND_EXECUTION_STATUS"));
    Assert.assertEquals("FAILURE", pricingOutput2.getString("COMMAND_EXECUTION_STATUS"));
  }

  @Test
  public void testBuildWithoutListItineraryWithFareProgramActivated() {
    // Each row is {element id, segment id, fare basis, fare break point}; here element 0 gets
    // segments 0 and 1 and element 1 gets segments 2 and 3, with break points on segments 0 and 2.
    Trip trip = createTripWithFareProgram(new Object[][] {new Object[] {
        new Integer(0),
        new Integer(0),
        "FBSEG1",
        Boolean.TRUE,
    }, new Object[] {
        new Integer(0),
        new Integer(1),
        "FBSEG2",
        Boolean.FALSE,
    }, new Object[] {
        new Integer(1),
        new Integer(2),
        "FBSEG3",
        Boolean.TRUE,
    }, new Object[] {
        new Integer(1),
        new Integer(3),
        "FBSEG4",
        Boolean.FALSE,
    },});

    // Same values as the first test except type of corporate fare 2; the helper then forces
    // faring-by-fare-class to false and adds a FareProgram.
    FareOptions commandFareOptions1 = createFareOptionsWithFareProgram(new Object[] {Boolean.TRUE, "JJ", "SAO", "RIO",
                                                                                     new Integer(0),
                                                                                     new String[] {"100000", "200000"},
                                                                                     new Integer(2), Boolean.TRUE,});
    PricingCommandOutput commandOutput1 = new PricingCommandOutput(commandFareOptions1, trip, "SUCCESS");
    trip.getListPricingCommandOutputs().add(commandOutput1);

    // The context's settings are changed in place; this flag is the only input that differs from
    // the next test.
    this.m_context.settings().setFareProgramActivated(true);

    DataMap fareResponse = new TripFaringDataMapBuilder().buildWithoutListItinerary(trip, m_context);
    Assert.assertTrue(fareResponse.containsXPathKey("/LIST_PNR/FARE_CONTEXT/LIST_FARE_CLASS"));

  }

  @Test
  public void testBuildWithoutListItineraryWithoutFareProgramActivated() {
    Trip trip = createTripWithFareProgram(new Object[][] {new Object[] {
        new Integer(0),
        new Integer(0),
        "FBSEG1",
        Boolean.TRUE,
    }, new Object[] {
        new Integer(0),
        new Integer(1),
        "FBSEG2",
        Boolean.FALSE,
    }, new Object[] {
        new Integer(1),
        new Integer(2),
        "FBSEG3",
        Boolean.TRUE,
    }, new Object[] {
        new Integer(1),
        new Integer(3),
        "FBSEG4",
        Boolean.FALSE,
    },});

    FareOptions commandFareOptions1 = createFareOptionsWithFareProgram(new Object[] {Boolean.TRUE, "JJ", "SAO", "RIO",
                                                                                     new Integer(0),
                                                                                     new String[] {"100000", "200000"},
                                                                                     new Integer(2), Boolean.TRUE,});
    PricingCommandOutput commandOutput1 = new PricingCommandOutput(commandFareOptions1, trip, "SUCCESS");
    trip.getListPricingCommandOutputs().add(commandOutput1);

    // Same trip and options as the activated test, so the missing fare-class list can only come
    // from this flag.
    this.m_context.settings().setFareProgramActivated(false);

    DataMap fareResponse = new TripFaringDataMapBuilder().buildWithoutListItinerary(trip, m_context);
    Assert.assertFalse(fareResponse.containsXPathKey("/LIST_PNR/FARE_CONTEXT/LIST_FARE_CLASS"));

  }



  /** Create basic trip */
  private Trip createTripEmpty() {
    Trip trip = new Trip();
    // Only the pricing command outputs are added by the caller afterwards.
    trip.createPnrTickets(0);
    return trip;
  }

  /** Creates a Trip Object */
  private Trip createTripWithFareProgram(Object[][] tripData) {
    // Builds one PnrTickets holding one ticket, plus an itinerary whose elements and segments come
    // from the rows, each segment mirrored by a TicketSegmentData on the ticket.
    Trip trip = new Trip();

    // Creation of a traveller information object
    PnrTickets travelerType = new PnrTickets();
    trip.addPnrTickets(travelerType);

    Ticket ticket = new Ticket("signature", new CodeDescriptor("TEST"));
    travelerType.addTicket(ticket);

    // Ticket segment data creation
    ticket.createTicketSegmentDatas(tripData.length);

    // Set information about the traveller
    ticket.setTravellerTypeAttribute(new CodeDescriptor("TEST"));
    ticket.setAmount(new Amount(0.0, 0.0, false));
    ticket.setTravellerGroup(new TravellerGroup());

    Itinerary tripItinerary = new Itinerary();
    trip.setItinerary(tripItinerary);

    // Starting at -1 makes the first row open an element when its id is not -1. A new Element
    // starts only when the id differs from the previous row, so rows must be grouped by element
    // id. For example, ids 0,0,1,1 give two elements of two segments, while 0,1,0 would create a
    // second Element with id 0.
    int previousElementId = -1;
    Element currentElement = null;
    for (int sidx = 0; sidx < tripData.length; sidx++) {
      int elementId = ((Integer)tripData[sidx][0]).intValue();
      if (elementId != previousElementId) {
        currentElement = new Element();
        tripItinerary.addElement(currentElement);
        currentElement.setId(elementId);
        previousElementId = elementId;
      }

      Segment segment = new Segment();
      // currentElement is set by the first row, unless that row's element id is -1; then it stays
      // null and this call throws.
      currentElement.addSegment(segment);
      segment.setId(((Integer)tripData[sidx][1]).intValue());

      // The segment data is tied to its segment and takes the current element's id, and the fare
      // basis and break point come from columns 2 and 3.
      TicketSegmentData segmentData = new TicketSegmentData(segment);
      ticket.addTicketSegmentData(segmentData);
      segmentData.setElementId(currentElement.getId());
      segmentData.setFareBasis((String)tripData[sidx][2]);
      segmentData.setFareBreakPoint((Boolean)tripData[sidx][3]);
    }

    // The trip gets one applicable FareProgram, alongside the one createFareOptionsWithFareProgram
    // adds to the options.
    trip.addApplicableFareProgram(new FareProgram());
    return trip;
  }

  /**
   * Create a FareOptions object.
   * 
   * @param objects Element of the FareOptions
   * @return fareOptions The FareOptions object
   */
  private FareOptions createFareOptions(Object[] objects) {
    // Casts fail with ClassCastException on wrong types, and a null at index 0 or 7 throws on
    // unboxing.
    FareOptions commandFareOptions = new FareOptions();

    commandFareOptions.setPricingWithPublishedMiles(((Boolean)objects[0]).booleanValue());
    commandFareOptions.setAwardPublishingCarrier((String)objects[1]);
    commandFareOptions.setPointOfSale((String)objects[2]);
    commandFareOptions.setPointOfTicketing((String)objects[3]);
    commandFareOptions.setTypeOfFare((Integer)objects[4]);

    String[] codes = (String[])objects[5];

    // Copied into an ArrayList, so the options receive a growable list rather than the fixed-size
    // view from Arrays.asList.
    List corporateCodes = new ArrayList();
    corporateCodes.addAll(Arrays.asList(codes));
    commandFareOptions.setCorporateNumberList(corporateCodes);

    commandFareOptions.setTypeOfCorporateFare((Integer)objects[6]);
    // Runs after the corporate number list and the type of corporate fare are set on the options
    // it receives.
    FareTools.setTypeOfCorporateFareIndicators(commandFareOptions);
    commandFareOptions.setFaringByFareClassNeeded(((Boolean)objects[7]).booleanValue());

    return commandFareOptions;
  }

  /** @see #createFareOptions(Object[]) */
  private FareOptions createFareOptionsWithFareProgram(Object[] objects) {
    FareOptions commandFareOptions = createFareOptions(objects);
    // Overrides whatever index 7 of the array gave, so every fare-program option set fares without
    // fare class.
    commandFareOptions.setFaringByFareClassNeeded(false);
    commandFareOptions.addFareProgram(new FareProgram());
    return commandFareOptions;
  }
}

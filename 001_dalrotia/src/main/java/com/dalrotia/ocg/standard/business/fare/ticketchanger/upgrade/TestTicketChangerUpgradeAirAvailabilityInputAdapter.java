/*
 * Builds a ticket changer upgrade request as nested DataMap and DataList structures and feeds it
 * to TicketChangerUpgradeAirAvailabilityInputAdapter. The static Builders make single update
 * items, itinerary segments and travellers. The private add methods each put one block under its
 * own key in the requestDM field, and createTicketChangerUpgradeInput calls them, adding the
 * availability options and miles cost only when asked. The element updates refer to segments by
 * the same tattoo strings, "1" to "8", that the itinerary segments carry, so the two blocks must
 * be changed together. Tests are plain methods whose names start with test and carry no
 * annotations.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestTicketChangerUpgradeAirAvailabilityInputAdapter extends ExtendedTestCase {
    /**
     * Static factory methods that each build one record as a map keyed by upper-case field names.
     */
    public static class Builders {
        // /////////Item////////
        public static DataMap buildElement(int itemId, int numSegments, String[][] segmentsValues) {
            // Zero segments yields null instead of an item with an empty LIST_SEGMENT_UPDATE, so a
            // caller that adds the result to a list adds a null entry.
            if (numSegments == 0) {
                return null;
            }
            DataMap element = new DataMap();
            element.put("ITEM_ID", itemId);
            element.put("TYPE", "U");
            DataList segments = new DataList();
            // Row 0 of segmentsValues holds the tattoos, used as both SEGMENT_TATTOO and
            // SEGMENT_IDENTIFIER, and row 1 holds the booking class to rebook to. Both rows need
            // at least numSegments entries, or the loop throws ArrayIndexOutOfBoundsException.
            // Example: {{"1","2"},{"C","J"}} with 2 gives segment "1" rebooked to "C" and segment
            // "2" rebooked to "J".
            for (int sv = 0; sv < numSegments; ++sv) {
                DataMap segmentValues = new DataMap();
                segmentValues.put("SEGMENT_TATTOO", segmentsValues[0][sv]);
                segmentValues.put("SEGMENT_IDENTIFIER", segmentsValues[0][sv]);
                segmentValues.put("RBD_TO_REBOOK", segmentsValues[1][sv]);
                segments.add(segmentValues);
            }
            element.put("LIST_SEGMENT_UPDATE", segments);
            return element;
        }

        // /////////Itinerary Segments///////
        public static DataMap buildItinerarySegment(int segmentID, int segmentTattoo, int segmentIdentifier,
            String bLocationCode, String eLocationCode, String airlineCode, String flightNumber, String bDate,
            String eDate, String cabin, String cabinStatus, String rbd, String rbdStatus) {
            // Each segment gets exactly one cabin holding exactly one RBD, each with its own
            // status; the begin and end locations are nested maps holding only LOCATION_CODE.
            DataMap segment = new DataMap();
            DataList cabins = new DataList();
            DataMap cabinDM = new DataMap();
            DataList listRbd = new DataList();
            DataMap rbdDM = new DataMap();
            segment.put("SEGMENT_ID", segmentID);
            segment.put("SEGMENT_TATTOO", segmentTattoo);
            segment.put("SEGMENT_IDENTIFIER", segmentIdentifier);
            segment.put("AIRLINE_CODE", airlineCode);
            segment.put("FLIGHT_NUMBER", flightNumber);
            segment.put("B_DATE", bDate);
            segment.put("E_DATE", eDate);
            DataMap b_location = new DataMap();
            b_location.put("LOCATION_CODE", bLocationCode);
            DataMap e_location = new DataMap();
            e_location.put("LOCATION_CODE", eLocationCode);
            segment.put("B_LOCATION", b_location);
            segment.put("E_LOCATION", e_location);
            rbdDM.put("RBD", rbd);
            rbdDM.put("STATUS", rbdStatus);
            listRbd.add(rbdDM);
            cabinDM.put("LIST_RBD", listRbd);
            cabinDM.put("CABIN", cabin);
            cabinDM.put("STATUS", cabinStatus);
            cabins.add(cabinDM);
            segment.put("LIST_CABIN", cabins);
            return segment;
        }

        // /////Name's elements //////
        public static DataMap buildTraveller(int travellerID, String firstName, String lastName, boolean hasInfant,
            String code) {
            // The traveller type is nested as a map with a CODE key rather than stored as a plain
            // string.
            DataMap traveller = new DataMap();
            traveller.put("HAS_INFANT", hasInfant);
            traveller.put("FIRST_NAME", firstName);
            traveller.put("LAST_NAME", lastName);
            traveller.put("TRAVELLER_ID", travellerID);
            DataMap type = new DataMap();
            type.put("CODE", code);
            traveller.put("TRAVELLER_TYPE", type);
            return traveller;
        }
    }

    /**
     * The request under construction; each add method puts one top-level key into it, and nothing
     * in setUp resets it.
     */
    DataMap requestDM = new DataMap();

    @Override
    public void setUp() {
        // Set up for the specific test.
        // This is called before each specific test is executed
    }

    @Override
    public void tearDown() {
        // Release objects which could perform excessive use of memory
        // This is called after each specific test is executed
    }

    /**
     * The order of the add calls does not matter, since each writes a different key; the two flags
     * only decide whether the optional blocks are present.
     */
    private void createTicketChangerUpgradeInput(boolean withOptions, boolean withMilesCost) {
        addElementsUpdate();
        addItinerary();
        addTravellers();
        addSegmentsGrouping();
        if (withOptions) {
            addAvailabilityOptions();
        }
        if (withMilesCost) {
            addMilesCost();
        }
    }

    private void addItinerary() {
        DataList listItinerary = new DataList();
        DataList listSegments = new DataList();
        DataMap element = new DataMap();
        element.put("TYPE", "F");
        // Item 1 carries segments 1 to 3; the ID, tattoo and identifier are the same number for
        // each segment, so a lookup by any of them finds the same segment.
        element.put("ITEM_ID", 1);
        listSegments.add(Builders.buildItinerarySegment(1, 1, 1, "HKG", "LHR", "CX", "255", "201103200105", "201103200620",
            "E", "9", "Y", "9"));
        listSegments.add(Builders.buildItinerarySegment(2, 2, 2, "LHR", "CDG", "7S", "4022", "201103200700", "201103200830",
            "E", "9", "M", "9"));
        listSegments.add(Builders.buildItinerarySegment(3, 3, 3, "CDG", "NCE", "AF", "7702", "201103201025", "201103201155",
            "E", "9", "N", "9"));
        element.put("LIST_SEGMENT", listSegments);
        listItinerary.add(element);

        element = new DataMap();
        listSegments = new DataList();
        element.put("TYPE", "F");
        element.put("ITEM_ID", 2);
        // Item 2 carries segments 4 to 8, continuing the numbering so that no tattoo repeats
        // across items.
        listSegments.add(Builders.buildItinerarySegment(4, 4, 4, "NCE", "LHR", "6X", "7816", "201103300625", "201103300815",
            "E", "9", "Y", "9"));
        listSegments.add(Builders.buildItinerarySegment(5, 5, 5, "LHR", "HKG", "CX", "252", "201103301235", "201103310710",
            "E", "9", "M", "9"));
        listSegments.add(Builders.buildItinerarySegment(6, 6, 6, "HKG", "BKK", "CX", "1100", "201103310810", "201103311000",
            "E", "9", "N", "9"));
        listSegments.add(Builders.buildItinerarySegment(7, 7, 7, "BKK", "DXB", "CX", "1111", "201103311720", "201103312300",
            "E", "9", "N", "9"));
        listSegments.add(Builders.buildItinerarySegment(8, 8, 8, "DXB", "JED", "CZ", "331", "201104010655", "201104010840",
            "E", "9", "N", "9"));
        element.put("LIST_SEGMENT", listSegments);
        listItinerary.add(element);
        requestDM.put("LIST_ITINERARY", listItinerary);
    }

    private void addTravellers() {
        DataList travellers = new DataList();
        travellers.add(Builders.buildTraveller(1, "TOI", "TOI", false, "ADT"));
        travellers.add(Builders.buildTraveller(2, "MOI", "TOI", false, "ADT"));
        requestDM.put("LIST_TRAVELLER", travellers);
    }

    private void addAvailabilityOptions() {
        DataMap options = new DataMap();
        options.put("ALLOW_WAITLIST", true);
        options.put("ALLOW_MARRIED_SEGMENT_BREAK", true);
        requestDM.put("LIST_AVAILABILITY_OPTIONS", options);
    }

    private void addElementsUpdate() {
        DataList elements = new DataList();

        // Item 1 rebooks segments "1", "2" and "3" to C, J and F, while their itinerary RBDs are
        // Y, M and N.
        String[][] segmentsValues1 = { { "1", "2", "3" }, { "C", "J", "F" } };
        elements.add(Builders.buildElement(1, 3, segmentsValues1));

        // Item 2 rebooks segments "4" to "8"; the count 5 matches the row length, so no entry is
        // skipped or overrun.
        String[][] segmentsValues2 = { { "4", "5", "6", "7", "8" }, { "C", "J", "C", "F", "X" } };
        elements.add(Builders.buildElement(2, 5, segmentsValues2));

        requestDM.put("LIST_ELEMENT_UPDATE", elements);
    }

    private void addSegmentsGrouping() {
        DataList marriages = new DataList();
        DataMap segmentAssociated = new DataMap();
        DataList firstAssociation = new DataList();
        // Identifiers "1" and "2" are the first two segments of itinerary item 1, grouped together
        // as one association.
        firstAssociation.add("1");
        firstAssociation.add("2");
        segmentAssociated.put("LIST_SEGMENT_IDENTIFIER", firstAssociation);
        marriages.add(segmentAssociated);
        requestDM.put("LIST_MARRIAGE", segmentAssociated);
    }

    private void addMilesCost() {
        DataMap milesCost = new DataMap();
        DataList itineraryMilesCost = new DataList();
        // A single entry with a miles cost of 15000, wrapped in a one-element list.
        milesCost.put("ITINERARY_MILES_COST", 15000);
        itineraryMilesCost.add(milesCost);
        requestDM.put("LIST_ITINERARY_MILES_COST", itineraryMilesCost);
    }

    public void testInputAdaptationWOOptions() {
        // Both optional blocks are added here, and the only check is that the adapter returns a
        // non-null map.
        createTicketChangerUpgradeInput(true, true);
        TicketChangerUpgradeAirAvailabilityInputAdapter inputAdapter = new TicketChangerUpgradeAirAvailabilityInputAdapter();
        DataMap adaptedResponse = inputAdapter.adaptInputToAirAvailability(requestDM);
        assertNotNull(adaptedResponse);

    }

    public void testInputAdaptation_withOptions() {
        fail("All input use cases for adaptInputToAirAvailability() are to be tested");
    }
}

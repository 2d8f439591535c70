/*
 * Turns one priced recommendation into an air-itinerary map: build picks the recommendation whose
 * RECOMM_REF matches the requested reference, and buildItinerary reshapes it. Each requested
 * segment becomes an availability entry holding one flight of TYPE F with its segments, cabins and
 * booking classes, plus search data taken from the decoded outbound destination at the same index.
 * Recommendation-level markup/discount lists are copied over, and per-traveller-type fees are
 * gathered under a single PNR. Both input maps are set once in the constructor and only read
 * afterwards, apart from booking-class lists that addRBDAndCabin itself appends to while grouping.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.output;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Holds the recommendation map and the optional decoded request map; nothing is cached between
 * calls, so build can be called again for other references on the same instance.
 */
public class BuildAirItinerary {

    // recomm map
    private DataMap m_recommMap = null;

    // decoded Map
    private DataMap m_decodedMap = null;

    /**
     * Public constructor
     * 
     * @param recommMap
     * @param decodedMap
     *            nullable
     */
    public BuildAirItinerary(DataMap recommMap, DataMap decodedMap) {
        // The decoded map may be null; buildItinerary then has no destination list, and no
        // availability entries are produced.
        m_recommMap = recommMap;
        m_decodedMap = decodedMap;
    }

    /**
     * Build an air itinerary for a given recommendation
     * 
     * @param recommRef
     * @return a DataMap
     */
    public DataMap build(Integer recommRef) {

        // Initiate the ret
        DataMap airItinerMap = new DataMap();

        // Test the params
        if (m_recommMap != null && recommRef != null) {

            // Get the recomm list
            DataList recommList = m_recommMap
                    .getAsDataList("LIST_RECOMMENDATION");

            // Browse the recomm
            if (recommList != null && !recommList.isEmpty()) {

                // Loop var
                int i;

                // Recomm map
                DataMap recommMap;

                // Recomm ref
                Integer myRecommRef;

                // Scans in list order, and the first recommendation whose reference matches wins;
                // any later duplicates are never looked at.
                for (i = 0; i < recommList.size(); i++) {

                    // Get the recomm data map
                    recommMap = recommList.getDataMapAt(i);
                    if (recommMap != null) {
                        // compareTo on Integer compares by value, so a reference of 3 matches a
                        // stored 3 even when the two are different Integer objects.
                        myRecommRef = recommMap.getInteger("RECOMM_REF");

                        // Get the require one
                        if (myRecommRef != null
                                && myRecommRef.compareTo(recommRef) == 0) {

                            // Build it
                            airItinerMap = buildItinerary(recommMap);

                            // Set the status to success if not null
                            if (airItinerMap != null)
                                airItinerMap.put("TX_STATUS", "SUCCESS");

                            // buildItinerary always returns a new map, so a matched recommendation
                            // always comes back tagged with TX_STATUS SUCCESS.
                            return airItinerMap;
                        }
                    }

                }
            }

        }

        // Reached when the inputs are null, the list is empty or no reference matches; the caller
        // then gets an empty map with no TX_STATUS, which is how a miss can be told apart from a
        // hit.
        return airItinerMap;
    }

    /**
     * Build an air itinerary for a given recommendation
     * 
     * @param recommMap
     * @return a DataMap
     */
    private DataMap buildItinerary(DataMap recommMap) {

        // Initiate the ret
        DataMap airItinerMap = new DataMap();

        // Itinerary list
        DataList airItinerList = new DataList();

        // Destination list out map
        DataList destOutList = null;

        // Read once before the segment loop because the same destination list is indexed by
        // segment position inside it.
        if (m_decodedMap != null)
            destOutList = m_decodedMap.getAsDataList("LIST_DESTINATION_OUT");

        // Test the params
        if (recommMap != null) {

            // Get the requested segment
            DataList reqSegmentList = recommMap
                    .getAsDataList("REQUESTED_SEGMENT");

            // With no requested segments the availability part is skipped, but markup/discount and
            // detailed-fare data below are still copied.
            if (reqSegmentList != null && !reqSegmentList.isEmpty()) {

                // Loop var
                int i;

                // Data map
                DataMap airItineraryMap, myListFlightMap, reqSegmentMap, listFlightMap;
                // The index i is also used to pick the matching entry from the decoded destination
                // list, so segment order and destination order must line up: segment 0 pairs with
                // destination 0, and so on.
                for (i = 0; i < reqSegmentList.size(); i += 1) {

                    // Get the requested segment
                    reqSegmentMap = reqSegmentList.getDataMapAt(i);

                    if (reqSegmentMap != null) {

                        // One availability entry per requested segment, holding a one-element
                        // LIST_FLIGHT and, when a destination exists, SEARCH_DATA.
                        airItineraryMap = new DataMap();

                        myListFlightMap = new DataMap();
                        // The flight map is created even when the segment has no LIST_FLIGHT, so
                        // such a segment still yields a flight entry, just without LIST_SEGMENT.
                        myListFlightMap.put("TYPE", "F");

                        // Req segment data
                        DataList listFlight = reqSegmentMap
                                .getAsDataList("LIST_FLIGHT");

                        if (listFlight != null && !listFlight.isEmpty()) {

                            // E Ticket and elapsed flight time
                            Boolean eTicket = null;
                            Integer eft;

                            // Get the E_TICKETING value
                            if (reqSegmentMap.isThere("E_TICKETING"))
                                eTicket = reqSegmentMap.getBoolean("E_TICKETING");

                            // List segment
                            DataList listSegment = new DataList();

                            // Map segment
                            DataMap listSegmentMap;

                            // Elapsed Flight Time in min
                            eft = reqSegmentMap.getInteger("ELAPSED_FLIGHT_TIME");

                            // The size is cached so the last-flight test below can compare against
                            // it.
                            int j, numOfFlights = listFlight.size();

                            for (j = 0; j < numOfFlights; j++) {

                                // Get the list flight map
                                listFlightMap = listFlight.getDataMapAt(j);

                                // Test data
                                if (listFlightMap != null) {

                                    // Elapsed flight time is put only on the last flight of the
                                    // segment: with 3 flights, numOfFlights - j equals 1 only at j
                                    // = 2. If that last flight map is null, no segment carries
                                    // FLIGHT_TIME.
                                    listSegmentMap = new DataMap();

                                    // Test if it is the last flight
                                    if (numOfFlights - j == 1 && eft != null) {

                                        // convert in ms
                                        Integer eftInMill = eft.intValue() * 60000;

                                        // The segment's ELAPSED_FLIGHT_TIME is in minutes and is
                                        // stored in milliseconds, e.g. 95 minutes gives 95 * 60000
                                        // = 5,700,000.
                                        listSegmentMap.put("FLIGHT_TIME",
                                                eftInMill);
                                    }

                                    // E-ticketing is a segment-wide flag copied onto every flight,
                                    // and only when true; false or absent leaves the key out.
                                    if (eTicket != null && eTicket)
                                        listSegmentMap.put("E_TICKETING",
                                                new Boolean(true));

                                    // Test E location
                                    DataMap eLocMap = listFlightMap
                                            .getDataMap("E_LOCATION_OUT");
                                    // The decoded *_OUT location maps are stored under plain
                                    // E_LOCATION and B_LOCATION keys; each value is copied only
                                    // when present, so a missing input key leaves the output key
                                    // absent.
                                    if (eLocMap != null) {
                                        listSegmentMap.put("E_LOCATION",
                                                eLocMap);
                                    }

                                    // Test B location
                                    DataMap bLocMap = listFlightMap
                                            .getDataMap("B_LOCATION_OUT");
                                    if (bLocMap != null) {
                                        listSegmentMap.put("B_LOCATION",
                                                bLocMap);
                                    }

                                    // E Date
                                    Date eDate = listFlightMap.getDate("E_DATE");
                                    if (eDate != null)
                                        listSegmentMap.put("E_DATE", eDate);

                                    // B Date
                                    Date bDate = listFlightMap.getDate("B_DATE");
                                    if (bDate != null)
                                        listSegmentMap.put("B_DATE", bDate);

                                    // B Terminal
                                    String bTerminal = listFlightMap
                                            .getString("B_TERMINAL");
                                    if (bTerminal != null)
                                        listSegmentMap.put("B_TERMINAL",
                                                bTerminal);

                                    // E Terminal
                                    String eTerminal = listFlightMap
                                            .getString("E_TERMINAL");
                                    if (eTerminal != null)
                                        listSegmentMap.put("E_TERMINAL",
                                                eTerminal);

                                    // flight number
                                    String flightNum = listFlightMap
                                            .getString("FLIGHT_NUMBER");
                                    if (flightNum != null)
                                        listSegmentMap.put("FLIGHT_NUMBER",
                                                flightNum);

                                    // Marketing Airline
                                    DataMap airlineMap = listFlightMap
                                            .getDataMap("AIRLINE_OUT");
                                    if (airlineMap != null)
                                        listSegmentMap.put("AIRLINE", airlineMap);

                                    // Operated by
                                    Boolean opFlag = listFlightMap
                                            .getBoolean("OP_FLAG");
                                    if (opFlag != null)
                                        listSegmentMap.put("OP_FLAG", opFlag);

                                    // Data Source
                                    String availDataSource = listFlightMap
                                            .getString("AVAIL_DATA_SOURCE");
                                    if (availDataSource != null)
                                        listSegmentMap.put(
                                                "AVAIL_DATA_SOURCE",
                                                availDataSource);

                                    // Operating Airline
                                    DataMap operatingAirline = listFlightMap
                                            .getDataMap("OPERATING_AIRLINE");
                                    // The operating carrier is exposed as OTHER_AIRLINE, next to
                                    // the marketing carrier under AIRLINE.
                                    if (operatingAirline != null)
                                        listSegmentMap.put("OTHER_AIRLINE",
                                                operatingAirline);

                                    // Number of Stops
                                    Integer numStops = listFlightMap
                                            .getInteger("NUM_TECH_STOPS");
                                    // Only technical stops are counted here; the input
                                    // NUM_TECH_STOPS becomes NUMBER_OF_STOPS.
                                    if (numStops != null)
                                        listSegmentMap.put("NUMBER_OF_STOPS",
                                                numStops);

                                    // Equipment from the equipment type
                                    String equipTypeCode = listFlightMap.getString("EQUIPMENT_TYPE");

                                    // A single EQUIPMENT_TYPE code wins; the list form below is
                                    // consulted only when this code is absent.
                                    if (equipTypeCode != null) {

                                        // Construct the equipment map
                                        DataMap equipmentMap = new DataMap();
                                        equipmentMap.put("CODE", equipTypeCode);

                                        // Add it if not null
                                        listSegmentMap.put("EQUIPMENT", equipmentMap);
                                    }

                                    // Otherwise equipment from list equipment type => get the first element
                                    DataList equipTypeList = listFlightMap.getAsDataList("LIST_EQUIPMENT_TYPE");

                                    // Fallback takes just the first code of LIST_EQUIPMENT_TYPE,
                                    // e.g. a list of two aircraft codes yields EQUIPMENT with the
                                    // first one as CODE.
                                    if (equipTypeCode == null && equipTypeList != null && !equipTypeList.isEmpty()) {

                                        // Get the first element from the equipment type
                                        String equipTypeCodeStr = equipTypeList.getFirstString();

                                        if (equipTypeCodeStr != null) {

                                            // Construct the equipment map
                                            DataMap equipmentMap = new DataMap();
                                            equipmentMap.put("CODE", equipTypeCodeStr);

                                            // Add it if not null
                                            listSegmentMap.put("EQUIPMENT", equipmentMap);
                                        }
                                    }

                                    // list RBD
                                    DataList listRBD = listFlightMap
                                            .getAsDataList("LIST_RBD");
                                    // Flat booking-class entries are regrouped into a cabin list,
                                    // each cabin holding its own LIST_RBD.
                                    if (listRBD != null && !listRBD.isEmpty()) {

                                        // List cabin
                                        DataList listCabin = new DataList();

                                        // List RBD map
                                        DataMap listRBDMap;

                                        // loop
                                        int k;

                                        // RBD String
                                        String RBD;

                                        // RBD status
                                        String rbdStatus;

                                        // cabinCodeStr
                                        String cabinCodeStr;

                                        for (k = 0; k < listRBD.size(); k++) {
                                            listRBDMap = listRBD.getDataMapAt(k);
                                            if (listRBDMap != null) {
                                                RBD = listRBDMap.getString("RBD");
                                                cabinCodeStr = listRBDMap.getString("CABIN");
                                                // Entries whose cabin or booking class is null or
                                                // empty are dropped, so addRBDAndCabin only ever
                                                // sees non-empty codes.
                                                if (cabinCodeStr != null
                                                        && !cabinCodeStr.equalsIgnoreCase("")
                                                        && RBD != null
                                                        && !RBD.equalsIgnoreCase("")) {
                                                    // get the RBD's
                                                    rbdStatus = listRBDMap.getString("AVAIL_STATUS");
                                                    // Input order is kept: cabins appear in the order
                                                    // first seen, and booking classes within a cabin in
                                                    // the order first seen.
                                                    addRBDAndCabin(listCabin, RBD, rbdStatus, cabinCodeStr);
                                                }
                                            }
                                        }

                                        // LIST_CABIN is left out when every entry was dropped,
                                        // rather than stored empty.
                                        if (listCabin != null && !listCabin.isEmpty())
                                            listSegmentMap.put("LIST_CABIN", listCabin);
                                    }

                                    // Add it
                                    listSegment.add(listSegmentMap);
                                }
                            }

                            if (listSegment != null && !listSegment.isEmpty())
                                myListFlightMap.put("LIST_SEGMENT", listSegment);

                        }

                        // The flight list always has exactly one element, whatever the number of
                        // flights in the segment; those are the LIST_SEGMENT entries inside it.
                        DataList myListFlight = new DataList();

                        myListFlight.add(myListFlightMap);

                        airItineraryMap.put("LIST_FLIGHT", myListFlight);

                        // Are there destinations
                        if (destOutList != null && !destOutList.isEmpty()) {

                            // Get the data map
                            DataMap destOutMap = destOutList.getDataMapAt(i);

                            // The destination supplies the search criteria (dates and locations)
                            // echoed back with this itinerary entry.
                            if (destOutMap != null) {

                                DataMap searchDataMap = new DataMap();

                                Date bDate = destOutMap.getDate("B_DATE");
                                if (bDate != null)
                                    searchDataMap.put("B_DATE", bDate);

                                Boolean bAnyTime = destOutMap
                                        .getBoolean("B_ANYTIME");
                                if (bAnyTime != null)
                                    searchDataMap.put("B_ANYTIME", bAnyTime);

                                // Test E Location
                                DataMap eLocationMap = destOutMap
                                        .getDataMap("E_LOCATION");
                                // A direct E_LOCATION wins; otherwise the arrival is the last
                                // location of the last LIST_E_LOCATION entry, e.g. entries [A, B]
                                // where B holds [X, Y] give Y.
                                if (eLocationMap != null) {
                                    searchDataMap.put("E_LOCATION",
                                            eLocationMap);
                                } else {
                                    // Test E_LOCATION  in the list
                                    DataList listELocation = destOutMap
                                            .getAsDataList("LIST_E_LOCATION");
                                    if (listELocation != null && !listELocation.isEmpty()) {

                                        // Get the number of E_LOCATION
                                        int nbOfLocation = listELocation
                                                .getElementCount();

                                        // Get the last E_LOCATION
                                        DataList eLocation = listELocation
                                                .getDataMapAt(nbOfLocation - 1)
                                                .getDataList("E_LOCATION");
                                        if (eLocation != null) {
                                            int nbOfeLocation = eLocation
                                                    .getElementCount();
                                            DataMap lastELocation = eLocation
                                                    .getDataMapAt(nbOfeLocation - 1);

                                            if (lastELocation != null)
                                                searchDataMap.put("E_LOCATION",
                                                        lastELocation);
                                        }
                                    }
                                }

                                // Test B Location
                                DataMap bLocationMap = destOutMap
                                        .getDataMap("B_LOCATION");
                                // A direct B_LOCATION wins; otherwise the departure is the first
                                // location of the first LIST_B_LOCATION entry, the mirror of the
                                // arrival rule above.
                                if (bLocationMap != null) {
                                    searchDataMap.put("B_LOCATION",
                                            bLocationMap);
                                } else {
                                    // Test B_LOCATION  in the list
                                    DataList listBLocation = destOutMap
                                            .getAsDataList("LIST_B_LOCATION");
                                    if (listBLocation != null) {

                                        // getFirstDataMap is null-checked before use, so an empty
                                        // LIST_B_LOCATION just leaves B_LOCATION out.
                                        DataMap firstBEntry = listBLocation.getFirstDataMap();
                                        DataList bLocation = firstBEntry == null ? null
                                                : firstBEntry.getDataList("B_LOCATION");

                                        if (bLocation != null) {
                                            DataMap firstBLocation = bLocation.getFirstDataMap();

                                            if (firstBLocation != null)
                                                searchDataMap.put("B_LOCATION",
                                                        firstBLocation);
                                        }
                                    }
                                }

                                // SEARCH_DATA is set even when empty, as long as a destination map
                                // exists at this index.
                                airItineraryMap.put("SEARCH_DATA", searchDataMap);
                            }

                            // The entry is added only inside the destination check, so with a null
                            // or empty decoded destination list no segment reaches
                            // LIST_AVAILABILITY.
                            airItinerList.add(airItineraryMap);
                        }
                    }
                }

                // LIST_AVAILABILITY is omitted instead of stored empty when no entry was added.
                if (airItinerList != null && !airItinerList.isEmpty())
                    airItinerMap.put("LIST_AVAILABILITY", airItinerList);

            }

            // Get the markup/discount list
            DataList applicableFeeList = recommMap
                    .getAsDataList("LIST_APPLICABLE_MARKUP_DISCOUNT");

            // The recommendation-wide markup/discount list is passed through as is, by reference,
            // when non-empty.
            if (applicableFeeList != null && !applicableFeeList.isEmpty())
                airItinerMap.put("LIST_APPLICABLE_MARKUP_DISCOUNT",
                        applicableFeeList);

            // LIST DetailedFare
            DataList listDetailedFare = recommMap.getAsDataList("LIST_DETAILED_FARE");

            // Any LIST_DETAILED_FARE, even an empty one, creates LIST_PNR with one PNR and an
            // empty traveller list; absence of the key skips all three.
            if (listDetailedFare != null) {
                // create the list pnr
                DataList listPnr = new DataList();
                airItinerMap.put("LIST_PNR", listPnr);

                // create the pnr
                DataMap pnr = new DataMap();
                listPnr.add(pnr);

                // create the list traveller
                DataList listTraveller = new DataList();
                pnr.put("LIST_TRAVELLER_TYPE", listTraveller);

                // browse the detailed fare
                int indexDetailedFare;
                // One traveller entry per detailed fare that carries its own markup/discount list;
                // fares without one add nothing.
                for (indexDetailedFare = 0; indexDetailedFare < listDetailedFare.getElementCount(); indexDetailedFare++) {
                    // get the detailed Fare
                    DataMap detailedFare = listDetailedFare.getDataMapAt(indexDetailedFare);
                    DataList listApplicableFeePerTicket = detailedFare.getDataList("LIST_APPLICABLE_MARKUP_DISCOUNT");
                    if (listApplicableFeePerTicket != null) {
                        // create the traveller
                        DataMap traveller = new DataMap();
                        listTraveller.add(traveller);

                        // The traveller type is wrapped as a CODE entry and may be stored as null
                        // when the fare has none.
                        String travellerType = detailedFare.getString("TRAVELLER_TYPE");
                        // create the traveller type
                        DataMap travellerTypeMap = new DataMap();
                        traveller.put("TRAVELLER_TYPE", travellerTypeMap);

                        // put the value of the traveller type
                        travellerTypeMap.put("CODE", travellerType);

                        // Per-ticket fees go under LIST_FEE, again by reference to the fare's own
                        // list.
                        traveller.put("LIST_FEE", listApplicableFeePerTicket);
                    }
                }
            }
        }
        // Never null: a null recommendation map still yields an empty map.
        return airItinerMap;
    }

    /**
     * Add a new RBD and a cabin at the good position
     * 
     * @param cabinList
     */
    private void addRBDAndCabin(DataList cabinList, String rbdStr,
            String rbdStatus, String cabinCodeStr) {

        // If params ok then process
        if (cabinList != null && rbdStr != null && cabinCodeStr != null) {

            // If the cabin list is void then directly create a new cabin
            if (cabinList.isEmpty()) {
                // The first booking class seen always creates the first cabin.
                addNewCabin(cabinList, rbdStr, rbdStatus, cabinCodeStr);
            } else {

                // Set when any cabin code matches case-insensitively; when none does, a new cabin
                // is appended after the loop.
                boolean cabinFound = false;

                // cabin Map
                DataMap cabinMap;

                // cabin str
                String cabinStr;

                // List rbd
                DataList listRbd;

                // Map rbd
                DataMap rbdMap;

                // select the good cabin if it already exists
                for (int i = 0; i < cabinList.size(); i++) {
                    // The loop does not stop at the first matching cabin; since cabins are only
                    // added through this method, each code occurs once and this changes nothing.
                    cabinMap = cabinList.getDataMapAt(i);
                    if (cabinMap != null) {
                        cabinStr = cabinMap.getString("CABIN");
                        // Codes are matched ignoring case, so "y" joins an existing "Y" cabin and
                        // keeps the case stored first.
                        if (cabinStr != null
                                && cabinStr.equalsIgnoreCase(cabinCodeStr)) {
                            // the cabin exists let select him
                            cabinFound = true;

                            // Get the list of rbd
                            listRbd = cabinMap.getAsDataList("LIST_RBD");
                            // A matching cabin with a missing or empty LIST_RBD takes no new
                            // class, and the cabin still counts as found, so none is created.
                            if (listRbd != null && !listRbd.isEmpty()) {

                                // Duplicates are ignored: the first status seen for a booking
                                // class in a cabin is kept, and a later entry for the same class
                                // changes nothing.
                                boolean rbdFound = false;

                                // browse the rbd
                                for (int j = 0; j < listRbd.size(); j++) {

                                    rbdMap = listRbd.getDataMapAt(j);

                                    // test if rbd map
                                    if (rbdMap != null) {

                                        String myRbd = rbdMap.getString("RBD");

                                        if (myRbd != null
                                                && myRbd.equalsIgnoreCase(rbdStr)) {
                                            // the rbd exists
                                            rbdFound = true;
                                            // One match is enough; the remaining classes need not
                                            // be checked.
                                            break;
                                        }

                                    }

                                }

                                // if the rbd does not exist then add it
                                if (!rbdFound) {

                                    // Create a new rbd
                                    DataMap myNewRbdMap = new DataMap();
                                    myNewRbdMap.put("RBD", rbdStr);

                                    // Status
                                    if (rbdStatus == null) {
                                        // A missing availability status is stored as "9", the same
                                        // default addNewCabin uses.
                                        myNewRbdMap.put("STATUS", "9");
                                    } else {
                                        myNewRbdMap.put("STATUS", rbdStatus);
                                    }

                                    // Appends in place to the list held by the cabin map, so the
                                    // cabin list passed in by the caller sees the new class.
                                    listRbd.add(myNewRbdMap);
                                }
                            }// End if exists list rbd
                        } // end if the good cabin
                    }
                } // for each cabin in the list

                // if the cabin not found then create a new cabin
                if (!cabinFound) {
                    // Example: entries (Y, cabin M), (B, cabin M), (J, cabin C) give cabin M with
                    // [Y, B], then cabin C with [J].
                    addNewCabin(cabinList, rbdStr, rbdStatus, cabinCodeStr);
                }
            }
        }
    }

    /**
     * Add a new cabin in the cabinList
     * 
     * @param cabinList
     * @param rbdStr
     * @param rbdStatus
     * @param cabinCodeStr
     */
    private void addNewCabin(DataList cabinList, String rbdStr,
            String rbdStatus, String cabinCodeStr) {

        // Callers pass non-null, non-empty codes, so only the list itself is guarded here.
        if (cabinList != null) {

            // Create a new cabin
            DataMap cabinMap = new DataMap();
            cabinMap.put("CABIN", cabinCodeStr);
            // Cabin status is always the fixed "9", whatever the booking-class status.
            cabinMap.put("STATUS", "9");

            // Create a new RBD
            DataMap rbdMap = new DataMap();
            DataList rbdList = new DataList();
            rbdMap.put("RBD", rbdStr);

            // The booking-class status falls back to "9" when none was given, matching
            // addRBDAndCabin.
            if (rbdStatus == null)
                rbdMap.put("STATUS", "9");
            else
                rbdMap.put("STATUS", rbdStatus);

            // add the rbd in the list of rbd
            rbdList.add(rbdMap);

            // add the list of rbd in the current cabin
            cabinMap.put("LIST_RBD", rbdList);

            // Add the cabin in the cabin list
            cabinList.add(cabinMap);

        }

    }
}

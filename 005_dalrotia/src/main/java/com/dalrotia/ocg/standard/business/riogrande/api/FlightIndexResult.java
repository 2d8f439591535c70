/*
 * Converts a flight-index API response map into an ordered output map that lists requested
 * segments, their flight proposals and each proposal's flight segments, plus one list of all
 * involved airlines. fromAPIFormat walks every flightIndex entry and calls createProposedSegment
 * for each groupOfFlights. That method calls createFlightSegment for each flightDetails entry,
 * which in turn calls manageSuppliers. The m_valuesToMatch field is replaced for each proposal,
 * filled by both methods, then handed to the overridable getProposedSegmentRefToMap. The
 * three-argument constructor also builds a table from text reference numbers to operating-carrier
 * free texts, which manageSuppliers reads when the site parameter allows it.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.riogrande.api.matchingcriteria.SegmentValuesToMatch;
import com.dalrotia.ocg.standard.business.riogrande.api.matchingcriteria.ValuesToMatch;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * result parsing for API FLIGHT_IND.
 * 
 *
 */
public class FlightIndexResult extends APIResultElement {

    /**
     * date format of the API v2.
     */
    private SimpleDateFormat   m_APIv2DateFormat;

    /**
     * the values to match.
     */
    private ValuesToMatch      m_valuesToMatch;

    /**
     * The map linking the free text reference to the free text of the operating
     * carrier.
     */
    private Map<String, String> m_freeFlowTextOperatingCarriers;

    /**
     * Site context.
     */
    private SiteContext        m_siteContext = null;

    /**
     * 
     * @param inMap
     *            data in input
     * @param resultMap
     *            results.
     */
    public FlightIndexResult(DataMap inMap, DataMap resultMap) {
        super(inMap, resultMap);
        // The pattern expects ten digits: a DDMMYY date followed by an HHMM time.
        // createFlightSegment builds these strings by concatenating the separate API date and time
        // fields.
        m_APIv2DateFormat = new SimpleDateFormat("ddMMyyHHmm");
        // The two-argument constructor leaves this map empty and the site context null. The
        // free-text lookup in manageSuppliers is then never reached.
        m_freeFlowTextOperatingCarriers = new HashMap<String, String>();
    }

    /**
     * Constructor
     * 
     * @param inMap
     * @param resultMap
     * @param ctx
     *            Site Context .
     */
    public FlightIndexResult(final DataMap inMap, final DataMap resultMap, final SiteContext ctx) {
        this(inMap, resultMap);
        m_siteContext = ctx;
        // Runs after the context is stored and reads the input map already passed to the
        // superclass, so this call must stay last.
        buildFreeTextDictionnary();
    }

    /**
     * Parses and maps a result DataMap containing the result of
     * the Flight Indexing
     * 
     * @return The converted resulting DataMap
     */
    @Override
    public DataMap fromAPIFormat() {

        // When the list is null or empty, the loop is skipped and the result holds only an empty
        // LIST_INVOLVED_AIRLINES.
        DataList flightIndList = this.getInMap().getAsDataList("flightIndex");
        DataMap outMap = createOrderedDataMap();
        // Declared outside the loop, but REQ_SEG_REF is only written right after a successful
        // parse. An entry without segmentRef therefore gets no REQ_SEG_REF. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        Integer segRef = -1;
        // One list is shared by every requested segment and proposal, so each carrier is collected
        // once for the whole response.
        DataList involvedAirLines = new DataList();
        if (((flightIndList != null) && !flightIndList.isEmpty())) {
            for (int i = 0; i < flightIndList.size(); i++) {
                DataMap flightIndMap = flightIndList.getDataMapAt(i);
                if (flightIndMap != null) {
                    DataMap reqSegMapOut = new DataMap();
                    // A REQUESTED_SEGMENT entry is added for every non-null flightIndex entry,
                    // even one with no segment reference or no flight groups.
                    outMap.add("REQUESTED_SEGMENT", reqSegMapOut);

                    DataMap reqSegRefMap = flightIndMap.getDataMap("requestedSegmentRef");
                    if (reqSegRefMap != null) {
                        String segRefStr = reqSegRefMap.getString("segmentRef");
                        if (segRefStr != null) {
                            segRef = Integer.parseInt(segRefStr);
                            reqSegMapOut.put("REQ_SEG_REF", segRef);
                        }
                    }

                    DataList groupOfFlightsList = flightIndMap.getAsDataList("groupOfFlights");
                    if (((groupOfFlightsList != null) && !groupOfFlightsList.isEmpty())) {
                        for (int j = 0; j < groupOfFlightsList.size(); j++) {
                            DataMap groupOfFlightsMap = groupOfFlightsList.getDataMapAt(j);
                            // The position i in flightIndex is passed as the requested segment
                            // index, not the parsed segRef value.
                            DataMap proposalFlightMapOut = createProposedSegment(i, groupOfFlightsMap, involvedAirLines);
                            reqSegMapOut.add("LIST_FLIGHT_PROPOSAL", proposalFlightMapOut);
                        } // end of for on groupOfFlightList
                    }
                } // end of if flightIndMap!= null
            } // end of for on flightIndList
        }

        // Written after all segments are processed, so the list holds every airline gathered by
        // createProposedSegment.
        outMap.put("LIST_INVOLVED_AIRLINES", involvedAirLines);

        return outMap;
    }

    /**
     * Gets the value of the proposedSegmentRef to map.
     * 
     * @param apiProposedSegmentRef
     * @param requestedSegmentIndex
     * @param valuesToMatch
     * @return the value
     */
    protected Integer getProposedSegmentRefToMap(Integer apiProposedSegmentRef, int requestedSegmentIndex,
            ValuesToMatch valuesToMatch) {
        // The index and values to match are ignored here, so the API reference passes through
        // unchanged, null included. Subclasses can override this to pick a different reference
        // from the collected matching values.
        return apiProposedSegmentRef;
    }

    /**
     * Create the Proposed Segment DataMap
     * 
     * @param requestedSegmentIndex
     * @param groupOfFlightsMap
     * @param involvedAirLines
     * @return the proposed segment DataMap
     */
    protected DataMap createProposedSegment(int requestedSegmentIndex, DataMap groupOfFlightsMap,
            DataList involvedAirLines) {
        DataMap proposalFlightMapOut = new DataMap();
        // A new ValuesToMatch is created for every proposal. createFlightSegment adds its segment
        // values to this field, so it must be set before that method runs.
        m_valuesToMatch = new ValuesToMatch();
        DataMap propFlightGrDetail = groupOfFlightsMap.getDataMap("propFlightGrDetail");
        // propFlightGrDetail and its flightProposal list must both be present, because neither is
        // checked for null before use.
        DataList flightPropList = propFlightGrDetail.getAsDataList("flightProposal");
        boolean isReference = false;
        boolean isEFT = false;
        boolean isMajCarrier = false;
        Integer proposedSegmentRef = null;
        Integer elapsedFlightTime = null;
        String majorityCarrier = null;
        for (int k = 0; k < flightPropList.size(); k++) {
            DataMap flightPropMap = flightPropList.getDataMapAt(k);
            if (flightPropMap != null) {
                // The qualifier decides how ref is read. No qualifier means the proposal's segment
                // reference, EFT means elapsed flight time, and MCX means majority carrier,
                // compared ignoring case. Any other qualifier leaves all three flags false, so its
                // ref is ignored.
                String unitQualStr = flightPropMap.getString("unitQualifier");
                if (unitQualStr == null) {
                    isReference = true;
                } else {
                    isReference = false;
                }
                if ((unitQualStr != null) && unitQualStr.equalsIgnoreCase("EFT")) {
                    isEFT = true;
                } else {
                    isEFT = false;
                }
                if ((unitQualStr != null) && unitQualStr.equalsIgnoreCase("MCX")) {
                    isMajCarrier = true;
                } else {
                    isMajCarrier = false;
                }

                String refStr = flightPropMap.getString("ref");
                if ((refStr != null) && isEFT) {
                    StringBuffer eftSB = new StringBuffer(refStr);
                    // Stays 0 unless ref has exactly four characters, so a ref of any other length
                    // records an elapsed time of 0 minutes.
                    int totMin = 0;
                    // elapsed flight time given as HHMM
                    if (eftSB.length() == 4) {
                        String hourStr = eftSB.substring(0, 2);
                        String minStr = eftSB.substring(2, 4);
                        int hour = Integer.parseInt(hourStr);
                        int min = Integer.parseInt(minStr);
                        // Converts HHMM to minutes: for example, "0235" gives 2 * 60 + 35 = 155.
                        totMin = (hour * 60) + min;
                    }
                    elapsedFlightTime = totMin;
                    proposalFlightMapOut.put("ELAPSED_FLIGHT_TIME", elapsedFlightTime);
                    m_valuesToMatch.setElapsedFlightTime(elapsedFlightTime);
                } else if ((refStr != null) && isReference) {
                    // If several unqualified entries appear, the last one parsed wins.
                    proposedSegmentRef = Integer.parseInt(refStr);
                } else if ((refStr != null) && isMajCarrier) {
                    majorityCarrier = refStr;
                    proposalFlightMapOut.put("MAJORITY_CARRIER", majorityCarrier);
                    m_valuesToMatch.setMajorityCarrier(majorityCarrier);
                }

            }

        }
        DataList flightDetList = groupOfFlightsMap.getAsDataList("flightDetails");
        // flightDetails is required. The segment count is recorded even when it is zero.
        int flightDetListSize = flightDetList.size();
        m_valuesToMatch.setNumberOfSegment(flightDetListSize);
        if (!flightDetList.isEmpty()) {
            // create x listFlightAPI in
            // flightProposal (flightProposal in the API = proposedSegment in
            // O&D)
            for (int k = 0; k < flightDetListSize; k++) {
                DataMap flightDetMap = flightDetList.getDataMapAt(k);
                // Each call appends a SegmentValuesToMatch to the current m_valuesToMatch, in
                // flightDetails order.
                DataMap listFlightMapOut = createFlightSegment(flightDetMap);
                proposalFlightMapOut.add("LIST_FLIGHT_API", listFlightMapOut);

                // AIRLINE comes from manageSuppliers and is absent when no marketing carrier is
                // given. The contains check keeps a carrier from being added twice.
                String airline = listFlightMapOut.getString("AIRLINE");
                if (!involvedAirLines.contains(airline)) {
                    involvedAirLines.add(airline);
                }

            } // end of for on flightDetList
        }

        // recognize the proposedSegment
        Integer proposedSegmentRefToMap = getProposedSegmentRefToMap(proposedSegmentRef, requestedSegmentIndex,
                m_valuesToMatch);

        // Stays null when no unqualified flightProposal reference was found and the hook does not
        // supply one.
        proposalFlightMapOut.put("FLIGHT_PROPOSAL_REF", proposedSegmentRefToMap);
        return proposalFlightMapOut;

    }

    /**
     * Create a flight segment DataMap.
     * 
     * @param flightDetMap
     *            input.
     * @return the flight segment DataMap.
     */
    protected DataMap createFlightSegment(DataMap flightDetMap) {
        DataMap listFlightMapOut = new DataMap();
        SegmentValuesToMatch segmentValuesToMatch = new SegmentValuesToMatch();
        // The segment object is registered first and filled afterwards, so it is added even when
        // flightInformation is missing.
        m_valuesToMatch.addSegmentValuesToMatch(segmentValuesToMatch);
        DataMap flightInfoMap = flightDetMap.getDataMap("flightInformation");
        if (flightInfoMap != null) {

            DataMap prodDateTimeMap = flightInfoMap.getDataMap("productDateTime"); // B/E
                                                                                   // date

            if (prodDateTimeMap != null) {
                StringBuffer depDateTimeBuff = new StringBuffer();
                String dateOfDepStr = prodDateTimeMap.getString("dateOfDeparture");
                if (dateOfDepStr != null) {
                    depDateTimeBuff.append(dateOfDepStr);
                }
                String timeOfDepStr = prodDateTimeMap.getString("timeOfDeparture");
                if (timeOfDepStr != null) {
                    depDateTimeBuff.append(timeOfDepStr);
                }
                Date bDate = null;
                try {
                    // With both parts present the string reads DDMMYYHHMM. If a part is missing,
                    // the shorter string is parsed with the same pattern. If parsing throws
                    // ParseException, a warning is logged and B_DATE and the matching value are
                    // set to null.
                    bDate = m_APIv2DateFormat.parse(depDateTimeBuff.toString());
                } catch (ParseException ex) {
                    Log.warning(this, "Departure date issue.", ex);
                }
                listFlightMapOut.put("B_DATE", bDate);

                /* setting of segmentValuesToMatch */
                segmentValuesToMatch.setBLocationDate(bDate);

                StringBuffer arrDateTimeBuff = new StringBuffer();
                String dateOfArrStr = prodDateTimeMap.getString("dateOfArrival");
                if (dateOfArrStr != null) {
                    arrDateTimeBuff.append(dateOfArrStr);
                }
                String timeOfArrStr = prodDateTimeMap.getString("timeOfArrival");
                if (timeOfArrStr != null) {
                    arrDateTimeBuff.append(timeOfArrStr);
                }
                Date eDate = null;
                try {
                    // Built the same way as the departure date. A parse failure leaves E_DATE
                    // null.
                    eDate = m_APIv2DateFormat.parse(arrDateTimeBuff.toString());
                } catch (ParseException ex) {
                    Log.warning(this, "Arrival date issue.", ex);
                }
                listFlightMapOut.put("E_DATE", eDate);

                /* setting of segmentValuesToMatch */
                segmentValuesToMatch.setELocationDate(eDate);
            }
            DataList locationList = flightInfoMap.getAsDataList("location"); // B/E
                                                                             // airport
                                                                             // A/terminal

            if ((locationList != null) && !locationList.isEmpty()) {
                // The two flags work differently. Location ids go by order of appearance: the
                // first non-null id is the start, and every later one overwrites the end.
                // Terminals go by position: index 0 is the start terminal and any later index is
                // the end terminal.
                boolean toLocId = false;
                boolean toTerminal = false;
                for (int m = 0; m < locationList.size(); m++) {
                    if (m == 1) {
                        toTerminal = true;
                    }
                    // Example: entries {A, terminal 1} and {B, terminal 2} give B_LOCATION A,
                    // B_TERMINAL 1, E_LOCATION B and E_TERMINAL 2. If the first entry had no id,
                    // the second entry's id would become B_LOCATION while its terminal becomes
                    // E_TERMINAL.
                    DataMap locationMap = locationList.getDataMapAt(m);
                    if (locationMap != null) {

                        String locIdStr = locationMap.getString("locationId");
                        if ((locIdStr != null) && !toLocId) {
                            listFlightMapOut.put("B_LOCATION", locIdStr);

                            /* setting of segmentValuesToMatch */
                            segmentValuesToMatch.setBLocation(locIdStr);

                            toLocId = true;
                        } else if ((locIdStr != null) && toLocId) {
                            listFlightMapOut.put("E_LOCATION", locIdStr);

                            /* setting of segmentValuesToMatch */
                            segmentValuesToMatch.setELocation(locIdStr);
                        }

                        String termStr = locationMap.getString("terminal");
                        if ((termStr != null) && !toTerminal) {
                            listFlightMapOut.put("B_TERMINAL", termStr);
                        } else if ((termStr != null) && toTerminal) {
                            listFlightMapOut.put("E_TERMINAL", termStr);
                        }
                    }
                } // end of for on locationList
            }

            // company Id map
            manageSuppliers(flightDetMap, listFlightMapOut, segmentValuesToMatch, flightInfoMap);

            // manageSuppliers has already set AIRLINE by this point, and createProposedSegment
            // reads it from the returned map.
            String flightNumberStr = flightInfoMap.getString("flightNumber"); // flight
                                                                              // number
            if (flightNumberStr != null) {
                listFlightMapOut.put("FLIGHT_NUMBER", flightNumberStr);

                /* setting of segmentValuesToMatch */
                segmentValuesToMatch.setFlightNumber(flightNumberStr);
            }

            DataMap prodDetMap = flightInfoMap.getDataMap("productDetail");
            if (prodDetMap != null) {
                String equipType = prodDetMap.getString("equipmentType"); // equipment
                                                                          // type
                if (equipType != null) {
                    listFlightMapOut.put("EQUIPMENT_TYPE", equipType);
                }
                String techStopNumStr = prodDetMap.getString("techStopNumber"); // technical
                                                                                // stop
                                                                                // number
                if (techStopNumStr != null) {
                    // A non-numeric value makes Integer.parseInt throw NumberFormatException,
                    // which is not caught here.
                    int techNum = Integer.parseInt(techStopNumStr);
                    listFlightMapOut.put("NUM_TECH_STOPS", Integer.valueOf(techNum));
                }

            }

            DataMap addProdDetails = flightInfoMap.getDataMap("addProductDetail");
            if (addProdDetails != null) {
                String electronicTktStr = addProdDetails.getString("electronicTicketing");

                if (electronicTktStr != null) {
                    // Only "Y", in any case, gives true. Any other value gives false, and a
                    // missing field sets no E_TICKETING key.
                    if ("Y".equalsIgnoreCase(electronicTktStr)) {
                        listFlightMapOut.put("E_TICKETING", new Boolean(true));
                    } else {
                        listFlightMapOut.put("E_TICKETING", new Boolean(false));
                    }

                }

                String availDataSource = addProdDetails.getString("productDetailQualifier");
                if (availDataSource != null) {
                    listFlightMapOut.put("AVAIL_DATA_SOURCE", availDataSource);
                }

            }

        }

        // get list on equip type on technical stops
        DataList techStopList = flightDetMap.getAsDataList("technicalStop");
        if (((techStopList != null) && !techStopList.isEmpty())) {
            // Each stop detail adds its own equipment type if it is not yet listed. If the type is
            // missing or already present, the segment's EQUIPMENT_TYPE is added instead, when not
            // yet listed. Example: segment type X with stop details Y and (none) gives [Y, X].
            DataList listEquipType = new DataList();
            for (int m = 0; m < techStopList.size(); m++) {
                DataMap techStopMap = techStopList.getDataMapAt(m);
                if (techStopMap != null) {
                    DataList stopDetList = techStopMap.getAsDataList("stopDetails");
                    if (((stopDetList != null) && !stopDetList.isEmpty())) {
                        for (int n = 0; n < stopDetList.size(); n++) {
                            DataMap stopDetMap = stopDetList.getDataMapAt(n);
                            if (stopDetMap != null) {
                                String equipTypeStr = stopDetMap.getString("equipmentType");
                                if ((equipTypeStr != null) && !exists(listEquipType, equipTypeStr)) {
                                    listEquipType.add(equipTypeStr);
                                } else {
                                    String parsedEquipTypeStr = listFlightMapOut.getString("EQUIPMENT_TYPE");
                                    if ((parsedEquipTypeStr != null) && !exists(listEquipType, parsedEquipTypeStr)) {
                                        listEquipType.add(parsedEquipTypeStr);
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // When at least one type was collected, LIST_EQUIPMENT_TYPE replaces the single
            // EQUIPMENT_TYPE, so a segment never carries both.
            if ((listEquipType != null) && !listEquipType.isEmpty()) {
                listFlightMapOut.put("LIST_EQUIPMENT_TYPE", listEquipType);
                if (listFlightMapOut.isThere("EQUIPMENT_TYPE")) {
                    listFlightMapOut.remove("EQUIPMENT_TYPE");
                }
            }

        }

        return listFlightMapOut;
    }

    /**
     * Indicates if element is in the dataList.
     * 
     * @param list
     *            dataList
     * @param element
     *            search element
     * @return true if exists.
     */
    private boolean exists(DataList list, String element) {
        boolean result = false;
        // A null list or null element yields false rather than throwing.
        if ((list == null) || (element == null)) {
            return result;
        }
        for (int i = 0; i < list.size(); i++) {
            String listStr = list.getStringAt(i);
            // Compares ignoring case, so "a32" and "A32" count as the same equipment type.
            if ((listStr != null) && listStr.equalsIgnoreCase(element)) {
                result = true;
                return result;
            }
        }
        return result;
    }

    /**
     * Build the free text operating carriers dictionary.
     */
    private void buildFreeTextDictionnary() {
        DataMap response = getInMap();
        // Only runs when companyIdText is present. An entry missing either field is skipped, and a
        // later entry with the same reference overwrites an earlier one.
        if (response.isThere("companyIdText") == true) {
            DataList dlOperatingCarriers = response.getAsDataList("companyIdText");
            for (int i = 0; i < dlOperatingCarriers.size(); i++) {
                DataMap dm = dlOperatingCarriers.getDataMapAt(i);
                String ref = dm.getString("textRefNumber");
                String freeText = dm.getString("companyText");
                if ((ref != null) && (freeText != null)) {
                    // Keys and texts are trimmed, so a lookup in manageSuppliers must use the
                    // trimmed reference to find a match.
                    m_freeFlowTextOperatingCarriers.put(ref.trim(), freeText.trim());
                }
            }
        }
    }

    /**
     * manage the suppliers informations.
     * 
     * @param flightDetMap
     *            input map
     * @param listFlightMapOut
     *            output values.
     * @param segmentValuesToMatch
     *            values for matching
     * @param flightInfoMap
     *            input map
     */
    private void manageSuppliers(DataMap flightDetMap, DataMap listFlightMapOut, SegmentValuesToMatch segmentValuesToMatch, DataMap flightInfoMap) {
        // Without companyId nothing is set for the segment: no AIRLINE, operating flag or
        // operating airline.
        DataMap companyIdMap = flightInfoMap.getDataMap("companyId");
        if (companyIdMap != null) {
            String markCarrier = companyIdMap.getString("marketingCarrier");
            if (markCarrier != null) {
                listFlightMapOut.put("AIRLINE", markCarrier);

                /* setting of segmentValuesToMatch */
                segmentValuesToMatch.setAirline(markCarrier);
            }
            String opeCarrier = companyIdMap.getString("operatingCarrier");

            if (opeCarrier != null) {
                // A null marketing carrier makes equalsIgnoreCase return false, so any operating
                // carrier is then flagged. When the two codes are equal ignoring case, no
                // operating data is written.
                if (!opeCarrier.equalsIgnoreCase(markCarrier)) {
                    listFlightMapOut.put("OP_FLAG", new Boolean(true));
                    listFlightMapOut.put("OPERATING_AIRLINE", opeCarrier);
                }

            } else {
                // Used only when no operating carrier code is given and the site parameter is on.
                if (isOperatingCarrierFreeTextEnabled()) {
                    DataMap commAgreement = flightDetMap.getDataMap("commercialAgreement");
                    if (commAgreement != null) {
                        DataMap details = commAgreement.getDataMap("codeshareDetails");
                        if (details != null) {
                            String flightNumber = details.getString("flightNumber");
                            // The codeshare flight number is used as the key into the free-text
                            // table. OPERATING_AIRLINE is null when the key is missing or unknown,
                            // yet OP_FLAG is still set to true.
                            String freeText = m_freeFlowTextOperatingCarriers.get(flightNumber);
                            listFlightMapOut.put("OP_FLAG", new Boolean(true));
                            listFlightMapOut.put("OPERATING_AIRLINE", freeText);
                            listFlightMapOut.put("OPERATING_AIRLINE_NEED_DECODING", false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Indicates if the support for Operating carrier text is enabled.
     * 
     * @return true if enabled
     */
    private boolean isOperatingCarrierFreeTextEnabled() {
        boolean supportedFlow = (m_siteContext != null);
        // The null check comes first, so the parameter lookup is skipped when no site context was
        // given, as with the two-argument constructor.
        return supportedFlow && FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_FD_TRUE_OP_CARRIER");
    }

}

package com.dalrotia.ocg.standard.business.farenotes;

import com.dalrotia.ocg.standard.access.util.date.DateServices;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * This class is a tool class to parse OSI lines from the PNR and retrieve information needed
 * for fare notes : departure date, departure code, arrival code, airline and fare basis.
 * The principle is a simple state machine : when a PQ line with an ADT passenger type is found,
 * an indicator is set to true; when a TTL line is found, the indicator goes back to false. While
 * the indicator is true, the FS OSI segment lines (A and B lines) are read and linked to the
 * booked elements given in the LIST_SEGMENT_ELEMENT list of the request.
 * Consecutive segments of the same element with the same fare basis are merged into one fare info.
 */
public class ParseOSILinesFromPNR {

    /*
     * Blank character
     */
    private static final char BLANK = ' ';

    /**
     * The letter where the line information really starts.
     */
    private static final int LINE_START_OFFSET = 6;

    /*
     * Tag for line TTL in OSI
     */
    private static final String TAG_TTL = "TTL";

    /*
     * Tag indicator of passenger type
     */
    private static final String TAG_PASSENGER_TYPE_INDICATOR = "PQ";

    /*
     * Tag indicator of segment
     */
    private static final String TAG_SEGMENT_INDICATOR = "S";

    /*
     * Tag for identifying the first part of FS OSI line
     */
    private static final char TAG_SEGMENT_FIRST_LINE = 'A';

    /*
     * Tag for identifying the second part of FS OSI line
     */
    private static final char TAG_SEGMENT_SECOND_LINE = 'B';

    /*
     * Length of information that contains departure and arrival city codes
     */
    private static final int DEPARTURE_ARRIVAL_STRING_LENGTH = 6;

    /*
     * Index of the departure date in string array
     */
    private static final int DEPARTURE_DATE_INDEX = 0;

    /*
     * Index of the departure city code in string array
     */
    private static final int DEPARTURE_CODE_INDEX = 1;

    /*
     * Index of the arrival city code in string array
     */
    private static final int ARRIVAL_CODE_INDEX = 2;

    /*
     * Index of the airline in string array
     */
    private static final int AIRLINE_INDEX = 3;

    /*
     * Index of the fare basis in string array
     */
    private static final int FARE_BASIS_INDEX = 4;

    /**
     * Parse the OSI lines from PNR and return a map. The booked segment / element links are read from the
     * LIST_SEGMENT_ELEMENT list of the request.
     * The returned map contains a LIST_FARE_INFO list, each entry being a DataMap with
     * DEPARTURE_DATE, DEPARTURE_CODE, ARRIVAL_CODE, AIRLINE and FARE_BASIS.
     *
     * @param p_arrayOfOSILines - the array of OSI lines (RTI or RT - in the same order) to search in
     * @param p_request : the DataMap  request (containing element - segment links)
     * @return DataMap containing the fare infos - null if the request is null, if no segment element link
     * is found in the request or if there are no OSI lines
     */
    public static DataMap parseOSILines(final String[] p_arrayOfOSILines, final DataMap p_request) {
        // Stays null unless the request is present, yields at least one usable segment/element
        // pair and the OSI array is not null.
        DataMap l_sortieProcessMap = null;
        // the map that contains segment - element map
        TreeMap l_segementElementMap = new TreeMap();
        if (p_request != null) {
            // Keys are segment line numbers as strings. They are later looked up with
            // Integer.toString(segment counter), so "1" matches but "01" never does. For a
            // duplicate segment number, the last entry wins.
            DataList l_segmentElementList = p_request.getAsDataList(Tags.TAG_LIST_SEGMENT_ELEMENT);
            // One element per segment line in request !
            if ((l_segmentElementList != null) && !l_segmentElementList.isEmpty()) {
                for (int l_segmentIndex = 0; l_segmentIndex < l_segmentElementList.getElementCount(); l_segmentIndex++) {
                    DataMap l_oneSegment = l_segmentElementList.getDataMapAt(l_segmentIndex);
                    if (l_oneSegment != null) {
                        String l_segmentNumber = l_oneSegment.getString(Tags.TAG_SEGMENT_LINE_NUMBER);
                        String l_elementId = l_oneSegment.getString(Tags.TAG_ELEMENT_ID);
                        if ((l_segmentNumber != null) && (l_elementId != null)) {
                            // We put only if the segment and element id are not null
                            l_segementElementMap.put(l_segmentNumber, l_elementId);
                        }
                    }
                }
                // A null array gives null, but an empty array gives a map with an empty
                // LIST_FARE_INFO.
                if ((p_arrayOfOSILines != null) && (l_segementElementMap.size() > 0)) {
                    // we have a request Map ONLY if we can find at least something here
                    l_sortieProcessMap = new DataMap();
                    DataList l_fareInfo = new DataList();
                    // Variable containing the pax number we are searching for : ADT only
                    int l_passengerTypeNumber = 1;
                    // indicator of if we have to parse segment lines
                    boolean l_fareInfoToParse = false;
                    // Segment number
                    int l_segmentNumber = 1;
                    // airline code
                    String l_airlineCode = null;
                    // Last element ID : needed since we send one element per line
                    String l_lastElementId = null;
                    List l_elementFareInfo = new ArrayList();
                    // Process all OSI lines
                    for (int l_lineIndex = 0; l_lineIndex < p_arrayOfOSILines.length; l_lineIndex++) {
                        //-------------------- do segment reading
                        if (l_fareInfoToParse) {
                            // A TTL at offset 6 closes the current passenger type block. The next
                            // search then looks for PQ2, PQ3 and so on, and segment numbering
                            // restarts at 1.
                            if (p_arrayOfOSILines[l_lineIndex].startsWith(TAG_TTL, LINE_START_OFFSET)) {
                                // next passenger type
                                l_passengerTypeNumber += 1;
                                // Reset information for segment
                                l_segmentNumber = 1;
                                l_fareInfoToParse = false;
                            } else {
                                // Segment lines must appear in order: only "S" plus the expected
                                // number at offset 6 is accepted, and any other line is skipped.
                                // Lines here are assumed to be at least 9 characters, because
                                // charAt(8) is read without a length check.
                                if ((l_airlineCode != null) && p_arrayOfOSILines[l_lineIndex].startsWith(TAG_SEGMENT_INDICATOR + l_segmentNumber,
                                        LINE_START_OFFSET)) {
                                    // Process here only for segment line
                                    if ((p_arrayOfOSILines[l_lineIndex].charAt(LINE_START_OFFSET + 2) == TAG_SEGMENT_FIRST_LINE)
                                            && (p_arrayOfOSILines.length > l_lineIndex + 1)
                                            && (p_arrayOfOSILines[l_lineIndex + 1].charAt(LINE_START_OFFSET + 2) == TAG_SEGMENT_SECOND_LINE)) {
                                        // This is the token after the first blank from offset 6.
                                        // For example, "NCECDG" gives departure "NCE" and arrival
                                        // "CDG".
                                        String l_departureArrivalToken = parseNextToken(p_arrayOfOSILines[l_lineIndex],
                                                LINE_START_OFFSET);
                                        // Parse strings
                                        String l_departureCode = "";
                                        // Any token that is not exactly 6 characters leaves both
                                        // codes as empty strings.
                                        String l_arrivalCode = "";
                                        // This is null when the request has no link for this
                                        // segment number. A null id differs from any previous id,
                                        // so the pending group is flushed.
                                        String l_elementId = (String) l_segementElementMap.get(Integer.toString(l_segmentNumber));
                                        if (l_departureArrivalToken.length() == DEPARTURE_ARRIVAL_STRING_LENGTH) {
                                            l_departureCode = l_departureArrivalToken.substring(0, 3);
                                            l_arrivalCode = l_departureArrivalToken.substring(3, 6);
                                        }
                                        // If we have current information on another element, we add to list the already loaded
                                        // element
                                        if ((l_lastElementId != null) && !l_lastElementId.equalsIgnoreCase(l_elementId)) {
                                            addFareInfosForElement(l_fareInfo, l_elementFareInfo);
                                            l_elementFareInfo.clear();
                                        }
                                        l_lastElementId = l_elementId;
                                        // all we have to get is the date
                                        String l_departureDate = DateServices.formatDateDescription(DateServices.parseDayMonthDate(parseNextToken(
                                                p_arrayOfOSILines[l_lineIndex], LINE_START_OFFSET + DEPARTURE_ARRIVAL_STRING_LENGTH
                                                        + 4)), "yyyy-MM-dd");
                                        // now we get the fare basis on next line : a simple increment implements this
                                        // the OSI lines are sorted by segment
                                        l_lineIndex += 1;
                                        // Stepping the index here consumes the B line, so the loop
                                        // increment moves past it instead of rereading it.
                                        String l_fareBasis = parseNextToken(p_arrayOfOSILines[l_lineIndex], LINE_START_OFFSET);
                                        // Slot positions are fixed by the *_INDEX constants, and
                                        // addFareInfosForElement reads the same positions.
                                        String[] l_oneFareInfoStringArray = new String[5];
                                        l_oneFareInfoStringArray[DEPARTURE_DATE_INDEX] = l_departureDate;
                                        l_oneFareInfoStringArray[DEPARTURE_CODE_INDEX] = l_departureCode;
                                        l_oneFareInfoStringArray[ARRIVAL_CODE_INDEX] = l_arrivalCode;
                                        l_oneFareInfoStringArray[AIRLINE_INDEX] = l_airlineCode;
                                        l_oneFareInfoStringArray[FARE_BASIS_INDEX] = l_fareBasis;
                                        // and we add to the array list, that will be the single input of addFareInfosForElement method
                                        // since previous ones have been closed
                                        l_elementFareInfo.add(l_oneFareInfoStringArray);
                                        // The counter advances only after a complete A/B pair. An
                                        // A line not directly followed by its B line stalls the
                                        // search on the same number.
                                        l_segmentNumber += 1;
                                    }
                                }
                            }
                        } else {
                            //-------------------- search for PQ line to detect information about ADT pax type
                            int l_passengerTypeIndicatorIndex = p_arrayOfOSILines[l_lineIndex].indexOf(TAG_PASSENGER_TYPE_INDICATOR
                                    + l_passengerTypeNumber);
                            // The PQ tag counts only when its first occurrence in the line is
                            // exactly at offset 6.
                            if ((l_passengerTypeIndicatorIndex > -1) && (LINE_START_OFFSET == l_passengerTypeIndicatorIndex)) {
                                // first 2 characters are the airline code
                                l_airlineCode = p_arrayOfOSILines[l_lineIndex].substring(0, 2);
                                String l_paxType = parseNextToken(p_arrayOfOSILines[l_lineIndex], l_passengerTypeIndicatorIndex);
                                if ("ADT".equalsIgnoreCase(l_paxType)) {
                                    l_fareInfoToParse = true;
                                } else {
                                    // A non-ADT block is not parsed. Its TTL is never seen in
                                    // parsing mode, so the passenger counter is advanced here.
                                    l_passengerTypeNumber += 1;
                                    l_fareInfoToParse = false;
                                }
                            }
                        }
                    }
                    // add the fare infos of the last element
                    if (!l_elementFareInfo.isEmpty()) {
                        // The last element has no following change of element to trigger its
                        // flush, so it is added here.
                        addFareInfosForElement(l_fareInfo, l_elementFareInfo);
                    }
                    l_sortieProcessMap.put(Tags.TAG_LIST_FARE_INFO, l_fareInfo);
                }

            }

        }
        // return
        return l_sortieProcessMap;
    }

    //-------------------------------------- parseNextToken(String p_line, int p_startIndex) : parse the token following
    // the first blank found from p_startIndex, up to the next blank or the end of the line
    private static String parseNextToken(final String p_line, final int p_startIndex) {
        // Returns null when the start is past the end, when there is no blank, or when fewer than
        // two characters follow the blank. For example, "AB CD" gives "CD" but "AB C" gives null.
        // Two blanks in a row give an empty string.
        String l_token = null;
        if (p_line.length() > p_startIndex) {
            int l_nextIndex = p_line.indexOf(BLANK, p_startIndex);
            if (l_nextIndex > -1) {
                l_nextIndex += 1;
                if (l_nextIndex < p_line.length() - 1) {
                    int l_tokenEndIndex = p_line.indexOf(BLANK, l_nextIndex);
                    if (l_tokenEndIndex < 0) {
                        l_token = p_line.substring(l_nextIndex);
                    } else {
                        l_token = p_line.substring(l_nextIndex, l_tokenEndIndex);
                    }

                }
            }
        }
        return l_token;
    }

    //-------------------------------------- addFareInfosForElement(DataList p_fareInfoList, List p_listOfSegmentInfos) :
    // adds one fare info per run of consecutive segments sharing the same fare basis
    private static void addFareInfosForElement(final DataList p_fareInfoList, final List p_listOfSegmentInfos) {
        // Callers here only pass non-empty lists. An empty list would still add one map with all
        // values null.
        Iterator l_segmentIterator = p_listOfSegmentInfos.iterator();
        String[] l_fareInfoToSet = new String[5];
        if (l_segmentIterator.hasNext()) {
            String[] l_firstFareInfo = (String[]) l_segmentIterator.next();
            l_fareInfoToSet[DEPARTURE_DATE_INDEX] = l_firstFareInfo[DEPARTURE_DATE_INDEX];
            l_fareInfoToSet[DEPARTURE_CODE_INDEX] = l_firstFareInfo[DEPARTURE_CODE_INDEX];
            l_fareInfoToSet[ARRIVAL_CODE_INDEX] = l_firstFareInfo[ARRIVAL_CODE_INDEX];
            l_fareInfoToSet[AIRLINE_INDEX] = l_firstFareInfo[AIRLINE_INDEX];
            l_fareInfoToSet[FARE_BASIS_INDEX] = l_firstFareInfo[FARE_BASIS_INDEX];
        }
        while (l_segmentIterator.hasNext()) {
            String[] l_segmentFareInfo = (String[]) l_segmentIterator.next();
            // Only consecutive segments with the same fare basis (case-insensitive) are merged.
            // The merged entry keeps the first date and departure and takes the last arrival. For
            // example, NCE-CDG Y, CDG-JFK Y, JFK-BOS M gives NCE-JFK Y and JFK-BOS M.
            if (l_segmentFareInfo[FARE_BASIS_INDEX].equalsIgnoreCase(l_fareInfoToSet[FARE_BASIS_INDEX])) {
                // if equal, we just have to extend the arrival code
                l_fareInfoToSet[ARRIVAL_CODE_INDEX] = l_segmentFareInfo[ARRIVAL_CODE_INDEX];
            } else {
                // it's new : record old, and set in the table new fare info
                DataMap l_oneFareInfo = new DataMap();
                l_oneFareInfo.put(Tags.TAG_DEPARTURE_DATE, l_fareInfoToSet[DEPARTURE_DATE_INDEX]);
                l_oneFareInfo.put(Tags.TAG_DEPARTURE_CODE, l_fareInfoToSet[DEPARTURE_CODE_INDEX]);
                l_oneFareInfo.put(Tags.TAG_ARRIVAL_CODE, l_fareInfoToSet[ARRIVAL_CODE_INDEX]);
                // These keys are literal strings, not Tags constants, so readers must use the same
                // spelling.
                l_oneFareInfo.put("AIRLINE", l_fareInfoToSet[AIRLINE_INDEX]);
                l_oneFareInfo.put("FARE_BASIS", l_fareInfoToSet[FARE_BASIS_INDEX]);
                // and then we add as DataMap in the list parameter

                p_fareInfoList.add(l_oneFareInfo);

                // So new will be saved : we reset values
                l_fareInfoToSet[DEPARTURE_DATE_INDEX] = l_segmentFareInfo[DEPARTURE_DATE_INDEX];
                l_fareInfoToSet[DEPARTURE_CODE_INDEX] = l_segmentFareInfo[DEPARTURE_CODE_INDEX];
                l_fareInfoToSet[ARRIVAL_CODE_INDEX] = l_segmentFareInfo[ARRIVAL_CODE_INDEX];
                l_fareInfoToSet[AIRLINE_INDEX] = l_segmentFareInfo[AIRLINE_INDEX];
                l_fareInfoToSet[FARE_BASIS_INDEX] = l_segmentFareInfo[FARE_BASIS_INDEX];
            }
        }
        // finally add the last pending fare info
        DataMap l_oneFareInfo = new DataMap();
        l_oneFareInfo.put(Tags.TAG_DEPARTURE_DATE, l_fareInfoToSet[DEPARTURE_DATE_INDEX]);
        l_oneFareInfo.put(Tags.TAG_DEPARTURE_CODE, l_fareInfoToSet[DEPARTURE_CODE_INDEX]);
        l_oneFareInfo.put(Tags.TAG_ARRIVAL_CODE, l_fareInfoToSet[ARRIVAL_CODE_INDEX]);
        l_oneFareInfo.put("AIRLINE", l_fareInfoToSet[AIRLINE_INDEX]);
        l_oneFareInfo.put("FARE_BASIS", l_fareInfoToSet[FARE_BASIS_INDEX]);
        p_fareInfoList.add(l_oneFareInfo);
    }

}

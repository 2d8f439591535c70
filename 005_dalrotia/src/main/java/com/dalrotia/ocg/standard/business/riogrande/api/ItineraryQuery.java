/*
 * Turns each entry of the input map's LIST_DESTINATION list into an "itinerary" element appended
 * to the query map. Each element gets a 1-based segment reference, departure and arrival locations
 * (a single point with an optional distance, or up to 19 multi-city entries), date and time
 * details with a time qualifier and window, an optional date range and preferred airlines.
 * toAPIFormat walks the list by index so it can read the neighbouring entries' B_DATE values, and
 * uses isSameDay to decide how same-day legs are qualified. The two formatters are per-instance
 * fields reused for every itinerary in the call.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This class represents an itinerary query.
 */
public class ItineraryQuery extends APIQueryElement {

    /**
     * Simple date format "ddMMyy".
     */
    private SimpleDateFormat m_dateFormat = new SimpleDateFormat("ddMMyy");

    /**
     * Simple date format "HHmm".
     */
    private SimpleDateFormat m_timeFormat = new SimpleDateFormat("HHmm");

    /**
     * Constructor for an itinerary query.
     * 
     * @param inMap
     *            a {@link DataMap}
     * @param queryMap
     *            a {@link DataMap}
     */
    public ItineraryQuery(final DataMap inMap, final DataMap queryMap) {
        // Both maps are kept by the superclass and read back through getInMap and getQueryMap; the
        // query map is filled in place by toAPIFormat.
        super(inMap, queryMap);
    }

    /**
     * Returns the same query map it was given, with one itinerary element added per non-null list
     * entry. A missing LIST_DESTINATION returns the query map untouched.
     */
    @Override
    public DataMap toAPIFormat() throws
            RgException {
        final DataList itineraryList = this.getInMap().getDataList(
                "LIST_DESTINATION");
        if (itineraryList != null) {
            for (int i = 0; i < itineraryList.size(); i++) {
                // Null entries are skipped, but the loop index still advances, so later segment
                // references keep their list position.
                final DataMap itineraryMap = itineraryList.getDataMapAt(i);
                if (itineraryMap != null) {
                    final DataMap itineraryMapOut =
                            this.createOrderedDataMap();
                    // add appends a repeated "itinerary" element, so several itineraries can sit
                    // side by side in the query map.
                    this.getQueryMap().add("itinerary", itineraryMapOut);
                    final DataMap reqSegRefMap = itineraryMapOut.
                            putSubDataMap("requestedSegmentRef");
                    // The segment reference is the list position plus one: entry 0 gives "1" and
                    // entry 2 gives "3", even when entry 1 was null and produced nothing.
                    reqSegRefMap.put("segmentRef",
                            Integer.valueOf(i + 1).toString());

                    // Departure
                    final String bLocation =
                            itineraryMap.getString("B_LOCATION");

                    // single departure location
                    if (bLocation != null) {
                        // The single-point branch is chosen whenever B_LOCATION is present;
                        // LIST_B_LOCATION is then ignored for this leg.
                        final DataMap depLocMap = itineraryMapOut.
                                putSubDataMap("departureLocalization");
                        final DataMap depPointMap =
                                depLocMap.putSubDataMap("departurePoint");


                        // for instance Departure airport distance for
                        // multi airport city
                        final Object obj =
                                itineraryMap.get("B_SEARCH_RANGE");
                        // for instance Departure distance as calculated by
                        // Geo locator
                        final Object objZero =
                                itineraryMap.get("B_DISTANCE");
                        // DISTANCE_UNIT comes from the outer input map, so one unit setting
                        // applies to every itinerary in the list.
                        final String disUnit =
                                this.getInMap().getString("DISTANCE_UNIT");

                        // B_SEARCH_RANGE may arrive as an Integer or a String. Any other type, or
                        // a string that does not parse, leaves the range at 0, so no distance is
                        // written from it.
                        if (obj != null) {
                            Integer bSearchRange = 0;
                            if (obj instanceof Integer) {
                                bSearchRange = (Integer) obj;
                            }
                            else {
                                if (obj instanceof String) {
                                    final String str = (String) obj;
                                    try {
                                        bSearchRange = Integer.parseInt(str);
                                    }
                                    catch (final NumberFormatException ex) {
                                        Log.warning(this,
                                        "Departure search range issue.", ex);
                                    }
                                }
                            }
                            // converting miles to kilometers
                            if (bSearchRange > 0) {
                                // The written unit is always "K". A DISTANCE_UNIT of "M" (in any
                                // case) converts miles by 1.6093 and truncates, so 10 miles gives
                                // 16.093 and then 16. Any other unit value is passed through
                                // unchanged as kilometres.
                                String myDistUnit = "K";
                                if (disUnit != null
                                        && disUnit.equalsIgnoreCase("M")) {
                                    bSearchRange = (int) (bSearchRange *
                                        1.6093);
                                }
                                depPointMap.put("distance",
                                        bSearchRange.toString());
                                depPointMap.put("distanceUnit", myDistUnit);
                            }
                        }

                        // B_DISTANCE is applied after the search range, so when both are present
                        // it overwrites "distance" with its raw toString text. It is never
                        // converted from miles, and the unit stays "K".
                        if (objZero != null) {
                            String myDistUnit = "K";
                            depPointMap.put("distance", objZero.toString());
                            depPointMap.put("distanceUnit", myDistUnit);
                        }

                        // locationId is set in this branch whether or not any distance was
                        // written.
                        depPointMap.put("locationId", bLocation);
                    }
                    else {
                        // use multi departure list
                        // get the departure city list
                        final DataList depMultiCityList =
                                itineraryMap.getAsDataList("LIST_B_LOCATION");
                        // A single qualifier read for the leg is attached to every city in the
                        // multi-departure list.
                        final String depAirportCityQualifier =
                            itineraryMap.getString("B_AIRPORT_CITY_QUALIFIER");

                        // A null or empty list adds no departureLocalization at all, so the leg
                        // carries no departure element.
                        if (depMultiCityList != null
                                && !depMultiCityList.isEmpty()) {
                            final DataMap depLocMap = itineraryMapOut.
                                    putSubDataMap("departureLocalization");

                            // at most 19 departure cities
                            for (int multiCityIndex = 0;
                                 multiCityIndex < depMultiCityList.size()
                                 && multiCityIndex
                                        < 19;
                                 multiCityIndex++) {
                                // The loop stops after index 18, so a 25-city list keeps only its
                                // first 19 positions. Null strings are skipped but still use up
                                // one of those 19 positions.
                                final String depCityStr = depMultiCityList
                                        .getStringAt(multiCityIndex);
                                if (depCityStr != null) {
                                    // addSubDataMap appends a repeated depMultiCity element for
                                    // each city inside the single departureLocalization map.
                                    final DataMap depMultiCityMap = depLocMap
                                            .addSubDataMap("depMultiCity");
                                    depMultiCityMap.put("locationId", depCityStr);
                                    if (depAirportCityQualifier != null) {
                                        depMultiCityMap.put("airportCityQualifier",
                                                depAirportCityQualifier);
                                    }
                                }
                            }

                        }
                    }

                    // arrival
                    final String eLocation =
                            itineraryMap.getString("E_LOCATION");

                    // single arrival location
                    if (eLocation != null) {

                        // The arrival side mirrors the departure logic, using E_ keys,
                        // arrivalPointDetails for a single point and arrivalMultiCity for lists.
                        final DataMap arrLocMap = itineraryMapOut.
                                putSubDataMap("arrivalLocalization");
                        final DataMap arrPointMap =
                                arrLocMap.putSubDataMap("arrivalPointDetails");

                        // for instance Arrival airport distance for
                        // multi airport city
                        final Object obj =
                                itineraryMap.get("E_SEARCH_RANGE");
                        // for instance Arrival distance as calculated by
                        // Geo locator
                        final Object objZero =
                                itineraryMap.get("E_DISTANCE");
                        final String disUnit =
                                this.getInMap().getString("DISTANCE_UNIT");

                        if (obj != null) {
                            // Starts at 0, so a non-numeric or unsupported E_SEARCH_RANGE value
                            // results in no search-range distance.
                            Integer eSearchRange = 0;
                            if (obj instanceof Integer) {
                                eSearchRange = (Integer) obj;
                            }
                            else {
                                if (obj instanceof String) {
                                    final String str = (String) obj;
                                    try {
                                        eSearchRange = Integer.parseInt(str);
                                    }
                                    catch (final NumberFormatException ex) {
                                        Log.warning(this,
                                        "Arrival search range issue.", ex);
                                    }
                                }
                            }
                            // converting miles to kilometers
                            if (eSearchRange > 0) {
                                String myDistUnit = "K";
                                if (disUnit != null
                                        && disUnit.equalsIgnoreCase("M")) {
                                    // This is the same miles-to-kilometres conversion as the
                                    // departure side; for example, 25 miles becomes 40.2325,
                                    // truncated to 40.
                                    eSearchRange = (int) (eSearchRange *
                                        1.6093);
                                }
                                arrPointMap.put("distance",
                                        eSearchRange.toString());
                                arrPointMap.put("distanceUnit", myDistUnit);
                            }
                        }

                        // E_DISTANCE overrides any converted E_SEARCH_RANGE distance with its raw
                        // text and unit "K".
                        if (objZero != null) {
                            final String strObjZero = objZero.toString();
                            String myDistUnit = "K";
                            arrPointMap.put("distance", strObjZero);
                            arrPointMap.put("distanceUnit", myDistUnit);
                        }

                        arrPointMap.put("locationId", eLocation);
                    }
                    else {
                        // use multi arrival list
                        // get the arrival city list
                        final DataList arrMultiCityList =
                                itineraryMap.getAsDataList("LIST_E_LOCATION");
                        final String arrAirportCityQualifier =
                            itineraryMap.getString("E_AIRPORT_CITY_QUALIFIER");

                        if (arrMultiCityList != null
                                && !arrMultiCityList.isEmpty()) {
                            // Only created when the arrival list has at least one entry. Otherwise
                            // the leg has no arrivalLocalization.
                            final DataMap arrLocMap = itineraryMapOut.
                                    putSubDataMap("arrivalLocalization");

                            // at most 19 arrival cities
                            for (int multiCityIndex = 0;
                                     multiCityIndex < arrMultiCityList.size()
                                     && multiCityIndex
                                            < 19;
                                     multiCityIndex++) {
                                final String arrCityStr = arrMultiCityList
                                        .getStringAt(multiCityIndex);
                                // Null positions are skipped but still count toward the cap of 19
                                // arrival cities.
                                if (arrCityStr != null) {
                                    final DataMap arrMultiCityMap = arrLocMap
                                            .addSubDataMap("arrivalMultiCity");
                                    arrMultiCityMap.put("locationId", arrCityStr);
                                    if (arrAirportCityQualifier != null) {
                                        arrMultiCityMap.put("airportCityQualifier",
                                                arrAirportCityQualifier);
                                    }
                                }
                            }

                        }
                    }

                    // Both timeDetails and the date range depend on B_DATE; without it, neither is
                    // written for this leg.
                    final Date bDate = itineraryMap.getDate("B_DATE");
                    if (bDate != null) {

                        final DataMap timeDetailsMap = itineraryMapOut.
                                putSubDataMap("timeDetails");
                        final DataMap firstDateTimeDetailMap =
                                timeDetailsMap.putSubDataMap(
                                        "firstDateTimeDetail");

                        final Boolean anyTime =
                                itineraryMap.getBoolean("B_ANYTIME");
                        final Boolean ignoreAnyTime =
                                itineraryMap.getBoolean("IGNORE_B_ANY_TIME");

                            // Full time details are written when B_ANYTIME is absent or false, or
                            // when IGNORE_B_ANY_TIME is true, which overrides B_ANYTIME.
                            if (anyTime == null || !anyTime
                                || Boolean.TRUE.equals(ignoreAnyTime)) {

                            // Is the next itinerary in the same day?
                            boolean sameDay = false;
                            // Looks only at the immediately following entry. A null next entry, or
                            // one without B_DATE, counts as not the same day.
                            if (itineraryList.size() > i + 1) {
                                final DataMap nextItineraryMap =
                                        itineraryList.getDataMapAt(i + 1);
                                if (nextItineraryMap != null) {
                                    final Date nextBDate =
                                            nextItineraryMap.
                                                getDate("B_DATE");
                                    if (nextBDate != null
                                            && isSameDay(bDate,
                                                    nextBDate)) {
                                        sameDay = true;
                                    }
                                }
                            }

                            // Is there a previous itinerary in the same day?
                            boolean sameDayTimeWin = false;
                            // Looks only at the immediately preceding entry, compared by calendar
                            // day through isSameDay.
                            if (i > 0) {
                                final DataMap prevItineraryMap =
                                        itineraryList.getDataMapAt(i - 1);
                                if (prevItineraryMap != null) {
                                    final Date prevBDate =
                                            prevItineraryMap.
                                                getDate("B_DATE");
                                    if (prevBDate != null
                                            && isSameDay(bDate,
                                                    prevBDate)) {
                                        sameDayTimeWin = true;
                                    }
                                }
                            }

                            // next on the same day => TA
                            // previous on the same day => TD
                            // otherwise depending on ArriveBy parameter
                            if (sameDay) {
                                // A following same-day leg takes precedence over a preceding one.
                                // With three legs on one day, the first and second get "TA" and
                                // the third gets "TD".
                                firstDateTimeDetailMap.put("timeQualifier",
                                        "TA");
                            }
                            else if (sameDayTimeWin) {
                                firstDateTimeDetailMap.put("timeQualifier",
                                        "TD");
                            }
                            else {
                                // ARRIVE_BY is consulted only when neither neighbour falls on the
                                // same day; if it is null or false, the qualifier is "TD".
                                final Boolean arriveBy =
                                        itineraryMap.getBoolean("ARRIVE_BY");
                                if (arriveBy != null && arriveBy) {
                                    firstDateTimeDetailMap.put("timeQualifier",
                                            "TA");
                                }
                                else {
                                    firstDateTimeDetailMap.put("timeQualifier",
                                            "TD");
                                }
                            }

                            // Date and time are both taken from B_DATE, formatted with the
                            // instance formatters.
                            firstDateTimeDetailMap.put("date", m_dateFormat.
                                    format(bDate));
                            firstDateTimeDetailMap.put("time", m_timeFormat.
                                    format(bDate));

                            // time window: itinerary value first, then
                            // the global one
                            final Integer itineraryTimeWin =
                                    itineraryMap.getInteger("B_TIME_WINDOW");
                            final Integer timeWin =
                                    this.getInMap().getInteger("B_TIME_WINDOW");
                            // An itinerary-level window counts only from 1 to 12; 0, negative
                            // values or values such as 24 fall through to the global
                            // B_TIME_WINDOW.
                            if (itineraryTimeWin != null
                                    && itineraryTimeWin > 0
                                    && itineraryTimeWin <= 12) {
                                // no other itinerary on the same day
                                if (!sameDay && !sameDayTimeWin) {
                                    firstDateTimeDetailMap.put("timeWindow",
                                            itineraryTimeWin.toString());
                                }
                                else {
                                    // same day => only when the
                                    // useTimeWindow option is set
                                    if ((sameDay || sameDayTimeWin)
                                            && itineraryMap.containsKey(
                                                    "B_USE_TIME_WINDOW")) {
                                        // Same-day legs get the itinerary window only when
                                        // B_USE_TIME_WINDOW is present and true. If the key is
                                        // absent or false, no window is written.
                                        if (Boolean.TRUE.
                                                equals(itineraryMap.getBoolean(
                                                "B_USE_TIME_WINDOW"))) {
                                            firstDateTimeDetailMap.put(
                                                    "timeWindow",
                                                    itineraryTimeWin.toString());
                                        }
                                    }
                                }
                            }
                            else {
                                // The global window is used only when the itinerary value is
                                // missing or out of range. It is never applied to a leg with a
                                // same-day neighbour.
                                if (timeWin != null && timeWin > 0 &&
                                    timeWin <= 12) {
                                    if (!sameDay && !sameDayTimeWin) {
                                        firstDateTimeDetailMap.put(
                                                "timeWindow",
                                                timeWin.toString());
                                    }
                                }
                            }
                        }
                        else {
                            // any time: date only
                            firstDateTimeDetailMap.remove("timeQualifier");
                            // In the any-time case, only the date is written to
                            // firstDateTimeDetail. The removals ensure that no timeQualifier, time
                            // or timeWindow is left in that map.
                            firstDateTimeDetailMap.remove("time");
                            firstDateTimeDetailMap.remove("timeWindow");
                            firstDateTimeDetailMap.put("date", m_dateFormat.
                                    format(bDate));
                        }


                        // Ranges only count when they are positive; null or 0 values are treated
                        // as absent.
                        final Integer plusDateRange =
                                itineraryMap.getInteger("PLUS_DATE_RANGE");
                        final Integer minusDateRange =
                                itineraryMap.getInteger("MINUS_DATE_RANGE");

                        DataMap rangeOfDateMap = null;

                        // check both for + and - (take C for intervalQualifier)
                        boolean combinedRange = false;

                        if (plusDateRange != null && plusDateRange > 0) {
                            rangeOfDateMap = timeDetailsMap.putSubDataMap(
                                    "rangeOfDate");

                            if (minusDateRange != null && minusDateRange > 0) {
                                // combined
                                rangeOfDateMap.put("dayQualifier", "C");
                                // When both plus and minus ranges are positive, the combined
                                // qualifier "C" is written with a fixed interval of "1", whatever
                                // the actual values. For example, plus 3 and minus 2 gives "C"
                                // with "1".
                                rangeOfDateMap.put("dayInterval",
                                        Integer.valueOf(1).toString());
                                combinedRange = true;
                            }
                            else {
                                // plus only
                                rangeOfDateMap.put("dayQualifier", "P");
                                // With plus only, "P" carries the plus value; for example, plus 3
                                // gives "P" with "3".
                                rangeOfDateMap.put("dayInterval",
                                        plusDateRange.toString());
                            }
                        }
                        // no combined range
                        if (!combinedRange) {
                            // Minus only applies when no combined range was written. For example,
                            // minus 2 with plus null or 0 gives "M" with "2".
                            if (minusDateRange != null && minusDateRange > 0) {
                                // minus only
                                rangeOfDateMap = timeDetailsMap.
                                        putSubDataMap("rangeOfDate");
                                rangeOfDateMap.put("dayQualifier", "M");
                                rangeOfDateMap.put("dayInterval",
                                        minusDateRange.toString());
                            }
                        }
                    }

                    final DataList preferredAirlines =
                            itineraryMap.getDataList("LIST_FAV_AIRLINE");

                    // Preferred airlines are added only when LIST_FAV_AIRLINE has at least one
                    // entry.
                    if (preferredAirlines != null && preferredAirlines.size() > 0) {

                        DataMap flightInfoDataMap =
                                itineraryMapOut.getDataMap("flightInfo");

                        // Reuses an existing flightInfo map on this itinerary if one is present,
                        // and creates one otherwise.
                        if (flightInfoDataMap == null) {
                            flightInfoDataMap = new DataMap();
                            itineraryMapOut.put("flightInfo",
                                    flightInfoDataMap);
                        }

                        final DataMap companyIdentityDataMap =
                                new DataMap();
                        flightInfoDataMap.add("companyIdentity",
                                companyIdentityDataMap);
                        companyIdentityDataMap.put("carrierQualifier",
                                "F");
                        // The whole airline list object is stored as carrierId, under carrier
                        // qualifier "F".
                        companyIdentityDataMap.put("carrierId",
                                preferredAirlines);
                    }

                }
            }
        }
        // This is the caller's query map, now carrying every itinerary appended in list order.
        return this.getQueryMap();
    }

    /**
     * @param date1 a Date
     * @param date2 a Date
     * @return true whether both dates are in the same day
     */
    private static boolean isSameDay(final Date date1, final Date date2) {

        // Compares the year and day-of-year in the default time zone of Calendar.getInstance, so
        // 23:30 and 00:10 on the following day give false.
        final Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(date1);
        final int day1 = calendarDate.get(Calendar.DAY_OF_YEAR);
        final int year1 = calendarDate.get(Calendar.YEAR);
        calendarDate.setTime(date2);
        final int day2 = calendarDate.get(Calendar.DAY_OF_YEAR);
        final int year2 = calendarDate.get(Calendar.YEAR);
        return (year1 == year2 && day1 == day2);
    }
}

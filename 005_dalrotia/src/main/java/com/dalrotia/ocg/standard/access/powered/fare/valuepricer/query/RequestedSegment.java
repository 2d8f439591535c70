/*
 * Builds, through chained calls, the nested data-map tree for one requested segment of a value
 * pricer query. Each method creates child maps with VerbHandler.buildDataMap, fills them, and
 * attaches them to this map under a tag. Most methods return this so calls can be chained, but
 * addOriginAndDestination and addDepartureDateAndTime return null when a required argument is
 * null, which ends a chain at that point. addTimeWindowOption reads back the first dateOption
 * entry, so it only has an effect after addDepartureDateAndTime has added one.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * RequestedSegment is composed of following dataMap tags:
 * - originAndDestination
 * - airlineOption
 * - connectionOption
 * - dateOption[]
 * - categoryOption
 *
 */

public class RequestedSegment extends DataHashMap {

    // -------------------------------------------------------------
    // statics definitions
    // -------------------------------------------------------------

    private static final String ORIGIN_AND_DESTINATION_TAG = "originAndDestination";
    /**
     * Child tags of the originAndDestination map, not of the segment itself.
     */
    private static final String DEPARTURE_POINT_TAG = "departurePoint";
    private static final String ARRIVAL_POINT_TAG = "arrivalPoint";

    /**
     * Together with the date tags below, it sits at the bottom of the nesting dateOption >
     * departureDateAndTime > dateAndTimeDetails.
     */
    private static final String QUALIFIER_TAG              = "qualifier";

    private static final String DATE_TAG                      = "date";
    private static final String TIME_TAG                      = "time";
    private static final String DATE_AND_TIME_DETAILS_TAG     = "dateAndTimeDetails";
    private static final String DEPARTURE_DATE_AND_TIME_TAG   = "departureDateAndTime";

    private static final String DATE_OPTION                   = "dateOption";


    /**
     * Time window layout: timeWindowSize holds a unit map, which holds value and valueQualifier;
     * VALUE_QUALIFIER is the fixed code always written as valueQualifier.
     */
    private static final String TIME_WINDOW_SIZE              = "timeWindowSize";
    private static final String UNIT                          = "unit";
    private static final String VALUE                         = "value";
    private static final String VALUE_QUALIFIER_TAG           = "valueQualifier";
    private static final String VALUE_QUALIFIER               = "TH";

   // -------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------

    public static DataMap buildDataMap(){
        // Each call yields a new map; it serves as the segment's own root and as every nested
        // child below.
        return VerbHandler.buildDataMap();
    }

    public RequestedSegment(){
        super(buildDataMap());
    }

    public static RequestedSegment newRequestedSegment(){
        return new RequestedSegment();
    }

    /**
     * When either point is null, nothing is added and null is returned instead of this.
     */
    public RequestedSegment addOriginAndDestination(String departurePoint, String arrivalPoint){
        if (departurePoint == null) {
            return null;
        }
        if (arrivalPoint == null) {
            return null;
        }

        DataMap originAndDestination =
            buildDataMap();
        originAndDestination.add(DEPARTURE_POINT_TAG, departurePoint);
        originAndDestination.add(ARRIVAL_POINT_TAG, arrivalPoint);

        this.add(ORIGIN_AND_DESTINATION_TAG, originAndDestination);
        return this;
    }



    public RequestedSegment addAirlineOption(AirlineOption airlineOption){
       if (airlineOption != null) {
           add(ValuePricerTags.AIRLINE_OPTION, airlineOption.getDataMap());
       }
       return this;
    }



    /**
     * Uses put under connectionOption, while the airline and category options are attached with
     * add.
     */
    public RequestedSegment setConnectionOption(ConnectionOption connectionOption){
        if (connectionOption != null) {
            put(ValuePricerTags.CONNECTION_OPTION, connectionOption.getDataMap());
        }
        return this;
    }


    /**
     * The date is required and a null date returns null with nothing added; qualifier and time are
     * optional and simply omitted when null. For example, ("Q", "D", null) gives
     * dateAndTimeDetails {qualifier Q, date D} with no time.
     */
    public RequestedSegment addDepartureDateAndTime(String qualifier,
                                           String date,
                                           String time){

        if (date == null) {
            return null;
        }

        DataMap dateAndTimeDetails = buildDataMap();
        if (qualifier != null) {
            dateAndTimeDetails.add(QUALIFIER_TAG, qualifier);
        }
        dateAndTimeDetails.add(DATE_TAG, date);
        if (time != null) {
            dateAndTimeDetails.add(TIME_TAG, time);
        }

        DataMap departureDateAndTime = buildDataMap();
        departureDateAndTime.add(DATE_AND_TIME_DETAILS_TAG, dateAndTimeDetails);

        DataMap dateOption = buildDataMap();
        dateOption.add(DEPARTURE_DATE_AND_TIME_TAG, departureDateAndTime);

        // Attached with add under dateOption; addTimeWindowOption later reads this tag back as a
        // list.
        add(DATE_OPTION, dateOption);

        return this;
    }

    /**
     * A time of zero or less is ignored. For time 3, timeWindowSize {unit {value 3,
     * valueQualifier}} is put into the first date option.
     */
    public RequestedSegment addTimeWindowOption(int time) {
        if (time > 0) {
            DataMap timeWindowSize = buildDataMap();
            DataMap unit = buildDataMap();
            timeWindowSize.add(UNIT, unit);
            unit.put(VALUE, time);
            unit.put(VALUE_QUALIFIER_TAG, VALUE_QUALIFIER);

            // Only the entry at index 0 gets the window; any later date options are left
            // unchanged.
            DataMap dateOption =
                getDataList(DATE_OPTION).getDataMapAt(0);

            // With no first entry, the built window is discarded and the segment is unchanged.
            if (dateOption != null) {
                dateOption.put(TIME_WINDOW_SIZE, timeWindowSize);
            }
        }

        return this;
    }

    public RequestedSegment setCategoryOption(CategoryOption categoryOption){
       if (categoryOption != null) {
           add(ValuePricerTags.CATEGORY_OPTION, categoryOption.getDataMap());
       }
       return this;
    }
}

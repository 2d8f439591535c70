package com.dalrotia.ocg.standard.business.farecommon.sort;

/**
 * Sort criteria codes and the sort operation.
 */
public interface Sort
{
    // sort flights by departure date
    char SORT_FLIGHTS_BY_DEPARTURE_DATE = 'D';

    // sort flights by arrival date
    char SORT_FLIGHTS_BY_ARRIVAL_DATE = 'A';

    // sort flights by elapsed flying time
    char SORT_FLIGHTS_BY_ELAPSED_FLYING_TIME = 'E';

    // sort flights by number of connections
    char SORT_FLIGHTS_BY_NUMBER_OF_CONNECTIONS = 'N';

    // sort flights by pure carriers
    char SORT_FLIGHTS_BY_PURE_CARRIER = 'C';

    // sort flights by CPD
    char SORT_FLIGHTS_BY_CPD = 'R';

    /**
     * String form of SORT_FLIGHTS_BY_CPD, so the two must stay in step. Every code must be unique
     * across flight and recommendation sorts, because ALL_SORT_CRITERIA joins FLIGHT_SORTS
     * "DAENCSOLR" and RECO_SORTS "TPFMXK" into one string.
     */
    String SORT_FLIGHTS_BY_CPD_STR = "R";

    // empty String
    String EMPTY_STR = "";

    // sort flights by Departure airport name
    char SORT_FLIGHTS_BY_DEPARTURE_AIRPORT = 'O';

    // sort flights by Arrival airport name
    char SORT_FLIGHTS_BY_ARRIVAL_AIRPORT = 'L';

    // sort flights by soldout flight
    char SORT_FLIGHTS_BY_SOLD_OUT = 'S';

    // sort recommendations by amount without taxes
    char SORT_RECOMMENDATION_BY_AMOUNT_WITHOUT_TAXES = 'P';

    // sort recommendations by amount including taxes
    char SORT_RECOMMENDATION_BY_AMOUNT_WITH_TAXES = 'T';

    // sort recommendations by their fare family
    char SORT_RECOMMENDATION_BY_FARE_FAMILY = 'F';

    // sort recommendations by their converted cash amount
    char SORT_RECOMMENDATION_BY_CONVERTED_CASH = 'M';

    // sort recommendations by their non-converted amount
    char SORT_RECOMMENDATION_BY_NON_CONVERTED_AMOUNT = 'X';

    // sort recommendations by cabin
    char SORT_RECOMMENDATION_BY_CABIN = 'K';

    // not allowed combo
    String NOT_ALLOWED_COMBO = "ADE";

    // Reco Sorts
    String RECO_SORTS = "" + SORT_RECOMMENDATION_BY_AMOUNT_WITH_TAXES + SORT_RECOMMENDATION_BY_AMOUNT_WITHOUT_TAXES
            + SORT_RECOMMENDATION_BY_FARE_FAMILY + SORT_RECOMMENDATION_BY_CONVERTED_CASH
            + SORT_RECOMMENDATION_BY_NON_CONVERTED_AMOUNT + SORT_RECOMMENDATION_BY_CABIN;

    // Flight Sorts
    String FLIGHT_SORTS = "" + SORT_FLIGHTS_BY_DEPARTURE_DATE + SORT_FLIGHTS_BY_ARRIVAL_DATE
            + SORT_FLIGHTS_BY_ELAPSED_FLYING_TIME + SORT_FLIGHTS_BY_NUMBER_OF_CONNECTIONS + SORT_FLIGHTS_BY_PURE_CARRIER
            + SORT_FLIGHTS_BY_SOLD_OUT + SORT_FLIGHTS_BY_DEPARTURE_AIRPORT + SORT_FLIGHTS_BY_ARRIVAL_AIRPORT
            + SORT_FLIGHTS_BY_CPD;

    // FP sorts
    char[] FP_RECO_SORTS = new char[]{SORT_RECOMMENDATION_BY_AMOUNT_WITH_TAXES,
            SORT_RECOMMENDATION_BY_AMOUNT_WITHOUT_TAXES, SORT_RECOMMENDATION_BY_FARE_FAMILY,
            SORT_RECOMMENDATION_BY_CONVERTED_CASH, SORT_RECOMMENDATION_BY_NON_CONVERTED_AMOUNT, };

    /**
     * The FP flight sorts leave out the departure and arrival airport codes O and L, and
     * FP_RECO_SORTS leaves out cabin K. Only membership is tested, so order in these arrays sets
     * no priority.
     */
    char[] FP_FLIGHT_SORTS = new char[]{SORT_FLIGHTS_BY_DEPARTURE_DATE, SORT_FLIGHTS_BY_ARRIVAL_DATE,
            SORT_FLIGHTS_BY_ELAPSED_FLYING_TIME, SORT_FLIGHTS_BY_NUMBER_OF_CONNECTIONS, SORT_FLIGHTS_BY_PURE_CARRIER,
            SORT_FLIGHTS_BY_SOLD_OUT, SORT_FLIGHTS_BY_CPD};

    // TS sorts
    char[] TS_RECO_SORTS = new char[]{Sort.SORT_RECOMMENDATION_BY_AMOUNT_WITH_TAXES,
            Sort.SORT_RECOMMENDATION_BY_AMOUNT_WITHOUT_TAXES, Sort.SORT_RECOMMENDATION_BY_CABIN};

    /**
     * The TS flight sorts leave out sold out S and CPD R, and TS_RECO_SORTS keeps only T, P and K.
     * NOT_ALLOWED_COMBO "ADE" names departure date, arrival date and elapsed flying time, of which
     * simplify keeps at most two.
     */
    char[] TS_FLIGHT_SORTS = new char[]{Sort.SORT_FLIGHTS_BY_PURE_CARRIER, Sort.SORT_FLIGHTS_BY_DEPARTURE_AIRPORT,
            Sort.SORT_FLIGHTS_BY_ARRIVAL_AIRPORT, Sort.SORT_FLIGHTS_BY_DEPARTURE_DATE,
            Sort.SORT_FLIGHTS_BY_ARRIVAL_DATE, Sort.SORT_FLIGHTS_BY_ELAPSED_FLYING_TIME,
            Sort.SORT_FLIGHTS_BY_NUMBER_OF_CONNECTIONS};

    // All Sorts
    String ALL_SORT_CRITERIA = FLIGHT_SORTS + RECO_SORTS;

    /**
     * Sorts the given entity
     * 
     * @param entity
     *            a generic class to sort.
     */
    public void sort(Object entity);
}

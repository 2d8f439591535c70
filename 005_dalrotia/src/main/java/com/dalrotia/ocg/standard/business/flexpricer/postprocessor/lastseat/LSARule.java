/*
 * Holds one last-seat rule as immutable fields and exposes them for matching. The carrier, trip
 * type and fare family getters return upper-cased values, or the "*" marker when a value is unset.
 * The departure and arrival lookups reduce airport, city and country to the most specific one
 * given. Rules sort by descending weight, with ties broken by global-list index. Equality depends
 * only on that index, so two rules with the same list position are equal whatever their other
 * fields.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat;

import java.util.Date;

public class LSARule implements Constants, Comparable {

    /**
     * Position of the rule in its source list; it alone decides equals and breaks weight ties in
     * compareTo.
     */
    private final int globalListIndex;

    private final String ruleId;
    private final String operatingCarrier;
    private final String marketingCarrier;
    private final String tripType;
    private final Date startDate;
    private final Date endDate;
    private final String fareFamily;

    private final String departureAirport;
    private final String departureCity;
    private final String departureCountry;
    private final String arrivalAirport;
    private final String arrivalCity;
    private final String arrivalCountry;

    private final Integer weight;
    /**
     * Kept as text and parsed only when getThreshold is called.
     */
    private final String threshold;

    public LSARule(int globalListIndex, String ruleId,
            String operatingCarrier, String marketingCarrier, String tripType,
            Date startDate, Date endDate, String fareFamily,
            String departureAirport, String departureCity,
            String departureCountry, String arrivalAirport, String arrivalCity,
            String arrivalCountry, Integer weight, String threshold) {

        this.globalListIndex = globalListIndex;
        this.ruleId = ruleId;
        this.operatingCarrier = operatingCarrier;
        this.marketingCarrier = marketingCarrier;
        this.tripType = tripType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.fareFamily = fareFamily;
        this.departureAirport = departureAirport;
        this.departureCity = departureCity;
        this.departureCountry = departureCountry;
        this.arrivalAirport = arrivalAirport;
        this.arrivalCity = arrivalCity;
        this.arrivalCountry = arrivalCountry;
        this.weight = weight;
        this.threshold = threshold;
    }

    protected String getArrival() {
        return resolveLocation(arrivalAirport, arrivalCity, arrivalCountry);
    }

    protected String getDeparture() {
        return resolveLocation(departureAirport, departureCity, departureCountry);
    }

    /**
     * Returns the first non-null of airport, city and country, or "*" if all are null; for example
     * a null airport with city "PAR" yields "PAR".
     */
    private String resolveLocation(
            String airportCode, String cityCode, String countryCode) {
        String returnedLocation = ANY_MARKER;
        if (airportCode != null) {
            returnedLocation = airportCode;
        } else if (cityCode != null) {
            returnedLocation = cityCode;
        } else if (countryCode != null) {
            returnedLocation = countryCode;
        }
        return returnedLocation;
    }

    /**
     * Upper-cases a set value; null becomes the "*" marker that stands for any value.
     */
    private String anyIfNull(String s) {
        return s != null ? s.toUpperCase() : ANY_MARKER;
    }

    /**
     * Both bounds are inclusive, so a date equal to startDate or endDate is valid; d, startDate
     * and endDate must be non-null or getTime throws.
     */
    protected boolean validDate(Date d) {
        long test = d.getTime();
        if ((startDate.getTime() <= test) && (endDate.getTime() >= test)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unboxes weight, so a null weight throws a NullPointerException here.
     */
    public int getWeight() {
        return weight.intValue();
    }

    public Integer getWeightInteger() {
        return weight;
    }

    public String getRuleId() {
        return ruleId;
    }

    public int getGlobalListIndex() {
        return globalListIndex;
    }

    public String getOperatingCarrier() {
        return anyIfNull(operatingCarrier);
    }

    public String getMarketingCarrier() {
        return anyIfNull(marketingCarrier);
    }

    public String getTripType() {
        return anyIfNull(tripType);
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getFareFamily() {
        return anyIfNull(fareFamily);
    }

    /**
     * Unlike the carrier getters, the location getters return the stored value unchanged, possibly
     * null and not upper-cased.
     */
    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDepartureCountry() {
        return departureCountry;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getArrivalCountry() {
        return arrivalCountry;
    }

    /**
     * Negative values are clamped to zero, so "-5" gives 0 and "12" gives 12; a null or
     * non-numeric threshold makes parseInt throw NumberFormatException.
     */
    public int getThreshold() {
        int ret = Integer.parseInt(threshold);
        return ret < 0 ? 0 : ret;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LSARule) {
            return globalListIndex ==
                    ((LSARule) other).globalListIndex;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.weight.intValue();
    }

    /**
     * Negating the weight comparison puts heavier rules first: weights 5 and 3 sort 5 before 3,
     * and two rules of weight 4 with indexes 2 and 7 sort index 2 first.
     */
    @Override
    public int compareTo(Object o) {
        // Order by descending weight, then by global-list index
        int weightDiff = -this.weight.compareTo(((LSARule) o).getWeightInteger());
        return weightDiff == 0 ? (globalListIndex - ((LSARule) o).globalListIndex) : weightDiff;
    }

}

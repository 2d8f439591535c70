/*
 * Unit tests for MarkupDiscountRulesManager.createMarkupCriteriaData, which builds one
 * MarkupCriteriaData from the sets of airline, cabin, RBD, fare type and fare basis values found
 * in a recommendation, plus amounts, a currency, a location array, trip type and product type.
 * Each test fills fresh sets, calls the method on a new manager and compares the result with a
 * hand-built expected object through assertEquals, so the outcome rests on MarkupCriteriaData's
 * equals. The two tests differ mainly in whether each set holds one value or several.
 */
package com.dalrotia.ocg.standard.business.masterpricer.feemanagement;

import com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.MarkupCriteriaData;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class TestMarkupDiscountRulesManager {
    /**
     * Shared fixture values; each test method builds its own sets and location array from them, so
     * no state carries over between tests.
     */
    final String ARRIVAL_CITY     = "LON";
    final String ARRIVAL_COUNTRY = "UK";
    final String ARRIVAL_STATE     = "arrivalState";
    final String DEPARTURE_CITY = "PAR";
    final String DEPARTURE_COUNTRY = "FR";
    final String DEPARTURE_STATE = "departureState";
    final String FLIGHT_NUMBER = "150";
    final String AIRLINE = "BA";
    final String FARE_TYPE_P = "P";
    final String FARE_TYPE_U = "U";
    final String CABIN_N = "N";
    final String CABIN_F = "F";
    final String RBD_E = "E";
    final String RBD_R = "R";
    final String TRIP_TYPE_O = "O";
    final String FARE_CURRENCY = "EUR";
    final String FARE_BASIS = "RLOWA";

    @Test
    public void TestCreateMarkupCriteriaDataHomogeneous() {
        Set<String> recoAirlineSet = new HashSet<>();
        Set<String> recoCabinSet = new HashSet<>();
        Set<String> recoRbdSet = new HashSet<>();
        Set<String> recoFareTypeSet = new HashSet<>();
        Set<String> recoFareBasis = new HashSet<>();
        // The tests pass location data in this order: departure city, departure country, arrival
        // city, arrival country, departure state, arrival state. The expected object maps each
        // position to the matching setter, so reordering the array changes which field each value
        // is compared against.
        String[] locationData = {DEPARTURE_CITY, DEPARTURE_COUNTRY, ARRIVAL_CITY, ARRIVAL_COUNTRY, DEPARTURE_STATE, ARRIVAL_STATE};
        String tripType = TRIP_TYPE_O;
        String productType = "AIR";

        MarkupCriteriaData expectedCriteria;
        MarkupCriteriaData actualCriteria;
        MarkupDiscountRulesManager manager = new MarkupDiscountRulesManager();

        //adding homogeneous data
        recoAirlineSet.add(AIRLINE);
        recoCabinSet.add(CABIN_N);
        recoRbdSet.add(RBD_E);
        recoFareTypeSet.add(FARE_TYPE_P);
        recoFareBasis.add(FARE_BASIS);
        // Amounts go in as total 10 then fare 5, with a single currency and a null argument
        // between the location array and the trip type. The expected object carries 10 as total, 5
        // as fare, and the one currency for both total and fare.
        actualCriteria = manager.createMarkupCriteriaData(recoAirlineSet, recoCabinSet, recoRbdSet, recoFareTypeSet, recoFareBasis, new BigDecimal(10), new BigDecimal(5), FARE_CURRENCY, locationData, null, tripType, productType);
        expectedCriteria = new MarkupCriteriaData();
        expectedCriteria.setAirline(AIRLINE);
        expectedCriteria.setArrival(ARRIVAL_CITY);
        expectedCriteria.setArrivalCountry(ARRIVAL_COUNTRY);
        expectedCriteria.setDeparture(DEPARTURE_CITY);
        expectedCriteria.setDepartureCountry(DEPARTURE_COUNTRY);
        expectedCriteria.setProductType("AIR");
        expectedCriteria.setStateProvinceArrival(ARRIVAL_STATE);
        expectedCriteria.setStateProvinceDeparture(DEPARTURE_STATE);
        expectedCriteria.setTripType(TRIP_TYPE_O);
        // With one value per set, fare type, cabin, RBD, airline and fare basis each show up as
        // that single value in the expected criteria.
        expectedCriteria.setFareType(FARE_TYPE_P);
        expectedCriteria.setCabin(CABIN_N);
        expectedCriteria.setRBD(RBD_E);
        expectedCriteria.setTotalAmount(new BigDecimal(10));
        expectedCriteria.setFareAmount(new BigDecimal(5));
        expectedCriteria.setTotalCurrency(FARE_CURRENCY);
        expectedCriteria.setFareCurrency(FARE_CURRENCY);
        expectedCriteria.setFareBasis(FARE_BASIS);

        Assert.assertEquals(expectedCriteria, actualCriteria);
    }

    @Test
    public void TestCreateMarkupCriteriaDataHeterogeneous() {

        Set<String> recoAirlineSet = new HashSet<>();
        Set<String> recoCabinSet = new HashSet<>();
        Set<String> recoRbdSet = new HashSet<>();
        Set<String> recoFareTypeSet = new HashSet<>();
        Set<String> recoFareBasis = new HashSet<>();
        String[] locationData = {DEPARTURE_CITY, DEPARTURE_COUNTRY, ARRIVAL_CITY, ARRIVAL_COUNTRY, DEPARTURE_STATE, ARRIVAL_STATE};
        String tripType = TRIP_TYPE_O;
        String productType = "AIR";

        MarkupCriteriaData expectedCriteria;
        MarkupCriteriaData actualCriteria;
        MarkupDiscountRulesManager manager = new MarkupDiscountRulesManager();

        recoAirlineSet.add(AIRLINE);
        // A second value in the airline, cabin, RBD and fare type sets makes these criteria mixed,
        // while fare basis stays single-valued.
        recoAirlineSet.add("U2");
        recoCabinSet.add(CABIN_N);
        recoCabinSet.add(CABIN_F);
        recoRbdSet.add(RBD_E);
        recoRbdSet.add(RBD_R);
        recoFareTypeSet.add(FARE_TYPE_P);
        recoFareTypeSet.add(FARE_TYPE_U);
        recoFareBasis.add(FARE_BASIS);
        actualCriteria = manager.createMarkupCriteriaData(recoAirlineSet, recoCabinSet, recoRbdSet, recoFareTypeSet, recoFareBasis, new BigDecimal(100), new BigDecimal(70), FARE_CURRENCY, locationData,null , tripType, productType);
        expectedCriteria = new MarkupCriteriaData();
        // With two airlines the expected airline is the wildcard "*". Fare type, cabin and RBD are
        // not set on the expected object, so the test requires the manager to leave them at the
        // object's defaults, while the single fare basis is still copied.
        expectedCriteria.setAirline("*");
        expectedCriteria.setArrival(ARRIVAL_CITY);
        expectedCriteria.setArrivalCountry(ARRIVAL_COUNTRY);
        expectedCriteria.setDeparture(DEPARTURE_CITY);
        expectedCriteria.setDepartureCountry(DEPARTURE_COUNTRY);
        expectedCriteria.setProductType("AIR");
        expectedCriteria.setStateProvinceArrival(ARRIVAL_STATE);
        expectedCriteria.setStateProvinceDeparture(DEPARTURE_STATE);
        expectedCriteria.setTripType(TRIP_TYPE_O);
        // Total 100 and fare 70 check that the amounts pass through unchanged however mixed the
        // sets are.
        expectedCriteria.setTotalAmount(new BigDecimal(100));
        expectedCriteria.setFareAmount(new BigDecimal(70));
        expectedCriteria.setTotalCurrency(FARE_CURRENCY);
        expectedCriteria.setFareCurrency(FARE_CURRENCY);
        expectedCriteria.setFareBasis(FARE_BASIS);

        Assert.assertEquals(expectedCriteria, actualCriteria);
    }
}

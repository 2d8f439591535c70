/*
 * Checks that RankingConfiguration, built from a SemRankingServiceConfiguration holding a
 * five-criterion profile, returns the matching computator class for each criterion type name.
 * LoggerFactory is statically mocked with PowerMock so that getLogger with any Class argument
 * returns a MockLogger. That stub is set up before RankingConfiguration is constructed, so logger
 * lookups made during construction receive it.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.jcp.util.log.MockLogger;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterion;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterionTypeEnum;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.AirportChangeAtConnectionCriterionComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.NumberOfStopCriterionComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.TotalFlightTimeCriterionComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.departurearrivaltime.DepartureArrivalTimeCriterionComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.price.TotalPriceCriterionComputator;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner together with PrepareForTest on LoggerFactory is what allows mockStatic to
 * replace LoggerFactory's static methods in this test.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(LoggerFactory.class)
public class TestRankingConfiguration {

  @Test
  public void testRankingConfiguration() {
    // Must precede the construction of RankingConfiguration so that any logger obtained there is
    // the MockLogger.
    PowerMockito.mockStatic(LoggerFactory.class);
    PowerMockito.when(LoggerFactory.getLogger(Matchers.any(Class.class)))
        .thenReturn(new MockLogger());

    // Each criterion gets a different weight, but the assertions check only which computator is
    // chosen, not the weights.
    SearchCriterion priceCriterion = createCriterion(SearchCriterionTypeEnum.PRICE, 0.8);
    SearchCriterion tripTimeCriterion = createCriterion(
        SearchCriterionTypeEnum.TRIP_TIME, 0.1);
    SearchCriterion nbrStopsCriterion = createCriterion(
        SearchCriterionTypeEnum.NUMBER_OF_STOPS, 0.2);
    SearchCriterion departureArrivalTimeCriterion = createCriterion(
        SearchCriterionTypeEnum.DEPARTURE_ARRIVAL_TIME, 0.3);
    SearchCriterion airportChangeCriterion = createCriterion(
        SearchCriterionTypeEnum.AIRPORT_CHANGE_AT_CONNECTION, 0.4);

    SearchProfile profile = new SearchProfile();
    profile.addSearchCriteria(priceCriterion);
    profile.addSearchCriteria(tripTimeCriterion);
    profile.addSearchCriteria(nbrStopsCriterion);
    profile.addSearchCriteria(departureArrivalTimeCriterion);
    profile.addSearchCriteria(airportChangeCriterion);

    // Uses a limit of 20, a fresh MockSiteContext and an empty AvailabilityInput; the profile is
    // what the assertions depend on.
    SemRankingServiceConfiguration semConfig = new SemRankingServiceConfiguration(
        profile, new MockSiteContext(), true, 20,
        new AvailabilityInput());
    RankingConfiguration configuration = new RankingConfiguration(semConfig);
    // Lookups take the criterion type's enum constant name as a string, and each must return an
    // instance of the expected computator class.
    Assert.assertTrue(configuration.getCriterionComputator("PRICE") instanceof TotalPriceCriterionComputator);
    Assert
        .assertTrue(configuration.getCriterionComputator("TRIP_TIME") instanceof TotalFlightTimeCriterionComputator);
    Assert
        .assertTrue(configuration.getCriterionComputator("NUMBER_OF_STOPS") instanceof NumberOfStopCriterionComputator);
    Assert
        .assertTrue(configuration.getCriterionComputator("DEPARTURE_ARRIVAL_TIME") instanceof DepartureArrivalTimeCriterionComputator);
    Assert
        .assertTrue(configuration.getCriterionComputator("AIRPORT_CHANGE_AT_CONNECTION") instanceof AirportChangeAtConnectionCriterionComputator);
  }

  /**
   * Takes a double weight and sets only type and weight on the new criterion.
   */
  public static SearchCriterion createCriterion(SearchCriterionTypeEnum type,
      double weight) {
    SearchCriterion criterion = new SearchCriterion();
    criterion.setType(type);
    criterion.setWeight(weight);
    return criterion;
  }

}

/*
 * Checks that InputUpdateService.updateAvailInputFromRuleApplication either attaches a
 * smart-search profile to every ProductPreference request in an AvailabilityInput, or reports
 * error 10071 in the AvailabilityOutput instead. Each test builds a CoreAvailabilityInput from a
 * trip type and a location type, sets it as the common group, adds two empty preferences, and then
 * runs the service. One-way and round-trip inputs are expected to yield error 10071 for both
 * location types. Multi-destination inputs are expected to yield no errors, and each preference
 * should receive profile PROFILE3 with fixed application contexts and five weighted criteria in a
 * fixed order.
 */
package com.dalrotia.ocg.standard.business.ruleengine.service;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterionTypeEnum;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfileApplicationContextEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.ruleengine.TestUtils;
import com.dalrotia.ocg.standard.business.ruleengine.util.RuleEngineException;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import org.junit.Assert;
import org.junit.Test;

/**
 * Every test builds its own SiteContext, input, service and output, and no fields are shared, so
 * the tests do not depend on run order.
 */
public class TestInputUpdateService {

    /**
     * One-way trip with location type "A": rule application is expected to fail with error 10071
     * rather than attach profiles.
     */
    @Test
    public void testGetValueSearchProfileRule_OW_AC() throws RuleEngineException {
        // The trip type is passed in its enum string form because
        // TestUtils.createCoreAvailabilityInput takes strings; trip type and location type are the
        // only inputs that vary across the tests.
        final String tripType = TripTypeEnum.ONE_WAY.toString();
        final String locationType = "A";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        final AvailabilityInput availInput = new AvailabilityInput();
        // The common group carries the two varied values; since nothing else differs, the outcome
        // of each test depends on this group alone.
        final CoreAvailabilityInput commonProductGroup = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        availInput.setCommon(commonProductGroup);

        // Two empty preferences are added so the multi-destination tests can check that the
        // service updates every request, not just the first.
        final ProductPreference productPreference1 = new ProductPreference();
        availInput.addRequest(productPreference1);

        final ProductPreference productPreference2 = new ProductPreference();
        availInput.addRequest(productPreference2);

        // A fresh output is needed because the service reports failure through this error list and
        // does not throw, so the assertions read it after the call.
        final AvailabilityOutput output = new AvailabilityOutput();
        final InputUpdateService inputUpdateService = new InputUpdateService(siteContext);

        // Must run after setCommon and addRequest, since the outcome depends on the common group
        // and the preferences receive the profiles.
        inputUpdateService.updateAvailInputFromRuleApplication(availInput, output);

        // Both conditions are required: the list must be non-empty, and it must hold code 10071
        // itself, so an unrelated error alone would not pass.
        Assert.assertTrue(output.getErrorList().getElementCount() > 0);
        Assert.assertTrue(output.getErrorList().getError(10071) != null);
    }

    /**
     * Round-trip with location type "A" is expected to behave the same as one-way, producing error
     * 10071.
     */
    @Test
    public void testGetValueSearchProfileRule_RT_AC() throws RuleEngineException {
        final String tripType = TripTypeEnum.ROUND_TRIP.toString();
        final String locationType = "A";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        final AvailabilityInput availInput = new AvailabilityInput();
        final CoreAvailabilityInput commonProductGroup = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        availInput.setCommon(commonProductGroup);

        final ProductPreference productPreference1 = new ProductPreference();
        availInput.addRequest(productPreference1);

        final ProductPreference productPreference2 = new ProductPreference();
        availInput.addRequest(productPreference2);

        final AvailabilityOutput output = new AvailabilityOutput();

        final InputUpdateService inputUpdateService = new InputUpdateService(siteContext);

        inputUpdateService.updateAvailInputFromRuleApplication(availInput, output);

        Assert.assertTrue(output.getErrorList().getElementCount() > 0);
        Assert.assertTrue(output.getErrorList().getError(10071) != null);
    }

    /**
     * Multi-destination with location type "A" is the path on which profiles are expected to be
     * written into the preferences.
     */
    @Test
    public void testGetValueSearchProfileRule_MD_AC() throws RuleEngineException {
        final String tripType = TripTypeEnum.MULTI_DESTINATION.toString();
        final String locationType = "A";

        final SiteContext siteContext = TestUtils.initializeSiteContext();

        final AvailabilityInput availInput = new AvailabilityInput();
        final CoreAvailabilityInput commonProductGroup = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        availInput.setCommon(commonProductGroup);

        final ProductPreference productPreference1 = new ProductPreference();
        availInput.addRequest(productPreference1);

        final ProductPreference productPreference2 = new ProductPreference();
        availInput.addRequest(productPreference2);

        final InputUpdateService inputUpdateService = new InputUpdateService(siteContext);

        final AvailabilityOutput output = new AvailabilityOutput();
        inputUpdateService.updateAvailInputFromRuleApplication(availInput, output);

        // Success here means an empty error list, with not even a non-fatal entry.
        Assert.assertFalse(output.getErrorList().getElementCount() > 0);

        // Only the profile at index 0 is checked. Context order matters: RANKING must be at index
        // 0 and OVERSAMPLING at index 1.
        Assert.assertTrue(productPreference1.getSearchProfilesSize() > 0);
        Assert.assertTrue(SearchProfileApplicationContextEnum.RANKING.equals(productPreference1.getSearchProfileAt(0)
                .getApplicationContextAt(0)));
        Assert.assertTrue(SearchProfileApplicationContextEnum.OVERSAMPLING.equals(productPreference1.getSearchProfileAt(0)
                .getApplicationContextAt(1)));
        // The identifier is compared ignoring case; PROFILE3 is the same ID that
        // TestRuleEngineService expects the rule engine to return for multi-destination.
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getIdentifier().equalsIgnoreCase("PROFILE3"));

        // Criteria are checked by position, so the service must keep this order: airport change at
        // connection, departure/arrival time, number of stops, price, trip time.
        Assert.assertTrue(SearchCriterionTypeEnum.AIRPORT_CHANGE_AT_CONNECTION.equals(productPreference1
                .getSearchProfileAt(0).getSearchCriteriaAt(0).getType()));
        // Exact == on a double passes because 0.25 and 0.5 are exact binary fractions; a weight
        // produced by arithmetic with rounding would need a tolerance.
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(0).getWeight() == 0.25);

        Assert.assertTrue(SearchCriterionTypeEnum.DEPARTURE_ARRIVAL_TIME.equals(productPreference1.getSearchProfileAt(0)
                .getSearchCriteriaAt(1).getType()));
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(1).getWeight() == 0.25);

        Assert.assertTrue(SearchCriterionTypeEnum.NUMBER_OF_STOPS.equals(productPreference1.getSearchProfileAt(0)
                .getSearchCriteriaAt(2).getType()));
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(2).getWeight() == 0.25);

        // Price is the only criterion expected to have weight 0.5; the other four carry 0.25 each.
        Assert.assertTrue(SearchCriterionTypeEnum.PRICE
                .equals(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(3).getType()));
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(3).getWeight() == 0.5);

        Assert.assertTrue(SearchCriterionTypeEnum.TRIP_TIME
                .equals(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(4).getType()));
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(4).getWeight() == 0.25);

        // The second preference must carry an identical profile, which confirms the service
        // applies the rule result to each request in the input.
        Assert.assertTrue(productPreference2.getSearchProfilesSize() > 0);
        Assert.assertTrue(SearchProfileApplicationContextEnum.RANKING.equals(productPreference2.getSearchProfileAt(0)
                .getApplicationContextAt(0)));
        Assert.assertTrue(SearchProfileApplicationContextEnum.OVERSAMPLING.equals(productPreference2.getSearchProfileAt(0)
                .getApplicationContextAt(1)));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getIdentifier().equalsIgnoreCase("PROFILE3"));

        // Same criterion order and weights as in the first preference, checked index by index.
        Assert.assertTrue(SearchCriterionTypeEnum.AIRPORT_CHANGE_AT_CONNECTION.equals(productPreference2
                .getSearchProfileAt(0).getSearchCriteriaAt(0).getType()));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getSearchCriteriaAt(0).getWeight() == 0.25);

        Assert.assertTrue(SearchCriterionTypeEnum.DEPARTURE_ARRIVAL_TIME.equals(productPreference2.getSearchProfileAt(0)
                .getSearchCriteriaAt(1).getType()));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getSearchCriteriaAt(1).getWeight() == 0.25);

        Assert.assertTrue(SearchCriterionTypeEnum.NUMBER_OF_STOPS.equals(productPreference2.getSearchProfileAt(0)
                .getSearchCriteriaAt(2).getType()));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getSearchCriteriaAt(2).getWeight() == 0.25);

        Assert.assertTrue(SearchCriterionTypeEnum.PRICE.equals(productPreference2
                .getSearchProfileAt(0).getSearchCriteriaAt(3).getType()));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getSearchCriteriaAt(3).getWeight() == 0.5);

        Assert.assertTrue(SearchCriterionTypeEnum.TRIP_TIME.equals(productPreference2.getSearchProfileAt(0)
                .getSearchCriteriaAt(4).getType()));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getSearchCriteriaAt(4).getWeight() == 0.25);
    }

    /**
     * One-way with location type "C" also expects error 10071, so for one-way trips the location
     * type does not change the outcome.
     */
    @Test
    public void testGetValueSearchProfileRule_OW_CA() throws RuleEngineException {
        final String tripType = TripTypeEnum.ONE_WAY.toString();
        final String locationType = "C";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        final AvailabilityInput availInput = new AvailabilityInput();
        final CoreAvailabilityInput commonProductGroup = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        availInput.setCommon(commonProductGroup);

        final ProductPreference productPreference1 = new ProductPreference();
        availInput.addRequest(productPreference1);

        final ProductPreference productPreference2 = new ProductPreference();
        availInput.addRequest(productPreference2);

        final AvailabilityOutput output = new AvailabilityOutput();
        final InputUpdateService inputUpdateService = new InputUpdateService(siteContext);

        inputUpdateService.updateAvailInputFromRuleApplication(availInput, output);

        Assert.assertTrue(output.getErrorList().getElementCount() > 0);
        Assert.assertTrue(output.getErrorList().getError(10071) != null);
    }

    /**
     * Round-trip with location type "C" expects error 10071, matching the "A" case.
     */
    @Test
    public void testGetValueSearchProfileRule_RT_CA() throws RuleEngineException {
        final String tripType = TripTypeEnum.ROUND_TRIP.toString();
        final String locationType = "C";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        final AvailabilityInput availInput = new AvailabilityInput();
        final CoreAvailabilityInput commonProductGroup = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        availInput.setCommon(commonProductGroup);

        final ProductPreference productPreference1 = new ProductPreference();
        availInput.addRequest(productPreference1);

        final ProductPreference productPreference2 = new ProductPreference();
        availInput.addRequest(productPreference2);

        final InputUpdateService inputUpdateService = new InputUpdateService(siteContext);
        final AvailabilityOutput output = new AvailabilityOutput();
        inputUpdateService.updateAvailInputFromRuleApplication(availInput, output);

        Assert.assertTrue(output.getErrorList().getElementCount() > 0);
        Assert.assertTrue(output.getErrorList().getError(10071) != null);
    }

    /**
     * Multi-destination with location type "C" repeats the PROFILE3 checks from the "A" case, so
     * the location type does not change the profile applied.
     */
    @Test
    public void testGetValueSearchProfileRule_MD_CA() throws RuleEngineException {
        final String tripType = TripTypeEnum.MULTI_DESTINATION.toString();
        final String locationType = "C";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        final AvailabilityInput availInput = new AvailabilityInput();
        final CoreAvailabilityInput commonProductGroup = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        availInput.setCommon(commonProductGroup);

        final ProductPreference productPreference1 = new ProductPreference();
        availInput.addRequest(productPreference1);

        final ProductPreference productPreference2 = new ProductPreference();
        availInput.addRequest(productPreference2);

        final InputUpdateService inputUpdateService = new InputUpdateService(siteContext);
        final AvailabilityOutput output = new AvailabilityOutput();
        inputUpdateService.updateAvailInputFromRuleApplication(availInput, output);

        // The error check comes before the profile checks; if the service had failed, the
        // getSearchProfileAt(0) calls below would have nothing to read.
        Assert.assertFalse(output.getErrorList().getElementCount() > 0);
        Assert.assertTrue(productPreference1.getSearchProfilesSize() > 0);
        Assert.assertTrue(SearchProfileApplicationContextEnum.RANKING.equals(productPreference1.getSearchProfileAt(0)
                .getApplicationContextAt(0)));
        Assert.assertTrue(SearchProfileApplicationContextEnum.OVERSAMPLING.equals(productPreference1.getSearchProfileAt(0)
                .getApplicationContextAt(1)));
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getIdentifier().equalsIgnoreCase("PROFILE3"));

        Assert.assertTrue(SearchCriterionTypeEnum.AIRPORT_CHANGE_AT_CONNECTION.equals(productPreference1
                .getSearchProfileAt(0).getSearchCriteriaAt(0).getType()));
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(0).getWeight() == 0.25);

        Assert.assertTrue(SearchCriterionTypeEnum.DEPARTURE_ARRIVAL_TIME.equals(productPreference1.getSearchProfileAt(0)
                .getSearchCriteriaAt(1).getType()));
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(1).getWeight() == 0.25);

        Assert.assertTrue(SearchCriterionTypeEnum.NUMBER_OF_STOPS.equals(productPreference1.getSearchProfileAt(0)
                .getSearchCriteriaAt(2).getType()));
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(2).getWeight() == 0.25);

        Assert.assertTrue(SearchCriterionTypeEnum.PRICE.equals(productPreference1.getSearchProfileAt(0)
                .getSearchCriteriaAt(3).getType()));
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(3).getWeight() == 0.5);

        Assert.assertTrue(SearchCriterionTypeEnum.TRIP_TIME.equals(productPreference1.getSearchProfileAt(0)
                .getSearchCriteriaAt(4).getType()));
        Assert.assertTrue(productPreference1.getSearchProfileAt(0).getSearchCriteriaAt(4).getWeight() == 0.25);

        // The checks for the second preference mirror those for the first, again confirming that
        // every request is updated.
        Assert.assertTrue(productPreference2.getSearchProfilesSize() > 0);
        Assert.assertTrue(SearchProfileApplicationContextEnum.RANKING.equals(productPreference2.getSearchProfileAt(0)
                .getApplicationContextAt(0)));
        Assert.assertTrue(SearchProfileApplicationContextEnum.OVERSAMPLING.equals(productPreference2.getSearchProfileAt(0)
                .getApplicationContextAt(1)));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getIdentifier().equalsIgnoreCase("PROFILE3"));
        Assert.assertTrue(SearchCriterionTypeEnum.AIRPORT_CHANGE_AT_CONNECTION.equals(productPreference2.getSearchProfileAt(0)
                .getSearchCriteriaAt(0).getType()));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getSearchCriteriaAt(0).getWeight() == 0.25);

        Assert.assertTrue(SearchCriterionTypeEnum.DEPARTURE_ARRIVAL_TIME.equals(productPreference2.getSearchProfileAt(0)
                .getSearchCriteriaAt(1).getType()));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getSearchCriteriaAt(1).getWeight() == 0.25);

        Assert.assertTrue(SearchCriterionTypeEnum.NUMBER_OF_STOPS.equals(productPreference2.getSearchProfileAt(0)
                .getSearchCriteriaAt(2).getType()));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getSearchCriteriaAt(2).getWeight() == 0.25);

        // Price again carries 0.5 while the other criteria carry 0.25.
        Assert.assertTrue(SearchCriterionTypeEnum.PRICE.equals(productPreference2.getSearchProfileAt(0)
                .getSearchCriteriaAt(3).getType()));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getSearchCriteriaAt(3).getWeight() == 0.5);

        Assert.assertTrue(SearchCriterionTypeEnum.TRIP_TIME.equals(productPreference2.getSearchProfileAt(0)
                .getSearchCriteriaAt(4).getType()));
        Assert.assertTrue(productPreference2.getSearchProfileAt(0).getSearchCriteriaAt(4).getWeight() == 0.25);
    }

}

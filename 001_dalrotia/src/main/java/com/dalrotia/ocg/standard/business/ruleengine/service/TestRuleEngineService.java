/*
 * Checks which smart-search profile ID RuleEngineService.getSmartSearchProfileRule returns for a
 * CoreAvailabilityInput built from a trip type and a location type. One-way and round-trip inputs
 * are expected to give PROFILE1, and multi-destination inputs PROFILE3, for both location types
 * "A" and "C". These are the same trip types for which TestInputUpdateService expects error 10071
 * or an applied PROFILE3 respectively.
 */
package com.dalrotia.ocg.standard.business.ruleengine.service;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.ruleengine.TestUtils;
import com.dalrotia.ocg.standard.business.ruleengine.engine.SmartSearchRuleResult;
import com.dalrotia.ocg.standard.business.ruleengine.util.RuleEngineException;

import org.junit.Assert;
import org.junit.Test;

/**
 * Each test creates its own SiteContext and service, so there is no state shared between tests.
 */
public class TestRuleEngineService {

    @Test
    public void testGetValueSearchProfileRule_OW_AC() throws RuleEngineException {
        final String tripType = TripTypeEnum.ONE_WAY.toString();
        final String locationType = "A";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        // The rule engine is queried with the core input alone, without the AvailabilityInput
        // wrapper or any preferences used in TestInputUpdateService.
        final CoreAvailabilityInput ci = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        final RuleEngineService ruleEngineService = new RuleEngineService(siteContext);
        // The result's profile ID is compared with equals, so case matters here, unlike the
        // ignore-case check in TestInputUpdateService.
        final SmartSearchRuleResult result = ruleEngineService.getSmartSearchProfileRule(ci);
        Assert.assertTrue(result.getProfileID().equals("PROFILE1"));
    }

    @Test
    public void testGetValueSearchProfileRule_RT_AC() throws RuleEngineException {
        final String tripType = TripTypeEnum.ROUND_TRIP.toString();
        final String locationType = "A";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        final CoreAvailabilityInput ci = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        final RuleEngineService ruleEngineService = new RuleEngineService(siteContext);
        final SmartSearchRuleResult result = ruleEngineService.getSmartSearchProfileRule(ci);
        Assert.assertTrue(result.getProfileID().equals("PROFILE1"));
    }

    /**
     * Multi-destination is the only trip type expected to select PROFILE3.
     */
    @Test
    public void testGetValueSearchProfileRule_MD_AC() throws RuleEngineException {
        final String tripType = TripTypeEnum.MULTI_DESTINATION.toString();
        final String locationType = "A";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        final CoreAvailabilityInput ci = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        final RuleEngineService ruleEngineService = new RuleEngineService(siteContext);
        final SmartSearchRuleResult result = ruleEngineService.getSmartSearchProfileRule(ci);
        Assert.assertTrue(result.getProfileID().equals("PROFILE3"));
    }

    /**
     * Location type "C" with one-way still gives PROFILE1, so the location type does not change
     * the selected profile for any trip type tested.
     */
    @Test
    public void testGetValueSearchProfileRule_OW_CA() throws RuleEngineException {
        final String tripType = TripTypeEnum.ONE_WAY.toString();
        final String locationType = "C";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        final CoreAvailabilityInput ci = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        final RuleEngineService ruleEngineService = new RuleEngineService(siteContext);
        final SmartSearchRuleResult result = ruleEngineService.getSmartSearchProfileRule(ci);
        Assert.assertTrue(result.getProfileID().equals("PROFILE1"));
    }

    @Test
    public void testGetValueSearchProfileRule_RT_CA() throws RuleEngineException {
        final String tripType = TripTypeEnum.ROUND_TRIP.toString();
        final String locationType = "C";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        final CoreAvailabilityInput ci = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        final RuleEngineService ruleEngineService = new RuleEngineService(siteContext);
        final SmartSearchRuleResult result = ruleEngineService.getSmartSearchProfileRule(ci);
        Assert.assertTrue(result.getProfileID().equals("PROFILE1"));
    }

    /**
     * Multi-destination with "C" gives PROFILE3, matching the "A" case.
     */
    @Test
    public void testGetValueSearchProfileRule_MD_CA() throws RuleEngineException {
        final String tripType = TripTypeEnum.MULTI_DESTINATION.toString();
        final String locationType = "C";
        final SiteContext siteContext = TestUtils.initializeSiteContext();
        final CoreAvailabilityInput ci = TestUtils.createCoreAvailabilityInput(tripType, locationType);
        final RuleEngineService ruleEngineService = new RuleEngineService(siteContext);
        final SmartSearchRuleResult result = ruleEngineService.getSmartSearchProfileRule(ci);
        Assert.assertTrue(result.getProfileID().equals("PROFILE3"));
    }

}

/*
 * Runs the SMART_SEARCH_PROFILE_RULES rule matcher end to end. Each test builds a site context and
 * an availability input with the TestUtils helpers, gets the data accessor from
 * DataAccessorFactory, passes it with the context to RuleMatcherFactory, and calls applyRule. It
 * then checks how many applicable rules the matcher reports and which profile ID the returned
 * result carries. One-way and round-trip inputs are expected to yield three rules and PROFILE1,
 * multi-destination inputs two rules and PROFILE3, and direction A or C changes neither.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.ruleengine.TestUtils;
import com.dalrotia.ocg.standard.business.ruleengine.util.RuleEngineException;

import org.junit.Assert;
import org.junit.Test;

/**
 * Uses TestUtils.initializeSiteContext and TestUtils.createCoreAvailabilityInput rather than the
 * private helpers of TestSmartSearchDataAccessor, so editing those private helpers leaves these
 * tests untouched.
 */
public class TestSmartSearchRuleMatcher {

    /**
     * Smart Search Profile - applyRule() unit test - One way
     *
     * @throws RuleEngineException
     */
    @Test
    public void testApplyRule_OW_AC() throws RuleEngineException {
        String tripTypeOutbound = TripTypeEnum.ONE_WAY.toString();
        String direction = "A";

        SiteContext siteContext = TestUtils.initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = TestUtils.createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;
        // Both factories are looked up with the same key, and the matcher is given the accessor
        // built for this test's input and the same context. The cast throws ClassCastException if
        // the factory returns another matcher type.
        SmartSearchRuleMatcher ssRuleMatcher = (SmartSearchRuleMatcher) RuleMatcherFactory.getInstance().getRulesMatcher("SMART_SEARCH_PROFILE_RULES", smartSearchDA, siteContext);

        // The rule count is read from the matcher after applyRule has run, while the profile ID is
        // read from the returned result object.
        SmartSearchRuleResult ssResult = ssRuleMatcher.applyRule();
        Assert.assertTrue(ssRuleMatcher.getApplicableRules().size() == 3);
        // getProfileID() is dereferenced directly, so a result without a profile ID fails with
        // NullPointerException rather than an assertion error.
        Assert.assertTrue(ssResult.getProfileID().equals("PROFILE1"));
    }

    @Test
    public void testApplyRule_RT_AC() throws RuleEngineException {
        String tripTypeOutbound = TripTypeEnum.ROUND_TRIP.toString();
        String direction = "A";

        SiteContext siteContext = TestUtils.initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = TestUtils.createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;
        SmartSearchRuleMatcher ssRuleMatcher = (SmartSearchRuleMatcher) RuleMatcherFactory.getInstance().getRulesMatcher("SMART_SEARCH_PROFILE_RULES", smartSearchDA, siteContext);

        SmartSearchRuleResult ssResult = ssRuleMatcher.applyRule();
        Assert.assertTrue(ssRuleMatcher.getApplicableRules().size() == 3);
        Assert.assertTrue(ssResult.getProfileID().equals("PROFILE1"));
    }

    /**
     * Multi-destination with direction A: compared with one-way and round trip, the expected rule
     * count drops from three to two and the chosen profile becomes PROFILE3.
     */
    @Test
    public void testApplyRule_MD_AC() throws RuleEngineException {
        String tripTypeOutbound = TripTypeEnum.MULTI_DESTINATION.toString();
        String direction = "A";

        SiteContext siteContext = TestUtils.initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = TestUtils.createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;
        SmartSearchRuleMatcher ssRuleMatcher = (SmartSearchRuleMatcher) RuleMatcherFactory.getInstance().getRulesMatcher("SMART_SEARCH_PROFILE_RULES", smartSearchDA, siteContext);

        SmartSearchRuleResult ssResult = ssRuleMatcher.applyRule();
        Assert.assertTrue(ssRuleMatcher.getApplicableRules().size() == 2);
        Assert.assertTrue(ssResult.getProfileID().equals("PROFILE3"));
    }


    /**
     * Smart Search Profile - applyRule() unit test - One way
     *
     * @throws RuleEngineException
     */
    @Test
    public void testApplyRule_OW_CA() throws RuleEngineException {
        // One-way with direction C expects the same three rules and PROFILE1 as with direction A.
        String tripTypeOutbound = TripTypeEnum.ONE_WAY.toString();
        String direction = "C";

        SiteContext siteContext = TestUtils.initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = TestUtils.createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;
        SmartSearchRuleMatcher ssRuleMatcher = (SmartSearchRuleMatcher) RuleMatcherFactory.getInstance().getRulesMatcher("SMART_SEARCH_PROFILE_RULES", smartSearchDA, siteContext);

        SmartSearchRuleResult ssResult = ssRuleMatcher.applyRule();
        Assert.assertTrue(ssRuleMatcher.getApplicableRules().size() == 3);
        Assert.assertTrue(ssResult.getProfileID().equals("PROFILE1"));
    }

    /**
     * Smart Search Profile - applyRule() unit test - Round trip
     *
     * @throws RuleEngineException
     */
    @Test
    public void testApplyRule_RT_CA() throws RuleEngineException {
        // Round trip with direction C expects the same three rules and PROFILE1 as with direction
        // A.
        String tripTypeOutbound = TripTypeEnum.ROUND_TRIP.toString();
        String direction = "C";

        SiteContext siteContext = TestUtils.initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = TestUtils.createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;
        SmartSearchRuleMatcher ssRuleMatcher = (SmartSearchRuleMatcher) RuleMatcherFactory.getInstance().getRulesMatcher("SMART_SEARCH_PROFILE_RULES", smartSearchDA, siteContext);

        SmartSearchRuleResult ssResult = ssRuleMatcher.applyRule();
        Assert.assertTrue(ssRuleMatcher.getApplicableRules().size() == 3);
        Assert.assertTrue(ssResult.getProfileID().equals("PROFILE1"));
    }

    /**
     * Smart Search Profile - applyRule() unit test - Multi Destination
     *
     * @throws RuleEngineException
     */
    @Test
    public void testApplyRule_MD_CA() throws RuleEngineException {
        // Multi-destination with direction C expects the same two rules and PROFILE3 as with
        // direction A.
        String tripTypeOutbound = TripTypeEnum.MULTI_DESTINATION.toString();
        String direction = "C";

        SiteContext siteContext = TestUtils.initializeSiteContext();
        CoreAvailabilityInput coreAvailabilityInput = TestUtils.createCoreAvailabilityInput(tripTypeOutbound, direction);

        DataAccessor da = DataAccessorFactory.getInstance().getDataAccessor("SMART_SEARCH_PROFILE_RULES", coreAvailabilityInput, siteContext);
        SmartSearchDataAccessor smartSearchDA = (SmartSearchDataAccessor) da;
        SmartSearchRuleMatcher ssRuleMatcher = (SmartSearchRuleMatcher) RuleMatcherFactory.getInstance().getRulesMatcher("SMART_SEARCH_PROFILE_RULES", smartSearchDA, siteContext);

        SmartSearchRuleResult ssResult = ssRuleMatcher.applyRule();
        Assert.assertTrue(ssRuleMatcher.getApplicableRules().size() == 2);
        Assert.assertTrue(ssResult.getProfileID().equals("PROFILE3"));
    }
}

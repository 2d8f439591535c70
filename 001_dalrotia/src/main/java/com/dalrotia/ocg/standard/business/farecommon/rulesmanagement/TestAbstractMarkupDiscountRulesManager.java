package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement;

import com.dalrotia.ocg.standard.business.flexpricer.rulesmanagement.MarkupDiscountRulesManager;

import java.util.Collections;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the fees that AbstractMarkupDiscountRulesManager builds from the rules, through the flex
 * pricer's rules manager.
 */
public class TestAbstractMarkupDiscountRulesManager {

    /**
     * The fee of a rule whose fee is to be hidden is hidden.
     */
    @Test
    public void testFeeOfAHiddenRuleIsHidden() {
        MarkupDiscountRule rule = new MarkupDiscountRule();
        rule.setRuleName("Hidden fee");
        rule.setType(0);
        rule.setAmount(12f);
        rule.setCurrency("gbp");
        rule.setFeeToBeHidden(true);
        rule.setDeparture("lon");
        rule.setArrival("mad");
        rule.setAirline("*");
        rule.setPartition("FLEX");
        MarkupDiscountRulesManager manager = new MarkupDiscountRulesManager();
        manager.initializeFromRules(Collections.singletonList(rule));
        Assert.assertEquals(Boolean.TRUE, manager.determineApplicableFee(Collections.singleton("FLEX")).feeToBeHidden());
    }
}

package com.dalrotia.ocg.standard.business.rulesdriven.faredriven.rulesmanagement.ruleapplication;

import java.util.Set;

/*
 * This interface is implemented by all the classes capable of loading fare 
 * driven air reccommendation rules to apply on Recommendation.
 * <P>
 *
 */
public interface IFareDrivenAirRuleApplication {

    /**
     * Returns the IDs of all compliant rules
     * 
     * @return compliant rules IDs
     */
    public Set getSetOfCompliantRuleIds();

    /**
     * Indicates whether the cabin option is used
     * 
     * @return a Boolean
     */
    public Boolean getUseCabinOption();
}

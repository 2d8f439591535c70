package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.PreferenceInformation;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.rules.PolicyInformation;

/**
 * Entity that carries both the policy information and the traveler preference information for an
 * availability recommendation; each value has its own getter and setter.
 */
public interface IAvailabilityRecommendation extends Entity {
    /**
     * @return the policyInformation
     */
    PolicyInformation getPolicyInformation();

    /**
     * @param policyInformation the policyInformation to set
     */
    void setPolicyInformation(PolicyInformation policyInformation) ;

    /**
     * @return the preferenceInformation
     */
    PreferenceInformation getPreferenceInformation();

    /**
     * @param preferenceInformation the preferenceInformation to
     *                              set
     */
     void setPreferenceInformation(PreferenceInformation preferenceInformation);

}

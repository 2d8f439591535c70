/*
 * An abstract base that implements RulesCombinerInterface and adds no fields or logic, leaving
 * combine to concrete subclasses.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

public abstract class AbstractCorporateNumberRulesCombiner implements RulesCombinerInterface
{

    /**
     * Creates an instance of the class
     */
    public  AbstractCorporateNumberRulesCombiner() {
        super();

    }

}

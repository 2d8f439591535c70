package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.rule;

import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * This class for getting fact stored in setOfFact
 * 
 * 
 */
public class StandardRules
{

    /**
     * Built once in the constructor. The getter returns this same instance on every call.
     */
    private SetOfFact m_setOfFact;

    /**
     * Constructor from a list of standard Fare Search rules
     * 
     * @param listStandardRules :
     *            list of Fare Search rules
     */
    public StandardRules(DataList listStandardRules)
    {
        // All rules in the list are handed to SetOfFact unfiltered, including those excluded from
        // Rules' index list.
        m_setOfFact = new SetOfFact(listStandardRules);
    }

    public SetOfFact getSetOfFact()
    {
        return m_setOfFact;
    }
}

/*
 * A LocationFact whose wildcard key is given at construction instead of "*".
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact;

public class LocationFactWithCustomAnyQualifier extends LocationFact {

    private String m_anyQualifier;

    /**
     * A null qualifier makes the wildcard lookup use the null key.
     */
    public LocationFactWithCustomAnyQualifier(String anyQualifier){
        this.m_anyQualifier = anyQualifier;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.LocationFact#getAnyQualifier()
     */
    protected String getAnyQualifier() {

        return this.m_anyQualifier;
    }
    
}

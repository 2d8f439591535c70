/*
 * Finds the rules for a location by ORing the wildcard rules, the location's own rules and, when a
 * country code is given, that country's rules.
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact;

import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;

public class LocationFact extends Fact {

    public LocationFact() {
        super();
    }

    /**
     * Location and country codes share one key space, so a location and a country with the same
     * code would hit the same set.
     */
    public BitSet getMatchingRules(String locationCode, String countryCode) {
        Log.info(this, "getMatchingRules(String locationCode)");

        BitSet resultBitSet = new BitSet();

        // The wildcard key comes from getAnyQualifier so subclasses can change it; it is added
        // even when locationCode equals it.
        BitSet anyBitSet = (BitSet) m_matchingRules.get(this.getAnyQualifier());
        if (anyBitSet != null){
            resultBitSet.or(anyBitSet);
        }

        BitSet locationBitSet = (BitSet) m_matchingRules.get(locationCode);
        if (locationBitSet != null){
            resultBitSet.or(locationBitSet);
        }

        // A null countryCode also passes this test and is looked up as a key, which HashMap
        // allows.
        if (!"".equals(countryCode)){

            BitSet countryBitSet = (BitSet) m_matchingRules.get(countryCode);
            if (countryBitSet != null){
                resultBitSet.or(countryBitSet);
            }
        }

        return resultBitSet;
    }

    protected String getAnyQualifier(){
        return "*";
    }
}

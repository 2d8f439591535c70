/*
 * Finds the rules for an airline in the BitSet map inherited from Fact, widening the match with
 * the "*" and "#" wildcard keys.
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact;

import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;

public class AirlineFact extends Fact {

    public AirlineFact() {
        super();
    }

    /**
     * Returns a fresh BitSet, so callers may change it without touching the stored sets. For "XY"
     * the result is the "XY" rules ORed with the "*" and "#" rules; for "*" itself only the "*"
     * rules come back.
     */
    public BitSet getMatchingRules(String airline) {
        Log.info(this, "getMatchingRules(String airline)");

        BitSet resultBitSet = new BitSet();
        BitSet airlineBitSet = (BitSet) m_matchingRules.get(airline);

        if (airlineBitSet != null) {
            resultBitSet.or(airlineBitSet);
        }

        if (!"*".equals(airline)){

            BitSet anyBitSet = (BitSet) m_matchingRules.get("*");
            BitSet anyExceptMixBitSet = (BitSet) m_matchingRules.get("#");

            if (anyBitSet != null) {
                resultBitSet.or(anyBitSet);
            }
            if (anyExceptMixBitSet != null) {
                resultBitSet.or(anyExceptMixBitSet);
            }
        }

        return resultBitSet;
    }
}

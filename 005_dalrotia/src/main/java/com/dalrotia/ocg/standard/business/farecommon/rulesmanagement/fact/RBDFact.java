/*
 * Finds the rules for an RBD in the inherited map, always adding those stored under "#"; "*" gets
 * no special handling here.
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact;

import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;

public class RBDFact extends Fact {

    public RBDFact() {
        super();
    }

    /**
     * Returns a new set; an RBD with no entry still gets the "#" rules.
     */
    public BitSet getMatchingRules(String RBD) {
    		Log.info(this, "getMatchingRules(String RBD)");
    		
        BitSet resultBitSet = new BitSet();

        BitSet anyBitSet = (BitSet) m_matchingRules.get("#");
        if (anyBitSet != null){
							resultBitSet.or(anyBitSet);
        }

        BitSet partitionBitSet = (BitSet) m_matchingRules.get(RBD);
        if (partitionBitSet != null){
            resultBitSet.or(partitionBitSet);
        }
        
        return resultBitSet;
    }
}

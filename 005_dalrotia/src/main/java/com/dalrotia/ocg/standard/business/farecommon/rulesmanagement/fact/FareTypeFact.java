/*
 * Finds the rules for a fare type in the inherited map, adding the "*" rules unless the type asked
 * for is "*" itself.
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact;

import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;

public class FareTypeFact extends Fact{

    public FareTypeFact(){
        super();
    }

    /**
     * Returns a new BitSet; an unknown type with no "*" rules gives an empty set, not null.
     */
    public BitSet getMatchingRules(String fareType) {
        Log.info(this, "getMatchingRules(String fareType)");

        BitSet resultBitSet = new BitSet();
        BitSet fareTypeBitSet = (BitSet) m_matchingRules.get(fareType);

        if(fareTypeBitSet != null)
            resultBitSet.or(fareTypeBitSet);
        if (!"*".equals(fareType)){
            BitSet anyBitSet = (BitSet) m_matchingRules.get("*");
            if(anyBitSet != null)
                resultBitSet.or(anyBitSet);
        }
        return resultBitSet;
    }

}

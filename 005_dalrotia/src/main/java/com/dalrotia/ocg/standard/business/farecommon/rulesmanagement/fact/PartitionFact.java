/*
 * Finds the rules for a partition in the inherited map, adding the "*" rules and, for partitions
 * "E", "R" and "N", also the rules stored under "Y".
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact;

import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;

public class PartitionFact extends Fact {

    public PartitionFact() {
        super();
    }

    public BitSet getMatchingRules(String partition) {
        Log.info(this, "getMatchingRules(String partition)");

        BitSet resultBitSet = new BitSet();
        BitSet partitionBitSet = (BitSet) m_matchingRules.get(partition);

        if (partitionBitSet != null){
            resultBitSet.or(partitionBitSet);
        }

        // Asking for "*" itself skips this, which only avoids ORing the same set twice.
        if (!"*".equals(partition)){
            BitSet anyBitSet = (BitSet) m_matchingRules.get("*");
            if (anyBitSet != null){
                resultBitSet.or(anyBitSet);
            }
        }

        // For "E" the result is the "E", "*" and "Y" sets ORed; asking for "Y" directly gets only
        // the "Y" and "*" rules.
        if ("E".equals(partition) || "R".equals(partition) || "N".equals(partition)){
            BitSet allEcoBitSet = (BitSet) m_matchingRules.get("Y");
            if (allEcoBitSet != null){
                resultBitSet.or(allEcoBitSet);
            }
        }

        return resultBitSet;
    }
}

package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This fact is used in match util. It does not understand "generic" keys as
 * ranges or regular expressions: it just keeps a HashMap containing
 * BitSets of rule indexes associated to keys.
 */
public class Fact {
    private final static Logger LOG = LoggerFactory.getLogger(Fact.class);

    /**
     * Rules stored under "00" are merged into every key added after them. Keys added earlier are
     * not updated, and getMatchingRules never reads "00". Example: addRule(1,"00") then
     * addRule(2,"K") gives K = {1,2}, and a later addRule(3,"00") leaves K at {1,2}.
     */
    private static final String ANY_VALUE = "00";

    /**
     * Raw map from key to BitSet of rule indexes. Values must be BitSets, or the casts below fail.
     */
    protected Map m_matchingRules;

    public Fact() {
        m_matchingRules = new HashMap();
    }

    /**
     * The key's set becomes ruleIndex, plus its old set, plus the "00" set. ruleIndex must not be
     * negative, or BitSet.set throws. Adding the same index again changes nothing.
     */
    public void addRule(int ruleIndex, Object key) {
        if (LOG.isInfoEnabled()){
            LOG.info("addRule(int ruleId, Object key)");
        }

        /**
         * Create a new BitSet containing the current rule (ruleIndex)
         */
        BitSet ruleIdBitSet = new BitSet();
        ruleIdBitSet.set(ruleIndex);

        /**
         * There may be an existing BitSet associated to this key.
         * The rules for ANY (key = 00) may also exist.
         *
         * In this case, the final BitSet shall contain rules associated to the
         * key + rules associated to ANY.
         */
        BitSet matchingRules = (BitSet) m_matchingRules.get(key);
        BitSet matchingRules00 = (BitSet) m_matchingRules.get(ANY_VALUE);

        if (matchingRules == null){
            // The "00" set is only read through or() below, so it is never shared with another
            // key.
            matchingRules = matchingRules00;
        } else{
            if (matchingRules00 != null){
                /* OR the specific key with the ANY rules */
                matchingRules.or(matchingRules00);
            }
        }

        if (matchingRules != null){
            /*
             * ORred with the index to associate this index with the matching
             * rule.
             */
            ruleIdBitSet.or(matchingRules);
        }

        /* Rebuild the Key-Rules association */
        m_matchingRules.put(key, ruleIdBitSet);
    }

    /**
     * Returns a new BitSet: the rules for key joined with those under "*". Keys "00" and "#" are
     * not consulted here.
     */
    public BitSet getMatchingRules(String key) {
        if (LOG.isInfoEnabled()){
            LOG.info("getMatchingRules(String key)");
        }
        BitSet resultBitSet = new BitSet();

        /* anyBitSet is the BitSet containing all the rules associated to '*' */
        BitSet anyBitSet = (BitSet) m_matchingRules.get("*");

        BitSet keyBitSet = (BitSet) m_matchingRules.get(key);

        if (anyBitSet != null){
            resultBitSet.or(anyBitSet);
        }
        if (keyBitSet != null){
            resultBitSet.or(keyBitSet);
        }

        return resultBitSet;
    }

    /**
     * Exact key only, with no wildcard key added. The result is a copy.
     */
    public BitSet getMatchingCodes(Object key) {
        BitSet resultBitSet = new BitSet();

        BitSet keyBitSet = (BitSet) m_matchingRules.get(key);
        if (keyBitSet != null){
            resultBitSet.or(keyBitSet);
        }

        return resultBitSet;
    }
}

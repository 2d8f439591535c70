package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MappedChildrenIterator;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorCategory;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorRule;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorSituation;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 'Comparator' class to compare the mini rules key contents for sorting mini rules keys
 *
 */
public class MiniRulesKeyComparator implements Comparator<ComplexFareNoteContent> {

    /** The Constant DEFAULT_VALUE. */
    private static final int DEFAULT_VALUE = 0;

    /** The Constant NOTFOUND_VALUE. */
    private static final int NOTFOUND_VALUE = -1;

    /** The m_map key order. */
    private Map<String, Integer> m_mapKeyOrder;

    /** The m_map situation order. */
    private Map<String, Integer> m_mapSituationOrder;


    /**
     * Instantiates a new comparator for mini rules key sorting.
     *
     * @param ctx the ctx
     * @param category the category
     */
    public MiniRulesKeyComparator(final SiteContext ctx,
                                  final AirFareNoteCategoryEnum category) {

        // Database ranks are built first so that the advanced display constructor can overwrite
        // them afterwards.
        buildMapSituationOrder(MiniRulesDatabaseHandler.getListRequestedMiniRulesSituations(ctx));
        buildMapKeysOrder(MiniRulesDatabaseHandler.getListRequestedMiniRulesKeys(ctx), category);
    }

    /**
    *
    * Instantiates a new comparator for mini rules key sorting, considering advanced display configuration (supersedes OCG configuration).
    *
    * @param ctx the ctx
    * @param category the category
    * @param categoryAdvancedDisplay specific configuration defined for advanced display (supersedes OCG configuration)
    */
    public MiniRulesKeyComparator(final SiteContext ctx,
                                  final AirFareNoteCategoryEnum category,
                                  final MnrAdvDisplayAdaptorCategory categoryAdvancedDisplay) {

        this(ctx, category);

        if (categoryAdvancedDisplay != null) {

            // A situation with an adaptor order replaces its database rank under its CODE;
            // situations without an order keep their database rank.
            Iterator<Map.Entry<String, Serializable>> situations = new MappedChildrenIterator(categoryAdvancedDisplay.getSIT());
            while (situations.hasNext()) {
                Map.Entry<String, Serializable> situationEntry = situations.next();
                if (situationEntry != null) {
                    MnrAdvDisplayAdaptorSituation situation = (MnrAdvDisplayAdaptorSituation) situationEntry.getValue();
                    if (situation != null && situation.getOrder() != null) {
                        m_mapSituationOrder.put(situation.getCODE(), situation.getOrder());
                    }
                }
            }

            // Same override for keys, indexed by KEY. Keys not ordered by the adaptor keep their
            // database rank.
            Iterator<Map.Entry<String, Serializable>> rules = new MappedChildrenIterator(categoryAdvancedDisplay.getRUL());
            while (rules.hasNext()) {
                Map.Entry<String, Serializable> ruleEntry = rules.next();
                if (ruleEntry != null) {
                    MnrAdvDisplayAdaptorRule rule = (MnrAdvDisplayAdaptorRule) ruleEntry.getValue();
                    if (rule != null && rule.getOrder() != null) {
                        m_mapKeyOrder.put(rule.getKEY(), rule.getOrder());
                    }
                }
            }

        }
    }

    /**
     * Mini rules keys sorting, first comparing the situation in order to group keys by situation
     * and then comparing the key order.
     *
     * @param rule1 the rule1
     * @param rule2 the rule2
     *
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(final ComplexFareNoteContent rule1, final ComplexFareNoteContent rule2) {

        // If situations are different we will order on the situation order
        String extendedSituation1 = Utils.getExtendedSituation(rule1);
        String extendedSituation2 = Utils.getExtendedSituation(rule2);
        // Null situations are treated as empty, and an empty situation ranks like an unknown one.
        // If both situations are equal, or their ranks are equal, the comparison falls through to
        // key order.
        String situationCode1 = extendedSituation1 != null ? extendedSituation1 : "";
        String situationCode2 = extendedSituation2 != null ? extendedSituation2 : "";
        if (!situationCode1.equals(situationCode2)) {
            // Ranks are subtracted, so situation ranks 2 and 5 give -3 and the first rule sorts
            // first.
            int situationOrder = getSituationDisplayOrder(situationCode1) - getSituationDisplayOrder(situationCode2);
            if (situationOrder != 0) {
                return situationOrder;
            }
        }

        // If situations are the same we will order on the key order
        String keyCode1 = rule1.getInformationType().getCode();
        String keyCode2 = rule2.getInformationType().getCode();
        return (getKeyDisplayOrder(keyCode1) - getKeyDisplayOrder(keyCode2));
    }

    /**
     * Retrieve situation display order from the map built at construction.
     *
     * @param situationCode the situation code
     *
     * @return the situation display order
     */
    private int getSituationDisplayOrder(final String situationCode) {
        Integer rank = m_mapSituationOrder.get(situationCode);
        if (rank != null) {
            return rank.intValue();
        } else {
            // An unknown situation ranks 0, level with the first situation of the database list.
            return DEFAULT_VALUE;
        }
    }

    /**
     * Retrieve key display order from the map built at construction.
     *
     * @param keyCode the key code
     *
     * @return the mini-rules key display order
     */
    private int getKeyDisplayOrder(final String keyCode) {
        Integer rank = m_mapKeyOrder.get(keyCode);
        if (rank != null) {
            return rank.intValue();
        } else {
            // An unknown key ranks -1 and sorts before every key found in the database list.
            return NOTFOUND_VALUE;
        }
    }


    /**
     * Builds the map keys order according to the order of the input db list.
     *
     * @param dlKeysOrder db containing the order for mini-rules keys
     * @param fareNoteCategory category
     */
    private void buildMapKeysOrder(final DataList dlKeysOrder,
                                   final AirFareNoteCategoryEnum fareNoteCategory) {

        // The map is empty, never null, even with no data, so a lookup never hits a null map.
        m_mapKeyOrder = new HashMap<String, Integer>();
        if (dlKeysOrder == null) {
            return;
        }
        // With no category code the map stays empty, so every key ranks -1 and key order gives
        // ties.
        String categoryCode = FareRulesCategoryBinding.getFareRuleCategory(fareNoteCategory);

        // Record the position of each key of this category
        if (categoryCode != null) {
            for (int i = 0; i < dlKeysOrder.size(); i++) {
                DataList rawDL = dlKeysOrder.getDataListAt(i);
                if (categoryCode.equalsIgnoreCase(rawDL.getStringAt(1))) {
                    // The rank is the row's position in the whole key list, not within the
                    // category. Rows 3 and 7 give ranks 3 and 7, so relative order holds despite
                    // gaps.
                    m_mapKeyOrder.put(rawDL.getStringAt(0), i);
                }
            }
        }
    }

    /**
     * Builds the map situation order according to the order of the input db list.
     *
     * @param dlSituationsOrder db containing the order for situations
     */
    private void buildMapSituationOrder(final DataList dlSituationsOrder) {

        m_mapSituationOrder = new HashMap<String, Integer>();
        if (dlSituationsOrder == null) {
            return;
        }

        for (int i = 0; i < dlSituationsOrder.size(); i++) {
            // Each entry is read as a string. Null entries are skipped, and a repeated situation
            // keeps its last index.
            String situation = dlSituationsOrder.getStringAt(i);
            if (situation != null) {
                m_mapSituationOrder.put(situation, i);
            }
        }
    }
}

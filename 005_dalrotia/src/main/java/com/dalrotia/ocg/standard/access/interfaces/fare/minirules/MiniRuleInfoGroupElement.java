package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import java.util.List;

/**
 * The rule of one category: the fare components it applies to and its dates, amounts and restrictions.
 */
public interface MiniRuleInfoGroupElement {

    /**
     * @return the category number
     */
    Integer getMiniRuleCategoryNumber();

    /**
     * @return the category code
     */
    String getMiniRuleCategoryCode();

    /**
     * @return the category name
     */
    String getMiniRuleCategoryName();

    /**
     * @return the process indicator ("ASS" when assumed)
     */
    String getMiniRuleCategoryProcessIndicator();

    /**
     * @return the fare components the rule applies to
     */
    List<MinRuleFareComponentInformationGroupElement> getListFareComponentInformationGroup();

    /**
     * @return the dates of the rule, or null
     */
    List<MiniRuleDateInfoGroupElement> getListMiniRulesDateInfoGroup();

    /**
     * @return the amounts of the rule, or null
     */
    List<MiniRuleMonetaryInfoGroupElement> getListMiniRulesMonetaryInfoGroup();

    /**
     * @return the restrictions of the rule, or null
     */
    List<MiniRuleRestrictionInfoGroupElement> getListMiniRuleRestrictionInfoGroup();
}

/*
 * Pairs an UpsellRuleCriteria (code, origin, destination, fare class, RBD) with an
 * UpsellRuleOutput (code, upsell short name, priority, weight, modification date) under one rule
 * code. The code is taken from the criteria at construction, and setRuleCode pushes a new code
 * into both parts; the other getters just read through to one part or the other.
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement;

public class UpsellRule {
    // Rule ID = Rule CODE
    private String m_ruleCode;
    private UpsellRuleCriteria m_ruleCriteria;
    private UpsellRuleOutput m_ruleOutput;

    /**
     * criteria must not be null, as its code is read here. The output's own code is not checked
     * against it, so the two may differ until setRuleCode is called.
     */
    public UpsellRule(UpsellRuleCriteria criteria,
            UpsellRuleOutput output) {

        this.m_ruleCriteria = criteria;
        this.m_ruleOutput = output;

        this.m_ruleCode = this.m_ruleCriteria.getRuleCode();
    }

    public String getRuleCode() {
        return m_ruleCode;
    }

    /**
     * Keeps all three copies of the code equal; both parts must be non-null.
     */
    public void setRuleCode(String ruleId) {
        this.m_ruleCode = ruleId;
        this.getRuleCriteria().setRuleCode(ruleId);
        this.getRuleOutput().setRuleCode(ruleId);
    }

    public UpsellRuleCriteria getRuleCriteria() {
        return m_ruleCriteria;
    }

    /**
     * Replacing a part does not copy the rule code into it, so the new part keeps whatever code it
     * had.
     */
    public void setRuleCriteria(UpsellRuleCriteria criteria) {
        this.m_ruleCriteria = criteria;
    }

    public UpsellRuleOutput getRuleOutput() {
        return m_ruleOutput;
    }

    public void setRuleOutput(UpsellRuleOutput output) {
        this.m_ruleOutput = output;
    }

    /**
     * These getters read the current part on each call, so they reflect later setter calls on it.
     */
    public String getDestination() {
        return this.getRuleCriteria().getDestination();
    }

    public String getFareClass() {
        return this.getRuleCriteria().getFareClass();
    }

    public String getOrigin() {
        return this.getRuleCriteria().getOrigin();
    }

    public String getRBD() {
        return this.getRuleCriteria().getRBD();
    }

    public String getFfShortNameUpsell() {
        return this.getRuleOutput().getFfShortNameUpsell();
    }

    public String getModificationDate() {
        return this.getRuleOutput().getModificationDate();
    }

    public Integer getPriority() {
        return this.getRuleOutput().getPriority();
    }

    public Integer getWeight() {
        return this.getRuleOutput().getWeight();
    }
}

/*
 * Holds the result half of an upsell rule: its code, the upsell short name, a priority, a weight
 * and a modification date, each set by the constructor and changeable through setters.
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement;

public class UpsellRuleOutput {
    private String m_ruleCode;
    private String m_ffShortNameUpsell;
    /**
     * Priority and weight are boxed and may be null; nothing here orders or ranks rules by them.
     */
    private Integer m_priority;
    private Integer m_weight;
    private String m_modificationDate;

    /**
     * Priority comes before weight, and both are Integer, so swapping them at a call site compiles
     * without error.
     */
    public UpsellRuleOutput(String ruleCode,
            String ffShortNameUpsell,
            Integer priority,
            Integer weight,
            String modificationDate) {
        this.m_ruleCode = ruleCode;
        this.m_ffShortNameUpsell = ffShortNameUpsell;
        this.m_priority = priority;
        this.m_weight = weight;
        this.m_modificationDate = modificationDate;
    }

    public String getRuleCode() {
        return m_ruleCode;
    }

    /**
     * UpsellRule.setRuleCode calls this alongside the criteria's setter; calling it alone leaves
     * the codes out of step.
     */
    public void setRuleCode(String ruleCode) {
        this.m_ruleCode = ruleCode;
    }

    public String getFfShortNameUpsell() {
        return m_ffShortNameUpsell;
    }

    public void setFfShortNameUpsell(String shortNameUpsell) {
        this.m_ffShortNameUpsell = shortNameUpsell;
    }

    public String getModificationDate() {
        return this.m_modificationDate;
    }

    public void setModificationDate(String modificationDate) {
        this.m_modificationDate = modificationDate;
    }

    public Integer getPriority() {
        return this.m_priority;
    }

    public void setPriority(Integer priority) {
        this.m_priority = priority;
    }

    public Integer getWeight() {
        return this.m_weight;
    }

    public void setWeight(Integer weight) {
        this.m_weight = weight;
    }
}

package com.dalrotia.jcp.standard.fee.agentfee;

import com.dalrotia.jcp.standard.fee.properties.FeeDisplay;

import java.math.BigDecimal;

/**
 * The fee rule that the agent fee service matched for a criteria: a fixed amount, a percentage,
 * or both, and where the fee is shown.
 */
public interface AgentFeeResult
{
    /** @return the name of the rule */
    String getRuleName();

    /** @return the fixed amount of the fee, or null */
    BigDecimal getFixAmount();

    /** @return the currency of the fixed amount */
    String getFixCurrency();

    /** @return the percentage of the fee, or null */
    Float getRulePercentage();

    /** @return the name of what the percentage applies to, or null */
    String getRulePercentageType();

    /** @return where the fee is shown, or null */
    FeeDisplay getHideIn();
}

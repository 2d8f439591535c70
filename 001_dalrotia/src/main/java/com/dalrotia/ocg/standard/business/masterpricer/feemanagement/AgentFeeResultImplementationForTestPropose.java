/*
 * Holds agent fee values that a caller fills in through setters and reads back through the
 * AgentFeeResult getters. The rule name, currency, hide-in display, hidden flag and percentage
 * type are returned exactly as stored. The amount and percentage are kept as Float and turned into
 * BigDecimal only when read. The other getters return null whatever has been set.
 */
package com.dalrotia.ocg.standard.business.masterpricer.feemanagement;

import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeResult;
import com.dalrotia.jcp.standard.fee.properties.FeeDisplay;
import com.dalrotia.jcp.standard.fee.properties.FeeStorageMethod;
import com.dalrotia.jcp.standard.fee.properties.FeeType;

import java.math.BigDecimal;

public class AgentFeeResultImplementationForTestPropose implements AgentFeeResult {

    private FeeDisplay m_hideIn;
    private String m_ruleName;
    private String m_currency;
    private Float m_amount;
    /**
     * Read by both getPercentageAmount and getRulePercentage, so one setPercentage call feeds
     * both, and both return null while it is unset.
     */
    private Float m_percentage;
    private Boolean m_feeToBeHidden;
    private String m_percentageType;
    private String m_remarkContent;
    private Integer m_type;
    
    /**
     * Always null, because no setter supplies a fee type.
     */
    public FeeType getFeeType() {
        return null;
    }
    /**
     * Returns null until setAmount is called with a non-null value.
     */
    public BigDecimal getFixAmount() {
        if ( m_amount != null ) {
            // BigDecimal(double) keeps the exact binary value of the float, so 2.5f gives 2.5 but
            // 0.1f gives 0.100000001490116119384765625.
            return new BigDecimal(m_amount.floatValue());
        }
        return null;
    }
    public String getFixCurrency() {
        return m_currency;
    }
    public FeeDisplay getHideIn() {
        return m_hideIn;
    }
    public BigDecimal getPercentageAmount() {
        if ( m_percentage != null ) {
            return new BigDecimal(m_percentage.floatValue());
        }
        return null;
    }
    public String getRuleName() {
        return m_ruleName;
    }
    public String getTSTDisplayName() {
        return null;
    }
	public Boolean getFeeToBeHidden() {
		return m_feeToBeHidden;
	}
	public String getRulePercentageType() {
		return m_percentageType;
	}
	/**
	 * @param amount The amount to set.
	 */
	public void setAmount(Float amount) {
		m_amount = amount;
	}
	/**
	 * @param currency The currency to set.
	 */
	public void setCurrency(String currency) {
		m_currency = currency;
	}
	/**
	 * @param hideIn The hideIn to set.
	 */
	public void setHideIn(FeeDisplay hideIn) {
		m_hideIn = hideIn;
	}
	/**
	 * @param percentage The percentage to set.
	 */
	public void setPercentage(Float percentage) {
		m_percentage = percentage;
	}
	/**
	 * @param percentageType The percentageType to set.
	 */
	public void setPercentageType(String percentageType) {
		m_percentageType = percentageType;
	}
	/**
	 * @param ruleName The ruleName to set.
	 */
	public void setRuleName(String ruleName) {
		m_ruleName = ruleName;
	}
	/**
	 * @param feeToBeHidden The feeToBeHidden to set.
	 */
	public void setFeeToBeHidden(Boolean feeToBeHidden) {
		m_feeToBeHidden = feeToBeHidden;
	}
    /**
     * This getter and the ones after it up to getRuleID return null for any state of this object.
     */
    public String getTotalCurrency()
    {
        return null;
    }
    public BigDecimal getTotalAmount()
    {
        return null;
    }
    public String getBusinessID()
    {
        return null;
    }
    public String getContentName()
    {
        return null;
    }
    public FeeStorageMethod getStorage()
    {
        return null;
    }
    public Float getRulePercentage()
    {
    	if ( m_percentage != null ) {
            // Returns a new Float with the same value, so a caller never receives the stored
            // instance.
            return new Float(m_percentage.floatValue());
        }
        return null;
    }
    public String getRuleID()
    {
        return null;
    }
	/**
	 * @param type The type to set.
	 */
	public void setType(Integer type) {
		m_type = type;
	}
}

package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/**
 * Plain holder of agent identifiers; every field stays null until its setter is called.
 */
public class Agent implements Serializable
{
    public Agent()
    {
        super();
    }

    /**
     * Kept apart from foAgentId; setting one never changes the other.
     */
    private String tpfAgentId;

    /**
     * Exposed as the bean property agentId through getAgentId and setAgentId, not as foAgentId, so
     * mappers that go by property name see agentId.
     */
    private String foAgentId;

    private String businessUnitId;

    private String salesChannel;

    private String merchant;

    /**
     * Gets the tpfAgentId.
     *
     * @return  Returns the tpfAgentId.
     */
    public String getTpfAgentId()
    {
        return tpfAgentId;
    }

    /**
     * Sets the tpfAgentId.
     *
     * @param tpfAgentId  The tpfAgentId to set.
     */
    public void setTpfAgentId(String tpfAgentId)
    {
        this.tpfAgentId = tpfAgentId;
    }

    /**
     * Gets the foAgentId.
     *
     * @return  Returns the foAgentId.
     */
    public String getAgentId()
    {
        // Returns foAgentId, the field behind the agentId property.
        return foAgentId;
    }

    /**
     * Sets the foAgentId.
     *
     * @param agentId  The foAgentId to set.
     */
    public void setAgentId(String agentId)
    {
        foAgentId = agentId;
    }

    /**
     * Gets the businessUnitId.
     *
     * @return  Returns the businessUnitId.
     */
    public String getBusinessUnitId()
    {
        return businessUnitId;
    }

    /**
     * Sets the businessUnitId.
     *
     * @param businessUnitId  The businessUnitId to set.
     */
    public void setBusinessUnitId(String businessUnitId)
    {
        this.businessUnitId = businessUnitId;
    }

    /**
     * Gets the salesChannel.
     *
     * @return  Returns the salesChannel.
     */
    public String getSalesChannel()
    {
        return salesChannel;
    }

    /**
     * Sets the salesChannel.
     *
     * @param salesChannel  The salesChannel to set.
     */
    public void setSalesChannel(String salesChannel)
    {
        this.salesChannel = salesChannel;
    }

    /**
     * Gets the merchant.
     *
     * @return Returns the merchant.
     */
    public String getMerchant()
    {
        return this.merchant;
    }

    /**
     * Sets the merchant.
     *
     * @param merchant The merchant to set.
     */
    public void setMerchant(String merchant)
    {
        this.merchant = merchant;
    }
}

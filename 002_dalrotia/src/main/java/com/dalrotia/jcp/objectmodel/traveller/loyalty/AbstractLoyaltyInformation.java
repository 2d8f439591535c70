package com.dalrotia.jcp.objectmodel.traveller.loyalty;

import com.dalrotia.jcp.objectmodel.common.request.RequestObjectInformation;

import java.util.List;

/**
 * Used for specific loyalty commands like FF, SR, Settings.
 */
public abstract class AbstractLoyaltyInformation<T extends AbstractLoyaltyRequestInformation> extends
        RequestObjectInformation
{
    /**
     * The type parameter ties each subclass to its own request type, so the request list of a
     * FrequentFlyerInformation holds only FrequentFlyerRequestInformation entries.
     */
    private static final long serialVersionUID = -626787685057864131L;
    private LoyaltyCard m_loyaltyCard;
    private LoyaltyCommandModeEnum m_commandMode;
    /**
     * Null until set. The setter stores this list as given and the getter returns the same
     * reference, so callers share it.
     */
    private List<T> m_listRequests;

    /**
     * @return the loyalty card.
     */
    public LoyaltyCard getLoyaltyCard()
    {
        return m_loyaltyCard;
    }

    /**
     * Sets the loyalty card.
     * 
     * @param loyaltyCard
     *            the loyalty card
     */
    public void setLoyaltyCard(LoyaltyCard loyaltyCard)
    {
        m_loyaltyCard = loyaltyCard;
    }

    /**
     * @return the commandMode
     */
    public LoyaltyCommandModeEnum getCommandMode()
    {
        return m_commandMode;
    }

    /**
     * @param commandMode
     *            the commandMode to set
     */
    public void setCommandMode(LoyaltyCommandModeEnum commandMode)
    {
        m_commandMode = commandMode;
    }

    /**
     * Returns the request list.
     * 
     * @return the request list.
     */
    public List<T> getListRequests()
    {
        return m_listRequests;
    }

    /**
     * Sets the request list.
     * 
     * @param listRequests
     *            the request list.
     */
    public void setListRequests(List<T> listRequests)
    {
        m_listRequests = listRequests;
    }
}

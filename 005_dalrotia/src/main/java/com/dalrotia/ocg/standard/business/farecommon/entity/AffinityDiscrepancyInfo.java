package com.dalrotia.ocg.standard.business.farecommon.entity;

public class AffinityDiscrepancyInfo extends Entity
{

    /**
     * BOTH is its own value, not the bitwise OR of OUTBOUND and INBOUND (0 | 1 is 1, which is
     * INBOUND).
     */
    public static final short NO_AVAIL_DISCREPANCY = -1;

    public static final short AVAIL_DISCREPANCY_OUTBOUND = 0;

    public static final short AVAIL_DISCREPANCY_INBOUND = 1;

    public static final short AVAIL_DISCREPANCY_BOTH = 2;

    /**
     * Price Discrepancy info
     */
    private AffinityPriceDiscrepancy m_priceDiscrepancy = null;

    /**
     * Avail Discrepancy info Available values are : AVAIL_DISCREAPNCY_OUTBOUND AVAIL_DISCREPANCY_INBOUND
     * AVAIL_DISCREPANCY_BOTH
     */
    private short m_availDiscrepancy = NO_AVAIL_DISCREPANCY;

    /**
     * Tier Level Discrepancy info
     */
    private AffinityTierLevelDiscrepancy m_tierLevelDiscrepancy = null;

    /**
     * Avail Discrepancy info
     * 
     * @return Returns the availDiscrepancy
     */
    public short getAvailDiscrepancy()
    {
        return m_availDiscrepancy;
    }

    /**
     * set Avail Discrepancy info
     * 
     * @param availDiscrepancy
     *            The availDiscrepancy to set
     */
    public void setAvailDiscrepancy(short availDiscrepancy)
    {
        // Not checked against the constants above.
        m_availDiscrepancy = availDiscrepancy;
    }

    /**
     * @return Returns the priceDiscrepancy
     */
    public AffinityPriceDiscrepancy getPriceDiscrepancy()
    {
        return m_priceDiscrepancy;
    }

    /**
     * @param priceDiscrepancy
     *            The priceDiscrepancy to set
     */
    public void setPriceDiscrepancy(AffinityPriceDiscrepancy priceDiscrepancy)
    {
        this.m_priceDiscrepancy = priceDiscrepancy;
    }

    /**
     * @return AffinityTierLevelDiscrepancy Returns the Tier Level Discrepancy
     */
    public AffinityTierLevelDiscrepancy getTierLevelDiscrepancy()
    {
        return m_tierLevelDiscrepancy;
    }

    /**
     * @param levelDiscrepancy
     *            The Tier Level Discrepancy to set
     */
    public void setTierLevelDiscrepancy(AffinityTierLevelDiscrepancy levelDiscrepancy)
    {
        m_tierLevelDiscrepancy = levelDiscrepancy;
    }

}

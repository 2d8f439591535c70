package com.dalrotia.jcp.objectmodel.traveller.loyalty;

/**
 * This object represents a request of Upgrade.
 *
 */
public class UpgradeRequestInformation extends RedemptionRequestInformation
{
    /**
     * Inherits the award, promotion, package, certificate and tier fields, so an upgrade request
     * carries both those fields and the two booking classes.
     */
    private static final long serialVersionUID = 6182017705458250058L;
    private String m_upgradeBookingClass;
    private String m_originalBookingClass;

    /**
     * Default constructor.
     */
    public UpgradeRequestInformation()
    {
        super();
    }

    /**
     * @return the originalBookingClass
     */
    public String getOriginalBookingClass()
    {
        return m_originalBookingClass;
    }

    /**
     * @param originalBookingClass
     *            the originalBookingClass to set
     */
    public void setOriginalBookingClass(String originalBookingClass)
    {
        this.m_originalBookingClass = originalBookingClass;
    }

    /**
     * @return the upgradeBookingClass
     */
    public String getUpgradeBookingClass()
    {
        return m_upgradeBookingClass;
    }

    /**
     * @param bookingClass
     *            the upgradeBookingClass to set
     */
    public void setUpgradeBookingClass(String bookingClass)
    {
        // Stores into m_upgradeBookingClass only. The original booking class is set separately.
        this.m_upgradeBookingClass = bookingClass;
    }
}

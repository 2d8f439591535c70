package com.dalrotia.jcp.objectmodel.traveller.loyalty;

/**
 * This object represents a request of Redemption.
 *
 */
public class RedemptionRequestInformation extends AbstractLoyaltyRequestInformation
{
    /**
     * Adds award-related codes to the common request fields. UpgradeRequestInformation extends
     * this class, so these fields also apply to upgrades.
     */
    private static final long serialVersionUID = 6182017705458250058L;
    private String m_awardCode;
    private String m_promotionCode;
    private String m_packageCode;
    private String m_certificateNumber;
    /**
     * This tier level belongs to the request and is independent of LoyaltyCard's tier level, so
     * setting one does not change the other.
     */
    private String m_tierLevel;

    /**
     * Default constructor.
     */
    public RedemptionRequestInformation()
    {
        super();
    }

    /**
     * @return the awardCode
     */
    public String getAwardCode()
    {
        return m_awardCode;
    }

    /**
     * @param awardCode
     *            the awardCode to set
     */
    public void setAwardCode(String awardCode)
    {
        this.m_awardCode = awardCode;
    }

    /**
     * @return the promotionCode
     */
    public String getPromotionCode()
    {
        return m_promotionCode;
    }

    /**
     * @param promotionCode
     *            the promotionCode to set
     */
    public void setPromotionCode(String promotionCode)
    {
        this.m_promotionCode = promotionCode;
    }

    /**
     * @return the packageCode
     */
    public String getPackageCode()
    {
        return m_packageCode;
    }

    /**
     * @param packageCode
     *            the packageCode to set
     */
    public void setPackageCode(String packageCode)
    {
        this.m_packageCode = packageCode;
    }

    /**
     * @return the certificateNumber
     */
    public String getCertificateNumber()
    {
        return m_certificateNumber;
    }

    /**
     * @param certificateNumber
     *            the certificateNumber to set
     */
    public void setCertificateNumber(String certificateNumber)
    {
        this.m_certificateNumber = certificateNumber;
    }

    /**
     * @return the tierLevel
     */
    public String getTierLevel()
    {
        return m_tierLevel;
    }

    /**
     * @param tierLevel the tierLevel to set
     */
    public void setTierLevel(String tierLevel)
    {
        this.m_tierLevel = tierLevel;
    }

}

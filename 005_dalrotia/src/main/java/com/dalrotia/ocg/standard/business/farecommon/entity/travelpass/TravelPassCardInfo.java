package com.dalrotia.ocg.standard.business.farecommon.entity.travelpass;

/**
 * This item contains information about travel passes of an org unit contract
 */
public class TravelPassCardInfo
{
    /** Serial version UID */
    private static final long serialVersionUID = -7545969791580151649L;

    /** product type */
    private String productType;

    /** product name */
    private String productName;

    /**
     * Instantiates a new travel pass card information.
     * 
     * @param productType the product type
     * @param productName the product name
     */
    public TravelPassCardInfo(String productType, String productName)
    {
        // Both values are stored as given, with no check, so either may be null. The setters can
        // change them later.
        this.productType = productType;
        this.productName = productName;
    }

    /**
     * @return the productType
     */
    public String getProductType()
    {
        return this.productType;
    }

    /**
     * @param accountType the productType to set
     */
    public void setProductType(String accountType)
    {
        this.productType = accountType;
    }

    /**
     * @param productName the productName to set
     */
    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    /**
     * @return the productName
     */
    public String getProductName()
    {
        return this.productName;
    }

}

package com.dalrotia.jcp.objectmodel.traveller.loyalty;

/**
 * This object represents a request of Frequent Flyer.
 *
 */
public class FrequentFlyerRequestInformation extends AbstractLoyaltyRequestInformation
{
    /**
     * Adds no fields. Every value comes from AbstractLoyaltyRequestInformation.
     */
    private static final long serialVersionUID = -2234496717190754910L;

    /**
     * Default constructor.
     */
    public FrequentFlyerRequestInformation()
    {
        super();
    }
}

package com.dalrotia.jcp.objectmodel.traveller.loyalty;

/**
 * Loyalty information for Frequent Flyer cards.
 *
 */
public class FrequentFlyerInformation extends AbstractLoyaltyInformation<FrequentFlyerRequestInformation>
{
	/**
	 * Adds no state. It only fixes the request type to FrequentFlyerRequestInformation.
	 */
	private static final long serialVersionUID = -6696630010441558997L;
}

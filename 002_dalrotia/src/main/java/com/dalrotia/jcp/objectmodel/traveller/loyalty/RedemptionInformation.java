/*
 * Ties the base class's card, command mode and request list to redemption requests.
 */
package com.dalrotia.jcp.objectmodel.traveller.loyalty;

/**
 * Loyalty information for Redemption.
 *
 */
public class RedemptionInformation extends AbstractLoyaltyInformation<RedemptionRequestInformation>
{
	private static final long serialVersionUID = -6696630010441558997L;
}

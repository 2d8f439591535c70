/*
 * Ties the base class's card, command mode and request list to upgrade requests.
 */
package com.dalrotia.jcp.objectmodel.traveller.loyalty;

/**
 * Loyalty information for Upgrade.
 *
 */
public class UpgradeInformation extends AbstractLoyaltyInformation<UpgradeRequestInformation>
{
	private static final long serialVersionUID = -6696630010441558997L;
}

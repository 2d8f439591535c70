package com.dalrotia.jcp.objectmodel.traveller.loyalty;

/**
 * Enum that represents the different modes of a loyalty command.
 *
 */
public enum LoyaltyCommandModeEnum
{
    /**
     * Holds one mode per command kind named on AbstractLoyaltyInformation: FF, SR and Settings.
     */
    MODE_FF, MODE_SR, MODE_SETTINGS;
}

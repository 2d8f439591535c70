package com.dalrotia.jcp.objectmodel.traveller.loyalty;

/**
 * Enum that identifies the type of commands present in a loyalty request
 * (i.e. FF: Frequent Flyer, SR: Special Request)
 *
 */
public enum LoyaltyCommandTypeEnum
{
    /**
     * Unlike LoyaltyCommandModeEnum, this enum has no settings value.
     */
    FF, SR;
}

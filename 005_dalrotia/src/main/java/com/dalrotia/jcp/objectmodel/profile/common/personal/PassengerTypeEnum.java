package com.dalrotia.jcp.objectmodel.profile.common.personal;

/**
 * The passenger types of a traveller profile.
 */
public enum PassengerTypeEnum
{
    /** An adult. */
    ADULT,
    /** A child. */
    CHILD,
    /** An infant. */
    INFANT
}

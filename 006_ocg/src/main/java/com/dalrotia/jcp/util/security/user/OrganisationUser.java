package com.dalrotia.jcp.util.security.user;

/**
 * A user signed in for an organisation.
 */
public interface OrganisationUser
{
    /**
     * @return the user identifier
     */
    String getUserID();
}

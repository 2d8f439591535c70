package com.dalrotia.jcp.util.security.context;

import com.dalrotia.jcp.util.security.user.OrganisationUser;

/**
 * The security data of the current request: the signed-in user.
 */
public interface SecurityContext
{
    /**
     * @return the signed-in user, or null
     */
    OrganisationUser getUser();

    /**
     * @param user the signed-in user
     */
    void setUser(OrganisationUser user);
}

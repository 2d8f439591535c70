/*
 * Holds the signed-in user of one request as a plain field with no synchronization; it is meant to
 * be bound to a single thread through SecurityUtil.
 */
package com.dalrotia.jcp.util.security.context;

import com.dalrotia.jcp.util.security.user.OrganisationUser;

/**
 * Security context that holds the signed-in user.
 */
public class SecurityContextImpl implements SecurityContext
{
    /**
     * Null until setUser is called.
     */
    private OrganisationUser m_user;

    /**
     * @see SecurityContext#getUser()
     */
    public OrganisationUser getUser()
    {
        return m_user;
    }

    /**
     * @see SecurityContext#setUser(OrganisationUser)
     */
    public void setUser(OrganisationUser user)
    {
        m_user = user;
    }
}
